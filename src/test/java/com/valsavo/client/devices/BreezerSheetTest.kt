package com.valsavo.client.devices

import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.devices.control.stick.breezer.BreezerControlFragment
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
import org.robolectric.annotation.GraphicsMode

/** A breezer on a Wi-Fi stick: a state without error keeps it shown on, and a tap on the thumb sends the shown set point. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BreezerSheetTest {

    private companion object {
        const val STICK = "a1b2c3d4e5f6"
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aStateWithoutErrorKeepsItOnAndTappingTheThumbSendsTheShownSetPoint() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // A breezer on a Wi-Fi stick, on, heating, in mixing mode, with no error (code 0).
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", STICK)
            addProperty("class", "wifi")
            addProperty("type", "wifi_dongle_1_v1")
            addProperty("channel", "0")
            addProperty("name", "Breezer")
            addProperty("room", "Hall")
            addProperty("online", true)
            add("state", JsonObject().apply {
                addProperty("stick:type", "breezer3c")
                addProperty("breezer:on", true)
                addProperty("breezer:errorCode", 0)
                addProperty("breezer:damperPos", 1)
                addProperty("breezer:heater", true)
                addProperty("breezer:setTemp", 20)
            })
        })
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Breezer") != null }
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        CloudIotStandIn.setDeviceState(houseId, STICK, JsonObject().apply { addProperty("breezer:on", true) })
        StartFollower.waitFor(30_000) { (DeviceManager.getDeviceByNaturalId(STICK) as? WifiStick)?.stickType == "breezer3c" }
        // The tile becomes the stick's controllable kind once the app knows the stick's type.
        assertTrue(StartFollower.waitFor(30_000) {
            val tile = StartFollower.tileNamed(main, "Breezer") ?: return@waitFor false
            val list = tile.parent as RecyclerView
            (list.adapter as AsyncListDifferDelegationAdapter<*>).items[list.getChildAdapterPosition(tile)] is UIDeviceComplexSwitch
        })
        val sheet = DeviceSheets.openSheet(main, "Breezer") as BreezerControlFragment
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains("Breezer") })

        // The breezer reports a new set point, still on and without error: the sheet shows it, and shows it on.
        CloudIotStandIn.setDeviceState(houseId, STICK, JsonObject().apply { addProperty("breezer:setTemp", 15) })
        val shown = sheet.requireView().findViewById<TextView>(R.id.celcium_value)
        assertTrue("the set point was not shown", StartFollower.waitFor(15_000) { shown.text.toString() == "15" })
        StartFollower.waitFor(500) { false }
        assertTrue(StartFollower.texts(sheet.requireView()).toString(), StartFollower.texts(sheet.requireView()).contains(sheet.getString(R.string.work)))

        // A tap on the thumb, without dragging, sends the set point that the sheet shows.
        val updated = CloudIotStandIn.device(houseId, STICK)!!.get("updated_at")
        DeviceSheets.finger(sheet.requireView().findViewById<SeekBar>(R.id.seek_temp), 0.5f, 0.5f)
        assertTrue("nothing reached the breezer", StartFollower.waitFor(30_000) { CloudIotStandIn.device(houseId, STICK)!!.get("updated_at") != updated })
        assertEquals("15", CloudIotStandIn.device(houseId, STICK)!!.getAsJsonObject("state").get("breezer:setTemp").asInt.toString())
    }
}
