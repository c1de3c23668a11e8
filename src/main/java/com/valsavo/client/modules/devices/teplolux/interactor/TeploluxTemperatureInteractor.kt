/*
 * Reads and sets the temperature settings of a device identified by naturalId. getTemperature
 * reads from the local database under the active house and reduces each record to either an Auto
 * pair (economy and comfort) or a single Manual value. setTemperature builds the matching request
 * and sends it through the API.
 */
package com.valsavo.client.modules.devices.teplolux.interactor

import com.valsavo.client.api.apis.TeploluxApi
import com.valsavo.client.api.models.teplolux.SetUpTemperatureRequest
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.database.dao.sub.SstDeviceDao
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class TeploluxTemperatureInteractor(
    private val houseManager: HouseManager,
    private val api: TeploluxApi,
    private val dao: SstDeviceDao
) {

    sealed class TeploluxTemperature {
        data class Auto(val econom: Int, val comfort: Int) : TeploluxTemperature()
        data class Manual(val temp: Int) : TeploluxTemperature()
    }

    fun getTemperature(naturalId: String): Flow<TeploluxTemperature> {
        return houseManager.activeHouseChanges()
            .filterNotNull()
            .transformLatest { house ->
                emitAll(
                    dao.getSSTByNaturalIdFlow(naturalId, house.id)
                        .map { it?.toTeplolux() as? TeploluxDeviceEntity }
                )
            }
            .filterNotNull()
            .map {
                // Any mode other than "chart", including an empty one, is read as manual.
                if (it.mode == "chart")
                    TeploluxTemperature.Auto(it.temperatureEconom, it.temperatureComfort)
                else
                    TeploluxTemperature.Manual(it.manualTemperature)
            }
    }

    suspend fun setTemperature(naturalId: String, temp: TeploluxTemperature) {
        // createAutoRequest receives comfort before econom, the reverse of Auto's constructor
        // order.
        val body = when (temp) {
            is TeploluxTemperature.Auto -> SetUpTemperatureRequest.createAutoRequest(
                temp.comfort,
                temp.econom
            )
            is TeploluxTemperature.Manual -> SetUpTemperatureRequest.createManualRequest(temp.temp)
        }
        // Writes nothing to the dao, so this method does not update the local record.
        api.setUpTemperature(naturalId, body)
    }
}
