/*
 * Starts the add-device flow for a flood sensor when invoked as a no-argument function, running it
 * in a coroutine on applicationScope. It first checks the holder's master devices and shows the
 * unavailable tile if that check fails. For control type 2 it also runs a dialog check. Otherwise
 * it opens AddSensorActivity on the main thread.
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

class FloodSensorAddAction(
    val holder: DeviceHolder
) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            // With no activity on the holder, the coroutine ends silently and nothing is shown.
            val activity = holder.activity ?: return@launch
            // Computed once so that the unavailable tile and AddSensorActivity get the same value.
            val masterDeviceType =
                DeviceType.FloodSensor.is868Device().toInt()
            // show the unavailable tile and stop if the check fails
            if (!holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                withContext(Dispatchers.Main) {
                    // The cast throws ClassCastException if the holder's activity is not an
                    // AppCompatActivity.
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
                return@launch
            }

            val controlDeviceType = holder.getControlDeviceType()
            // Only control type 2 gets the extra check, and a true result from
            // hasDialogCCConnectUnavailable ends the flow before any screen opens.
            if (controlDeviceType == 2) {
                val isCCUnavailable = holder.hasDialogCCConnectUnavailable(activity)
                if (isCCUnavailable) return@launch
            }

            withContext(Dispatchers.Main) {
                activity.startActivity(
                    AddSensorActivity.newIntent(
                        activity,
                        controlDeviceType,
                        DeviceType.FloodSensor.toString(),
                        masterDeviceType
                    )
                )
            }
        }
    }
}
