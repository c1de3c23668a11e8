package com.valsavo.client.devices

import android.graphics.Rect
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceAboutActivityNew
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.client.ui.view.ratingbar.BaseRatingBar
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceSettingsTest {

    private companion object {
        const val RELAY = "a0b1c2d3e4f5"
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun turningOnARelaysStateRestoreInItsSettingsReachesTheRelay() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", RELAY)
            addProperty("class", "wifi")
            addProperty("type", "wifi_relay_1_v3")
            addProperty("channel", "0")
            addProperty("name", "Heater")
            addProperty("room", "Hall")
            addProperty("online", true)
            add("state", JsonObject().apply {
                addProperty("relay:on[0]", false)
                addProperty("relay:swMode[0]", 0)
                addProperty("relay:state:restore", false)
                addProperty("wifi:ssid", "HomeNet")
                addProperty("dev:version", "1.0 (145)")
                addProperty("pwr:Irms", 0.5)
                addProperty("pwr:Pact", 110)
            })
        })
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Heater") != null }
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        // The relay reports its state through the cloud: the app knows it as a cloud device from then on.
        CloudIotStandIn.setDeviceState(houseId, RELAY, JsonObject().apply { addProperty("relay:on[0]", false) })
        StartFollower.waitFor(30_000) { DeviceManager.getDeviceByNaturalId(RELAY) != null }

        // The owner opens the relay's sheet, then its settings, and turns on "restore state after power loss".
        val sheet = DeviceSheets.openSheet(main, "Heater")
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains("Heater") })
        Placement.check(sheet.dialog!!.window!!.decorView)
        sheet.requireView().findViewById<View>(R.id.iv_settings).performClick()
        val intent = StartFollower.started(main, DeviceSettingsActivityNew::class.java)
        assertNotNull("the sheet's settings button opened no device settings", intent)
        val settings = Robolectric.buildActivity(DeviceSettingsActivityNew::class.java, intent).setup().get()
        val restoreTitle = settings.getString(com.valsavo.client.strings.R.string.wifi_device_settings_state_restore)
        // The switch row breaks a title that wraps into lines.
        fun restoreRow() = StartFollower.texts(settings.window.decorView).any { it.replace('\n', ' ') == restoreTitle }
        assertTrue("no state restore row: " + StartFollower.texts(settings.window.decorView), StartFollower.waitFor(30_000) { restoreRow() })
        Placement.check(settings.window.decorView)
        val switch = settings.stateRestoreSwitch.binding.switchView
        switch.isPressed = true
        switch.performClick()

        fun serverState() = CloudIotStandIn.device(houseId, RELAY)?.getAsJsonObject("state")
        val restored = StartFollower.waitFor(30_000) {
            serverState()?.get("relay:state:restore")?.asBoolean == true && serverState()?.get("relay:swMode[0]")?.asInt == 0x10
        }
        assertTrue("the relay keeps " + serverState(), restored)

        // "To favorites" is a row of its own: a tap marks the relay as a favourite.
        val inFavorites = settings.getString(com.valsavo.client.strings.R.string.common_in_favorite)
        MainSteps.clickText(settings.window.decorView, settings.getString(com.valsavo.client.strings.R.string.to_favorites))
        assertTrue(StartFollower.waitFor(30_000) { MainSteps.viewWithText(settings.window.decorView, inFavorites) != null })

        // A finger that drags the settings up from the rating stars scrolls them and rates nothing; a tap on the fourth star rates.
        val stars = MainSteps.views(settings.window.decorView).filterIsInstance<BaseRatingBar>().single()
        stars.requestRectangleOnScreen(Rect(0, 0, stars.width, stars.height), true)
        val unrated = MainSteps.drawn(stars)
        fun top() = IntArray(2).also { stars.getLocationInWindow(it) }[1]
        val before = top()
        DeviceSheets.finger(stars, 0.5f, 0.5f, 0.5f, -3f)
        assertTrue("the settings did not scroll", top() < before)
        assertTrue("the drag rated the relay", unrated.contentEquals(MainSteps.drawn(stars)))
        // The page comes to rest before the finger taps (a tap on a moving page only stops it).
        StartFollower.waitFor(5_000) { val at = top(); StartFollower.waitFor(200) { false }; at == top() }
        DeviceSheets.finger(stars, 0.7f, 0.5f)
        assertFalse("the tap rated nothing", unrated.contentEquals(MainSteps.drawn(stars)))

        // "About the device" shows the network the relay is on and the firmware it runs.
        MainSteps.clickText(settings.window.decorView, settings.getString(R.string.about_device))
        val about = MainSteps.follow(settings, DeviceAboutActivityNew::class.java)
        val version = about.getString(R.string.current_version).substringBefore("%")
        fun shown() = StartFollower.texts(about.window.decorView)
        assertTrue(shown().toString(), StartFollower.waitFor(30_000) { "HomeNet" in shown() && shown().any { it.startsWith(version) } })
        // The heater draws 0.5 A: Amperage shows the current, Power consumption the power.
        fun row(title: Int) = StartFollower.texts(SettingsFollower.row(about, about.getString(title))).last()
        assertEquals("0.50 " + about.getString(R.string.units_ampere), row(R.string.amperage))
        assertEquals("110 " + about.getString(R.string.metric_watts), row(R.string.power_consumption))
        // Each row shows its label beside its value, the time zone's and the firmware's too, and a finger dragging the
        // page up brings its last row whole on screen.
        Placement.check(about.window.decorView)
        val zone = MainSteps.viewWithText(about.window.decorView, about.getString(R.string.settings_timezone_title))!!
        val firmware = MainSteps.views(about.window.decorView).first { it is TextView && it.isShown && it.text.startsWith(version) }
        assertTrue("time zone ${zone.height} px, firmware ${firmware.height} px", zone.height > 0 && firmware.height > 0)
        // The time zone row opens the zones under the page's header, in place of its rows: a tap on Moscow sets the relay's
        // zone and brings About back, and the arrow leaves the list without a choice.
        val zones = about.getString(R.string.settings_timezone_title)
        fun openZones() {
            MainSteps.tapMiddle(zone)
            assertTrue(shown().toString(), StartFollower.waitFor(15_000) { "Kaliningrad" in shown() && "HomeNet" !in shown() })
            Placement.check(about.window.decorView)
        }
        openZones()
        MainSteps.tapMiddle(MainSteps.viewWithText(about.window.decorView, "Moscow")!!)
        assertTrue("the relay keeps " + serverState(), StartFollower.waitFor(30_000) { serverState()?.get("rtc:tz")?.asInt == 10800 })
        // The page header's back arrow, where the header shows [title]
        fun arrow(title: String): View {
            val bar = MainSteps.views(about.window.decorView).filterIsInstance<Toolbar>().single { it.isShown }
            assertEquals(title, bar.title)
            return MainSteps.views(bar).filterIsInstance<ImageButton>().single { it.isShown && it.drawable === bar.navigationIcon }
        }
        arrow(about.getString(R.string.about_device))
        openZones()
        MainSteps.tapMiddle(arrow(zones))
        arrow(about.getString(R.string.about_device))
        assertTrue(shown().toString(), "HomeNet" in shown() && "Moscow" in shown() && serverState()?.get("rtc:tz")?.asInt == 10800)
        val page = MainSteps.views(about.window.decorView).filterIsInstance<NestedScrollView>().single()
        StartFollower.waitFor(10_000) { DeviceSheets.finger(page, 0.5f, 0.8f, 0.5f, 0.2f); !page.canScrollVertically(1) }
        val rows = MainSteps.views(page).filter { it is TextView && it.isShown && it.text.isNotEmpty() }
        val last = rows.maxBy { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }
        val seen = Rect()
        assertTrue("the last row \"${(last as TextView).text}\" is not whole on screen", last.getGlobalVisibleRect(seen) && seen.height() == last.height)
    }
}
