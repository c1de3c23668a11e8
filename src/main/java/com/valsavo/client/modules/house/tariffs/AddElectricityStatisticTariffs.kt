/*
 * Copies each electricity tariff's start and price from the server data into a new StatisticTariff
 * and adds it to the fragment's tariffs adapter, in list order.
 */
package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.database.entities.StatisticTariff

internal fun addElectricityStatisticTariffs(
    data: TariffApi.ElectricityStatisticData,
    fragment: TariffElectricitySettingsFragment
) {
    // An empty tariff list adds nothing to the adapter.
    if (data.electricityTariffs.isNotEmpty()) {
        for (i in data.electricityTariffs.indices) {
            val statisticTariff = StatisticTariff()
            statisticTariff.start = data.electricityTariffs[i].start
            statisticTariff.price = data.electricityTariffs[i].price
            fragment.tariffsAdapter.addElement(statisticTariff)
        }
    }
}
