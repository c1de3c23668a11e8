/*
 * Reads a camera's control-center recording flag by naturalId only; by default, availability is
 * false and the flag's flow emits nothing.
 */
package com.valsavo.client.modules.cameras.settings.interactor.record

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IRecordControlCenterInteractor {

    suspend fun isRecordControlCenterEnabled(naturalId: String): Flow<Boolean> = flow {}

    suspend fun recordControlCenterAvailable(naturalId: String): Boolean = false
}
