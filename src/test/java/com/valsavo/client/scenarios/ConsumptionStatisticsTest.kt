package com.valsavo.client.scenarios

import com.google.android.material.chip.Chip
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import com.valsavo.client.strings.R as StringsR

/** The main screen's "Consumption" tile opens the meter statistics with what the house's water meter reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsumptionStatisticsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theConsumptionTileShowsTheWaterMetersStatistic() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        val meter = store.addIotDevice(houseId, JsonParser.parseString(
            """{"natural_id": "wm-1", "type": "iot_water_meter", "created_at": "2026-01-01T00:00:00Z", "updated_at": "2026-01-01T00:00:00Z",
               "state": {"status": "online"}, "parameters": {"name": "Kitchen water", "kind": "cold", "pipe": 1}}"""
        ).asJsonObject)
        // The single entry is dated today, so the Year period chosen later still holds it and
        // shows the same 3.75.
        store.addMeterStatistic(houseId, JsonParser.parseString(
            """{"id": "${meter["id"].asString}", "kind": "cold", "consumption": 3.75, "unit": "m3",
               "statistic": [{"date": "${LocalDate.now()}T00:00:00Z", "delta": 3.75}]}"""
        ).asJsonObject)
        val main = StartFollower.signedInMain(email)

        val tile = main.getString(StringsR.string.statistics_tile_consumption_title)
        StartFollower.waitFor(40_000) { tile in StartFollower.texts(main.window.decorView) }
        MainSteps.clickText(main.window.decorView, tile)
        // A null at any step (no fragment yet, no dialog) yields an empty list, so a check made
        // before the sheet opens reads no texts instead of throwing.
        fun shown() = (main.supportFragmentManager.findFragmentByTag("FavoritesEditorFragment") as? MeterStatisticsFragment)
            ?.dialog?.window?.decorView?.let { StartFollower.texts(it) }.orEmpty()
        // With consumption 3.75 and unit m3, the expected text is the cold-consumption label, then
        // ": 3.75 ", then the cubic-metre unit.
        val line = main.getString(StringsR.string.cold_consumption) + ": 3.75 " + main.getString(StringsR.string.m_v3_unit)
        StartFollower.waitFor(40_000) { line in shown() }
        assertTrue(shown().toString(), line in shown())

        // The period chips show their words: Year, tapped by its word, is the chosen period and the year's line shows.
        val sheet = (main.supportFragmentManager.findFragmentByTag("FavoritesEditorFragment") as MeterStatisticsFragment).dialog!!.window!!.decorView
        // The meter's tile: its picture, name, kind and value one under another.
        Placement.check(generateSequence(MainSteps.viewWithText(sheet, "Kitchen water")) { it.parent as? View }.first { it is RecyclerView })
        val year = main.getString(StringsR.string.year)
        val chip = MainSteps.viewWithText(sheet, year) as Chip
        chip.performClick()
        assertTrue("Year is not the chosen period", chip.isChecked)
        assertTrue(shown().toString(), StartFollower.waitFor(40_000) { line in shown() })

        // The settings icon folds the tariffs and opens them again under the listed meter, though no tariff section was built.
        val settings = MainSteps.imageShowing(sheet, R.drawable.ic_general_settings)!!
        // Two clicks fold the tariffs and open them again, so the sheet ends as it began and the
        // consumption line must still be there.
        repeat(2) { settings.performClick() }
        assertTrue(shown().toString(), line in shown())
    }
}
