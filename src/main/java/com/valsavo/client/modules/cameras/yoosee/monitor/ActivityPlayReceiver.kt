/*
 * Acts as a one-shot trigger for live playback. On a broadcast that arrives before the activity is
 * destroyed, it calls playLive and then unregisters the activity's playReceiver from the local
 * broadcast manager.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber

class ActivityPlayReceiver(
    private val activity: BaseYooseeActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity ACK_RET_GET_BIND_ALARM_ID")
            // The intent's contents are never read, so any delivered broadcast starts playback.
            activity.playLive()
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.playReceiver)
        }
    }
}
