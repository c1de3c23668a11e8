/*
 * Runs as a function and launches a coroutine on applicationScope that gates adding an RS-3203 PIR
 * sensor. With no activity it stops. With no master device reporting CC and CC Connect, it shows
 * the unavailable tile instead. For control type 2, a true hasDialogCCConnectUnavailable also
 * stops it.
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

internal class Rs3203Action(
    private val holder: DeviceHolder,
) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            val activity = holder.activity ?: return@launch
            val masterDeviceType = DeviceType.PirSensor.is868Device().toInt()

            if (!holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
                return@launch
            }

            val controlDeviceType = holder.getControlDeviceType()
            // The && means the dialog check runs only for type 2.
            if (controlDeviceType == 2 && holder.hasDialogCCConnectUnavailable(activity)) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                // Unlike Rs3201Action, this builds the intent directly and passes the "RS-3203"
                // model string along with the control and master types.
                activity.startActivity(
                    AddSensorActivity.newIntent(
                        activity,
                        controlDeviceType,
                        DeviceType.PirSensor.toString(),
                        "RS-3203",
                        masterDeviceType
                    )
                )
            }
        }
    }
}
