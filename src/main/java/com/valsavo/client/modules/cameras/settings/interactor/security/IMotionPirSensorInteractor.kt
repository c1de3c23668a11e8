/*
 * Declares motion sensor, detection zone and sensitivity state for a camera, each read as a flow
 * and written by a suspend setter; defaults emit nothing and ignore writes.
 */
package com.valsavo.client.modules.cameras.settings.interactor.security

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IMotionPirSensorInteractor {
    suspend fun isMotionSensorEnabled(naturalId: String, houseId: Int): Flow<Boolean> =
        flow {}

    suspend fun setMotionSensorEnabled(
        naturalId: String,
        houseId: Int,
        enabled: Boolean,
    ) {}

    suspend fun detectionZoneAvailable(naturalId: String, houseId: Int): Boolean = false

    /**
     * Detection zone state is read and written by naturalId alone, unlike the houseId-keyed motion
     * members.
     */
    suspend fun getDetectionZoneEnabled(naturalId: String): Flow<Boolean> = flow {}

    suspend fun setDetectionZoneEnabled(naturalId: String, enabled: Boolean) {}

    suspend fun getMotionSensitivity(naturalId: String, houseId: Int): Flow<Int> = flow {}

    suspend fun setMotionSensitivity(naturalId: String, houseId: Int, value: Int) {}
}
