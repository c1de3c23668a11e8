package com.valsavo.client.cameras

import android.view.View
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.bean.RoiInfo
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.fenrofen.motion_area.MotionAreaActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class FenrofenMotionAreaTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun motionAreaChangedInTheMonitorsSecuritySettingsIsStoredOnTheCamera() {
        FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Garden") { pdt = 1 }
        // The camera is switched on, detects motion and watches an empty zone.
        val camera = FenrofenDeviceController.switchOn(ID).apply {
            motionDetEnable = 1
            roiInfo = RoiInfo().apply {
                enable = 1
                width = 16
                height = 9
                bitmap = "0".repeat(36)
            }
        }
        val (monitor, settings) = FenrofenSteps.monitorSettings(StartFollower.signedInMain(EMAIL), NAME)
        MainSteps.clickText(settings()!!, "Safe and sensers")
        // waitFor returns false after 40 s instead of throwing, so the assert on the next line can
        // report the settings' texts.
        val editable = StartFollower.waitFor(40_000) { StartFollower.texts(settings()!!).contains("Detection zone edit") }
        assertTrue("no zone to edit: " + StartFollower.texts(settings()!!), editable)
        MainSteps.clickText(settings()!!, "Detection zone edit")
        // Robolectric only records the monitor's request to start the zone editor, so the test
        // builds the activity from that intent itself.
        val area = Robolectric.buildActivity(
            MotionAreaActivity::class.java, StartFollower.started(monitor, MotionAreaActivity::class.java)
        ).setup().get()

        // The whole picture becomes the zone and is saved.
        area.findViewById<View>(R.id.btnSelectAll).performClick()
        area.findViewById<View>(R.id.check).performClick()
        // The bitmap is read while holding the camera object's lock. The expected value has the
        // same length, 36 characters, with every '0' turned to 'f'.
        val stored = StartFollower.waitFor(30_000) { synchronized(camera) { camera.roiInfo.bitmap } == "f".repeat(36) }
        assertTrue("the camera keeps " + camera.roiInfo.bitmap, stored)
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFCAM0002"
        const val NAME = "Garden camera"
    }
}
