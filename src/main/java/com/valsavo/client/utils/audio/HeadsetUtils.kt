/*
 * Provides headset detection on top of an AudioManager and a BluetoothManager injected by Koin.
 * One method checks synchronously whether the Bluetooth headset profile is connected. The other
 * merges three provider flows into a single stream of HEADSET values, where the device-list
 * provider takes precedence whenever it reports a value.
 */
package com.valsavo.client.utils.audio

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object HeadsetUtils : KoinComponent {

    private val audioManager: AudioManager by inject()
    private val bluetoothManager: BluetoothManager by inject()
    /**
     * Read again on every access; it is null on hardware without Bluetooth.
     */
    private val bluetoothAdapter: BluetoothAdapter?
        get() = bluetoothManager.adapter

    /**
     * On API 31 and up the profile query needs BLUETOOTH_CONNECT, so a denied permission reports
     * false instead of calling the adapter.
     */
    fun isBluetoothHeadsetConnected1(ctx: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_DENIED
        ) {
            return false
        }
        return (bluetoothAdapter != null
                && bluetoothAdapter!!.isEnabled
                && bluetoothAdapter!!.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED)
    }

    /**
     * combine emits only after all three flows have produced a value, then again on any change. On
     * API 31 and up the device provider always sends a non-null value, so it decides the result.
     * Below that it sends null, and the two state providers decide.
     */
    fun subscribeHeadsets(context: Context): Flow<HEADSET> =
        combine(
            HeadsetStateProvider.getHeadsetStateProvider(audioManager, context),
            BluetoothHeadsetStateProvider.getHeadsetStateProvider(context),
            AvailableDeviceProvider.getAvailableDeviceProvider(audioManager)
        ) { headsetState: Boolean, btHeadsetState: Boolean, availableDevices: HEADSET? ->
            when {
                availableDevices != null -> {
                    availableDevices
                }

                // Bluetooth is checked before wired, so if both are true the result is
                // BLUETOOTH_HEADSET.
                btHeadsetState -> {
                    HEADSET.BLUETOOTH_HEADSET
                }

                headsetState -> {
                    HEADSET.WIRE_HEADSET
                }

                else -> {
                    HEADSET.SPEAKER
                }
            }
        }
}
