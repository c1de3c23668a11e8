/*
 * Implements a no-argument function object for adding an Rf868TempHumiditySensor. When invoked, it
 * launches a coroutine in applicationScope that asks the holder whether an Rf868 master device is
 * available, then switches to Dispatchers.Main to either start AddSensorActivity or show the
 * unavailable tile.
 */
package com.valsavo.client.base.devices

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.toInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AddRf868MasterSensorAction(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            // With no activity attached to the holder, the coroutine ends and nothing is shown.
            val activity = holder.activity ?: return@launch
            // The toInt of is868Device() is used both as the intent argument and as the tile type.
            val masterDeviceType = DeviceType.Rf868TempHumiditySensor.is868Device().toInt()
            if (holder.isAvailableRf868MasterDevice()) {
                withContext(Dispatchers.Main) {
                    val intent = AddSensorActivity.newIntent(
                        activity,
                        3,
                        DeviceType.Rf868TempHumiditySensor.toString(),
                        masterDeviceType
                    )
                    // The intent built by newIntent is copied into a new Intent before it is
                    // started.
                    activity.startActivity(Intent(intent))
                }
            } else {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
            }
        }
    }
}
