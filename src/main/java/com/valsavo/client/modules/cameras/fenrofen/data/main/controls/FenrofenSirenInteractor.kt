/*
 * Connects the siren controls to the camera SDK. Reading maps the latest device parameter state to
 * an on/off flow. Writing posts an SDK call on the connection event channel. Availability comes
 * from the capability interactor. The naturalId argument is not used when reading or writing; both
 * act through the SDK singleton.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.main.controls

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.modules.cameras.new_control.controls.interfaces.ISirenInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.toInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FenrofenSirenInteractor(private val fenrofenCapabilityInteractor: FenrofenCapabilityInteractor) : ISirenInteractor {

    private suspend fun setSirenInternal(enable: Boolean) {
        // suspendCoroutine turns the SDK callback into a suspension, so exactly one of onFailed or
        // onSuccess must resume it.
        suspendCoroutine<Unit> { continuation ->
            FenrofenUser.getInstance().setFlightSirenEnable(enable.toInt(), object : ISetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String) {
                    Timber.tag("Fenrofen").w("setSirenInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    // The failure becomes an exception, which the runCatching in setSirenEnable
                    // catches and logs.
                    continuation.resumeWithException(IllegalStateException("setSirenInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]"))
                }

                override fun onSuccess() {
                    continuation.resume(Unit)
                }
            })
        }
    }

    override suspend fun getSirenEnable(naturalId: String): Flow<Boolean> {
        // filterNotNull makes collectors wait until a parameter state has first been loaded.
        val flow = GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull()
        // The siren counts as enabled only when its duration is positive: 30 gives true, 0 gives
        // false.
        return flow.map { it.flightParams.sirenDuration > 0 }.flowOn(dispatcherIO)
    }

    override suspend fun setSirenEnable(enable: Boolean, naturalId: String) {
        ConnectionManagerChannel.postEvent("setAlarmEnabled") {
            // Failures are caught and logged inside the posted block, so they do not propagate out
            // of it.
            runCatching {
                setSirenInternal(enable)
            }.onFailure {
                Timber.w(it)
            }
        }
    }

    override suspend fun sirenAvailable(naturalId: String, houseId: Int): Boolean {
        return fenrofenCapabilityInteractor.isSirenSupported(naturalId, houseId)
    }
}
