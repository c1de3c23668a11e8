/*
 * Starts the add-sensor flow for a smoke sensor and follows the same order as the gas sensor
 * launcher. It resolves the activity, checks master-device availability, and checks the dialog
 * only for control type 2. Either the unavailable tile or the add-sensor screen is shown on the
 * main thread.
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

internal class SmokeSensorLauncher(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            // A null activity stops the launch here.
            val activity = holder.activity ?: return@launch
            // This value is the smoke sensor's is868Device result converted by toInt.
            val masterDeviceType = DeviceType.SmokeSensor.is868Device().toInt()

            if (!holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                withContext(Dispatchers.Main) {
                    // The activity must be an AppCompatActivity, or this cast throws.
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
                return@launch
            }

            val controlDeviceType = holder.getControlDeviceType()
            // Other control types skip the dialog check and go straight to the screen.
            if (controlDeviceType == 2) {
                if (holder.hasDialogCCConnectUnavailable(activity)) {
                    return@launch
                }
            }
            // Starting the activity is moved to the main thread because the checks above may have
            // run on another dispatcher.
            withContext(Dispatchers.Main) {
                activity.startActivity(
                    AddSensorActivity.newIntent(
                        activity,
                        controlDeviceType,
                        DeviceType.SmokeSensor.toString(),
                        masterDeviceType
                    )
                )
            }
        }
    }
}
