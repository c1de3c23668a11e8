/*
 * A no-argument callable that, when invoked, launches a coroutine in applicationScope that checks
 * the DeviceHolder's availability condition. On the Main dispatcher, it then either opens
 * AddSensorToCCActivity for a BinarySwitch tagged "TZ78" or shows the holder's unavailable tile.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Tz78Launcher(
    private val holder: DeviceHolder
) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            // If the holder has no activity at that moment, the coroutine ends and nothing is
            // shown.
            val activity = holder.activity ?: return@launch

            if (holder.isAvailableHasCCAndCCConnectAvailableIsNotTablet()) {
                withContext(Dispatchers.Main) {
                    val intent = AddSensorToCCActivity.newIntent(
                        activity,
                        DeviceType.BinarySwitch.toString(),
                        "TZ78"
                    )
                    activity.startActivity(intent)
                }
            } else withContext(Dispatchers.Main) {
                // The cast requires the holder's activity to be an AppCompatActivity; any other
                // type throws ClassCastException.
                holder.showUnavailableTile(
                    activity as AppCompatActivity,
                    2
                )
            }
        }
    }
}
