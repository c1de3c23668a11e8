/*
 * Downloads the user's houses from the server and reconciles them with the local database.
 * updateHouses first makes sure a user id is stored, fetching it from RetrofitService if needed,
 * then getHouseList runs updateMyHouses inside the Single. updateMyHouses reconciles houses and
 * then refreshes projects, Wi-Fi devices and the cloud socket. Houses are matched by oldId, and
 * syncTime decides the direction: a newer local copy is pushed with HouseUploader (sync = true, so
 * on the current thread), while an equal or newer server copy overwrites local data. A sync value
 * of 3 on either side leads to deletion. Devices, cameras and Teplolux devices of each matched
 * house go through the same comparison, and cameras to add are collected and handed to
 * SmartCameraManager once at the end.
 */
package com.valsavo.client.house;

import android.os.Handler;
import android.os.Looper;

import com.neovisionaries.ws.client.WebSocketException;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.api.RetrofitService;
import com.valsavo.client.api.models.auth.UserInfoResponse;
import org.koin.java.KoinJavaComponent;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.data_layer.holders.UserSettingsHolder;
import com.valsavo.client.entity.SmartCameraManager;
import com.valsavo.client.house.model.ChinaCameraEntity;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.LocalSettingsIOS;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.interactors.GroupmentInteractor;
import com.valsavo.client.model.entity.house.BaseDeviceEntity;
import com.valsavo.client.model.entity.teplolux.TeploluxDevice;
import com.valsavo.client.notifications.NotificationManager;
import com.valsavo.client.repositories.ControllerRepository;
import com.valsavo.client.repositories.teplolux.TeploluxRepository;
import com.valsavo.client.wifiDevices.services.WebSocketCloudClient;
import com.valsavo.client.wifiDevices.services.WifiDeviceManager;

import io.reactivex.Single;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxSingleKt;

import java.util.ArrayList;
import java.util.List;

public class HousesDownloader {

    /**
     * 5 * 60 * 1000 = 300000 ms. HouseUploader.deleteRemoteHouse uses it to decide whether a
     * remotely deleted house is also removed locally.
     */
    public static final long SERVER_DELAY = 5 * 60 * 1000L;

    /**
     * These fields are static, so all instances share them. updateMyHouses clears inUpdate and
     * stamps lastUpdate after each reconciliation.
     */
    private static boolean inUpdate;
    private static long lastUpdate;
    /**
     * 151 * 1000 = 151000 ms.
     */
    private static final long UPDATE_MIN_MS = 151 * 1000L;

    private HouseApiHelper mHelper;
    private HouseManager houseManager;
    private GroupmentInteractor groupInteractor;

    public HousesDownloader() {
        mHelper = HouseApiHelper.getHelper();
        houseManager = HouseManager.getInstance();
        groupInteractor = new GroupmentInteractor();
    }

    /**
     * The returned Single emits true once the house list has been reconciled. An error from the
     * user-info request or the house-list request is passed on to the subscriber instead.
     */
    public Single<Boolean> updateHouses(boolean sync) {
        if (!UserSettingsHolder.INSTANCE.getUserId().isEmpty()) {
            return getHouseList(sync);
        } else {
            // The suspend call getUserInfo is bridged to a Single with rxSingle. The id it returns
            // is stored before the house list is requested, so later calls take the direct branch.
            return RxSingleKt.<UserInfoResponse>rxSingle(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    ((RetrofitService) KoinJavaComponent.inject(RetrofitService.class).getValue()).getUser().getUserInfo(continuation))
                .flatMap(userInfoResponse -> {
                    UserSettingsHolder.INSTANCE.setUserId(userInfoResponse.getUserId());
                    return getHouseList(sync);
                });
        }
    }

    private Single<Boolean> getHouseList(boolean sync) {
        // The reconciliation runs inside map, on whatever thread the helper's stream emits on. The
        // last sync time is stored only if updateMyHouses returns without throwing.
        return mHelper.getHouseList(sync)
            .map(list -> {
                updateMyHouses(list);
                UserSettingsHolder.INSTANCE.setLastHousesSyncTime(System.currentTimeMillis());
                return true;
            });
    }

    private void updateMyHouses(List<House> myRemoteHouseList) {
        // Houses are reconciled first, so syncProjects and the Wi-Fi manager see the updated local
        // houses.
        updateHousesByServer(myRemoteHouseList);
        houseManager.syncProjects();
        WifiDeviceManager.getInstance().updateHouse();
        // A failed socket connect is only printed, so it does not turn the Single into an error.
        try {
            WebSocketCloudClient.getInstance().connect();
        } catch (WebSocketException e) {
            e.printStackTrace();
        }
        inUpdate = false;
        lastUpdate = System.currentTimeMillis();
    }

