/*
 * Bridges a camera's motion-detection settings to the app: reads are cold flows fed by local
 * broadcasts, and writes are direct calls on YooseeManager. Each read flow registers a receiver
 * for one get/set action pair and only then asks the camera for its settings. A "get" reply is
 * mapped and emitted. A "set" reply triggers a fresh read, so the flow also reports changes the
 * camera acknowledges. If the camera cannot be found, reads return an empty flow and writes do
 * nothing.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.security

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.settings.interactor.security.IMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class YooseeMotionPirSensorInteractor(private val localBroadcastManager: LocalBroadcastManager) : IMotionPirSensorInteractor {
    override suspend fun getMotionSensitivity(naturalId: String, houseId: Int): Flow<Int> {
        // With no matching camera, the returned flow completes at once without emitting, so a
        // collector receives no value.
        val cam = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return flow { }
        return callbackFlow {
            val listener = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        "com.valsavo.client.RET_GET_MOTION_SENS" -> {
                            // The camera reports sensitivity inverted; bring it to 0..6 and map to the app's levels 0..2
                            var value = 6 - intent.getIntExtra("value", 6)
                            // The clamp covers odd replies: a missing extra defaults to 6 and
                            // becomes 0, and a raw 8 would give -2, which becomes 0.
                            value = value.coerceAtLeast(0).coerceAtMost(6)
                            Timber.tag("[Yoosee]")
                                    .w("Constants.P2P.RET_GET_MOTION_SENS $value")
                            // Worked examples: raw 1 becomes 5 and maps to level 2, raw 4 becomes
                            // 2 and maps to level 1, and raw 6 becomes 0 and maps to level 0.
                            value = when (value) {
                                2, 3, 4 -> 1
                                5, 6 -> 2
                                else -> 0
                            }
                            // trySend does not suspend inside the receiver callback, and its
                            // result is ignored.
                            trySend(value)
                        }
                        "com.valsavo.client.RET_SET_MOTION_SENS" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_MOTION_SENS")
                            // A set acknowledgment carries no value here, so the settings are
                            // re-requested and the resulting get reply emits the new level.
                            YooseeManager.getOtherSettings(cam)
                        }
                        else -> Unit
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.RET_GET_MOTION_SENS")
            filter.addAction("com.valsavo.client.RET_SET_MOTION_SENS")
            // The receiver is registered before the request on the next line so that a fast reply
            // cannot arrive unheard.
            localBroadcastManager.registerReceiver(listener, filter)
            YooseeManager.getOtherSettings(cam)
            // The flow stays open until the collector cancels, and the receiver is removed only at
            // that point.
            awaitClose {
                localBroadcastManager.unregisterReceiver(listener)
            }
        }
    }

    override suspend fun isMotionSensorEnabled(naturalId: String, houseId: Int): Flow<Boolean> {
        val cam = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return flow { }
        return callbackFlow {
            val listener = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        "com.valsavo.client.RET_GET_MOTION" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_MOTION")
                            // A missing extra defaults to -1, so only an explicit 1 counts as
                            // enabled.
                            trySend(intent.getIntExtra("motionState", -1) == 1)
                        }
                        "com.valsavo.client.RET_SET_MOTION" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_MOTION")
                            YooseeManager.getOtherSettings(cam)
                        }
                        else -> Unit
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.RET_GET_MOTION")
            filter.addAction("com.valsavo.client.RET_SET_MOTION")
            localBroadcastManager.registerReceiver(listener, filter)
            YooseeManager.getOtherSettings(cam)
            awaitClose {
                localBroadcastManager.unregisterReceiver(listener)
            }
        }
    }

    override suspend fun setMotionSensitivity(naturalId: String, houseId: Int, value: Int) {
        val cam = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return
        // App level to camera protocol value
        val yooseeValue = when (value) {
            0 -> 5
            1 -> 3
            2 -> 1
            else -> 0
        }
        YooseeManager.setMotionSensetivity(cam, yooseeValue)
    }

    override suspend fun setMotionSensorEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        val cam = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return
        // Sent as 1 or 0, matching the read side's check for motionState equal to 1.
        YooseeManager.enableMotionSenser(cam, if (enabled) 1 else 0)
    }
}
