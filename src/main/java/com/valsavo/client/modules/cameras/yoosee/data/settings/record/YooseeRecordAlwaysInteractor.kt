/*
 * Reads and changes whether a Yoosee camera records all the time, by sending P2PHandler commands
 * and listening for the camera's replies as local broadcasts. isRecordAlwaysEnabled looks up the
 * camera, registers one receiver for four reply actions and then asks YooseeManager for the
 * camera's settings. Record-type replies and remote-record replies combine through the
 * recordAlwaysActive field to produce the emitted value. setRecordAlwaysEnabled only sends
 * commands; their set-replies reach a receiver only while a flow from isRecordAlwaysEnabled is
 * being collected, and that receiver then queries the settings again so the flow picks up the
 * change.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

/**
 * Interactor for Record always settings of Yoosee cameras
 */
class YooseeRecordAlwaysInteractor(private val localBroadcastManager: LocalBroadcastManager) : IRecordAlwaysInteractor {

    /**
     * Set by the record-type reply and read by the later remote-record reply. It lives on the
     * instance, so all flows collected from this interactor share it. It starts false, so a
     * remote-record reply that comes before any record-type reply emits nothing.
     */
    private var recordAlwaysActive = false

    override suspend fun isRecordAlwaysEnabled(naturalId: String, houseId: Int): Flow<Boolean> = callbackFlow {
        // For an unknown camera the flow closes without emitting and no receiver is registered.
        val entity = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: run {
            close()
            return@callbackFlow
        }
        /*
         * Enabling the 'Always' option is done in two steps:
         * 1. P2PHandler.setRecordType (0)
         * 2. P2PHandler.setRemoteRecord (1 - enable, 0 - disable)
         */
        val recordAlwaysReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                when (intent.action) {
                    "com.valsavo.client.RET_SET_RECORD_TYPE" -> {
                        val result = intent.getIntExtra(RESULT_KEY, UNKNOWN)
                        Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_SET_RECORD_TYPE $result")
                        // Only 0 counts as success and leads to a fresh settings query; any other
                        // value, including a missing extra read as -1, is only logged.
                        if (result == 0) {
                            Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_SET_RECORD_TYPE SETTING_SUCCESS")
                            YooseeManager.getOtherSettings(entity)
                        } else {
                            Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_SET_RECORD_TYPE !!!SETTING_ERROR")
                        }
                    }
                    "com.valsavo.client.RET_SET_REMOTE_RECORD" -> {
                        Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_SET_REMOTE_RECORD")
                        // Only a reply without a result extra leads to a fresh settings query; a
                        // reply that has one does nothing more after the log line.
                        if (!intent.hasExtra(RESULT_KEY)) {
                            YooseeManager.getOtherSettings(entity)
                        }
                    }
                    "com.valsavo.client.RET_GET_RECORD_TYPE" -> {
                        val type = intent.getIntExtra(RECORD_TYPE_KEY, UNKNOWN)
                        Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_GET_RECORD_TYPE type $type")
                        // Type 0 emits nothing yet and only lets the remote-record reply decide
                        // the value; types 1 and 2 emit false at once; any other type, including a
                        // missing extra read as -1, changes neither the flag nor the flow.
                        when (type) {
                            0 -> {
                                recordAlwaysActive = true
                            }
                            1, 2 -> {
                                recordAlwaysActive = false
                                trySend(false)
                            }
                        }
                    }
                    "com.valsavo.client.RET_GET_REMOTE_RECORD" -> {
                        val state = intent.getIntExtra(REMOTE_RECORD_STATE_KEY, UNKNOWN)
                        Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_GET_REMOTE_RECORD $state")
                        // The remote record state is only reported while the record type is 0
                        if (recordAlwaysActive) {
                            // State 1 emits true; 0, or a missing extra read as -1, emits false.
                            // trySend does not suspend inside the receiver callback.
                            trySend(state == 1)
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter().apply {
            addAction("com.valsavo.client.RET_SET_RECORD_TYPE")
            addAction("com.valsavo.client.RET_GET_RECORD_TYPE")
            addAction("com.valsavo.client.RET_SET_REMOTE_RECORD")
            addAction("com.valsavo.client.RET_GET_REMOTE_RECORD")
        }
        // The receiver is registered before the settings query on the next line, so replies to
        // that query are not lost.
        localBroadcastManager.registerReceiver(recordAlwaysReceiver, intentFilter)
        YooseeManager.getOtherSettings(entity)
        // Keeps the flow open until the collector cancels, then unregisters the receiver so it
        // stops using entity and the channel.
        awaitClose { localBroadcastManager.unregisterReceiver(recordAlwaysReceiver) }
    }

    /**
     * Always sends record type 0 first and then the remote-record flag, in that order, even when
     * disabling. If the camera is not found, nothing is sent. Nothing here waits for or checks the
     * camera's replies.
     */
    override suspend fun setRecordAlwaysEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { entity ->
            Timber.tag("[Yoosee]")
                .w("P2PHandler.getInstance().setRecordType ${entity.naturalId} 0")
            P2PHandler.getInstance()
                .setRecordType(
                    entity.naturalId,
                    P2PHandler.getInstance().EntryPassword(entity.password),
                    0,
                    0
                )
            Timber.tag("[Yoosee]")
                .w("P2PHandler.getInstance().setRemoteRecord ${entity.naturalId} ${if (enabled) 1 else 0}")
            P2PHandler.getInstance()
                .setRemoteRecord(
                    entity.naturalId,
                    P2PHandler.getInstance().EntryPassword(entity.password),
                    if (enabled) 1 else 0,
                    0
                )
        }
    }

    companion object {
        private const val UNKNOWN = -1
        private const val RESULT_KEY = "result"
        private const val RECORD_TYPE_KEY = "type"
        const val REMOTE_RECORD_STATE_KEY = "state"
    }
}
