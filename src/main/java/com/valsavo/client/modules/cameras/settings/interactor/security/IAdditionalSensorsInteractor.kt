/*
 * Declares suspend operations to check, list, remove, rename and re-icon a camera's additional
 * sensors, each keyed by naturalId and houseId. Every member has a default body, so implementors
 * override only what they support.
 */
package com.valsavo.client.modules.cameras.settings.interactor.security

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.modules.cameras.settings.ui.security.state.AdditionalCameraSensor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IAdditionalSensorsInteractor {
    suspend fun addSensorAvailable(naturalId: String, houseId: Int): Boolean = false

    /**
     * The default flow completes without emitting, so collectors get no list, not even an empty
     * one.
     */
    suspend fun getAdditionalSensors(
        naturalId: String,
        houseId: Int,
    ): Flow<List<AdditionalCameraSensor>> = flow {}

    suspend fun removeSensor(
        naturalId: String,
        houseId: Int,
        sensor: AdditionalCameraSensor,
    ) {}

    suspend fun changeSensorName(
        naturalId: String,
        houseId: Int,
        sensor: AdditionalCameraSensor,
        newName: String,
    ) {}

    suspend fun changeSensorIcon(
        naturalId: String,
        houseId: Int,
        sensor: AdditionalCameraSensor,
        newIcon: DeviceView,
    ) {}
}
