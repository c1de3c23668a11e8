/*
 * Saves the custom electricity tariff locally and then sends it to the server.
 */
package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.repositories.devices.iot.devices.StatisticElectricityTariffRepository

suspend fun TariffElectricitySettingsFragment.updateElectricityCustom() {
    // Used when the adapter list is empty, so the server still gets one entry: 7:00 at 0.0.
    val defaultData = listOf(StatisticTariff("7:00", 0.0))
    if (tariffsAdapter.data.isNotEmpty()) {
        saveLocalStatistics("electricity_custom")
        StatisticElectricityTariffRepository.updateElectricityTariffsOnServer("electricity_custom", tariffsAdapter.data)
    } else {
        saveLocalStatistics("electricity_custom")
        StatisticElectricityTariffRepository.updateElectricityTariffsOnServer("electricity_custom", defaultData)
    }
}
