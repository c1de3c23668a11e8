/*
 * Declares alarm notification availability, state and toggle keyed only by naturalId; by default
 * unavailable, with an empty flow and a no-op setter.
 */
package com.valsavo.client.modules.cameras.settings.interactor.security

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IAlarmNotificationInteractor {
    suspend fun alarmNotificationAvailable(naturalId: String): Boolean = false

    suspend fun isAlarmNotificationEnabled(naturalId: String): Flow<Boolean> = flow {}

    suspend fun setAlarmNotificationEnabled(naturalId: String, enabled: Boolean) {}
}
