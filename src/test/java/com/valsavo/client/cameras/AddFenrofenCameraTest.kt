package com.valsavo.client.cameras

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.add_device.cam.fenrofen.AddFenrofenActivity
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.CountDownState
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.NetworkSelectorActivity
import com.valsavo.client.main.MainSteps
import com.valsavo.client.ui.custom.CircularProgressBar
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.widget.ImageView
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddFenrofenCameraTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aFenrofenCameraTakesTheHomeNetworkFromAQrCodeAndIsAddedToTheHouse() {
        val houseId = CloudIotStandIn.addHouse(AddCameraSteps.EMAIL, "Home")
        // A new camera, switched on in setup mode, waits to be shown a QR code; the phone is on the home Wi-Fi.
        FenrofenUser.getInstance().awaitingQrCode(CameraInfo().apply { deviceID = ID; snNum = "SN-0042" })
        AddCameraSteps.phoneOnWifi(AddCameraSteps.HOME_WIFI)
        val main = StartFollower.signedInMain(AddCameraSteps.EMAIL)

        val wizard = AddCameraSteps.tapIndoorCamera(main, StringsR.string.add_device_device_rv_3417)
        val adding = Robolectric.buildActivity(AddFenrofenActivity::class.java, StartFollower.started(wizard, AddFenrofenActivity::class.java)).setup().get()

        // The power step offers "Next"; the pulsing step then offers the camera's access point or a QR code.
        val next = adding.findViewById<Button>(R.id.nextBtn)
        val second = adding.findViewById<Button>(R.id.secBtn)
        assertTrue(StartFollower.waitFor(15_000) { next.isShown && next.text.toString() == adding.getString(StringsR.string.common_next) })
        look(adding) { adding.findViewById<View>(R.id.ivDeviceImg)?.isLaidOut == true }
        // The power step says what to do and shows its picture.
        val power = adding.findViewById<View>(R.id.containerFr)
        assertTrue(StartFollower.texts(power).toString(), adding.getString(StringsR.string.turn_on) in StartFollower.texts(power))
        assertNotNull(MainSteps.imageShowing(power, R.drawable.ic_power))
        // The countdown page shows only while the camera is added: its ring is kept to be looked at.
        var ring: CircularProgressBar? = null
        adding.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f is CountDownState) ring = v.findViewById(R.id.stateProgress)
            }
        }, false)
        step(adding, R.id.nextBtn)
        assertTrue(StartFollower.waitFor(15_000) { second.isShown && next.text.toString() == adding.getString(StringsR.string.add_device_btn_cam) })
        assertEquals(adding.getString(StringsR.string.btn_connect_via_qr), second.text.toString())
        // The pulsing step: its words, then the camera's picture with the rings where its light blinks.
        look(adding) { adding.findViewById<View>(R.id.animateContainer)?.let { it.isLaidOut && it.height > 0 } == true }
        // The camera is on and pulsing: the user chooses the QR code and the home network, with its password.
        step(adding, R.id.secBtn)
        val networkIntent = StartFollower.started(adding, NetworkSelectorActivity::class.java)
        assertNotNull("no network step", networkIntent)
        val network = Robolectric.buildActivity(NetworkSelectorActivity::class.java, networkIntent).setup().get()
        network.findViewById<EditText>(R.id.password).setText(AddCameraSteps.HOME_WIFI_PASSWORD)
        network.findViewById<View>(R.id.btn_check).performClick()
        shadowOf(adding).receiveResult(networkIntent, shadowOf(network).resultCode, shadowOf(network).resultIntent)
        look(adding) { adding.findViewById<View>(R.id.warning_icon)?.isLaidOut == true }

        // The app gets a setup token from the camera vendor and shows the QR code to the camera, which joins; the app
        // finds it with the token and adds it to the vendor account.
        step(adding, R.id.nextBtn)
        // The QR code lies below "How scan QR", not on it.
        look(adding) { adding.findViewById<ImageView>(R.id.ivDeviceImg)?.drawable != null }
        val added = AddCameraSteps.saveProperties(adding, houseId, ID)
        assertEquals("cam", added["class"].asString)
        assertTrue("the countdown's label \"60 ${adding.getString(StringsR.string.seconds)}\" runs past its ring", labelInsideRing(ring!!, 60))

        val name = main.getString(R.string.camera_default_name) + " RV-3417 "
        assertTrue("no camera tile: " + StartFollower.texts(main.window.decorView), AddCameraSteps.onCamerasTab(main, name))
    }

    /** The label of the countdown [ring] at [seconds] left, drawn at the ring's size, lies between the ring's inner edges. */
    private fun labelInsideRing(ring: CircularProgressBar, seconds: Long): Boolean {
        val size = ring.layoutParams.width
        ring.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
        ring.layout(0, 0, size, size)
        ring.stopProgressAnimation()
        ring.setTimeLeft(0)
        val bare = MainSteps.drawn(ring)
        ring.setTimeLeft(seconds)
        val label = MainSteps.drawn(ring).let { drawn -> drawn.indices.filter { drawn[it] != bare[it] } }
        if (label.isEmpty()) return false
        val middle = label.map { it / size }.let { (it.min() + it.max()) / 2 }
        val ringPixels = (0 until size).filter { bare[middle * size + it] != 0 }
        val left = ringPixels.filter { it < size / 2 }.maxOrNull() ?: return false
        val right = ringPixels.filter { it > size / 2 }.minOrNull() ?: return false
        return label.all { it % size in left..right }
    }

    /** Looks at the adding screen once its step is [ready]. */
    private fun look(adding: Activity, ready: () -> Boolean) {
        assertTrue(StartFollower.waitFor(15_000, ready))
        Placement.check(adding.window.decorView)
    }

    /** Taps the adding screen's button [id] once its step shows. */
    private fun step(adding: Activity, id: Int) {
        StartFollower.waitFor(1_000) { false }
        adding.findViewById<View>(id).performClick()
    }

    companion object {
        const val ID = "FFCAM0042"
    }
}
