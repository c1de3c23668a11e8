/*
 * Turns incoming push messages into call triggers, notifications, house updates and stored history
 * items. Each provider entry point (FCM, HMS, or a Pushy intent whose extras become a string map)
 * hands a data map to a handler. The handler first passes that map to the IoT and Fenrofen call
 * managers, then routes it by key: a URL to open, a CC payload, a custom cloud payload, a typed
 * event, or a plain title and body. Typed and plain pushes run in a coroutine on applicationScope.
 * There the house is looked up, a Notification is built and filled with localized text, side
 * effects for some types are run, a system notification may be shown, and the item is added to
 * EventsNotifManager.
 */
package com.valsavo.client.modules.notification.push.interactors

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.RemoteMessage
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.utils.toDate
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.CallPushFenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.FenrofenCallManager
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.push.PushFenrofenCallAcceptTrigger
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.push.PushFenrofenCallCancelTrigger
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.push.PushFenrofenCallMissedTrigger
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.push.PushFenrofenCallStartTrigger
import com.valsavo.client.modules.cameras.yoosee.MonitorTabletNotificationActivity
import com.valsavo.client.modules.iot.calls.BaresipSettings
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.trigger.PushCallEndTrigger
import com.valsavo.client.modules.iot.calls.callmanager.trigger.PushCallStartTrigger
import com.valsavo.client.modules.iot.intercoms.CallPushManager
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.notification.cc.interactors.CCNotificationInteractor
import com.valsavo.client.modules.notification.push.PushShow
import com.valsavo.client.modules.notification.push.util.PushUtils
import com.valsavo.client.modules.settings.device.notification.DeviceNotificationActivity
import com.valsavo.client.repositories.TypePush
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.loadBitmap
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.lifecycle.LifecycleHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Locale

/**
 * Entry point for all push providers. The two constructor dependencies are passed in, while the
 * other collaborators are resolved lazily through Di on first access, so building an instance does
 * not require those bindings to be ready yet.
 */
