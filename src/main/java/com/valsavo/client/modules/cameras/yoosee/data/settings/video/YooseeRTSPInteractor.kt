/*
 * Gives the settings layer a Yoosee camera's RTSP setting: it reads the setting as a flow fed by
 * local broadcasts, writes it through YooseeManager, and always reports RTSP as available.
 * isRTSPEnabled finds the camera in YooseeRepository, registers one receiver for the get and set
 * reply actions, and then asks P2PHandler for the status. Each get reply becomes one emitted
 * Boolean. A set reply sends a new status request, so an open flow emits again after a change. The
 * receiver stays registered until collection stops.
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
import com.valsavo.client.modules.cameras.settings.interactor.video.IRTSPInteractor
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class YooseeRTSPInteractor(
    private val localBroadcastManager: LocalBroadcastManager,
    private val yooseeLocalManager: YooseeLocalManager
) : IRTSPInteractor {

    /**
     * Streams the camera's RTSP state from local broadcasts; nothing is registered or requested
     * when no camera matches the id and house, and the flow completes empty.
     */
    override suspend fun isRTSPEnabled(naturalId: String, houseId: Int): Flow<Boolean> = callbackFlow {
        val entity: YooseeCamEntity? = YooseeRepository.getCameraByNaturalId(naturalId, houseId)
        if (entity == null) close()

        entity?.let { entity ->
            val device = yooseeLocalManager.getLocalDevice(entity.naturalId)
            // Falls back to 0 when no local device is known for this camera.
            val intIP = device?.addressBytes ?: 0

            val yooseeRTSPReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent ?: return

                    when (intent.action) {
                        "com.valsavo.client.RET_GET_RTSP_TYPE" -> {
                            val result = intent.getIntExtra("result", -1)
                            Timber.tag("[Yoosee]").d("Constants.P2P.RET_GET_RTSP_TYPE result: $result")
                            // Any result other than 0 counts as enabled: 0 gives false, 1 gives
                            // true, and a missing extra reads as -1, which also gives true.
                            trySend(intent.getIntExtra("result", -1) != 0)
                        }
                        "com.valsavo.client.RET_SET_RTSP_TYPE" -> {
                            val result = intent.getIntExtra("result", -1)
                            Timber.tag("[Yoosee]").d("Constants.P2P.RET_SET_RTSP_TYPE result: $result ${entity.naturalId}")

                            // Re-query the status after a change so the flow emits the new value
                            P2PHandler.getInstance().getRTSPStatus(
                                entity.naturalId,
                                P2PHandler.getInstance().EntryPassword(entity.password),
                                intIP
                            )
                        }
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.RET_GET_RTSP_TYPE")
            filter.addAction("com.valsavo.client.RET_SET_RTSP_TYPE")
            // The receiver is registered before the request is sent, so a reply that arrives at
            // once is not missed.
            localBroadcastManager.registerReceiver(yooseeRTSPReceiver, filter)
            try {
                Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getRTSPStatus ${entity.naturalId}")
                // Any exception from this request is swallowed, and the flow stays open and waits
                // for broadcasts.
                P2PHandler.getInstance().getRTSPStatus(
                    entity.naturalId,
                    P2PHandler.getInstance().EntryPassword(entity.password),
                    0
                )
            } catch (ignored: Throwable) {}

            // Suspends until the collector cancels, then unregisters the receiver so it does not
            // outlive the flow.
            awaitClose {
                localBroadcastManager.unregisterReceiver(yooseeRTSPReceiver)
            }
        }
    }

    /**
     * Returns true for every id, without looking up the camera.
     */
    override suspend fun rtspAvailable(naturalId: String): Boolean {
        return true
    }

    /**
     * Does nothing if the camera is not found. Otherwise enabled maps to 1 and disabled to 0 for
     * turnOnRtspForUser.
     */
    override suspend fun setRTSPEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.also { cam ->
            YooseeManager.turnOnRtspForUser(cam, if (enabled) 1 else 0)
        }
    }
}
