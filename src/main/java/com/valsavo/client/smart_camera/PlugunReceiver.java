/*
 * Turns camera events into system notifications. onReceive handles three actions: push messages,
 * locally detected alarms from the P2P connection, and alarm-image download results. Push and
 * local-alarm handling posts a text notification at once and queues a Data entry in pictureDatas.
 * When a picture can be loaded, a Picasso load into a MyTarget later reposts each queued entry
 * whose picId matches, under the same notification id, with the bitmap. pictTimeRecv stops a
 * text-only repost from replacing a recent picture version, and openTime mutes a contact's
 * doorbell notifications for a while after DoorbellService handles the Open button.
 */
package com.valsavo.client.smart_camera;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.valsavo.client.Constants;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.modules.cameras.CameraProxyActivity;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.cameras.inewcam.ui.video.PlayActivity;
import com.valsavo.client.repositories.devices.camera.VideoRepository;
import com.valsavo.client.repositories.YooseeConnectionRepository;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.global.SmartCameraManager;
import com.valsavo.client.modules.add_device.cam.utils.Utils;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.AndroidUtilsKt;
import com.valsavo.client.utils.LogSystem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PlugunReceiver extends BroadcastReceiver {

    /**
     * Action handled by onReceive for push messages carrying title, alert, cameraId, url, type and
     * houseId extras.
     */
    public static final String ACTION_SHOW = "com.valsavo.client.NOTIFICATION_SHOW";
    /**
     * Action of the doorbell notification's Open button, handled by DoorbellService.
     */
    public static final String ACTION_OPEN = "com.valsavo.client.NOTIFICATION_OPEN";
    /**
     * After a doorbell notification with a picture, text-only doorbell posts for the same id are
     * dropped for this long; it is also the wake-lock hold time.
     */
    private static final long DOOR_NOTIFICATION_TIMEOUT_MS = 15000L;
    /**
     * After Open is pressed, doorbell notifications for that contact are dropped for this long.
     */
    private static final long DOOR_OPEN_TIMEOUT_MS = 10000L;
    /**
     * After a picture notification, text-only posts for the same id are dropped for this long.
     */
    private static final long SIMPLE_NOTIFICATION_TIMEOUT_MS = 10 * 1000L;
    /**
     * Queued picture entries older than this are removed on the next clean-up pass.
     */
    private static final long LOAD_TIMEOUT_MS = 20000L;

    /**
     * Camera ids containing this substring open PlayActivity instead of CameraProxyActivity when
     * the notification is tapped.
     */
    public static final String INEW_CAM_ID_INDICATOR = "INEW-";

    /**
     * Maps notification id to the time a picture version of it was last posted.
     */
    private static Map<Integer, Long> pictTimeRecv = Collections.synchronizedMap(new HashMap<>());
    private static Map<String, Long> openTime = Collections.synchronizedMap(new HashMap<>());
    /**
     * Folder for alarm pictures fetched over P2P; the static block below creates it when the class
     * loads.
     */
    private static String PIC_ALARM_PATH = AndroidUtils.INSTANCE.getThumbnailPath("valsavo", "local_alarm", true);
    /**
     * Channel used for doorbell notifications, in place of the "Valsavo" channel passed to the
     * builder.
     */
    private static final String CHANNEL_ID = "1209";


    static {
        AndroidUtilsKt.createDirIfNotExists(PIC_ALARM_PATH);
    }

    /**
     * Notifications posted as text and waiting for their picture; every access is inside
     * synchronized (pictureDatas).
     */
    private static ArrayList<Data> pictureDatas = new ArrayList<>();

    /**
     * Derives a notification id from a camera id by masking its hashCode. Each mask clears bit 31,
     * so the result is never negative. A null id gives 100, the same fixed id used for pushes
     * without a camera. The three helpers use different masks, so one camera's motion, sensor and
     * doorbell notifications usually get different ids and don't replace each other.
     */
    public static int num(String sid) {
        return sid == null ? 100 : sid.hashCode() & 0xfffff40;
    }

    public static int numSenser(String sid) {
        return sid == null ? 100 : sid.hashCode() & 0x2fffff00;
    }

    public static int numDoor(String sid) {
        return sid == null ? 100 : sid.hashCode() & 0x1fffff00;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogSystem.logInFile("REciVE", intent.getAction());
        // The receiver's own context is replaced with the application context, which is used for
        // every notification and pending intent built below.
        context = ValsavoApplication.getContext();
        // Any exception during handling is caught and printed, e.g. a null action makes the string
        // switch throw, so the receiver itself never fails.
        try {
            switch (intent.getAction()) {
                case ACTION_SHOW: {
                    YooseeConnectionRepository.INSTANCE.registerCameras();
                    String id = intent.getStringExtra("cameraId");
                    String message = intent.getStringExtra("alert");
                    String url = intent.getStringExtra("url");
                    String title = intent.getStringExtra("title");
                    String type = intent.getStringExtra("type");
                    int houseId = intent.getIntExtra("houseId", 0);
                    // A push without a title shows nothing and queues no picture.
                    if (title == null) {
                        return;
                    }
                    if (id != null) {
                        boolean isDoor = isDoor(type);
                        // Non-doorbell pushes for the camera now playing are dropped, but doorbell
                        // pushes still ring.
                        if (!isDoor && id.equals(VideoRepository.INSTANCE.getPlayingCameraId())) {
                            return;
                        }

                        Contact contact = SmartCameraManager.findById(id);
                        boolean isINewCam = isINewCam(id);
                        int numId = num(id);
                        // External-sensor pushes use the sensor id range; the doorbell branch
                        // below overrides either choice.
                        if ("ipc_external_detected".equals(type)) {
                            numId = numSenser(id);
                        }

                        if (isDoor) {
                            numId = numDoor(id);
                            showDoorbellNotification(context, contact, title, null, numId);
                        } else if (isINewCam) {
                            showNotification(title, message, numId, null, getIntentForInewCam(context, id, numId, houseId));
                        } else {
                            showNotification(title, message, numId, null, getIntent(context, contact, numId));
                        }

                        // The entry is queued before the load starts, because Picasso can deliver
                        // a cached image at once and MyTarget only reposts entries already in the
                        // list.
                        if (url != null) {
                            synchronized (pictureDatas) {
                                Data data = new Data();
                                data.id = numId;
                                data.picId = url;
                                data.title = title;
                                data.message = message;
                                data.doorbell = isDoor;
                                // For iNew cameras the tap action is kept, because it is built
                                // from the id rather than a contact. Null makes MyTarget fall back
                                // to getIntent with its contact.
                                data.intent = isINewCam ? getIntentForInewCam(context, id, numId, houseId) : null;
                                data.time = System.currentTimeMillis();
                                pictureDatas.add(data);
                            }

                            ValsavoApplication.Picasso().load(Uri.parse(url)).into(new MyTarget(contact, url));
                        }
                    } else {
                        // Pushes without a camera all share id 100 and have no tap action, so each
                        // replaces the previous one.
                        showNotification(title, message, 100, null, null);
                    }
                    break;
                }
                case "com.valsavo.client.RET_GET_ALLARMIMAGE": {
                    // The device id arrives as an int and is turned into a string; a missing extra
                    // gives "-1".
                    int state = intent.getIntExtra("errorCode", -1);
                    String deviceID = intent.getIntExtra("deviceId", -1) + "";
                    String sFilePath = intent.getStringExtra("filename");
                    Contact contact = SmartCameraManager.findById(deviceID);
                    if (state == 0 && !deviceID.equals(VideoRepository.INSTANCE.getPlayingCameraId())) {
                        // The loaded image is reposted only if a pending entry has a picId equal
                        // to sFilePath; otherwise MyTarget just runs its expiry pass.
                        ValsavoApplication.Picasso().load(Uri.parse("file://" + sFilePath)).into(new MyTarget(contact, sFilePath));
                    }
                    break;
                }
                case "com.valsavo.client.MONITOR_NEWDEVICEALARMING":
                    String id = intent.getStringExtra("alarm_id");
                    Contact contact = SmartCameraManager.findById(id);
                    // The contact's activeUser field is parsed as the house id; if that house no
                    // longer exists, the camera is deleted and nothing is shown.
                    House house = HouseManager.getInstance().getHouseById(Long.parseLong(contact.activeUser));
                    if (house == null) {
                        SmartCameraManager.getInstance().delete(contact, contact.activeUser, true);
                        return;
                    }

                    String title = house.getName();
                    if (Constants.DEBUG) {
                        title += " local";
                    }
                    int type = intent.getIntExtra("alarm_type", 0);
                    String sYearTime = intent.getStringExtra("picture");
                    // The picture is written to the folder as id, underscore, epoch seconds,
                    // ".jpg", e.g. id "123" at 1234 s gives a name ending "123_1234.jpg". This
                    // path is also the entry's picId.
                    String path = String.format("%s%s_%d.jpg", PIC_ALARM_PATH, id, (int) (System.currentTimeMillis() / 1000));


                    if(sYearTime != null && contact != null) {
                        // request the alarm picture, retrying while no download progress is reported
                        new Thread(() -> {
                            P2PHandler.getInstance().CancelGetAllarmImage();
                            P2PHandler.getInstance().GetAllarmImage(id, contact.contactPassword, sYearTime + "01.jpg", path);

                            for (int i = 0; i < 3; i++) {
                                for (int j = 0; j < 5; j++) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    if (MediaPlayer.getInstance().GetFileProgress() != 0) {
                                        return;
                                    }
                                }
                                P2PHandler.getInstance().CancelGetAllarmImage();
                                P2PHandler.getInstance().GetAllarmImage(id, contact.contactPassword, sYearTime + "01.jpg", path);
                            }
                        }).start();
                    }


                    Data data = new Data();
                    data.doorbell = false;
                    data.picId = path;
                    data.title = title;

                    data.time = System.currentTimeMillis();
                    // Alarm types other than 1, 2 and 13 post nothing and queue nothing, but the
                    // expiry pass below still runs.
                    switch (type) {
                        // external sensor alarm
                        case 1: {
                            String message = String.format(context.getString(R.string.NOTIFICATION_EVENT_IPC_EXTERNAL_DETECTED), contact.contactName);
                            int numId = numSenser(contact.contactId);
                            showNotification(title, message, numId, null, getIntent(context, contact, numId));
                            synchronized (pictureDatas) {
                                data.id = numId;
                                data.message = message;
                                pictureDatas.add(data);
                            }
                            break;

                        }
                        // motion detection
                        case 2: {
                            if (contact == null) {
                                return;
                            }
                            // Motion alarms for the camera now playing are dropped.
                            if (id.equals(VideoRepository.INSTANCE.getPlayingCameraId())) {
                                return;
                            }
                            int numId = num(contact.contactId);
                            String message = String.format(context.getString(R.string.NOTIFICATION_EVENT_IPC_MOTION_DETECTED), contact.contactName);
                            showNotification(title, message, numId, null, getIntent(context, contact, numId));
                            synchronized (pictureDatas) {
                                data.id = numId;
                                data.message = message;
                                pictureDatas.add(data);
                            }
                            break;
                        }
                        // doorbell call
                        case 13: {
                            if (contact == null) {
                                return;
                            }
                            int numId = numDoor(contact.contactId);
                            showDoorbellNotification(context, contact, title, null, numId);
                            synchronized (pictureDatas) {
                                // Doorbell entries need no message, since showDoorbellNotification
                                // builds its own text from the contact.
                                data.doorbell = true;
                                data.id = numId;
                                pictureDatas.add(data);
                            }
                        }
                    }

                    // Expiry pass: an entry queued at time t is removed by any pass after t +
                    // 20000 ms, whether or not its picture arrived.
                    synchronized (pictureDatas) {
                        Iterator<Data> iterator = pictureDatas.iterator();
                        long currentTime = System.currentTimeMillis();
                        while (iterator.hasNext()) {
                            if (iterator.next().time + LOAD_TIMEOUT_MS < currentTime) {
                                iterator.remove();
                            }
                        }
                    }

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isDoor(String type) {
        return type != null && type.equals("ipc_doorbell");
    }

    private boolean isINewCam(String id) {
        return id != null && id.contains(INEW_CAM_ID_INDICATOR);
    }

    /**
     * Builds the tap action that opens CameraProxyActivity for the contact; a null contact gives
     * null and the notification has no tap action. The notification id is the request code, so
     * each notification keeps its own extras, and FLAG_UPDATE_CURRENT refreshes them when the same
     * id is posted again.
     */
    private static PendingIntent getIntent(Context context, Contact contact, int notification) {
        if (contact == null) {
            return null;
        }
        Intent notificationIntent = new Intent(context, CameraProxyActivity.class);
        notificationIntent.putExtra("camera_id", contact.contactId);
        notificationIntent.putExtra("house", contact.activeUser);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra("notification", notification);
        return PendingIntent.getActivity(context, notification, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Tap action for iNew cameras: opens PlayActivity with the raw id and house id, clearing
     * activities above it. The request code is the notification id, as in getIntent.
     */
    private static PendingIntent getIntentForInewCam(Context context, String id, int notification, int id_house) {
        if (id == null) {
            return null;
        }

        Intent notificationIntent = new Intent(context, PlayActivity.class);
        notificationIntent.putExtra("naturalId", id);
        notificationIntent.putExtra("house_id", id_house);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(context, notification, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * A picture version is always posted and its time recorded. A text-only post with the same id
     * is skipped within 10 s of it, so a late text repost cannot replace the picture. E.g. picture
     * at 0 s: text at 4 s is dropped, text at 12 s is shown.
     */
    private static void showNotification(String title, String message, int notificationId, Bitmap bitmap, PendingIntent intent) {
        Context context = ValsavoApplication.getContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Valsavo")
                .setSmallIcon(R.mipmap.android_notification_icon)
                .setContentTitle(title)
                .setContentText(message);
        if (bitmap == null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            Long l = pictTimeRecv.get(notificationId);
            if (l != null && l + SIMPLE_NOTIFICATION_TIMEOUT_MS > System.currentTimeMillis()) return;
        } else {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message));
            pictTimeRecv.put(notificationId, System.currentTimeMillis());
        }

        if (intent != null) {
            builder.setContentIntent(intent);
        }
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setLights(0xFF03A9F4, 1000, 5000);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, builder.build());
    }


    private static void showDoorbellNotification(Context context, Contact contact, String title, Bitmap bitmap, int notificationId) {
        // Within 10 s of Open for this contact, no doorbell notification is posted, with or
        // without a picture.
        if (contact != null && openTime.containsKey(contact.contactId) && openTime.get(contact.contactId) > System.currentTimeMillis() - DOOR_OPEN_TIMEOUT_MS)
            return;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a contact, the doorbell text falls back to a generic intercom name, and
        // getIntent below gives no tap action.
        String text = String.format(context.getString(R.string.NOTIFICATION_EVENT_IPC_DOORBELL), contact != null ? contact.contactName : context.getString(R.string.add_camera_intercom));
        PendingIntent notificationIntent = getIntent(context, contact, notificationId);
        PendingIntent pendingInteOpenH = null;

        Intent notifyIntent = new Intent(context, DoorbellService.class);
        notifyIntent.setAction(ACTION_OPEN);
        notifyIntent.putExtra("n_id", notificationId);
        notifyIntent.putExtra("contact", contact);
        // The notification id is the request code, so each doorbell notification's Open button
        // carries its own n_id and contact. FLAG_UPDATE_CURRENT refreshes them for the same one.
        pendingInteOpenH = PendingIntent.getService(context, notificationId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(ValsavoApplication.getContext(), "Valsavo")
                .setSmallIcon(R.mipmap.android_notification_icon)
                .setContentTitle(title)
                .setContentText(text);
        if (notificationIntent != null) {
            builder.setContentIntent(notificationIntent);
        }
        if (bitmap == null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
            Long l = pictTimeRecv.get(notificationId);
            // Same rule as showNotification, but with a 15 s window for doorbells.
            if (l != null && l + DOOR_NOTIFICATION_TIMEOUT_MS > System.currentTimeMillis()) return;
        } else {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(text));
            pictTimeRecv.put(notificationId, System.currentTimeMillis());
        }


        PowerManager powerManager = (PowerManager) ValsavoApplication.getContext().getSystemService(Context.POWER_SERVICE);
        // Screen state is read before posting, so the wake lock below is taken only if the screen
        // was off.
        boolean isInteractive = powerManager != null && powerManager.isScreenOn();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Android 8 and later the channel's sound, light and importance apply; the
            // builder's sound, vibration and priority below take effect on older versions.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "chinaPush", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLightColor(ValsavoApplication.getContext().getColor(R.color.colorPrimaryAzure));
            mChannel.enableLights(true);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            mChannel.setSound(Settings.System.DEFAULT_RINGTONE_URI, audioAttributes);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        builder.setVibrate(new long[]{1000L, 1000L});
        builder.setSound(Settings.System.DEFAULT_RINGTONE_URI);

        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setLights(0xFF03A9F4, 1000, 5000);

        // Open goes to DoorbellService; Answer reuses the tap action, so with no contact it has no
        // pending intent.
        builder.addAction(R.drawable.notification_armed, context.getString(R.string.camera_open), pendingInteOpenH);
        builder.addAction(android.R.drawable.ic_menu_call, context.getString(R.string.answer), notificationIntent);
        // Overrides the "Valsavo" channel passed to the builder.
        builder.setChannelId(CHANNEL_ID);
        notificationManager.notify(notificationId, builder.build());
        // A full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the timed acquire
        // releases it after 15 s.
        if (!isInteractive) {
            PowerManager.WakeLock mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.valsavo.client:WakeLock");
            mWakeLock.acquire(DOOR_NOTIFICATION_TIMEOUT_MS);
        }
    }

    /**
     * Handles the doorbell Open button on a worker thread: cancels that notification, sends the
     * setGPIO1_0 and setReceiveDoorBell calls to the device and records the time in openTime,
     * which mutes that contact's doorbell notifications for 10 s.
     */
    public static class DoorbellService extends IntentService {

        public DoorbellService() {
            super("DoorbellService");
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (ACTION_OPEN.equals(intent.getAction())) {
                int notificationId = intent.getIntExtra("n_id", -1);
                if (notificationId != -1) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);
                }

                // The contact comes back as the Serializable put into the Open intent by
                // showDoorbellNotification.
                Contact contact = (Contact) intent.getSerializableExtra("contact");
                if (contact != null) {
                    P2PHandler.getInstance().setGPIO1_0(contact.contactId, contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress));
                    P2PHandler.getInstance().setReceiveDoorBell(contact.contactId, Utils.ipToIntValue(contact.ipadressAddress));
                    openTime.put(contact.contactId, System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Picasso target that reposts queued notifications with the loaded picture. Picasso holds
     * targets only weakly, so the static set keeps each one alive until a callback removes it.
     */
    private static class MyTarget implements Target {

        private static Set<MyTarget> targets = Collections.synchronizedSet(new HashSet<>());
        final Contact contact;
        final String sid;

        public MyTarget(Contact contact, String sid) {
            this.contact = contact;
            this.sid = sid;
            targets.add(this);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            targets.remove(this);
            synchronized (pictureDatas) {
                Iterator<Data> iterator = pictureDatas.iterator();
                long currentTime = System.currentTimeMillis();
                while (iterator.hasNext()) {
                    Data data = iterator.next();
                    if (data.picId.equals(sid)) {
                        iterator.remove();
                        showNotification(data, bitmap);
                    } else {
                        if (data.time + LOAD_TIMEOUT_MS < currentTime) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        /**
         * Uses the entry's tap action if it has one, else the target's contact.
         */
        private void showNotification(Data data, Bitmap bitmap) {
            Context context = ValsavoApplication.getContext();
            // Exceptions are caught here so one failing repost does not stop the loop in
            // onBitmapLoaded.
            try {
                if (data.doorbell) {
                    // Doorbell reposts still pass the Open mute and take the wake lock when the
                    // screen is off.
                    showDoorbellNotification(context, contact, data.title, bitmap, data.id);
                } else {
                    PlugunReceiver.showNotification(data.title, data.message, data.id, bitmap,
                            data.intent != null ? data.intent : getIntent(context, contact, data.id));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            targets.remove(this);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    /**
     * A queued notification: id is the notification id, picId is matched against MyTarget.sid, and
     * time drives the 20 s expiry.
     */
    private static class Data {
        public int id;
        public String title;
        public String message;
        public String picId;
        public long time;
        public boolean doorbell;
        /** The tap action of the first post when it does not come from the contact, else null. */
        public PendingIntent intent;
    }
}
