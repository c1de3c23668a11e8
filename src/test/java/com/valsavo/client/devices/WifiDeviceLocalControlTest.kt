package com.valsavo.client.devices

import android.widget.TextView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.WifiDeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class WifiDeviceLocalControlTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        WifiDeviceStandIn.stopAll()
    }

    @Test
    fun aTapOnTheTileSwitchesTheRelayOnTheLanThroughItsOwnWebSocket() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // The relay is on the home network, off; the house on the cloud holds it with the key it was added with.
        val relay = WifiDeviceStandIn.online("a0b1c2d3e4f7", "wifi_relay_1_v3", JsonObject().apply { addProperty("relay:on[0]", false) })
        CloudIotStandIn.addDevice(houseId, MainSteps.relay("a0b1c2d3e4f7", "Kettle", "Kitchen", on = false).apply {
            add("custom_data", JsonObject().apply { addProperty("key", relay.key()) })
        })
        // A second relay of the house is switched on later, in smart-config mode.
        val later = WifiDeviceStandIn.awaitingSmartConfig("a0b1c2d3e4f8", "wifi_relay_1_v3", JsonObject().apply { addProperty("relay:on[0]", false) })
        CloudIotStandIn.addDevice(houseId, MainSteps.relay("a0b1c2d3e4f8", "Lamp", "Hall", on = false).apply {
            add("custom_data", JsonObject().apply { addProperty("key", later.key()) })
        })
        val main = StartFollower.signedInMain(email)

        // Its beacon is heard, and the app signs in to it on its WebSocket.
        val wifi = GlobalContext.get().get<WifiDeviceManager>()
        assertTrue("the app never joined the relay on the LAN", StartFollower.waitFor(30_000) { wifi.isLocal("a0b1c2d3e4f7") })

        fun shownState() = StartFollower.tileNamed(main, "Kettle")?.findViewById<TextView>(R.id.stateView)?.text?.toString()
        // Once its tile shows it off, a tap switches it on.
        StartFollower.waitFor(15_000) { shownState() == main.getString(R.string.switch_state_off) }
        assertEquals(main.getString(R.string.switch_state_off), shownState())
        StartFollower.tileNamed(main, "Kettle")!!.performClick()
        StartFollower.waitFor(30_000) { relay.state()["relay:on[0]"].asBoolean }
        assertTrue("the relay is still off: " + relay.state(), relay.state()["relay:on[0]"].asBoolean)
        // The command went to the relay, not through the cloud.
        assertFalse(CloudIotStandIn.device(houseId, "a0b1c2d3e4f7")!!.getAsJsonObject("state")["relay:on[0]"].asBoolean)

        // Another gadget on the LAN sends a packet that is no beacon to the beacon port; then the second relay joins
        // the network, and the app still finds it.
        DatagramSocket().use { s ->
            s.broadcast = true
            val junk = "hello".toByteArray()
            s.send(DatagramPacket(junk, junk.size, InetAddress.getByName("127.255.255.255"), 12345))
        }
        WifiDeviceStandIn.smartConfig("Home", "secret")
        assertTrue("the app never joined the relay that came later", StartFollower.waitFor(30_000) { wifi.isLocal("a0b1c2d3e4f8") })
    }
}
