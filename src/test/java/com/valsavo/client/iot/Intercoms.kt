package com.valsavo.client.iot

import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.Assert.assertNotNull

/** Steps shared by the intercom tests: an account whose house has an intercom, and its doors page. */
object Intercoms {

    private const val email = "user@example.com"

    /** The signed-in account's house with one intercom relay, "Entrance 1", and [plan] (null: none); the relay's id. */
    fun houseWithIntercom(plan: String?): String {
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        if (plan != null) store.activateSubscription(email, houseId, plan)
        return store.addRelay(houseId, relay("Entrance 1")).get("id").asString
    }

    /** Signs in and taps the fifth tab (cameras and doors); waits for the intercom to show. */
    fun doorsPage(): MainActivity {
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
