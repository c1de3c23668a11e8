/*
 * Works like the plain flood sensor action, but for FloodSensorPlus. When invoked, a coroutine on
 * applicationScope reads the holder's activity and checks the master devices. If that check fails,
 * it shows the unavailable tile on the main thread. If it passes, and the dialog check for control
 * type 2 does not stop it, it opens AddSensorActivity.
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

class FloodSensorPlusAddAction(
    val holder: DeviceHolder
) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            // If the holder has no activity, the coroutine returns before any check or UI work.
            val activity = holder.activity ?: return@launch
            val masterDeviceType =
                DeviceType.FloodSensorPlus.is868Device().toInt()
            // show the unavailable tile and stop if the check fails
            if (!holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                // Tile display is switched to Dispatchers.Main, and the flow returns straight
                // after so the add screen never opens.
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
                return@launch
            }

            val controlDeviceType = holder.getControlDeviceType()
            // Other control types skip the dialog check and go straight to AddSensorActivity.
            if (controlDeviceType == 2) {
                val isCCUnavailable = holder.hasDialogCCConnectUnavailable(activity)
                if (isCCUnavailable) return@launch
            }

            withContext(Dispatchers.Main) {
                activity.startActivity(
                    AddSensorActivity.newIntent(
                        activity,
                        controlDeviceType,
                        DeviceType.FloodSensorPlus.toString(),
                        masterDeviceType
                    )
                )
            }
        }
    }
}
