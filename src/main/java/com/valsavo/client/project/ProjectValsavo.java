/*
 * Holds one home project in memory and moves it to and from a JSON project file: devices keyed by
 * ID, cameras, rooms, notifications and access tokens. parseJSON wipes the devices, cameras, rooms
 * and name, reseeds the security scenario device, then rebuilds everything from the file.
 * toJSONString writes the name and the three arrays back. validate and validateCameras compare the
 * loaded devices and cameras with a server-side Device list, repairing the camera map as they go.
 * clearAll also resets the demo flag, longId and the tokens, but the tablet flag, server addresses
 * and notifications survive it.
 */
package com.valsavo.client.project;

import android.util.Log;

import com.valsavo.client.devices.BinarySensor;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.notifications.Notification;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.scenarios.ScenarioSecurity;
import com.valsavo.client.video.BaseCamera;
import com.valsavo.client.video.CameraIP;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import valsavo.tag.homebuilder.Device;
import valsavo.tag.homebuilder.ListTokenResponse;
import valsavo.tag.homebuilder.TokenInfo;

public class ProjectValsavo {
    private static final String JSON_PROJECT_NAME = "name";
    private static final String JSON_DEVICES = "devices";

    private String projectName = "";
    private String mCCServer = "";

    private boolean isDemo = false;
    private boolean isTablet = false;
    public String longId = "";

    /**
     * Keyed by device ID. A ConcurrentHashMap rejects null keys and values, so putDevice with a
     * null ID throws. getDevicesMap hands out this live map.
     */
    private ConcurrentMap<String, RealDevice> devicesMap = new ConcurrentHashMap<>();
    /**
     * Keyed by camera device ID, so a later camera with the same ID replaces an earlier one.
     * getCameras returns a live view of its values.
     */
    private HashMap<String, BaseCamera> camerasHM = new HashMap<>();
    /**
     * Not touched by clearJSONData or clearAll, so notifications outlive project reloads.
     */
    private TreeSet<Notification> notifications = new TreeSet<>();
    /**
     * Filled from the file's "rooms" array and also from every parsed device and camera, so rooms
     * referenced only by devices still appear.
     */
    private Set<Room> mRooms = new HashSet<>();
    private List<TokenInfo> mListToken = new ArrayList<>();

    public ProjectValsavo() {
    }

    /**
     * Stores a fresh ScenarioSecurity under its own ID, replacing any device already held under
     * that ID.
     */
    public void initDefaultDevices() {
        if (devicesMap != null) {
            ScenarioSecurity scenarioSecurity = new ScenarioSecurity();
            devicesMap.put(scenarioSecurity.getDeviceID(), scenarioSecurity);
        }
    }

    /**
     * If needSafeJson is false, binary sensor statuses from the previous load carry over to
     * sensors with the same ID; if true, every device starts from the file alone.
     */
    public void parseJSON(String pathProjectFile, boolean needSafeJson) {

        // The snapshot must be taken before clearJSONData empties devicesMap, or no old status
        // could be found.
        Map<String, RealDevice> mapOld = new HashMap<>();
        if (!needSafeJson) {
            mapOld.putAll(devicesMap);
        }
        clearJSONData();
        // Because the security device is seeded before parsing, a file device with the same ID
        // overwrites it.
        initDefaultDevices();

        File projectFile = new File(pathProjectFile);

        StringBuilder file = new StringBuilder();
        // Lines are joined without separators, which JSON tolerates. If reading fails, whatever
        // was read is parsed, and empty text fails below.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(projectFile)))) {
            String s;
            while ((s = in.readLine()) != null) {
                file.append(s);
            }
        } catch (IOException io) {
            Log.e("ru.valsavo.android.java", "Open json file " + io.getLocalizedMessage());
        }

        JSONObject json;

        try {
            json = new JSONObject(file.toString());
        } catch (JSONException e) {
            Log.e("ru.valsavo.android.java", "ProjectValsavo parseJSON, cant create json object" + e.getMessage());
            // On a parse failure the model stays cleared: empty name, no cameras or rooms, only
            // the security scenario device.
            return;
        }

