package com.valsavo.client.iot

import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Intercoms of the IoT server on the doors page; a tap opens the door. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class IntercomOpenDoorTest {

    private val email = "user@example.com"

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun tappingTheIntercomWithAPlanSendsTheUnlock() {
        val relayId = houseWithIntercom(plan = "standard")
        val main = doorsPage()
        StartFollower.tileNamed(main, "Entrance 1")!!.performClick()

        StartFollower.waitFor(10_000) { CloudIotStandIn.store().unlockRequests().isNotEmpty() }
        assertEquals(listOf(relayId), CloudIotStandIn.store().unlockRequests())
        assertNull("a paid house was sent to the plans", StartFollower.started(main, SubscriptionActivity::class.java, 2_000))
    }

    /** A house of the account with one intercom relay (and the plan, if any); returns the relay id. */
    private fun houseWithIntercom(plan: String?): String {
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        if (plan != null) store.activateSubscription(email, houseId, plan)
        return store.addRelay(houseId, relay("Entrance 1")).get("id").asString
    }

    /** Signs in and taps the fifth tab (cameras and doors); waits for the intercom to show. */
    private fun doorsPage(): MainActivity {
        val main = StartFollower.signedInMain(email)
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view).getChildAt(0) as ViewGroup
        tabs.getChildAt(4).performClick()
        StartFollower.waitFor(20_000) { StartFollower.tileNamed(main, "Entrance 1") != null }
        assertNotNull("no intercom shown: " + StartFollower.texts(main.window.decorView), StartFollower.tileNamed(main, "Entrance 1"))
        return main
    }

    private fun relay(name: String): JsonObject = JsonParser.parseString(
        """{"intercom_id": 7, "name": "$name", "live_snapshot_url": null, "rtsp_url": null,
           "intercom_settings": {"notify": true}, "is_face_detection": false, "geo_unit_id": 3,
           "geo_unit_short_name": "Street 1", "sip_account_proxy": null, "sip_account_ex_user": null,
           "status": "online", "user_settings": {"custom_name": null, "is_favorite": false, "is_hidden": false},
           "webrtc_supported": false}"""
    ).asJsonObject
}
