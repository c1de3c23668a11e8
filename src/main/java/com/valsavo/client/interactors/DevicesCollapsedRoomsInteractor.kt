/*
 * Stores, per house, the room names collapsed in the devices list: collapsing inserts a row built
 * from houseId and room, expanding removes it by the same pair.
 */
package com.valsavo.client.interactors

import com.valsavo.client.room.Database
import com.valsavo.client.room.entities.DevicesCollapsedRoomsEntity

import io.reactivex.Single

class DevicesCollapsedRoomsInteractor(val houseId: Int) {

    /**
     * Only this house's rows are read, and each entity is reduced to its roomName.
     */
    fun getCollapsedRooms(): Single<List<String>> {
        return Database.roomDatabase.devicesCollapsedRoomsDao
            .getCollapsedRooms(houseId)
            .map { entities -> entities.map { it.roomName } }
    }

    fun roomCollapsed(room: String) {
        Database.roomDatabase.devicesCollapsedRoomsDao
            .insert(DevicesCollapsedRoomsEntity(houseId, room))
    }

    fun roomExpanded(room: String) {
        Database.roomDatabase.devicesCollapsedRoomsDao
            .removeFromCollapsed(houseId, room)
    }
}
