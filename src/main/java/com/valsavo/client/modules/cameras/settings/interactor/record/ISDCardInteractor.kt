/*
 * Abstract SD-card status access with no defaults, so implementers must supply both the status
 * flow and the callback query.
 */
package com.valsavo.client.modules.cameras.settings.interactor.record

import kotlinx.coroutines.flow.Flow

internal interface ISDCardInteractor {
    fun getSDCardStatusFlow(): Flow<Int?>
    suspend fun getSdStatus(callback: suspend (Int) -> Unit, onError: suspend (String) -> Unit)
}
