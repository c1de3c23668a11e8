/*
 * Subscribes to water tariff prices and shows them on the fragment, cold price first, then hot.
 * Each callback starts a coroutine on the main dispatcher in the fragment's lifecycle scope, so
 * the views change on the UI thread and pending updates stop when the lifecycle ends.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.statistics.StatisticWaterTariffRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WaterStatisticLoader(private val fragment: MeterStatisticsFragment) {
    suspend fun load() {
        StatisticWaterTariffRepository.collectPrice { waterTariffs ->
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.setWaterPrices(
                    waterTariffs.cold_price.toString(),
                    waterTariffs.hot_price.toString()
                )
            }
        }
    }
}
