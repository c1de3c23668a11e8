/*
 * Keeps a per-room display order of devices for one house and sorts device lists by it. Saved
 * orders are read from the database once, when the object is built, and are reloaded after each
 * save. Editing runs as a session: startOrdering clears the pending edits, each deviceMoved call
 * records room orders into a pending cache, and stopOrdering(true) writes that cache and reloads.
 * Rooms are matched by their localized name, both in the saved orders and in the pending cache.
 */
package com.valsavo.client.interactors

import com.valsavo.client.devices.RealDevice
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.room.Database
import com.valsavo.client.room.entities.OrderInsideRoomEntity
import com.valsavo.client.utils.getDeviceFamilyByType

class OrderInsideRoomInteractor constructor(val houseId: Int) {

    companion object {
        /**
         * Builds the id stored in a room order. A two-channel device of family 1 whose moduleName
         * is "1" or "0" gets that channel as a prefix; for example, moduleName "1" with deviceID
         * "abc" gives "1_abc". Every other device uses its plain deviceID.
         */
        fun generateOrderId(item: RealDevice): String =
            if (getDeviceFamilyByType(item.deviceType) == 1) {
                val firstChannelName = "1"
                val secondChannelName = "0"
                val isFirstChannel = item.moduleName == firstChannelName
                val isSecondChannel = item.moduleName == secondChannelName

                if(DeviceType.is2Channeled(item.deviceType.key)) {
                    val prefix = if(isFirstChannel) firstChannelName else if (isSecondChannel) {
                        secondChannelName
                    } else
                        null

                    if(prefix != null)
                        "${prefix}_${item.deviceID}"
                    else
                        item.deviceID
                } else {
                    item.deviceID
                }
            } else {
                item.deviceID
            }

    }

    private var ordersInsideRooms: List<OrderInsideRoomEntity> = emptyList()
    private var cachedOrdersInsideRooms: MutableList<OrderInsideRoomEntity> = mutableListOf()

    init {
        // The query blocks the constructing thread until the saved orders for houseId arrive.
        ordersInsideRooms = Database.roomDatabase.orderInsideRoomDao.getOrders(houseId).blockingGet()
    }

    private fun getOrderIndex(order: OrderInsideRoomEntity, orderId: String) : Int {
        val index = order.deviceIds.indexOf(orderId)

        // Ids that are not in the saved order get 10_000, so they sort after every listed device
        // and, among themselves, by deviceName.
        return if (index < 0)
            10_000
        else
            index
    }

    fun sortDevicesInRoom(room: String, devices: List<RealDevice>): List<RealDevice> {
        val localizedName = Room(room).localizeName
        val order = ordersInsideRooms.find { orderInsideRoom -> orderInsideRoom.roomName == localizedName }

        if(order != null) {
            // Listed devices keep their saved position. Unlisted ones fall back to the name order
            // used when the room has no saved order at all.
            return devices.sortedWith(compareBy({ getOrderIndex(order, generateOrderId(it)) }, { it.deviceName }))
        }

        return devices.sortedBy { it.deviceName }
    }

    fun startOrdering() {
        cachedOrdersInsideRooms.clear()
    }

    fun deviceMoved(fromRoom: String, toRoom: String, deviceId: String, orderedDeviceIds: List<String>, insideRoom: Boolean) {
        if(!insideRoom) {
            // delete device from old room cache
            val fromRoomLocalizedName = Room(fromRoom).localizeName
            val existingFromCache = ordersInsideRooms.find { it.roomName == fromRoomLocalizedName }

            // Only the first move out of a room in a session seeds the pending cache from the
            // saved order. Later moves change the pending entry that is already there.
            if(existingFromCache != null && cachedOrdersInsideRooms.none { it.roomName == fromRoomLocalizedName })
                // The source room's saved order, minus the moved device, is queued as a pending
                // edit when none is pending yet.
                cachedOrdersInsideRooms.add(
                    OrderInsideRoomEntity(
                        existingFromCache.houseId,
                        existingFromCache.roomName,
                        existingFromCache.deviceIds.filter { it != deviceId }.toMutableList(),
                    )
                )

            val existingCache = cachedOrdersInsideRooms.find { it.roomName == fromRoomLocalizedName }
            (existingCache?.deviceIds as MutableList<String>?)?.remove(deviceId)
        }

        // put into new room order cache
        val toRoomLocalizedName = Room(toRoom).localizeName
        // The target room's pending entry is replaced entirely by the order the caller supplies.
        // Earlier pending edits for that room are therefore dropped.
        cachedOrdersInsideRooms.removeAll { it.roomName == toRoomLocalizedName }
        cachedOrdersInsideRooms.add(OrderInsideRoomEntity(houseId, toRoomLocalizedName, orderedDeviceIds.toMutableList()))
    }

    fun stopOrdering(save: Boolean) {
        if(save) {
            Database.roomDatabase.orderInsideRoomDao.insert(cachedOrdersInsideRooms)
            // Reloading after the insert lets sortDevicesInRoom see the new orders. With save
            // false, the pending edits are simply discarded.
            ordersInsideRooms = Database.roomDatabase.orderInsideRoomDao.getOrders(houseId).blockingGet()
        }

        cachedOrdersInsideRooms.clear()
    }
}
