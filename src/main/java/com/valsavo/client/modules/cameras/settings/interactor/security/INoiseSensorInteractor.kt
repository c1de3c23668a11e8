package com.valsavo.client.modules.cameras.settings.interactor.security

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cameras interactor to hold logic for noise sensor section of the settings screen.
 */
interface INoiseSensorInteractor {

    /**
     * Used to check if noise sensor is available in the camera settings.
     */
    suspend fun noiseSensorAvailable(
        naturalId: String,
        houseId: Int
    ): Boolean = false

    /**
     * Used to check if noise sensor is enabled.
     */
    suspend fun isNoiseSensorEnabled(
        naturalId: String
    ): Flow<Boolean?> = flow { }

    /**
     * Used to set the value for the noise sensor.
     */
    suspend fun setNoiseSensorEnabled(
        naturalId: String,
        enabled: Boolean
    ) { }

    /**
     * Used to get noise sensor sensitivity.
     */
    suspend fun getNoiseSensitivity(
        naturalId: String
    ): Flow<Int?> = flow { }

    /**
     * Used to set the value for the noise sensor sensitivity.
     */
    suspend fun setNoiseSensitivity(
        naturalId: String,
        value: Int
    ) { }
}
