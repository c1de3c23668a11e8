package com.valsavo.client.cameras

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netcore.NetCoreStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class INewCamPtzSettingsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun returnToTheFocusPointIsTurnedOnOnTheCamera() {
        val camera = NetCoreStandIn.addCamera(INewCamCamera.ID, "admin")
        camera.state("ptzctrl")["md_enable"] = "0"
        val play = INewCamCamera.openLiveView(camera)
        assertTrue("no login", StartFollower.waitFor(15_000) { camera.loggedIn() })
        val settings = INewCamCamera.openSettings(play)

        // Video settings: the camera reports its pan-tilt state, off; the user turns on the return to the focus point.
        MainSteps.clickText(settings, play.getString(StringsR.string.smartcamera_setting_video))
        val video = INewCamCamera.videoSettings(play)
        assertTrue("no pan-tilt row", StartFollower.waitFor(30_000) { video.returnFocusSwitch.isShown })
        assertTrue("no pan-tilt state asked", StartFollower.waitFor(30_000) { camera.commands.any { it.startsWith("774 ") } })
        val switch = video.returnFocusSwitch.binding.switchView
        switch.isPressed = true
        switch.performClick()

        assertTrue("the camera keeps " + camera.state("ptzctrl"), StartFollower.waitFor(30_000) { camera.state("ptzctrl")["md_enable"] == "1" })
        assertTrue(StartFollower.waitFor(15_000) { video.returnFocusSwitch.checked })
    }
}
