package com.valsavo.client.utils.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object HeadsetStateProvider {

    /**
     * Whether a wired headset is plugged in: the current state first, then every plug change.
     */
    fun getHeadsetStateProvider(am: AudioManager, context: Context): Flow<Boolean> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // "state" is 1 when plugged, 0 when unplugged.
                trySend(intent.getIntExtra("state", 0) == 1)
            }
        }
        context.registerReceiver(receiver, IntentFilter(AudioManager.ACTION_HEADSET_PLUG))

        @Suppress("DEPRECATION")
        trySend(am.isWiredHeadsetOn)

        awaitClose {
            context.unregisterReceiver(receiver)
        }
    }
}
