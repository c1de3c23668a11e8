/*
 * Reads and writes a camera's mirror flag through shared objects rather than a lookup by device.
 * Reads take the shared GetParametrsDeviceRepository.lastDeviceParamsState flow, skip null states
 * and map each state to a Boolean. Writes pass 1 or 0 to setMirror on the FenrofenUser singleton.
 * Both paths accept naturalId and houseId but do not use them.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoRotationInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import timber.log.Timber

class FenrofenVideoRotationInteractor : IVideoRotationInteractor {

    override suspend fun getVideoRotationEnabled(naturalId: String, houseId: Int): Flow<Boolean> {
        return GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map { it.mirrorEnable == 1 }
            .flowOn(dispatcherIO)
    }

    override suspend fun setVideoRotationEnabled(
        naturalId: String,
        houseId: Int,
        enabled: Boolean
    ) {
        // Targets whichever device FenrofenUser is currently on rather than naturalId. The callback's
        // outcome is only logged, so failures never reach the caller.
        FenrofenUser.getInstance().setMirror(if (enabled) 1 else 0, object : ISetDeviceParamsCallback {
            override fun onSuccess() {
                Timber.d("setMirror $enabled")
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                Timber.w("setMirror onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
            }
        })
    }
}
