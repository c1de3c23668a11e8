/*
 * Handles the continuous-recording mode for a camera. Whether the mode is offered depends on the
 * camera's model, read from FenrofenCamRepository. The current state and any change both go
 * through the shared FenrofenPlayBackInteractor: its recordFlow is read, and setTypeRecord writes
 * the record type.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordAlwaysInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenRecordModeAlways
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.utils.coroutines.getDispatcherIO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FenrofenRecordAlwaysInteractor(
    private val playBackInteractor: FenrofenPlayBackInteractor,
    private val fenrofenCamRepository: FenrofenCamRepository
) : IRecordAlwaysInteractor {

    override suspend fun recordAlwaysAvailable(naturalId: String, houseId: Int): Boolean {
        val model = fenrofenCamRepository.getCameraByNaturalId(naturalId, houseId)?.model
        val unsupportedModels = listOf("RV-3428", "RV-3429", "RV-3440", "RV-3442")
        // If the camera is not found, the model is null; null is not in the list, so the mode is
        // reported as available.
        return model !in unsupportedModels
    }

    // Record type 1 means continuous recording
    override suspend fun isRecordAlwaysEnabled(naturalId: String, houseId: Int): Flow<Boolean> =
        playBackInteractor.recordFlow.map {
            it.enabled && it.type == 1
        }.flowOn(getDispatcherIO())

    override suspend fun setRecordAlwaysEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        // Passing false does nothing here. Only enabling sets the record type to 1 and logs the
        // analytics event.
        if (!enabled) return
        playBackInteractor.setTypeRecord(1)
        FirebaseAnalytics.logFenrofenRecordModeAlways(naturalId, houseId)
    }
}
