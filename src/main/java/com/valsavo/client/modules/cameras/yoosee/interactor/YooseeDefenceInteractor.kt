/*
 * Turns a camera's remote defence (arm) status into a Flow of booleans fed by local broadcasts.
 * getDefenceState registers a receiver first and only then asks YooseeManager for the state, so a
 * reply that arrives after the request already has a listener. Only replies whose contactId
 * matches the camera's naturalId are used, and a value is sent only when it differs from the last
 * one sent. setDefence passes the request straight to YooseeManager.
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

class YooseeDefenceInteractor(
    private val localBroadcastManager: LocalBroadcastManager
) {
    // states that do not report a defence value
    private val ignoredStates = listOf(-1, 2, 4)

    fun getDefenceState(camEntity: YooseeCamEntity): Flow<Boolean> = callbackFlow {
        // This starts empty, so the first reply is always emitted, whether it means on or off.
        var _state: Boolean? = null
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Every camera's reply uses the same action, so a missing intent or another
                // camera's contactId is dropped here.
                if (intent == null || intent.getStringExtra("contactId") != camEntity.naturalId) {
                    return
                }
                // A missing extra yields -1, which the ignored list then discards.
                val yooseeState = intent.getIntExtra("state", -1)
                if (ignoredStates.contains(yooseeState)) {
                    return
                }
                // Only 1 means armed; any other reported value, such as 0, becomes false.
                val state = yooseeState == 1
                Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_REMOTE_DEFENCE $state")
                // Repeated identical replies collapse: 1 followed by 1 emits true once.
                if (state != _state) {
                    _state = state
                    trySend(state)
                }
            }
        }

        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE")
        localBroadcastManager.registerReceiver(receiver, filter)

        YooseeManager.getDefenceState(camEntity)

        // Runs when the collector cancels; each collection registers its own receiver and removes
        // it here.
        awaitClose {
            localBroadcastManager.unregisterReceiver(receiver)
        }
    }

    fun setDefence(camEntity: YooseeCamEntity, isEnabled: Boolean) {
        YooseeManager.setDefence(camEntity, isEnabled)
    }
}
