/*
 * Models one device or device group of a home installation as a Room entity, keyed by
 * parentCCPlusId, with its room stored in the same row. Each constructor maps one source record
 * onto the identity fields held by DeviceNative plus the local fields. The sources are an RF
 * entity, an IoT entity, a Teplolux warm floor, a one- or two-channel Wi-Fi entity, a group, JSON
 * or another RealDevice. When a source gives no known view, several mappers take the first view
 * listed for the device type, else DeviceView.UNKNOWN_DEVICE. createFromJSON and toJSON use the
 * same ten keys, and updateProperties folds live property updates into the active flag and the
 * last-activity time.
 */
package com.valsavo.client.modules.devices.cc;

import androidx.annotation.Keep;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.valsavo.client.base.room.entities.GroupmentEntity;
import com.valsavo.client.modules.control_center.deviceNative.DefaultRoom;
import com.valsavo.client.modules.control_center.deviceNative.DeviceNative;
import com.valsavo.client.modules.control_center.deviceNative.Room;
import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice;
import com.valsavo.client.modules.house.house.model.RfDeviceEntity;
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity;
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity2ch;
import com.valsavo.client.repositories.devices.iot.devices.IotDevicesRepository;
import com.valsavo.client.modules.iot.devices.IotDeviceEntity;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import valsavo.tag.homebuilder.Device;

import timber.log.Timber;

@Keep
@Entity(indices = @Index(value = {"parentCCPlusId"}))
public class RealDevice extends DeviceNative {
    // Primary key of the Room table, also indexed. It defaults to an empty string, so the non-null
    // constraint holds before a caller assigns the real parent id.
    @PrimaryKey
    @NotNull
    public String parentCCPlusId = "";
    // Embedded, so the room's columns live in this entity's row. A DefaultRoom stands in until a
    // constructor or setRoom replaces it.
    @Embedded
    protected Room room = new DefaultRoom();
    protected String floor = DEFAULT_FLOOR;
    protected String parent_id = DEFAULT_PARENT_ID;
    protected DeviceView deviceView = DeviceView.NONE;
    // Only changed through setIsPropertyUpdated or direct access; nothing in this class sets it on
    // its own.
    public boolean isPropertyUpdated;
    // The IoT mapping stores seconds here; the RF mapping and updateProperties store whatever int
    // their source supplies.
    private int lastActivity;
    // Stays -1 until a source supplies a signal; getSignal and getRealDeviceSignal both return it.
    private int realDeviceSignal = -1;
    private String idInHouse;
    private boolean isPowerOn;
    private String groupId;
    // Stays -1 until an RF or IoT source supplies a charge.
    private int rfBattery = -1;// Для радио сенсоров
    private boolean hidden = false;
    private boolean isGroup;
    private boolean isFavorite = false;
    private String parentCCID = "";

    public RealDevice() {
    }

    public RealDevice(Device parent) {
        super(parent);
    }

    // Marked @Ignore, so Room does not consider it when choosing a constructor; floor and
    // parent_id keep their empty defaults.
    @Ignore
    public RealDevice(String id, String deviceName, String moduleName, DeviceType deviceType, String deviceModel, Room room, DeviceView deviceView) {
        super(id, deviceName, moduleName, deviceType, deviceModel);
        this.room = room;
        this.deviceView = deviceView;
    }

    @Ignore
    public RealDevice(String id, String deviceName, String moduleName, DeviceType deviceType, String deviceModel, Room room, DeviceView deviceView, String floor, String parent_id) {
        super(id, deviceName, moduleName, deviceType, deviceModel);
        this.room = room;
        this.deviceView = deviceView;
        this.parent_id = parent_id;
        this.floor = floor;
    }

    // Copies only identity, idInHouse, room, view, parent id, floor and hidden. Power, battery and
    // signal fall back to defaults (off, -1, -1), as do group and favorite. The same Room object
    // is shared, so changing it through one device shows in the other.
    public RealDevice(RealDevice realDevice) {
        super(realDevice.getDeviceID(), realDevice.getDeviceName(), realDevice.getModuleName(), realDevice.getDeviceType(), realDevice.getModelName());
        this.idInHouse = realDevice.getIdInHouse();
        this.room = realDevice.getRoom();
        this.deviceView = realDevice.getDeviceView();
        this.parent_id = realDevice.getParent_id();
        this.floor = realDevice.getFloor();
        this.hidden = realDevice.isHidden();
    }

    // Lighter RF mapping: it sets no idInHouse, battery or signal, and it keeps a null view
    // instead of falling back.
    public RealDevice(RfDeviceEntity entity, DeviceType deviceType, DeviceView deviceView) {
        super(entity.getWifiRFDeviceId(), entity.getName(), null, deviceType, null);
        this.room = new Room(entity.getRoom());
        this.deviceView = deviceView;
    }

