/*
 * Keeps the push-notification history of the active house, shows system notifications for incoming
 * pushes, and tells the UI by broadcast when the stored list or the unread count changes. History
 * comes from two sources: controller push history, fetched through a Retrofit interface on
 * Constants.PHP_HOST, and house events, fetched through HouseApiHelper. Both are written to the
 * Room NotificationDao. getInstance builds the single instance and calls reload, which picks the
 * active house, cancels in-flight work and loads a time window from both sources. Paging back in
 * time runs through loadOld, loadTo and the TimeTrigger helper, all of which share lastTimeMs as
 * the oldest loaded point. Incoming pushes enter through updateEvent or addPush; fill turns the
 * raw data into message text.
 */
package com.valsavo.client.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.valsavo.client.Constants;
import com.valsavo.client.LifecycleHandler;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.activities.HouseWasDeleted;
import com.valsavo.client.api.ValsavoUserAgentInterceptor;
import com.valsavo.client.house.CloudAPI;
import com.valsavo.client.house.HouseApiHelper;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.repositories.PushRepository;
import com.valsavo.client.room.Database;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.AndroidUtilsKt;
import com.valsavo.client.utils.ChinaCameraCloudHack;

import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * One shared instance, obtained through getInstance; every history read and write is scoped to
 * whichever house reload last selected.
 */
public final class NotificationManager {

    private static final String TAG = "NotificationManager";
    /**
     * 86400 seconds. Stop bounds are pushed this far past now, and loadPeriodForHouse splits a
     * period at start plus this span.
     */
    private static final int SEC_IN_DAY = 24 * 60 * 60;
    private static final int NOTIFICATION_ID = 1;
    /**
     * Milliseconds that loadNewWithDelay waits before it calls loadNew.
     */
    private static final int DELAY_BEFORE_UPDATE_NOTIFICATIONS = 5000;
    /**
     * These are the values of the "type" key in push data and event records; fill chooses the
     * message text by matching against them.
     */
    public static final String TYPE_TEMP = "thermometer";
    public static final String TYPE_HUMIDITY = "humidity_sensor";
    public static final String TYPE_ALARM = "alarm_changed";
    public static final String TYPE_ALARM_DEMO = "demo";

    /**
     * All three camera types start with "ipc_". showIfChina uses that prefix to send them out as a
     * broadcast instead of a system notification.
     */
    public static final String TYPE_IPC_SENSOR = "ipc_external_detected";
    public static final String TYPE_IPC_DOORBELL = "ipc_doorbell";
    public static final String TYPE_IPC_MOTION = "ipc_motion_detected";

    /**
     * These two types get no content intent in showNotification. When they target the active
     * house, updateEvent runs the house-removed flow instead of storing them.
     */
    public static final String TYPE_HOUSE_DELETE = "house_deleted";
    public static final String TYPE_CC_CAM = "cc_camera";

    public static final String TYPE_GUEST_JOINED = "guest_joined";
    public static final String TYPE_GUEST_REMOVED = "guest_removed";

    public static final String TYPE_ALARM_WIFI_RF_PIR = "pir_sensor";
    public static final String TYPE_ALARM_WIFI_RF_BINARY = "binary_sensor";
    public static final String TYPE_ALARM_WIFI_RF_FLOOD = "flood_sensor";
    public static final String TYPE_ALARM_WIFI_RF_FLOOD_PLUS = "flood_sensor_plus";
    public static final String TYPE_ALARM_WIFI_RF_SMOKE = "smoke_sensor";
    public static final String TYPE_ALARM_WIFI_RF_GAS = "gas_sensor";
    public static final String TYPE_ALARM_WIFI_RF_GLASS = "glass_breakage_sensor";

    public static final String TYPE_ALARM_RF_LOW_BATTERY = "low_battery";
    public static final String TYPE_ALARM_RF_TAMPER = "tamper";

    /**
     * Messages shown under each notification key (houseId + 1), newest first. calcNew empties this
     * map once nothing is unread, so the next push starts a fresh stack.
     */
    protected SparseArray<LinkedList<String>> messagesMap = new SparseArray<>();

    /**
     * Folder for push history files. In debug builds it comes from the thumbnail path; otherwise
     * it is under the app files dir, with a trailing slash so removeForHouse can append
     * "<id>.json" directly.
     */
    private static String path =
            Constants.DEBUG ? (
                    AndroidUtils.INSTANCE.getThumbnailPath(
                            "valsavo", "push_history", true))
                    : ValsavoApplication.getContext()
                    .getFilesDir().getPath() + "/push_history/";


    /**
     * Maps a notification key to a system notification id. It is insertion ordered so the oldest
     * key can be evicted first.
     */
    private LinkedHashMap<Integer, Integer> ids = new LinkedHashMap<>();
    /**
     * Counter that feeds the system ids; only its low six bits are used.
     */
    private int currentID = 0;

    static {
        // Runs once when the class loads, so the folder exists before any instance touches it.
        AndroidUtilsKt.createDirIfNotExists(path);
    }

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile NotificationManager instance;

