/*
 * Opens the sensor-adding screen for DeviceType.Rf868FloodSensor when the holder reports an
 * available RF868 master device, and otherwise asks the holder to show its unavailable tile. The
 * check runs in a coroutine on applicationScope, and each UI step switches to Dispatchers.Main.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.toInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceHolderRs3225Action(private val holder: DeviceHolder) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            // With no activity held, the coroutine ends and nothing is shown.
            val activity = holder.activity ?: return@launch
            val masterDeviceType = DeviceType.Rf868FloodSensor.is868Device().toInt()

            if (holder.isAvailableRf868MasterDevice()) {
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorActivity.newIntent(
                            activity,
                            3,
                            DeviceType.Rf868FloodSensor.toString(),
                            masterDeviceType
                        )
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The holder's activity must be an AppCompatActivity here, or the cast throws.
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
            }
        }
    }
}
