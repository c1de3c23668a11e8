/*
 * Starts Yoosee camera playback from an intent and then closes. The intent's naturalId and
 * notification extras are passed to SmartCameraManager.play, together with whether the device is a
 * tablet.
 */
package com.valsavo.client.modules.cameras

import android.app.Activity
import android.os.Bundle
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.utils.isTablet
import timber.log.Timber

class CameraProxyActivity: Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            // A missing notification extra reads as 0, both in this log line and in the play call.
            Timber.tag("[Yoosee]").d("CameraProxyActivity onCreate ${intent.getIntExtra("notification", 0)}")
            val id = intent.getStringExtra("naturalId") ?: return
            SmartCameraManager.play(this, id, intent.getIntExtra("notification", 0), isTablet())
        }

        finish()
    }
}