    /**
     * Local id of the active house; every dao query is keyed by it.
     */
    private int houseId;

    /**
     * Server-side id of the active house, sent with every API call and compared with the house_id
     * of incoming pushes. loadOld and loadNew do nothing when it is negative, and
     * loadPeriodForHouse needs it above zero.
     */
    private long serverHouseId;

    private NotificationDao dao = Database.INSTANCE.getRoomDatabase().getNotificationDao();

    private Retrofit controllerRetrofit;
    /**
     * Epoch milliseconds of the oldest point loaded so far. loadTo fetches from a given date up to
     * this point and then moves it back to that date.
     */
    private long lastTimeMs;
    /**
     * Epoch seconds. Rows dated at or before this time are stored as already read.
     */
    private long lastTimeReadNotification;
    private int newNotifications;
    /**
     * True while EventCallback writes a batch. While set, sendUpdate holds back the load broadcast
     * and getLastTimeReadNotification falls back to the current time.
     */
    private boolean writingInBd = false;
    /**
     * Anchors for paging to older items. loadOldNearest treats Long.MAX_VALUE as "no anchor" and
     * requests the latest items instead.
     */
    private long pushIDlast;
    private long eventIDlast;
    /**
     * Enqueued controller calls, all cancelled by removeAllCalls.
     */
    private ArrayList<Call> listCalls = new ArrayList<>();
    /**
     * Rx subscriptions for event loads and database writes; they are cleared together with the
     * calls.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private HouseApiHelper api;

    /**
     * Set while a delayed loadNew is pending, so repeated requests inside the delay collapse into
     * one.
     */
    private boolean waitingForUpdateCCPushes;

    /**
     * An empty title becomes "VALSAVO". House 0 is passed on, so the tap opens MainActivity with
     * house 0 and all these messages stack under one key.
     */
    public void showValsavoNotification(Notification notification, String title) {
        showNotification(notification, title.isEmpty() ? "VALSAVO" : title, 0);
    }

    private void showNotification(Notification notification, String title, int backId) {
        Context context = ValsavoApplication.getContext();
        PendingIntent intent = null;
        // Delete-house and guest-removed notifications get no content intent, so tapping them
        // opens nothing.
        if (!TYPE_HOUSE_DELETE.equals(notification.getType()) && !TYPE_GUEST_REMOVED.equals(notification.getType())) {
            intent = mainPending(context, backId);
        }
        showNotification(notification.getMessage(), title, backId, intent);
    }

    /**
     * Builds a back stack of MainActivity's parents followed by MainActivity with the "house"
     * extra. The request code is houseId, so each house has its own PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
     */
    public static PendingIntent mainPending(Context context, int houseId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent houseRead = new Intent(context, MainActivity.class);
        houseRead.putExtra("house", houseId);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(houseRead);
        return stackBuilder.getPendingIntent(houseId, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Each call adds the message to that house's list and re-posts under the same system id, so
     * one notification per house grows into an inbox. Example: two pushes for house 3 use key 4,
     * the list becomes [second, first], and InboxStyle shows both lines with number 2.
     */
    public void showNotification(String message, String title, int houseId, PendingIntent intent) {
        Context context = ValsavoApplication.getContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Valsavo")
                .setSmallIcon(R.mipmap.android_notification_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setLights(0xFF03A9F4, 1000, 5000)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        // Keys messagesMap and the delete intent by houseId + 1, so house 0 gets key 1.
        // showValsavoNotification always passes 0, so all its messages stack under key 1.
        final int id = houseId + 1;
        LinkedList<String> messages = messagesMap.get(id);
        if (messages == null) {
            messages = new LinkedList<>();
            messagesMap.put(id, messages);
        }
        Intent delete = new Intent("com.valsavo.client.NOTIFICATIONS_CLEAR");
        delete.putExtra("ID", id);
        // The delete intent carries the key so a receiver can drop that house's stacked messages.
        // Using the key as request code keeps each house's PendingIntent separate.
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, id, delete, PendingIntent.FLAG_UPDATE_CURRENT));

        // Added at the front, so the inbox lists the newest line first.
        messages.addFirst(message);
        if (messages.size() > 1) {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setBigContentTitle(title);
            for (String msg : messages) {
                inboxStyle.addLine(msg);
            }
            inboxStyle.setSummaryText(context.getString(R.string.summary));
            builder.setStyle(inboxStyle)
                    .setNumber(messages.size());
        } else if (messages.size() == 1) {
            // A single message is shown in expanded big-text form, so long text is not cut off.
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(messages.get(0)));
        }
        // Map the key to a small system notification id, dropping the oldest entries
        int _id = 0;
        if (ids.containsKey(id)) {
            _id = ids.get(id);
        } else {
            // The value wraps within 1..64. Example: when currentID reaches 64, 64 & 0x3f is 0,
            // which gives id 1; at 65 it gives 2.
            _id = ((++currentID) & 0x3f) + 1;
            ids.put(id, _id);

            // Keeps at most 60 keys, dropping the earliest inserted. An evicted house gets a fresh
            // id the next time it posts.
            while (ids.size() > 60) {
                ids.remove(ids.keySet().iterator().next());
            }
        }


        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces that notification rather than adding a second
        // one.
        notificationManager.notify(_id, builder.build());
    }

