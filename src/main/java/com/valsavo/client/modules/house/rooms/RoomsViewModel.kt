/*
 * Builds the list of rooms for the active house and keeps it current. On creation it looks up the
 * active house and joins four room-name flows: rooms from device entities, rooms from group
 * devices, rooms from IoT devices, and names added locally through addRoom. The joined names are
 * deduplicated and turned into Room objects that are exposed on roomsFlow. Removing and renaming
 * rooms are passed on to RoomHelper, and the selected room name is held as separate state.
 */
package com.valsavo.client.modules.house.rooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.entities_utils.makeRoom
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Room
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.iot.devices.IotDevicesRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

open class RoomsViewModel(
    private val houseManager: HouseManager,
) : ViewModel() {

    /**
     * Written only by the combine transform in observeRooms; stays empty until all four source
     * flows have emitted.
     */
    private val roomsState = MutableStateFlow<List<Room>>(emptyList())
    val roomsFlow: StateFlow<List<Room>> = roomsState.asStateFlow()

    /**
     * Names added in this session only. Duplicates are kept here but removed when the lists are
     * joined.
     */
    private val roomNames = MutableStateFlow<List<String>>(emptyList())
    /**
     * Starts as an empty string and is never checked against roomsState.
     */
    private val selectedRoomState = MutableStateFlow("")
    val selectRoom: StateFlow<String> = selectedRoomState.asStateFlow()

    init {
        viewModelScope.launch {
            // With no active house nothing is observed, so roomsFlow keeps its empty list.
            val house = houseManager.getActiveHouse() ?: return@launch
            observeRooms(house)
        }
    }

    // Merges room names from all sources with locally added ones into a distinct list of rooms
    private fun observeRooms(house: House) {
        // combine waits for every source to emit once; roomNames emits its empty list at once. For
        // device entities a blank houseIdV5 falls back to house.id. Example: sources
        // ["Kitchen",""], ["Kitchen"], [] with custom ["Hall"] give {Kitchen, Hall}; the blank
        // name is dropped.
        combine(
            if (house.houseIdV5.isBlank())
                DeviceEntityRepository.getAllRoomsFlow(house.id)
            else
                DeviceEntityRepository.getAllRoomsFlow(house.houseIdV5),
            DeviceEntityRepository.getAllRoomsGroupDevicesFlow(house.houseIdV5),
            IotDevicesRepository.getHouseRoomsFlow(house.houseIdV5),
            roomNames,
        ) { roomsA, roomsB, roomsC, customNames ->
            val names = (roomsA + roomsB + roomsC + customNames)
                .toSet()
                .filter { !it.isNullOrEmpty() }

            // The state is set as a side effect of the transform, and launchIn in viewModelScope
            // runs the collection.
            roomsState.value = names.map { makeRoom(it) }
        }.flowOn(dispatcherIO)
            .launchIn(viewModelScope)
    }

    fun addRoom(roomName: String) {
        // A new list is assigned so that the StateFlow emits and combine runs again.
        roomNames.value = roomNames.value + roomName
    }

    suspend fun removeRoom(room: Room) = RoomHelper.removeRoom(room)

    suspend fun renameRoom(previousName: String, newName: String) = RoomHelper.renameRoom(
        newName,
        previousName
    )

    fun selectRoom(roomName: String) {
        selectedRoomState.value = roomName
    }

}
