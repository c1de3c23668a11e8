package com.valsavo.client.iot

import android.content.Intent
import com.google.gson.JsonParser
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.iot.intercoms.intercomwatch.IntercomWatchActivity
import com.valsavo.standin.CloudIotStandIn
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
import com.valsavo.client.strings.R as StringsR

/**
 * Tapping an intercom's snapshot on the doors page opens its watch screen, whose live view signs in to the signalling
 * socket with the relay's token, answers the intercom's offer and starts connecting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntercomWatchTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theWatchButtonOpensTheIntercomWatchScreen() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        store.activateSubscription(email, houseId, "standard")
        // A WebRTC intercom: its device offers video and audio, but no media flows (for RTSP, LibVLC exits the process when its native libraries fail).
        val relayId = store.addRelay(houseId, JsonParser.parseString(
            """{"intercom_id": 7, "name": "Entrance 1", "intercom_settings": {"notify": true}, "is_face_detection": false,
               "geo_unit_id": 3, "geo_unit_short_name": "Street 1", "status": "online", "webrtc_supported": true,
               "user_settings": {"custom_name": null, "is_favorite": false, "is_hidden": false}}"""
        ).asJsonObject).get("id").asString
        val main = Intercoms.doorsPage()
        val tile = StartFollower.tileNamed(main, "Entrance 1")

        MainSteps.tapMiddle(tile!!)
        val watch = StartFollower.started(main, IntercomWatchActivity::class.java)
        assertNotNull("no watch screen", watch)
        val screen = Robolectric.buildActivity(IntercomWatchActivity::class.java, watch).setup().get()
        StartFollower.waitFor(15_000) { "Entrance 1" in StartFollower.texts(screen.window.decorView) }
        assertTrue(StartFollower.texts(screen.window.decorView).toString(), "Entrance 1" in StartFollower.texts(screen.window.decorView))
        // The door's open control shows its word; each control has its own place.
        val open = screen.getString(StringsR.string.intercom_open_state)
        assertTrue(StartFollower.waitFor(15_000) { open in StartFollower.texts(screen.window.decorView) })
        // The stand-in holds the app's answer to the intercom's offer, and the app's peer connection is connecting.
        assertTrue(store.webrtcSessions().toString(), StartFollower.waitFor(15_000) {
            store.webrtcSessions().any { it.get("relay")?.asString == relayId && !it.get("answer").isJsonNull }
        })
        assertTrue(StartFollower.waitFor(15_000) { Intercoms.peerConnectionState() == PeerConnection.PeerConnectionState.CONNECTING })
        Placement.check(screen.window.decorView)

        // Opened without a house, the watch screen closes (Android then destroys it without starting it).
        val noHouse = Robolectric.buildActivity(IntercomWatchActivity::class.java, Intent(watch!!).apply { removeExtra(IntercomWatchActivity.HOUSE_ID_V5) })
        assertTrue(noHouse.create().get().isFinishing)
        noHouse.destroy()
    }
}
