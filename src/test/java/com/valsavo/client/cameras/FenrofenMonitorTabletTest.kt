package com.valsavo.client.cameras

import android.Manifest
import android.content.pm.PackageManager
import com.fenrofen.sdk.FenrofenDeviceController
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.fenrofen.CameraProxyFenrofenActivity
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorActivityTablet
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

/**
 * On a tablet (upright) a Fenrofen camera opens in the tablet's monitor. Without the microphone, and no rationale due,
 * it asks for it by the system prompt; declined for good, its talk button offers the app's settings and starts no talk.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "sw800dp-w800dp-h1280dp-port")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FenrofenMonitorTabletTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theTabletMonitorAsksForTheMicrophoneByTheSystemPrompt() {
        FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Garden")
        FenrofenDeviceController.switchOn(ID)
        val main = StartFollower.signedInMain(EMAIL)
        // The phone has since taken the microphone back from the app (as from an app left unused): it is not held,
        // and, never asked for since, no rationale is due.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)

        MainSteps.tapMiddle(MainSteps.viewWithText(main.window.decorView, main.getString(R.string.cameras_tab))!!)
        assertTrue("no camera tile", StartFollower.waitFor(40_000) { StartFollower.tileNamed(main, NAME)?.isShown == true })
        MainSteps.tapMiddle(StartFollower.tileNamed(main, NAME)!!)
        val proxyIntent = StartFollower.started(main, CameraProxyFenrofenActivity::class.java)
        assertNotNull("tapping the camera opened nothing", proxyIntent)
        val proxy = Robolectric.buildActivity(CameraProxyFenrofenActivity::class.java, proxyIntent).setup().get()
        val monitorIntent = StartFollower.started(proxy, FenrofenMonitorActivityTablet::class.java)
        assertNotNull("no tablet monitor", monitorIntent)
        val monitor = Robolectric.buildActivity(FenrofenMonitorActivityTablet::class.java, monitorIntent).setup().get()

        // Opened, the monitor asks for the microphone by the system prompt.
        val asked = shadowOf(monitor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked?.requestedPermissions?.toList())

        // The user declines it for good: the talk button then starts no talk and offers the app's settings instead.
        monitor.onRequestPermissionsResult(asked!!.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val root = monitor.window.decorView
        assertTrue("no talk button", StartFollower.waitFor(30_000) { MainSteps.imageShowing(root, R.drawable.ic_cam_talk)?.isClickable == true })
        MainSteps.tapMiddle(MainSteps.imageShowing(root, R.drawable.ic_cam_talk)!!)
        val settingsWords = monitor.getString(StringsR.string.audio_permission_required_cam)
        assertTrue("no settings offered", StartFollower.waitFor(10_000) {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && StartFollower.texts(it.window!!.decorView).contains(settingsWords) } == true
        })
        assertFalse(FenrofenDeviceController.isTalking(ID))
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFCAM0005"
        const val NAME = "Garden camera"
    }
}
