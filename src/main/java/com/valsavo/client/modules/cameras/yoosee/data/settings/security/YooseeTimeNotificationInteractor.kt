/*
 * Reads and writes a Yoosee camera's buzzer setting, which serves as the time-notification value.
 * getTimeNotification finds the camera by natural id and house, registers a local broadcast
 * receiver, then requests the camera's other settings and emits each buzzerState it gets back. A
 * set-buzzer reply triggers a new settings request, so the collector also sees values changed by
 * setTimeNotification. setTimeNotification sends the value with P2PHandler.setBuzzer.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.security

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.settings.interactor.security.ITimeNotificationInteractor
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class YooseeTimeNotificationInteractor(private val localBroadcastManager: LocalBroadcastManager) :
    ITimeNotificationInteractor {

    override suspend fun getTimeNotification(naturalId: String, houseId: Int): Flow<Int> {
        val entity = YooseeRepository.getCameraByNaturalId(
            naturalId, houseId
        ) ?: return flow {  }
        return callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent?.let {
                        when (intent.action) {
                            "com.valsavo.client.RET_GET_BUZZER" -> {
                                Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_BUZZER")
                                // Emits -1 when the reply carries no buzzerState extra.
                                trySend(intent.getIntExtra("buzzerState", -1)).isSuccess
                            }
                            "com.valsavo.client.RET_SET_BUZZER" -> {
                                Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_BUZZER")
                                // Re-reads the settings after a write so the new value reaches the
                                // open flow through the get-buzzer branch.
                                YooseeManager.getOtherSettings(entity)
                            }
                        }
                    }
                }
            }
            val intentFilter = IntentFilter().apply {
                addAction("com.valsavo.client.RET_GET_BUZZER")
                addAction("com.valsavo.client.RET_SET_BUZZER")
            }
            // The receiver is registered before the request on the next line, so the reply cannot
            // arrive before anything is listening.
            localBroadcastManager.registerReceiver(receiver, intentFilter)
            YooseeManager.getOtherSettings(entity)
            // Keeps the flow open until the collector cancels, then unregisters the receiver.
            awaitClose { localBroadcastManager.unregisterReceiver(receiver) }
        }
    }

    override suspend fun setTimeNotification(naturalId: String, houseId: Int, value: Int) {
        val entity = YooseeRepository.getCameraByNaturalId(
            naturalId, houseId
        ) ?: return
        Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setBuzzer ${entity.naturalId} $value")
        P2PHandler.getInstance().setBuzzer(
            entity.naturalId,
            P2PHandler.getInstance().EntryPassword(entity.password),
            value,
            0
        )
    }

    override suspend fun timeNotificationAvailable(): Boolean {
        // Always available for this camera type.
        return true
    }
}
