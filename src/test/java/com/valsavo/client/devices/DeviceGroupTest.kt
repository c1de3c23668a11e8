package com.valsavo.client.devices

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.groupment.connection_device.groupment.GroupmentConnectionActivity
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.house.rooms.CreatingGroupRoomsActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity
import com.valsavo.client.ui.groupment_devices.GroupmentDevicesActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceGroupTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun twoRelaysGroupedIntoAPickedRoomShowAsOneTileThereThatSwitchesBoth() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // Both relays start off, which is why the first tap on the group is expected to switch
        // them on.
        for ((id, name) in RELAYS) CloudIotStandIn.addDevice(houseId, MainSteps.relay(id, name, "Kitchen", on = false))
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { RELAYS.values.all { StartFollower.tileNamed(main, it) != null } }
        // State is pushed only after the app has an events socket to receive it on.
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        // The relays report their state through the cloud.
        for (id in RELAYS.keys) CloudIotStandIn.setDeviceState(houseId, id, JsonObject().apply { addProperty("relay:on[0]", false) })
        // Grouping starts only once DeviceManager knows both relays by natural id.
        StartFollower.waitFor(30_000) { RELAYS.keys.all { DeviceManager.getDeviceByNaturalId(it) != null } }

        // "+" opens the add sheet; "group similar devices" lists the devices to pick.
        val similar = main.getString(StringsR.string.group_similar_devices)
        MainSteps.clickText(MainSteps.openAddSheet(main, similar), similar)
        val pick = MainSteps.follow(main, GroupmentDevicesActivity::class.java)
        assertTrue(StartFollower.texts(pick.window.decorView).toString(),
            StartFollower.waitFor(30_000) { RELAYS.values.all { StartFollower.tileNamed(pick, it) != null } })
        Placement.check(pick.window.decorView)
        // A chosen tile shows its mark.
        for (name in RELAYS.values) {
            val tile = StartFollower.tileNamed(pick, name)!!
            // Each tile's drawing is captured before and after its tap; the array comparison fails
            // if choosing it changes nothing visible.
            val before = MainSteps.drawn(tile)
            tile.performClick()
            assertFalse("$name looks the same chosen", before.contentEquals(MainSteps.drawn(tile)))
        }
        val save = pick.findViewById<View>(R.id.saveButton)
        // Save is polled until it is enabled after both picks, and only then tapped.
        assertTrue("save stays disabled", StartFollower.waitFor(15_000) { save.isEnabled })
        save.performClick()

        // The group is named, then put in a room: the server gets it with both relays.
        val naming = MainSteps.follow(pick, GroupmentConnectionActivity::class.java)
        naming.findViewById<EditText>(R.id.deviceName).setText("Kitchen lights")
        naming.findViewById<View>(R.id.completeBtn).performClick()
        val rooms = MainSteps.follow(naming, CreatingGroupRoomsActivity::class.java)
        StartFollower.waitFor(15_000) { StartFollower.texts(rooms.window.decorView).contains("Kitchen") }
        // The room is picked by the same name the relays were seeded with.
        MainSteps.clickText(rooms.window.decorView, "Kitchen")
        val next = MainSteps.follow(rooms, MainActivity::class.java)
        // One group_id per seeded relay, read from the server's device list; JSON nulls mark
        // ungrouped relays and are filtered out below.
        val grouped = MainSteps.serverDevices(houseId).filter { it["natural_id"].asString in RELAYS }.map { it["group_id"] }
        // Both relays holding the same id give a set of size 1 and a count of 2; a relay left
        // ungrouped still gives size 1 but a count of 1, which the next assertion catches.
        assertEquals("the server keeps the relays' groups $grouped", 1, grouped.filter { !it.isJsonNull }.map { it.asString }.toSet().size)
        assertEquals(2, grouped.count { !it.isJsonNull })

        // The dashboard shows the group under the picked room instead of its two devices; its tile switches both relays on.
        fun shown() = StartFollower.texts(next.window.decorView)
        assertTrue(shown().toString(), StartFollower.waitFor(30_000) {
            // Texts are matched whole, so indexOf("Kitchen") finds the room heading and not
            // "Kitchen lights"; the group must be the very next text, and neither relay name may
            // appear.
            shown().let { it.indexOf("Kitchen") >= 0 && it.indexOf("Kitchen lights") == it.indexOf("Kitchen") + 1 && it.none { t -> t in RELAYS.values } }
        })
        // Its tile bears the group mark (and no lock mark: the group is not locked).
        assertEquals(listOf("group"), MainSteps.marksShown(StartFollower.tileNamed(next, "Kitchen lights")!!))
        StartFollower.tileNamed(next, "Kitchen lights")!!.performClick()
        // Every step is null-tolerant, so a missing device, state or key gives null, which counts
        // as neither on nor off.
        fun relayOn(id: String) = CloudIotStandIn.device(houseId, id)?.getAsJsonObject("state")?.get("relay:on[0]")?.asBoolean
        assertTrue("the server keeps " + RELAYS.keys.map { CloudIotStandIn.device(houseId, it) },
            StartFollower.waitFor(30_000) { RELAYS.keys.all { relayOn(it) == true } })

        // The dashboard opened again shows the group on, as both its relays are, so its next tap switches both off.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val on = again.getString(R.string.switch_state_on)
        fun state() = StartFollower.tileNamed(again, "Kitchen lights")?.findViewById<TextView>(R.id.stateView)?.text?.toString()
        // The tile must read the on string before it is tapped again, because that tap is expected
        // to switch both relays off.
        assertTrue("the group's tile shows " + state(), StartFollower.waitFor(30_000) { state() == on })
        StartFollower.tileNamed(again, "Kitchen lights")!!.performClick()
        assertTrue("the server keeps " + RELAYS.keys.map { CloudIotStandIn.device(houseId, it) },
            StartFollower.waitFor(30_000) { RELAYS.keys.all { relayOn(it) == false } })

        // The group's settings, opened from its sheet: a first tap on "To favorites" marks the new group as a favourite.
        MainSteps.imageShowing(DeviceSheets.openSheet(again, "Kitchen lights").requireView(), R.drawable.ic_new_design_settings)!!.performClick()
        // The settings activity is built from the intent the sheet's button started, because
        // Robolectric only records a started activity.
        val settings = Robolectric.buildActivity(GroupmentSettingsActivity::class.java,
            StartFollower.started(again, GroupmentSettingsActivity::class.java)).setup().get()
        val toFavorites = settings.getString(StringsR.string.to_favorites)
        assertTrue(StartFollower.waitFor(30_000) { MainSteps.viewWithText(settings.window.decorView, toFavorites) != null })
        MainSteps.clickText(settings.window.decorView, toFavorites)
        val inFavorites = settings.getString(StringsR.string.common_in_favorite)
        // The favourite state is confirmed by the button's text changing to the in-favourites
        // string.
        assertTrue(StartFollower.waitFor(30_000) { MainSteps.viewWithText(settings.window.decorView, inFavorites) != null })
    }

    private companion object {
        /**
         * Natural id mapped to tile name, kept in insertion order; "in RELAYS" tests the keys, so
         * the server filter matches natural ids while the tile checks use the names.
         */
        val RELAYS = linkedMapOf("a0b1c2d3e4f5" to "Kettle", "a0b1c2d3e4f6" to "Toaster")
    }
}
