/*
 * Reports Control Center recording for Yoosee cameras as enabled exactly when the controller
 * connection is ready, and as always available; neither method uses naturalId.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordControlCenterInteractor
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Interactor for Record to Control Center settings of Yoosee cameras
 */
class YooseeRecordControlCenterInteractor(
    private val ccConnectionManager: ControllerConnectionManager
) : IRecordControlCenterInteractor {

    /**
     * Emits a single value read at collection time and then completes, so later changes to the
     * connection are not pushed.
     */
    override suspend fun isRecordControlCenterEnabled(naturalId: String): Flow<Boolean> = flow {
        emit(ccConnectionManager.isReady)
    }

    override suspend fun recordControlCenterAvailable(naturalId: String): Boolean {
        return true
    }
}
