/*
 * Opens the camera-adding activity for a result, passing model and family as extras; the intent is
 * built inside applicationScope and only the launch is moved to the main thread.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import android.app.Activity
import android.content.Intent
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FenrofenAddManager {
    fun startSmartCameraSearching(activity: Activity, cameraModel: String?, cameraFamily: DeviceTypeFamily?) {
        applicationScope.launch {
            val intent = Intent(activity, AddFenrofenActivity::class.java)
            intent.putExtra("cameraModelKey", cameraModel)
            intent.putExtra("cameraFamilyKey", cameraFamily)

            // startActivityForResult must run on the main thread, and the caller's
            // onActivityResult receives request code 1000 for this launch.
            withContext(Dispatchers.Main) {
                activity.startActivityForResult(intent, 1000)
            }
        }
    }
}
