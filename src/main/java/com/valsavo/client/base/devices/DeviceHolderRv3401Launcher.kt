/*
 * Invoking the launcher checks availability through the holder on the application scope. Then, on
 * the main dispatcher, it either opens the camera search screen for the RV-3401 type or shows the
 * holder's unavailable tile with code 2.
 */
package com.valsavo.client.base.devices

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.cameras.nvt.SearchNVTCameraActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceHolderRv3401Launcher(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            val activity = holder.activity ?: return@launch

            if (holder.isAvailableHasCCAndCCConnectAvailable()) {
                val intent = Intent(activity, SearchNVTCameraActivity::class.java).apply {
                    putExtra("type_camera", "RV-3401")
                }
                withContext(Dispatchers.Main) {
                    // The result comes back to the activity's onActivityResult with request code
                    // 1.
                    activity.startActivityForResult(intent, 1)
                }
            } else {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, 2)
                }
            }
        }
    }
}
