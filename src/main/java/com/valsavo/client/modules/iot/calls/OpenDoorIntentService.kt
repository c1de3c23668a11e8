/*
 * Accepts door-unlock intents and hands them to WorkManager as one-time OpenDoorWorker jobs.
 * onHandleIntent runs on the IntentService's background thread. It reads the intercom id, maps the
 * action to an OpenFrom source and enqueues work carrying both.
 */
package com.valsavo.client.modules.iot.calls

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.valsavo.client.ValsavoApplication

class OpenDoorIntentService : IntentService("OpenDoorIntentService") {

    /**
     * The source is stored as the enum's toString text under "from", next to the intercom id.
     */
    private fun enqueueOpenDoor(intercomId: Int, openFrom: OpenDoorWorker.Companion.OpenFrom) {
        val data =  workDataOf(
                INTERCOM_NATURAL_ID  to intercomId,
                "from"               to openFrom.toString()
        )
        val request = OneTimeWorkRequestBuilder<OpenDoorWorker>()
                .setInputData(data)
                .build()
        WorkManager.getInstance(ValsavoApplication.context).enqueue(request)
    }

    @SuppressLint("CheckResult")
    override fun onHandleIntent(intent: Intent?) {
        // Intents without an action are ignored, even if they carry an id.
        if (intent == null || intent.action == null) {
            return
        }

        // -1 is the default for a missing extra, so an id that really is -1 is also treated as
        // missing, and nothing is enqueued.
        val idParam = intent.getIntExtra(INTERCOM_NATURAL_ID, -1).let {
            if (it == -1) {
                null
            } else it
        }

        if (idParam != null) {
            // Any other action, including the headset and notification actions, is recorded as
            // CALL_NOTIFICATION.
            enqueueOpenDoor(idParam, when (intent.action) {
                OpenDoorIntentService.ACTION_UNLOCK_DOOR_WIDGET -> OpenDoorWorker.Companion.OpenFrom.WIDGET
                OpenDoorIntentService.ACTION_UNLOCK_DOOR_SHORTCUT -> OpenDoorWorker.Companion.OpenFrom.SHORTCUT
                else -> OpenDoorWorker.Companion.OpenFrom.CALL_NOTIFICATION
            })
        }
    }

    companion object {
        const val INTERCOM_NATURAL_ID = "intercom_id"
        const val ACTION_UNLOCK_DOOR_HEADSET = "action_unlock_door_headset"
        const val ACTION_UNLOCK_DOOR_NOTIFICATION = "action_unlock_door_notification"
        const val ACTION_UNLOCK_DOOR_WIDGET = "action_unlock_door_widget"
        const val ACTION_UNLOCK_DOOR_SHORTCUT = "action_unlock_door_shortcut"
    }
}
