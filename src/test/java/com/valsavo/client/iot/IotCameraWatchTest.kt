package com.valsavo.client.iot

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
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
 * An IoT cloud camera of the house on the cameras page opens its watch screen, whose live view signs in to the
 * signalling socket with the camera's token, answers the camera's offer and starts connecting. On a phone the video
 * lies whole on screen under the toolbar, whose back arrow leaves the screen; a picture taller than 3:4 leaves the
 * controls and the fullscreen button in the window, and a finger on that button enters fullscreen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IotCameraWatchTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun tappingTheIotCameraOpensItsWatchScreen() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        store.activateSubscription(email, houseId, "standard")
        // A WebRTC camera: its device offers video and audio, but no media flows (for RTSP, LibVLC exits the process).
        val cameraId = store.addIotDevice(houseId, JsonParser.parseString(
            """{"model_type": "Cameras::Device", "created_at": "2026-01-01T00:00:00Z", "updated_at": "2026-01-01T00:00:00Z",
               "natural_id": 555, "sh_room_id": null, "type": "camera", "webrtc_supported": true,
               "state": {"status": "online", "live_snapshot_url": null, "rtsp_url": "rtsp://127.0.0.1:8554/yard"},
               "parameters": {"name": "Yard camera", "is_hidden": false, "is_favorite": false}}"""
        ).asJsonObject).get("id").asString
        val main = StartFollower.signedInMain(email)

        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view).getChildAt(0) as ViewGroup
        tabs.getChildAt(4).performClick()
        StartFollower.waitFor(40_000) { StartFollower.tileNamed(main, "Yard camera") != null }
        val tile = StartFollower.tileNamed(main, "Yard camera")
        assertNotNull("no camera shown: " + StartFollower.texts(main.window.decorView), tile)
        tile!!.performClick()

        val watch = StartFollower.started(main, IOTCameraWatchActivity::class.java)
        assertNotNull("no watch screen", watch)
        val screen = Robolectric.buildActivity(IOTCameraWatchActivity::class.java, watch).setup().get()
        StartFollower.waitFor(15_000) { "Yard camera" in StartFollower.texts(screen.window.decorView) }
        assertTrue(StartFollower.texts(screen.window.decorView).toString(), "Yard camera" in StartFollower.texts(screen.window.decorView))
        assertTrue(!screen.isFinishing)
        // The stand-in holds the app's answer to the camera's offer, and the app's peer connection is connecting.
        assertTrue(store.webrtcSessions().toString(), StartFollower.waitFor(15_000) {
            store.webrtcSessions().any { it.get("camera")?.asString == cameraId && !it.get("answer").isJsonNull }
        })
        assertTrue(StartFollower.waitFor(15_000) { Intercoms.peerConnectionState() == PeerConnection.PeerConnectionState.CONNECTING })

        // The camera's picture is 16:9 (1280x720): the video surface takes that ratio and lies whole in the window, under
        // the toolbar that shows the camera's name.
        WebRtcStandIn.sendVideoFrame(1280, 720)
        val arrow = MainSteps.backArrow(screen.window.decorView, "Yard camera")
        val video = MainSteps.views(screen.window.decorView).filterIsInstance<SurfaceViewRenderer>().single { it.isShown }
        assertTrue("the video took no 16:9 ratio: ${video.width}x${video.height}",
            StartFollower.waitFor(5_000) { video.height > 0 && Math.abs(video.width * 9 - video.height * 16) <= 16 })
        val shown = Rect()
        val at = IntArray(2).also { video.getLocationInWindow(it) }
        val bar = IntArray(2).also { (arrow.parent as View).getLocationInWindow(it) }[1] + (arrow.parent as View).height
        assertTrue("the video lies at $shown", video.getGlobalVisibleRect(shown) && video.height > 0 &&
            shown == Rect(at[0], at[1], at[0] + video.width, at[1] + video.height) && shown.top >= bar)
        Placement.check(screen.window.decorView)

        // A picture taller than 3:4 (480x864) takes its ratio above the controls, which stay in the window with the
        // fullscreen button; a finger on that button turns the screen to fullscreen (no toolbar), a second one back.
        WebRtcStandIn.sendVideoFrame(480, 864)
        assertTrue("the video took no 480:864 ratio: ${video.width}x${video.height}",
            StartFollower.waitFor(5_000) { video.height > 0 && Math.abs(video.width * 9 - video.height * 5) <= 9 })
        Placement.check(screen.window.decorView)
        MainSteps.tapMiddle(MainSteps.imageShowing(screen.window.decorView, R.drawable.ic_fullscreen)!!)
        val exit = { MainSteps.imageShowing(screen.window.decorView, R.drawable.ic_exit_fullscreen) }
        assertTrue("the finger left the screen as it was: " + StartFollower.texts(screen.window.decorView),
            StartFollower.waitFor(5_000) { exit() != null && "Yard camera" !in StartFollower.texts(screen.window.decorView) })
        MainSteps.tapMiddle(exit()!!)
        assertTrue(StartFollower.waitFor(5_000) { arrow.isShown })
        MainSteps.tapMiddle(arrow)
        assertTrue("the back arrow left the watch screen open", screen.isFinishing)
    }
}
