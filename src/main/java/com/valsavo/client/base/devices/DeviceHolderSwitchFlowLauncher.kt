/*
 * Works like the relay launcher, but for the RF868 single-button switch. A coroutine on
 * applicationScope checks for an available RF868 master device. If one is found, it opens
 * AddSensorActivity for that switch; otherwise it hands the unavailable case to
 * DeviceHolder.showUnavailableTile.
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

/**
 * Starts the RF868 single-button-switch add-sensor flow or calls DeviceHolder.showUnavailableTile().
 */
class DeviceHolderSwitchFlowLauncher(private val holder: DeviceHolder) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            // Without an attached activity the coroutine returns and the call has no effect.
            val activity = holder.activity ?: return@launch
            // The master type code comes from the switch's is868Device() result via toInt(), and
            // the same value is passed to whichever branch runs.
            val masterDeviceType = DeviceType.Rf868SingleButtonSwitch.is868Device().toInt()
            if (holder.isAvailableRf868MasterDevice()) {
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorActivity.newIntent(activity, 3, DeviceType.Rf868SingleButtonSwitch.toString(), masterDeviceType)
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    // This cast needs the activity to be an AppCompatActivity, and the call runs
                    // on Main like the start branch.
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
            }
        }
    }
}
