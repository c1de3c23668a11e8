/*
 * Exposes a camera's buzzer alarm and remote defence as Boolean flows, and lets callers switch the
 * buzzer. Each read method looks the camera up, registers a local broadcast receiver, then sends a
 * request through YooseeManager. Replies arrive as local broadcasts and are mapped to true or
 * false. Writes go straight to P2PHandler.setBuzzer. A set-buzzer reply makes any open alarm flow
 * request the settings again, so that flow re-emits the current state.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.security

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmInteractor
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Each open flow holds its own receiver on the shared localBroadcastManager, so several collectors
 * can listen at once.
 */
class YooseeAlarmInteractor(
    private val localBroadcastManager: LocalBroadcastManager
) : IAlarmInteractor {

    // Defence states that are not forwarded to the flow
    private val ignoredStates = listOf(-1, 2, 4)

    /**
     * Always true; no camera lookup is made.
     */
    override suspend fun alarmAvailable(naturalId: String) = true

    override suspend fun isAlarmEnabled(
        naturalId: String,
        houseId: Int
    ): Flow<Boolean> {
        // An unknown camera yields a flow that completes without emitting anything.
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return flow { }
        return callbackFlow {
            val alarmReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) {
                        return
                    }
                    when (intent.action) {
                        "com.valsavo.client.RET_GET_BUZZER" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_BUZZER")
                            val buzzerState = intent.getIntExtra("buzzerState", -1)
                            // Only 1, 2 and 3 map to true. A missing extra falls back to -1 and
                            // gives false.
                            trySend(buzzerState in 1 until 4)
                        }
                        "com.valsavo.client.RET_SET_BUZZER" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_BUZZER")
                            // A set-buzzer reply does not carry the buzzer state here, so the
                            // settings are fetched again and the answer comes back as
                            // RET_GET_BUZZER.
                            YooseeManager.getOtherSettings(camera)
                        }
                    }
                }
            }
            val cameraFilter = IntentFilter().apply {
                addAction("com.valsavo.client.RET_GET_BUZZER")
                addAction("com.valsavo.client.RET_SET_BUZZER")
            }
            // The receiver is registered before the request is sent, so a reply cannot arrive
            // while no receiver is in place.
            localBroadcastManager.registerReceiver(alarmReceiver, cameraFilter)
            YooseeManager.getOtherSettings(camera)

            // Keeps the flow open until the collector cancels, then removes the receiver.
            awaitClose {
                localBroadcastManager.unregisterReceiver(alarmReceiver)
            }
        }
    }

    override suspend fun isSecurityEnabled(
        naturalId: String,
        houseId: Int
    ): Flow<Boolean> {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return flow { }
        return callbackFlow {
            val defenceReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) {
                        return
                    }
                    when (intent.action) {
                        "com.valsavo.client.RET_GET_REMOTE_DEFENCE" -> {
                            val state = intent.getIntExtra("state", -1)
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_REMOTE_DEFENCE $state")
                            // A missing extra also reads as -1 and is dropped here, so nothing is
                            // emitted for it.
                            if (ignoredStates.contains(state)) {
                                return
                            }
                            // Any state outside the ignored list other than 1, such as 0 or 3,
                            // emits false.
                            trySend(state == 1)
                        }
                    }
                }
            }
            val cameraFilter = IntentFilter().apply {
                addAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE")
            }
            localBroadcastManager.registerReceiver(defenceReceiver, cameraFilter)
            YooseeManager.getDefenceState(camera)
            awaitClose {
                localBroadcastManager.unregisterReceiver(defenceReceiver)
            }
        }
    }

    override suspend fun setAlarmEnabled(
        naturalId: String,
        houseId: Int,
        enabled: Boolean
    ) {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return
        // For example, enabled = false sends 0 to setBuzzer. Nothing is returned here; an open
        // isAlarmEnabled flow picks up the change through the RET_SET_BUZZER broadcast.
        val alarmState = if (enabled) 1 else 0

        Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setBuzzer ${camera.naturalId} $alarmState")
        P2PHandler.getInstance().setBuzzer(
            camera.naturalId,
            P2PHandler.getInstance().EntryPassword(camera.password),
            alarmState,
            0
        )
    }
}
