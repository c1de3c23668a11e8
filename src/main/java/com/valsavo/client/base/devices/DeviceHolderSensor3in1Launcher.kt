/*
 * Invoking the launcher runs the holder's availability check on the application scope. Then, on
 * the main dispatcher, it either opens the add-sensor screen for the PST02 model under the
 * thermometer type or shows the holder's unavailable tile with code 2. Nothing happens if the
 * holder has no activity.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceHolderSensor3in1Launcher(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            val activity = holder.activity ?: return@launch

            // This check runs off the main thread, so both UI branches below switch dispatchers
            // first.
            if (holder.isAvailableHasCCAndCCConnectAvailableIsNotTablet()) {
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorToCCActivity.newIntent(
                            activity,
                            DeviceType.Thermometer.toString(),
                            "PST02"
                        )
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, 2)
                }
            }
        }
    }
}
