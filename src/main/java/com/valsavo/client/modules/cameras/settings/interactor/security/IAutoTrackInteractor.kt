/*
 * Declares auto-tracking availability, an enabled-state flow and a setter per camera and house;
 * unless overridden, it is unavailable, emits nothing and ignores writes.
 */
package com.valsavo.client.modules.cameras.settings.interactor.security

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IAutoTrackInteractor {
    suspend fun autoTrackAvailable(naturalId: String, houseId: Int): Boolean = false

    suspend fun isAutoTrackEnabled(naturalId: String, houseId: Int): Flow<Boolean> =
        flow {}

    suspend fun setAutoTrackEnabled(naturalId: String, houseId: Int, enabled: Boolean) {}
}
