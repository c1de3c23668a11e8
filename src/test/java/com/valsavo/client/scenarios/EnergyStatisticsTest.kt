package com.valsavo.client.scenarios

import androidx.fragment.app.DialogFragment
import com.google.gson.JsonParser
import com.valsavo.client.Placement
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.house.tariffs.TariffCurrencyHelper
import com.valsavo.standin.CloudIotStandIn
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/**
 * A signed-in user's energy statistics list the house's devices with what each reported to the server, and its cost by
 * the house's tariff on the server; a period that the server does not answer says there is no connection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnergyStatisticsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theStatisticsListTheHousesDevicesWithWhatTheyReported() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        CloudIotStandIn.addDevice(houseId, MainSteps.relay("relay-1", "Lamp", "Hall", on = true))
        CloudIotStandIn.addDevice(houseId, MainSteps.relay("relay-2", "Heater", "Hall", on = false))
        // Today the lamp used 10 Wh in each half hour; the heater reported nothing. The house's tariff is 5.2 per kWh.
        store.reportConsumption(houseId, "relay-1", LocalDate.now().toString(), *DoubleArray(48) { 10.0 })
        store.putTariffs(houseId, "electricity", JsonParser.parseString(
            """{"type": "electricity_single", "electricity_tariffs": [{"start": "00:00", "price": 5.2}]}"""
        ))
        val statistics = statisticsScreen(StartFollower.signedInMain(email))

        fun shown() = StartFollower.texts(statistics.window.decorView)
        assertTrue(shown().toString(), StartFollower.waitFor(40_000) { shown().containsAll(listOf("Lamp", "Heater")) })
        assertTrue(shown().toString(), "480 " + statistics.getString(StringsR.string.W_h) in shown())
        // The start loaded the house's tariff: the lamp's 0.48 kWh cost 2.5, without the tariffs screen opened.
        val cost = "2.5 " + TariffCurrencyHelper.getTariffCurrencySymbol(statistics)
        assertTrue(shown().toString(), StartFollower.waitFor(15_000) { cost in shown() })
        Placement.check(statistics.window.decorView)
        val back = MainSteps.backArrow(statistics.window.decorView, statistics.getString(StringsR.string.electrical_appliances))

        // The server goes away; the week, chosen by its word, cannot load.
        CloudIotStandIn.stop()
        MainSteps.clickText(statistics.window.decorView, statistics.getString(StringsR.string.for_day))
        val week = statistics.resources.getStringArray(StringsR.array.statistic_periods)[1]
        fun sheet() = (statistics.supportFragmentManager.fragments.single().childFragmentManager
            .findFragmentByTag("ChoicePeriodFragment") as? DialogFragment)?.dialog?.window?.decorView
        assertTrue(StartFollower.waitFor(15_000) { sheet()?.let { week in StartFollower.texts(it) } == true })
        MainSteps.clickText(sheet()!!, week)
        val noConnection = statistics.getString(StringsR.string.no_connection)
        assertTrue(shown().toString(), StartFollower.waitFor(40_000) { noConnection in shown() })
        Placement.check(statistics.window.decorView)
        // The toolbar's back arrow leaves the statistics.
        MainSteps.tapMiddle(back)
        assertTrue(statistics.isFinishing)
    }
}
