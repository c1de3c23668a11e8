/*
 * Models one client-side device and builds it from several sources: a copy of another device,
 * three kinds of Wi-Fi entity, a group entity, a TeploluxDevice entity, or a JSON object. Most
 * constructors take the view the source names, and when that resolves to null they fall back on
 * the first view listed for the device type or on DeviceView.UNKNOWN_DEVICE. toJSON and
 * createFromJSON use the same keys, so an object written by one can be read back by the other.
 * updateProperties applies incoming property controllers. Roller and SmokeSensor override it,
 * calling it first and then handling their own ids.
 */
package com.valsavo.client.devices;

import android.util.Log;

import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.house.model.WifiDevicesEntity2ch;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.model.entity.teplolux.TeploluxDevice;
import com.valsavo.client.onModuleCommand.deviceNative.DefaultRoom;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceNative;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.room.entities.GroupmentEntity;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import org.json.JSONException;
import org.json.JSONObject;

import valsavo.tag.homebuilder.Device;

public class RealDevice extends DeviceNative {

    /**
     * Empty-string defaults for floor and parent id. They are kept by every constructor except the
     * one that takes both values and the copy constructor.
     */
    public static final String DEFAULT_FLOOR = "";
    public static final String DEFAULT_PARENT_ID = "";
    /**
     * Property id that updateProperties reads as an integer into lastActivity. A boolean property
     * with id 0 sets the active flag instead.
     */
    public static final int P_ID_LAST_ACTIVITY = 25;

    //DEVICE PROPERTIES
    protected Room room = new DefaultRoom();
    protected String floor = DEFAULT_FLOOR;
    protected String parent_id = DEFAULT_PARENT_ID;
    /**
     * Starts as NONE. Roller and SmokeSensor replace NONE with their own view after copying, so a
     * constructor that leaves it unset lets those defaults apply.
     */
    protected DeviceView deviceView = DeviceView.NONE;
    protected boolean hidden = false;
    /**
     * Only read and written through its getter and setter. Nothing in this class sets it on its
     * own.
     */
    protected boolean isPropertyUpdated = false;
    protected int lastActivity;

    /**
     * Combined with the module name by getIdInHouseChanneled.
     */
    private String idInHouse; //id of Real Wifi device in the house
    private String groupId;
    private boolean isUpdating = false;
    private boolean isGroup;
    /**
     * Stays -1 unless the RF constructor copies a battery reading into it. No other path here sets
     * it.
     */
    private int battery = -1;
    private boolean isPowerOn;


    /**
     * floor and parent_id keep their empty defaults here, and hidden stays false until setHidden
     * is called.
     */
    public RealDevice(String devId, String name, String module, DeviceType type, String model, Room room, DeviceView img) {
        super(devId, name, module, type, model);
        this.room = room;
        deviceView = img;
    }

    public RealDevice(String devId, String name, String module, DeviceType type, String model, Room room, DeviceView img, String floor, String parent_id) {
        this(devId, name, module, type, model, room, img);
        this.parent_id = parent_id;
        this.floor = floor;
    }

    /**
     * Copies identity, house id, room, view, parent id, floor and hidden. groupId, battery, power,
     * updating, the group flag and last activity keep their field defaults. The Room object is
     * shared with the source, not duplicated.
     */
    public RealDevice(RealDevice realDevice) {
        super(realDevice.getDeviceID(), realDevice.getDeviceName(), realDevice.getModuleName(),
                realDevice.getDeviceType(), realDevice.getModelName());
        idInHouse = realDevice.getIdInHouse();
        room = realDevice.getRoom();
        deviceView = realDevice.getDeviceView();
        parent_id = realDevice.getParent_id();
        floor = realDevice.getFloor();
        hidden = realDevice.isHidden();
    }

    public RealDevice(Device device) {
        super(device);
    }

    public RealDevice(WifiDevicesEntity wifiDevice) {
        this(wifiDevice, false);
    }

    /**
     * Module name is null, and the raw type string doubles as the model name. groupId comes from
     * the entity.
     */
    public RealDevice(WifiDevicesEntity wifiDevice, boolean isPowerOn) {
        super(wifiDevice.getWifiDeviceId(), wifiDevice.getName(), null,
                DeviceType.fromString(wifiDevice.getType()), wifiDevice.getType());
        idInHouse = wifiDevice.getIdInHouse();
        groupId = wifiDevice.getGroupId();
        this.isPowerOn = isPowerOn;
        this.room = new Room(wifiDevice.getRoom());
        deviceView = DeviceView.fromString(wifiDevice.getImg());
        // When fromString gives null, the first view of the type's list is used. Any exception
        // while reading it, such as an empty or null list, lands on UNKNOWN_DEVICE.
        if (this.deviceView == null) {
            try {
                deviceView = this.getDeviceType().getViewList().get(0);
            } catch (Exception e) {
                deviceView = DeviceView.UNKNOWN_DEVICE;
            }
        }
        setHidden(wifiDevice.getHidden());
    }

