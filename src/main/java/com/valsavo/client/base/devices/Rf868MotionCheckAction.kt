/*
 * Runs as a no-argument function: it launches on applicationScope, checks the holder for an
 * available Rf868 master device, and switches to the main dispatcher to either start
 * Rf868MotionAddSensor or show the unavailable tile.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.toInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class Rf868MotionCheckAction(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            // With no activity on the holder, the coroutine ends and nothing is shown.
            val activity = holder.activity ?: return@launch

            val masterDeviceType = DeviceType.Rf868Motion.is868Rf().toInt()
            when {
                holder.isAvailableRf868MasterDevice() -> withContext(Dispatchers.Main) {
                    Rf868MotionAddSensor(activity, masterDeviceType).start()
                }
                else -> withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
            }
        }
    }
}
