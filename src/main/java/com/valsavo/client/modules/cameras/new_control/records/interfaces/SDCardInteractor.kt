/*
 * Exposes the SD card status both as an integer Flow and as a one-shot callback query.
 */
package com.valsavo.client.modules.cameras.new_control.records.interfaces

import kotlinx.coroutines.flow.Flow

interface SDCardInteractor {
    val sDCardStatusFlow: Flow<Int>
    suspend fun getSdStatus(callback: suspend(Int) -> Unit, onError: suspend(String)-> Unit)
}
