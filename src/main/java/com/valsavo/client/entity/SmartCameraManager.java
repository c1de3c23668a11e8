/*
 * Bridges app code to the camera plugin's singleton, its contact storage and its screens, and
 * keeps an in-memory cache of camera entities keyed by home id. Only the background tasks write
 * the cache: updateCameras replaces one home's list, reloadAllCameras rebuilds the whole map, and
 * updateHouseCameras writes to storage without touching it. The read methods (listCameras, find,
 * size, getHouseRooms, camerasCount) return whatever the last finished task stored, so a refresh
 * has to complete before the reads reflect storage. Home ids go to the plugin as strings with a
 * leading "0", and launched screens get the account credentials through fillIntent.
 */
package com.valsavo.client.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.device.DeviceTypeFamily;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.ChinaCameraEntity;
import com.valsavo.client.house.model.House;
import com.valsavo.client.smart_camera.activity.DemoCamera;
import com.valsavo.client.smart_camera.activity.MonitorTabletActivity;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.data.DataManager;
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsActivity;
import com.valsavo.client.utils.LogSystem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Static facade over the camera plugin. Most operations do nothing, or return 0 or an empty list,
 * until ValsavoApplication.p2pLoaded is set.
 */
public class SmartCameraManager {

    public static final int START_REQUEST_CODE = 1000;
    public static final String CAMERA_ID_KEY = "camera_id";
    public static final String NOTIFICATION_KEY = "notification";
    public static final String CONTACT_KEY = "contact";
    public static final String PLUGIN_KEY = "plugin";
    public static final String TYPE_CAMERA = "type_camera";

    public static final int ADD_CAMERA = 1001;
    public static final int REMOVE_CAMERA = 1002;
    public static final int CHANGE_CAMERA = 1003;
    public static final int NOTHING = 1004;

    /**
     * Cache of camera entities per home id; a home with no entry makes listCameras return null
     * rather than an empty list once the plugin is loaded.
     */
    private static HashMap<Long, ArrayList<ChinaCameraEntity>> cameras = new HashMap<>();

    /**
     * Holds strong references to listeners, because the tasks below keep theirs only through
     * WeakReference and a listener with no other strong reference could be collected before
     * onPostExecute.
     */
    private static List<UpdateListener> keepList = new ArrayList<>();

    /**
     * Reloads one home's cameras from storage off the main thread and stores them under that home
     * in the cache.
     */
    private static class UpdateCameraTask extends AsyncTask<Void, Void, ArrayList<ChinaCameraEntity>> {
        private WeakReference<UpdateListener> listener;
        private final Long home;


        public UpdateCameraTask(Long home, UpdateListener listener) {
            this.listener = new WeakReference<>(listener);
            this.home = home;
        }

        @Override
        protected ArrayList<ChinaCameraEntity> doInBackground(Void... voids) {
            ArrayList<ChinaCameraEntity> result = new ArrayList<>();

            try {
                // The home id is sent as a string with a leading zero, so home 42 is queried as
                // "042".
                for (Contact c : DataManager.findContactByActiveUser(ValsavoApplication.getContext(), "0" + home)) {
                    result.add(c.toEntity());
                }
            } catch (Exception e) {
                // A failure mid-loop is logged and the entities converted so far are still
                // returned and cached.
                Log.e("SmartCamera", e.toString());

            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<ChinaCameraEntity> cCams) {
            UpdateListener listener = this.listener.get();
            // Runs on the main thread and updates the cache even when the listener is already
            // gone.
            cameras.put(home, cCams);
            if (listener != null) {
                listener.update(cCams);
            }
        }
    }

    /**
     * Rebuilds the entire cache from every stored contact, regardless of home.
     */
    private static class UpdateAllCameraTask extends AsyncTask<Void, Void, ArrayList<ChinaCameraEntity>> {
        private WeakReference<UpdateListener> listener;

        public UpdateAllCameraTask(UpdateListener listener) {
            this.listener = new WeakReference<>(listener);
        }

        @Override
        protected ArrayList<ChinaCameraEntity> doInBackground(Void... voids) {
            ArrayList<ChinaCameraEntity> result = new ArrayList<>();

            try {
                for (Contact c : DataManager.allContacts(ValsavoApplication.getContext())) {
                    result.add(c.toEntity());
                }
                // With no cameras the native media player libraries are not loaded at all.
                if (result.isEmpty()) {
                    return result;
                }
                IjkMediaPlayer.loadLibrariesOnce(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<ChinaCameraEntity> chinaCameraEntities) {
            UpdateListener l = this.listener.get();
            HashMap<Long, ArrayList<ChinaCameraEntity>> map = new HashMap<>();
            // Groups entities by homeId, e.g. entities with homes 1, 1, 2 become {1: [a, b], 2:
            // [c]}.
            for (ChinaCameraEntity e : chinaCameraEntities) {
                ArrayList<ChinaCameraEntity> list = map.get(e.homeId);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(e.homeId, list);
                }
                list.add(e);
            }
            // Replaces the map wholesale, so a home that had cameras and now has none loses its
            // entry instead of keeping a stale list.
            cameras = map;
            if (l != null) {
                l.update(chinaCameraEntities);
            }
        }
    }

