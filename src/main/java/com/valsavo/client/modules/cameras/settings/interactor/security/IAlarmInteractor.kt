/*
 * Declares alarm availability, alarm and security state flows, and an alarm toggle for a camera;
 * defaults report unavailable, emit nothing and ignore writes.
 */
package com.valsavo.client.modules.cameras.settings.interactor.security

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IAlarmInteractor {
    suspend fun alarmAvailable(naturalId: String): Boolean = false

    suspend fun isAlarmEnabled(naturalId: String, houseId: Int): Flow<Boolean> = flow {}

    suspend fun setAlarmEnabled(naturalId: String, houseId: Int, enabled: Boolean) {}

    suspend fun isSecurityEnabled(naturalId: String, houseId: Int): Flow<Boolean> = flow {}
}
