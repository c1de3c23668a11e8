package com.valsavo.client.scenarios

import androidx.fragment.app.DialogFragment
import com.valsavo.client.Placement
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.statistics.StatisticsActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** In the demo, the main screen's "Electrical appliances" tile opens the energy statistics of the demo house's devices. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnergyStatisticsDemoTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theElectricTileOpensTheDevicesEnergyStatistics() {
        val main = StartFollower.demoMain()
        val tile = main.getString(StringsR.string.electrical_appliances)
        StartFollower.waitFor(40_000) { tile in StartFollower.texts(main.window.decorView) }
        MainSteps.clickText(main.window.decorView, tile)
        val statistics = MainSteps.follow(main, StatisticsActivity::class.java)

        fun shown() = StartFollower.texts(statistics.window.decorView)
        // Each row shows its cost in each of the demo house's tariff zones, so the first screen holds the first two devices.
        val fridge = main.getString(StringsR.string.demo_devices_fridge)
        val aquarium = main.getString(StringsR.string.demo_devices_aquarium)
        StartFollower.waitFor(40_000) { fridge in shown() && aquarium in shown() }
        assertTrue(shown().toString(), fridge in shown() && aquarium in shown())
        Placement.check(statistics.window.decorView)

        // "Tariffs" opens the sheet of the house's tariffs, which lists its zones.
        MainSteps.clickText(statistics.window.decorView, main.getString(StringsR.string.tariffs))
        val zone = main.getString(StringsR.string.timezone_rate) + " 1"
        fun sheet() = (statistics.supportFragmentManager.fragments.single().childFragmentManager
            .findFragmentByTag("TariffElectricitySettingsFragment") as? DialogFragment)?.dialog?.window?.decorView
        assertTrue(StartFollower.waitFor(15_000) { sheet()?.let { zone in StartFollower.texts(it) } == true })
        Placement.check(sheet()!!)
    }
}