    public RealDevice(RfDeviceEntity entity) {
        super(entity.getWifiRFDeviceId(), entity.getName(), null, DeviceType.wifiRFFromString(entity.getType()), null);
        this.idInHouse = entity.getIdInHouse();
        this.room = new Room(entity.getRoom());
        this.rfBattery = entity.getSecondaryRfBattery();
        this.realDeviceSignal = entity.getSignal();
        this.deviceView = DeviceView.fromString(entity.getImg());
        this.lastActivity = (int) entity.getLastActivity();
        // A null list or an empty list throws inside the try, so either case ends at
        // UNKNOWN_DEVICE.
        if (deviceView == null) {
            try {
                this.deviceView = getDeviceType().getViewList().get(0);
            } catch (Exception e) {
                this.deviceView = DeviceView.UNKNOWN_DEVICE;
            }
        }
        this.isTampered = entity.getTamper();
        // Active comes from the attention flag first; the button-panel branch below overwrites it
        // with the switch states.
        setActive(entity.getAttention());
        setHidden(entity.getHidden());

        // For ball valves, states 3 to 6 mark the device as updating and states 1 or 2 mean
        // powered on. For example, state 4 gives updating true and power off, and state 2 gives
        // updating false and power on.
        if (getDeviceType() == DeviceType.Rf868BallValve_v13 ||
                getDeviceType() == DeviceType.Rf868BallValve_v2) {
            this.setUpdating(entity.getBallValveState() == 3
                    || entity.getBallValveState() == 4
                    || entity.getBallValveState() == 5
                    || entity.getBallValveState() == 6);
            setPowerOn(entity.getBallValveState() == 2
                    || entity.getBallValveState() == 1);
            setActive(entity.getAttention());

        } else
            //проверка для рфкнопок
            if (getDeviceType() == DeviceType.Rf868SingleButtonSwitch_v2 ||
                    getDeviceType() == DeviceType.Rf868SingleButtonSwitch_v01 ||
                    getDeviceType() == DeviceType.Rf868DoubleButtonSwitch_v2 ||
                    getDeviceType() == DeviceType.Rf868DoubleButtonSwitch_v01 ||
                    getDeviceType() == DeviceType.Rf868RollerPanel_v2 ||
                    getDeviceType() == DeviceType.Rf868RollerPanel_v01 ||
                    getDeviceType() == DeviceType.Rf868WallSwitch3k_v2 ||
                    getDeviceType() == DeviceType.Rf868WallSwitch3k_v01) {
                // Any of the four switch flags makes the panel active. For example, only switch2
                // true still gives active true.
                boolean isActive = entity.getSwitch0()
                        || entity.getSwitch1()
                        || entity.getSwitch2()
                        || entity.getSwitch3();
                setActive(isActive);
            }
    }

    public RealDevice(IotDeviceEntity entity) {
        super(entity.getId(), entity.getParameters().getName(), null, DeviceType.fromString(entity.getType()), null);
        deviceView = DeviceView.fromString(entity.getParameters().getIcon());
        idInHouse = entity.getId();
        // Milliseconds become whole seconds: 5,999 ms gives 5. With no date the field keeps 0.
        Date date = entity.getState().getLastActivity();
        if (date != null) {
            lastActivity = (int) (date.getTime() / 1000);
        }
        setRoom(Room.makeRoom(entity.getParameters().getRoom()));
        setHidden(entity.getParameters().isHidden());
        // Active only for the exact, case-sensitive status "online".
        setActive(entity.getState().getStatus().equals("online"));
        final String battery = entity.getState().getBattery();
        if (battery != null) {
            // Removes every occurrence of one character and trims the rest before the repository
            // turns the text into a charge. With no battery text the charge stays -1.
            rfBattery = IotDevicesRepository.INSTANCE.calculateBatteryCharge(battery.replaceAll("\u0412", "").trim());
        }
    }


    /**
     * Теплый пол TeploluxWarmFloor
     */
    public RealDevice(TeploluxDevice device) {
        super(device.getDeviceID(), device.getName(), null, DeviceType.TeploluxWarmFloor, null);
        this.room = new Room(device.getRoom());
        this.deviceView = DeviceView.fromString(device.getImg());
        // Power comes from the device itself, whereas the Wi-Fi mappings take it from the caller.
        this.isPowerOn = device.getPower();
        setUpdating(device.getUpdating());
        setActive(device.getOnline());
        if (deviceView == null) {
            try {
                this.deviceView = getDeviceType().getViewList().get(0);
            } catch (Exception e) {
                this.deviceView = DeviceView.UNKNOWN_DEVICE;
            }
        }
        setHidden(device.getHidden());
    }

    // Maps a Wi-Fi entity with power off.
    public RealDevice(WifiDevicesEntity entity) {
        this(entity, false);
    }

