package com.valsavo.client.cameras

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.YooseeCameraStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** A Yoosee camera on a wire: About shows its signal row and its address, and the camera's answers, which name no Wi-Fi, are read without a crash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
class YooseeWiredAboutTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        YooseeCameraStandIn.stopAll()
    }

    @Test
    fun aWiredCameraShowsItsSignalRowAndAddress() {
        YooseeCameraStandIn.online(YooseeCamera.ID, "246810")
        val monitor = YooseeCamera.openLiveView(YooseeCamera.camerasTab(password = "246810"))
        val settings = YooseeCamera.openSettings(monitor)
        YooseeCamera.openAbout(monitor, settings)

        val signal = monitor.getString(StringsR.string.start_signal_strength)
        val shown = StartFollower.waitFor(30_000) {
            StartFollower.texts(settings).let { it.contains(signal) && it.contains("127.0.0.1") }
        }
        assertTrue("no signal row and address: " + StartFollower.texts(settings), shown)
        // The signal row now asks the camera too; its answer, with no Wi-Fi strength, leaves the row as it is.
        assertFalse(StartFollower.waitFor(3_000) { !StartFollower.texts(settings).contains(signal) })
    }
}
