package com.valsavo.client.data

import android.widget.TextView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class EventsSocketTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aDeviceStateChangeOnTheEventsSocketShowsOnItsTile() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // The relay is added switched on, so the tile's first state is `switch_state_on`.
        CloudIotStandIn.addDevice(houseId, MainSteps.relay("a0b1c2d3e4f5", "Kettle", "Kitchen", on = true))
        val main = StartFollower.signedInMain(email)
        // Without an open socket the state change pushed below would reach no client.
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        // Looks the tile up again on each call. It yields null while the tile or its state view is
        // missing, so the waits keep polling.
        fun shownState() = StartFollower.tileNamed(main, "Kettle")?.findViewById<TextView>(R.id.stateView)?.text?.toString()

        // The server's record has the relay online and on: its tile shows that before anything changes at the device.
        StartFollower.waitFor(30_000) { shownState() == main.getString(R.string.switch_state_on) }
        // The wait above ignores its result; this assert is what fails if the tile never showed
        // "on".
        assertEquals(main.getString(R.string.switch_state_on), shownState())
        // The relay is switched off at the device; the server pushes device_state on /v6/ws.
        CloudIotStandIn.setDeviceState(houseId, "a0b1c2d3e4f5", JsonObject().apply { addProperty("relay:on[0]", false) })
        StartFollower.waitFor(30_000) { shownState() == main.getString(R.string.switch_state_off) }
        assertEquals(main.getString(R.string.switch_state_off), shownState())
        // The cast throws if the device under this id is not a `WifiRele`, and that failure fails
        // the test.
        val relay = WebSocketCloudClient.instance.getDevice("a0b1c2d3e4f5") as WifiRele
        // The assertion message takes `isPowerRelay` as the model's on flag, so it must be false
        // after the push.
        assertTrue("the app's relay model is still on", !relay.isPowerRelay)
    }
}
