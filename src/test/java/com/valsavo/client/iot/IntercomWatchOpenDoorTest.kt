package com.valsavo.client.iot

import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.iot.intercoms.intercomwatch.IntercomWatchActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.valsavo.client.strings.R as StringsR

/** The open control of an intercom's watch screen: a door that the server cannot open is not reported open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntercomWatchOpenDoorTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aDoorThatDoesNotOpenIsNotReportedOpen() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        // Without a plan the server answers payment required and the app opens the plans instead,
        // so the plan keeps this test on the unlock path.
        store.activateSubscription(email, houseId, "standard")
        val relayId = store.addRelay(houseId, JsonParser.parseString(
            """{"intercom_id": 7, "name": "Entrance 1", "intercom_settings": {"notify": true}, "is_face_detection": false,
               "geo_unit_id": 3, "geo_unit_short_name": "Street 1", "status": "online", "webrtc_supported": true,
               "user_settings": {"custom_name": null, "is_favorite": false, "is_hidden": false}}"""
        ).asJsonObject).get("id").asString
        val main = Intercoms.doorsPage()
        MainSteps.tapMiddle(StartFollower.tileNamed(main, "Entrance 1")!!)
        val screen = Robolectric.buildActivity(IntercomWatchActivity::class.java, StartFollower.started(main, IntercomWatchActivity::class.java)).setup().get()
        // Taken from the strings module's R, while the door-opened message comes from the app's
        // own R.
        val open = screen.getString(StringsR.string.intercom_open_state)
        assertTrue(StartFollower.waitFor(15_000) { open in StartFollower.texts(screen.window.decorView) })

        // The server takes the unlock, but the intercom cannot be reached, so the door stays shut.
        MainSteps.clickText(screen.window.decorView, open)
        assertTrue(StartFollower.waitFor(30_000) { store.unlockRequests().isNotEmpty() })
        assertEquals(listOf(relayId), store.unlockRequests())
        // The latest toast stays null until the app shows one.
        assertTrue(StartFollower.waitFor(15_000) { ShadowToast.getTextOfLatestToast() != null })
        // The toast must not be the door-opened message.
        assertNotEquals(screen.getString(R.string.intercom_open_mess), ShadowToast.getTextOfLatestToast())
        // The control still shows the open word; on failure, the message lists every text on
        // screen.
        assertTrue(StartFollower.texts(screen.window.decorView).toString(), open in StartFollower.texts(screen.window.decorView))
    }
}
