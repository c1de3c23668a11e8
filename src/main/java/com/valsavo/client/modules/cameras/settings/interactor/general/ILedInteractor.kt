/*
 * LED availability, state and toggle, each defaulting to a no-op or false.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface ILedInteractor {
    suspend fun ledAvailable(
        naturalId: String,
        houseId: Int,
    ): Boolean = false

    /**
     * Default flow completes with no emission.
     */
    suspend fun isLedEnabled(naturalId: String): Flow<Boolean> = flow { }

    suspend fun setLedEnabled(naturalId: String, enabled: Boolean) { }
}
