/*
 * Implements a function object for adding an RFTempHumiditySensor. Inside an applicationScope
 * coroutine, it checks whether any master device has CC and CC Connect, then reads the control
 * device type. It starts AddSensorActivity on Dispatchers.Main, or shows the unavailable tile when
 * no suitable master exists.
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

internal class AddRftempSensorAction(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            val activity = holder.activity ?: return@launch
            val masterDeviceType = DeviceType.RFTempHumiditySensor.is868Device().toInt()
            if (holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                // The type read here is passed unchanged as the second newIntent argument.
                val controlDeviceType = holder.getControlDeviceType()
                if (controlDeviceType == 2) {
                    // A true result ends the coroutine without starting the activity; for any
                    // other control type this check is skipped.
                    if (holder.hasDialogCCConnectUnavailable(activity)) {
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorActivity.newIntent(
                            activity,
                            controlDeviceType,
                            DeviceType.RFTempHumiditySensor.toString(),
                            masterDeviceType
                        )
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    // This is the same is868Device value computed for masterDeviceType above.
                    val unavailableType = DeviceType.RFTempHumiditySensor.is868Device()
                    holder.showUnavailableTile(activity as AppCompatActivity, unavailableType.toInt())
                }
            }
        }
    }
}
