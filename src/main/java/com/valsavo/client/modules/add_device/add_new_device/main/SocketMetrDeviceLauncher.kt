/*
 * Callback that opens AddSensorToCCActivity for a ZV_DEVICE binary switch with the "socket_metr"
 * help key when isAvailable is true, and otherwise shows the holder's step 2. Both branches run
 * inside a coroutine from appScope() and switch to the main dispatcher before using the activity.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SocketMetrDeviceLauncher(private val holder: NewDeviceHolder, private val isAvailable: Boolean) :
    (() -> Unit) {
    override fun invoke() {
        appScope().launch {
            // The activity is read once the coroutine starts, and a null value ends the coroutine
            // silently.
            val activity = holder.activity ?: return@launch
            if (isAvailable) withContext(Dispatchers.Main) {
                activity.startActivity(
                    Intent(
                        activity,
                        AddSensorToCCActivity::class.java,
                    ).putExtra("deviceTypeKey", DeviceType.BinarySwitch.key)
                        .putExtra("deviceFamilyKey", DeviceTypeFamily.ZV_DEVICE)
                        .putExtra("deviceHelpKey", "socket_metr")
                )
            } else withContext(Dispatchers.Main) {
                // The cast fails with ClassCastException unless the activity is an
                // AppCompatActivity.
                holder.showStep(activity as AppCompatActivity, 2)
            }
        }
    }
}
