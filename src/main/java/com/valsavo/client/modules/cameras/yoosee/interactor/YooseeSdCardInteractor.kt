/*
 * Turns a Yoosee camera's SD card capacity reply, delivered as a local broadcast, into a Flow of
 * booleans. Collecting the flow registers the receiver before asking YooseeManager for the
 * capacity, so the reply cannot arrive before anything is listening.
 */
package com.valsavo.client.modules.cameras.yoosee.interactor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class YooseeSdCardInteractor(
    private val broadcastManager: LocalBroadcastManager
) {

    fun getSdCardState(camEntity: YooseeCamEntity): Flow<Boolean> = callbackFlow {

        // Starts at false, so a first reply that means "no card" emits nothing; only a change to
        // true is emitted first.
        var lastState = false
        val sdCardReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    // A missing extra defaults to -1, which maps to false like any value other
                    // than 1.
                    val sdCardCapacityReceived = intent.getIntExtra(
                        "state", -1
                    ) == 1
                    Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_SD_CARD_CAPACITY " + sdCardCapacityReceived)
                    // Only emit when the state actually changes
                    if (sdCardCapacityReceived != lastState) {
                        lastState = sdCardCapacityReceived
                        // trySend does not suspend, which lets it run inside the synchronous
                        // onReceive callback.
                        trySend(sdCardCapacityReceived)
                    }
                }
            }
        }

        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.RET_GET_SD_CARD_CAPACITY")
        broadcastManager.registerReceiver(sdCardReceiver, filter)
        YooseeManager.getSdCardCapacity(camEntity)

        awaitClose {
            // Runs when the collector cancels or the channel closes, so the receiver lives only as
            // long as the collection does.
            broadcastManager.unregisterReceiver(sdCardReceiver)
        }
    }
}
