package com.valsavo.client.iot

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.iot.intercoms.intercomwatch.IntercomWatchActivity
import com.valsavo.client.modules.iot.settings.IotSettingsActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An intercom's settings screen, opened from its watch screen's menu: a changed setting reaches the IoT server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class IotSettingsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theNotificationsButtonTurnsTheIntercomsCallNotificationsOffOnTheServer() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        store.activateSubscription(email, houseId, "standard")
        // A WebRTC intercom: no media plays on the JVM (for RTSP, LibVLC exits the process when its native libraries fail).
        val relay = store.addRelay(houseId, JsonParser.parseString(
            """{"intercom_id": 7, "name": "Entrance 1", "intercom_settings": {"notify": true}, "is_face_detection": false,
               "geo_unit_id": 3, "geo_unit_short_name": "Street 1", "status": "online", "webrtc_supported": true,
               "user_settings": {"custom_name": null, "is_favorite": false, "is_hidden": false}}"""
        ).asJsonObject)
        val main = Intercoms.doorsPage()
        val tile = StartFollower.tileNamed(main, "Entrance 1")
        MainSteps.tapMiddle(tile!!)
        val watch = MainSteps.follow(main, IntercomWatchActivity::class.java)

        // The owner's watch screen has the settings item in its toolbar menu.
        val toolbar = watch.findViewById<Toolbar>(R.id.toolbar)
        StartFollower.waitFor(30_000) { toolbar.menu.findItem(R.id.item_redactor)?.isVisible == true }
        toolbar.menu.performIdentifierAction(R.id.item_redactor, 0)
        val settings = MainSteps.follow(watch, IotSettingsActivity::class.java)
        StartFollower.waitFor(30_000) { settings.getString(StringsR.string.notifications) in StartFollower.texts(settings.window.decorView) }

        MainSteps.clickText(settings.window.decorView, settings.getString(StringsR.string.notifications))
        val notify = { relay.getAsJsonObject("intercom_settings").get("notify").asBoolean }
        StartFollower.waitFor(30_000) { !notify() }
        assertEquals("the server still notifies of calls", false, notify())
        // Back on the doors page, the intercom's tile shows that its calls are off.
        settings.finish()
        watch.finish()
        assertTrue("no calls-off mark on the tile", StartFollower.waitFor(30_000) {
            StartFollower.tileNamed(main, "Entrance 1")?.let { MainSteps.imageShowing(it, R.drawable.ic_notification_disable) } != null
        })
    }
}
