/*
 * Models one house as an in-memory holder of its devices: it caches them from local storage and
 * repositories, and converts the house to and from JSON. loadAllDevices fills the per-kind
 * collections from repositories: the controller, RF devices keyed by integer id, Wi-Fi devices,
 * TeploluxDevice entries, cameras and groupments. HouseSeDer builds the same collections from a
 * server JSON object. Lookup methods read these collections, mostly under a lock on the map
 * itself, and many return copies. Add, mark-removed and save methods write through to DAOs or
 * repositories, some without touching the collections. The role string drives every permission
 * check, and sync values 1, 2 and 3 are set on entities as they are created, uploaded or marked
 * removed.
 */
package com.valsavo.client.house.model;

import android.content.Intent;

import com.google.api.client.util.DateTime;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.data_layer.holders.UserSettingsHolder;
import com.valsavo.client.entity.SmartCameraManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.inewcam.model.entities.INewCamEntity;
import com.valsavo.client.inewcam.repositories.INewCamRepository;
import com.valsavo.client.model.entity.house.BaseDeviceEntity;
import com.valsavo.client.model.entity.house.BaseSyncEntity;
import com.valsavo.client.model.entity.teplolux.TeploluxDevice;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.repositories.ControllerRepository;
import com.valsavo.client.repositories.GroupmentRepository;
import com.valsavo.client.repositories.RfEntityRepository;
import com.valsavo.client.house.WiFiEntityRepository;
import com.valsavo.client.repositories.teplolux.TeploluxRepository;
import com.valsavo.client.room.Database;
import com.valsavo.client.room.dao.TSUDao;
import com.valsavo.client.room.dao.TeploluxDao;
import com.valsavo.client.room.entities.GroupmentEntity;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.wifiDevices.DeactivateRfService;
import com.valsavo.client.wifiDevices.localModels.devices.UnknownWiFiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class House extends BaseSyncEntity {
    public static final String TABLE_NAME = "House";
    public static final String ID = "id";
    private static final String COLUMN_OLD_ID = "houseId";
    public static final String COLUMN_ID_V5 = "id_v5";
    private static final String USER_ID = "user_id";
    private static final String ACCESS = "access";
    private static final String GUEST = "basic";
    private static final String EXTENDED_GUEST = "extended";
    private static final String UNLIMITED_ACCESS = "full";

    public boolean isAlarmed;
    public boolean show_hidden;

    /**
     * Both DAOs are resolved once, when the class is first loaded, so the database behind
     * Database.INSTANCE must already be available by then; every House instance shares them.
     */
    private static final TSUDao tsuDao = Database.INSTANCE.getRoomDatabase().getTsuDao();
    private static final TeploluxDao luxDao = Database.INSTANCE.getRoomDatabase().getTeploluxDao();

    /**
     * Local key passed to every DAO and repository call; oldId and idV5 carry the server
     * identifiers that the deserializer reads.
     */
    private int id;
    /**
     * -1 means no server id; equals only compares oldId when both sides are zero or above.
     */
    private long oldId = -1;
    private String idV5 = "";
    private String userId = "";
    /**
     * Defaults to full access, so a House built without a role passes every permission check
     * below.
     */
    private String role = UNLIMITED_ACCESS;
    public long accessUntil;

    private ControllerEntity controller;
    /**
     * Plain list, unlike the maps: it is never locked, and adding the same camera twice keeps both
     * entries.
     */
    private ArrayList<INewCamEntity> iNewCamEntities = new ArrayList<>();
    /**
     * Keyed by camera id; every access in this class synchronizes on this map itself.
     */
    private final HashMap<String, ChinaCameraEntity> cameras = new HashMap<>();
    private final HashMap<String, WifiDevicesEntity> wifiDevices = new HashMap<>();
    /**
     * Keyed by the RF device id parsed to an int, so an id such as "12" is stored under 12, and a
     * non-numeric id throws at insertion.
     */
    private final HashMap<Integer, WifiDevicesRfEntity> wifiDevicesRF = new HashMap<>();
    private final HashMap<String, TeploluxDevice> teploluxDevices = new HashMap<>();
    private final HashMap<String, GroupmentEntity> groupments = new HashMap<>();

    public boolean hasChinaCameras() {
        synchronized(cameras) {
            return !cameras.isEmpty();
        }
    }

    public boolean hasChinaCamera(String id) {
        synchronized (cameras) {
            return cameras.containsKey(id);
        }
    }

    public void addCamera(ChinaCameraEntity camera) {
        synchronized (cameras) {
            cameras.put(camera.id, camera);
        }
    }

    /**
     * A null collection is ignored once the lock is taken. Cameras with an id already present are
     * replaced and nothing is removed, so the map only grows unless clearCameras runs first.
     */
    public void addAllCameras(Collection<ChinaCameraEntity> cams, boolean show_deleted) {
        synchronized (cameras) {
            if (cams == null) return;

            for (ChinaCameraEntity cam: cams) {
                // sync state 3 marks a removed entity
                if (!show_deleted && cam.sync == 3) continue;

                cameras.put(cam.id, cam);

            }
        }
    }

    public void clearCameras() {
        synchronized (cameras) {
            cameras.clear();
        }
    }

    /**
     * Appends clones so callers can edit them without changing the cached cameras; if one clone
     * fails, the stack trace is printed and the cameras copied so far stay in the list.
     */
    public void addCamerasTo(List<ChinaCameraEntity> list) {
        synchronized (cameras) {
            try {
                for (ChinaCameraEntity cam : cameras.values()) {
                    list.add(cam.clone());
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns a clone, or null when the id is unknown or cloning fails; edits to the result must
     * go through addCamera to be kept.
     */
    public ChinaCameraEntity findCamera(String id) {
        synchronized (cameras) {
            if (cameras.containsKey(id)) {
                try {
                    return cameras.get(id).clone();
                } catch (CloneNotSupportedException e) {}
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOldId() {
        return oldId;
    }

    public void setOldId(long oldId) {
        this.oldId = oldId;
    }

    public String getIdV5() {
        return idV5;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIdV5(String id) {
        this.idV5 = id;
    }

    /**
     * Replaces the cached controller with whatever the DAO returns for this house id, possibly
     * null, which also changes what isControllerAttached reports.
     */
    public ControllerEntity loadController() {
        controller = tsuDao.getForHouse(id);
        return controller;
    }

    public String getControllerId() {
        return controller == null ? null : controller.getId();
    }

    /**
     * Deletes the stored row and drops the cached controller; a second call does nothing because
     * controller is then null.
     */
    public void removeController() {
        if (controller == null) return;
        tsuDao.delete(controller);
        controller = null;
    }

    /**
     * Unlike removeController, this keeps the row: it is written back with sync 3 and the current
     * time in seconds, then the cache is cleared.
     */
    public void markRemovedController() {
        if (controller == null) return;
        controller.setSync(3);
        controller.setSyncTime(System.currentTimeMillis() / 1000);
        tsuDao.insert(controller);
        controller = null;
    }

    public void updateTeploluxDevices(List<TeploluxDevice> devices) {
        for (TeploluxDevice device: devices) {
            updateTeploluxDevice(device);
        }
    }

    /**
     * Reads the device from the in-memory map, sets the flag and writes it through
     * updateTeploluxDevice; the id must already be present in teploluxDevices.
     */
    public void setTeploluxDeviceUpdating(String id, boolean value) {
        TeploluxDevice device = getTeploluxDevice(id);
        device.setUpdating(value);
        updateTeploluxDevice(device);
    }

    /**
     * Returns at the first updating device; an empty map gives false.
     */
    public boolean isAnyTeploluxDeviceUpdating() {
        Collection<TeploluxDevice> devices = teploluxDevices.values();
        for (TeploluxDevice device: devices) {
            if (device.getUpdating()) return true;
        }
        return false;
    }

    /**
     * Only persists through the repository; the in-memory map is not changed here. An empty device
     * id is filled from the natural id before saving.
     */
    public void updateTeploluxDevice(TeploluxDevice device) {
        String deviceId = device.getDeviceID();
        if (deviceId.isEmpty()) {
            device.setDeviceId(device.getNaturalId());
        }

        TeploluxRepository.INSTANCE.update(device);
    }

    /**
     * Copies the keys under the map's lock so callers can iterate without holding it.
     */
    public List<String> teploluxDevicesIds() {
        synchronized (teploluxDevices) {
            return new ArrayList<>(teploluxDevices.keySet());
        }
    }

    public List<Integer> rfDeviceIds() {
        synchronized (wifiDevicesRF) {
            return new ArrayList<>(wifiDevicesRF.keySet());
        }
    }
    public List<WifiDevicesRfEntity> rfDevices() {
        synchronized (wifiDevicesRF) {
            return new ArrayList<>(wifiDevicesRF.values());
        }
    }

    public boolean hasRF(int id) {
        synchronized (wifiDevicesRF) {
            return wifiDevicesRF.containsKey(id);
        }
    }

    public boolean hasRF() {
        synchronized (wifiDevicesRF) {
            return !wifiDevicesRF.isEmpty();
        }
    }

    public WifiDevicesRfEntity getWifiRFDevice(int id) {
        synchronized (wifiDevicesRF) {
            return wifiDevicesRF.get(id);
        }
    }

    /**
     * Any parse failure yields null, so "7" looks up key 7, while "abc" or null returns null
     * without an exception.
     */
    public WifiDevicesRfEntity getWifiRFDevice(String id) {
        try {
            return getWifiRFDevice(Integer.parseInt(id));
        } catch(Exception e) {
            return null;
        }
    }


    public boolean hasWifiDevices() {
        synchronized (wifiDevices) {
            return !wifiDevices.isEmpty();
        }
    }

    public boolean hasWifiDevice(String id) {
        synchronized (wifiDevices) {
            return wifiDevices.containsKey(id);
        }
    }

    public List<WifiDevicesEntity> getWifiDevices() {
        synchronized (wifiDevices) {
            return new ArrayList<>(wifiDevices.values());
        }
    }

    public List<WifiDevicesRfEntity> getWifiRfDevices() {
        synchronized (wifiDevicesRF) {
            return new ArrayList<>(wifiDevicesRF.values());
        }
    }

    public List<TeploluxDevice> getTeploluxDevices() {
        synchronized (teploluxDevices) {
            return new ArrayList<>(teploluxDevices.values());
        }
    }

    public ArrayList<String> getWifiDeviceIds() {
        synchronized (wifiDevices) {
            ArrayList<String> ids = new ArrayList<>(wifiDevices.keySet());
            return ids;
        }
    }

    public WifiDevicesEntity getWifiDevice(String id) {
        synchronized (wifiDevices) {
            return wifiDevices.get(id);
        }
    }

    public TeploluxDevice getTeploluxDevice(String id) {
        synchronized (teploluxDevices) {
            TeploluxDevice teploluxDevice = teploluxDevices.get(id);
            return teploluxDevice;
        }
    }

    /**
     * Fallback for devices that are not cached; reads by house id and device id straight from the
     * DAO.
     */
    private TeploluxDevice getTeploluxDeviceFromDB(int houseId, String deviceId) {
        TeploluxDevice teploluxDevice = luxDao.getDevice(houseId, deviceId);
        return teploluxDevice;
    }

    /**
     * Copies the values without taking the lock, unlike getTeploluxDevices.
     */
    public List<TeploluxDevice> getAllTeploluxDevices() {
        List<TeploluxDevice> list = new ArrayList<>(teploluxDevices.values());
        return list;
    }

    /**
     * Removes stored rows for this house only; the in-memory map keeps its entries.
     */
    public void deleteTeploluxDevices() {
        luxDao.deleteFromHouse(id);
    }

    /**
     * Collects room names from every device source into a set, so a room used by devices in two
     * repositories is returned once.
     */
    public Collection<String> getAllRooms() {
        HashSet<String> rooms = new HashSet<>();
        rooms.addAll(TeploluxRepository.INSTANCE.getHouseRooms(id));
        rooms.addAll(RfEntityRepository.INSTANCE.getHouseRooms(id));
        rooms.addAll(WiFiEntityRepository.INSTANCE.getHouseRooms(id));
        rooms.addAll(INewCamRepository.INSTANCE.getHouseRooms(id));
        rooms.addAll(SmartCameraManager.getHouseRooms(id));
        return rooms;
    }

    /**
     * A room is removed by renaming it to the default room name in every source, so its devices
     * move to the default room and are not deleted.
     */
    public void removeRoom(Room room) {
        renameRoom(room.getName(), ValsavoApplication.getContext().getString(R.string.default_room_name));
    }

    /**
     * Each source renames within this house id only. The calls run one after another, so an
     * exception part way leaves the earlier sources already renamed.
     */
    public void renameRoom(String oldName, String newName) {
        TeploluxRepository.INSTANCE.renameRoom(id, oldName, newName);
        RfEntityRepository.INSTANCE.renameRoom(id, oldName, newName);
        WiFiEntityRepository.INSTANCE.renameRoom(id, oldName, newName);
        INewCamRepository.INSTANCE.renameRoom(id, oldName, newName);
        SmartCameraManager.renameRoom(id, oldName, newName);
    }

    /**
     * Looks in the cached map first and then in the DAO, so devices that are not loaded can still
     * be marked.
     */
    public void markRemovedTeploluxDevice(String id) {
        TeploluxDevice device = getTeploluxDevice(id);
        if (device == null) {
            device = getTeploluxDeviceFromDB(this.id, id);
        }

        if (device == null) {
            // Logs instead of throwing when the id is unknown in both places; the message carries
            // oldId.
            AndroidUtils.INSTANCE.log(new Throwable(
                    "Something wrong: marked as removed a device that is not in the house " + oldId));
            return;
        }
        // Sync 3 and the current time in seconds are written through the repository, then the
        // entry is dropped from memory so later lookups miss it.
        device.setSync(3);
        device.setSyncTime(System.currentTimeMillis() / 1000);
        TeploluxRepository.INSTANCE.update(device);

        teploluxDevices.remove(id);
    }


    public void setRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    public boolean isControllerAttached() {
        return controller != null;
    }

    public ControllerEntity getController() {
        return controller;
    }

    /**
     * Server ids win. Two houses with oldId 5 are equal whatever their local id, but if either
     * oldId is -1 the local id decides.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        House house = (House) o;

        if (oldId >= 0 && house.oldId >= 0) return oldId == house.getOldId();

        return this.id == house.id;
    }

    public List<ChinaCameraEntity> getCameras() {
        synchronized(cameras) {
            List<ChinaCameraEntity> list = new ArrayList<>();
            try {
                for (ChinaCameraEntity cam: cameras.values()) {
                    list.add(cam.clone());
                }
            } catch (CloneNotSupportedException e) {
            }
            return list;
        }
    }

    /**
     * Linear scan that returns the first match or null; getDeviceID must be non-null on every
     * entry.
     */
    public INewCamEntity getINewCam(String id) {
        for (INewCamEntity e: iNewCamEntities) {
            if (e.getDeviceID().equals(id)) {
                return e;
            }
        }

        return null;
    }

    /**
     * Returns the live list, so changes made by the caller alter this house's cameras.
     */
    public ArrayList<INewCamEntity> getiNewCamEntities() {
        return iNewCamEntities;
    }

    public void addAllINewCam(Collection<INewCamEntity> cams) {
        iNewCamEntities.addAll(cams);
    }

    /**
     * Passes the serial code into the brandName slot and uses the default room.
     */
    public WifiDevicesEntity addWifiStick(WifiDevice wifiDevice, String serialCode) {
        return addWifiDeviceBy(wifiDevice, ValsavoApplication.getContext().getString(R.string.default_room_name), serialCode);
    }

    public WifiDevicesEntity addWifiDeviceBy(WifiDevice wifiDevice) {
        return addWifiDeviceBy(wifiDevice, ValsavoApplication.getContext().getString(R.string.default_room_name), "");
    }

    /**
     * Here name is the room, not the device name, and the brand is left empty.
     */
    public WifiDevicesEntity addWifiDeviceBy(WifiDevice wifiDevice, String name) {
        return addWifiDeviceBy(wifiDevice, name, "");
    }
    /**
     * Builds an entity from the scanned device: the display name comes from the type's default
     * string resource, the name argument fills the room, and the image is the type's default view.
     */
    public WifiDevicesEntity addWifiDeviceBy(WifiDevice wifiDevice, String name, String brandName) {
        DeviceType deviceType = DeviceType.fromString(wifiDevice.getDeviceType());
        int defaultName = deviceType.getDefName();

        WifiDevicesEntity device = new WifiDevicesEntity();
        device.setName(ValsavoApplication.getContext().getString(defaultName));
        device.setRoom(name);
        device.setBrandName(brandName);
        device.setImg(DeviceView.getDefault(wifiDevice).toString());

        // Two-channel types get per-channel names, rooms and images copied from the base entity.
        // device is only replaced for WifiRele2k and WallSwitch2; other two-channel types keep the
        // plain entity.
        if (DeviceType.is2Channeled(deviceType.getKey())) {
            WifiDevicesEntity2ch device2 = new WifiDevicesEntity2ch(device);
            device2.setName0(ValsavoApplication.getContext().getString(R.string.channel_1));
            device2.setRoom0(device.getRoom());
            device2.setImg0(device.getImg());
            device2.setName1(ValsavoApplication.getContext().getString(R.string.channel_2));
            device2.setRoom1(device.getRoom());
            device2.setImg1(device.getImg());
            if (deviceType == DeviceType.WifiRele2k) {
                Relay2 r = new Relay2(device2);
                r.name_roller = ValsavoApplication.getContext().getString(R.string.roller_default_name);
                r.room_roller = r.getRoom();
                r.img_roller = DeviceView.GATE.getStrPresent();
                // advanced is only read when the scanned device is a WifiRele, otherwise it is 0.
                r.advanced = wifiDevice instanceof WifiRele ? ((WifiRele) wifiDevice).advanced : 0;
                device = r;
            }

            if (deviceType == DeviceType.WallSwitch2) {
                // The channel names set above are overwritten with the wall-switch labels before
                // wrapping.
                device2.setName0(ValsavoApplication.getContext().getString(R.string.wall_switch_channel_1));
                device2.setName1(ValsavoApplication.getContext().getString(R.string.wall_switch_channel_2));
                device = new WallSwitch2Entity(device2);
            }
        }

        if (deviceType == DeviceType.Strip3) {
            device = new PowerStripEntity(device);
        }

        // Identity fields are set after all wrapping, so they land on whichever object device now
        // refers to.
        device.setWifiDeviceId(wifiDevice.getDeviceId());
        device.setType(wifiDevice.getDeviceType());
        device.setKey(wifiDevice.getKey());
        device.setHouseId(id);
        // For unknown devices the brand name holds the on command and the type is forced to
        // unknown_wifi_device, replacing any brand passed in.
        if (wifiDevice instanceof UnknownWiFiDevice) {
            String originalCode = ((UnknownWiFiDevice) wifiDevice).getOnCmd();
            device.setBrandName(originalCode);
            device.setType("unknown_wifi_device");
        }
        // Saved through the repository but not put into wifiDevices; when a controller is
        // attached, the manager is also given the new device.
        WiFiEntityRepository.INSTANCE.saveModification(device, true);
        if (isControllerAttached()) {
            ValsavoManager.getInstance().addWiFiDevice(device);
        }
        return device;
    }

    /**
     * Marks a new device with sync 1, this house id, type sst_cloud, the current time in seconds,
     * the WARM image and the default room, then saves it; the in-memory map is not updated.
     */
    public TeploluxDevice addTeploluxDevice(TeploluxDevice teploluxDevice) {
        teploluxDevice.setSync(1);
        teploluxDevice.setHouseId(id);
        teploluxDevice.setType("sst_cloud");
        long timestamp = System.currentTimeMillis() / 1000;
        teploluxDevice.setSyncTime(timestamp);
        teploluxDevice.setImg(DeviceView.WARM.toString());

        teploluxDevice.setRoom(ValsavoApplication.getContext().getString(R.string.default_room_name));

        TeploluxRepository.INSTANCE.save(teploluxDevice);
        return teploluxDevice;
    }

    /**
     * Reads every source for this house id. Maps are overwritten by key, but iNewCamEntities is
     * appended to, so calling this twice duplicates those cameras. The final blockingGet holds the
     * calling thread until the group query completes.
     */
    public void loadAllDevices(boolean show_deleted) {
        controller = tsuDao.getAnyForHouse(id);
        addAllRf(RfEntityRepository.INSTANCE.getAllDevices(id, show_deleted));
        addAllWifi(WiFiEntityRepository.INSTANCE.getAllDevices(id, show_deleted));
        addAllTeplolux(TeploluxRepository.INSTANCE.getAllDevices(id, show_deleted));
        iNewCamEntities.addAll(INewCamRepository.INSTANCE.getCameras(this));
        addAllCameras(SmartCameraManager.listCameras(id), show_deleted);
        addAllGroups(GroupmentRepository.INSTANCE.getGroupmentsForHouse(idV5).blockingGet());
    }

    /**
     * Lists the controller, Wi-Fi, RF and iNewCam devices; TeploluxDevice entries and the cameras
     * map are not included.
     */
    public List<BaseDeviceEntity> getDevices() {
        List<BaseDeviceEntity> deviceEntities = new ArrayList<>();
        if (controller != null) deviceEntities.add(controller);

        deviceEntities.addAll(wifiDevices.values());
        deviceEntities.addAll(wifiDevicesRF.values());
        deviceEntities.addAll(iNewCamEntities);

        return deviceEntities;
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, GroupmentEntity> getGroupments() {
        return groupments;
    }

    /**
     * Search order is controller, Wi-Fi map, RF map, then the iNewCam list, and the first hit
     * wins. A non-numeric id misses the RF step because the String overload returns null.
     */
    public BaseDeviceEntity getDevice(String id) {
        if (controller != null && controller.getDeviceID().equals(id)) return controller;
        BaseDeviceEntity d = getWifiDevice(id);
        if (d != null) return d;

        d = getWifiRFDevice(id);
        if (d != null) return d;

        d = getINewCam(id);
        if (d != null) return d;

        return null;
    }

    public boolean hasDevice(String id) {
        return getDevice(id) != null;
    }

    /**
     * Dispatches on the concrete type and ignores entities of any other type. The controller is
     * saved with flag true, unlike in deviceUploaded.
     */
    public void saveDevice(BaseDeviceEntity entity) {
        if (entity instanceof WifiDevicesEntity) {
            WiFiEntityRepository.INSTANCE.saveDevice((WifiDevicesEntity) entity);
        } else if (entity instanceof WifiDevicesRfEntity) {
            RfEntityRepository.INSTANCE.saveDevice((WifiDevicesRfEntity) entity);
        } else if (entity instanceof INewCamEntity) {
            INewCamRepository.INSTANCE.saveCamera((INewCamEntity) entity);
        } else if (entity instanceof ControllerEntity) {
            ControllerRepository.INSTANCE.saveController((ControllerEntity) entity, true);
        }
    }

    /**
     * Sync 2 is set before dispatching, so it is the state each repository writes; other entity
     * types only get the field changed in memory.
     */
    public void deviceUploaded(BaseDeviceEntity entity) {
        entity.setSync(2);
        if (entity instanceof WifiDevicesEntity) {
            WiFiEntityRepository.INSTANCE.updateDevice((WifiDevicesEntity) entity);
        } else if (entity instanceof WifiDevicesRfEntity) {
            RfEntityRepository.INSTANCE.updateDevice((WifiDevicesRfEntity) entity);
        } else if (entity instanceof INewCamEntity) {
            INewCamRepository.INSTANCE.updateCamera((INewCamEntity) entity);
        } else if (entity instanceof ControllerEntity) {
            ControllerRepository.INSTANCE.saveController((ControllerEntity) entity, false);
        }
    }

    // delete from DB
    public void delete(HouseManager.IDevice device) {
        // Each branch removes the device from its in-memory collection and from storage. The RF
        // key is parsed from getId, so a non-numeric id throws before anything is deleted.
        if (device instanceof WifiDevicesEntity) {
            wifiDevices.remove(((WifiDevicesEntity) device).getId());
            WiFiEntityRepository.INSTANCE.delete((WifiDevicesEntity) device);
        } else
        if (device instanceof WifiDevicesRfEntity) {
            wifiDevicesRF.remove(Integer.parseInt(((WifiDevicesRfEntity) device).getId()));
            RfEntityRepository.INSTANCE.delete((WifiDevicesRfEntity) device);
        } else
        if (device instanceof INewCamEntity) {
            iNewCamEntities.remove(device);
            INewCamRepository.INSTANCE.deleteCamera((INewCamEntity) device);
        }
        else
        if (device instanceof ControllerEntity) {
            controller = null;
            tsuDao.delete((ControllerEntity) device);
        }
        else
        if (device instanceof TeploluxDevice) {
            // The map key comes from getDeviceId, while the DAO delete uses getDeviceID together
            // with this house id.
            teploluxDevices.remove(((TeploluxDevice) device).getDeviceId());

            luxDao.delete(id, device.getDeviceID());
        }
        else
        if (device instanceof ChinaCameraEntity) {
            ChinaCameraEntity cam = (ChinaCameraEntity) device;
            // The camera manager deletes first, then the cached entry is removed by camera id.
            SmartCameraManager.delete(cam, true);
            cameras.remove(cam.id);
        }
    }

    // delete from hashmap
    public void removeFromDevices(HouseManager.IDevice device) {
        // Same branches as delete, but storage is left untouched; the camera branch keys by
        // getDeviceID rather than cam.id.
        if (device instanceof WifiDevicesEntity) {
            wifiDevices.remove(((WifiDevicesEntity) device).getId());
        } else
        if (device instanceof WifiDevicesRfEntity) {
            wifiDevicesRF.remove(Integer.parseInt(((WifiDevicesRfEntity) device).getId()));
        } else
        if (device instanceof INewCamEntity) {
            iNewCamEntities.remove(device);
        }
        else
        if (device instanceof ControllerEntity) {
            controller = null;
        }
        else
        if (device instanceof TeploluxDevice) {
            teploluxDevices.remove(((TeploluxDevice) device).getDeviceId());
        }
        else
        if (device instanceof ChinaCameraEntity) {
            cameras.remove(device.getDeviceID());
        }
    }

    public void setOwner() {
        role = UNLIMITED_ACCESS;
    }

    public void setGuest() {
        role = GUEST;
    }

    /**
     * Extended guests share most rights with full access; only invites and the guest list below
     * need full access, and basic guests get none of these rights.
     */
    public boolean canAddDevices() {
        return hasFullAccess() || EXTENDED_GUEST.equals(role);
    }

    public boolean canCreateInvites() {
        return hasFullAccess();
    }

    public boolean canSeeGuests() {
        return hasFullAccess();
    }

    public boolean canAddScenarios() {
        return hasFullAccess() || EXTENDED_GUEST.equals(role);
    }

    public boolean hasFullAccess() {
        return UNLIMITED_ACCESS.equals(role);
    }

    /**
     * Owner means full access plus a userId equal to the signed-in user, or an empty userId
     * whatever the role. For example, role basic with an empty userId counts as owner, and role
     * full with another user's id does not.
     */
    public boolean isOwner() {
        return (hasFullAccess() && userId.equals(UserSettingsHolder.INSTANCE.getUserId()))
                || userId.isEmpty();
    }

    /**
     * True for full access on a house whose userId belongs to another user.
     */
    public boolean hasServiceInvitation() {
        return !isOwner() && hasFullAccess();
    }

    /**
     * Because an empty userId makes isOwner true, a basic house with no userId is not a guest.
     */
    public boolean isGuest() {
        return !isOwner() && !hasFullAccess();
    }

    public boolean canOpenDeviceSettings() {
        return hasFullAccess() || EXTENDED_GUEST.equals(role);
    }

    public boolean canOpenHouseSettings() {
        return hasFullAccess() || EXTENDED_GUEST.equals(role);
    }

    public boolean canReceiveNotifications() {
        return hasFullAccess() || EXTENDED_GUEST.equals(role);
    }

    public boolean canOpenIntercom() {
        return hasFullAccess() || EXTENDED_GUEST.equals(role);
    }

    public boolean canRemoveDevices() {
        return hasFullAccess() || EXTENDED_GUEST.equals(role);
    }

    public boolean canChangeTSUSettings() {
        return hasFullAccess() || EXTENDED_GUEST.equals(role);
    }

    public boolean canActWithTimers() {
        return hasFullAccess() || EXTENDED_GUEST.equals(role);
    }

    /**
     * Only the first controller is kept; the list must not be null.
     */
    public void setControllers(List<ControllerEntity> controllers) {
        if (controllers.isEmpty()) controller = null;
        else controller = controllers.get(0);
    }

    /**
     * Keys Wi-Fi entities by getDeviceID, whereas the deserializer keys them by getWifiDeviceId.
     */
    public void addAllWifi(List<WifiDevicesEntity> wifiList) {
        for (WifiDevicesEntity device: wifiList) {
            wifiDevices.put(device.getDeviceID(), device);
        }
    }

    /**
     * A non-numeric device id throws NumberFormatException and leaves the earlier entries already
     * added.
     */
    public void addAllRf(List<WifiDevicesRfEntity> rfList) {
        for (WifiDevicesRfEntity device: rfList) {
            wifiDevicesRF.put(Integer.parseInt(device.getDeviceID()), device);
        }
    }

    public void addAllTeplolux(List<TeploluxDevice> luxList) {
        for (TeploluxDevice device: luxList) {
            teploluxDevices.put(device.getDeviceID(), device);
        }
    }

    public void addAllGroups(List<GroupmentEntity> groups) {
        for (GroupmentEntity group: groups) {
            groupments.put(group.getId(), group);
        }
    }

    /**
     * Gson adapter between a House and the server JSON. Deserializing fills the collections
     * directly through private fields; serializing writes only name, show_hidden and devices.
     */
    public static class HouseSeDer implements JsonSerializer<House>, JsonDeserializer<House> {
        @Override
        public House deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            House result = new House();
            // A deleted_at key marks the house removed with 3, otherwise it gets 2; _id, id, name
            // and user_id are required, and a missing one throws.
            result.setSync(jsonObject.has("deleted_at") ? 3 : 2);
            result.setOldId(jsonObject.get("_id").getAsLong());
            result.setIdV5(jsonObject.get("id").getAsString());
            result.setName(jsonObject.get("name").getAsString());
            result.setUserId(jsonObject.get(USER_ID).getAsString());
            // When access is absent, the isOwner flag decides: only an explicit false gives basic,
            // and a missing flag gives full.
            if (jsonObject.has(ACCESS)) {
                result.setRole(jsonObject.get(ACCESS).getAsString());
            } else {
                String role = jsonObject.has("isOwner") && !jsonObject.get("isOwner").getAsBoolean()
                        ?
                        GUEST
                        : UNLIMITED_ACCESS;
                result.setRole(role);
            }
            result.show_hidden = jsonObject.has("show_hidden") && jsonObject.get("show_hidden").getAsBoolean();
            // alarmed and updated_at share one try, so if alarmed is missing the timestamp is not
            // read either, and any failure leaves the defaults. The RFC 3339 value is in
            // milliseconds, so dividing by 1000 stores seconds.
            try {
                result.isAlarmed = jsonObject.get("alarmed").getAsBoolean();
                String jsonTime = jsonObject.get("updated_at").getAsString();
                result.setSyncTime(DateTime.parseRfc3339(jsonTime).getValue() / 1000);
            } catch (Exception e) {
            }

            // Without a devices array, the house is returned with no devices and no groups.
            if (!jsonObject.has("devices")) return result;
            JsonArray controllerJsons = jsonObject.get("devices").getAsJsonArray();
            for (JsonElement deviceJson: controllerJsons) {
                JsonObject deviceJsonObj = deviceJson.getAsJsonObject();
                String type = deviceJsonObj.get("type").getAsString();
                switch (type) {
                    case "valsavo-chinacloud-camera": {
                        ChinaCameraEntity cam = context.deserialize(deviceJson, ChinaCameraEntity.class);
                        result.addCamera(cam);
                        break;
                    }
                    case "one_button_remote_switch":
                    case "two_button_remote_switch": {
                        MultiBtnRfSwitch device = context.deserialize(deviceJson, MultiBtnRfSwitch.class);
                        // RF devices are keyed by their RF id parsed to an int, matching
                        // rfDeviceIds.
                        result.wifiDevicesRF.put(Integer.parseInt(device.getWifiRFDeviceId()), device);
                        break;
                    }
                    case "flood_sensor":
                    case "flood_sensor_plus":
                    case "binary_sensor":
                    case "pir_sensor":
                    case "smoke_sensor":
                    case "glass_breakage_sensor":
                    case "gas_sensor": {
                        WifiDevicesRfEntity device = context.deserialize(deviceJson, WifiDevicesRfEntity.class);
                        result.wifiDevicesRF.put(Integer.parseInt(device.getWifiRFDeviceId()), device);

                        // A smoke or gas sensor that arrives with attention set starts
                        // DeactivateRfService with this house's id and the sensor's RF id as
                        // extras; other sensor types are only stored.
                        if (device.getAttention()) {
                            if (type.equals("smoke_sensor") || type.equals("gas_sensor")) {
                                Intent intent = new Intent(ValsavoApplication.getContext(), DeactivateRfService.class);
                                intent.putExtra("HOUSE_ID", result.getId());
                                intent.putExtra("ID", Integer.parseInt(device.getWifiRFDeviceId()));
                                ValsavoApplication.getContext().startService(intent);
                            }
                        }
                        break;
                    }
                    case "valsavo-inewcam": {
                        INewCamEntity device = context.deserialize(deviceJson, INewCamEntity.class);
                        result.iNewCamEntities.add(device);
                        break;
                    }
                    case "valsavo-cc": {
                        ControllerEntity device = context.deserialize(deviceJson, ControllerEntity.class);
                        // When several controllers arrive, the one with the largest sync time is
                        // kept; on a tie the earlier one stays.
                        if (result.controller == null || result.controller.getSyncTime() < device.getSyncTime())
                            result.controller = device;
                        break;
                    }
                    case "sst_cloud": {
                        TeploluxDevice d = context.deserialize(deviceJson, TeploluxDevice.class);
                        // Each device carries its own deleted flag, independent of the house's
                        // flag.
                        d.setSync(deviceJsonObj.has("deleted_at") ? 3 : 2);
                        result.teploluxDevices.put(d.getDeviceId(), d);
                        break;
                    }
                    case "temperature_humidity_sensor": {
                        TemperatureHumidityRfEntity device = context.deserialize(deviceJson, TemperatureHumidityRfEntity.class);
                        result.wifiDevicesRF.put(Integer.parseInt(device.getWifiRFDeviceId()), device);
                        break;
                    }
                    case "wifi_powerstrip_3_v1": {
                        WifiDevicesEntity device = context.deserialize(deviceJson, PowerStripEntity.class);
                        // The raw JSON object is attached to the entity as well.
                        device.setJsonObject(deviceJsonObj);
                        result.wifiDevices.put(device.getWifiDeviceId(), device);
                        break;
                    }
                    default: {
                        // Only types starting with wifi_, or the unknown type, are kept; any other
                        // unrecognised type is skipped silently. Two-channel relays and wall
                        // switches get their own classes, chosen by prefix.
                        if (type.startsWith("wifi_") || type.equals("unknown_wifi_device")) {
                            WifiDevicesEntity device;
                            if (type.startsWith("wifi_relay_2")) {
                                device = context.deserialize(deviceJson, Relay2.class);
                            } else if (type.startsWith("wifi_wallswitch_2")) {
                                device = context.deserialize(deviceJson, WallSwitch2Entity.class);
                            } else
                                device = context.deserialize(deviceJson, WifiDevicesEntity.class);
                            device.setJsonObject(deviceJsonObj);
                            result.wifiDevices.put(device.getWifiDeviceId(), device);
                        }
                        break;
                    }
                }
            }

            // A missing devices_groups is treated as empty; groups are keyed by their id.
            JsonArray groups = jsonObject.has("devices_groups")
                    ? jsonObject.get("devices_groups").getAsJsonArray() : new JsonArray();
            for (JsonElement g: groups) {
                GroupmentEntity group = context.deserialize(g, GroupmentEntity.class);
                result.groupments.put(group.getId(), group);
            }

            return result;
        }

        /**
         * Writes only name, show_hidden and a devices array; ids, role, iNewCam entities and
         * groupments are not written.
         */
        @Override
        public JsonElement serialize(House src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result = new JsonObject();

            result.addProperty("name", src.getName());
            result.addProperty("show_hidden", src.show_hidden);

            // The array order is cameras, controller, TeploluxDevice entries, Wi-Fi devices, then
            // RF devices.
            JsonArray jsonArray = new JsonArray();

            List<ChinaCameraEntity> cameras = new ArrayList<>();
            // Goes through addCamerasTo, so the map is read under its lock and clones are
            // serialized.
            src.addCamerasTo(cameras);
            for (ChinaCameraEntity cam: cameras){
                jsonArray.add(context.serialize(cam));
            }
            if (src.isControllerAttached()) {
                jsonArray.add(context.serialize(src.getController()));
            }

            for (TeploluxDevice d: src.getAllTeploluxDevices()) {
                jsonArray.add(context.serialize(d));
            }

            List<WifiDevicesEntity> list = src.getWifiDevices();
            if (list != null)
                for (WifiDevicesEntity device: list) {
                    jsonArray.add(context.serialize(device));
                }

            List<WifiDevicesRfEntity> rfList = src.rfDevices();
            if (rfList != null)
            for (WifiDevicesRfEntity dev: rfList) {
                jsonArray.add(context.serialize(dev));
            }

            result.add("devices", jsonArray);

            return result;
        }
    }
}