        projectName = json.optString(JSON_PROJECT_NAME, "");

        JSONArray rooms = json.optJSONArray("rooms");
        if (rooms != null) {
            int size = rooms.length();
            for (int i = 0; i < size; i++) {
                JSONObject j = rooms.optJSONObject(i);
                if (j != null) {
                    mRooms.add(Room.makeRoom(j));
                }
            }
        }

        JSONArray devices = json.optJSONArray(JSON_DEVICES);
        if (devices != null) {
            int size = devices.length();
            for (int i = 0; i < size; i++) {
                JSONObject json_device = devices.optJSONObject(i);
                if (json_device != null) {
                    RealDevice device = RealDevice.createFromJSON(json_device);
                    if (device != null) {
                        // Each device contributes its room to mRooms.
                        mRooms.add(device.getRoom());
                        RealDevice old = mapOld.get(device.getDeviceID());
                        // When both the old and the new entry are binary sensors, the new one is
                        // built through the factory and given the old status before being stored.
                        // For example, old "s1" with status true and a file BinarySensor "s1"
                        // yield a new "s1" with status true. putDevice is skipped because the
                        // factory has already run.
                        if (old instanceof BinarySensor && device.getDeviceType() == DeviceType.BinarySensor) {
                            BinarySensor binarySensor = (BinarySensor) ProjectHelper.deviceFactory(device);
                            binarySensor.setStatus(((BinarySensor) old).isStatus(), true);
                            devicesMap.put(binarySensor.getDeviceID(), binarySensor);
                        } else {
                            putDevice(device.getDeviceID(), device);
                        }
                    }
                }
            }
        }

