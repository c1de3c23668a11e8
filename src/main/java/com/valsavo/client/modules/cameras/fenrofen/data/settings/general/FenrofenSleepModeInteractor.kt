/*
 * Reads and changes a camera's sleep-mode settings through the device SDK and a shared holder of
 * cached device parameters. The two flows poll that cache once a second on the IO dispatcher and
 * emit only when the value changes. The sleep-time-list flow also saves each value in a companion
 * field, which getLastSleepTimeList returns. Each write wraps an SDK callback in suspendCoroutine
 * and turns onFailed into an IllegalStateException, which runCatching logs and swallows. The
 * caller's finish callback runs only after the SDK reports success.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.RoiInfo
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenAboutInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.model.TimeItem
import com.valsavo.client.modules.cameras.settings.interactor.general.IPrivateModeInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenDetectionZone
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FenrofenSleepModeInteractor : IPrivateModeInteractor {

    companion object {
        private const val REFRESH_DELAY = 1000L

        /**
         * Shared by every instance. It stays null until some sleepTimeList collection starts, and
         * only that flow writes it.
         */
        private var lastSleepTimeList: String? = null
    }

    private val aboutInteractor: FenrofenAboutInteractor by Di.inject()

    // Polls the device parameters and emits the sleep mode whenever it changes
    val sleepModeEnabled: Flow<Int>
        get() = flow {
            // A null value means the parameters are not loaded yet, so nothing is emitted until a
            // value appears. Null also resets last, so a sequence of 1, then null, then 1 emits 1
            // twice.
            var last: Int? = GetParametrsDeviceRepository.deviceParams?.sleepMode
            last?.let { emit(it) }

            // The loop never ends on its own. Collection stops only when the collector is
            // cancelled, and delay is the point where that cancellation takes effect.
            while (true) {
                val new = GetParametrsDeviceRepository.deviceParams?.sleepMode
                if (last != new) {
                    new?.let { emit(it) }
                    last = new
                }
                delay(REFRESH_DELAY)
            }
        }.filterNotNull().flowOn(getDispatcherIO())

    // Polls the device parameters and emits the sleep time list whenever it changes
    val sleepTimeList: Flow<String>
        get() = flow {
            var last: String? = GetParametrsDeviceRepository.deviceParams?.sleepTimeList
            lastSleepTimeList = last
            // Null is emitted here but dropped by filterNotNull. Unlike the sleep-mode flow, the
            // cached lastSleepTimeList is also set back to null when the parameters lose the list.
            emit(last)

            while (true) {
                val new = GetParametrsDeviceRepository.deviceParams?.sleepTimeList
                if (last != new) {
                    lastSleepTimeList = new
                    emit(new)
                    last = new
                }
                delay(REFRESH_DELAY)
            }
        }.filterNotNull().flowOn(getDispatcherIO())

    /**
     * The model must match one of the listed strings exactly. first() suspends until getModel
     * emits at least once.
     */
    override suspend fun privateModeAvailable(naturalId: String, houseId: Int): Boolean {
        val noSleepModeDevices: List<String> = listOf(
            "RV-3428", "RV-3429", "RV-3440", "RV-3442"
        )

        val model: String = aboutInteractor.getModel(naturalId, houseId).first()

        return model !in noSleepModeDevices
    }

    suspend fun setAlarmedArea(
        naturalId: String,
        houseId: Int,
        roiInfo: RoiInfo,
        finishCallback: suspend () -> Unit
    ) {
        // Failures are only logged. Analytics and finishCallback run after the SDK's onSuccess,
        // outside runCatching, so an exception thrown by the callback reaches the caller.
        runCatching { setAlarmedAreaInternal(roiInfo) }
            .onFailure { Timber.w(it) }
            .onSuccess {
                FirebaseAnalytics.logFenrofenDetectionZone(naturalId, houseId)
                finishCallback.invoke()
            }
    }

    /**
     * The coroutine suspends until the SDK calls back. onSuccess resumes with Unit, and onFailed
     * resumes with an exception, which setAlarmedArea's runCatching catches.
     */
    private suspend fun setAlarmedAreaInternal(roiInfo: RoiInfo) = suspendCoroutine { continuation ->
        FenrofenUser.getInstance().setAlarmArea(
            roiInfo, object : ISetDeviceParamsCallback {
            override fun onSuccess() = continuation.resume(Unit)

            override fun onFailed(errorCode: Int, errorMsg: String) {
                Timber.w("setSleepModeEnabledInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                continuation.resumeWith(Result.failure(IllegalStateException("setSleepModeEnabledInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]")))
            }
        })
    }

    /**
     * The Int is passed to the SDK unchanged. Unlike setAlarmedArea, no analytics event is logged
     * and there is no error callback.
     */
    suspend fun setSleepModeEnabled(enable: Int, finishCallback: suspend () -> Unit) {
        runCatching { setSleepModeEnabledInternal(enable) }
            .onFailure { Timber.w(it) }
            .onSuccess { finishCallback.invoke() }
    }

    private suspend fun setSleepModeEnabledInternal(enable: Int) = suspendCoroutine { continuation ->
        FenrofenUser.getInstance().setSleepMode(
            enable, object : ISetDeviceParamsCallback {
            override fun onSuccess() = continuation.resume(Unit)

            override fun onFailed(errorCode: Int, errorMsg: String) {
                Timber.w("setSleepModeEnabledInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                continuation.resumeWith(Result.failure(IllegalStateException("setSleepModeEnabledInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]")))
            }
        })
    }

    suspend fun addTimedSleepMode(
        listOfItems: List<TimeItem>, finishCallback: suspend () -> Unit, errorCallback: () -> Unit
    ) {
        // The conversion runs outside runCatching, so an exception from it goes straight to the
        // caller and errorCallback is not invoked.
        val list = with(FenrofenManager) { listOfItems.toStringFenrofenTimeList() }
        runCatching { setTimedSleepModeEnabledInternal(list) }
            .onFailure {
                // Only this write reports failure back to the caller; errorCallback is not
                // suspend, so it runs in place before the warning is logged.
                errorCallback.invoke()
                Timber.w(it)
            }
            .onSuccess { finishCallback.invoke() }
    }

    private suspend fun setTimedSleepModeEnabledInternal(mode: String) = suspendCoroutine { continuation ->
        FenrofenUser.getInstance().setSleepModeTimes(
            mode, object : ISetDeviceParamsCallback {
            override fun onSuccess() = continuation.resume(Unit)

            override fun onFailed(errorCode: Int, errorMsg: String) {
                Timber.w("setTimedSleepModeEnabledInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                continuation.resumeWith(Result.failure(IllegalStateException("setTimedSleepModeEnabledInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]")))
            }
        })
    }

    /**
     * Returns the value most recently seen by any sleepTimeList collection. It is null if no
     * collection has started or if the parameters had no list at the last change.
     */
    fun getLastSleepTimeList(): String? {
        return lastSleepTimeList
    }
}
