package com.valsavo.client.modules.cameras.settings.interactor.security

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cameras interactor to hold logic for time notification in the settings screen.
 */
interface ITimeNotificationInteractor {

    /**
     * Used to check if time notification is available in the camera settings.
     */
    suspend fun timeNotificationAvailable(): Boolean = false

    /**
     * Used to get value for the time notification.
     */
    suspend fun getTimeNotification(naturalId: String, houseId: Int): Flow<Int?> = flow { }

    /**
     * Used to set the value for the time notification.
     */
    suspend fun setTimeNotification(naturalId: String, houseId: Int, value: Int) { }
}
