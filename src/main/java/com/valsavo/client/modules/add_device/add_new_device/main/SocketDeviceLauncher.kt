/*
 * Serves as a no-argument callback. When isAvailable is true, it opens AddSensorToCCActivity for a
 * ZV_DEVICE binary switch with the "socket" help key; otherwise it asks the holder to show step 2.
 * The work runs in a coroutine launched from appScope() and moves to the main dispatcher for the
 * UI call.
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

internal class SocketDeviceLauncher(private val holder: NewDeviceHolder, private val isAvailable: Boolean) :
    (() -> Unit) {
    override fun invoke() {
        appScope().launch {
            // If the holder has no activity when the coroutine runs, the coroutine ends and
            // nothing is shown.
            val activity = holder.activity ?: return@launch
            if (isAvailable) withContext(Dispatchers.Main) {
                activity.startActivity(
                    Intent(
                        activity,
                        AddSensorToCCActivity::class.java,
                    ).putExtra("deviceTypeKey", DeviceType.BinarySwitch.key)
                        .putExtra("deviceFamilyKey", DeviceTypeFamily.ZV_DEVICE)
                        .putExtra("deviceHelpKey", "socket")
                )
            } else withContext(Dispatchers.Main) {
                // The cast throws ClassCastException if the holder's activity is not an
                // AppCompatActivity.
                holder.showStep(activity as AppCompatActivity, 2)
            }
        }
    }
}
