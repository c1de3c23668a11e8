/*
 * Builds a no-argument callback whose availability flag is fixed at construction. Each call
 * launches a coroutine in the scope from mainScope(), reads the activity from NewDeviceHolder, and
 * then either starts the camera search or shows hint type 2.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.cameras.nvt.SearchNVTCameraActivity
import com.valsavo.client.utils.mainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the NVT camera search for RV-3401 when the device is available, otherwise shows the hint.
 */
private class Rv3401Launcher(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean,
) : () -> Unit {
    override fun invoke() {
        mainScope().launch {
            // If the holder has no activity at this moment, the coroutine ends without starting a
            // screen or showing a hint.
            val activity = holder.activity ?: return@launch
            if (isAvailable) {
                val intent = Intent(activity, SearchNVTCameraActivity::class.java)
                intent.putExtra("type_camera", "RV-3401")
                withContext(Dispatchers.Main) { activity.startActivity(intent) }
            } else {
                // Precondition: the held activity must be an AppCompatActivity, otherwise this
                // cast throws ClassCastException.
                withContext(Dispatchers.Main) { holder.showHint(activity as AppCompatActivity, hintType = 2) }
            }
        }
    }
}