    public RealDevice(WifiDevicesEntity2ch real_device, String mod){
        // Power state defaults to false. The second argument is the channel.
        this(real_device, mod, false);
    }

    /**
     * Channel "0" takes the fields suffixed 0 together with getHidden(). Any other channel,
     * including null, takes the fields suffixed 1. This constructor never sets the model name or falls
     * back on a null view. getDeviceView() covers that null on read.
     */
    public RealDevice(WifiDevicesEntity2ch real_device, String channel, boolean isPowerOn) {
        // There is no explicit super call, so the no-argument DeviceNative constructor runs first
        // and every field is filled by setters. The channel is stored as the module name, which
        // getIdInHouseChanneled appends: house id "a7" on channel "1" gives "a7:1".
        setDeviceID(real_device.getWifiDeviceId());
        setDeviceType(DeviceType.fromString(real_device.getType()));
        setModuleName(channel);
        idInHouse = real_device.getIdInHouse();
        groupId = real_device.getGroupId();
        this.isPowerOn = isPowerOn;
        if (!"0".equals(channel)) {
            setDeviceName(real_device.getName1());
            setDeviceView(DeviceView.fromString(real_device.getImg1()));
            room = new Room(real_device.getRoom1());
            setHidden(real_device.getHidden1());
        } else {
            setDeviceName(real_device.getName0());
            setDeviceView(DeviceView.fromString(real_device.getImg0()));
            room = new Room(real_device.getRoom0());
            setHidden(real_device.getHidden());
        }
    }

    /**
     * Type is parsed with wifiFromString and the model stays null. groupId is never set and power
     * stays false. The attention flag drives the active state.
     */
    public RealDevice(WifiDevicesRfEntity wifiRFDevice) {
        super(wifiRFDevice.getWifiRFDeviceId(), wifiRFDevice.getName(), null,
                DeviceType.wifiFromString(wifiRFDevice.getType()), null);
        idInHouse = wifiRFDevice.getIdInHouse();
        this.room = new Room(wifiRFDevice.getRoom());
        // The int casts narrow whatever numeric type the entity returns for battery and last
        // activity.
        this.battery = (int)wifiRFDevice.getRfBattery();
        deviceView = DeviceView.fromString(wifiRFDevice.getImg());
        this.lastActivity = (int)wifiRFDevice.getLastActivity();
        if (this.deviceView == null) {
            try {
                deviceView = this.getDeviceType().getViewList().get(0);
            } catch (Exception e) {
                deviceView = DeviceView.UNKNOWN_DEVICE;
            }
        }
        setActive(wifiRFDevice.getAttention());
        setHidden(wifiRFDevice.getHidden());
    }

    /**
     * Takes type and view from the caller with no fallback, so a null view is only covered later
     * by getDeviceView. House id is left null, battery stays -1 and hidden stays false.
     */
    public RealDevice(WifiDevicesRfEntity wifiRFDevice, DeviceType deviceType, DeviceView deviceView) {
        super(wifiRFDevice.getWifiRFDeviceId(), wifiRFDevice.getName(), null, deviceType, null);
        this.room = new Room(wifiRFDevice.getRoom());
        this.deviceView = deviceView;
    }

    /**
     * Type is fixed. Power, updating and online state come straight from the entity, with online
     * mapped to active.
     */
    public RealDevice(TeploluxDevice teploluxDevice) {
        super(teploluxDevice.getDeviceID(), teploluxDevice.getName(), null,
                DeviceType.TeploluxWarmFloor, null);
        this.room = new Room(teploluxDevice.getRoom());
        deviceView = DeviceView.fromString(teploluxDevice.getImg());
        this.isPowerOn = teploluxDevice.getPower();
        setUpdating(teploluxDevice.getUpdating());
        setActive(teploluxDevice.getOnline());
        if (this.deviceView == null) {
            try {
                deviceView = this.getDeviceType().getViewList().get(0);
            } catch (Exception e) {
                deviceView = DeviceView.UNKNOWN_DEVICE;
            }
        }
        setHidden(teploluxDevice.getHidden());
    }

    /**
     * Marks the device as a group and uses the group id as the device id.
     */
    public RealDevice(GroupmentEntity group) {
        super(group.getId(), group.getName(), null,
                DeviceType.fromString(group.getType()), null);
        isGroup = true;
        this.room = new Room(group.getRoom());
        deviceView = DeviceView.fromString(group.getImage());
        if (this.deviceView == null) {
            try {
                deviceView = this.getDeviceType().getViewList().get(0);
            } catch (Exception e) {
                deviceView = DeviceView.UNKNOWN_DEVICE;
            }
        }
    }

