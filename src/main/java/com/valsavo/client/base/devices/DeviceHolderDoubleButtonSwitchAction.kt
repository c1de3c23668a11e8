/*
 * On the application coroutine scope, checks whether a single double-button switch can be added
 * for the holder's activity. It asks the holder for a master device with CC and CC connect
 * available, and shows the unavailable tile if there is none. For control device type 2, the
 * holder's dialog check can end the action. Only after these checks does it start
 * AddSensorActivity on the main thread, passing the control type, the type name and the converted
 * 868 flag.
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

internal class DeviceHolderDoubleButtonSwitchAction(
    private val holder: DeviceHolder
) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            // If the holder has no activity, the action does nothing.
            val context = holder.activity ?: return@launch

            val deviceType = DeviceType.DoubleButtonSwitch.toString()
            val masterDeviceType = DeviceType.DoubleButtonSwitch.is868Device().toInt()
            if (!holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(context as AppCompatActivity, masterDeviceType)
                }
                return@launch
            }

            val controlDeviceType = holder.getControlDeviceType()
            // Control device type 2 needs an extra availability check
            if (controlDeviceType == 2) {
                // A true result ends the action without opening the add screen.
                if (holder.hasDialogCCConnectUnavailable(context)) {
                    return@launch
                }
            }
            // The activity start runs on Dispatchers.Main, whatever dispatcher the application
            // scope uses.
            withContext(Dispatchers.Main) {
                context.startActivity(
                    AddSensorActivity.newIntent(
                        context,
                        controlDeviceType,
                        deviceType,
                        masterDeviceType
                    )
                )
            }
        }
    }

}
