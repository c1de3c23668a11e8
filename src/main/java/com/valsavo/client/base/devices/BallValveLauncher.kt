/*
 * Acts as a no-argument callback that opens the add-sensor screen for the RF868 ball valve type,
 * or shows the holder's unavailable tile when no RF868 master device is available. The
 * availability check runs inside a coroutine in applicationScope, and only the UI step switches to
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

class BallValveLauncher(private val holder: DeviceHolder) : () -> Unit {

    override fun invoke() {
        applicationScope.launch loop@{
            // If the holder has no activity when the coroutine runs, it ends without doing
            // anything.
            val activity = holder.activity ?: return@loop
            // This same Int goes both to the add-sensor intent and to the unavailable tile.
            val masterDeviceType = DeviceType.Rf868BallValve.is868Device().toInt()
            if (holder.isAvailableRf868MasterDevice()) {
                withContext(Dispatchers.Main) {
                    val intent = AddSensorActivity.newIntent(
                        activity,
                        3,
                        DeviceType.Rf868BallValve.toString(),
                        masterDeviceType
                    )
                    activity.startActivity(intent)
                }
            } else {
                // The cast requires the holder's activity to be an AppCompatActivity; any other
                // type throws ClassCastException inside the coroutine.
                withContext(Dispatchers.Main) { holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType) }
            }
        }
    }
}