    private void updateHousesByServer(List<House> myRemoteHouseList) {
        final List<House> localHouseList = houseManager.getAllHouses();
        // Each local house loads its stored devices up front, so the device lookups in syncDevices
        // see them.
        for (House house : localHouseList) {
            loadLocalDevices(house);
        }
        List<ChinaCameraEntity> addCameraList = new ArrayList<>();
        for (House serverHouse : myRemoteHouseList) {
            // A matched local house is removed from localHouseList. Once the loop ends, the list
            // holds only local houses that no server house matched by oldId.
            House localHouse = getHouseByHouseId(serverHouse.getOldId(), localHouseList);
            if (localHouse != null) {
                localHouseList.remove(localHouse);

                // Role, idV5 and userId are copied from the server when they differ. Each
                // difference triggers its own update call.
                if (!serverHouse.getRole().equals(localHouse.getRole())) {
                    localHouse.setRole(serverHouse.getRole());
                    houseManager.update(localHouse);
                }

                if (!serverHouse.getIdV5().equals(localHouse.getIdV5())) {
                    localHouse.setIdV5(serverHouse.getIdV5());
                    houseManager.update(localHouse);
                }

                if (!serverHouse.getUserId().equals(localHouse.getUserId())) {
                    localHouse.setUserId(serverHouse.getUserId());
                    houseManager.update(localHouse);
                }

                long localHouseSyncTime = localHouse.getSyncTime();
                long serverHouseSyncTime = serverHouse.getSyncTime();
                // Local copy is newer. If both sides are marked 3, the house is deleted locally;
                // if only the local one is, the server copy is deleted. If only the server is
                // marked 3, the house is uploaded again; otherwise only a changed name is pushed.
                // For example, local time 1000 against server time 900 with server sync 3
                // re-uploads the house.
                if (localHouseSyncTime > serverHouseSyncTime) {
                    if (localHouse.getSync() == 3) {
                        if (serverHouse.getSync() == 3) {
                            deleteHouse(localHouse);
                        } else {
                            HouseUploader.deleteRemoteHouse(true, localHouse);
                        }
                    } else {
                        if (serverHouse.getSync() == 3) {
                            HouseUploader.uploadHouses(true, localHouse);
                        } else {
                            if (!localHouse.getName().equals(serverHouse.getName())) {
                                HouseUploader.renameRemoteHouse(true, localHouse);
                            }
                        }
                    }
                } else {
                    // The server is equal or newer. A server mark of 3 deletes the local house and
                    // skips the device sync through continue. A strictly newer server copy
                    // overwrites the name, the alarm flag and the sync time. With equal times,
                    // only a different alarm flag causes the copy.
                    if (serverHouse.getSync() != 3) {
                        if (localHouseSyncTime < serverHouseSyncTime) {
                            localHouse.setSync(2);
                            localHouse.setSyncTime(serverHouse.getSyncTime());
                            localHouse.isAlarmed = serverHouse.isAlarmed;
                            localHouse.setName(serverHouse.getName());
                            houseManager.update(localHouse);
                        } else {
                            if (localHouse.isAlarmed != serverHouse.isAlarmed) {
                                localHouse.setSync(2);
                                localHouse.isAlarmed = serverHouse.isAlarmed;
                                localHouse.setName(serverHouse.getName());
                                houseManager.update(localHouse);
                            }
                        }
                    } else {
                        deleteHouse(localHouse);
                        continue;
                    }
                }

                // A local house still marked 3, for example one just passed to deleteRemoteHouse,
                // gets no device or groupment sync.
                if (localHouse.getSync() != 3) {
                    syncDevices(localHouse, serverHouse, addCameraList);
                    groupInteractor.syncGroupments(localHouse.getIdV5(), new ArrayList<>(serverHouse.getGroupments().values()));
                }
            } else {
                if (serverHouse.getSync() != 3) {
                    addServerHouse(serverHouse, addCameraList);
                }
            }
        }
        // Camera additions from every house are applied in a single call after the loop.
        if (!addCameraList.isEmpty()) {
            SmartCameraManager.updateHouseCameras(addCameraList, null);
        }
        // Leftover local houses with sync 1 are uploaded; every other leftover is deleted locally.
        for (House house : localHouseList) {
            if (house.getSync() != 1) {
                deleteHouse(house);
            } else {
                HouseUploader.uploadHouses(true, house);
            }
        }
    }

    private void loadLocalDevices(House house) {
        house.loadAllDevices(true);
    }

    /**
     * Linear search that returns the first house whose oldId equals houseId, or null if none does.
     */
    private House getHouseByHouseId(long houseId, List<House> localHouses) {
        for (House home : localHouses) {
            if (houseId == home.getOldId()) {
                return home;
            }
        }
        return null;
    }

