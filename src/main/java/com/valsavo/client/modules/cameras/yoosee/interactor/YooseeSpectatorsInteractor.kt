/*
 * Streams the count carried by the P2P_MONITOR_NUMBER_CHANGE broadcast as a Flow of Int. It starts
 * by emitting 1 and then emits a new value only when a broadcast carries a different number. The
 * receiver is registered on collection and unregistered when the flow closes.
 */
package com.valsavo.client.modules.cameras.yoosee.interactor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class YooseeSpectatorsInteractor(
    private val localBroadcastManager: LocalBroadcastManager
) {

    fun getSpectators(): Flow<Int> {
        return callbackFlow {
            val scope = this
            // Holds the last emitted value, so the first broadcast of 1 emits nothing.
            var spectators = 1
            val spectatorsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) return
                    val number = intent.getIntExtra("number", -1)
                    Timber.tag("[Yoosee]").w("Constants.P2P.P2P_MONITOR_NUMBER_CHANGE $number")
                    // -1 is the getIntExtra default, so a broadcast without the number extra is
                    // ignored.
                    if (number == -1) return
                    if (spectators == number) return
                    spectators = number
                    scope.trySend(spectators)

                }
            }

            val intentFilter = IntentFilter()
            intentFilter.addAction("com.valsavo.client.P2P_MONITOR_NUMBER_CHANGE")
            localBroadcastManager.registerReceiver(spectatorsReceiver, intentFilter)
            // Collectors receive the starting value before any broadcast arrives.
            trySend(spectators)

            awaitClose {
                localBroadcastManager.unregisterReceiver(spectatorsReceiver)
            }
        }
    }
}
