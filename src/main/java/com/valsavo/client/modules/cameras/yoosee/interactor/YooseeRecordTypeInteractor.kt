/*
 * Turns camera replies that arrive as local broadcasts into flows of integer recording settings.
 * Each getter opens a callbackFlow, registers a receiver for one action, asks
 * YooseeManager.getOtherSettings to query the camera, and keeps the receiver until the collector
 * stops. The receivers drop null intents and -1 values, and emit a value only when it differs from
 * the last one sent. setRecordType only forwards the value and waits for no reply.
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

class YooseeRecordTypeInteractor(
    private val localBroadcastManager: LocalBroadcastManager
) {

    fun getRecordType(camEntity: YooseeCamEntity): Flow<Int> = callbackFlow {

        // Starts at -1, a value the receiver never sends, so the first valid reply is always
        // emitted.
        var state = -1

        val spectatorsBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
                // For this action the value is read from the "type" extra, and a missing extra
                // gives -1.
                val type = intent.getIntExtra("type", -1)
                Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_RECORD_TYPE $type")
                if (type == -1) {
                    return
                }
                // Duplicate replies are suppressed, so replies 2, 2, 3 emit 2 and then 3.
                if (state != type) {
                    state = type
                    // trySend does not suspend, and its result is ignored, so a value that cannot
                    // be delivered is dropped.
                    trySend(state)
                }
            }
        }
        // The receiver is registered before the request below, so a fast reply is not missed.
        localBroadcastManager.registerReceiver(
            spectatorsBroadcastReceiver,
            IntentFilter().apply {
                addAction("com.valsavo.client.RET_GET_RECORD_TYPE")
            }
        )

        YooseeManager.getOtherSettings(camEntity)

        // Suspends until the collector cancels or the channel closes, then unregisters the
        // receiver.
        awaitClose { localBroadcastManager.unregisterReceiver(spectatorsBroadcastReceiver) }
    }

    fun getRemoteRecordType(camEntity: YooseeCamEntity): Flow<Int> = callbackFlow {

        var state = -1

        val spectatorsBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
                // Unlike getRecordType, this action carries its value in the "state" extra.
                val type = intent.getIntExtra("state", -1)
                Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_REMOTE_RECORD $type")
                if (type == -1) {
                    return
                }
                if (state != type) {
                    state = type
                    trySend(state)
                }
            }
        }
        localBroadcastManager.registerReceiver(
            spectatorsBroadcastReceiver,
            IntentFilter().apply {
                addAction("com.valsavo.client.RET_GET_REMOTE_RECORD")
            }
        )

        YooseeManager.getOtherSettings(camEntity)

        awaitClose { localBroadcastManager.unregisterReceiver(spectatorsBroadcastReceiver) }
    }

    /**
     * The new value is not confirmed here, and a collector of getRecordType sees it only if a
     * matching broadcast arrives.
     */
    fun setRecordType(camEntity: YooseeCamEntity, recordType: Int) {
        YooseeManager.setRecordType(camEntity, recordType)
    }
}
