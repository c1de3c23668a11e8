package com.valsavo.client.smart_camera.global;

import com.p2p.core.P2PHandler;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.data.DataManager;

import org.koin.java.KoinJavaComponent;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The camera contacts of the current house ("0" + house id), loaded from DataManager by reload.
 * Online, defence, type and update states reported by the camera callbacks are kept on these
 * Contact objects in memory only.
 */
public class SmartCameraManager {

    private static SmartCameraManager instance;
    public static String house = "";

    /** The contact last removed by delete, until a camera screen reads and clears it. */
    public static Contact removedContact;

    private final List<Contact> contacts = new ArrayList<>();

    public static synchronized SmartCameraManager getInstance() {
        if (instance == null) {
            instance = new SmartCameraManager();
        }
        return instance;
    }

    public static String getHouse() {
        return house;
    }

    /** Makes the given house current and loads its contacts. */
    public static void reload(String house) {
        SmartCameraManager.house = house;
        SmartCameraManager manager = getInstance();
        synchronized (manager) {
            manager.contacts.clear();
            manager.contacts.addAll(DataManager.findContactByActiveUser(ValsavoApplication.getContext(), house));
        }
    }

    /** Returns the current house's contact with this id, or null. */
    public static Contact isContact(String contactId) {
        SmartCameraManager manager = getInstance();
        synchronized (manager) {
            for (Contact c : manager.contacts) {
                if (c.contactId.equals(contactId)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Looks the contact up in storage, in any house. */
    public static Contact findById(String contactId) {
        return DataManager.findContactById(ValsavoApplication.getContext(), contactId);
    }

    public static int deviceType(String model) {
        return com.valsavo.client.modules.cameras.yoosee.SmartCameraManager.INSTANCE.deviceType(model);
    }

    public static String getCameraHelpByType(String model) {
        return com.valsavo.client.modules.cameras.yoosee.SmartCameraManager.INSTANCE.getCameraHelpByType(model);
    }

    public synchronized List<Contact> list() {
        return new ArrayList<>(contacts);
    }

    public boolean hasCameraInHouse(String contactId, int houseId) {
        return DataManager.findContactByActiveUserAndContactId(ValsavoApplication.getContext(), "0" + houseId, contactId) != null;
    }

    public synchronized void insert(Contact contact) {
        DataManager.insertContact(ValsavoApplication.getContext(), contact);
        if (contact.activeUser.equals(house)) {
            contacts.add(contact);
        }
    }

    public void update(Contact contact) {
        update(contact, false);
    }

    /**
     * Stores the contact and puts it in place of the cached one. changed marks it as modified for
     * the next sync (state 2, time in seconds), as BaseChinaCameraActivity.updateChangeCamera does.
     */
    public synchronized void update(Contact contact, boolean changed) {
        if (changed) {
            contact.syncState = 2;
            contact.syncTime = System.currentTimeMillis() / 1000;
        }
        DataManager.updateContact(ValsavoApplication.getContext(), contact);
        for (int i = 0; i < contacts.size(); i++) {
            Contact c = contacts.get(i);
            if (c.contactId.equals(contact.contactId) && c.activeUser.equals(contact.activeUser)) {
                contacts.set(i, contact);
            }
        }
    }

    public synchronized void updateOrInsert(List<Contact> cams) {
        DataManager.updateOrInsertContacts(ValsavoApplication.getContext(), cams);
        reload(house);
    }

    /** Removes the contact from storage and from the cache, and keeps it as removedContact. */
    public synchronized void delete(Contact contact, String house, boolean isEraseCamera) {
        if (contact == null) {
            return;
        }
        DataManager.deleteContact(ValsavoApplication.getContext(), house, contact.contactId);
        for (int i = contacts.size() - 1; i >= 0; i--) {
            if (contacts.get(i).contactId.equals(contact.contactId) && house.equals(contacts.get(i).activeUser)) {
                contacts.remove(i);
            }
        }
        removedContact = contact;
    }

    public synchronized void deleteAll() {
        DataManager.deleteAllContacts(ValsavoApplication.getContext());
        contacts.clear();
    }

    public void openDoor(String contactId, String password) {
        P2PHandler.getInstance().setGPIO1_0(contactId, P2PHandler.getInstance().EntryPassword(password), 0);
    }

    /** Marks the stored contact as modified for the next sync. */
    public void setSyncMod(String house, String contactId) {
        Contact contact = house.equals(SmartCameraManager.house) ? isContact(contactId) : null;
        if (contact == null) {
            contact = DataManager.findContactByActiveUserAndContactId(ValsavoApplication.getContext(), house, contactId);
        }
        if (contact != null) {
            update(contact, true);
        }
    }

    /** The stored contact's sync time in seconds, or 0 when there is none. */
    public long syncTime(String house, String contactId) {
        Contact contact = DataManager.findContactByActiveUserAndContactId(ValsavoApplication.getContext(), house, contactId);
        return contact == null ? 0 : contact.syncTime;
    }

    public void searchLocalDevice() {
        KoinJavaComponent.<YooseeLocalManager>get(YooseeLocalManager.class).startSearch();
    }

    public void stopSearchLocalDevice() {
        KoinJavaComponent.<YooseeLocalManager>get(YooseeLocalManager.class).stopSearch();
    }

    /** The address the local search found for this camera, or null. */
    public InetAddress getLocalDeviceIp(String contactId) {
        YooseeLocalManager.YooseeLocalDevice device =
                KoinJavaComponent.<YooseeLocalManager>get(YooseeLocalManager.class).getLocalDevices().get(contactId);
        return device == null ? null : device.getAddress();
    }

    public void setState(String contactId, int state) {
        Contact c = isContact(contactId);
        if (c != null) c.onLineState = state;
    }

    public void setType(String contactId, int type) {
        Contact c = isContact(contactId);
        if (c != null) c.contactType = type;
    }

    public void setSubType(String contactId, int subType) {
        Contact c = isContact(contactId);
        if (c != null) c.subType = subType;
    }

    public void setDefenceState(String contactId, int defenceState) {
        Contact c = isContact(contactId);
        if (c != null) c.defenceState = defenceState;
    }

    public void setUpdate(String contactId, int result, String curVersion, String upgVersion) {
        Contact c = isContact(contactId);
        if (c != null) {
            c.Update = result;
            c.cur_version = curVersion;
            c.up_version = upgVersion;
        }
    }

    /** Asks every online camera of the current house for its defence state. */
    public void getDefenceState() {
        for (Contact c : list()) {
            if (c.onLineState == 1) {
                P2PHandler.getInstance().getDefenceStates(c.contactId, c.contactPassword, 0);
            }
        }
    }

    public synchronized void sort() {
        Collections.sort(contacts);
    }
}
