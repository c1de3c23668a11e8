package com.valsavo.client.cameras

import com.p2p.core.P2PHandler
import com.valsavo.client.Placement
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YooseeFirmwareTest {

    @After
    fun tearDown() {
        // P2PHandler is reached through one shared instance, so the firmware set for this camera
        // is removed before the next test.
        P2PHandler.getInstance().forgetDevice(YooseeCamera.ID)
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aboutTheCameraShowsTheFirmwareItsUpdateCheckReports() {
        P2PHandler.getInstance().setFirmware(YooseeCamera.ID, "13.1.0.5", "13.1.0.5")
        val monitor = YooseeCamera.openLiveView(YooseeCamera.camerasTab())
        val settings = YooseeCamera.openSettings(monitor)

        // General settings > About the device: the camera is asked for updates and reports the version it runs.
        YooseeCamera.openAbout(monitor, settings) { Placement.check(it) }
        val shown = StartFollower.waitFor(30_000) { StartFollower.texts(settings).contains("13.1.0.5") }
        assertTrue("no firmware version: " + StartFollower.texts(settings), shown)
    }
}
