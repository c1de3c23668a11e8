/*
 * Reads and changes a camera's SD-card recording settings: the enabled flag, the record type and
 * the recording duration. The read side is a set of flows built from the latest device params in
 * GetParametrsDeviceRepository, and recordFlow combines them into a RecordState. Each setter takes
 * the other setting from the cached params, queues its work through
 * ConnectionManagerChannel.postEvent and turns the SDK callback into a suspend call. When record
 * disable is supported, type 2 also means recording is off, so type changes and the enabled flag
 * are kept in step.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.record

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.utils.coroutines.getDispatcherIO
import com.valsavo.client.utils.toInt
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

class FenrofenPlayBackInteractor(
    private val capabilityInteractor: FenrofenCapabilityInteractor
) {
    /**
     * Holds the last record type seen by currentTypeFlow. It starts at -1 and changes only while
     * that flow is collected, for example through recordFlow. setRecordEnable sends it again when
     * enabling fails.
     */
    private val typeState = MutableStateFlow(-1)

    private val currentTypeFlow: Flow<Int> get() = GetParametrsDeviceRepository.lastDeviceParamsState
        .filterNotNull()
        .map {
            typeState.value = it.sdRecordType
            it.sdRecordType
        }
        .flowOn(getDispatcherIO())

    private val recordEnableFlow: Flow<Boolean> get() = GetParametrsDeviceRepository.lastDeviceParamsState
        .filterNotNull()
        .map { it.sdRecordEnable == 1 }
        .flowOn(getDispatcherIO())

    /**
     * Runs block with the cached record type. If no params have been loaded yet, nothing happens
     * and the setter is skipped without any error.
     */
    private suspend fun withRecordType(block: suspend (Int) -> Unit) {
        GetParametrsDeviceRepository.deviceParams?.let {
            block(it.sdRecordType)
        }
    }

    private suspend fun withRecordingTime(block: suspend (Int) -> Unit) {
        GetParametrsDeviceRepository.deviceParams?.let {
            block(it.sdRecordDuration)
        }
    }

    internal suspend fun setRecordEnable(enable: Boolean) {
        withRecordType {
            ConnectionManagerChannel.postEvent("setRecordEnable") {
                // A failed SDK call is caught here. The last observed type is then sent again
                // through setTypeRecord, and the error is logged.
                runCatching {
                    setRecordEnableInternal(enable)
                }.onFailure { error ->
                    setTypeRecord(typeState.value)
                    Timber.w(error)
                }
            }
        }
    }

    internal suspend fun setRecordEnableInternal(enable: Boolean) {
        // Suspends until the SDK calls back. onSuccess resumes normally; onFailed resumes with an
        // IllegalStateException, which the callers' runCatching handles. The Boolean is passed to
        // the SDK as an Int through toInt.
        suspendCoroutine<Unit> {
            FenrofenUser.getInstance().setSdRecordVideoEnable(enable.toInt(), object : ISetDeviceParamsCallback {
                override fun onSuccess() {
                    it.resume(Unit)
                }

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    Timber.tag("Fenrofen")
                        .w("setRecordEnableInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    it.resumeWithException(
                        IllegalStateException("setRecordEnableInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]")
                    )
                }
            })
        }
    }

    internal suspend fun setTypeRecordInternal(type: Int, time: Int) {
        // Uses the same callback bridge. The type and the duration always travel together in one
        // SDK call, which is why each setter fills in the other value from the cached params.
        suspendCoroutine<Unit> {
            FenrofenUser.getInstance().setPlaybackRecordVideo(type, time, object :
                ISetDeviceParamsCallback {
                override fun onSuccess() {
                    it.resume(Unit)
                }

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    Timber.tag("Fenrofen")
                        .w("setTypeRecordInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    it.resumeWithException(
                        IllegalStateException("setTypeRecordInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]")
                    )
                }
            })
        }
    }

    val recordFlow: Flow<RecordState> get() =
        combine(recordEnableFlow, currentTypeFlow) { enable, type ->
            if (capabilityInteractor.isRecordDisableSupported()) {
                // type 2 stands for recording switched off
                if (!enable) RecordState(enable, 2) else RecordState(enable, type)
            } else {
                RecordState(true, type)
            }
        }
            .flowOn(getDispatcherIO())

    /**
     * Emits the recording duration from each non-null params update.
     */
    val currentTimeFlow get() = GetParametrsDeviceRepository.lastDeviceParamsState
        .filterNotNull()
        .map {
            it.sdRecordDuration
        }
        .filterNotNull()
        .flowOn(getDispatcherIO())

    suspend fun setRecordingTime(seconds: Int) {
        // Keeps the device's current record type and changes only the duration in seconds.
        withRecordType { type ->
            ConnectionManagerChannel.postEvent("setRecordingTime") {
                runCatching {
                    setTypeRecordInternal(type, seconds)
                }.onFailure {
                    Timber.w(it)
                }
            }
        }
    }

    suspend fun setTypeRecord(type: Int) {
        withRecordingTime { time ->
            ConnectionManagerChannel.postEvent("setTypeRecord") {
                // If the SDK call fails, the error is logged and the enable step below is skipped.
                runCatching {
                    setTypeRecordInternal(type, time)
                }.onFailure {
                    Timber.w(it)
                    return@postEvent Unit
                }

                // After a type change succeeds, the enabled flag follows it: type 2 turns
                // recording off and any other type turns it on. Without the capability, the flag
                // is left unchanged.
                if (capabilityInteractor.isRecordDisableSupported()) {
                    // type 2 means recording is switched off
                    if (type == 2) {
                        setRecordEnable(false)
                    } else {
                        setRecordEnable(true)
                    }
                }
            }
        }
    }
}
