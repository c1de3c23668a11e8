package com.valsavo.client.scenarios

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.house.tariffs.TariffCurrencyHelper
import com.valsavo.client.modules.houses_list.FragmentHousesList
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.main_screens.statistics.tariffs.StatisticTariffsActivity
import com.valsavo.client.modules.statistics.StatisticsActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.custom.ValsavoToolbar
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.Store
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import com.valsavo.client.strings.R as StringsR

/**
 * The energy statistics' settings open the house's electricity tariffs; a new price of the tariff is sent to the server,
 * and the statistics, back from the tariffs by the arrow, show the cost at the new price. Another house of the account,
 * with no tariff saved, shows no price of the first house.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ElectricityTariffsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aNewPriceOfTheTariffIsSavedOnTheServer() {
        val store = CloudIotStandIn.store()
        lateinit var statistics: StatisticsActivity
        val (houseId, tariffs, main) = singleTariffScreen(store) { statistics = it }
        // The lamp's 960 Wh today cost 4.32 at 4.5.
        fun costShown(cost: String) = (cost + " " + TariffCurrencyHelper.getTariffCurrencySymbol(statistics)) in
            StartFollower.texts(statistics.window.decorView)
        assertTrue(StartFollower.texts(statistics.window.decorView).toString(), StartFollower.waitFor(40_000) { costShown("4.32") })
        val list = tariffs.findViewById<RecyclerView>(R.id.tariffList)
        Placement.check(tariffs.window.decorView)
        val back = MainSteps.backArrow(tariffs.window.decorView, tariffs.getString(StringsR.string.tariffs))
        val priceRow = list.getChildAt(0).findViewById<android.view.View>(R.id.priceLayout)
        assertTrue("the price row shows no price: " + StartFollower.texts(priceRow), StartFollower.texts(priceRow).isNotEmpty())
        priceRow.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<android.widget.EditText>(R.id.priceText)!!.setText("6.25")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        fun price() = store.tariffs(houseId, "electricity")!!.asJsonObject
            .getAsJsonArray("electricity_tariffs")[0].asJsonObject["price"].asDouble
        StartFollower.waitFor(40_000) { price() == 6.25 }
        assertEquals(store.tariffs(houseId, "electricity").toString(), 6.25, price(), 0.0)
        // The toolbar's back arrow leaves the tariffs.
        MainSteps.tapMiddle(back)
        assertTrue(tariffs.isFinishing)
        // The statistics follow the new price: 960 Wh at 6.25 cost 6.
        assertTrue(StartFollower.texts(statistics.window.decorView).toString(),
            StartFollower.waitFor(40_000) { costShown("6") && !costShown("4.32") })

        // The houses list (a long press on the main tab) makes Villa active; its tariffs show its own price.
        main.findViewById<BottomNavigationView>(R.id.nav_view).findViewById<View>(R.id.navigation_main).performLongClick()
        fun houses() = main.supportFragmentManager.fragments.firstOrNull { it is FragmentHousesList }?.view
        StartFollower.waitFor(15_000) { houses()?.let { "Villa" in StartFollower.texts(it) } == true }
        MainSteps.clickText(houses()!!, "Villa")
        val houseManager = GlobalContext.get().get<HouseManager>()
        assertTrue(StartFollower.waitFor(15_000) { runBlocking { houseManager.getActiveHouse() }?.name == "Villa" })
        val villa = statisticsScreen(main)
        villa.findViewById<ValsavoToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.stat_settings, 0)
        val villaTariffs = MainSteps.follow(villa, StatisticTariffsActivity::class.java)
        fun shown() = StartFollower.texts(villaTariffs.findViewById(R.id.tariffList))
        val zero = listOf("0 " + TariffCurrencyHelper.getTariffCurrencySymbol(villaTariffs))
        val ownPrice = StartFollower.waitFor(40_000) { shown() == zero }
        assertTrue(shown().toString(), ownPrice)
    }
}

/** The main screen's electrical appliances tile, tapped by its word: the energy statistics. */
internal fun statisticsScreen(main: MainActivity): StatisticsActivity {
    val tile = main.getString(StringsR.string.electrical_appliances)
    StartFollower.waitFor(40_000) { tile in StartFollower.texts(main.window.decorView) }
    MainSteps.clickText(main.window.decorView, tile)
    return MainSteps.follow(main, StatisticsActivity::class.java)
}

/**
 * A signed-in house with one relay, which used 960 Wh today, and a single electricity tariff (the active one; the
 * account's second house, Villa, has a relay and no tariff saved); its electrical appliances tile (handed to
 * [seen]), the statistics' settings: the tariffs screen, once it lists the tariff. Returns the house id, the
 * screen and the main screen.
 */
internal fun singleTariffScreen(store: Store, seen: (StatisticsActivity) -> Unit = {}): Triple<String, StatisticTariffsActivity, MainActivity> {
    val email = "user@example.com"
    val houseId = store.addHouse(email, "Home").get("id").asString
    CloudIotStandIn.addDevice(houseId, MainSteps.relay("relay-1", "Lamp", "Hall", on = true))
    store.reportConsumption(houseId, "relay-1", LocalDate.now().toString(), *DoubleArray(48) { 20.0 })
    store.putTariffs(houseId, "electricity", JsonParser.parseString(
        """{"type": "electricity_single", "electricity_tariffs": [{"start": "00:00", "price": 4.5}]}"""
    ))
    CloudIotStandIn.addDevice(store.addHouse(email, "Villa").get("id").asString, MainSteps.relay("relay-2", "Pump", "Yard", on = true))
    val main = StartFollower.signedInMain(email)
    val statistics = statisticsScreen(main).also(seen)
    statistics.findViewById<ValsavoToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.stat_settings, 0)
    val tariffs = MainSteps.follow(statistics, StatisticTariffsActivity::class.java)
    StartFollower.waitFor(40_000) { tariffs.findViewById<RecyclerView>(R.id.tariffList).childCount == 1 }
    return Triple(houseId, tariffs, main)
}
