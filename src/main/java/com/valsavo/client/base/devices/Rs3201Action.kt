/*
 * Runs as a function and launches a coroutine on applicationScope that decides whether a PIR
 * sensor may be added. With no holder activity it stops. If no master device reports CC and CC
 * Connect available, it shows the unavailable tile. Otherwise it hands off to
 * PirSensorAddSensorStarter on the main dispatcher.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.toInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class Rs3201Action(
    private val holder: DeviceHolder,
) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            val activity = holder.activity ?: return@launch
            // The Boolean from is868Device is turned into an Int by toInt, and that Int serves as
            // the master device type.
            val master = DeviceType.PirSensor.is868Device().toInt()

            if (!holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, master)
                }
                return@launch
            }

            val controlDevice = holder.getControlDeviceType()
            // hasDialogCCConnectUnavailable is checked only for control type 2, so every other
            // type goes straight to the add flow.
            if (controlDevice == 2 && holder.hasDialogCCConnectUnavailable(activity)) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                PirSensorAddSensorStarter(activity, controlDevice, master)()
            }
        }
    }
}
