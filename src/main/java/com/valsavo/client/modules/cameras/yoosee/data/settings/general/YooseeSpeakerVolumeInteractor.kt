/*
 * Reads and sets a Yoosee camera's speaker volume through P2PHandler and local broadcasts.
 * getSpeakerVolume registers a receiver, asks the camera for its settings, and emits each volume
 * broadcast until the collector cancels. setSpeakerVolume only sends the new level. Its
 * confirmation broadcast makes any open getSpeakerVolume flow ask for the settings again, so that
 * collector sees the updated value. Camera credentials come from YooseeRepository, and the local
 * device address comes from YooseeLocalManager.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.settings.interactor.general.ISpeakerVolumeInteractor
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class YooseeSpeakerVolumeInteractor(private val localBroadcastManager: LocalBroadcastManager,
                                    private val yooseeLocalManager: YooseeLocalManager
) : ISpeakerVolumeInteractor {

    /**
     * Ignores naturalId, emits a single true and then completes.
     */
    override suspend fun speakerVolumeAvailable(naturalId: String): Flow<Boolean> = flow {
        emit(true)
    }

    /**
     * Ignores naturalId and always reports MAX_VOLUME.
     */
    override suspend fun getSpeakerMaxVolume(naturalId: String): Int {
        return MAX_VOLUME
    }

    override suspend fun getSpeakerVolume(naturalId: String, houseId: Int): Flow<Int> =
        callbackFlow {
            // If no camera matches, the flow is closed and completes without emitting, and no
            // receiver is ever registered.
            val entity = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: run {
                close()
                return@callbackFlow
            }
            // Falls back to 0 when the camera is not known locally or has no address, and that
            // value is passed to every getNpcSettings call in this flow.
            val addressBytes = yooseeLocalManager.getLocalDevice(entity.naturalId)?.addressBytes ?: 0

            val speakerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) return
                    // Only the two actions added to the filter below reach this receiver.
                    when (intent.action) {
                        // After a volume change, request the settings again so the new value is reported
                        "com.valsavo.client.RET_SET_VIDEO_VOLUME" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_VIDEO_VOLUME")
                            Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getNpcSettings ${entity.naturalId}")
                            P2PHandler.getInstance().getNpcSettings(
                                entity.naturalId,
                                P2PHandler.getInstance().EntryPassword(entity.password),
                                addressBytes
                            )
                        }
                        "com.valsavo.client.RET_GET_VIDEO_VOLUME" -> {
                            // A broadcast without a "value" extra is emitted as -1.
                            val data = intent.getIntExtra("value", -1)
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_VIDEO_VOLUME $data")
                            // trySend does not suspend inside the callback. If the channel is
                            // already closed, the value is dropped.
                            trySend(data)
                        }
                    }
                }
            }

            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.RET_SET_VIDEO_VOLUME")
            filter.addAction("com.valsavo.client.RET_GET_VIDEO_VOLUME")
            // The receiver is registered before the first request so that a fast reply is not
            // missed.
            localBroadcastManager.registerReceiver(speakerReceiver, filter)

            // A failure of the first request is swallowed, and the flow stays open waiting for
            // broadcasts.
            runCatching {
                Timber.tag("[Yoosee]")
                    .w("P2PHandler.getInstance().getNpcSettings ${entity.naturalId} $addressBytes")
                P2PHandler.getInstance().getNpcSettings(
                    entity.naturalId,
                    P2PHandler.getInstance().EntryPassword(entity.password),
                    addressBytes
                )
            }

            // Keeps the flow alive until the collector cancels, then unregisters the receiver so
            // it does not outlive the flow.
            awaitClose {
                localBroadcastManager.unregisterReceiver(speakerReceiver)
            }
        }

    /**
     * Returns without doing anything when the camera is unknown. Otherwise it only sends the
     * request and never waits for the confirmation broadcast.
     */
    override suspend fun setSpeakerVolume(naturalId: String, houseId: Int, volume: Int) {
        val entity =
            YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return
        Timber.tag("[Yoosee]")
            .w("P2PHandler.getInstance().setVideoVolume ${entity.naturalId} $volume")
        P2PHandler.getInstance().setVideoVolume(
            entity.naturalId,
            P2PHandler.getInstance().EntryPassword(entity.password),
            volume, 0
        )
    }

    companion object {
        /**
         * Reported as the maximum by getSpeakerMaxVolume. setSpeakerVolume does not check volume
         * against it.
         */
        private const val MAX_VOLUME = 9
    }
}
