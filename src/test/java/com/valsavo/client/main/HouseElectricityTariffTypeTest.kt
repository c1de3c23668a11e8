package com.valsavo.client.main

import android.view.View
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/**
 * The house settings' electricity tariffs open in a sheet; choosing two price zones there sends the day and night
 * zones, with the type, to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "h1200dp")
class HouseElectricityTariffTypeTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun twoPriceZonesChosenInTheHouseSettingsReachTheServer() {
        val email = "owner@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        CloudIotStandIn.addDevice(houseId, MainSteps.relay("relay-1", "Lamp", "Hall", on = true))
        store.putTariffs(houseId, "electricity", JsonParser.parseString(
            """{"type": "electricity_single", "electricity_tariffs": [{"start": "00:00", "price": 4.5}]}"""
        ))
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(40_000) { "Lamp" in StartFollower.texts(main.window.decorView) }

        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val electricity = settings.getString(StringsR.string.tariffs_еlectricity)
        StartFollower.waitFor(30_000) { electricity in StartFollower.texts(settings.window.decorView) }
        MainSteps.clickText(settings.window.decorView, electricity)

        val twoZones = settings.getString(StringsR.string.tariffs_title_two_price_zone)
        fun sheet() = settings.supportFragmentManager.findFragmentByTag("TariffSettingsFragment")?.view
        StartFollower.waitFor(30_000) { sheet()?.let { twoZones in StartFollower.texts(it) } == true }
        MainSteps.clickText(sheet()!!, twoZones)

        fun sent() = store.tariffs(houseId, "electricity")!!.asJsonObject
        StartFollower.waitFor(40_000) { sent()["type"].asString == "electricity_double" }
        assertEquals(sent().toString(), "electricity_double", sent()["type"].asString)
        assertEquals(sent().toString(), 2, sent().getAsJsonArray("electricity_tariffs").size())
    }
}
