package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.modules.statistics.StatisticWaterTariffRepository

/**
 * Tariffs are not returned here; they arrive through the callback from waterTariffsCallback().
 */
suspend fun TariffWaterSettingsFragment.getStatisticTariffsWater() {
    StatisticWaterTariffRepository.getWaterTariffsFromServer(waterTariffsCallback())
}
