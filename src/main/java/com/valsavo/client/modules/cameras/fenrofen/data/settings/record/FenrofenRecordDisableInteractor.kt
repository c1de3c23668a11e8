/*
 * Handles the recording-off mode for a camera through the shared FenrofenPlayBackInteractor. The
 * state is derived from its recordFlow, and changes go through setTypeRecord. Availability comes
 * from FenrofenCapabilityInteractor, and naturalId is not used for it.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.record

import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordDisableInteractor
import com.valsavo.client.utils.coroutines.getDispatcherIO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FenrofenRecordDisableInteractor(
    private val playBackInteractor: FenrofenPlayBackInteractor,
    private val capabilityInteractor: FenrofenCapabilityInteractor,
) : IRecordDisableInteractor {

    override suspend fun recordDisableAvailable(naturalId: String): Boolean =
        capabilityInteractor.isRecordDisableSupported()

    // Record type 2 means recording is turned off
    override suspend fun isRecordDisableEnabled(naturalId: String): Flow<Boolean> =
        playBackInteractor.recordFlow.map {
            // This is true only when the record is not enabled and its type is 2. For example, an
            // enabled record of type 2 reads as false.
            !it.enabled && it.type == 2
        }.flowOn(getDispatcherIO())

    override suspend fun setRecordDisable(naturalId: String, disabled: Boolean) {
        // Passing false leaves the record type unchanged.
        if (disabled) {
            playBackInteractor.setTypeRecord(2)
        }
    }
}
