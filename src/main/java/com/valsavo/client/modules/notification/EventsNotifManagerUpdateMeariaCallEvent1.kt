/*
 * Turns a call push into a stored notification. Accepted, missed and cancelled pushes with a
 * non-blank event_id each build a Notification from the push fields, while start and unknown
 * pushes store nothing. The three branches differ only in their log line and in the localized
 * string added after the device name. The built notification is inserted through notificationDao
 * at the end.
 */
package com.valsavo.client.modules.notification

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.CallPushFenrofenManager.FenrofenPush
import com.valsavo.client.strings.R
import timber.log.Timber

suspend fun EventsNotifManager.updateMeariaCallEvent1(push: FenrofenPush) {
    // This stays null for a start push, which skips the insert below; every other branch either
    // returns early or assigns it.
    var event: Notification? = null
    when (push) {
        is FenrofenPush.FenrofenCallStartPush -> {
        }
        is FenrofenPush.FenrofenCallAcceptedPush -> {
            Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: FenrofenCallAcceptedPush event")
            // A null or blank event_id returns before anything is built, so a stored notification
            // never has a blank id.
            if (push.event_id.isNullOrBlank()) {
                return
            }
            event = Notification()
            // The another flag changes only the log message; the stored notification is the same
            // either way.
            if (push.another == true) {
                Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: FenrofenCallAcceptedPush event push.another == true")
            } else {
                Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: FenrofenCallAcceptedPush event push.another != true")

            }
            event.isAlreadyRead = false
            event.data.deviceNaturalId = push.natural_id
            event.houseIdV5 = push.house_id_v5
            // A blank notified_at falls back to the current UTC timestamp before it is converted
            // to the database date format.
            event.createdAt = EventsNotifManager.convertServerDateV5ToDatabaseDate(push.notified_at.ifBlank { EventsNotifManager.getCurrentUtcTimestamp() })
            event.type = push.type.type
            // The text is the device name, a colon and a space, then the localized string. For
            // example, a device named Door gives "Door: " followed by that string.
            event.text = push.device_name + ": " + ValsavoApplication.context.getString(R.string.incoming_call_accepted)
            event.id = push.event_id
            event.data.snapshotUrl = push.snapshot_url
        }
        is FenrofenPush.FenrofenCallMissedPush -> {
            if (push.event_id.isNullOrBlank()) {
                return
            }
            Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: FenrofenCallMissedPush event")
            event = Notification()
            event.isAlreadyRead = false
            event.data.deviceNaturalId = push.natural_id
            event.houseIdV5 = push.house_id_v5
            event.createdAt = EventsNotifManager.convertServerDateV5ToDatabaseDate(push.notified_at.ifBlank { EventsNotifManager.getCurrentUtcTimestamp() })
            event.type = push.type.type
            event.text = push.device_name + ": " + ValsavoApplication.context.getString(R.string.incoming_call_missed)
            event.id = push.event_id
            event.data.snapshotUrl = push.snapshot_url
        }
        is FenrofenPush.FenrofenCallCancelledPush -> {
            if (push.event_id.isNullOrBlank()) {
                return
            }
            Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: FenrofenCallCancelledPush event")
            event = Notification()
            event.isAlreadyRead = false
            event.data.deviceNaturalId = push.natural_id
            event.houseIdV5 = push.house_id_v5
            event.createdAt = EventsNotifManager.convertServerDateV5ToDatabaseDate(push.notified_at.ifBlank { EventsNotifManager.getCurrentUtcTimestamp() })
            event.type = push.type.type
            event.text = push.device_name + ": " + ValsavoApplication.context.getString(R.string.incoming_call_cancelled)
            event.id = push.event_id
            event.data.snapshotUrl = push.snapshot_url
        }

        is FenrofenPush.Unknown -> return
    }
    // This is null here only after a start push, because every other path has returned or assigned
    // an event.
    if (event != null) {
        notificationDao.insert(event)
    }
}
