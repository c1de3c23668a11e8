/*
 * Emits whether the active house allows opening device settings, re-evaluated on each active-house
 * change and computed on the IO dispatcher.
 */
package com.valsavo.client.modules.house

import com.valsavo.client.base.entities_utils.canOpenDeviceSettings
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CanOpenDeviceSettingsInteractor(private val houseManager: HouseManager) {

    fun canOpenDeviceSettings(): Flow<Boolean> {
        return houseManager.activeHouseChanges().map {
            // No active house yields false rather than an error.
            it != null && it.canOpenDeviceSettings()
        }.flowOn(dispatcherIO)
    }
}
