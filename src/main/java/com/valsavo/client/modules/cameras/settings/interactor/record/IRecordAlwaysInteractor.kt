/*
 * Reads and sets record-always mode for a camera in a house, and reports whether it is available,
 * which defaults to true unless overridden.
 */
package com.valsavo.client.modules.cameras.settings.interactor.record

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IRecordAlwaysInteractor {

    suspend fun isRecordAlwaysEnabled(naturalId: String, houseId: Int): Flow<Boolean> = flow {}

    suspend fun setRecordAlwaysEnabled(naturalId: String, houseId: Int, enabled: Boolean) {}

    suspend fun recordAlwaysAvailable(naturalId: String, houseId: Int): Boolean = true
}
