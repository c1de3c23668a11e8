/*
 * Fetches the active house's water tariffs from the server, caches them locally and sends tariff
 * updates back to the server. Both server methods first read houseIdV5 from the active house and
 * stop with only a log line when it is missing. Server calls run inside runCatching, so a failed
 * request is logged and never thrown to the caller. Cached prices are then read back as a Flow
 * keyed by the same houseIdV5.
 */
package com.valsavo.client.modules.statistics

import com.valsavo.client.Di
import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.database.dao.TariffDaoWater
import com.valsavo.client.database.entities.StatisticTariffWater
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.house.HouseManager

import kotlinx.coroutines.flow.Flow

import org.koin.core.component.inject

import timber.log.Timber

object StatisticWaterTariffRepository {
    private val houseManager by Di.inject<HouseManager>()
    private val tariffDao by Di.inject<TariffDaoWater>()
    private val houseApiHelper = HouseApiHelper.instance()

    /**
     * The callback runs before the row is inserted, so anything watching the flow may still show
     * the old prices when the callback fires.
     */
    suspend fun getWaterTariffsFromServer(returnedTariff: (TariffApi.WaterStatisticData) -> Unit) {
        val house = houseManager.getActiveHouse()
        val houseIdFromV5 = house?.houseIdV5
        if (houseIdFromV5 == null) {
            Timber.e("House dont have idv5")
            return
        }
        val result = runCatching {
            houseApiHelper.getStatisticTariffsWater(houseIdFromV5)
        }
        if (result.isSuccess) {
            // This shadows the outer Result. A successful call that returns null skips both the
            // callback and the insert.
            val result = result.getOrNull()
            Timber.e("Success get WaterTariffs $result")
            if (result != null) {
                returnedTariff(result)
                // Stores the fetched hot and cold prices under the same houseIdV5 used for the
                // request.
                tariffDao.insertWaterTariffs(
                    StatisticTariffWater(
                        houseIdV5 = houseIdFromV5,
                        hotPrice = result.hot_price,
                        coldPrice = result.cold_price
                    )
                )
            }
        } else {
            result.exceptionOrNull()?.let { Timber.e(it) }
        }
    }

    /**
     * Passes type through unchanged and does not write to the local cache. The flow therefore
     * changes only after a later getWaterTariffsFromServer call.
     */
    suspend fun updateWaterTariffsOnServer(
        type: String,
        cold_price: Double,
        hot_price: Double,
    ) {
        val house = houseManager.getActiveHouse()
        val houseIdFromV5 = house?.houseIdV5
        if (houseIdFromV5 == null) {
            Timber.e("House dont have idv5")
            return
        }
        val result = runCatching {
            houseApiHelper.updateStatisticTariffsWater(houseIdFromV5, type, cold_price, hot_price)
        }
        if (result.isSuccess) {
            val result = result.getOrNull()
            Timber.e("Success get WaterTariffs $result")
        } else {
            result.exceptionOrNull()?.let { Timber.e(it) }
        }
    }

    /**
     * Unlike the two methods above, this uses requireActiveHouse rather than returning early on a
     * missing house.
     */
    suspend fun waterTariffByHouseIdAsFlow(): Flow<StatisticTariffWater?> =
        tariffDao.waterTariffByHouseIdAsFlow(houseManager.requireActiveHouse().houseIdV5)
}
