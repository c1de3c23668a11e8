package com.valsavo.client.scenarios

import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.ui.ValsavoBottomSheetDialog
import com.valsavo.client.ui.custom.ValsavoToolbar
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
 * On the electricity tariffs, the toolbar's periods item offers the tariff types; choosing two zones replaces the
 * single tariff by the default day and night zones, on the screen and on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "h1200dp")
class ElectricityTariffTypeTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun choosingTwoZonesSendsTheDayAndNightZonesToTheServer() {
        val store = CloudIotStandIn.store()
        // singleTariffScreen leaves the house with one single-zone tariff at 4.5 and returns once
        // the list shows that one row.
        val (houseId, tariffs) = singleTariffScreen(store)
        val list = tariffs.findViewById<RecyclerView>(R.id.tariffList)

        // Runs the menu item's action directly, without finding or tapping its view in the
        // toolbar.
        tariffs.findViewById<ValsavoToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.stat_periods, 0)
        StartFollower.waitFor(15_000) { tariffs.supportFragmentManager.findFragmentByTag("ValsavoBottomSheetDialog") != null }
        val sheet = tariffs.supportFragmentManager.findFragmentByTag("ValsavoBottomSheetDialog") as ValsavoBottomSheetDialog
        // The condition never holds, so this call only lets time pass before the sheet's row is
        // tapped.
        StartFollower.waitFor(2_000) { false }
        MainSteps.clickText(sheet.requireView(), tariffs.getString(StringsR.string.for_2_zones))

        // Reads the store on each call, so the waits below see what the app's request left on the
        // server.
        fun sent() = store.tariffs(houseId, "electricity")!!.asJsonObject
        StartFollower.waitFor(40_000) { sent()["type"].asString == "electricity_double" }
        assertEquals(sent().toString(), "electricity_double", sent()["type"].asString)
        assertEquals(sent().toString(), 2, sent().getAsJsonArray("electricity_tariffs").size())
        StartFollower.waitFor(15_000) { list.childCount == 2 }
        assertEquals(2, list.childCount)
    }
}
