package com.valsavo.client.modules.notifications

import android.content.Intent
import com.valsavo.client.ValsavoApplication

/** Broadcasts a request to load V2 notifications, then asks the UI to refresh. */
internal class RequestFromCloudAction {

    suspend operator fun invoke() {
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.NOTIFICATION_V2_LOAD"))
        // Sent second, after the load request; nothing here waits for the load to finish.
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.NOTIFICATION_UPDATE"))
    }
}
