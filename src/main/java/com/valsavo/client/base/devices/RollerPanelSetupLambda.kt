/*
 * Works like the light setup action but for Rf868RollerPanel: invoking it launches a coroutine in
 * applicationScope and checks the holder's Rf868 master device. On the main thread it then either
 * opens the add-sensor screen or shows the holder's unavailable tile.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.toInt
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RollerPanelSetupLambda(private val holder: DeviceHolder) :
    () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            val activity = holder.activity ?: return@launch
            // Derived here from is868Device() and passed unchanged to whichever branch runs.
            val masterDeviceType = DeviceType.Rf868RollerPanel.is868Device().toInt()
            if (holder.isAvailableRf868MasterDevice()) {
                // Both branches switch to Dispatchers.Main before touching the activity.
                withContext(Dispatchers.Main) {
                    activity.startActivity(AddSensorActivity.newIntent(
                        activity,
                        3,
                        DeviceType.Rf868RollerPanel.toString(),
                        masterDeviceType
                    ))
                }
            } else {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
            }
        }
    }
}
