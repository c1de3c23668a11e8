package com.valsavo.client.devices

import android.widget.TextView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.control.temp_and_humid.TAHControlFragment
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** An RF868 temperature and humidity sensor: what it reports through its Wi-Fi master shows on its sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class TempHumiditySensorSheetTest {

    private companion object {
        const val MASTER = "f0a1b2c3d4e5"
        const val SENSOR = 0x1234
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theSensorsSheetShowsTheTemperatureAndHumidityItReported() {
        val (houseId, main) = DeviceSheets.rf868Main(MASTER, SENSOR, "temperat_humid_868_v2", "Nursery climate")

        // The sensor reports through the master's table: temperature (13) 23.5 °C (raw 4700, low byte first), humidity (36) 45 %,
        // and the master notes when it heard it (seconds).
        CloudIotStandIn.setDeviceState(houseId, MASTER, JsonObject().apply {
            addProperty("rf868:dev:tab:status[0]", "0d5c12245a")
            addProperty("rf868:dev:tab:last_activity[0]", System.currentTimeMillis() / 1000)
        })
        // The dashboard's tile shows what the sheet shows, not "Unavailable".
        assertTrue("the tile shows " + StartFollower.tileNamed(main, "Nursery climate")?.let { StartFollower.texts(it) },
            StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Nursery climate")?.let { StartFollower.texts(it) }.orEmpty().any { "23.5" in it } })

        val sheet = DeviceSheets.openSheet(main, "Nursery climate") as TAHControlFragment
        val value = sheet.requireView().findViewById<TextView>(R.id.tv_temp_hum_value)
        assertTrue("the sheet shows " + StartFollower.texts(sheet.requireView()), StartFollower.waitFor(30_000) { value.text.toString() == "23.5°" })
        assertEquals("23.5°", value.text.toString())

        // The Humidity segment, found by its word, switches the sheet to the humidity it reported.
        MainSteps.clickText(sheet.requireView(), sheet.getString(StringsR.string.humidity))
        assertTrue("the sheet shows " + StartFollower.texts(sheet.requireView()), StartFollower.waitFor(30_000) { value.text.toString() == "45%" })
    }
}
