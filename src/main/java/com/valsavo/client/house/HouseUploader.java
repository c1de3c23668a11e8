/*
 * Pushes local house and device changes to the server through HouseApiHelper, with one static call
 * per operation. Each void method with a sync flag subscribes on RxJava's trampoline scheduler
 * (the calling thread) when sync is true, and on the io pool otherwise. Most of them do nothing
 * for houses whose oldId is not positive: oldId holds the server id that uploadHouses writes back.
 * sHouseSet is shared across threads so that the same house is not uploaded twice at once. Its
 * entries are released when an upload fails or when clearHouseList runs.
 */
package com.valsavo.client.house;

import com.valsavo.client.house.model.House;
import com.valsavo.client.interactors.GroupmentInteractor;
import com.valsavo.client.model.entity.house.BaseDeviceEntity;
import com.valsavo.client.utils.AndroidUtils;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class HouseUploader {

    /**
     * Format patterns that take one integer id; for example, String.format(PATH_SCRIPTS, 7) yields
     * v4/scripts/house/7.
     */
    public static final String PATH_SCRIPTS         = "v4/scripts/house/%d";
    public static final String PATH_SCRIPTS_DELETE  = "v4/scripts/%d";

    private static HouseManager houseManager = HouseManager.getInstance();

    private static HouseApiHelper sHelper = HouseApiHelper.getHelper();

    /**
     * Local ids of houses whose upload has been started. Every read and write locks on the set
     * itself, so uploads started from different threads see a consistent set.
     */
    private static final HashSet<Integer> sHouseSet = new HashSet<>();

    private static GroupmentInteractor groupmentInteractor = new GroupmentInteractor();

    /**
     * The check and the claim of each id happen under one lock, so they act as a single step. An
     * id repeated in the arguments, or one already claimed, is dropped. For example, ids 4, 4 and
     * 9, with 9 already claimed, send only the first 4. Nothing is sent when every house is
     * filtered out.
     */
    public static void uploadHouses(boolean sync, House... houses) {
        if (houses == null) return;
        ArrayList<House> list = new ArrayList<>();
        synchronized (sHouseSet) {
            for (House house : houses) {
                if (!sHouseSet.contains(house.getId())) {
                    list.add(house);
                    sHouseSet.add(house.getId());
                }
            }
        }
        if (list.isEmpty()) return;
        final House[] hArray = new House[list.size()];
        list.toArray(hArray);
        sHelper.addHouses(hArray)
            .subscribeOn((sync) ? Schedulers.trampoline() : Schedulers.io())
            .subscribe(oldIds -> {
                // The server returns one old id per submitted house, matched by index to hArray,
                // so the i-th id goes to the i-th house. If fewer ids come back, only the first
                // houses are updated.
                for (int i = 0; i < oldIds.size(); i++) {
                    House h = hArray[i];
                    h.setOldId(oldIds.get(i));
                    h.setSync(2);
                    houseManager.update(h);
                    // The active house held by HouseManager also gets the new oldId and sync value
                    // when its id matches, so it reflects the upload without a reload.
                    House ah = HouseManager.getInstance().getActiveHouse();
                    if (h.getId() == ah.getId()) {
                        ah.setOldId(h.getOldId());
                        ah.setSync(h.getSync());
                    }
                }
            }, error -> {
                // Releasing the ids on failure lets a later call retry these houses. On success
                // they stay claimed until clearHouseList runs.
                finishWith(hArray);
                error.printStackTrace();
            });
    }

    private static void finishWith(House[] houses) {
        synchronized (sHouseSet) {
            for (House h : houses) {
                sHouseSet.remove(h.getId());
            }
        }
    }

    public static void deleteRemoteHouse(boolean sync, House house) {
        if (house == null || house.getOldId() <= 0) return;
        sHelper.deleteHouse(house)
                .subscribeOn((sync) ? Schedulers.trampoline() : Schedulers.io())
                .subscribe(success -> {
                    if (success) {
                        // The local record is removed only when the house's sync time lies more
                        // than SERVER_DELAY (300000 ms) in the past. With syncTime = now − 200000,
                        // the check fails and the row is kept.
                        if (house.getSyncTime() < (System.currentTimeMillis() - HousesDownloader.SERVER_DELAY)) {
                            houseManager.deleteHouseCompletely(house.getId());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    public static void renameRemoteHouse(boolean sync, House house) {
        if (house == null || house.getOldId() <= 0) return;
        sHelper.renameHouse(house)
                .subscribeOn((sync) ? Schedulers.trampoline() : Schedulers.io())
                .subscribe(aBoolean -> {
                }, Throwable::printStackTrace);
    }

    public static void uploadDevice(boolean sync, House house, HouseManager.IDevice device) {
        if (house == null || house.getOldId() <= 0 || device == null) return;
        sHelper.uploadDevice(house, device)
                .subscribeOn((sync) ? Schedulers.trampoline() : Schedulers.io())
                .subscribe(aBoolean -> {
                    // Only BaseDeviceEntity instances are reported back to the house as uploaded.
                    // Other IDevice types are sent but not recorded.
                    if (device instanceof BaseDeviceEntity) {
                        house.deviceUploaded((BaseDeviceEntity) device);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * This reactive variant has no null or oldId checks and sets no scheduler, so it runs wherever
     * the caller subscribes. It completes on the helper's first emission and fails if the stream
     * ends without emitting.
     */
    public static Completable uploadDevice(House house, HouseManager.IDevice device) {
        return sHelper.uploadDevice(house, device).firstOrError().toCompletable();
    }

    public static void modifyDevice(boolean sync, boolean info, House house, HouseManager.IDevice device) {
        if (house == null || house.getOldId() <= 0) return;
        // The device is stamped with the house's server id before either request is built. info
        // selects modifyDevice; otherwise modifyDeviceV2 is used.
        device.houseIdWhenUpload(house.getOldId());
        (info ? sHelper.modifyDevice(house.getOldId(), device) : sHelper.modifyDeviceV2(house.getOldId(), device))
            .subscribeOn((sync) ? Schedulers.trampoline() : Schedulers.io())
            .subscribe(aBoolean -> {
            }, Throwable::printStackTrace);
    }

    public static void deleteDevice(boolean sync, House house, HouseManager.IDevice device) {
        if (house == null || house.getOldId() <= 0 || device == null) return;
        sHelper.deleteDevice(house, device)
                .subscribeOn((sync) ? Schedulers.trampoline() : Schedulers.io())
                .subscribe(success -> {
                    // After a confirmed delete, the device is removed through house.delete. On
                    // error it is logged and still taken out of the house's device list through
                    // removeFromDevices.
                    if (success) {
                        house.delete(device);
                    }
                }, error -> {
                    AndroidUtils.INSTANCE.log(error);
                    house.removeFromDevices(device);
                });
    }

    /**
     * This overload needs only the server house id and sends a named command with its info map
     * through sendCommand. A null name or a non-positive id sends nothing.
     */
    public static void modifyDevice(boolean sync, long houseOldId, String name, HashMap<String, Object> info) {
        if (houseOldId <= 0 || name == null) return;
        sHelper.sendCommand(houseOldId, name, info)
                .subscribeOn((sync) ? Schedulers.trampoline() : Schedulers.io())
                .subscribe(aBoolean -> {
                }, Throwable::printStackTrace);
    }

    public static void sendAlarm(boolean sync, House house) {
        if (house == null || house.getOldId() <= 0) return;
        sHelper.sendHouseAlarming(house)
                .subscribeOn((sync) ? Schedulers.trampoline() : Schedulers.io())
                .subscribe(aBoolean -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Releases every claimed id, so any house can be uploaded again.
     */
    public static void clearHouseList() {
        synchronized (sHouseSet) {
            sHouseSet.clear();
        }
    }
}
