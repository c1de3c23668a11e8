/*
 * Serves the night-mode setting. Reads map the shared last device parameters state to dayNightMode
 * on the IO dispatcher, and availability comes from the capability interactor. Writes are posted
 * as a named event on the connection manager channel. Inside that event the SDK call suspends
 * until its callback resumes it, and any failure is logged as a warning instead of reaching
 * setNightMode's caller.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.INightModeInteractor
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import kotlin.coroutines.suspendCoroutine

class FenrofenNightModeInteractor(
    private val capabilityInteractor: FenrofenCapabilityInteractor
) : INightModeInteractor {
    /**
     * Turns the SDK callback API into a suspension that FenrofenDayNightModeCallback resumes with
     * Unit or with the failure exception.
     */
    private suspend fun setDayNightModeInternal(mode: Int) =
        suspendCoroutine<Unit> { continuation ->
            FenrofenUser.getInstance()
                .setDayNightMode(mode, FenrofenDayNightModeCallback(continuation))
        }

    /**
     * flowOn runs the upstream collection and field mapping on the IO dispatcher. Null parameter
     * values are dropped first.
     */
    override suspend fun getNightMode(naturalId: String): Flow<Int> =
        FenrofenNightModeFlow(
            GetParametrsDeviceRepository.lastDeviceParamsState
                .filterNotNull()
        )
            .flowOn(getDispatcherIO())

    override suspend fun nightModeAvailable(naturalId: String): Boolean {
        return capabilityInteractor.iNightModeSupported()
    }

    /**
     * The SDK call runs inside the block handed to postEvent under the name setDayNightMode.
     */
    override suspend fun setNightMode(naturalId: String, value: Int) {
        ConnectionManagerChannel.postEvent("setDayNightMode") {
            try {
                setDayNightModeInternal(value)
            } catch (t: Throwable) {
                Timber.w(t)
            }
        }
    }
}
