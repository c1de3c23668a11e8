/*
 * Subscribes to heat tariff prices from the repository and shows each price on the fragment as
 * text. Each callback starts a new coroutine on the main dispatcher in the fragment's lifecycle
 * scope, so the view is touched on the UI thread and pending updates are cancelled when that
 * lifecycle ends.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.statistics.StatisticHeatTariffRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HeatStatisticLoader(private val fragment: MeterStatisticsFragment) {
    suspend fun load() {
        StatisticHeatTariffRepository.collectPrice { heatStatisticData ->
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.setHeatPrice(heatStatisticData.price.toString())
            }
        }
    }
}
