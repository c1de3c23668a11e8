/*
 * Keeps the control center's in-memory room set in step with the rooms that devices and cameras
 * point to. Lookups and adds run synchronously. Removal and renaming run in the app coroutine
 * scope: they first reassign devices and cameras in memory, then update the stored device entities
 * of the active house. Matching devices and cameras to a room uses ==, so it depends on how Room
 * defines equality.
 */
package com.valsavo.client.modules.rooms

import android.content.Context
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.nvt.video.BaseCamera
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceNative.DefaultRoom
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

object RoomHelper {
    private val controlCenterManagerLazy: Lazy<ControlCenterManager> = Di.inject()
    private val houseManagerLazy: Lazy<HouseManager> = Di.inject()
    /**
     * These getters resolve the injected managers on first use, not when the object is
     * initialised.
     */
    private val controlCenterManager: ControlCenterManager get() = controlCenterManagerLazy.value
    private val houseManager: HouseManager get() = houseManagerLazy.value

    @JvmStatic
    fun hasRoomNamed(context: Context?, roomName: String): Boolean {
        val rooms: Set<Room> = controlCenterManager.getControlCenter().getRooms()
        for (room in rooms) {
            // Matches on the name from getTrueName for the given context, not on the raw name
            // field, and the comparison is exact and case-sensitive.
            val roomNameInCC = room.getTrueName(context)
            if (roomName == roomNameInCC) return true
        }
        return false
    }

    @JvmStatic
    fun addRoom(roomName: String) {
        val rooms = controlCenterManager.getControlCenter().getRooms()
        // Trims leading and trailing characters up to and including space, so "  Kitchen " becomes
        // "Kitchen". If the set already holds an equal Room, add leaves it unchanged.
        val tmpRoom = Room.makeRoom(roomName.trim { it <= ' ' })
        rooms.add(tmpRoom)
    }

    @JvmStatic
    fun removeRoom(room: Room): Job {
        return appScope().launch {
            // The default room is never removed, and the job completes without changing anything.
            if (Room.isDefaultRoom(room.name)) {
                return@launch
            }
            val devices: Map<*, RealDevice> = controlCenterManager.getControlCenter().getDevices()
            for (device in devices.values) {
                if (device.room == room) {
                    // Each affected device gets its own new DefaultRoom instance.
                    device.room = DefaultRoom()
                }
            }
            val cameras: Map<*, BaseCamera> = controlCenterManager.getControlCenter().getCameras()
            for (camera in cameras.values) {
                if (camera.room == room) {
                    camera.room = DefaultRoom()
                }
            }
            // The room leaves the set only after every device and camera has been moved off it.
            controlCenterManager.getControlCenter().getRooms().remove(room)
            // Without an active house, the in-memory changes stay but the stored entities are not
            // updated.
            val house = houseManager.getActiveHouse() ?: return@launch
            DeviceEntityRepository.renameRoomToDefault(house.id, room.name)
        }
    }

    @JvmStatic
    fun renameRoom(newName: String?, previousName: String): Job {
        return appScope().launch {
            if (newName == null) return@launch
            val rooms: MutableSet<Room>? = controlCenterManager.getControlCenter().getRooms()
            if (rooms != null) {
                val tmpRoom = Room.makeRoom(newName)
                // The new room is added before the scan, so devices and cameras can be pointed at
                // a room already in the set.
                rooms.add(tmpRoom)
                val iterator: MutableIterator<Room> = rooms.iterator()
                while (iterator.hasNext()) {
                    val room: Room = iterator.next()
                    // Every room with the previous name is handled, not only the first. Removal
                    // goes through the iterator because removing from the set directly while
                    // iterating typically throws ConcurrentModificationException.
                    if (room.name == previousName) {
                        updateDeviceRooms(room, tmpRoom)
                        updateCameraRooms(room, tmpRoom)
                        iterator.remove()
                    }
                }
            }
            val house = houseManager.getActiveHouse() ?: return@launch
            DeviceEntityRepository.renameRoom(house.id, newName, previousName)
        }
    }

    private fun updateCameraRooms(room: Room, newRoom: Room) {
        val cameras: Map<*, BaseCamera> = controlCenterManager.getControlCenter().getCameras()
        for (camera in cameras.values) {
            if (camera.room == room) {
                camera.room = newRoom
            }
        }
    }

    /**
     * Called by renameRoom before the old room is removed, so no device is left referring to a
     * room outside the set.
     */
    private fun updateDeviceRooms(room: Room, newRoom: Room) {
        val devices: Map<*, RealDevice> = controlCenterManager.getControlCenter().getDevices()
        for (device in devices.values) {
            if (device.room == room) {
                device.room = newRoom
            }
        }
    }
}
