/*
 * Notification contract with no-op defaults: the state Flow completes without emitting, and
 * setNotification does nothing.
 */
package com.valsavo.client.modules.iot.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IOTNotificationInteractor {
    suspend fun isNotificationEnabled(naturalId: String, houseIdV5: String): Flow<Boolean> = flow { }
    suspend fun setNotification(naturalId: String, isNotificationEnable: Boolean) {}
}
