/*
 * Opens the add-sensor screen for the PAN03 model, typed as a binary switch, when the holder's
 * availability check passes, and otherwise shows the holder's unavailable tile. Calling the object
 * as a function launches this work in applicationScope.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Pan03Action(private val holder: DeviceHolder) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            // The holder's activity is read once the coroutine runs, and nothing happens if it is
            // null then.
            val activity = holder.activity ?: return@launch
            if (holder.isAvailableHasCCAndCCConnectAvailableIsNotTablet()) {
                // Both branches do their UI work on Dispatchers.Main, whatever dispatcher the
                // launch uses.
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorToCCActivity.newIntent(
                            context = activity,
                            deviceType = DeviceType.BinarySwitch.toString(),
                            modelName = "PAN03",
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
