package com.valsavo.client.main

import android.view.View
import android.widget.CompoundButton
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting.DevicePushSettingsActivity
import com.valsavo.client.modules.house.house_settings_flow.push_settings.list_device.ListDevicePushSettingsActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

/**
 * A fixed 360×640 dp screen with native graphics, under which the Placement checks on the settings
 * and device screens run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicePushSettingsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun turningADevicesPushesOffReachesTheServer() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // The natural_id set here is the key by which the final assertion looks the device up on
        // the server.
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", "a0b1c2d3e4f5")
            addProperty("class", "wifi")
            addProperty("type", "smoke_sensor")
            addProperty("channel", "0")
            addProperty("name", "Smoke")
            addProperty("room", "Kitchen")
            addProperty("online", true)
        })
        // Sign-in comes only after the house and its device are on the server.
        val main = StartFollower.signedInMain(email)

        // House settings, "Push notifications", then the device in its room.
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val pushes = settings.getString(StringsR.string.push_notic)
        // Waits for the push notifications row's label before the layout check and the tap on that
        // same label.
        StartFollower.waitFor(30_000) { StartFollower.texts(settings.window.decorView).contains(pushes) }
        Placement.check(settings.window.decorView)
        MainSteps.clickText(settings.window.decorView, pushes)
        val list = MainSteps.follow(settings, ListDevicePushSettingsActivity::class.java)
        StartFollower.waitFor(15_000) { StartFollower.texts(list.window.decorView).contains("Smoke") }
        MainSteps.clickText(list.window.decorView, "Smoke")
        val device = MainSteps.follow(list, DevicePushSettingsActivity::class.java)

        // The "Send notifications" switch starts on; the user turns it off.
        val switch = MainSteps.viewWithText(device.window.decorView, device.getString(StringsR.string.send_notifications)) as CompoundButton
        // check throws with the screen's texts if the switch never shows on, so the off state
        // asserted at the end can only come from the tap.
        check(StartFollower.waitFor(15_000) { switch.isChecked }) { "switch not on: " + StartFollower.texts(device.window.decorView) }
        // The device page repeats the push notifications title.
        assertTrue(StartFollower.texts(device.window.decorView).contains(pushes))
        Placement.check(device.window.decorView)
        switch.performClick()

        assertTrue(StartFollower.waitFor(30_000) {
            // Null while the device or its notify_type field is missing on the server, which keeps
            // the wait going.
            val notify = CloudIotStandIn.device(houseId, "a0b1c2d3e4f5")?.get("notify_type")
            // A missing key gives null through ?. and never equals "off", so both smoke and
            // low_battery must be off before the wait ends.
            notify != null && notify.isJsonObject && listOf("smoke", "low_battery").all { notify.asJsonObject[it]?.asString == "off" }
        })
    }
}
