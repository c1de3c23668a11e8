/*
 * Invoking the launcher starts a coroutine on the application scope that runs the holder's checks,
 * then switches to the main dispatcher for each UI call. It stops early in three cases: the holder
 * has no activity, the availability check fails, or the dialog check for control type 2 returns
 * true.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.toInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceHolderRs3250Launcher(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            val activity = holder.activity ?: return@launch
            // Boolean flag turned into an Int code, shared by the unavailable tile and the
            // continuation.
            val masterDeviceType = DeviceType.BreakingGlassSensor.is868Device().toInt()
            if (!holder.isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()) {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
                return@launch
            }
            val controlDeviceType = holder.getControlDeviceType()
            // Only control type 2 gets the extra dialog check; any other type goes straight on.
            if(controlDeviceType == 2) {
                if(holder.hasDialogCCConnectUnavailable(activity)) return@launch
            }
            withContext(Dispatchers.Main) {
                holder.rs3250Continue(activity, controlDeviceType, masterDeviceType)
            }
        }
    }
}
