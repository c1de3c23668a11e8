/*
 * Starts the add-sensor flow for a gas sensor as a no-argument callback whose work runs in an
 * application-scope coroutine. The holder is checked first: with no suitable master device it
 * shows an unavailable tile on the main thread and stops. Otherwise it reads the control device
 * type and opens the add-sensor screen on the main thread.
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

internal class GasSensorLauncher(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            // If the holder has no activity, the coroutine ends and nothing is shown.
            val activity = holder.activity ?: return@launch
            // The Boolean from is868Device is turned into an Int by toInt, and the same value goes
            // to both the tile and the add-sensor screen.
            val masterDeviceType = DeviceType.GasSensor.is868Device().toInt()
            if (!holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(
                        activity as AppCompatActivity,
                        masterDeviceType
                    )
                }
                return@launch
            }

            val controlDeviceType = holder.getControlDeviceType()
            // Only control type 2 runs the dialog check; a true result ends the coroutine before
            // the screen opens.
            if (controlDeviceType == 2) {
                if (holder.hasDialogCCConnectUnavailable(activity)) {
                    return@launch
                }
            }
            withContext(Dispatchers.Main) {
                activity.startActivity(
                    AddSensorActivity.newIntent(
                        activity,
                        controlDeviceType,
                        DeviceType.GasSensor.toString(),
                        masterDeviceType
                    )
                )
            }
        }
    }
}
