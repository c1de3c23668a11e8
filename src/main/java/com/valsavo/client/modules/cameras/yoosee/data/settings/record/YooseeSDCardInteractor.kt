/*
 * Reports a camera's SD card state and formats the card, working through local broadcasts rather
 * than direct return values. Each public method looks up the camera, registers a receiver for the
 * relevant reply actions, sends a P2P request and returns a callbackFlow that emits SDCardState
 * values until the collector cancels it, which unregisters the receiver. Both flows write to one
 * shared state holder, and the receivers read its previous value to decide transitions. The card
 * id used for formatting is set only from a capacity reply, so getSDCardState must have received
 * one before formattingSDCard; otherwise the format request carries -1.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.settings.interactor.record.ISDCardStateInteractor
import com.valsavo.client.modules.cameras.settings.ui.record.state.SDCardState
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.strings.R

import kotlin.math.roundToInt

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow

import timber.log.Timber

class YooseeSDCardInteractor(
    private val localBroadcastManager: LocalBroadcastManager,
) : ISDCardStateInteractor {
    /**
     * Extra keys read from the broadcast intents sent for SD card capacity, format and
     * playback-file replies.
     */
    companion object {
        private const val SD_CARD_TOTAL_CAPACITY = "total_capacity"
        private const val SD_CARD_FREE_CAPACITY = "remain_capacity"
        private const val SD_CARD_STATE_KEY = "state"
        private const val RESULT_KEY = "result"
        private const val SD_CARD_ID_KEY = "SDcardID"
        /**
         * Default returned by getIntExtra when a key is absent, so a missing extra fails the
         * equality checks below.
         */
        private const val UNKNOWN = -1
    }

    /**
     * Shared by both flows so that a format reply can see whether formatting already started and a
     * playback reply can see a prior error or formatting state.
     */
    private val sdCardStateFlow: MutableStateFlow<SDCardState> = MutableStateFlow(SDCardState.Loading)
    /**
     * Assigned from every capacity reply, even when the card state is not 1, and read only by
     * setSdFormat.
     */
    private var sdCardId: Int = UNKNOWN
    /**
     * True only after a capacity reply with card state 1, and cleared once the playback check has
     * emitted its error, so that error is emitted at most once per capacity reply.
     */
    private var capacityKnown = false

    override suspend fun formattingSDCard(naturalId: String, houseId: Int): Flow<SDCardState> = callbackFlow {
        // With no matching camera the flow closes at once and completes without emitting anything.
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: run {
            close()
            return@callbackFlow
        }
        val sdReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
                when (intent.action) {
                    "com.valsavo.client.ACK_GET_SD_CARD_FORMAT" -> {
                        Timber.tag("[Yoosee]").i("onReceive Constants.P2P.ACK_GET_SD_CARD_FORMAT ")
                        val result = intent.getIntExtra(RESULT_KEY, UNKNOWN)
                        // Only the result 9997 is taken as acceptance and starts progress at 0
                        // percent; any other value, including a missing extra, becomes an error.
                        sdCardStateFlow.value = if (result != 9997) {
                            SDCardState.Error(R.string.common_error_key)
                        } else {
                            SDCardState.Formatting(0)
                        }
                        trySend(sdCardStateFlow.value)
                    }
                    "com.valsavo.client.RET_GET_SD_CARD_FORMAT" -> {
                        Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_GET_SD_CARD_FORMAT ")
                        // The format reply is handled in two steps: the first 80 while the state
                        // is already Formatting reports 100 and asks for capacity again, which
                        // only a receiver from getSDCardState handles; an 80 in any other state
                        // restarts at 0.
                        if (intent.getIntExtra(RESULT_KEY, UNKNOWN) != 80) {
                            sdCardStateFlow.value = SDCardState.Error(R.string.smartcamera_format_complete)
                            trySend(sdCardStateFlow.value)
                        } else if (sdCardStateFlow.value is SDCardState.Formatting) {
                            sdCardStateFlow.value = SDCardState.Formatting(100)
                            trySend(sdCardStateFlow.value)
                            YooseeManager.getSdCardCapacity(camera)
                        } else {
                            sdCardStateFlow.value = SDCardState.Formatting(0)
                            trySend(sdCardStateFlow.value)
                        }
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.ACK_GET_SD_CARD_FORMAT")
        filter.addAction("com.valsavo.client.RET_GET_SD_CARD_FORMAT")
        filter.addAction("com.valsavo.client.RET_GET_SD_CARD_CAPACITY")
        localBroadcastManager.registerReceiver(sdReceiver, filter)
        // Remote recording is switched off before the format request, and both calls go out after
        // the receiver is registered so early replies are not missed.
        Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setRemoteRecord ${camera.naturalId} RECORD_SWITCH_OFF")
        P2PHandler.getInstance().setRemoteRecord(
            camera.naturalId,
            P2PHandler.getInstance().EntryPassword(camera.password),
            0,
            0,
        )
        Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setSdFormat ${camera.naturalId} $sdCardId")
        P2PHandler.getInstance().setSdFormat(camera.naturalId, P2PHandler.getInstance().EntryPassword(camera.password), sdCardId, 0)
        // Keeps the flow open until the collector cancels, then unregisters the receiver so it
        // stops writing to the shared state.
        awaitClose { localBroadcastManager.unregisterReceiver(sdReceiver) }
    }

    override suspend fun getSDCardState(naturalId: String, houseId: Int): Flow<SDCardState> = callbackFlow {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: run {
            close()
            return@callbackFlow
        }
        val sdReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
                when (intent.action) {
                    "com.valsavo.client.ACK_GET_SD_CARD_CAPACITY" -> {
                        Timber.tag("[Yoosee]").i("onReceive Constants.P2P.ACK_GET_SD_CARD_CAPACITY ")
                    }
                    "com.valsavo.client.RET_GET_SD_CARD_CAPACITY" -> {
                        // Capacities default to -1 when absent, but they are only converted when
                        // the card state is 1.
                        val totalCapacity = intent.getIntExtra(SD_CARD_TOTAL_CAPACITY, UNKNOWN)
                        val freeCapacity = intent.getIntExtra(SD_CARD_FREE_CAPACITY, UNKNOWN)
                        val sdCardState = intent.getIntExtra(SD_CARD_STATE_KEY, UNKNOWN)
                        Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_GET_SD_CARD_CAPACITY $totalCapacity $freeCapacity $sdCardState")
                        // Stored before the state check, so a reply for a missing or unusable card
                        // still overwrites the id used by formatting.
                        sdCardId = intent.getIntExtra(SD_CARD_ID_KEY, UNKNOWN)
                        if (sdCardState == 1) {
                            // Divides by 1024 and rounds to two decimals, for example 30436
                            // becomes 29.72265625, then 2972 hundredths, then 29.72.
                            val totalCapacityInGB = (totalCapacity / 1024.0 * 100).roundToInt() / 100.0
                            val freeCapacityInGB = (freeCapacity / 1024.0 * 100).roundToInt() / 100.0
                            capacityKnown = true
                            sdCardStateFlow.value = SDCardState.Success(totalCapacityInGB, freeCapacityInGB)
                        } else {
                            capacityKnown = false
                            sdCardStateFlow.value = SDCardState.Error(R.string.smartcamera_record_alert)
                        }
                        trySend(sdCardStateFlow.value)
                    }
                    "com.valsavo.client.RET_GET_PLAYBACK_FILES" -> {
                        Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_GET_PLAYBACK_FILES ")
                        val fileCount = intent.getIntExtra("option1", 0)
                        // Triggers only when the capacity is known, the option1 extra equals 82
                        // and the current state is neither Error nor Formatting, so it cannot
                        // override a format in progress.
                        if (capacityKnown && fileCount == 82 && sdCardStateFlow.value !is SDCardState.Error && sdCardStateFlow.value !is SDCardState.Formatting) {
                            capacityKnown = false
                            sdCardStateFlow.value = SDCardState.Error(R.string.need_formatting)
                            trySend(sdCardStateFlow.value)
                        }
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.ACK_GET_SD_CARD_CAPACITY")
        filter.addAction("com.valsavo.client.RET_GET_SD_CARD_CAPACITY")
        filter.addAction("com.valsavo.client.RET_GET_PLAYBACK_FILES")
        localBroadcastManager.registerReceiver(sdReceiver, filter)
        // Requested only after registration, because the reply arrives as a broadcast that this
        // receiver must already be listening for.
        YooseeManager.getSdCardCapacity(camera)
        awaitClose { localBroadcastManager.unregisterReceiver(sdReceiver) }
    }
}
