/*
 * Builds a flow that reports whether a Bluetooth headset, a wired headset or neither is present,
 * judged from the audio manager's list of communication devices. On API 31 and up it registers a
 * device callback. The callback rebuilds the state and emits it whenever devices are added or
 * removed. An initial value is sent right after registration, and the callback is unregistered
 * when collection ends. Below API 31 it emits a single null and stays open.
 */
package com.valsavo.client.utils.audio

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import org.koin.core.component.KoinComponent
import timber.log.Timber

object AvailableDeviceProvider : KoinComponent {

    /**
     * The flow is cold, so each collector registers its own callback. trySend never suspends, so
     * the callbacks can call it; if the buffer is full, the value is dropped.
     */
    fun getAvailableDeviceProvider(am: AudioManager): Flow<HEADSET?> = callbackFlow {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val receiver = object : AudioDeviceCallback() {
                override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
                    Timber.d("onAudioDevicesAdded(): New devices detected")
                    // The added array is ignored and the whole device list is queried again. The
                    // checks run in priority order, so with both a BLE headset and a wired headset
                    // present the result is BLUETOOTH_HEADSET.
                    val (bluetoothEnabled, headsetAvailable) = getConnectedHeadsetFlags(am)
                    trySend(
                        when {
                            bluetoothEnabled -> HEADSET.BLUETOOTH_HEADSET
                            headsetAvailable -> HEADSET.WIRE_HEADSET
                            else -> HEADSET.SPEAKER
                        }
                    )
                }

                override fun onAudioDevicesRemoved(devices: Array<out AudioDeviceInfo>) {
                    Timber.d("onAudioDevicesAdded(): devices removed")
                    val (bluetoothEnabled, headsetAvailable) = getConnectedHeadsetFlags(am)
                    trySend(
                        when {
                            bluetoothEnabled -> HEADSET.BLUETOOTH_HEADSET
                            headsetAvailable -> HEADSET.WIRE_HEADSET
                            else -> HEADSET.SPEAKER
                        }
                    )
                }
            }
            // A null handler runs the callbacks on the main looper's thread.
            am.registerAudioDeviceCallback(receiver, null)

            // Sent directly so collectors get a state without waiting for a device change.
            val (bluetoothEnabled, headsetAvailable) = getConnectedHeadsetFlags(am)
            trySend(
                when {
                    bluetoothEnabled -> HEADSET.BLUETOOTH_HEADSET
                    headsetAvailable -> HEADSET.WIRE_HEADSET
                    else -> HEADSET.SPEAKER
                }
            )


            // Keeps the flow open until cancellation, then unregisters so the manager stops
            // calling into a closed channel.
            awaitClose {
                am.unregisterAudioDeviceCallback(receiver)
            }
        } else {
            // Device list is unavailable before API 31; other providers decide
            trySend(null)
            // callbackFlow requires awaitClose; returning without it ends the flow with an
            // IllegalStateException.
            awaitClose { }
        }
    }

    /**
     * Returns (bluetooth, wired) in that order. Any of the three Bluetooth types counts, including
     * a BLE speaker.
     */
    private fun getConnectedHeadsetFlags(am: AudioManager): Pair<Boolean, Boolean> {
        val bluetoothEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            am.availableCommunicationDevices.any { deviceInfo ->
                listOf(
                    AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                    AudioDeviceInfo.TYPE_BLE_HEADSET,
                    AudioDeviceInfo.TYPE_BLE_SPEAKER
                ).contains(deviceInfo.type)
            }
        } else {
            @Suppress("DEPRECATION")
            am.isBluetoothScoOn
        }

        // Only TYPE_WIRED_HEADSET matches; other wired device types give false.
        val headsetAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            am.availableCommunicationDevices.any { deviceInfo ->
                listOf(
                    AudioDeviceInfo.TYPE_WIRED_HEADSET
                ).contains(deviceInfo.type)
            }
        } else {
            @Suppress("DEPRECATION")
            am.isWiredHeadsetOn
        }
        return Pair(bluetoothEnabled, headsetAvailable)
    }
}
