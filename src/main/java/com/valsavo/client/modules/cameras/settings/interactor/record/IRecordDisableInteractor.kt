/*
 * Optional operations for turning camera recording off by naturalId; every default does nothing.
 */
package com.valsavo.client.modules.cameras.settings.interactor.record

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal interface IRecordDisableInteractor {
    suspend fun setRecordDisable(naturalId: String, disabled: Boolean) {}

    suspend fun isRecordDisableEnabled(naturalId: String): Flow<Boolean> = flow {}

    /**
     * Defaults to false, reporting the feature unsupported unless overridden.
     */
    suspend fun recordDisableAvailable(naturalId: String): Boolean = false
}
