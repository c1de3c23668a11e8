/*
 * Launches a coroutine on applicationScope that, if the holder has an activity and any master
 * device has CC and CC connect available, opens AddSensorActivity for the Wi-Fi RF binary sensor
 * with the holder's control device type; otherwise it shows the unavailable tile. UI work runs on
 * the main dispatcher.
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

internal class WifiRfBinarySensorCheckAction(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            val activity = holder.activity ?: return@launch

            val masterDeviceType = DeviceType.WifiRFBinarySensor.is868Device().toInt()
            when {
                holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable() -> {
                    // Read once, so the type 2 check and the intent use the same value.
                    val controlDeviceType = holder.getControlDeviceType()
                    // Controller type 2 needs an extra check that may stop the flow
                    if (controlDeviceType == 2 &&
                        holder.hasDialogCCConnectUnavailable(activity)
                    ) {
                        // When hasDialogCCConnectUnavailable returns true, the flow stops here,
                        // before any activity is started.
                        return@launch
                    }

                    withContext(Dispatchers.Main) {
                        activity.startActivity(
                            AddSensorActivity.newIntent(
                                activity,
                                controlDeviceType,
                                DeviceType.WifiRFBinarySensor.toString(),
                                masterDeviceType,
                            )
                        )
                    }
                }
                else -> withContext(Dispatchers.Main) {
                    // The activity is cast to AppCompatActivity, and the tile gets
                    // masterDeviceType, not the control type.
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
            }
        }
    }
}