    /**
     * Writes the given contacts through the plugin singleton in the background; the cache is left
     * unchanged and the listener gets moveComplite, not update.
     */
    private static class UpdateOrInsertCameraTask extends AsyncTask<Void, Void, Void> {
        protected List<Contact> contacts;
        private WeakReference<UpdateListener> listener;

        public UpdateOrInsertCameraTask(UpdateListener list, List<Contact> cams) {
            listener = new WeakReference<>(list);
            this.contacts = cams;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            com.valsavo.client.smart_camera.global.SmartCameraManager.getInstance()
                    .updateOrInsert(contacts);
            return null;
        }

        @Override
        protected void onPostExecute(Void params) {
            UpdateListener l = this.listener.get();
            if (l != null) {
                l.moveComplite();
            }
        }
    }

    public static void keepListener(UpdateListener list) {
        keepList.add(list);
    }

    public static void removeListener(UpdateListener list) {
        keepList.remove(list);
    }


    /**
     * Asks the plugin to open the door linked to this camera, using the camera's id and password.
     */
    public static void open(ChinaCameraEntity camera) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return;
        }
        com.valsavo.client.smart_camera.global.SmartCameraManager.getInstance().
                openDoor(camera.id, camera.password);
    }

    public static void setSyncMod(ChinaCameraEntity camera) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return;
        }
        com.valsavo.client.smart_camera.global.SmartCameraManager.getInstance().
                setSyncMod("0"+camera.homeId, camera.id);
    }

    /**
     * Returns 0 when the plugin is not loaded, which is indistinguishable from a stored time of 0.
     */
    public static long syncTime(long home, String camera) {
        if (ValsavoApplication.getP2pLoaded()) {
            return com.valsavo.client.smart_camera.global.SmartCameraManager.getInstance().
                    syncTime("0"+home, camera);
        }
        return 0;
    }

    /**
     * Copies the active account, or the default account when none is active, into the Intent
     * extras the plugin screens read, plus the active house id with the leading-zero prefix when a
     * house is active.
     */
    private static boolean fillIntent(Intent intent) {
        Context context = ValsavoApplication.getContext();
        com.valsavo.client.smart_camera.entity.Account account = AccountPersist.getInstance().getActiveAccountInfo(context);
        if (account == null) {
            account = AccountPersist.getDefault();
        }
        LogSystem.logInFile("account", account.three_number);
        intent.putExtra("three", account.three_number);
        intent.putExtra("code1", account.rCode1);
        intent.putExtra("code2", account.rCode2);
        intent.putExtra("R", account.valsavo);
        intent.putExtra("server", account.server);
        intent.putExtra("port", account.port);
        intent.putExtra("email", account.email);
        intent.putExtra("pwd", account.password);
        intent.putExtra(PLUGIN_KEY, true);
        House house = HouseManager.getInstance().getActiveHouse();
        if (house != null) {
            intent.putExtra("house", "0" + house.getId());
        }
        return true;
    }

    /**
     * Opens the local camera search screen for the given model and family; its result comes back
     * with START_REQUEST_CODE.
     */
    public static void startSmartCameraSearching(Activity activity, String cameraModelKey, DeviceTypeFamily cameraFamilyKey) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return;
        }
        Intent intent = new Intent(activity, LocalCamsActivity.class);
        if (!(SmartCameraManager.fillIntent(intent))) {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("cameraModelKey", cameraModelKey);
        intent.putExtra("cameraFamilyKey", cameraFamilyKey);
        activity.startActivityForResult(intent, START_REQUEST_CODE);
    }

    public static void play(Activity activity, String cameraId) {
        // Demo mode is checked before the plugin flag, so the demo camera screen opens even when
        // the plugin is not loaded.
        if (com.valsavo.client.house.HouseManager.DEMO) {
            activity.startActivity(new Intent(activity, DemoCamera.class));
        } else {
            if (!ValsavoApplication.getP2pLoaded()) {
                return;
            }
            play(activity, cameraId, null, 0);
        }
    }

    /**
     * Starts live view for a camera; house and notification are added only when non-null and
     * non-zero, so a notification value of 0 means none was passed.
     */
    public static void play(Activity activity, String cameraId, String house, int notification) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return;
        }
        Intent intent = new Intent();
        // Tablets get an explicit activity; other devices resolve the action inside this app's
        // package only.
        if (ValsavoApplication.getContext().getResources().getBoolean(R.bool.isTablet)) {
            intent = new Intent(activity, MonitorTabletActivity.class);
        } else {
            intent.setAction("com.valsavo.client.smart_camera.view2");
            intent.setPackage(activity.getPackageName());
        }
        SmartCameraManager.fillIntent(intent);
        intent.putExtra(CAMERA_ID_KEY, cameraId);
        if (house != null) {
            intent.putExtra("house", house);
        }
        if (notification != 0) {
            intent.putExtra(NOTIFICATION_KEY, notification);
        }
        activity.startActivityForResult(intent, START_REQUEST_CODE);
    }

    /**
     * Opens the camera's history screen with startActivity, so no result is returned to the
     * caller.
     */
    public static void startSmartCameraHistory(Activity activity, String id) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.smart_camera.history2");
        intent.setPackage(activity.getPackageName());
        intent.putExtra(CAMERA_ID_KEY, id);
        SmartCameraManager.fillIntent(intent);
        activity.startActivity(intent);
    }

    /**
     * Returns the cached list object itself, so changes made by callers such as renameRoom are
     * visible to every later reader.
     */
    public synchronized static List<ChinaCameraEntity> listCameras(long home) {
        if (! ValsavoApplication.getP2pLoaded()) {
            return  new ArrayList<>();
        }
        return cameras.get(home);
    }

    /**
     * Collects the distinct room names of a home's cached cameras; duplicates collapse in the set
     * and no cache entry gives an empty set.
     */
    public static Set<String> getHouseRooms(long home) {
        List<ChinaCameraEntity> list = listCameras(home);
        Set<String> result = new HashSet<>();
        if (list == null) {
            return result;
        }
        for (ChinaCameraEntity e : list) {
            result.add(e.room);
        }
        return result;
    }

    /**
     * Renames a room on every cached camera of the home that is in oldRoom, skipping cameras whose
     * sync value is 3.
     */
    public static void renameRoom(long home, String newRoom, String oldRoom) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return;
        }
        List<ChinaCameraEntity> list = listCameras(home);
        List<Contact> update = new LinkedList<>();
        if (list == null) {
            return;
        }
        for (ChinaCameraEntity e : list) {
            if ((e.room.equals(oldRoom)) && (e.sync != 3)) {
                e.room = newRoom;

                // The change time is stored in seconds since the epoch, not milliseconds.
                e.syncTime = System.currentTimeMillis() / 1000;
                update.add(Contact.fromEntity(e));
            }
        }
        if (!update.isEmpty()) {
            // Storage is written on the caller's thread, and only when at least one camera
            // changed; the cached entities were already edited in place above.
            DataManager.updateContacts(ValsavoApplication.getContext(), update);
        }
    }


    /**
     * Linear search by camera id within one home's cached list; returns null when the home is not
     * cached or no id matches.
     */
    public static ChinaCameraEntity find(String id, long home) {
        List<ChinaCameraEntity> snapshot = listCameras(home);
        if (snapshot == null) {
            return null;
        }
        for (ChinaCameraEntity c : snapshot) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public static int size(long home) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return 0;
        }
        // Reads the map directly instead of through listCameras, returning 0 for an uncached home.
        List<ChinaCameraEntity> list = cameras.get(home);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Sums the list sizes across all cached homes.
     */
    public static int camerasCount() {
        if (!ValsavoApplication.getP2pLoaded()) {
            return 0;
        }
        int count = 0;
        for (Map.Entry<Long, ArrayList<ChinaCameraEntity>> entry : cameras.entrySet()) {
            if (entry.getValue() != null) {
                count += entry.getValue().size();
            }
        }
        return count;
    }

    /**
     * Deletes the camera from plugin storage and then from the house model; if any step throws,
     * the rest are skipped and the exception is only logged.
     */
    public static void delete(ChinaCameraEntity ChinaCameraEntity, boolean isEraseCamera) {
        if (ValsavoApplication.getP2pLoaded()) {
            try {
                Contact contact = DataManager.findContactByActiveUserAndContactId(ValsavoApplication.getContext(), "0" + ChinaCameraEntity.homeId, ChinaCameraEntity.id);
                com.valsavo.client.smart_camera.global.SmartCameraManager.getInstance().delete(contact, "0" + ChinaCameraEntity.homeId, isEraseCamera);
                HouseManager.getInstance().deleteCamera(ChinaCameraEntity, isEraseCamera);
            } catch (Exception e) {
                Log.e("SmartCamera", e.toString());
            }
        }
    }


    public static void deleteAll() {
        if (ValsavoApplication.getP2pLoaded()) {
            com.valsavo.client.smart_camera.global.SmartCameraManager.getInstance().deleteAll();
        }
    }

    public static void updateCameras(Long home, UpdateListener list) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return;
        }
        UpdateCameraTask task = new UpdateCameraTask(home, list);
        task.execute();
    }


    /**
     * Converts the entities to contacts on the caller's thread before handing them to the
     * background write.
     */
    public static void updateHouseCameras(List<ChinaCameraEntity> cams, UpdateListener list) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return;
        }

        List<Contact> newCams = new ArrayList<>();
        for (ChinaCameraEntity c : cams) {
            newCams.add(Contact.fromEntity(c));
        }

        new UpdateOrInsertCameraTask(list, newCams).execute();
    }

    public static void reloadAllCameras(UpdateListener list) {
        if (!ValsavoApplication.getP2pLoaded()) {
            return;
        }
        new UpdateAllCameraTask(list).execute();
    }

    public interface UpdateListener {
        void update(List<ChinaCameraEntity> cams);

        void moveComplite();
    }
}
