/*
 * Adapts the camera SDK's callback-based SD card calls to coroutine Flows. The snapshot and
 * formatting flows wrap SDK callbacks in callbackFlow and map the reported status code and format
 * percent to Success, Formatting or Error states. The polling flow waits for connection state 0,
 * then reads the raw status every REFRESH_DELAY milliseconds and emits only changes. getSdStatus
 * performs one status read through ConnectionManagerChannel and hands the code or an error message
 * to the caller's lambdas.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.record

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.SDCardInfo
import com.fenrofen.sdk.callback.ISDCardFormatCallback
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback
import com.fenrofen.sdk.callback.ISDCardInfoCallback
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.settings.interactor.record.ISDCardInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.ISDCardStateInteractor
import com.valsavo.client.modules.cameras.settings.ui.record.state.SDCardState
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

internal class FenrofenSDCardInteractor :
    ISDCardInteractor,
    ISDCardStateInteractor {

    companion object {
        /**
         * Pause between status polls in getSDCardStatusFlow, in milliseconds (10 seconds).
         */
        private const val REFRESH_DELAY = 10000L
    }

    /**
     * Passes null to result on SDK failure, so callers treat a failed read the same as a null
     * info.
     */
    private fun fetchSdCardInfo(result: (SDCardInfo?) -> Unit) {
        FenrofenUser.getInstance().getSDCardInfo(
            object : ISDCardInfoCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    Timber.w("getSDCardInfo onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    result(null)
                }

                override fun onSuccess(sdCardInfo: SDCardInfo?) {
                    result(sdCardInfo)
                }
            }
        )
    }

    /**
     * Passes null on failure, which toFormatState turns into the generic alert error.
     */
    private fun fetchSdFormatPercent(result: (Int?) -> Unit) {
        FenrofenUser.getInstance().getSDCardFormatPercent(
            object : ISDCardFormatPercentCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    Timber.w("getSDCardFormatPercent onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    result(null)
                }

                override fun onSuccess(percent: Int) {
                    result(percent)
                }
            }
        )
    }

    /**
     * Status 1 gives Success with parsed capacities, 3 gives Formatting with unknown progress, 4
     * and 6 ask for formatting, and any other code gives the generic alert.
     */
    private fun toSdCardState(sdCardInfo: SDCardInfo): SDCardState =
        when (sdCardInfo.sdStatus) {
            1 -> toSuccessState(sdCardInfo.sdCapacity, sdCardInfo.sdRemainingCapacity)
            3 -> SDCardState.Formatting(null)
            4, 6 -> SDCardState.Error(R.string.need_formatting)
            else -> SDCardState.Error(R.string.smartcamera_record_alert)
        }

    /**
     * For both strings, the leading digits and dots within the first five characters must parse
     * as a number. For example, "29.72GB" becomes 29.72.
     */
    private fun toSuccessState(sdCapacity: String, sdRemainingCapacity: String) =
        SDCardState.Success(
            sdCapacity.take(5).takeWhile { it.isDigit() || it == '.' }.toDouble(),
            sdRemainingCapacity.take(5).takeWhile { it.isDigit() || it == '.' }.toDouble()
        )

    /**
     * Progress 100 means formatting ended, so the state comes from the freshly read card info. Any
     * other non-null value, including the 0 sent right after start, becomes Formatting(progress):
     * progress 40 gives Formatting(40).
     */
    private fun toFormatState(sdCardInfo: SDCardInfo?, progress: Int?): SDCardState =
        when (progress) {
            100 -> sdCardInfo?.let { toSdCardState(it) }
                ?: SDCardState.Error(R.string.smartcamera_record_alert)

            null -> SDCardState.Error(R.string.smartcamera_record_alert)
            else -> SDCardState.Formatting(progress)
        }

    // Resumes with the card's status, or with an exception if the SDK call fails.
    private suspend fun awaitSdStatus(): Int? = suspendCoroutine { cont ->
        FenrofenUser.getInstance().getSDCardInfo(
            object : ISDCardInfoCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    Timber.w("getSdStatusInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    cont.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]"))
                }

                override fun onSuccess(sdCardInfo: SDCardInfo?) {
                    // A null info resumes with null, which getSDCardStatusFlow filters out and
                    // getSdStatus reports as 0.
                    cont.resume(sdCardInfo?.sdStatus)
                }
            }
        )
    }

    /**
     * On success result fires twice, with 0 first and then one percent read. The percent is read
     * once here, not polled.
     */
    private fun startFormat(result: (Int?) -> Unit) {
        FenrofenUser.getInstance().startSDCardFormat(
            object : ISDCardFormatCallback {
                override fun onSuccess() {
                    result(0)
                    fetchSdFormatPercent(result = result)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    Timber.w("startSDCardFormat onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    result(null)
                }
            }
        )
    }

    override suspend fun formattingSDCard(
        naturalId: String,
        houseId: Int
    ): Flow<SDCardState> =
        callbackFlow {
            // Each progress value triggers a fresh card info read, so every emitted state pairs
            // that progress with the current card info.
            startFormat { progress ->
                fetchSdCardInfo { info ->
                    trySend(toFormatState(info, progress))
                }
            }

            // Nothing here closes the channel, so the flow stays open until its collector cancels.
            awaitClose()
        }

    override suspend fun getSDCardState(
        naturalId: String,
        houseId: Int
    ): Flow<SDCardState> =
        callbackFlow {
            // A null info sends nothing, and the collector keeps waiting.
            fetchSdCardInfo { sdCardInfo ->
                sdCardInfo?.let {
                    when (it.sdStatus) {
                        1 -> trySend(toSuccessState(it.sdCapacity, it.sdRemainingCapacity))
                        // While the card is formatting, the percent is read and then the info is
                        // read again. The inner it is that newer info.
                        3 -> fetchSdFormatPercent { progress ->
                            fetchSdCardInfo { trySend(toFormatState(it, progress)) }
                        }
                        4, 6 -> trySend(SDCardState.Error(R.string.need_formatting))
                        else -> trySend(
                            SDCardState.Error(
                                R.string.smartcamera_record_alert
                            )
                        )
                    }
                }
            }

            awaitClose()
        }

    override fun getSDCardStatusFlow(): Flow<Int> =
        flow {
            // Suspends until the connection state first equals 0 before any SDK call is made.
            ConnectionManager.connectionState.first { it == 0 }
            // The first read is emitted unconditionally. A failed read throws out of awaitSdStatus
            // and ends the flow with that exception.
            var previous: Int? = awaitSdStatus()
            emit(previous)
            while (true) {
                val current: Int? = awaitSdStatus()
                // Only changes are emitted. Reads 1, 1, 3 emit 1 then 3. Reads 1, null, 1 emit 1,
                // then a null that filterNotNull drops, then 1 again, because previous became
                // null.
                if (previous != current) {
                    emit(current)
                    previous = current
                }
                delay(REFRESH_DELAY)
            }
        }
            .filterNotNull()
            .flowOn(dispatcherIO)

    override suspend fun getSdStatus(
        callback: suspend (status: Int) -> Unit,
        onError: suspend (String) -> Unit,
    ) {
        // The single status read is posted as an event named "getSdStatus" on
        // ConnectionManagerChannel.
        ConnectionManagerChannel.postEvent("getSdStatus") {
            // runCatching turns the IllegalStateException from onFailed into onError with its
            // message. An absent message becomes an empty string, and a null status reaches
            // callback as 0.
            runCatching { awaitSdStatus() }
                .fold(
                    onSuccess = { callback(it ?: 0) },
                    onFailure = { onError(it.message.orEmpty()) }
                )
        }
    }
}
