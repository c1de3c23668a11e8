/*
 * Reads and writes a camera's image-reverse setting over the P2P layer. Both methods first look
 * the camera up by natural id and house id; an unknown camera yields an empty flow or does
 * nothing. Reading returns a callback flow that registers a local broadcast receiver, sends a
 * settings request and emits one boolean per reply until the collector cancels, which unregisters
 * the receiver. Writing turns the boolean into 0 or 1 and hands it to YooseeManager.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoRotationInteractor
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class YooseeVideoRotationInteractor(
    private val localBroadcastManager: LocalBroadcastManager,
    private val yooseeLocalManager: YooseeLocalManager
) : IVideoRotationInteractor {

    override suspend fun getVideoRotationEnabled(naturalId: String, houseId: Int): Flow<Boolean> {
        val entity = YooseeRepository.getCameraByNaturalId(naturalId, houseId)
            ?: return flow { }
        return callbackFlow {
            val device = yooseeLocalManager.getLocalDevice(entity.naturalId)
            // With no local device, address 0 is sent with the request.
            val addId = device?.addressBytes ?: 0
            val videoReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) return
                    when (intent.action) {
                        "com.valsavo.client.RET_GET_IMAGE_REVERSE" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_IMAGE_REVERSE")
                            val type = intent.getIntExtra("type", -1)
                            // RV-3414 and RV-3416 report the image-reverse value inverted
                            val value = if (entity.model == "RV-3414" || entity.model == "RV-3416") {
                                // For example, type 1 emits true on these models, while elsewhere
                                // type 0 emits true; a missing extra (-1) emits false on every
                                // model.
                                type == 1
                            } else {
                                type == 0
                            }
                            // trySend does not suspend inside onReceive; a value that cannot be
                            // sent is dropped.
                            trySend(value)
                        }

                        "com.valsavo.client.ACK_VRET_SET_IMAGEREVERSE" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.ACK_VRET_SET_IMAGEREVERSE")
                            val type = intent.getIntExtra("result", -1)
                            // A set acknowledgement whose result is 9997 makes YooseeManager
                            // request the other settings again.
                            if (type == 9997)
                                YooseeManager.getOtherSettings(entity)
                        }
                    }
                }
            }
            val intentFilter = IntentFilter().apply {
                addAction("com.valsavo.client.RET_GET_IMAGE_REVERSE")
                addAction("com.valsavo.client.ACK_VRET_SET_IMAGEREVERSE")
            }
            // The receiver is registered before the request is sent, so a fast reply is not
            // missed.
            localBroadcastManager.registerReceiver(videoReceiver, intentFilter)
            // runCatching swallows any failure of the request, leaving the flow open with nothing
            // emitted.
            runCatching {
                Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getNpcSettings ${entity.naturalId} $addId")
                P2PHandler.getInstance().getNpcSettings(
                    entity.naturalId,
                    P2PHandler.getInstance().EntryPassword(entity.password),
                    addId
                )
            }
            // Keeps the flow open until the collector cancels, then unregisters the receiver.
            awaitClose {
                localBroadcastManager.unregisterReceiver(videoReceiver)
            }
        }
    }

    override suspend fun setVideoRotationEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        val entity = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return
        // RV-3414 and RV-3416 use the inverted image-reverse value
        val switchState = if (entity.model == "RV-3414" || entity.model == "RV-3416") {
            !enabled
        } else {
            enabled
        }
        // For example, enabled true sends 0 on most models but 1 on RV-3414 or RV-3416.
        YooseeManager.setImageReverse(entity, if (switchState) 0 else 1)
    }
}