    /**
     * For each server device, matched by getDeviceID: a device missing locally is saved unless the
     * server marks it 3. A device found locally gets its empty idInHouse filled and its Wi-Fi
     * groupId aligned, then goes through the same syncTime comparison used for houses.
     */
    private void syncDevices(House localHouse, House serverHouse, List<ChinaCameraEntity> addCameraList) {
        for (BaseDeviceEntity serverDevice : serverHouse.getDevices()) {
            BaseDeviceEntity localDevice = localHouse.getDevice(serverDevice.getDeviceID());
            if (localDevice == null) {
                if (serverDevice.getSync() != 3) {
                    serverDevice.setHouseId(localHouse.getId());
                    localHouse.saveDevice(serverDevice);
                }
                continue;
            }

            if (localDevice.getIdInHouse().isEmpty()) {
                localDevice.setIdInHouse(serverDevice.getIdInHouse());
                localHouse.saveDevice(localDevice);
            }

            if (localDevice instanceof WifiDevicesEntity && serverDevice instanceof WifiDevicesEntity) {
                String idGroup = ((WifiDevicesEntity) serverDevice).getGroupId();
                // This is a null-aware comparison. A server null against a local non-null counts
                // as a change, both null count as equal, and null is copied over as well.
                if ((idGroup == null) ? ((WifiDevicesEntity) localDevice).getGroupId() != null : !idGroup.equals(((WifiDevicesEntity) localDevice).getGroupId())) {
                    ((WifiDevicesEntity) localDevice).setGroupId(idGroup);
                    localHouse.saveDevice(localDevice);
                }
            }

            if (localDevice.getSyncTime() > serverDevice.getSyncTime()) {
                if (localDevice.getSync() == 3) {
                    if (serverDevice.getSync() == 3) {
                        localHouse.delete(localDevice);
                    } else {
                        HouseUploader.deleteDevice(true, localHouse, localDevice);
                    }
                } else {
                    if (serverDevice.getSync() == 3) {
                        HouseUploader.uploadDevice(true, localHouse, localDevice);
                    } else {
                        HouseUploader.modifyDevice(true, true, localHouse, localDevice);
                    }
                }
            } else {
                if (serverDevice.getSync() == 3) {
                    localHouse.delete(localDevice);
                } else if (localDevice.getSyncTime() <= serverDevice.getSyncTime()) {
                    serverDevice.setHouseId(localHouse.getId());
                    LocalSettingsIOS.Companion.getFor(serverHouse.getOldId(), serverDevice.getId())
                            .setValue(serverDevice.getLocalSettings()).save();
                    if (localDevice instanceof WifiDevicesRfEntity && serverDevice instanceof WifiDevicesRfEntity) {
                        ((WifiDevicesRfEntity) serverDevice).setAttention(((WifiDevicesRfEntity) localDevice).getAttention());
                    }

                    if (localDevice instanceof TemperatureHumidityRfEntity && serverDevice instanceof TemperatureHumidityRfEntity) {
                        ((TemperatureHumidityRfEntity) serverDevice).temperature = ((TemperatureHumidityRfEntity) localDevice).temperature;
                        ((TemperatureHumidityRfEntity) serverDevice).humidity = ((TemperatureHumidityRfEntity) localDevice).humidity;
                        ((TemperatureHumidityRfEntity) serverDevice).setBattery(((TemperatureHumidityRfEntity) localDevice).getBattery());
                    }

                    localHouse.saveDevice(serverDevice);
                }
            }
        }
        // Local devices the server lacks are uploaded. Those already marked 3 are deleted locally
        // instead.
        for (BaseDeviceEntity device : localHouse.getDevices()) {
            if (!serverHouse.hasDevice(device.getDeviceID())) {
                if (device.getSync() != 3) {
                    HouseUploader.uploadDevice(true, localHouse, device);
                } else {
                    localHouse.delete(device);
                }
            }
        }

        // Cameras are synced only when ValsavoApplication.getP2pLoaded() returns true; Teplolux
        // devices are synced in every case.
        if (ValsavoApplication.getP2pLoaded()) {
            syncCameras(localHouse, serverHouse, addCameraList);
        }
        syncTeploluxDevices(localHouse, serverHouse);
    }

