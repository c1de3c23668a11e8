/*
 * Saves statistics locally for the given type first, then sends the fragment's doubleTariffs to
 * the server under the fixed electricity_double key.
 */
package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.repositories.devices.iot.devices.StatisticElectricityTariffRepository

internal suspend fun TariffElectricitySettingsFragment.uploadDoubleTariffStatistics(type: String) {
    saveLocalStatistics(type)
    StatisticElectricityTariffRepository.updateElectricityTariffsOnServer(
        "electricity_double",
        doubleTariffs
    )
}
