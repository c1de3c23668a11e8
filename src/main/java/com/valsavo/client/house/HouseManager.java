/*
 * Keeps one process-wide record of the active house and rebuilds a House object with its devices
 * whenever the active id or any device source changes. The active id lives in a relay that is
 * persisted to SharedPreferences, and a combineLatest stream joins it with the Wi-Fi, RF,
 * Teplolux, camera and controller streams, keeping only the devices of that house. A main-thread
 * subscriber swaps the activeHouse field, reconnects the controller connector when the house or
 * its controller id changes, and broadcasts "change_house" on a switch. A second subscription
 * refreshes cameras on request, and a third watches the houses table to choose a fallback when the
 * active house disappears and to publish its server id (oldId).
 */
package com.valsavo.client.house;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.entity.SmartCameraManager;
import com.valsavo.client.house.model.ChinaCameraEntity;
import com.valsavo.client.house.model.ControllerEntity;
import com.valsavo.client.house.model.House;
import com.valsavo.client.inewcam.repositories.INewCamRepository;
import com.valsavo.client.model.entity.house.BaseDeviceEntity;
import com.valsavo.client.modules.connector.IConnector;
import com.valsavo.client.notifications.NotificationManager;
import com.valsavo.client.repositories.ControllerRepository;
import com.valsavo.client.repositories.RfEntityRepository;
import com.valsavo.client.repositories.YooseeConnectionRepository;
import com.valsavo.client.repositories.teplolux.TeploluxRepository;
import com.valsavo.client.room.Database;
import com.valsavo.client.room.dao.HousesDao;
import com.valsavo.client.room.dao.TSUDao;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.wifiDevices.services.WebSocketCloudClient;
import com.valsavo.client.wifiDevices.services.WifiDeviceManager;
import com.valsavo.libnetjv.wrapers.AccountProjectInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseManager {
  public static final String HOME = "house";
  public static final String LOCAL = "local";

  public static final String FIELD_ID = "id";
  public static final String FIELD_LOCAL_SETT = "local_parameters";
  public static final String FIELD_NATURAL_ID = "natural_id";
  public static final String FIELD_UPDATED_AT = "updated_at";
  public static final String FIELD_DELETED_AT = "deleted_at";
  public static final String FIELD_HIDDEN = "hidden";

  public static final String TYPE_CONTROLLER = "valsavo-cc";
  public static final String TYPE_INEW_CAMERA = "valsavo-inewcam";
  public static final String TYPE_TEPLOLUX = "sst_cloud";
  public static final String TYPE_CLOUD_CAMERA = "valsavo-chinacloud-camera";

  public static final String TYPE_TWO_BUTTON_SWITCH = "two_button_remote_switch";
  public static final String TYPE_ONE_BUTTON_SWITCH = "one_button_remote_switch";
  public static final String TYPE_WIFI_DEVICE_RF_PIR = "pir_sensor";
  public static final String TYPE_WIFI_DEVICE_RF_FLOOD_PLUS = "flood_sensor_plus";
  public static final String TYPE_WIFI_DEVICE_RF_GAS = "gas_sensor";
  public static final String TYPE_WIFI_DEVICE_RF_SMOKE = "smoke_sensor";
  public static final String TYPE_WIFI_DEVICE_RF_FLOOD = "flood_sensor";
  public static final String TYPE_WIFI_DEVICE_RF_BINARY = "binary_sensor";

  public static final String TYPE_WIFI_RF_TEMP_HUM = "temperature_humidity_sensor";

  public static final String TYPE_WIFI_DEVICE_RF_UNKNOWN = "wifi_device_unknown";

  public static final String TYPE_RF_SENSOR_GLASS = "glass_breakage_sensor";

  public static final String TYPE_POWER_STRIP = "wifi_powerstrip_3_v1";

  /**
   * Sync state codes stored on a House: addEmptyHouse marks new houses with SYNC_ADD and
   * safeDeleteHouse marks server-known houses with SYNC_DEL.
   */
  public static final int SYNC_ADD = 1;
  public static final int SYNC_MOD = 2;
  public static final int SYNC_DEL = 3;
  /**
   * When set, new houses get oldId 1 and guest status, and safeDeleteHouse skips the remote
   * delete.
   */
  public static boolean DEMO;

  /**
   * Used both as the SharedPreferences file name and as the int key holding the active house id.
   */
  private static String KEY = "active";
  /**
   * Volatile so the double-checked locking in getInstance publishes a fully constructed instance.
   */
  private static volatile HouseManager houseManager;
  private SharedPreferences pref;
  private IConnector connector;
  private HousesDao dao;
  private TSUDao tsuDao;
  /**
   * Each value pushed here makes the active house drop and reload its cloud camera list; the
   * default value runs that once at startup.
   */
  private BehaviorRelay<Boolean> updateCamRelay;
  /**
   * Created empty but seeded in the constructor, so getValue() has a value for every later caller.
   */
  private BehaviorRelay<Integer> activeHouseRelay;
  /**
   * Server id (oldId) of the active house, or -1 when there is none.
   */
  private BehaviorRelay<Long> activeHouseServerRelay;
  private CameraUpdateListener cameraListener;

  private CompositeDisposable disposable;
  /**
   * Never null: holds the nullHouse sentinel (id -1) when no house is active.
   */
  private House activeHouse;

  private static final House nullHouse = new House();
  private static final int nullHouseId = -1;

  static {
    nullHouse.setId(nullHouseId);
  }

  private HouseManager() {
    pref = ValsavoApplication.getContext()
        .getSharedPreferences(KEY, 0);
    connector = ValsavoManager.getInstance().getConnector();
    updateCamRelay = BehaviorRelay.createDefault(true);
    activeHouseRelay = BehaviorRelay.create();
    activeHouseServerRelay = BehaviorRelay.createDefault((long) nullHouseId);
    dao = Database.INSTANCE.getRoomDatabase().getHousesDao();
    tsuDao = Database.INSTANCE.getRoomDatabase().getTsuDao();
    cameraListener = new CameraUpdateListener();
    disposable = new CompositeDisposable();
    activeHouse = nullHouse;

    // The listener's moveComplite pushes into updateCamRelay, so finishing this reload refreshes
    // the active house's cameras.
    SmartCameraManager.reloadAllCameras(cameraListener);
    // Seeds the relay with the stored id, or -1 if none was saved, because combineLatest only
    // emits after every source has emitted at least once.
    activeHouseRelay.accept(pref.getInt(KEY, nullHouseId));

    Flowable<House> activeHouseLoadingFlowable = Flowable.combineLatest(
        activeHouseRelay.toFlowable(BackpressureStrategy.LATEST),
        WiFiEntityRepository.INSTANCE.allDevicesFlowable(),
        RfEntityRepository.INSTANCE.allDevicesFlowable(),
        TeploluxRepository.INSTANCE.allDevicesFlowable(),
        INewCamRepository.INSTANCE.allDevicesFlowable(),
        tsuDao.allControllers(),
        (activeHouseId, wifiDevices, rfDevices, teploluxDevices, cameras, controllers) -> {
          // An id of -1 or an id whose row is gone yields the sentinel, so subscribers see id -1
          // instead of null.
          House activeHouse = dao.getHouse(activeHouseId);
          if (activeHouse == null) return nullHouse;
          activeHouse.setControllers(houseDevices(controllers, activeHouseId));
          activeHouse.addAllINewCam(houseDevices(cameras, activeHouseId));
          activeHouse.addAllWifi(houseDevices(wifiDevices, activeHouseId));
          activeHouse.addAllRf(houseDevices(rfDevices, activeHouseId));
          activeHouse.addAllTeplolux(TeploluxRepository.INSTANCE.houseDevices(activeHouseId));
          activeHouse.addAllCameras(SmartCameraManager.listCameras(activeHouseId), false);
          return activeHouse;
        }
    );

    disposable.add(activeHouseLoadingFlowable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(newActiveHouse -> {
          // Reads the previous house before replacing it so the two ids and controller ids can be
          // compared.
          House oldActiveHouse = activeHouse;
          activeHouse = newActiveHouse;
          // A house switch, e.g. id 3 to id 5, reloads the global camera manager with "05",
          // reconnects the controller and broadcasts the change.
          if (oldActiveHouse.getId() != newActiveHouse.getId()) {
            com.valsavo.client.smart_camera.global.SmartCameraManager.reload("0" + newActiveHouse.getId());
            reconnectTsu(newActiveHouse);
            ValsavoApplication.sendBroadcastMessage(new Intent("change_house"));
          } else if ((oldActiveHouse.getControllerId() != null
              && !oldActiveHouse.getControllerId().equals(newActiveHouse.getControllerId()))
              || (oldActiveHouse.getControllerId() == null && newActiveHouse.getControllerId() != null)
          ) {
            // Same house but its controller id changed from one value to another or to null, or
            // appeared where there was none; two null ids cause no reconnect.
            reconnectTsu(newActiveHouse);
          }
          // Runs on every emission, including device-only changes within the same house.
          NotificationManager.getInstance().reload(false);
        }, AndroidUtils.INSTANCE::log));

    disposable.add(updateCamRelay
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ignored -> {
          // Work on a snapshot, the field may be replaced from another thread
          House currentActiveHouse = activeHouse;
          // With no active house there is nothing to refresh.
          if (currentActiveHouse.getId() == HouseManager.nullHouseId) return;

          // Clears before adding so repeated refreshes do not duplicate cameras.
          currentActiveHouse.clearCameras();
          currentActiveHouse.addAllCameras(SmartCameraManager.listCameras(currentActiveHouse.getId()), false);
        }, AndroidUtils.INSTANCE::log));

    // No observeOn here, so this runs on the io scheduler and writes the relays from that thread.
    disposable.add(dao.getHouses()
        .subscribeOn(Schedulers.io())
        .subscribe(houses -> {
          // An empty table resets both the server id and the active id to -1.
          if (houses.isEmpty()) {
            activeHouseServerRelay.accept((long) nullHouseId);
            setActiveHouseId(nullHouseId);
            return;
          }
          // If the active id is still in the table, only its server id is republished.
          int id = activeHouseRelay.getValue();
          for (House h : houses) {
            if (h.getId() == id) {
              activeHouseServerRelay.accept(h.getOldId());
              return;
            }
          }
          // active house was removed
          House newHouse = houses.get(0);
          setActiveHouseId(newHouse.getId());
          activeHouseServerRelay.accept(newHouse.getOldId());
          NotificationManager.getInstance().reload(false);
        }, AndroidUtils.INSTANCE::log));
  }

  public static HouseManager getInstance() {
    if (houseManager == null) {
      synchronized (HouseManager.class) {
        if (houseManager == null) {
          houseManager = new HouseManager();
        }
      }
    }
    return houseManager;
  }

  /**
   * Always drops the current connection first, so switching to a house without a controller leaves
   * the connector disconnected.
   */
  private void reconnectTsu(House newActiveHouse) {
    connector.disconnect();
    if (!newActiveHouse.isControllerAttached()) return;
    // Skips connecting when a connect request is already pending on the connector.
    if (connector.hasRequestConnect()) return;
    connector.connectWithPasswordImmediately(cleanControllerId(newActiveHouse.getControllerId()), newActiveHouse.getController().pin);
  }

  /**
   * Returns a new list of the devices whose house id matches; the input list is left as is and
   * empty input gives an empty list.
   */
  private <T extends BaseDeviceEntity> List<T> houseDevices(List<T> houseDevices,
                                                            int activeHouseId) {
    List<T> res = new ArrayList<>();
    for (T device: houseDevices) {
      if (device.getHouseId() == activeHouseId) res.add(device);
    }
    return res;
  }

  public boolean isActive(House house) {
    int id = activeHouseRelay.getValue();
    return id == house.getId();
  }

  /**
   * The DAO returns the new row ids; the first is cast to int and written back so callers such as
   * setActiveHouse see the assigned id.
   */
  public int save(House house) {
    int id = (int) dao.insert(house)[0];
    house.setId(id);
    return id;
  }

  public void update(House house) {
    dao.update(house);
  }

  /**
   * Synchronized so concurrent callers create and activate houses one at a time; the sync time is
   * in seconds.
   */
  public synchronized House addEmptyHouse(String name) {
    House h = new House();
    h.setOwner();
    h.setName(name);
    h.setSync(SYNC_ADD);
    h.setSyncTime(System.currentTimeMillis() / 1000);
    if (DEMO) {
      h.setOldId(1);
      h.setGuest();
    }
    save(h);
    setActiveHouse(h);
    return h;
  }

  public void safeDeleteHouse(House h) {
    // Deleting the active house first moves activity to any other house, or to -1 when none is
    // left.
    if (h.getId() == activeHouseRelay.getValue()) {
      // replacement of active house
      House newActiveHouse = null;
      Integer anotherHouse = dao.anyIdExcept(h.getId());
      if (anotherHouse != null) {
        newActiveHouse = dao.getHouse(anotherHouse);
      }
      if (newActiveHouse == null) {
        setActiveHouseId(nullHouseId);
      } else {
        setActiveHouse(newActiveHouse);
      }
    }
    // A house the server never knew (oldId 0 or less) is removed locally; otherwise it is kept,
    // marked for deletion and deleted remotely.
    if (h.getOldId() <= 0) {
      dao.delete(h);
    } else {
      h.setSync(SYNC_DEL);
      h.setSyncTime(System.currentTimeMillis() / 1000);
      dao.update(h);
      if (!HouseManager.DEMO) {
        HouseUploader.deleteRemoteHouse(false, h);
      }
    }
    NotificationManager.getInstance().removeForHouse(h.getId());
    List<ChinaCameraEntity> cameras = new ArrayList<>();
    // Collects the house's cloud cameras and deletes each one.
    h.addCamerasTo(cameras);
    for (ChinaCameraEntity camera : cameras) {
      SmartCameraManager.delete(camera, true);
    }
    String controllerId = h.getControllerId();
    h.removeController();
    // Signs out of the controller's project only when no remaining house still uses that
    // controller.
    if (controllerId != null && !HouseManager.getInstance().controllerAttachedToHouses(controllerId)) {
      // Strips the "CC_" prefix, e.g. "CC_A1" becomes "A1".
      String id = controllerId.startsWith("CC_") ? controllerId.substring(3) : controllerId;
      ValsavoManager.getInstance().signOutProject(id, true);
    }
  }

  /**
   * Removes the row and its notifications only; the active id, cameras and controller are left
   * untouched.
   */
  public void deleteHouseCompletely(int houseId) {
    dao.delete(houseId);
    NotificationManager.getInstance().removeForHouse(houseId);
  }

  /**
   * Stores and persists the id first, then sets the field directly so getActiveHouse reflects the
   * new house before the combined stream re-emits.
   */
  public void setActiveHouse(House house) {
    setActiveHouseId(house.getId());
    activeHouse = house;
    activeHouse.loadAllDevices(false);
    activeHouseServerRelay.accept(house.getOldId());
    // Resets per-house state in the stats, camera, Wi-Fi, web socket, controller and Yoosee
    // components.
    ValsavoManager.getInstance().getStatManager().clearAll();
    com.valsavo.client.smart_camera.global.SmartCameraManager.reload("0" + house.getId());
    WifiDeviceManager.getInstance().updateHouse();
    WebSocketCloudClient.getInstance().reconnect();
    reconnectTsu(activeHouse);
    YooseeConnectionRepository.INSTANCE.resetStates();
    YooseeConnectionRepository.INSTANCE.stopCurrentConnecting();
  }

  private void setActiveHouseId(int id) {
    activeHouseRelay.accept(id);
    // apply() writes asynchronously; the constructor reads this value back on the next start.
    pref.edit().putInt(KEY, id).apply();
  }

  @Deprecated
  public House getActiveHouse() {
    // Hides the sentinel from callers by returning null.
    return activeHouse.getId() == nullHouseId ? null : activeHouse;
  }

  /** In case of active house absence, it returns null. */
  public House onlyActiveHouse() {
    return dao.findById(activeHouseRelay.getValue());
  }

  public int getActiveHouseId() {
    // Returns -1 when no house is active.
    return activeHouseRelay.getValue();
  }

  public Flowable<Integer> getActiveHouseIdFlowable() {
    return activeHouseRelay.toFlowable(BackpressureStrategy.LATEST);
  }

  public long activeHouseServerId() {
    return activeHouseServerRelay.getValue();
  }

  // Updates the alarm status in the local database and on the active house
  public void setHouseAlarmed(long houseServerId, boolean alarmed) {
    dao.setHouseAlarmed(houseServerId,alarmed);
    // Matches on the server id, not the local id, and only the in-memory active house is updated
    // here.
    if (activeHouse.getOldId() == houseServerId) {
      activeHouse.isAlarmed = alarmed;
    }
  }

  public List<House> getHouses() {
    // Blocks the calling thread until the DAO emits its first list.
    return dao.getHouses().blockingFirst();
  }

  public Flowable<List<House>> getHousesFlowable() {
    return dao.getHouses();
  }

  public List<House> getAllHouses() {
    return dao.getAllHousesSync();
  }

  public House getHouseById(long id) {
    return dao.findById(id);
  }

  public House getHouseByOldId(long oldId) {
    return dao.findByOldId(oldId);
  }

  /**
   * Builds one project entry per cleaned controller id, so "CC_A1" and "A1" collapse into a single
   * entry keyed "A1", the later one's name winning.
   */
  public void syncProjects() {
    List<ControllerEntity> all = getControllers();
    final Map<String, AccountProjectInfo> infos = new HashMap<>();
    for (int i = 0; i < all.size(); i++) {
      AccountProjectInfo ai = new AccountProjectInfo();
      ai.id = cleanControllerId(all.get(i).getControllerId());
      ai.name = all.get(i).getName();
      infos.put(ai.id, ai);
    }
    // Leaves out the controller recorded as removed before synchronizing.
    infos.remove(ValsavoManager.getInstance().getRemovedController());
    // Synchronization and clearing the removed marker run later on the main thread, after this
    // method returns.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        AccountProjectInfo[] all = new AccountProjectInfo[infos.size()];
        infos.values().toArray(all);
        ValsavoManager.getInstance().synchronizeProjects(all);
        ValsavoManager.getInstance().clearRemovedController();
      }
    });
  }

  public void updateController(ControllerEntity c) {
    tsuDao.insert(c);
  }

  public boolean controllerAttachedToHouses(String controllerId) {
    // True when at least one house references the controller.
    return tsuDao.housesCount(controllerId) > 0;
  }

  public List<ControllerEntity> getControllers() {
    return tsuDao.allControllers().blockingFirst();
  }

  public static String cleanControllerId(String controllerId) {
    // Null stays null and only a leading "CC_" is removed, e.g. "CC_A1" gives "A1" and "A1" stays
    // "A1".
    return controllerId == null ? null : (controllerId.startsWith("CC_") ? controllerId.substring(3) : controllerId);
  }

  public String cleanControllerId(int houseId) {
    // Looks the controller up by house and uses its own id, returning null when the house has
    // none.
    ControllerEntity controller = tsuDao.getForHouse(houseId);
    if (controller == null) return null;
    String id = controller.getId();
    return id.startsWith("CC_") ? id.substring(3) : id;
  }

  public void deleteCamera(ChinaCameraEntity camera, boolean force) {
    House home = getHouseById(camera.homeId);
    if (home == null) return;
    // Only houses known to the server get a remote device delete, and force skips it.
    if (home.getOldId() > 0 && !force) {
      HouseUploader.deleteDevice(false, home, camera);
    }
    // Reloading with the listener ends in moveComplite, which refreshes the active house's camera
    // list.
    SmartCameraManager.reloadAllCameras(cameraListener);
  }

  public void deletedCamera() {
    updateCamRelay.accept(true);
  }

  /**
   * True only when the active house has no Wi-Fi devices, controllers or Teplolux devices but at
   * least one cloud or iNew camera; e.g. 0, 0, 0 and 2 cameras gives true, while one Wi-Fi device
   * gives false.
   */
  public boolean thereAreOnlyCamerasInActiveHouse() {
    House activeHouse = HouseManager.getInstance().onlyActiveHouse();
    if (activeHouse == null) return false;

    int houseId = activeHouse.getId();

    int devicesCount = getWifiDevicesCount(houseId) + getControllersCount(houseId) + getTeploluxDevicesCount(houseId);

    List<ChinaCameraEntity> chinaCloudCameras = getCameras(houseId);
    int chinaCloudCamerasCount = 0;
    // A null camera list counts as zero cameras.
    if (chinaCloudCameras != null) {
      chinaCloudCamerasCount += chinaCloudCameras.size();
    }
    int camerasCount = chinaCloudCamerasCount + INewCamRepository.INSTANCE.getCameras(houseId).size();

    return devicesCount == 0 && camerasCount > 0;
  }

  private int getWifiDevicesCount(int houseId) {
    return WiFiEntityRepository.INSTANCE.getAllDevices(houseId, false).size();
  }

  private int getControllersCount(int houseId) {
    return ControllerRepository.INSTANCE.getAllControllers(houseId).size();
  }

  private int getTeploluxDevicesCount(int houseId) {
    return TeploluxRepository.INSTANCE.houseDevices(houseId).size();
  }

  private List<ChinaCameraEntity> getCameras(int houseId) {
    return SmartCameraManager.listCameras(houseId);
  }

  /**
   * Ignores the camera list it receives and triggers a camera refresh of the active house when a
   * move completes.
   */
  private class CameraUpdateListener implements SmartCameraManager.UpdateListener {
    @Override
    public void update(List<ChinaCameraEntity> cameras) {

    }

    @Override
    public void moveComplite() {
      updateCamRelay.accept(true);
    }
  }

  public interface IDevice {
    long houseIdWhenUpload();

    void houseIdWhenUpload(long houseId);

    long updateAt();

    String getDeviceName();

    String getDeviceID();
  }
}