class PushInteractor constructor(
    private val eventsNotifManager: EventsNotifManager,
    private val notificationShow: PushShow,
) {

    private val ccNotificationInteractor: CCNotificationInteractor by Di.inject<CCNotificationInteractor>()
    private val customNotificationInteractor: CustomNotificationInteractor by Di.inject<CustomNotificationInteractor>()

    private val houseManager: HouseManager by Di.inject<HouseManager>()
    private val plugunCamerasPushInteractor: PlugunCamerasPushInteractor by Di.inject<PlugunCamerasPushInteractor>()

    /**
     * Builds the tap action for device online or offline pushes: a back stack of
     * DeviceNotificationActivity's declared parents, then MainActivity with the house extra, then
     * DeviceNotificationActivity with house and device ids. The request code is fixed and
     * FLAG_UPDATE_CURRENT is set, so a later push of this kind updates the extras of the same
     * PendingIntent instead of adding a new one.
     */
    private fun buildPendingIntent(ctx: Context, deviceIdV5: String?, houseIdV5: String?): PendingIntent {
        val intentMain = Intent(ctx, MainActivity::class.java)
        intentMain.putExtra("house", houseIdV5)
        intentMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        val intent = Intent(ctx, DeviceNotificationActivity::class.java)
        intent.putExtra("houseIdV5", houseIdV5)
        intent.putExtra("deviceIdV5", deviceIdV5)

        return TaskStackBuilder.create(ctx).run {
            addParentStack(DeviceNotificationActivity::class.java)
            addNextIntent(intentMain)
            addNextIntent(intent)
            getPendingIntent(777, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
        }
    }

    /**
     * Writes type-specific text, state and snapshot fields into n from the raw push data; unknown
     * types leave n unchanged. The device label falls back from device_name to sensor_name to the
     * item's deviceNaturalOrV5 and then to "", so each format call always gets a string.
     */
    private fun fillNotificationContent(n: Notification, type: String?, data: Map<String, String>) {
        val name = data["device_name"] ?: data["sensor_name"] ?: n.deviceNaturalOrV5.orEmpty()
        val context = ValsavoApplication.context
        when (TypePush.toTypePush(type)) {
            // This rewrites n.type, so later checks in launchUpdateEvent (the "ipc_" prefix, the
            // empty-push guard, the shown type) see SENSOR_FLOOD's type and not the incoming one.
            TypePush.PUSH_SENSOR_FLOOD -> {
                n.type = TypePush.SENSOR_FLOOD.type
            }
            TypePush.HOUSE_ALARM_UPDATE -> {
                // String.toBoolean is true only for "true" in any case, so new_state "true" stores
                // "1", while "1", "yes" or a missing key all store "0".
                n.data.ccDeviceValue = if (data["new_state"]?.toBoolean() == true) "1" else "0"
            }
            TypePush.CAMERA_MOTION -> {
                n.data.snapshotUrl = data["snapshot_url"] ?: ""
            }
            TypePush.PUSH_TYPE_ALARM -> {
                // A missing new_state returns from the whole method, so the debug log below is
                // skipped and text and ccDeviceValue keep their earlier values. A present value
                // that is not "true" counts as disarmed.
                data["new_state"]?.toBoolean()?.let { armState ->
                    if (armState) {
                        n.text = context.getString(R.string.NOTIFICATION_EVENT_ALARM_ENABLED)
                        n.data.ccDeviceValue = "1"
                    } else {
                        n.text = context.getString(R.string.NOTIFICATION_EVENT_ALARM_DISABLED)
                        n.data.ccDeviceValue = "0"
                    }
                } ?: return
            }
            TypePush.PUSH_TYPE_GUEST_JOINED -> {
                // Missing invite_name or login values are passed as null, and format prints them
                // as "null".
                n.text = String.format(Locale.US, context.getString(R.string.NOTIFICATION_EVENT_GUEST_JOINED), data["invite_name"], data["login"])
            }
            TypePush.PUSH_TYPE_GUEST_REMOVED -> {
                // The presence of login picks the owner-facing wording; the same key also decides
                // in launchUpdateEvent whether the house is deleted.
                if (data.containsKey("login")) {
                    n.text = String.format(Locale.US, context.getString(R.string.NOTIFICATION_EVENT_GUEST_REMOVED_FOROWNER), data["login"])
                } else {
                    n.text = context.getString(R.string.NOTIFICATION_EVENT_GUEST_REMOVED)
                }
            }
            TypePush.TYPE_IPC_MOTION,
            TypePush.TYPE_IPC_CHINA_MOTION -> {
                n.text = String.format(Locale.US, context.getString(R.string.NOTIFICATION_EVENT_IPC_MOTION_DETECTED), name)
                n.snapshotUrl = data["snapshot_url"]
            }
            TypePush.TYPE_IPC_SOUND_DETECTED -> {
                n.text = String.format(Locale.US, context.getString(R.string.NOTIFICATION_EVENT_IPC_SOUND_DETECTED), name)
                n.snapshotUrl = data["snapshot_url"]
            }
            TypePush.TYPE_IPC_SENSOR -> {
                n.message = String.format(Locale.US, context.getString(R.string.NOTIFICATION_EVENT_IPC_EXTERNAL_DETECTED), name)
                n.snapshotUrl = data["snapshot_url"]
            }
            TypePush.TYPE_IPC_DOORBELL -> {
                n.message = String.format(Locale.US, context.getString(R.string.NOTIFICATION_EVENT_IPC_DOORBELL), name)
                n.snapshotUrl = data["snapshot_url"]
            }
            TypePush.TYPE_HOUSE_DELETE -> {
                n.message = context.getString(R.string.NOTIFICATION_EVENT_HOUSE_DELETED)
            }
            TypePush.TYPE_ALARM_WIFI_RF_BINARY -> {
                n.message = String.format(Locale.US, context.getString(R.string.notification_event_detector_alarm_open), name)
            }
            TypePush.TYPE_ALARM_WIFI_RF_FLOOD,
            TypePush.TYPE_ALARM_WIFI_RF_FLOOD_PLUS -> {
                n.message = String.format(Locale.US, context.getString(R.string.notification_event_detector_alarm_leakage), name)
            }
            TypePush.TYPE_ALARM_WIFI_RF_GAS -> {
                n.message = String.format(Locale.US, context.getString(R.string.notification_event_detector_alarm_gas), name)
            }
            TypePush.TYPE_ALARM_WIFI_RF_PIR -> {
                n.message = String.format(Locale.US, context.getString(R.string.notification_event_detector_alarm_motion), name)
            }
            TypePush.TYPE_ALARM_WIFI_RF_GLASS -> {
                n.message = String.format(Locale.US, context.getString(R.string.notification_event_detector_glass_broken), name)
            }
            TypePush.TYPE_ALARM_WIFI_RF_OPEN -> {
                n.message = String.format(Locale.US, context.getString(R.string.open_sensor_message_android), name)
            }
            TypePush.TYPE_ALARM_WIFI_RF_SMOKE -> {
                n.message = String.format(Locale.US, context.getString(R.string.notification_event_detector_alarm_smoke), name)
            }
            TypePush.TYPE_ALARM_RF_LOW_BATTERY -> {
                n.message = String.format(Locale.US, context.getString(R.string.notification_event_detector_alarm_low_battery), name)
            }
            TypePush.TYPE_ALARM_RF_TAMPER -> {
                n.message = String.format(Locale.US, context.getString(R.string.notification_event_detector_alarm_tamper), name)
            }
            // Demo pushes bring their own message, and the icon key is stored as deviceNaturalId;
            // snapshotUrl is set only when the key exists, so an earlier value is not cleared.
            TypePush.TYPE_ALARM_DEMO -> {
                n.message = data["message"] ?: ""
                n.data.deviceNaturalId = data["icon"]
                if (data.containsKey("snapshot_url")) {
                    n.snapshotUrl = data["snapshot_url"]
                }
            }
            TypePush.PUSH_TYPE_DEVICE_ONLINE -> {
                n.message = String.format(Locale.US, context.getString(R.string.push_device_online), name)
            }
            TypePush.PUSH_TYPE_DEVICE_OFFLINE -> {
                n.message = String.format(Locale.US, context.getString(R.string.push_device_offline), name)
            }
            else -> {}
        }
        Timber.tag("[PUSH]").d("fill $type ${n.message}")
    }

    /**
     * Parses the data as a Fenrofen call push and sends the matching trigger to the
     * FenrofenCallManager singleton. Unknown covers every non-call message, so calling this for
     * every push has no effect on those.
     */
    private fun handleFenrofenCallPush(data: Map<String, String>) {
        val callPushManager = CallPushFenrofenManager(data)

        when(val push = callPushManager.getPush()) {
            is CallPushFenrofenManager.FenrofenPush.FenrofenCallStartPush -> {
                Timber.tag("[PUSH]").d("CallPushFenrofenManager.FenrofenPush.FenrofenCallStartPush")
                FenrofenCallManager.instance().trigger(PushFenrofenCallStartTrigger(push))
            }
            is CallPushFenrofenManager.FenrofenPush.FenrofenCallAcceptedPush -> {
                Timber.tag("[PUSH]").d("CallPushFenrofenManager.FenrofenPush.FenrofenCallAcceptedPush")
                FenrofenCallManager.instance().trigger(PushFenrofenCallAcceptTrigger(push))
            }
            is CallPushFenrofenManager.FenrofenPush.FenrofenCallCancelledPush -> {
                Timber.tag("[PUSH]").d("CallPushFenrofenManager.FenrofenPush.FenrofenCallCancelledPush")
                FenrofenCallManager.instance().trigger(PushFenrofenCallCancelTrigger(push))
            }
            is CallPushFenrofenManager.FenrofenPush.FenrofenCallMissedPush -> {
                Timber.tag("[PUSH]").d("CallPushFenrofenManager.FenrofenPush.FenrofenCallMissedPush")
                FenrofenCallManager.instance().trigger(PushFenrofenCallMissedTrigger(push))
            }
            CallPushFenrofenManager.FenrofenPush.Unknown -> {}
        }
    }

    /**
     * Same dispatch for IoT intercom calls through CallManager. While BaresipSettings.local_call
     * is set, pushed call starts and ends are ignored entirely.
     */
    private fun handleIotCallPush(data: Map<String, String>) {
        val callPushManager = CallPushManager(data)

        if (!BaresipSettings.local_call) {
            when(val push = callPushManager.getPush()) {
                is CallPushManager.IotPush.IotIncomingCallPush -> {
                    Timber.tag("[PUSH]").d("CallPushManager.IotPush.IotIncomingCallPush Firebase PUSH format")
                    CallManager.instance().trigger(PushCallStartTrigger(push))
                }
                is CallPushManager.IotPush.IotEndCallPush -> {
                    Timber.tag("[PUSH]").d("CallPushManager.IotPush.IotEndCallPush Firebase PUSH format")
                    CallManager.instance().trigger(PushCallEndTrigger(push))
                }
                is CallPushManager.IotPush.Unknown -> {}
            }
        }
    }

    /**
     * Shows a notification that opens data[urlToOpen] only when FCM supplied a notification part
     * and the URL is non-empty; otherwise nothing is shown. The PendingIntent is one-shot, so it
     * can be sent only once.
     */
    private fun processFirebaseUrlPush(notification: RemoteMessage.Notification?, data: Map<String, String>) {
        val title: String?
        val body: String?
        if (notification != null) {
            if (!data[URL_TO_OPEN_KEY].isNullOrEmpty()) {
                Timber.tag("[PUSH]").d("processUrlPush $URL_TO_OPEN_KEY")
                val intent = PushUtils.createIntent(data[URL_TO_OPEN_KEY]!!)
                val pIntent = PendingIntent.getActivity(
                    ValsavoApplication.context,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                title = notification.title
                body = notification.body
                notificationShow.showNotification(title, body, 0, "", pIntent)
            }
        }
    }

    /**
     * The HMS variant does not need a notification part: title and body come from it if present,
     * or else from the "title" and "body" entries of the data, with "" when absent or when the
     * JSON conversion throws.
     */
    private fun processHmsUrlPush(data: Map<String, String>, notification: com.huawei.hms.push.RemoteMessage.Notification?) {
        val title: String
        val body: String
        if (!data[URL_TO_OPEN_KEY].isNullOrEmpty()) {
            Timber.tag("[PUSH]").d("processUrlPush $URL_TO_OPEN_KEY")
            val intent = PushUtils.createIntent(data[URL_TO_OPEN_KEY]!!)
            val pIntent = PendingIntent.getActivity(
                ValsavoApplication.context,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            title = notification?.title ?: runCatching { JSONObject(data).optString("title", "") }.getOrDefault("")
            body = notification?.body ?: runCatching { JSONObject(data).optString("body", "") }.getOrDefault("")
            notificationShow.showNotification(title, body, 0, "", pIntent)
        }
    }

    /**
     * Calls run first and on every message; after that exactly one route is taken, in this order
     * of priority. For example, a map holding both ext and type goes only to the CC interactor. A
     * present but empty urlToOpen still takes the first branch and then shows nothing.
     */
    private fun handleFirebaseMessageData(data: Map<String, String>, notification: RemoteMessage.Notification?, sentTime: Long?) {
        handleIotCallPush(data)
        handleFenrofenCallPush(data)

        if (data.containsKey(URL_TO_OPEN_KEY)) {
            Timber.tag("[PUSH]").d("data.containsKey(URL_TO_OPEN_KEY)")
            processFirebaseUrlPush(notification, data)
        } else if (data["ext"] != null) {
            Timber.tag("[PUSH]").d("data[\"ext\"] != null")
            ccNotificationInteractor.parseCCRemoteMessage(JSONObject(data))
        } else if (data["ext"] == null && data["aps"] != null) {
            Timber.tag("[PUSH]").d("data[\"ext\"] == null && data[\"aps\"] != null")
            customNotificationInteractor.parseCloudCustomRemoteMessage(JSONObject(data))
        } else if (data["type"] != null) {
            Timber.tag("[PUSH]").d("data[\"type\"] != null $data")
            launchUpdateEvent(data, sentTime = sentTime)
        } else {
            Timber.tag("[PUSH]").d("other push")
            // Elvis binds looser than the call chain, so only the value read from data becomes
            // null when blank; a blank title from the notification part is kept as is. Null lets
            // launchUpdateEvent fall back to the house name.
            val title: String? =
                notification?.title ?: runCatching { JSONObject(data).optString("title", "") }
                    .getOrDefault("").ifBlank { null }
            val body: String? =
                notification?.body ?: runCatching { JSONObject(data).optString("body", "") }
                    .getOrDefault("").ifBlank { null }
            launchUpdateEvent(data, sentTime = sentTime, title = title, body = body)
        }
    }

    /**
     * Mirrors handleFirebaseMessageData with the same routing order; only the URL branch differs,
     * because processHmsUrlPush can show without a notification part.
     */
    private fun handleHmsMessageData(data: Map<String, String>, notification: com.huawei.hms.push.RemoteMessage.Notification?, sentTime: Long?) {
        handleIotCallPush(data)
        handleFenrofenCallPush(data)

        if (data.containsKey(URL_TO_OPEN_KEY)) {
            Timber.tag("[PUSH]").d("data.containsKey(URL_TO_OPEN_KEY)")
            processHmsUrlPush(data, notification)
        } else if (data["ext"] != null) {
            Timber.tag("[PUSH]").d("data[\"ext\"] != null")
            ccNotificationInteractor.parseCCRemoteMessage(JSONObject(data))
        } else if (data["ext"] == null && data["aps"] != null) {
            Timber.tag("[PUSH]").d("data[\"ext\"] == null && data[\"aps\"] != null")
            customNotificationInteractor.parseCloudCustomRemoteMessage(JSONObject(data))
        } else if (data["type"] != null) {
            Timber.tag("[PUSH]").d("data[\"type\"] != null $data")
            launchUpdateEvent(data, sentTime = sentTime)
        } else {
            Timber.tag("[PUSH]").d("other push")
            val title: String? =
                notification?.title ?: runCatching { JSONObject(data).optString("title", "") }
                    .getOrDefault("").ifBlank { null }
            val body: String? =
                notification?.body ?: runCatching { JSONObject(data).optString("body", "") }
                    .getOrDefault("").ifBlank { null }
            launchUpdateEvent(data, sentTime = sentTime, title = title, body = body)
        }
    }

    /**
     * Runs the event pipeline in applicationScope and returns its Job. A null map yields an empty
     * job so callers always get a Job. Title and body are set only for untyped pushes; when given,
     * they replace the house name and message in the shown notification.
     */
    private fun launchUpdateEvent(msgData: Map<String, String>?, sentTime: Long?, title: String? = null, body: String? = null): Job {
        val messageData = msgData ?: return applicationScope.launch {

        }

        return applicationScope.launch {
            // v5_type takes precedence over type; the !! inside runCatching turns a missing key
            // into null instead of throwing.
            val typeV5 = runCatching { messageData["v5_type"]!! }.getOrNull()
            val type = typeV5 ?: runCatching { messageData["type"]!! }.getOrNull()
            val houseIdV5 = runCatching { messageData["house_id_v5"]!! }.getOrDefault("")
            // Legacy ids are stored negated. For example, event_id "42" gives -42, while a missing
            // or non-numeric value gives 0.
            val eventId = runCatching { messageData["event_id"]!!.toInt() * -1 }.getOrDefault(0)
            val eventIdV5 = runCatching { messageData["v5_id"]!! }.getOrDefault("")
            // The key name says created_at, but the value is used below as the creation time
            // string, not as an id.
            val uidV5 = runCatching { messageData["v5_created_at"]!! }.getOrDefault("")
            val textV5 = runCatching { messageData["v5_text"]!! }.getOrDefault("")

            // Doorbell call pushes only start a sync. They build no history item and show no
            // notification, because the call itself is handled by handleFenrofenCallPush.
            if (type?.startsWith("fenrofen_doorbell_call") == true) {
                // The sync uses the current device time, not the push's sentTime.
                eventsNotifManager.startSync(System.currentTimeMillis())
                return@launch
            }

            // House lookup tries house_id_v5, then house_id parsed as a number, then house_id used
            // as a v5 id. Failures are swallowed, so a missing house leaves houseInDb null and the
            // name falls back to house_name and then to the build's default title.
            var houseInDb: House? = runCatching { houseManager.getHouseByIdV5(houseIdV5) } .getOrNull()
            if (houseInDb == null) {
                houseInDb = runCatching {  houseManager.getHouseById(messageData["house_id"]!!.toInt()) } .getOrNull()
            }
            if (houseInDb == null) {
                houseInDb = runCatching {  houseManager.getHouseByIdV5(messageData["house_id"]) } .getOrNull()
            }
            val houseName = houseInDb?.name ?: messageData["house_name"] ?: WhiteLabelConfig.defaultPushTitleForBuild

            // The item starts unread. Its id is the negated legacy id as a string, and it is
            // replaced by v5_id when that is not blank.
            val historyItem = Notification().apply {
                isAlreadyRead = false
                data.deviceIdV5 = messageData["device_id"]
                this.houseIdV5 = houseIdV5
                id = (eventId).toString()

                if (eventIdV5.isNotBlank()) {
                    id = eventIdV5
                }

                this.type = type
                text = textV5
                // Timestamp priority: v5_created_at if it converts, else the push's sentTime, else
                // the current UTC time. A v5_created_at that fails to convert silently falls back
                // to the second or third.
                val serverDatabaseTime = sentTime?.let { EventsNotifManager.convertServerDateV5ToDatabaseDate(it.toDate()) }
                    ?: EventsNotifManager.convertServerDateV5ToDatabaseDate(EventsNotifManager.getCurrentUtcTimestamp())
                createdAt = if (uidV5.isNotBlank()) {
                    runCatching { EventsNotifManager.convertServerDateV5ToDatabaseDate(uidV5) }.getOrDefault(serverDatabaseTime)
                } else {
                    serverDatabaseTime
                }
            }

            // Filled after the base fields so that type-specific code can read deviceNaturalOrV5
            // and override type, text or message.
            fillNotificationContent(historyItem, type, messageData)

            Timber.tag("[PUSH]").d("remote $houseIdV5 $eventIdV5 $eventId $type")

            val typePush = TypePush.toTypePush(type)
            // doShowNull stays true unless a branch below has already handled the display itself;
            // it gates the generic notification step further down.
            var doShowNull = true

            when (typePush) {
                TypePush.PUSH_CAMERA_DELETED -> {
                    val name = messageData["device_name"] ?: ValsavoApplication.context.getString(R.string.unknown)
                    val text = String.format(
                        Locale.US,
                        ValsavoApplication.context.getString(R.string.push_camera_deleted),
                        name
                    )
                    // Shown right away with a tap action that opens the main screen. The house id
                    // is -1 when no house matched.
                    notificationShow.showNotification(houseName, text, houseInDb?.id ?: -1, type, notificationShow.mainPending(ValsavoApplication.context))
                    doShowNull = false
                }
                TypePush.TYPE_IPC_DOORBELL -> {
                    val context = ValsavoApplication.context
                    // The tablet monitor screen is used only when no IoT call is active. On
                    // phones, or during a call, doShowNull stays true and the push goes through
                    // the normal notification path.
                    if (context.isTablet() && CallManager.instance().activeCall == null) {
                        withContext(Dispatchers.Main) {
                            val intent = Intent(context, MonitorTabletNotificationActivity::class.java)
                            intent.putExtra("naturalId", historyItem.deviceNaturalOrV5)
                            intent.putExtra("house_idv5", historyItem.houseIdV5)
                            // The static flag is set before the activity starts, so a second
                            // doorbell push only suppresses the notification and does not open
                            // another screen. The preview bitmap is loaded on Main before the
                            // launch, and FLAG_ACTIVITY_NEW_TASK is required to start an activity
                            // from an application context.
                            if (!MonitorTabletNotificationActivity.isHasActiveCall) {
                                MonitorTabletNotificationActivity.isHasActiveCall = true
                                MonitorTabletNotificationActivity.previewImage = historyItem.data.snapshotUrl?.let { loadBitmap(it) }
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            }
                        }
                        doShowNull = false
                    }
                }
                TypePush.PUSH_TYPE_GUEST_REMOVED,
                TypePush.HOUSE_GUEST_DELETED,
                TypePush.TYPE_HOUSE_DELETE -> {
                    // In the background only a house sync is requested. In the foreground a house
                    // found in the database is deleted right away, unless the push tells the owner
                    // that a guest ("login") left, and nothing happens if no house was found.
                    if (LifecycleHandler.isApplicationInBackground()) {
                        ValsavoApplication.context.sendBroadcast(Intent("com.valsavo.client.action.ACTION_HOUSES_SYNC"))
                    } else if (!(typePush == TypePush.PUSH_TYPE_GUEST_REMOVED && messageData.containsKey("login"))) {
                        // safeDeleteHouse runs only for a house found in the database. A
                        // guest-removed push that carries login only informs the owner and keeps
                        // the house.
                        houseInDb?.let { houseManager.safeDeleteHouse(it) }
                    }
                }
                TypePush.PUSH_TYPE_ALARM -> {
                    // Passes true when ccDeviceValue is "1", which fillNotificationContent sets
                    // for new_state "true".
                    houseManager.setHouseV5Alarmed(houseIdV5, historyItem.data.ccDeviceValue == "1")
                }
                else -> {}
            }

            if (doShowNull) {
                // Camera types with the "ipc_" prefix go to the camera interactor, which receives
                // the snapshot URL. The title and body parameters are not used on this path.
                if (historyItem.type != null && historyItem.type.orEmpty().startsWith("ipc_")) {
                    plugunCamerasPushInteractor.parseActionShowBitmapToPush(historyItem.text, historyItem.deviceNaturalOrV5, historyItem.data.snapshotUrl, historyItem.type, historyItem.houseIdV5, houseName)
                } else {
                    // Only device online or offline pushes get a tap action that opens the device
                    // screen; other pushes pass null to showNotification.
                    val pendingIntent = if (listOf(
                            TypePush.PUSH_TYPE_DEVICE_ONLINE,
                            TypePush.PUSH_TYPE_DEVICE_OFFLINE
                        ).contains(TypePush.toTypePush(type))) {
                        buildPendingIntent(ValsavoApplication.context, messageData["device_id"], houseInDb?.houseIdV5)
                    } else {
                        null
                    }

                    // Nothing to show and nothing to store for an empty push
                    if (houseIdV5.isEmpty() && historyItem.message.isEmpty() && historyItem.type == null && houseInDb == null && pendingIntent == null && title.isNullOrBlank() && body.isNullOrBlank()) {
                        return@launch
                    }
                    // Explicit title and body from an untyped push win over the house name and the
                    // filled message.
                    notificationShow.showNotification(title ?: houseName, body ?: historyItem.message, houseInDb?.id ?: -1, historyItem.type, pendingIntent)
                }
            }

            // History is stored for every recognised type, including those already shown or
            // handled above, using sentTime or else the current time. It is skipped for types that
            // map to NONE and for the early returns above.
            if (TypePush.toTypePush(type) !is TypePush.NONE) {
                eventsNotifManager.addPushEventUpdate(historyItem, sentTime ?: System.currentTimeMillis())
            }
        }
    }

    /**
     * The method with Firebase Cloud Messaging
     */
    fun receivedFirebaseMessage(remoteMessage: RemoteMessage) {
        // FCM delivers the data map, optional notification part and sentTime directly, so no
        // conversion is needed here.
        Timber.tag("[PUSH]").d("Received remote firebase message")
        val data = remoteMessage.data
        handleFirebaseMessageData(data, remoteMessage.notification, remoteMessage.sentTime)
    }

    /**
     * The method with Huawei Mobile Services
     */
    fun receivedHMSMessage(remoteMessage: com.huawei.hms.push.RemoteMessage) {
        Timber.tag("[PUSH]").d("Received remote HMS message")
        // dataOfMap provides the HMS payload as a string map in the same shape the shared routing
        // expects.
        val data = remoteMessage.dataOfMap
        handleHmsMessageData(data, remoteMessage.notification, remoteMessage.sentTime)
    }

    /**
     * The method for Pushy.me
     */
    @Suppress("DEPRECATION")
    fun receivedPushyMessage(intent: Intent) {
        Timber.tag("[PUSH]").d("Received remote Pushy.me message")
        // Every extra is stored through toString, so a null extra becomes the string "null". A
        // message without extras is dropped.
        val data = mutableMapOf<String, String>()
        intent.extras?.let { b ->
            for (key in b.keySet()) {
                data[key] = b.get(key).toString()
                Timber.tag("[PUSH]").d("data[key] ${data[key]}")
            }
        } ?: return
        // Pushy messages reuse the FCM handler with no notification part and no sentTime, so
        // timestamps fall back to the current time and titles come only from the data.
        handleFirebaseMessageData(data, null, null)
    }

    companion object {
        /**
         * Name constant kept in the companion so other code can refer to it without an instance.
         */
        const val PUSH_UPDATER_WORK_NAME = "pushWorkUpdaterName"

        /**
         * Any message containing this key, even with an empty value, is routed to the URL branch
         * and not to the event pipeline.
         */
        const val URL_TO_OPEN_KEY = "urlToOpen"
    }

}
