package com.valsavo.client.iot

import android.graphics.Rect
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.iot.intercoms.intercomwatch.IntercomWatchActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.webrtc.SurfaceViewRenderer

/**
 * On a tablet the intercom's watch screen (its picture within the window, no toolbar) shows the door's open button
 * and, to the house's owner, a settings button: a finger on open opens the door, one on settings the intercom's settings,
 * and back from them the screen shows no fullscreen button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "sw800dp-w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntercomWatchTabletTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theOpenAndSettingsButtonsOpenTheDoorAndItsSettings() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        store.activateSubscription(email, houseId, "standard")
        // A WebRTC intercom (for RTSP, LibVLC exits the process when its native libraries fail).
        val relayId = store.addRelay(houseId, Intercoms.relay("Entrance 1").apply { addProperty("webrtc_supported", true) })
            .get("id").asString
        val main = StartFollower.signedInMain(email)
        MainSteps.tapMiddle(MainSteps.viewWithText(main.window.decorView, main.getString(R.string.doors))!!)
        StartFollower.waitFor(40_000) { StartFollower.tileNamed(main, "Entrance 1") != null }
        val tile = StartFollower.tileNamed(main, "Entrance 1")
        assertNotNull("no intercom shown: " + StartFollower.texts(main.window.decorView), tile)
        MainSteps.tapMiddle(tile!!)
        val watch = StartFollower.started(main, IntercomWatchActivity::class.java)
        assertNotNull("no watch screen", watch)
        val controller = Robolectric.buildActivity(IntercomWatchActivity::class.java, watch).setup()
        val screen = controller.get()

        // The owner's settings button shows; the door's open button and it lie inside the window, over nothing.
        val settings = { MainSteps.imageShowing(screen.window.decorView, R.drawable.ic_new_design_settings) }
        assertTrue("no settings button", StartFollower.waitFor(15_000) { settings() != null })
        val open = MainSteps.viewWithText(screen.window.decorView, screen.getString(R.string.title_incoming_call_open))
        assertNotNull("no open button: " + StartFollower.texts(screen.window.decorView), open)
        Placement.check(screen.window.decorView)
        // The intercom's picture lies whole in the window, none of it cut off.
        val video = MainSteps.views(screen.window.decorView).filterIsInstance<SurfaceViewRenderer>().single { it.isShown }
        val shown = Rect()
        val at = IntArray(2).also { video.getLocationInWindow(it) }
        val inWindow = video.getGlobalVisibleRect(shown)
        assertTrue("the picture lies at $shown", inWindow && video.height > 0 &&
            shown == Rect(at[0], at[1], at[0] + video.width, at[1] + video.height))

        MainSteps.tapMiddle(open!!)
        StartFollower.waitFor(15_000) { store.unlockRequests().isNotEmpty() }
        assertEquals(listOf(relayId), store.unlockRequests())

        // Settings cover the watch screen, which stops; back from them, it shows no fullscreen button (phones' only).
        assertNull("a fullscreen button shows", MainSteps.fullscreenButtonAfterSettings(controller, settings()!!))
    }
}