    public RealDevice(WifiDevicesEntity entity, boolean isPowerOn) {
        // The raw type string is also passed as the model name.
        super(entity.getWifiDeviceId(),
                entity.getName(),
                null, // moduleName
                DeviceType.fromString(entity.getType()), entity.getType());
        this.idInHouse = entity.getIdInHouse();
        this.groupId = entity.getGroupId();
        this.test = entity.getTest();
        this.isPowerOn = isPowerOn;
        this.room = new Room(entity.getRoom());
        this.deviceView = DeviceView.fromString(entity.getImg());
        if (deviceView == null) {
            try {
                this.deviceView = getDeviceType().getViewList().get(0);
            } catch (Exception e) {
                this.deviceView = DeviceView.UNKNOWN_DEVICE;
            }
        }
        setHidden(entity.getHidden());
    }

    public RealDevice(GroupmentEntity entity) {
        super(entity.getId(), entity.getName(), null, DeviceType.fromString(entity.getType()), null);
        // Marks the instance as a group; hidden is assigned directly rather than through
        // setHidden.
        isGroup = true;
        this.room = new Room(entity.getRoom());
        this.deviceView = DeviceView.fromString(entity.getImage());
        this.hidden = entity.getHidden();
        if (deviceView == null) {
            try {
                this.deviceView = getDeviceType().getViewList().get(0);
            } catch (Exception e) {
                this.deviceView = DeviceView.UNKNOWN_DEVICE;
            }
        }
    }

    public RealDevice(WifiDevicesEntity2ch entity, String moduleName) {
        this(entity, moduleName, false);
    }

    // Sets the inherited identity through setters instead of a super call, and applies no view
    // fallback; getDeviceView covers a null view.
    public RealDevice(WifiDevicesEntity2ch entity, String moduleName, boolean isPowerOn) {
        this.setDeviceID(entity.getWifiDeviceId());
        this.setDeviceType(DeviceType.fromString(entity.getType()));
        this.setModuleName(moduleName);
        this.test = entity.getTest();
        this.idInHouse = entity.getIdInHouse();
        this.groupId = entity.getGroupId();

        this.isPowerOn = isPowerOn;

        // Module name "0" selects the channel-0 fields; any other value, including null, selects
        // channel 1. For example, "1" takes name1, img1, room1 and hidden1. Channel 0 reads its
        // hidden flag from getHidden.
        if (!"0".equals(moduleName)) {
            this.setDeviceName(entity.getName1());
            this.setDeviceView(DeviceView.fromString(entity.getImg1()));
            this.room = new Room(entity.getRoom1());
            this.setHidden(entity.getHidden1());
        } else {
            this.setDeviceName(entity.getName0());
            this.setDeviceView(DeviceView.fromString(entity.getImg0()));
            this.room = new Room(entity.getRoom0());
            this.setHidden(entity.getHidden());
        }
    }

    public static RealDevice createFromJSON(JSONObject json) {
        // optString returns a default instead of throwing: a missing id becomes "unknown", and
        // other missing strings become empty.
        String id = json.optString("id", "unknown");
        String name = json.optString("name");
        String moduleName = json.optString("module");
        String model = json.optString("model");
        DeviceType deviceType = DeviceType.fromString(json.optString("device_type", "unknown_type"));

        // Многоканальные модели с неизвестным типом считаются MultiRelay
        DeviceType fixedDeviceType;
        // An unknown type is promoted to MultiRelay for models starting with wifi_relay_2 and for
        // four listed switch and power-strip models. For example, model wifi_wallswitch_3_v1 with
        // an unrecognized device_type becomes MultiRelay. A missing model is an empty string, so
        // startsWith cannot fail on null.
        if (deviceType == DeviceType.UnknownDevice && (model.startsWith("wifi_relay_2") || model.equals("wifi_wallswitch_2_v1") || model.equals("wifi_wallswitch_2_v2") || model.equals("wifi_wallswitch_3_v1") || model.equals("wifi_powerstrip_3_v1"))) {
            fixedDeviceType = DeviceType.MultiRelay;
        } else {
            fixedDeviceType = deviceType;
        }

        String parentId = json.optString("parent_id");
        String deviceView = json.optString("device_view");
        Room room = Room.makeRoom(json.optString("room"));
        String floor = json.optString("floor");
        boolean hidden = json.optBoolean("hidden", false);
        DeviceView retView = DeviceView.fromString(deviceView);

        if (retView == null) {
            // Checks for null and empty explicitly, with the same outcome as the try/catch
            // fallback in the entity mappers.
            if (fixedDeviceType.getViewList() != null && !fixedDeviceType.getViewList().isEmpty()) {
                retView = fixedDeviceType.getViewList().get(0);
            } else {
                retView = DeviceView.UNKNOWN_DEVICE;
            }
        }
        RealDevice realDevice = new RealDevice(id, name, moduleName, fixedDeviceType, model, room, retView, floor, parentId);
        // Hidden is applied after construction because the chosen constructor has no parameter for
        // it.
        realDevice.setHidden(hidden);
        return realDevice;
    }