    /**
     * Sets type and, for the listed types, message and any extra fields. For any other type,
     * n.message is left as it was, and updateEvent drops the push if it is still null. The device
     * name is looked up in order: device_name, then sensor_name, then device_id.
     */
    private static void fill(Notification n, String type, Map<String, String> d) {
        Context context = ValsavoApplication.getContext();
        n.type = type;
        String name = d.get("device_name");
        if (name == null) {
            name = d.get("sensor_name");
        }
        if (name == null) {
            name = n.device_id;
        }
        switch (type) {
            case TYPE_ALARM:
                // parseBoolean returns true only for "true" (case-insensitive), so a missing or
                // other new_state gives the disabled message and value "0". updateEvent later
                // compares value with "1".
                boolean isAlarm = Boolean.parseBoolean(d.get("new_state"));
                if (isAlarm) {
                    n.message = context.getString(R.string.NOTIFICATION_EVENT_ALARM_ENABLED);
                    n.value = "1";
                } else {
                    n.message = context.getString(R.string.NOTIFICATION_EVENT_ALARM_DISABLED);
                    n.value = "0";
                }
                break;
            case TYPE_GUEST_JOINED:
                n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_GUEST_JOINED), d.get("invite_name"), d.get("login"));
                break;
            case TYPE_GUEST_REMOVED:
                // When the data carries a login, the message names it; otherwise a fixed text is
                // used.
                if (d.containsKey("login")) {
                    n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_GUEST_REMOVED_FOROWNER), d.get("login"));
                } else {
                    n.message = context.getString(R.string.NOTIFICATION_EVENT_GUEST_REMOVED);
                }
                break;
            case TYPE_IPC_MOTION:
            // The literal "china_motion_detected" gets the same motion text and snapshot as
            // TYPE_IPC_MOTION.
            case "china_motion_detected":
                n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_IPC_MOTION_DETECTED), name);
                n.snapshot_url = d.get("snapshot_url");
                break;
            case TYPE_IPC_SENSOR:
                n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_IPC_EXTERNAL_DETECTED), name);
                n.snapshot_url = d.get("snapshot_url");
                break;
            case TYPE_IPC_DOORBELL:
                n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_IPC_DOORBELL), name);
                n.snapshot_url = d.get("snapshot_url");
                break;
            case TYPE_HOUSE_DELETE:
                n.message = context.getString(R.string.NOTIFICATION_EVENT_HOUSE_DELETED);
                break;
            case TYPE_ALARM_WIFI_RF_BINARY:
                n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_BINARY_SENSOR), name);
                break;
            case TYPE_ALARM_WIFI_RF_FLOOD:
                // getString with format arguments substitutes the name just as String.format does
                // in the other branches.
                n.message = context.getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_FLOOD_SENSOR_ANDROID, name);
                break;
            case TYPE_ALARM_WIFI_RF_GAS:
                n.message = context.getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_GAS_SENSOR_ANDROID, name);
                break;
            case TYPE_ALARM_WIFI_RF_PIR:
                n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_PIR_SENSOR), name);
                break;
            case TYPE_ALARM_WIFI_RF_GLASS:
                n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_GLASS_BREAKAGE_SENSOR_ANDROID), name);
                break;
            case TYPE_ALARM_WIFI_RF_SMOKE:
                n.message = context.getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_SMOKE_SENSOR_ANDROID, name);
                break;
            case TYPE_ALARM_RF_LOW_BATTERY:
                n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_LOW_BATTERY_ANDROID), name);
                break;
            case TYPE_ALARM_RF_TAMPER:
                n.message = String.format(context.getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_TAMPER_ANDROID), name);
                break;
            case TYPE_ALARM_DEMO:
                // Demo entries take their text straight from the data and store the "icon" value
                // in sub_device. The snapshot is set only when one is present.
                n.message = d.get("message");
                n.sub_device = d.get("icon");
                if (d.containsKey("snapshot_url")) {
                    n.snapshot_url = d.get("snapshot_url");
                }
                break;

        }
    }

    /**
     * Double-checked locking. instance is assigned only after the Retrofit client and api are set,
     * so another thread never sees a half-built object. reload(false) then runs inside the lock on
     * the creating thread.
     */
    public static NotificationManager getInstance() {
        if (instance == null) {
            synchronized (NotificationManager.class) {
                if (instance == null) {
                    final NotificationManager created = new NotificationManager();
                    final OkHttpClient.Builder client = new OkHttpClient.Builder();
                    HttpUrl.Builder endpointUrl = new HttpUrl.Builder()
                            .scheme("https")
                            .host(Constants.PHP_HOST);
                    final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                            .baseUrl(endpointUrl.toString())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(new OkHttpClient());
                    client.addInterceptor(new ValsavoUserAgentInterceptor());
                    // This replaces the plain OkHttpClient set on the builder above, so requests
                    // go through the user-agent interceptor.
                    retrofitBuilder.client(client.build());
                    created.controllerRetrofit = retrofitBuilder.build();
                    created.api = HouseApiHelper.getHelper();
                    instance = created;
                    instance.reload(false);
                }
            }
        }
        return instance;
    }

    /**
     * Called before switching houses or wiping history, so pending responses for the previous
     * state are dropped.
     */
    private void removeAllCalls() {
        for (final Call l : listCalls) {
            // Queued and running calls are cancelled; clear() disposes the Rx subscriptions but
            // keeps the container usable.
            if (l != null && !l.isCanceled()) {
                l.cancel();
            }
        }
        listCalls.clear();
        disposables.clear();
    }

    /**
     * Runs the dao query on the caller's thread for the current houseId.
     */
    public List<Notification> getNotifications() {
        return dao.getNotifications(houseId);
    }

    public List<Notification> getNotificationWithPictures() {
        return dao.notificationWithPictures(houseId);
    }

    public List<Integer> getNotificationTime() {
        return dao.notificationTime(houseId);
    }

    /**
     * Cancels loads, forgets the system-id mapping, deletes the history folder through a shell "rm
     * -r", and cancels every notification of the app. An IOException from exec is ignored, and the
     * command's result is not checked.
     */
    public void removeAllHistory() {
        removeAllCalls();
        ids.clear();
        String filePath = path;
        String unlinkPdfCmd = "rm -r " + filePath;

        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(unlinkPdfCmd);
        } catch (IOException e) {
        }
        final android.app.NotificationManager notificationManager = (android.app.NotificationManager) ValsavoApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Example: with path ".../push_history/" and id 42, the command is "rm -r
     * .../push_history/42.json". Exec failures are ignored.
     */
    public void removeForHouse(long houseId) {
        try {
            String filePath = String.format("rm -r %s%d.json", path, houseId);
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(filePath);
        } catch (IOException e) {
        }
    }

    public int getHouseID() {
        return houseId;
    }

    /**
     * When the house has not changed and force is false, only serverHouseId is refreshed.
     * Otherwise it cancels pending work, rereads anchors and read-time from the dao, and loads
     * from the start bound to one day past now from both sources.
     */
    public void reload(boolean force) {
        final House h = HouseManager.getInstance().getActiveHouse();
        // With no active house, all state from the previous house is kept.
        if (h == null) return;

        if (h.getId() == houseId && !force) {
            serverHouseId = h.getOldId();
            return;
        }

        // Runs before houseId changes, so callbacks started for the old house are disposed or
        // cancelled.
        removeAllCalls();

        final long currentTime = System.currentTimeMillis();

        houseId = h.getId();
        serverHouseId = h.getOldId();

        newNotifications = 0;

        pushIDlast = dao.lastPushIdSafety(houseId);
        eventIDlast = dao.lastEventIdSafety(houseId);
        lastTimeMs = dao.minTimeSafety(houseId) * 1000L;
        lastTimeReadNotification = getLastTimeReadNotification();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -2);
        try {
            long start = calendar.getTime().getTime();
            // stop is in seconds, while start is in milliseconds and is divided by 1000 in the
            // calls below.
            long stop = (currentTime / 1000) + SEC_IN_DAY;
            // Takes the earlier of the oldest stored row and two years ago. Example: if the oldest
            // row is one month old, loading starts two years back; a zero or negative value also
            // becomes two years back.
            lastTimeMs = lastTimeMs > start ? start : lastTimeMs;
            if (lastTimeMs <= 0) {
                lastTimeMs = start;
            }

            loadPeriodForController(lastTimeMs / 1000, stop);
            loadPeriodForHouse(lastTimeMs / 1000, stop, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks each source for the next items older than its anchor, collects both answers in
     * TimeTrigger(2), then calls loadTo at the later of the two times. A missing controller id
     * counts as one source that found nothing.
     */
    private void loadOldNearest() {
        String controllerId = HouseManager.getInstance().cleanControllerId(houseId);
        Log.d(TAG, String.format("loadOldNearest: %d %d", eventIDlast, pushIDlast));
        final TimeTrigger trigger = new TimeTrigger(2);
        if (controllerId != null) {
            Log.d(TAG, "loadOldNearest: " + controllerId);
            ILoadControllerNotification api = controllerRetrofit.create(ILoadControllerNotification.class);
            Call<List<Notification>> call;
            // With no push anchor, the latest controller pushes are requested instead of older
            // ones.
            if (pushIDlast != Long.MAX_VALUE) {
                call = api.loadOld(controllerId, pushIDlast,
                        PushRepository.INSTANCE.getToken(), serverHouseId);
            } else {
                call = api.loadNew(controllerId,
                        PushRepository.INSTANCE.getToken(), serverHouseId);
            }
            call.enqueue(new Callback<List<Notification>>() {
                @Override
                public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
                    List<Notification> historyPush = response.body();
                    if (response.isSuccessful() && historyPush != null && !historyPush.isEmpty()) {
                        Notification n = historyPush.get(0);
                        // Times in the response are in seconds; the trigger works in milliseconds.
                        trigger.setTime(n.time * 1000);
                    } else {
                        trigger.cancelOne();
                    }
                }

                @Override
                public void onFailure(Call<List<Notification>> call, Throwable t) {
                    trigger.cancelOne();
                }
            });
            listCalls.add(call);
        } else {
            trigger.cancelOne();
        }

        if (eventIDlast != Long.MAX_VALUE) {
            api.loadEvents(serverHouseId, eventIDlast).subscribeOn(Schedulers.io())
                    .subscribe(new EventTriggerCallback(trigger));
        } else {
            // With no event anchor, the latest 20 events are requested.
            api.limitLoadEvents(serverHouseId, 20).subscribeOn(Schedulers.io())
                    .subscribe(new EventTriggerCallback(trigger));
        }
    }

    /**
     * Pages one week further back, then uses loadOldNearest to jump to the next real data across
     * any empty gap. Example: with lastTimeMs at day 100, it loads days 93 to 100 and lastTimeMs
     * becomes day 93.
     */
    public void loadOld() {
        if (serverHouseId < 0) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastTimeMs);
        calendar.add(Calendar.DAY_OF_YEAR, -7);

        loadTo(calendar.getTime(), false);
        loadOldNearest();
    }

    public void loadNewWithDelay() {
        if (waitingForUpdateCCPushes) {
            return;
        }
        waitingForUpdateCCPushes = true;
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            loadNew();
            waitingForUpdateCCPushes = false;
        }, DELAY_BEFORE_UPDATE_NOTIFICATIONS);
    }

    /**
     * Clears stored events for the house on the io thread, then forces a full reload on the main
     * thread; errors are only logged.
     */
    public void refresh() {
        disposables.add(Completable
                .fromAction(() -> {
                    dao.clearEventsHouse(houseId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> reload(true),
                        AndroidUtils.INSTANCE::log
                ));

    }

    /**
     * Loads from one second after the newest stored row, or from one hour ago if none exist, up to
     * one day past now. Example: a newest time of 1000 gives the range 1001 to now + 86400.
     */
    public void loadNew() {
        if (serverHouseId < 0) {
            return;
        }

        final long current = System.currentTimeMillis() / 1000;

        // Epoch seconds, or null when the house has no rows.
        final Integer lastEvent = dao.maxTime(houseId);

        long timeStart = lastEvent != null ? (lastEvent + 1) : (current - 60 * 60);
        long timeStop = current + SEC_IN_DAY;

        loadPeriodForController(timeStart, timeStop);
        loadPeriodForHouse(timeStart, timeStop, false);
    }

    /**
     * The public form passes importantEvents as true, so the house request is split at the first
     * day.
     */
    public void loadTo(Date d) {
        loadTo(d, true);
    }

    /**
     * Only ever moves backwards: a date later than lastTimeMs is ignored. It loads the range from
     * d to lastTimeMs in seconds, then sets lastTimeMs to d so repeated calls page further back.
     * EventCallback and setLast may later reset lastTimeMs from the dao minimum.
     */
    private void loadTo(Date d, boolean importantEvents) {
        if (d.getTime() > lastTimeMs) {
            return;
        }

        loadPeriodForController(d.getTime() / 1000, lastTimeMs / 1000);
        loadPeriodForHouse(d.getTime() / 1000, lastTimeMs / 1000, importantEvents);
        lastTimeMs = d.getTime();
    }

    protected void addLocal(Notification notification) {
        Log.d(TAG, "addLocal: " + notification);
        // Skips entries whose message is empty and whose sub_device is the VirtualPower key.
        // insertOrIgnore keeps any existing row on conflict.
        if (notification.message.isEmpty() && notification.sub_device.equals(DeviceType.VirtualPower.getKey())) {
            return;
        }
        dao.insertOrIgnore(notification);
        sendUpdate();
    }

    /**
     * Handles an incoming push data map. A missing type drops it. A missing or unparsable house_id
     * or event_id becomes 0. time arrives in milliseconds and is stored in seconds.
     */
    public void updateEvent(Map<String, String> d, long time) {
        String type = null;
        if (d != null) {
            type = d.get("type");
        }
        if (type == null) {
            return;
        }

        int d_house_id = 0;
        try {
            d_house_id = Integer.parseInt(d.get("house_id"));
        } catch (Exception e) {
        }
        int p_push_id = 0;
        try {
            // Negated in the same way as Event.toNotification, so a push and the same event loaded
            // later carry the same push_id.
            p_push_id = -Integer.parseInt(d.get("event_id"));
        } catch (Exception e) {
        }

        House h = HouseManager.getInstance().getHouseByOldId(d_house_id);
        // The title is the local house name, else house_name from the data, else "Valsavo".
        String hname = null;
        if (h != null) {
            hname = h.getName();
        } else if (d.containsKey("house_name")) {
            hname = d.get("house_name");
        } else {
            hname = "Valsavo";
        }

        Log.d(TAG, String.format("remote %d %d %s", d_house_id, p_push_id, type));
        Notification n = new Notification();
        n.isAlreadyRead = false;
        n.push_id = p_push_id;
        n.time = time / 1000;
        n.device_id = d.get("device_id");
        n.house_id = h != null ? h.getId() : -1;
        fill(n, type, d);

        if (n.message == null) {
            return;
        }

        Log.d(TAG, "remote " + n.toJSONObject());
        // A push for any house other than the active one is only shown and never stored. For the
        // active house, exit types take the removal path and all others are stored and then shown.
        if (serverHouseId != d_house_id) {
            if (!showIfChina(n, hname)) {
                showNotification(n, hname, d_house_id);
            }
        } else {
            boolean exit = type.equals(TYPE_HOUSE_DELETE) || type.equals(TYPE_GUEST_REMOVED);
            if (exit) {
                // In the background it broadcasts a house sync rather than opening a screen. In
                // the foreground it opens HouseWasDeleted and, when the user is not the owner,
                // deletes the house locally.
                if (LifecycleHandler.isApplicationInBackground()) {
                    ValsavoApplication.sendBroadcastMessage(new Intent("com.valsavo.client.action.ACTION_HOUSES_SYNC"));
                } else {
                    showHouseRemoved(type, hname);
                    if (h != null && !h.isOwner()) {
                        HouseManager.getInstance().safeDeleteHouse(h);
                    }
                }
            } else {
                Log.d(TAG, "add current");
                // The row is stored before the notification is shown, so the broadcast list
                // already contains it.
                dao.insert(n);
                sendUpdate();
                if (!showIfChina(n, hname)) {
                    showNotification(n, hname, d_house_id);
                }
                if (type.equals(TYPE_ALARM)) {
                    // n.value is set only for TYPE_ALARM in fill, which is why the type check
                    // guards this read.
                    HouseManager.getInstance().setHouseAlarmed(d_house_id, n.value.equals("1"));
                    ValsavoApplication.sendBroadcastMessage(new Intent("DEVICE#UPDATE_LIST"));
                }
            }
        }
    }

    private void showHouseRemoved(String type, String title) {
        final Context context = ValsavoApplication.getContext();
        final Intent intent = new Intent(context, HouseWasDeleted.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
        // removes the existing task so only this screen remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Types starting with "ipc_" are sent as a broadcast with the camera details for a receiver to
     * present, and true tells the caller to skip the system notification. "china_motion_detected"
     * lacks the prefix and so gets a system notification.
     */
    private boolean showIfChina(Notification n, String title) {
        if (n.type.startsWith("ipc_")) {
            Intent it = new Intent("com.valsavo.client.NOTIFICATION_SHOW");
            it.putExtra("alert", n.message);
            it.putExtra("cameraId", n.device_id);
            it.putExtra("url", n.snapshot_url);
            it.putExtra("type", n.type);
            it.putExtra("houseId", n.house_id);
            it.putExtra("title", title);
            ValsavoApplication.sendBroadcastMessage(it);
            return true;
        }
        return false;
    }

    /**
     * With importantEvents set and a span of at least one day, it sends two requests, one for the
     * first day and one for the rest, each limited to 1000 events. Example: start 0 and stop
     * 259200 give [0, 86400] and [86400, 259200].
     */
    private void loadPeriodForHouse(long start, long stop, boolean importantEvents) {
        if (serverHouseId > 0) {
            long middle = start + SEC_IN_DAY;
            if (importantEvents && middle <= stop) {
                Log.d(TAG, "loadPeriodForHouse: " + new Date(start * 1000) + " - " + new Date(middle * 1000));
                Log.d(TAG, "loadPeriodForHouse: " + start + " - " + middle);
                api.loadEventPeriod(serverHouseId, start, middle, 1000).subscribeOn(Schedulers.io())
                        .subscribe(new EventCallback(start, houseId));
                Log.d(TAG, "loadPeriodForHouse: " + middle + " - " + stop);
                api.loadEventPeriod(serverHouseId, middle, stop, 1000).subscribeOn(Schedulers.io())
                        .subscribe(new EventCallback(start, houseId));
            } else {
                Log.d(TAG, "loadPeriodForHouse1: " + new Date(start * 1000) + " - " + new Date(stop * 1000));
                Log.d(TAG, "loadPeriodForHouse1: " + start + " - " + stop);
                api.loadEventPeriod(serverHouseId, start, stop, 1000).subscribeOn(Schedulers.io())
                        .subscribe(new EventCallback(start, houseId));
            }
        }
    }

    /**
     * houseId is copied at call time, so results are saved under the house that issued the
     * request. Bounds are epoch seconds cast to int, and nothing is requested without a controller
     * id.
     */
    private void loadPeriodForController(long start, long stop) {
        final int house = houseId;

        String controllerId = HouseManager.getInstance().cleanControllerId(house);
        if (controllerId != null) {
            Log.d(TAG, String.format("loadPeriodForController: %s %d %d", controllerId, start, stop));
            Callback<List<Notification>> callback = new Callback<List<Notification>>() {
                @Override
                public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
                    try {
                        List<Notification> listHistoryPush = response.body();
                        if (response.isSuccessful() && listHistoryPush != null) {
                            addAllForController(house, listHistoryPush);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<Notification>> call, Throwable t) {
                    // On a network failure, lastTimeMs is recomputed from stored data so paging
                    // stays anchored to what exists.
                    setLast();
                }
            };

            ILoadControllerNotification request = controllerRetrofit.create(ILoadControllerNotification.class);
            Call<List<Notification>> call = request.loadPeriod(controllerId, (int) start, (int) stop,
                    PushRepository.INSTANCE.getToken(), serverHouseId);
            call.enqueue(callback);
            listCalls.add(call);
        }
    }

    /**
     * Sets lastTimeMs from the oldest stored row, converting seconds to milliseconds, or to now
     * when the house has no rows, then refreshes counts and listeners.
     */
    private void setLast() {
        final Integer lasTime = dao.minTime(houseId);
        if (lasTime == null) {
            lastTimeMs = System.currentTimeMillis();
        } else {
            lastTimeMs = lasTime * 1000L;
        }
        sendUpdate();
    }

    /**
     * Inserts on the io thread, marking rows at or before the last read time as read and tagging
     * them with the captured house. It then refreshes pushIDlast and broadcasts on the main
     * thread; errors are only logged.
     */
    private void addAllForController(final int house, final List<Notification> listDataPush) {
        final NotificationManager mgr = this;
        disposables.add(Completable
                .fromAction(() -> {
                    for (final Notification n : listDataPush) {
                        n.isAlreadyRead = n.time <= lastTimeReadNotification;
                        n.house_id = house;
                        ChinaCameraCloudHack.fixMessageIfNeed(n, house);
                        dao.insert(n);
                    }
                    // This uses the current houseId field, not the captured house.
                    pushIDlast = dao.lastPushIdSafety(houseId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> mgr.sendUpdate(),
                        AndroidUtils.INSTANCE::log
                ));
    }

    /**
     * A push whose device equals the active house's controller id is stored as unread; any other
     * device only produces a system notification under key 1.
     */
    public void addPush(Notification notification, String title) {
        final int houseId = this.houseId;
        String controller = HouseManager.getInstance().cleanControllerId(houseId);
        String device = notification.getDevice();
        if (device.equals(controller)) {
            notification.isAlreadyRead = false;
            notification.house_id = houseId;
            ChinaCameraCloudHack.fixMessageIfNeed(notification, houseId);
            dao.insert(notification);
            sendUpdate();
        } else {
            showValsavoNotification(notification, title);
        }
    }

    /**
     * Marks rows up to readLine as read only when some are unread, and returns whether any were.
     * It then refreshes the read time and the unread count.
     */
    public boolean setReadLine(int readLine) {
        final boolean isNew = dao.newCount(houseId) != 0;
        if (isNew) {
            dao.setReadLine(houseId, readLine);
        }
        lastTimeReadNotification = getLastTimeReadNotification();

        calcNew();

        return isNew;
    }

    private void sendUpdate() {
        // calcNew always sends NOTIFICATION_UPDATE; the list-load broadcast below is held back
        // while a batch is being written.
        calcNew();

        if (!writingInBd) {
            ValsavoApplication.sendBroadcastMessage(new Intent("com.valsavo.client.action.NOTIFICATION_V2_LOAD"));
        }
    }

    /**
     * Deletes locally at once and on the server in the background; server errors are only logged.
     */
    public void delete(Notification notification) {
        dao.delete(notification);

        api.deleteEvent(serverHouseId, notification).subscribeOn(Schedulers.io()).subscribe(new EmptyObserver());
    }

    /**
     * Runs a dao count on the caller's thread. A count of zero drops the stacked messages so the
     * next push starts a fresh notification.
     */
    public void calcNew() {
        newNotifications = dao.newCount(houseId);

        if (newNotifications == 0) {
            messagesMap.clear();
        }

        ValsavoApplication.sendBroadcastMessage(new Intent("com.valsavo.client.action.NOTIFICATION_UPDATE"));
    }

    public int getNewNotifications() {
        return newNotifications;
    }

    /**
     * Returns epoch seconds. When the dao has no read time, or a batch is being written, it
     * returns now, so rows dated before now that are loaded afterwards count as read.
     */
    private long getLastTimeReadNotification() {
        long time = dao.lastReadNotificationTimeSafety(houseId);
        if (time != 0 && !writingInBd) {
            return time;
        }
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Feeds the events side of a TimeTrigger: the first event's date, in seconds, is passed on as
     * milliseconds, and an empty, failed or errored response counts as one source with no result.
     */
    private class EventTriggerCallback implements Observer<CloudAPI.EventResponse> {
        final TimeTrigger trigger;

        private EventTriggerCallback(TimeTrigger trigger) {
            this.trigger = trigger;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(CloudAPI.EventResponse eventResponse) {
            if (eventResponse.success && eventResponse.events != null && !eventResponse.events.isEmpty()) {
                trigger.setTime(eventResponse.events.get(0).date * 1000L);
            } else {
                trigger.cancelOne();
            }
        }

        @Override
        public void onError(Throwable e) {
            trigger.cancelOne();
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Waits for a fixed number of sources and keeps the largest time reported. Reaching zero
     * through setTime always calls loadTo, while reaching it through cancelOne does so only if
     * some source reported a time. Example: the controller reports 5000 and events fail, so
     * loadTo(5000) runs; if both fail, nothing runs. It is synchronized because answers arrive on
     * Retrofit and io threads.
     */
    private class TimeTrigger {

        private long maxTimeMs = 0;
        private int sources;

        public TimeTrigger(int sources) {
            this.sources = sources;
            maxTimeMs = 0;
        }

        public void setTime(long time) {
            synchronized (this) {
                if (maxTimeMs < time) {
                    maxTimeMs = time;
                }
                sources--;
                if (sources <= 0) {
                    trigger();
                }
            }
        }

        public void cancelOne() {
            synchronized (this) {
                sources--;
                if (sources <= 0) {
                    if (maxTimeMs != 0) {
                        trigger();
                    }
                }
            }
        }

        private void trigger() {
            // loadTo ignores this time if it is later than lastTimeMs.
            loadTo(new Date(maxTimeMs), false);
        }
    }

    /**
     * Writes each successful batch of house events on the io thread with writingInBd set, then
     * refreshes eventIDlast and lastTimeMs from the dao and broadcasts on the main thread.
     */
    private class EventCallback implements Observer<CloudAPI.EventResponse> {
        final long start;
        final int houseId;

        public EventCallback(long start, int houseId) {
            this.start = start;
            this.houseId = houseId;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(CloudAPI.EventResponse eventResponse) {
            if (eventResponse.success && eventResponse.events != null) {
                final List<Event> events = eventResponse.events;
                disposables.add(Completable
                        .fromAction(() -> {
                            writingInBd = true;
                            for (Event e : events) {
                                // Uses the house captured when the request was made, and marks
                                // events at or before the last read time as seen.
                                dao.insert(e.toNotification(e.date <= lastTimeReadNotification, houseId));
                            }
                            // eventIDlast is read for the current house field, while lastTimeMs
                            // uses the captured house.
                            eventIDlast = dao.lastEventIdSafety(NotificationManager.this.houseId);
                            NotificationManager.this.lastTimeMs = dao.minTimeSafety(houseId) * 1000L;
                            writingInBd = false;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> sendUpdate(),
                                AndroidUtils.INSTANCE::log
                        ));
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // After an error, lastTimeMs is reset from stored data so later paging starts from
            // what exists.
            setLast();
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Paths are relative to the base URL built in getInstance. client_id is the push token and
     * house_id is the server house id; period bounds are epoch seconds.
     */
    private interface ILoadControllerNotification {

        @GET("push_history/{controller_id}/")
        Call<List<Notification>> loadNew(@Path("controller_id") String controllerId, @Query("client_id") String clientId, @Query("house_id") long houseId);

        @POST("push_history/period/{controller_id}/{tsStart}/{tsEnd}/")
        Call<List<Notification>> loadPeriod(@Path("controller_id") String controllerId, @Path("tsStart") int tsStart, @Path("tsEnd") int tsEnd, @Query("client_id") String clientId, @Query("house_id") long houseId);

        @POST("push_history/{controller_id}/{last_id}/old ")
        Call<List<Notification>> loadOld(@Path("controller_id") String controllerId, @Path("last_id") long lastId, @Query("client_id") String clientId, @Query("house_id") long houseId);

    }


    /**
     * Registers its disposable so removeAllCalls can dispose it, and only logs errors.
     */
    private class EmptyObserver<T> implements Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(T value) {

        }

        @Override
        public void onError(Throwable e) {
            AndroidUtils.INSTANCE.log(e);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * A house event record from the events API; date is in epoch seconds. toNotification negates
     * id into push_id and reuses fill, so data must not be null.
     */
    public static class Event {
        public int id;
        public int date;
        public String type;
        public String login;
        public String deviceId;
        public Map<String, String> data;

        public Notification toNotification(boolean seen, int houseId) {
            Notification notification = new Notification();
            notification.device_id = deviceId;
            notification.time = date;
            notification.push_id = -id;
            notification.isAlreadyRead = seen;
            notification.house_id = houseId;
            fill(notification, type, data);
            return notification;
        }
    }
}
