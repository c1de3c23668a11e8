/*
 * Fetches the active house's heat tariff from the server, hands it to a caller callback and caches
 * it in the local database, where it can be observed as a Flow. Each server call first resolves
 * the active house's houseIdV5 and returns after a log entry when it is missing. Network failures
 * are caught and logged, not thrown.
 */
package com.valsavo.client.modules.statistics

import com.valsavo.client.Di
import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.database.dao.TariffDaoHeat
import com.valsavo.client.database.entities.StatisticTariffHeat
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.inject
import timber.log.Timber

object StatisticHeatTariffRepository {
    private val houseManager: HouseManager by Di.inject()

    private val houseApiHelper = HouseApiHelper.instance()

    private val tariffDao: TariffDaoHeat by Di.inject()
    suspend fun getHeatTariffsFromServer(
        returnedTariff : (TariffApi.HeatStatisticData) -> Unit
    ) {

        // With no active house or no houseIdV5, the method returns before any request, and the
        // callback never runs.
        val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5 ?: kotlin.run {
            Timber.e("House dont have idv5") ; return
        }

        kotlin.runCatching { houseApiHelper.getStatisticTariffsHeat(houseIdV5 = houseIdV5) }
            .onSuccess {
                Timber.e("Success get HeatTariffs $it")

                // A null response ends here, so neither the callback nor the cache write happens.
                // Otherwise the callback fires before the insert.
                it ?: return
                returnedTariff(it)
                tariffDao.insertHeatTariffs(
                   StatisticTariffHeat(houseIdV5 = houseIdV5, price = it.price)
                )
            }
            .onFailure { Timber.e(it) }

    }




    suspend fun heatTariffByHouseIdAsFlow() : Flow<StatisticTariffHeat?>{
        // This uses requireActiveHouse instead of the null-checked lookup the other two methods
        // use.
        return tariffDao.heatTariffByHouseIdAsFlow(houseManager.requireActiveHouse().houseIdV5)
    }

    suspend fun updateHeatTariffsOnServer(
        type:String,
        price:Double,
    ){

        val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5 ?: kotlin.run {
            Timber.e("House dont have idv5") ; return
        }

        // The result is only logged, and this method does not update the local tariff table.
        kotlin.runCatching { houseApiHelper.updateStatisticTariffsHeat(houseIdV5,type,price) }
            .onSuccess {
                Timber.e("Success get HeatTariffs $it")

            }
            .onFailure { Timber.e(it) }

    }

}