    // No energy statistics at this level.
    public boolean isHasEnergyStat() {
        return false;
    }

    public String getIdInHouse() {
        return idInHouse;
    }

    public void setIdInHouse(String idInHouse) {
        this.idInHouse = idInHouse;
    }

    public String getIdInHouseChanneled() {
        // Appends the module name as a channel suffix: idInHouse "42" with module "1" gives
        // "42:1", and with no module it gives "42".
        return idInHouse + (getModuleName() != null ? ":" + getModuleName() : "");
    }

    public boolean isPowerOn() {
        return isPowerOn;
    }

    public void setPowerOn(boolean powerOn) {
        isPowerOn = powerOn;
    }

    /**
     * @return Device View
     */
    public DeviceView getDeviceView() {
        // A null view is reported as UNKNOWN_DEVICE, so callers such as toJSON never see null.
        return deviceView == null ? DeviceView.UNKNOWN_DEVICE : deviceView;
    }

    /**
     * Set Device View
     *
     * @param deviceView set view
     */
    public void setDeviceView(DeviceView deviceView) {
        this.deviceView = deviceView;
    }

    /**
     * @return parent id
     */
    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    // Writes the same keys that createFromJSON reads, so a device can go through JSON and back.
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", getDeviceID());
            jsonObject.put("device_type", getDeviceType().toString());
            jsonObject.put("module", getModuleName());
            jsonObject.put("name", getDeviceName());
            jsonObject.put("model", getModelName());
            // Reads the room name, so the room must be non-null here.
            jsonObject.put("room", getRoom().getName());
            jsonObject.put("floor", getFloor());
            jsonObject.put("device_view", getDeviceView().toString());
            jsonObject.put("parent_id", getParent_id());
            jsonObject.put("hidden", hidden);
        } catch (JSONException e) {
            Timber.e(RealDevice.class.getSimpleName() + " toJSON");
            // On a JSONException the error is logged and null is returned, so callers must check
            // the result.
            jsonObject = null;
        }
        return jsonObject;
    }

    public int getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(int lastActivity) {
        this.lastActivity = lastActivity;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getRfBattery() {
        return rfBattery;
    }

    public void setRfBattery(int rfBattery) {
        this.rfBattery = rfBattery;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void updateProperties(PropertyController[] properties) {
        // Only two properties are used: a boolean with id 0 sets the active flag, and an int with
        // id P_ID_LAST_ACTIVITY sets lastActivity. Every other property is skipped.
        for (PropertyController pr : properties) {
            if (pr instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean prBool = (PropertyControllerBoolean) pr;
                if (prBool.getId() == 0)
                    setActive(prBool.isValue());
            } else if (pr instanceof PropertyControllerInt &&
                    pr.getId() == RealDevice.P_ID_LAST_ACTIVITY) {
                lastActivity = ((PropertyControllerInt) pr).getValue();
            }
        }
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isPropertyUpdated() {
        return isPropertyUpdated;
    }

    public void setIsPropertyUpdated(boolean isPropertyUpdated) {
        this.isPropertyUpdated = isPropertyUpdated;
    }

    public int getRealDeviceSignal() {
        return realDeviceSignal;
    }

    public void setRealDeviceSignal(int signal) {
        this.realDeviceSignal = signal;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getParentCCPlusId() {
        return parentCCPlusId;
    }

    public void setParentCCPlusId(String parentCCPlusId) {
        this.parentCCPlusId = parentCCPlusId;
    }

    public String getParentCCID() {
        return parentCCID;
    }

    public void setParentCCID(String parentCCID) {
        this.parentCCID = parentCCID;
    }

    // Same value as getRealDeviceSignal.
    public int getSignal() {
        return realDeviceSignal;
    }

    public boolean isTampered() {
        return isTampered;
    }

    public void setTampered(boolean tampered) {
        isTampered = tampered;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setUpdating(boolean updating) {
        isUpdating = updating;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public static final String DEFAULT_PARENT_ID = "";

    public static final String DEFAULT_FLOOR = "";
    // Property id that updateProperties matches to update lastActivity.
    public static final int P_ID_LAST_ACTIVITY = 25;
    // Set by the RF mapping from the entity's tamper flag.
    private boolean isTampered;
    // Set by the ball-valve branch and by the Teplolux mapping.
    private boolean isUpdating;
    // Copied from the Wi-Fi entities by both Wi-Fi mappers.
    private boolean test;
}
