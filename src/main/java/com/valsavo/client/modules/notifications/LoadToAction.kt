package com.valsavo.client.modules.notifications

import android.content.Intent
import com.valsavo.client.ValsavoApplication

/** Broadcasts a request to load V2 notifications. */
internal class LoadToAction {

    suspend operator fun invoke() {
        // Sends the V2 load broadcast only; no UI refresh broadcast follows here.
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.NOTIFICATION_V2_LOAD"))
    }
}
