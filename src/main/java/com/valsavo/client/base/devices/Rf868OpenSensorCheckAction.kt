/*
 * Launches a coroutine on applicationScope that, if the holder has an activity and an Rf868 master
 * device is available, opens AddSensorActivity for the Rf868 open sensor on the main thread;
 * otherwise it shows the unavailable tile.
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

internal class Rf868OpenSensorCheckAction(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            // A missing activity ends the coroutine with no feedback.
            val activity = holder.activity ?: return@launch

            val masterDeviceType = DeviceType.Rf868OpenSensor.is868Device().toInt()
            when {
                holder.isAvailableRf868MasterDevice() -> withContext(Dispatchers.Main) {
                    // The fixed 3 fills the slot where the Wi-Fi action passes
                    // holder.getControlDeviceType(), and the sensor type goes in as its
                    // toString().
                    activity.startActivity(
                        AddSensorActivity.newIntent(
                            activity,
                            3,
                            DeviceType.Rf868OpenSensor.toString(),
                            masterDeviceType,
                        )
                    )
                }
                else -> withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
            }
        }
    }
}
