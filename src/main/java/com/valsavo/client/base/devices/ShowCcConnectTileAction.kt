/*
 * Implements a function object that, in applicationScope, checks
 * isAvailableHasCCAndCCConnectAvailableIsNotTablet on the holder. It then either calls
 * startRc3601Sensor or shows the unavailable tile, both on Dispatchers.Main.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShowCcConnectTileAction(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            // Without an attached activity, nothing happens.
            val activity = holder.activity ?: return@launch
            if (holder.isAvailableHasCCAndCCConnectAvailableIsNotTablet()) {
                withContext(Dispatchers.Main) {
                    startRc3601Sensor(activity)
                }
            } else {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, 2)
                }
            }
        }
    }
}
