package com.valsavo.client.cameras

import com.valsavo.client.Placement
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
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class INewCamVideoSettingsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun videoSettingsTurnTheImageOverAndTheReturnToTheFocusPointOnOnTheCamera() {
        val camera = NetCoreStandIn.addCamera(INewCamCamera.ID, "admin")
        camera.state("vicfg")["flip"] = "off"
        camera.state("ptzctrl")["md_enable"] = "0"
        val play = INewCamCamera.openLiveView(camera)
        assertTrue("no login", StartFollower.waitFor(15_000) { camera.loggedIn() })
        val settings = INewCamCamera.openSettings(play)
        Placement.check(settings)

        // Video settings: the camera is asked whether its image is turned over; the user turns it over.
        MainSteps.clickText(settings, play.getString(StringsR.string.smartcamera_setting_video))
        val video = INewCamCamera.videoSettings(play)
        val switch = video.imageReverseSwitch.binding.switchView
        assertTrue("no image state asked", StartFollower.waitFor(30_000) { synchronized(camera.commands) { camera.commands.any { it.startsWith("514 ") } } })
        // The switch is marked as pressed first, as a finger's touch would leave it, and the click
        // then toggles it.
        switch.isPressed = true
        switch.performClick()

        // The camera's state is checked before the switch, so a switch that flips without any
        // command reaching the camera fails here.
        assertTrue("the camera keeps " + camera.state("vicfg"), StartFollower.waitFor(30_000) { camera.state("vicfg")["flip"] == "on" })
        assertTrue(StartFollower.waitFor(15_000) { video.imageReverseSwitch.checked })

        // The pan-tilt row: the camera reports its state, off; the user turns on the return to the focus point.
        assertTrue("no pan-tilt row", StartFollower.waitFor(30_000) { video.returnFocusSwitch.isShown })
        assertTrue("no pan-tilt state asked", StartFollower.waitFor(30_000) { synchronized(camera.commands) { camera.commands.any { it.startsWith("774 ") } } })
        val focus = video.returnFocusSwitch.binding.switchView
        focus.isPressed = true
        focus.performClick()
        assertTrue("the camera keeps " + camera.state("ptzctrl"), StartFollower.waitFor(30_000) { camera.state("ptzctrl")["md_enable"] == "1" })
        assertTrue(StartFollower.waitFor(15_000) { video.returnFocusSwitch.checked })
    }
}
