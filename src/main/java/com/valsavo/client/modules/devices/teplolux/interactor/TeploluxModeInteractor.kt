/*
 * Reads a Teplolux device's mode from the local database and switches it between automatic and
 * manual. getMode and getTeplolux both follow the active house: on each house change,
 * transformLatest drops the previous device query and streams the device with the given natural id
 * in the new house. Null houses, missing rows and rows that do not convert to a
 * TeploluxDeviceEntity are filtered out. toggleMode reads the first emitted mode, then setAuto or
 * setManual sends the request to the API before writing the new mode string to the stored entity.
 */
package com.valsavo.client.modules.devices.teplolux.interactor

import com.valsavo.client.api.apis.TeploluxApi
import com.valsavo.client.api.models.teplolux.SwitchDeviceModeRequest
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.database.dao.sub.SstDeviceDao
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class TeploluxModeInteractor(
    private val houseManager: HouseManager,
    private val deviceDao: SstDeviceDao,
    private val teploluxApi: TeploluxApi
) {

    private fun getTeplolux(naturalId: String): Flow<TeploluxDeviceEntity> {
        return houseManager.activeHouseChanges()
            .filterNotNull()
            .transformLatest { house ->
                emitAll(deviceDao.getSSTByNaturalIdFlow(naturalId, house.id))
            }
            .map { deviceDb ->
                deviceDb?.toTeplolux() as? TeploluxDeviceEntity
            }
            .filterNotNull()
    }

    private suspend fun setAuto(naturalId: String) {
        // first() suspends until an active house exists and holds a matching device, and returning
        // early here avoids a redundant API call.
        val currentMode = getMode(naturalId).first()
        if (currentMode is TeploluxMode.Auto) {
            return
        }
        // The database is written only after this call returns, so if it throws, the stored mode
        // stays as it was.
        teploluxApi.switchDeviceMode(naturalId, SwitchDeviceModeRequest(mode = "chart"))
        // The entity is fetched again, given the mode string that getMode maps to Auto, and then
        // saved.
        getTeplolux(naturalId).first().apply {
            mode = "chart"
        }.also {
            it.updateInDb()
        }
    }

    private suspend fun setManual(naturalId: String) {
        val currentMode = getMode(naturalId).first()
        if (currentMode is TeploluxMode.Manual) {
            return
        }
        teploluxApi.switchDeviceMode(naturalId, SwitchDeviceModeRequest(mode = "manual"))
        getTeplolux(naturalId).first().apply {
            mode = "manual"
        }.also {
            it.updateInDb()
        }
    }

    sealed class TeploluxMode {
        data class Auto(val device: TeploluxDeviceEntity) : TeploluxMode()
        data class Manual(val manualTemp: Int) : TeploluxMode()
    }

    fun getMode(naturalId: String): Flow<TeploluxMode> {
        return houseManager.activeHouseChanges()
            .filterNotNull()
            .transformLatest { house ->
                emitAll(deviceDao.getSSTByNaturalIdFlow(naturalId, house.id))
            }
            .map { deviceDb ->
                deviceDb?.toTeplolux() as? TeploluxDeviceEntity
            }
            .filterNotNull()
            .map { device ->
                // automatic mode is stored as "chart"; anything else counts as manual
                when (device.mode) {
                    "chart" -> {
                        TeploluxMode.Auto(device)
                    }
                    else -> {
                        // Manual keeps only the temperature, not the entity.
                        TeploluxMode.Manual(device.manualTemperature)
                    }
                }
            }
    }

    suspend fun toggleMode(naturalId: String) {
        val currentMode = getMode(naturalId).first()
        // Anything that is not Manual goes to manual, so a device stored as "chart" becomes
        // "manual".
        when (currentMode) {
            is TeploluxMode.Manual -> {
                setAuto(naturalId)
            }
            else -> setManual(naturalId)
        }
    }


}
