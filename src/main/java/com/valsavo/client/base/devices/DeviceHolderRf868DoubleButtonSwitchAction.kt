/*
 * On the application coroutine scope, opens AddSensorActivity for the RF 868 double-button switch
 * if the holder reports an RF 868 master device. Otherwise it shows the holder's unavailable tile
 * on the main thread. Unlike the CC-based switch actions, it reads no control device type from the
 * holder and runs no dialog check.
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

internal class DeviceHolderRf868DoubleButtonSwitchAction(
    private val holder: DeviceHolder
) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            val context = holder.activity ?: return@launch

            val deviceType = DeviceType.Rf868DoubleButtonSwitch.toString()
            val masterDeviceType = DeviceType.Rf868DoubleButtonSwitch.is868Device().toInt()
            if (holder.isAvailableRf868MasterDevice()) {
                withContext(Dispatchers.Main) {
                    // The control device type is the fixed value 3 here, not a value read from the
                    // holder.
                    context.startActivity(
                        AddSensorActivity.newIntent(
                            context,
                            3,
                            deviceType,
                            masterDeviceType
                        )
                    )
                }
                // Returning here stops the unavailable tile from also being shown after the add
                // screen opens.
                return@launch
            }

            withContext(Dispatchers.Main) {
                holder.showUnavailableTile(context as AppCompatActivity, masterDeviceType)
            }
        }
    }

}
