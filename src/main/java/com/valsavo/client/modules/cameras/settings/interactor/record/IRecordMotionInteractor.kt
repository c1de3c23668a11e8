/*
 * Optional motion-recording settings keyed by naturalId and houseId, where every member has a
 * no-op default.
 */
package com.valsavo.client.modules.cameras.settings.interactor.record

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal interface IRecordMotionInteractor {
    suspend fun setRecordMotionEnabled(naturalId: String, houseId: Int, enabled: Boolean) {}

    suspend fun setRecordTimeMotion(naturalId: String, houseId: Int, value: Int) {}

    /**
     * The default flow emits nothing and completes, so calling first() on it throws
     * NoSuchElementException.
     */
    suspend fun isRecordMotionEnabled(naturalId: String, houseId: Int): Flow<Boolean> = flow {}

    suspend fun getRecordTimeMotion(naturalId: String, houseId: Int): Flow<Int> = flow {}
}
