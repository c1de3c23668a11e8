package com.valsavo.client.modules.notifications

import android.content.Intent
import com.valsavo.client.ValsavoApplication

/** Broadcasts a request to load V2 notifications, then asks the UI to refresh. */
internal class RequestFromIotIfNeedAction {

    suspend operator fun invoke() {
        // No condition is checked here: both broadcasts are sent on every call.
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.NOTIFICATION_V2_LOAD"))
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.NOTIFICATION_UPDATE"))
    }
}
