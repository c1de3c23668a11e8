/*
 * Saves local statistics under the given type, then sends tripleTariffs to the server labelled
 * electricity_triple, whatever the type.
 */
package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.repositories.devices.iot.devices.StatisticElectricityTariffRepository

suspend fun TariffElectricitySettingsFragment.updateElectricityTriple(type: String) {
    saveLocalStatistics(type)
    StatisticElectricityTariffRepository.updateElectricityTariffsOnServer(
        "electricity_triple",
        tripleTariffs
    )
}
