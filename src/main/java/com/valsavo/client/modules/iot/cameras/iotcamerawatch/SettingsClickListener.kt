/*
 * On a click, starts IotSettingsActivity with the camera identifiers read from
 * IOTCameraWatchActivity at click time, so the extras reflect the activity's current values.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.iot.settings.IotSettingsActivity
import kotlinx.coroutines.launch

/**
 * Opens the IoT settings screen for the watched camera.
 */
internal class SettingsClickListener(
    private val activity: IOTCameraWatchActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The intent is built in a lifecycleScope coroutine, and the clicked view v is never used.
        activity.lifecycleScope.launch {
            val context = activity
            // with(activity) makes naturalId, idV5 and houseIdV5 resolve on the activity.
            with(activity) {
                val intent = Intent(context, IotSettingsActivity::class.java)
                // The extra keys are plain strings, so any rename must also change the side that
                // reads them.
                intent.putExtra("naturalId", naturalId)
                intent.putExtra("deviceIdV5", idV5)
                intent.putExtra("houseIdV5", houseIdV5)
                // cameraType is always the toString of DeviceType.IOTCloudCamera.
                intent.putExtra("cameraType", DeviceType.IOTCloudCamera.toString())
                context.startActivity(intent)
            }
        }
    }
}