    private void syncCameras(House localHouse, House serverHouse, List<ChinaCameraEntity> addCameraList) {
        for (ChinaCameraEntity serverCamera : serverHouse.getCameras()) {
            ChinaCameraEntity localCamera = localHouse.findCamera(serverCamera.id);
            if (localCamera == null) {
                if (serverCamera.sync != 3) {
                    serverCamera.homeId = localHouse.getId();
                    addCameraList.add(serverCamera);
                }
                continue;
            }

            // The local camera also wins when the server copy is not marked 3 and still has the
            // default password but the local one does not. This way a changed local password is
            // pushed even if the server time is newer.
            if (localCamera.syncTime > serverCamera.syncTime
                    || (serverCamera.sync != 3 && serverCamera.hasDefaultPassword() && !localCamera.hasDefaultPassword())) {
                if (localCamera.sync == 3) {
                    if (serverCamera.sync == 3) {
                        SmartCameraManager.delete(localCamera, true);
                    } else {
                        HouseUploader.deleteDevice(true, localHouse, localCamera);
                    }
                } else {
                    if (serverCamera.sync == 3) {
                        HouseUploader.uploadDevice(true, localHouse, localCamera);
                    } else {
                        HouseUploader.modifyDevice(true, true, localHouse, localCamera);
                    }
                }
            } else {
                // A newer server camera is not written here. It is queued in addCameraList with
                // the local house id, like a new one.
                if (serverCamera.sync == 3) {
                    SmartCameraManager.delete(localCamera, true);
                } else {
                    serverCamera.homeId = localHouse.getId();
                    addCameraList.add(serverCamera);
                }
            }
        }
        // Local cameras the server lacks are uploaded unless they are marked 3. Marked ones are
        // left as they are.
        for (ChinaCameraEntity device : localHouse.getCameras()) {
            if (device.sync != 3 && !serverHouse.hasChinaCamera(device.id)) {
                HouseUploader.uploadDevice(true, localHouse, device);
            }
        }
    }

    /**
     * Teplolux devices the server lacks locally are saved unless marked 3. A newer local device is
     * deleted or modified remotely; it is never re-uploaded, even when the server marks it 3. An
     * equal or newer server device only causes a local delete when marked 3; otherwise local data
     * is kept.
     */
    private void syncTeploluxDevices(House localHouse, House serverHouse) {
        for (TeploluxDevice serverDevice : serverHouse.getTeploluxDevices()) {
            TeploluxDevice localDevice = localHouse.getTeploluxDevice(serverDevice.getDeviceId());
            if (localDevice == null) {
                if (serverDevice.getSync() != 3) {
                    serverDevice.setHouseId(localHouse.getId());
                    TeploluxRepository.INSTANCE.save(serverDevice);
                }
                continue;
            }

            if (localDevice.getSyncTime() > serverDevice.getSyncTime()) {
                if (localDevice.getSync() == 3) {
                    if (serverDevice.getSync() == 3) {
                        localHouse.delete(localDevice);
                    } else {
                        HouseUploader.deleteDevice(true, localHouse, localDevice);
                    }
                } else {
                    HouseUploader.modifyDevice(true, true, localHouse, localDevice);
                }
            } else {
                if (serverDevice.getSync() == 3) {
                    localHouse.delete(localDevice);
                }
            }
        }
    }

    private void deleteHouse(House house) {
        NotificationManager.getInstance().removeForHouse(house.getId());
        // The connector disconnect is posted to the main looper, so it runs on the main thread
        // whatever thread the reconciliation is on.
        if (houseManager.isActive(house)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> ValsavoManager.getInstance().getConnector().disconnect());
        }
        house.deleteTeploluxDevices();
        houseManager.deleteHouseCompletely(house.getId());
    }

    private void addServerHouse(House serverHouse, List<ChinaCameraEntity> addCameraList) {
        // save returns the new local id. Devices, groupments, the controller, cameras and Teplolux
        // devices from the server are then stored under that id.
        int id = houseManager.save(serverHouse);
        for (BaseDeviceEntity device : serverHouse.getDevices()) {
            device.setHouseId(id);
            serverHouse.saveDevice(device);
        }
        groupInteractor.saveGroupments(new ArrayList<>(serverHouse.getGroupments().values()));
        // The controller is saved only when one is attached and it is not marked 3.
        if (serverHouse.isControllerAttached() && serverHouse.getController().getSync() != 3) {
            serverHouse.getController().setHouseId(id);
            ControllerRepository.INSTANCE.saveController(serverHouse.getController(), true);
        }
        List<ChinaCameraEntity> cameras = new ArrayList<>();
        serverHouse.addCamerasTo(cameras);
        // Cameras not marked 3 are only queued here. SmartCameraManager receives them with the
        // other houses' cameras after the loop.
        for (ChinaCameraEntity device : cameras) {
            if (device.sync != 3) {
                device.homeId = id;
                addCameraList.add(device);
            }
        }

        for (TeploluxDevice device : serverHouse.getTeploluxDevices()) {
            if (device.getSync() != 3) {
                device.setHouseId(id);
                TeploluxRepository.INSTANCE.save(device);
            }
        }
    }

}
