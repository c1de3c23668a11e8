/*
 * On the application coroutine scope, checks whether a single-button switch can be added for the
 * holder's activity. Without a master device that has CC and CC connect available, it shows the
 * unavailable tile and stops. For control device type 2, the holder's dialog check can also stop
 * it. Otherwise it starts AddSensorActivity on the main thread.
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

internal class DeviceHolderSingleButtonSwitchAction(
    private val holder: DeviceHolder
) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            val context = holder.activity ?: return@launch

            val deviceTypeName = DeviceType.SingleButtonSwitch.toString()
            // Despite its name, deviceType holds the toInt form of the 868 flag, and
            // deviceTypeName holds the type name. The flag goes to both the tile and the intent.
            val deviceType = DeviceType.SingleButtonSwitch.is868Device().toInt()

            if (!holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(context as AppCompatActivity, deviceType)
                }
                return@launch
            }

            val controlDeviceType = holder.getControlDeviceType()

            // Control device type 2 needs an extra availability check
            if (controlDeviceType == 2) {
                // A true result ends the action before any screen is opened.
                if (holder.hasDialogCCConnectUnavailable(context)) {
                    return@launch
                }
            }

            withContext(Dispatchers.Main) {
                context.startActivity(
                    AddSensorActivity.newIntent(
                        context,
                        controlDeviceType,
                        deviceTypeName,
                        deviceType
                    )
                )
            }
        }
    }

}
