package com.valsavo.client.devices

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.mobile.FavoriteMainFragment
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.WifiDeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * An RF433 smoke sensor added through a Wi-Fi relay, its RF master: found by the relay's search; after Finish opens a new
 * main screen (the old one ends after it starts, as Android orders it) its alarm shows, and a leak sensor's dry report posts nothing.
 * A tap on the alarm's notification opens one more main screen; after back ends it, a leak shows on the screen under it.
 * Moved to Favorites and turned, that screen shows the Favorites page, not the Main tab that Finish opened it on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WifiRfSensorTest {

    private companion object {
        const val RELAY = "a0b1c2d3e4f6"
        const val SENSOR = 0x5A3C1
        const val SMOKE = 0x09 // the signal a smoke sensor sends when it smells smoke (and at its test button)
        const val LEAK = 0x3B2D7
        const val DRY = 0x0E // the signal a leak sensor sends when it is dry again
        const val WET = 0x07 // the signal a leak sensor sends when it is wet
    }

    private fun WifiDeviceStandIn.holdsInASlot(code: Int) =
        state().entrySet().any { it.key.startsWith("child:ev1527:id[") && (it.value.asInt and 0xFFFFFF) == code }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        WifiDeviceStandIn.stopAll()
    }

    @Test
    fun aSmokeSensorFoundByTheRelaysSearchIsAddedAndAfterFinishItsAlarmShowsOnItsTileAndInANotificationButADryReportPostsNothingAndALeakShowsOnTheMainScreenUnderANotificationsOne() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // The relay reports its RF slots, empty.
        val relay = WifiDeviceStandIn.online(RELAY, "wifi_relay_1_v3", JsonObject().apply {
            addProperty("relay:on[0]", false)
            for (slot in 0..7) addProperty("child:ev1527:id[$slot]", 0)
        })
        CloudIotStandIn.addDevice(houseId, MainSteps.relay(RELAY, "Kettle", "Kitchen", on = false).apply {
            add("custom_data", JsonObject().apply { addProperty("key", relay.key()) })
        })
        // The house already holds an RF433 leak sensor, added on another phone.
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", LEAK.toString())
            addProperty("class", "433")
            addProperty("type", "flood_sensor")
            addProperty("name", "Leak")
            addProperty("room", "Kitchen")
            addProperty("online", true)
        })
        val first = StartFollower.signedInMainController(email)
        val main = first.get()
        assertTrue("the app never joined the relay on the LAN",
            StartFollower.waitFor(30_000) { GlobalContext.get().get<WifiDeviceManager>().isLocal(RELAY) })

        // "+" → Add device → Security → Smoke sensor → KR-SD02, each tapped by a finger.
        val addDevice = main.getString(StringsR.string.title_add_device)
        MainSteps.tapMiddle(MainSteps.viewWithText(MainSteps.openAddSheet(main, addDevice), addDevice)!!)
        val wizard = Robolectric.buildActivity(AddNewDeviceActivity::class.java,
            StartFollower.started(main, AddNewDeviceActivity::class.java)).setup().get()
        val pages = (wizard.supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager
        for (tile in listOf(StringsR.string.category_security_control, StringsR.string.smoke_sensor, StringsR.string.add_device_device_kr_sd02)) {
            val text = wizard.getString(tile)
            assertTrue("no \"$text\": " + StartFollower.texts(wizard.window.decorView), StartFollower.waitFor(30_000) {
                pages.fragments.size == 1 && pages.fragments[0].isResumed && MainSteps.viewWithText(pages.fragments[0].requireView(), text)?.isShown == true
            })
            StartFollower.waitFor(400) { false } // the wizard's tiles ignore a tap within 300 ms of the last one
            MainSteps.tapMiddle(MainSteps.viewWithText(pages.fragments[0].requireView(), text)!!)
        }
        val sensorIntent = StartFollower.started(wizard, AddSensorActivity::class.java)
        assertNotNull("KR-SD02 opened no sensor adding", sensorIntent)
        assertEquals(AddSensorActivity.CONTROL_TYPE_WIFI, sensorIntent!!.getIntExtra(AddSensorActivity.CONTROL_DEVICE_TYPE_KEY, 0))
        val adding = Robolectric.buildActivity(AddSensorActivity::class.java, sensorIntent).setup().get()
        Placement.check(adding.window.decorView)

        // The screen puts the relay in discovery; the user presses the sensor's test button and the relay reports it.
        assertTrue("the relay never searched: " + relay.state(), StartFollower.waitFor(30_000) { relay.rfSensorSends(SENSOR, SMOKE) })
        val propertiesIntent = StartFollower.started(adding, PropertiesSettingActivity::class.java)
        assertNotNull("the found sensor opened no settings: " + StartFollower.texts(adding.window.decorView), propertiesIntent)
        val properties = Robolectric.buildActivity(PropertiesSettingActivity::class.java, propertiesIntent).setup().get()
        MainSteps.tapMiddle(properties.findViewById(R.id.save_button))

        // It is in the house on the cloud, and the relay holds its codes in its slots.
        val name = main.getString(StringsR.string.smoke_sensor)
        assertTrue("the cloud has no sensor: " + MainSteps.serverDevices(houseId), StartFollower.waitFor(30_000) {
            MainSteps.serverDevices(houseId).any { it["natural_id"]?.asString == (SENSOR).toString() && it["type"]?.asString == "smoke_sensor" }
        })
        assertTrue("the relay holds no slot of the sensor: " + relay.state(),
            StartFollower.waitFor(30_000) { relay.holdsInASlot((SENSOR shl 4) or SMOKE) })

        // "Finish" opens a new main screen; the old one is stopped and destroyed after the new one has started.
        val successIntent = StartFollower.started(properties, AddDeviceSuccessActivity::class.java)
        assertNotNull("saving opened no success screen", successIntent)
        val success = Robolectric.buildActivity(AddDeviceSuccessActivity::class.java, successIntent).setup().get()
        MainSteps.tapMiddle(MainSteps.viewWithText(success.window.decorView, success.getString(StringsR.string.home_add_device_end))!!)
        val second = Robolectric.buildActivity(MainActivity::class.java, StartFollower.started(success, MainActivity::class.java)).setup()
        val again = second.get()
        first.pause().stop().destroy()

        // The leak sensor reports that it is dry (the relay holds that code too, as the app wrote it): no notification.
        assertTrue("the relay holds no dry code of the leak sensor: " + relay.state(),
            StartFollower.waitFor(30_000) { relay.holdsInASlot((LEAK shl 4) or DRY) })
        assertTrue(relay.rfSensorSends(LEAK, DRY))

        // Its tile shows no alarm until the relay hears the sensor's smoke alarm; then the tile shows it and a notification tells of it.
        val alarm = again.getString(StringsR.string.smoke_sensor_on)
        assertTrue("no tile \"$name\"", StartFollower.waitFor(30_000) { StartFollower.tileNamed(again, name) != null })
        assertTrue(alarm !in StartFollower.texts(StartFollower.tileNamed(again, name)!!))
        assertTrue(relay.rfSensorSends(SENSOR, SMOKE))
        assertTrue("the tile shows " + StartFollower.tileNamed(again, name)?.let { StartFollower.texts(it) },
            StartFollower.waitFor(30_000) { StartFollower.tileNamed(again, name)?.let { StartFollower.texts(it) }.orEmpty().contains(alarm) })
        val notifications = shadowOf(again.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A house has one notification: its text tells of the latest alarm, its lines of them all.
        val texts = {
            notifications.allNotifications.flatMap {
                listOfNotNull(it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)) + it.extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES).orEmpty()
            }.map { it.toString() }
        }
        val smoke = again.getString(StringsR.string.notification_event_detector_alarm_smoke).format(name)
        assertTrue("notifications: " + texts(), StartFollower.waitFor(30_000) { smoke in texts() })
        val leakage = again.getString(StringsR.string.notification_event_detector_alarm_leakage).format("Leak")
        assertTrue("notifications: " + texts(), leakage !in texts())

        // A tap on the notification opens one more main screen over this one; back ends it as Android orders it: it pauses,
        // the screen under it restarts and resumes, then it stops and is destroyed.
        val tapped = notifications.allNotifications.first { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() == smoke }
        second.pause()
        val over = Robolectric.buildActivity(MainActivity::class.java, shadowOf(tapped.contentIntent).savedIntent).setup()
        second.stop()
        over.pause()
        second.restart().resume()
        over.stop().destroy()

        // The leak sensor then reports a leak: the screen left shows it on the sensor's tile and a notification tells of it.
        val wet = again.getString(StringsR.string.flood_sensor_on)
        assertTrue("no tile \"Leak\"", StartFollower.waitFor(30_000) { StartFollower.tileNamed(again, "Leak") != null })
        assertTrue(wet !in StartFollower.texts(StartFollower.tileNamed(again, "Leak")!!))
        assertTrue("the relay holds no leak code of the leak sensor: " + relay.state(),
            StartFollower.waitFor(30_000) { relay.holdsInASlot((LEAK shl 4) or WET) })
        assertTrue(relay.rfSensorSends(LEAK, WET))
        assertTrue("the tile shows " + StartFollower.tileNamed(again, "Leak")?.let { StartFollower.texts(it) },
            StartFollower.waitFor(30_000) { StartFollower.tileNamed(again, "Leak")?.let { StartFollower.texts(it) }.orEmpty().contains(wet) })
        assertTrue("notifications: " + texts(), StartFollower.waitFor(30_000) { leakage in texts() })

        // The user moves to Favorites and turns the phone: the screen, made anew, shows the Favorites page and its bar
        // marks Favorites; the Main tab that Finish put in its intent is not chosen again.
        MainSteps.tapBottomTab(again, "Favorites")
        val turned = MainSteps.turn(second, "+land")
        assertTrue("shown after the turn: " + turned.supportFragmentManager.fragments.filter { it.isVisible }, StartFollower.waitFor(15_000) {
            turned.supportFragmentManager.fragments.singleOrNull { it.isVisible } is FavoriteMainFragment
        })
        assertEquals(R.id.navigation_favorites, turned.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }
}