    /**
     * Reads the keys written by toJSON. A missing id becomes "unknown", a missing type string
     * becomes "unknown_type" before parsing, and other missing strings become empty. When the type
     * parses to UnknownDevice but the model is one of the listed names, the type becomes
     * MultiRelay. For example, "wifi_relay_2_v3" matches through the prefix test.
     */
    public static RealDevice createFromJSON(JSONObject jsonObject) {
        String deviceId = jsonObject.optString("id", "unknown");
        String deviceName = jsonObject.optString("name");
        String deviceModule = jsonObject.optString("module");
        String deviceModel = jsonObject.optString("model");
        DeviceType type = DeviceType.fromString(jsonObject.optString("device_type", "unknown_type"));
        if (type == DeviceType.UnknownDevice && (deviceModel.startsWith("wifi_relay_2") || deviceModel.equals("wifi_wallswitch_2_v1") ||
                deviceModel.equals("wifi_wallswitch_2_v2") || deviceModel.equals("wifi_wallswitch_3_v1") ||
                deviceModel.equals("wifi_powerstrip_3_v1"))) {
            type = DeviceType.MultiRelay;
        }
        String parent_id = jsonObject.optString("parent_id");
        String viewStr = jsonObject.optString("device_view");
        Room room = Room.makeRoom(jsonObject.optString("room"));
        String floor = jsonObject.optString("floor");
        boolean hidden = jsonObject.optBoolean("hidden", false);

        DeviceView img = DeviceView.fromString(viewStr);
        // Unlike the constructors, this checks the view list for null or empty instead of catching
        // an exception. Either way the result is UNKNOWN_DEVICE.
        if (img == null) {
            if (type.getViewList() == null || type.getViewList().isEmpty()) {
                img = DeviceView.UNKNOWN_DEVICE;
            } else {
                img = type.getViewList().get(0);
            }
        }
        RealDevice device = new RealDevice(deviceId, deviceName, deviceModule, type, deviceModel, room, img, floor, parent_id);
        // hidden goes through the setter because the nine-argument constructor has no hidden
        // parameter. It defaults to false when the key is absent.
        device.setHidden(hidden);
        return device;
    }

    /**
     * Ignores controllers of any other type or id. When several entries share an id, the later one
     * in the array overwrites the earlier one.
     */
    public void updateProperties(PropertyController[] controllers){
        for(PropertyController controller : controllers) {
            if (controller instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean c_boolean = (PropertyControllerBoolean) controller;
                if(c_boolean.getId() == 0){
                    setActive(c_boolean.isValue());
                }
            } else if (controller instanceof PropertyControllerInt) {
                if (controller.getId() == P_ID_LAST_ACTIVITY) {
                    lastActivity = ((PropertyControllerInt) controller).getValue();
                }
            }
        }
    }

    public int getLastActivity() {
        return lastActivity;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    /**
     * A null view is reported as UNKNOWN_DEVICE without being stored, so the field stays null.
     */
    public DeviceView getDeviceView() {
        if (deviceView != null) {
            return deviceView;
        } else {
            return DeviceView.UNKNOWN_DEVICE;
        }
    }

    public void setDeviceView(DeviceView deviceView) {
        this.deviceView = deviceView;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloor() {
        return floor;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public boolean isPowerOn() {
        return isPowerOn;
    }

    public void setPowerOn(boolean isPowerOn) {
        this.isPowerOn = isPowerOn;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setUpdating(boolean isUpdating) {
        this.isUpdating = isUpdating;
    }

    public String getIdInHouse() {
        return idInHouse;
    }

    public String getIdInHouseChanneled() {
        // Without a module name the plain house id is returned, and with one a colon and the
        // module are appended. A null house id appears as the text "null" through string
        // concatenation.
        return idInHouse + (getModuleName() != null ? (":" + getModuleName()) : "");
    }

    /**
     * On JSONException it logs and returns null, so callers must check the result. put leaves a
     * null module or model out of the object, and createFromJSON then reads it back as an empty
     * string.
     */
    public JSONObject toJSON() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", getDeviceID());
            obj.put("device_type", getDeviceType().toString());
            obj.put("module", getModuleName());
            obj.put("name", getDeviceName());
            obj.put("model", getModelName());
            obj.put("room", getRoom().getName());
            obj.put("floor", getFloor());
            obj.put("device_view", getDeviceView().toString());
            obj.put("parent_id", getParent_id());
            // Writes the field directly rather than through isHidden, so a subclass override of
            // that getter does not change the output.
            obj.put("hidden", hidden);
        } catch (JSONException e) {
            Log.e("ru.valsavo.android.java", RealDevice.class.getSimpleName() + " toJSON");
            return null;
        }
        return obj;
    }

    public boolean isPropertyUpdated() {
        return isPropertyUpdated;
    }

    public void setIsPropertyUpdated(boolean isPropertyUpdated) {
        this.isPropertyUpdated = isPropertyUpdated;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getBattery() {
        return battery;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Fixed at -1 here. SmokeSensor overrides it with the reported signal.
     */
    public int getSignal() {
        return -1;
    }

    /**
     * Roller overrides this to return true.
     */
    public boolean isHasEnergyStat() {
        return false;
    }
}
