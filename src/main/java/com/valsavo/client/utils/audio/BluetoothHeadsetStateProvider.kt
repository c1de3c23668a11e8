/*
 * Turns Bluetooth headset connection into a flow of booleans: each collection registers its own
 * receiver for headset-profile connection broadcasts and first sends the current state from
 * HeadsetUtils.isBluetoothHeadsetConnected1. After that it sends true or false for each broadcast,
 * and it unregisters the receiver when collection ends.
 */
package com.valsavo.client.utils.audio

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object BluetoothHeadsetStateProvider {

    /**
     * Whether a Bluetooth headset is connected: the current state first, then every connection
     * change of the headset profile.
     */
    fun getHeadsetStateProvider(context: Context): Flow<Boolean> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without the state extra counts as disconnected, and any state other
                // than connected, such as connecting, sends false.
                trySend(
                    intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) ==
                        BluetoothProfile.STATE_CONNECTED
                )
            }
        }
        context.registerReceiver(receiver, IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED))

        // The receiver is registered before this read, so a change that follows the read still
        // reaches the flow.
        trySend(HeadsetUtils.isBluetoothHeadsetConnected1(context))

        awaitClose {
            context.unregisterReceiver(receiver)
        }
    }
}
