/*
 * Reads and changes a Yoosee camera's time zone index through local broadcasts. getTimeZoneIndex
 * registers a receiver and then asks the camera for its other settings. Each reply's "state" value
 * is sent into the returned flow until collection stops. setTimeZone sends a new value and then
 * asks for a fresh read, which reaches any open flow.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.settings.interactor.general.ITimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class YooseeTimeZoneChangingInteractor(
    private val localBroadcastManager: LocalBroadcastManager
) : ITimeZoneChangingInteractor {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun getTimeZoneIndex(naturalId: String, houseId: Int): Flow<Int> {
        // With no matching camera the flow completes at once and emits nothing.
        val camEntity = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return flow {  }
        return callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) return
                    when (intent.action) {
                        "com.valsavo.client.RET_GET_TIME_ZONE" -> {
                            // A reply without a "state" extra is emitted as -1.
                            val value = intent.getIntExtra("state", -1)
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_TIME_ZONE $value")

                            trySend(value).isSuccess
                        }
                        "com.valsavo.client.ACK_RET_SET_TIME_ZONE" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.ACK_RET_SET_TIME_ZONE")

                            // Acknowledging a set triggers a fresh read, so the new index arrives
                            // as a RET_GET_TIME_ZONE broadcast on this same flow.
                            YooseeManager.getOtherSettings(camEntity)
                        }
                    }
                }
            }

            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.RET_GET_TIME_ZONE")
            filter.addAction("com.valsavo.client.ACK_RET_SET_TIME_ZONE")
            // The receiver is registered before the request below, so an early reply is still
            // caught.
            localBroadcastManager.registerReceiver(receiver, filter)

            YooseeManager.getOtherSettings(camEntity)

            // Unregistering when collection ends keeps the receiver from outliving the flow.
            awaitClose {
                localBroadcastManager.unregisterReceiver(receiver)
            }
        }
    }

    override suspend fun setTimeZone(naturalId: String, houseId: Int, timeZone: Int) {
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let {
            YooseeManager.setTimeZone(it, timeZone)
            // The follow-up read lets collectors of getTimeZoneIndex see the updated index.
            YooseeManager.getOtherSettings(it)
        }
    }

    override suspend fun timeZoneAvailable(): Boolean {
        return true
    }
}
