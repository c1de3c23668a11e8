/*
 * Reads and sets the auto-track flag of a Yoosee camera found by natural id and house id. Reads
 * come from the record stored in YooseeRepository, and a write saves that record before sending
 * the tracking command through P2PHandler.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.security

import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.settings.interactor.security.IAutoTrackInteractor
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.toInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

class YooseeAutoTrackInteractor : IAutoTrackInteractor {

    /**
     * Only the model string RV-3416 counts; a missing camera yields false.
     */
    override suspend fun autoTrackAvailable(naturalId: String, houseId: Int): Boolean {
        return YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.model == "RV-3416"
    }

    override suspend fun isAutoTrackEnabled(naturalId: String, houseId: Int): Flow<Boolean> {
        val camFlow = YooseeRepository.getCameraByNaturalIdFlow(naturalId, houseId)
        // Null emissions, such as when no camera matches, are dropped rather than mapped.
        return camFlow.filterNotNull().map { it.autoTrack }.flowOn(dispatcherIO)
    }

    override suspend fun setAutoTrackEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        // With no stored camera, nothing is saved or sent.
        val yoosee = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return
        yoosee.autoTrack = enabled
        YooseeRepository.update(yoosee)
        Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setObjectTracking ${yoosee.naturalId} ${enabled.toInt()}")
        // The record is already saved, whatever the camera does with this command.
        P2PHandler.getInstance().setObjectTracking(yoosee.naturalId, P2PHandler.getInstance().EntryPassword(yoosee.password), enabled.toInt(), 0,)
    }

}
