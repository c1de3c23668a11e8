package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.modules.statistics.StatisticWaterTariffRepository

/**
 * Tariffs are not returned here; they arrive through WaterStatisticReceiver.
 */
suspend fun TariffWaterSettingsFragment.getStatisticTariffsWater() {
    StatisticWaterTariffRepository.getWaterTariffsFromServer(WaterStatisticReceiver(this))
}
