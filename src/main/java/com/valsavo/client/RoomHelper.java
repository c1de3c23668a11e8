/*
 * Edits the current project's set of rooms and keeps devices, cameras and the active house in
 * step. Removing or renaming a room first moves every device and camera that points at it, to a
 * DefaultRoom or to the new room. Only then does the room leave the project set, after which
 * HouseManager's active house gets the same change. Lookups find a device, then a camera, by id
 * and report its room.
 */
package com.valsavo.client;

import android.content.Context;

import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.onModuleCommand.deviceNative.DefaultRoom;
import com.valsavo.client.onModuleCommand.deviceNative.MainRoom;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.video.BaseCamera;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class RoomHelper {

    public static void makeRoom(String room) {
        // Only this path trims the name; renameRoom passes newRoom through as given.
        Room makeRoom = MainRoom.makeRoom(room.trim());
        // The rooms collection is a Set, so adding a room equal to an existing one leaves it
        // unchanged.
        ValsavoManager.getInstance().getProject().getRooms().add(makeRoom);
    }

    public static void removeRoom(Room room) {
        // The default room can never be removed; the call returns without any change.
        if (Room.isDefaultRoom(room.getName())){
            return;
        }

        Collection<RealDevice> devices = ValsavoManager.getInstance().getProject().getDevicesMap().values();
        // Devices and cameras are reassigned before the room disappears, so none of them keeps
        // pointing at a removed room.
        for (RealDevice device : devices) {
            if (device.getRoom().equals(room))
                device.setRoom(new DefaultRoom());
        }

        Collection<BaseCamera> cameras = ValsavoManager.getInstance().getProject().getCamerasMap().values();
        for (BaseCamera camera : cameras) {
            if (camera.getRoom().equals(room))
                camera.setRoom(new DefaultRoom());
        }

        ValsavoManager.getInstance().getProject().getRooms().remove(room);
        // The active house is updated only after the project's own room set has changed.
        HouseManager.getInstance().getActiveHouse().removeRoom(room);
    }

    public static void renameRoom(String newRoom, String oldRoom) {
        Set<Room> rooms = ValsavoManager.getInstance().getProject().getRooms();
        // When the project has no room set, the local steps are skipped but the house is still
        // renamed.
        if (rooms != null) {
            Room renameRoom = MainRoom.makeRoom(newRoom);
            // The new room is added before the scan so that it exists when devices are moved onto
            // it. The equality guard below keeps it when the set treats it as equal to the old
            // one, for example when a room is renamed to its own name.
            rooms.add(renameRoom);
            Iterator<Room> iter = rooms.iterator();
            while (iter.hasNext()) {
                Room r = iter.next();
                if ((r.getName()).equals(oldRoom) && !r.equals(renameRoom)) {
                    updateDeviceRoom(r, renameRoom);
                    updateCameraRoom(r, renameRoom);
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing from the set mid-loop would raise.
                    iter.remove();
                }
            }
        }
        HouseManager.getInstance().getActiveHouse().renameRoom(newRoom, oldRoom);
    }

    private static void updateDeviceRoom(Room oldRoom, Room newRoom) {
        Collection<RealDevice> devices = ValsavoManager.getInstance().getProject().getDevicesMap().values();
        for (RealDevice device : devices) {
            if (device.getRoom().equals(oldRoom))
                device.setRoom(newRoom);
        }
    }

    private static void updateCameraRoom(Room oldRoom, Room newRoom) {
        Collection<BaseCamera> cameras = ValsavoManager.getInstance().getProject().getCamerasMap().values();
        for (BaseCamera camera : cameras) {
            if (camera.getRoom().equals(oldRoom))
                camera.setRoom(newRoom);
        }
    }


    /**
     * Devices are checked before cameras, so an id found in both reports the device's room; the
     * result is an empty string when neither matches.
     */
    public static String getRoomNameFromId(Context context, String phId) {
        RealDevice device = ValsavoManager.getInstance().getProject().getDeviceFromID(phId);
        if (device != null) {
            return device.getRoom().getTrueName(context);
        }

        BaseCamera camera = ValsavoManager.getInstance().getProject().getCameraFromID(phId);
        if (camera != null) {
            return camera.getRoom().getTrueName(context);
        }
        return "";
    }

    /**
     * Same order as getRoomNameFromId, but returns the Room object, or null when nothing matches.
     */
    public static Room getRoomFromId(String phId) {
        RealDevice device = ValsavoManager.getInstance().getProject().getDeviceFromID(phId);
        if (device != null) {
            return device.getRoom();
        }

        BaseCamera camera = ValsavoManager.getInstance().getProject().getCameraFromID(phId);
        if (camera != null) {
            return camera.getRoom();
        }
        return null;
    }

    /**
     * Compares against each room's display name from getTrueName, not its raw name, using an
     * exact, case-sensitive match.
     */
    public static boolean isRoomExist(Context context, String room){
        for(Room r:ValsavoManager.getInstance().getProject().getRooms()){
            if(room.equals(r.getTrueName(context))){
                return true;
            }
        }
        return false;
    }

    // Counts cameras and devices placed in the given room
    public static int getRoomsFromDevices (Room value) {
        // Two cameras and three devices in the room give 5; the result is 0 when nothing
        // references it.
        int result = 0;
        Collection<BaseCamera> cameras = ValsavoManager.getInstance().getProject().getCamerasMap().values();
        for (BaseCamera camera : cameras) {
            if (camera.getRoom().equals(value)) result++;
        }

        Collection<RealDevice> devices = ValsavoManager.getInstance().getProject().getDevicesMap().values();
        for (RealDevice device : devices) {
            if (device.getRoom().equals(value)) result++;
        }

        return result;
    }
}