        JSONArray cameras = json.optJSONArray("cameras");
        if (cameras != null) {
            int size = cameras.length();
            for (int i = 0; i < size; i++) {
                JSONObject json_camera = cameras.optJSONObject(i);
                // Every entry of "cameras" becomes a CameraIP, without a null check like the other
                // arrays.
                CameraIP camera = new CameraIP(json_camera);
                mRooms.add(camera.getRoom());
                camerasHM.put(camera.getDeviceID(), camera);
            }
        }
    }

    /**
     * Arrays follow map and set iteration order, not the file order, and entries whose toJSON
     * gives null are dropped. A JSONException logs and leaves the object partly filled. The result
     * is null only if toString(2) throws.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();

        JSONArray jsonDevices = new JSONArray();
        JSONArray jsonCameras = new JSONArray();
        JSONArray jsonRooms = new JSONArray();

        try {
            json.put(JSON_PROJECT_NAME, projectName);

            for (RealDevice d : devicesMap.values()) {
                JSONObject jo = d.toJSON();
                if (jo != null) {
                    jsonDevices.put(jo);
                }
            }
            json.put(JSON_DEVICES, jsonDevices);

            for (BaseCamera c : camerasHM.values()) {
                JSONObject jo = c.toJSON();
                if (jo != null) {
                    jsonCameras.put(jo);
                }
            }
            json.put("cameras", jsonCameras);

            for (Room room : mRooms) {
                JSONObject jo = room.toJSON();
                if (jo != null) {
                    jsonRooms.put(jo);
                }
            }
            json.put("rooms", jsonRooms);

        } catch (JSONException e) {
            Log.e("ru.valsavo.android.java", ProjectValsavo.class.getSimpleName() + " toJSONString()");
        }

        String str = null;

        try {
            str = json.toString(2);
        } catch (Exception e) {
        }

        return str;
    }

    public boolean hasValidName() {
        // Only a non-null, non-empty name counts, so the value left after clearJSONData or a
        // failed parse is invalid.
        return projectName != null && !projectName.equals("");
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * The explicit null check matters because ConcurrentHashMap.get throws on a null key.
     */
    public RealDevice getDeviceFromID(String deviceID) {
        if (deviceID == null) {
            return null;
        }
        return devicesMap.get(deviceID);
    }

    public Map<String, RealDevice> getDevicesMap() {
        return devicesMap;
    }

    public HashMap<String, BaseCamera> getCamerasMap() {
        return camerasHM;
    }

    public void putDevice(String deviceID, RealDevice device) {
        putDevice(deviceID, device, true);
    }

    /**
     * With useFactory, the stored object is whatever ProjectHelper.deviceFactory returns for the
     * device, not necessarily the same instance.
     */
    public void putDevice(String deviceID, RealDevice device, boolean useFactory) {
        devicesMap.put(deviceID, useFactory ? ProjectHelper.deviceFactory(device) : device);
    }

    public void removeDevice(String deviceID) {
        devicesMap.remove(deviceID);
    }

    public void removeCamera(String deviceID) {
        camerasHM.remove(deviceID);
    }

    public BaseCamera getCameraFromID(String deviceID) {
        return camerasHM.get(deviceID);
    }

    public Collection<BaseCamera> getCameras() {
        return camerasHM.values();
    }

    public TreeSet<Notification> getNotifications() {
        return notifications;
    }

    public Set<Room> getRooms() {
        return mRooms;
    }

    /**
     * Returns the other devices sharing this device's parent ID. For example, with A and B under
     * "p1" and C under "p2", A yields [B]. A null, blank or "default_parent" parent gives an empty
     * list. Values are copied first, so the loop runs over a snapshot.
     */
    public ArrayList<RealDevice> getBrethrenDevices(RealDevice device) {
        String thisDeviceID = device.getDeviceID();
        String thisDeviceParentID = device.getParent_id();

        ArrayList<RealDevice> sourceList = new ArrayList<>(devicesMap.values());
        ArrayList<RealDevice> resultList = new ArrayList<>();

        if (thisDeviceParentID == null
                || thisDeviceParentID.trim().isEmpty()
                || thisDeviceParentID.equals("default_parent")) {
            return resultList;
        } else {
            for (RealDevice candidate : sourceList) {
                if (!thisDeviceID.equals(candidate.getDeviceID())) {
                    String candidateParentID = candidate.getParent_id();
                    if (thisDeviceParentID.equals(candidateParentID)) {
                        resultList.add(candidate);
                    }
                }
            }
        }

        return resultList;
    }

    /**
     * Resets only what parseJSON reloads; flags, tokens and notifications stay.
     */
    public void clearJSONData() {
        camerasHM.clear();
        devicesMap.clear();
        mRooms.clear();
        projectName = "";
    }

    public void clearAll() {
        isDemo = false;
        longId = "";
        clearJSONData();
        clearListToken();
    }

    public void addCamera(BaseCamera camera) {
        camerasHM.put(camera.getDeviceID(), camera);
    }

    /**
     * Moves each expected camera out of camerasHM into validCameras. Whatever remains is excess
     * and is logged and dropped. Missing cameras get a placeholder CameraIP built from the
     * server's name and model. For example, local {c1, c3} and server {c1, c2} become {c1, new
     * c2}, and the method returns false.
     */
    public boolean validateCameras(List<Device> devices) {
        boolean isValid = true;

        ArrayList<BaseCamera> validCameras = new ArrayList<>();
        for (Device d : devices) {
            String deviceId = d.getDevice_id();
            DeviceType deviceType = DeviceType.fromString(d.getDevice_type());
            // Entries whose type is unknown or not a camera type are ignored here.
            if (deviceType != null && DeviceType.isCameraType(deviceType)) {
                if (camerasHM.containsKey(deviceId)) {
                    validCameras.add(camerasHM.get(deviceId));
                    camerasHM.remove(deviceId);
                } else {
                    validCameras.add(new CameraIP(deviceId, d.getDevice_name(), d.getModel_name()));
                    Log.e("ru.valsavo.android.java", "Missing Camera! " + d.toString());
                    isValid = false;
                }
            }
        }

        if (!camerasHM.isEmpty()) {
            for (BaseCamera excessCamera : camerasHM.values()) {
                Log.e("ru.valsavo.android.java", "Excess camera! " + excessCamera.toString());
            }
            isValid = false;
            camerasHM.clear();
        }

        // The map is rebuilt only after the excess pass, so placeholders are never counted as
        // excess.
        for (BaseCamera validCamera : validCameras) {
            addCamera(validCamera);
        }

        return isValid;
    }

    /**
     * Splits the server list by type; unknown types and types that are neither camera nor real
     * device are ignored. Devices are checked even when cameras fail, so both repairs always run.
     */
    public boolean validate(List<Device> devices) {
        List<Device> listCameras = new ArrayList<>();
        List<Device> listDevices = new ArrayList<>();

        for (Device d : devices) {
            DeviceType deviceType = DeviceType.fromString(d.getDevice_type());
            if (deviceType != null) {
                if (DeviceType.isCameraType(deviceType)) {
                    listCameras.add(d);
                } else if (DeviceType.isRealDeviceType(deviceType)) {
                    listDevices.add(d);
                }
            }
        }

        boolean validate = validateCameras(listCameras);

        if (!ProjectHelper.validateDevices(devicesMap, listDevices)) {
            validate = false;
        }

        return validate;
    }

    /**
     * Copies server parent IDs onto locally known devices and skips unknown IDs. A null list is a
     * no-op, and the result is false in every case.
     */
    public boolean updateParentIds(List<Device> devices) {
        if (devices != null) {
            for (Device d : devices) {
                RealDevice deviceA = devicesMap.get(d.getDevice_id());
                if (deviceA != null) {
                    deviceA.setParent_id(d.getParent_id());
                }
            }
        }
        return false;
    }

    public String getCCServer() {
        return mCCServer;
    }

    public void setCCServer(String CCServer) {
        this.mCCServer = CCServer;
    }

    public boolean isDemo() {
        return isDemo;
    }

    public void setIsDemo(boolean demo) {
        isDemo = demo;
    }


    public boolean isTablet() {
        return isTablet;
    }

    public void setTablet(boolean tablet) {
        isTablet = tablet;
    }

    /**
     * Appends rather than replaces; call clearListToken first to replace the list.
     */
    public void setListToken(ListTokenResponse response) {
        mListToken.addAll(response.getTokens());
    }

    public void clearListToken() {
        mListToken.clear();
    }

    public List<TokenInfo> getListToken() {
        return mListToken;
    }

    /**
     * Returns the first token whose id equals mId, or null if none does.
     */
    public TokenInfo getTokenByID(String mId) {
        TokenInfo token = null;
        for (TokenInfo t : mListToken) {
            if (t.id.equals(mId)) {
                token = t;
                break;
            }
        }
        return token;
    }

    /**
     * Removes every matching token. The explicit iterator lets removal happen during the loop
     * without a ConcurrentModificationException.
     */
    public void deleteTokenfromList(String id) {
        for (Iterator<TokenInfo> iterator = mListToken.iterator(); iterator.hasNext(); ) {
            TokenInfo item = iterator.next();
            if (item.getId().equals(id)) {
                iterator.remove();
            }
        }
    }

    public void addToken(TokenInfo token) {
        mListToken.add(token);
    }

    /**
     * The relative path resolves against the process working directory. Each call writes the
     * separator and the text on one line, then a newline. I/O errors are printed, not thrown.
     */
    public void appendLog(String text) {
        File logFile = new File("sdcard/myLogs.txt");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // true sets the append-to-file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append("____________________________________________________");
            buf.append(text);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String notificationServer;

    public void setNotificationServer(String notificationServer) {
        this.notificationServer = notificationServer;
    }

    public String getNotificationServer() {
        return notificationServer;
    }

    /**
     * Matches on parent_id against the entity's ID, not on the device's own ID. Only the first
     * match in map iteration order is updated, which is unspecified when several devices share
     * that parent. Returns whether any device matched.
     */
    public boolean modifyDevice(WifiDevicesEntity devices) {
        for (RealDevice d : devicesMap.values()) {
            if (devices.getDeviceID().equals(d.getParent_id())) {
                d.setDeviceName(devices.getName());
                d.setRoom(Room.makeRoom(devices.getRoom()));
                d.setDeviceView(DeviceView.fromString(devices.getImg()));
                return true;
            }
        }
        return false;
    }
}
