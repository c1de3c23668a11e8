package com.valsavo.client.devices

import android.view.View
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.modules.settings.device.notification.DeviceNotificationActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class DeviceEventLogTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theEventLogInARelaysSettingsShowsWhatTheRelayReported() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // addDevice returns the stored device, and its server "id", not its natural id, is what
        // the events are filed under.
        val relay = CloudIotStandIn.addDevice(houseId, MainSteps.relay("a0b1c2d3e4f6", "Heater", "Hall", on = true))
        // The relay was switched on by its button: it reported that to the server's log of the device.
        CloudIotStandIn.addDeviceEvent(houseId, relay["id"].asString, JsonObject().apply {
            addProperty("event", "relay_power")
            addProperty("value", "on")
            addProperty("channel", 0)
        })
        // Its second channel was switched off.
        CloudIotStandIn.addDeviceEvent(houseId, relay["id"].asString, JsonObject().apply {
            addProperty("event", "switch")
            addProperty("value", "false")
            addProperty("channel", 1)
        })
        // And it reported a relay event.
        CloudIotStandIn.addDeviceEvent(houseId, relay["id"].asString, JsonObject().apply {
            addProperty("event", "relay")
            addProperty("value", "on")
        })
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Heater") != null }

        val sheet = DeviceSheets.openSheet(main, "Heater")
        sheet.requireView().findViewById<View>(R.id.iv_settings).performClick()
        // Each follow picks up the activity started by the step before, so the sheet, settings and
        // log must be opened in this order.
        val settings = MainSteps.follow(main, DeviceSettingsActivityNew::class.java)
        DeviceSheets.tapText(settings, settings.getString(com.valsavo.client.strings.R.string.gurnale_events))
        val log = MainSteps.follow(settings, DeviceNotificationActivity::class.java)

        val on = log.getString(com.valsavo.client.strings.R.string.device_on)
        // texts is matched by whole strings, so the on string must be the entire text of some
        // view.
        val shown = StartFollower.waitFor(30_000) { StartFollower.texts(log.window.decorView).contains(on) }
        assertTrue("the log shows " + StartFollower.texts(log.window.decorView), shown)
        // The event filed with channel 1 must read "Channel 2" followed by the off string, all in
        // one text.
        assertTrue(StartFollower.texts(log.window.decorView).contains("Channel 2: " + log.getString(com.valsavo.client.strings.R.string.device_off)))
        // The relay event is named as a relay event, not as a water-volume one.
        assertTrue("the log shows " + StartFollower.texts(log.window.decorView),
            StartFollower.texts(log.window.decorView).contains("RELAY") && "WATER_VOLUME" !in StartFollower.texts(log.window.decorView))
    }
}
