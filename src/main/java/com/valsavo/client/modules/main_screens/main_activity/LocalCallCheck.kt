package com.valsavo.client.modules.main_screens.main_activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.iot.calls.BaresipSettings
import com.valsavo.client.utils.RCPExec

// Turns local calls off and warns the user when the local IP no longer matches the one saved for local calls.
internal suspend fun AppCompatActivity.repeatLocalCallCheck (minActiveState: Lifecycle.State, mainActivity: MainActivity ) {
    // Re-runs each time the lifecycle reaches minActiveState again.
    lifecycle.repeatOnLifecycle(minActiveState) {
        if (BaresipSettings.local_call && BaresipSettings.last_ip_for_local_call != RCPExec.localIp) {
            // Turned off before the alert, so the next run does not warn again for the same
            // change.
            BaresipSettings.local_call = false
            mainActivity.showLocalCallChangeIpAlert()
        }
    }
}
