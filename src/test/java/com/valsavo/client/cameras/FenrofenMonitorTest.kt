package com.valsavo.client.cameras

import android.view.View
import android.widget.TextView
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.bean.DeviceParams
import com.google.android.material.chip.Chip
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FenrofenMonitorTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun fenrofenCamerasOpenedOneAfterTheOtherEachConnectAndAnUnreachableOrSleepingOneSaysSoAndDisableWakesIt() {
        val houseId = FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Garden")
        FenrofenSteps.addCamera(houseId, ID2, NAME2, "Porch")
        FenrofenSteps.addCamera(houseId, ID3, NAME3, "Hall")
        FenrofenDeviceController.switchOn(ID2)
        val main = StartFollower.signedInMain(EMAIL)
        val monitor = FenrofenSteps.openMonitor(main, NAME)

        // The monitor starts connecting to the tapped camera; none answers, so it shows its error, in words, instead of video.
        assertTrue(StartFollower.waitFor(30_000) { ConnectionManager.info?.deviceID == ID })
        val error = StartFollower.waitFor(30_000) { monitor.findViewById<View>(R.id.imgError).visibility == View.VISIBLE }
        assertTrue("no error shown", error)
        val words = monitor.findViewById<TextView>(R.id.error_message_text)
        assertTrue(words.isShown && words.width > 0)
        assertEquals(monitor.getString(StringsR.string.camera_status_offline), words.text.toString())
        assertTrue(ConnectionManager.isOnline.value != true)
        Placement.check(monitor.window.decorView)
        FenrofenSteps.close(monitor)

        // The other camera, switched on, is opened next: it connects, its records can be opened and its settings are its own,
        // though the last session's teardown runs late (FenrofenSteps holds it until the new session starts its video).
        fun connects(name: String, id: String, asleep: Boolean = false, wake: DeviceParams? = null) {
            val (shown, settings) = FenrofenSteps.monitorSettings(main, name)
            assertEquals(id, ConnectionManager.info?.deviceID)
            assertTrue(shown.findViewById<Chip>(R.id.chip_video).isEnabled)
            assertTrue(shown.findViewById<View>(R.id.error_message_text).visibility != View.VISIBLE)
            assertTrue("settings: " + StartFollower.texts(settings()!!), StartFollower.texts(settings()!!).contains(name))
            shown.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment")!!.let { (it as androidx.fragment.app.DialogFragment).dismiss() }
            // The monitor's toolbar is titled with the camera's name.
            assertTrue(StartFollower.waitFor(10_000) { MainSteps.viewWithText(shown.window.decorView, name)?.isShown == true })
            // A sleeping camera says over the video that it is in private mode, and offers to end it.
            if (asleep) {
                val root = shown.window.decorView
                assertTrue("no private mode notice: " + StartFollower.texts(root), StartFollower.waitFor(30_000) { MainSteps.viewWithText(root, "Private mode")?.isShown == true })
                assertTrue(MainSteps.viewWithText(root, "Disable")!!.isShown)
                Placement.check(root)
                // Disable wakes the camera: the notice goes, and the live video plays, neither loading nor in error.
                if (wake != null) {
                    MainSteps.tapMiddle(MainSteps.viewWithText(root, "Disable")!!)
                    assertTrue("still asleep", StartFollower.waitFor(10_000) { MainSteps.viewWithText(root, "Private mode")?.isShown != true })
                    assertEquals(0, wake.sleepMode)
                    assertTrue(ConnectionManager.isPreviewing())
                    assertTrue(shown.findViewById<View>(R.id.progress).visibility != View.VISIBLE)
                    assertTrue(shown.findViewById<View>(R.id.imgError).visibility != View.VISIBLE)
                }
            }
            FenrofenSteps.close(shown)
        }
        connects(NAME2, ID2)
        // The first camera, now switched on, opened again connects too.
        FenrofenDeviceController.switchOn(ID)
        connects(NAME, ID)
        // A third camera, switched on but asleep, says so each time it is opened; the second time, Disable wakes it.
        val asleepCamera = FenrofenDeviceController.switchOn(ID3).apply { sleepMode = 2 }
        connects(NAME3, ID3, asleep = true)
        connects(NAME3, ID3, asleep = true, wake = asleepCamera)
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFCAM0001"
        const val NAME = "Garden camera"
        const val ID2 = "FFCAM0002"
        const val NAME2 = "Porch camera"
        const val ID3 = "FFCAM0007"
        const val NAME3 = "Hall camera"
    }
}
