package com.valsavo.client.devices

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import android.widget.TextView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.control.stick.convector.ConvectorControlFragment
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

/** A convector on a Wi-Fi stick: its sheet's temperature bar sets the comfort set point on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConvectorSheetTest {

    private companion object {
        const val STICK = "d0e1f2a3b4c5"
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun draggingTheTemperatureBarSendsTheShownSetPointToTheConvector() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // A Wi-Fi stick driving a second-generation convector, on, in comfort mode.
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", STICK)
            addProperty("class", "wifi")
            addProperty("type", "wifi_dongle_1_v1")
            addProperty("channel", "0")
            addProperty("name", "Convector")
            addProperty("room", "Hall")
            addProperty("online", true)
            add("state", JsonObject().apply {
                addProperty("stick:type", "rusklimat2")
                addProperty("rusKlimat:Power", true)
                addProperty("rusKlimat:Mode", 0)
            })
        })
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Convector") != null }
        // State is pushed only once the app has an events socket open, so the pushed state has a
        // connection to reach the app through.
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        // The pushed power value matches the seeded one; the next wait only checks that
        // DeviceManager now knows the stick.
        CloudIotStandIn.setDeviceState(houseId, STICK, JsonObject().apply { addProperty("rusKlimat:Power", true) })
        StartFollower.waitFor(30_000) { DeviceManager.getDeviceByNaturalId(STICK) != null }

        // The tile becomes the stick's controllable kind once the app knows the stick's type.
        fun item(): Any? {
            // Returns null while no tile is bound, so the wait keeps polling; otherwise it returns
            // the adapter's item at the tile's position, the model behind the tile.
            val tile = StartFollower.tileNamed(main, "Convector") ?: return null
            val list = tile.parent as RecyclerView
            return (list.adapter as AsyncListDifferDelegationAdapter<*>).items[list.getChildAdapterPosition(tile)]
        }
        val controllable = StartFollower.waitFor(30_000) { item() is UIDeviceComplexSwitch }
        // On failure the message names the item the tile holds.
        assertTrue("the tile is " + item(), controllable)
        val sheet = DeviceSheets.openSheet(main, "Convector") as ConvectorControlFragment
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains("Convector") })
        Placement.check(sheet.dialog!!.window!!.decorView)
        // The bar dragged to its end shows and sends the comfort maximum, 35 °C.
        val bar = MainSteps.views(sheet.requireView()).filterIsInstance<SeekBar>().single { it.isShown }
        // The fractions start the touch at the bar's centre and lift it at its far end, half-way
        // down, so the drag ends at the bar's maximum.
        DeviceSheets.finger(bar, 0.5f, 0.5f, 1f, 0.5f)

        // The shown value is read right after the drag, before any wait.
        val shown = sheet.requireView().findViewById<TextView>(R.id.celcium_value).text.toString()
        fun setPoint() = CloudIotStandIn.device(houseId, STICK)!!.getAsJsonObject("state").get("rusKlimat:SetTempComfortable")
        assertTrue("no set point reached the convector", StartFollower.waitFor(30_000) { setPoint() != null })
        assertEquals("35", shown)
        // The sent integer is compared as text with what the sheet showed, so 35 on screen must
        // arrive as 35.
        assertEquals(shown, setPoint()!!.asInt.toString())
    }
}
