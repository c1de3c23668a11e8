/*
 * Switches one socket of a Wi-Fi power strip from its sheet and checks that only that socket
 * changes on the server. The test seeds a strip whose relay states, indices 0 to 3, are all off,
 * and signs in. It waits for the events socket, then pushes a state, after which the app holds the
 * strip in DeviceManager. It opens the sheet as a PowerStripBottomFragment, clicks the second
 * socket's switch, and polls the server state.
 */
package com.valsavo.client.devices

import androidx.appcompat.widget.SwitchCompat
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.devices.control.powerstrip.PowerStripBottomFragment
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

/** A Wi-Fi power strip: a long press on its tile opens its sheet, whose second socket's switch turns that socket on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PowerStripSheetTest {

    private companion object {
        const val STRIP = "e0f1a2b3c4d5"
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theSecondSocketsSwitchTurnsThatSocketOn() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // A three-socket strip with USB, every socket off.
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", STRIP)
            addProperty("class", "wifi")
            addProperty("type", "wifi_powerstrip_3_v1")
            addProperty("channel", "0")
            addProperty("name", "Desk strip")
            addProperty("room", "Study")
            addProperty("online", true)
            add("state", JsonObject().apply {
                // 0..3 is inclusive, giving four keys, relay:on[0] through relay:on[3], all false.
                for (i in 0..3) addProperty("relay:on[$i]", false)
            })
        })
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Desk strip") != null }
        // The state push below comes only after the app's events socket is open, so the wait must
        // come first.
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        // This push marks the strip as a cloud device for the app; its value repeats the seeded
        // off state.
        CloudIotStandIn.setDeviceState(houseId, STRIP, JsonObject().apply { addProperty("relay:on[1]", false) })
        StartFollower.waitFor(30_000) { DeviceManager.getDeviceByNaturalId(STRIP) != null }

        // The cast throws if the sheet that opened is not a power strip's.
        val sheet = DeviceSheets.openSheet(main, "Desk strip") as PowerStripBottomFragment
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains("Desk strip") })
        Placement.check(sheet.dialog!!.window!!.decorView)
        // Each socket's layout holds its own switch_power view, so the lookup is scoped to
        // layout_socket2.
        val socket2 = sheet.requireView().findViewById<android.view.View>(R.id.layout_socket2).findViewById<SwitchCompat>(R.id.switch_power)
        socket2.performClick()

        // Reads relay:on[i] from the server state. The `!!` throws if the strip's record is
        // missing, and the result is null if the key is absent.
        fun relay(i: Int) = CloudIotStandIn.device(houseId, STRIP)!!.getAsJsonObject("state").get("relay:on[$i]")?.asBoolean
        // Sockets count from zero on the server, so the second socket is relay:on[1].
        assertTrue("the second socket stays off", StartFollower.waitFor(30_000) { relay(1) == true })
        // Only indices 0 and 2 are compared; index 3 is not checked.
        assertEquals("another socket switched", listOf(false, false), listOf(relay(0), relay(2)))
    }
}
