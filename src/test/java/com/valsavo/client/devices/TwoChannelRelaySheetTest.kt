package com.valsavo.client.devices

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.control.relay.RelayControlFragment
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

/** A two-channel Wi-Fi relay: the sheet of its second channel's tile switches that channel alone, as the tiles then show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TwoChannelRelaySheetTest {

    private companion object {
        /**
         * Both device records share this natural id; only their channel, child_mode and name
         * differ.
         */
        const val RELAY = "c0d1e2f3a4b5"
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theSecondChannelsSheetSwitchesTheSecondChannelOn() {
        val email = "owner@example.com"
        // The returned id is used both to add devices and to read them back from the server.
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // One relay, two channels, each a device of the house (child_mode is the channel), both off.
        for ((channel, name) in listOf("0" to "Hall light", "1" to "Porch light")) {
            // Each record carries the full state of both channels, not just its own.
            CloudIotStandIn.addDevice(houseId, JsonObject().apply {
                addProperty("natural_id", RELAY)
                addProperty("class", "wifi")
                addProperty("type", "wifi_relay_2_v2")
                addProperty("channel", channel)
                addProperty("child_mode", channel)
                addProperty("name", name)
                addProperty("room", "Hall")
                addProperty("online", true)
                add("state", JsonObject().apply {
                    addProperty("relay:on[0]", false)
                    addProperty("relay:on[1]", false)
                })
            })
        }
        val main = StartFollower.signedInMain(email)
        // This wait is not asserted; a missing tile would instead fail when the sheet is opened.
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Porch light") != null }
        // The socket must be open before the state push below, or the app would not receive it.
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        // Pushes channel 1's already-off state through the socket; the next line waits until
        // DeviceManager holds the relay before the sheet is opened.
        CloudIotStandIn.setDeviceState(houseId, RELAY, JsonObject().apply { addProperty("relay:on[1]", false) })
        StartFollower.waitFor(30_000) { DeviceManager.getDeviceByNaturalId(RELAY) != null }

        // The cast throws if this tile opens a sheet of another type.
        val sheet = DeviceSheets.openSheet(main, "Porch light") as RelayControlFragment
        // The failure message is the sheet's texts, so a failing run shows what the sheet did
        // display.
        assertTrue(StartFollower.texts(sheet.requireView()).toString(),
            StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains("Porch light") })
        Placement.check(sheet.dialog!!.window!!.decorView)
        sheet.requireView().findViewById<View>(R.id.iv_turn_on).performClick()

        // The relay is told to switch one channel on; the server tells the app, and the second channel's tile alone shows on.
        fun on() = MainSteps.serverDevices(houseId).filter { it["natural_id"].asString == RELAY }
            .flatMap { d -> (0..1).filter { d.getAsJsonObject("state").get("relay:on[$it]")?.asBoolean == true } }.toSet()
        // on() gathers, over every server record with the relay's id, the channel indices whose
        // flag is true, as a set. If both records show relay:on[1] true, it yields {1}, of size 1.
        assertTrue("the relay got no command", StartFollower.waitFor(30_000) { on().isNotEmpty() })
        // Had both channels switched, the set would be {0, 1}, of size 2, and this fails.
        assertEquals("more than one channel switched", 1, on().size)
        // Returns null while the tile or its state view is absent, so the waits below keep
        // polling.
        fun shown(name: String) = StartFollower.tileNamed(main, name)?.findViewById<TextView>(R.id.stateView)?.text?.toString()
        val onText = main.getString(R.string.switch_state_on)
        assertTrue("the tile shows " + shown("Porch light"), StartFollower.waitFor(30_000) { shown("Porch light") == onText })
        // Hall is read once, without waiting, only after Porch already shows on.
        assertEquals(main.getString(R.string.switch_state_off), shown("Hall light"))
    }
}
