package com.valsavo.client.iot

import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.IOTCameraWatchActivity
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.webrtc.WebRtcStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.webrtc.PeerConnection
import org.webrtc.SurfaceViewRenderer

/**
 * On a tablet the IoT camera's watch screen shows its mute button over the live view: a tap mutes the camera's sound
 * (the volume of the audio track that the app receives), a second tap gives it back; its settings button opens the
 * camera's settings (back from them, no fullscreen button shows), and its back button leaves it. A 4:3 picture keeps
 * its ratio within the window, and mute and settings with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "sw800dp-w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IotCameraWatchTabletTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theMuteButtonMutesAndUnmutesTheCamerasSound() {
        val (main, tile) = Intercoms.yardCameraTile()
        MainSteps.tapMiddle(tile)
        val watch = StartFollower.started(main, IOTCameraWatchActivity::class.java)
        assertNotNull("no watch screen", watch)
        val controller = Robolectric.buildActivity(IOTCameraWatchActivity::class.java, watch).setup()
        val screen = controller.get()
        // The camera's sound plays: the app receives its audio track at full volume.
        assertTrue(StartFollower.waitFor(15_000) { Intercoms.peerConnectionState() == PeerConnection.PeerConnectionState.CONNECTING })
        assertTrue(WebRtcStandIn.audioVolumes().toString(), StartFollower.waitFor(5_000) { WebRtcStandIn.audioVolumes() == listOf(1.0) })

        // The camera's picture is 4:3 (640x480): the live view takes that ratio, and the window holds it, mute and settings.
        WebRtcStandIn.sendVideoFrame(640, 480)
        val video = MainSteps.views(screen.window.decorView).filterIsInstance<SurfaceViewRenderer>().single()
        assertTrue("the live view took no 4:3 ratio: ${video.width}x${video.height}",
            StartFollower.waitFor(5_000) { video.height > 0 && Math.abs(video.width * 3 - video.height * 4) <= 4 })
        assertTrue("no settings button", StartFollower.waitFor(5_000) {
            MainSteps.imageShowing(screen.window.decorView, R.drawable.ic_new_design_settings) != null
        })
        Placement.check(screen.window.decorView)

        val mute = MainSteps.imageShowing(screen.window.decorView, R.drawable.ic_sound_inactive2)
        assertNotNull("no mute button", mute)
        MainSteps.tapMiddle(mute!!)
        assertTrue("the tap left the sound on: " + WebRtcStandIn.audioVolumes(),
            StartFollower.waitFor(5_000) { WebRtcStandIn.audioVolumes() == listOf(0.0) })
        val unmute = MainSteps.imageShowing(screen.window.decorView, R.drawable.sound)
        assertNotNull("the mute button shows no sound icon", unmute)
        MainSteps.tapMiddle(unmute!!)
        assertTrue("the second tap left the sound off: " + WebRtcStandIn.audioVolumes(),
            StartFollower.waitFor(5_000) { WebRtcStandIn.audioVolumes() == listOf(1.0) })

        // The owner's settings button opens the camera's settings, which cover the watch screen (it stops); back from
        // them, it shows no fullscreen button (phones' only).
        val settings = MainSteps.imageShowing(screen.window.decorView, R.drawable.ic_new_design_settings)
        assertNotNull("no settings button", settings)
        assertNull("a fullscreen button shows", MainSteps.fullscreenButtonAfterSettings(controller, settings!!))
        // The back button leaves the watch screen.
        val back = MainSteps.imageShowing(screen.window.decorView, R.drawable.ic_arrow_back)
        assertNotNull("no back button", back)
        MainSteps.tapMiddle(back!!)
        assertTrue("the watch screen stayed open", StartFollower.waitFor(5_000) { screen.isFinishing })
    }
}
