/*
 * Works like the other PAN actions, but for the PAN08 model. It launches in applicationScope and
 * then either starts the add-sensor screen as a binary switch or shows the holder's unavailable
 * tile.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Pan08Action(private val holder: DeviceHolder) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            val activity = holder.activity ?: return@launch

            // The check is made inside the coroutine, on the launch dispatcher, before any switch
            // to Main.
            if (holder.isAvailableHasCCAndCCConnectAvailableIsNotTablet()) {
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorToCCActivity.newIntent(
                            context = activity,
                            deviceType = DeviceType.BinarySwitch.toString(),
                            modelName = "PAN08",
                        )
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Both UI calls are wrapped in withContext(Dispatchers.Main), since they touch
                    // the activity.
                    holder.showUnavailableTile(activity as AppCompatActivity, 2)
                }
            }
        }
    }

}
