/*
 * Keeps an editable per-room copy of a house's devices for a drag-to-sort screen and publishes it
 * as one flat list of room headers and devices. getEntitiesFlow loads rooms into devicesByRoom and
 * devicesSnapshot. moveDevices and moveRooms then change positions locally, emit the new list and
 * send the changed positions to the server. devicesSnapshot holds the last state that a load or a
 * successful device sync confirmed, and a failed device sync restores devicesByRoom from it. The
 * move methods look items up in devicesByRoom, so a load must have filled it first.
 */
package com.valsavo.client.modules.entities_sorting.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.entities_sorting.domain.DeviceUpdateInfoHolder
import com.valsavo.client.modules.entities_sorting.domain.GetEntitiesUseCase
import com.valsavo.client.modules.entities_sorting.domain.RoomUpdateInfoHolder
import com.valsavo.client.modules.entities_sorting.domain.SyncEntitiesUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncRoomsPositionsUseCase
import com.valsavo.client.modules.entities_sorting.domain.getDeviceType
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.SortedMap
import kotlin.math.min

/**
 * All state lives here; the use cases supply loading, the room comparator and the two server
 * syncs.
 */
abstract class AbstractEntitiesSortingViewModel(
    private val getEntitiesUseCase: GetEntitiesUseCase,
    private val syncEntitiesUseCase: SyncEntitiesUseCase,
    private val syncRoomsPositionsUseCase: SyncRoomsPositionsUseCase
) : ViewModel() {

    /**
     * Working state that moves edit in place, one mutable list per room, kept in the comparator's
     * room order.
     */
    private var devicesByRoom: SortedMap<UIRoom, MutableList<UIListItem>> =
        sortedMapOf(getEntitiesUseCase.comparator)
    /**
     * Null until the first load, then the flattened list from getSessionDevicesViewsList.
     */
    internal val sessionDevicesFlow: MutableStateFlow<List<UIListItem>?> = MutableStateFlow(null)

    /**
     * The rollback source for a failed device sync.
     */
    internal var devicesSnapshot: Map<UIRoom, List<UIListItem>> = mapOf()

    /**
     * Holds the single load collection, so that only one collector at a time writes devicesByRoom.
     */
    private var entitiesJob: Job? = null

    /**
     * onStart runs for each new collector of the returned flow, so every subscription restarts the
     * load.
     */
    fun getEntitiesFlow() = sessionDevicesFlow.onStart {
        entitiesJob?.cancel()
        // Cancelling first keeps an earlier load from overwriting the maps after a
        // re-subscription.
        entitiesJob = getEntitiesUseCase().flowOn(dispatcherIO).onEach { map ->
            devicesSnapshot = map
            // Each load replaces all rooms, and the lists are copied so that moves edit
            // devicesByRoom without touching the snapshot's lists.
            devicesByRoom.clear()
            map.forEach { (room, devices) ->
                devicesByRoom[room] = devices.toMutableList()
            }
            sessionDevicesFlow.emit(getSessionDevicesViewsList())
        }.launchIn(viewModelScope)
    }

    /**
     * A header maps to its own name. A device maps to the first room whose list contains it, and
     * first() throws NoSuchElementException when no list holds it.
     */
    fun getRoomForDevice(uiListItem: UIListItem): String = when (uiListItem) {
        is UIRoom -> uiListItem.name
        else -> devicesByRoom.filter { it.value.contains(uiListItem) }.keys.first().name
    }

    /**
     * Builds a fresh sorted copy so that room order reflects the current key values. A collapsed
     * room gives only its header: expanded A [d1,d2] and collapsed B [d3] give [A,d1,d2,B].
     */
    fun getSessionDevicesViewsList(): MutableList<UIListItem> = devicesByRoom.toSortedMap(
        getEntitiesUseCase.comparator
    ).flatMap { (room, devices) ->
        if (room.isCollapsed) listOf(room) else listOf(room) + devices
    }.toMutableList()

    /**
     * Applies one drop to devicesByRoom and collects every changed position in
     * entitiesForServerSync. Within a room, a drop on a device reorders the list, and a drop on
     * the room's own header moves the device to the end of the room before it. Across rooms, the
     * item or its group leaves the source list, the positions behind it close up, and the target
     * list opens a gap for it.
     */
    fun moveDevices(draggedItem: UIListItem, toItem: UIListItem, isDraggedItemHigher: Boolean) {
        val entitiesForServerSync = arrayListOf<DeviceUpdateInfoHolder>()
        val draggedItemRoomName = getRoomForDevice(draggedItem)
        val destItemRoomName = getRoomForDevice(toItem)
        val isDevicesInsideOnRoom = draggedItemRoomName == destItemRoomName

        if (isDevicesInsideOnRoom) {
            val sourceRoom = devicesByRoom.keys.find { room -> room.name == draggedItemRoomName }
            val devicesList = devicesByRoom[sourceRoom]

            // A UIRoom here can only be the dragged device's own header, because a header maps to
            // its own name.
            when (toItem) {
                is UIRoom -> {
                    // unpin dragged device
                    if (devicesList != null) {
                        val draggedItemIndex = devicesList.indexOf(draggedItem)
                        devicesList.remove(draggedItem)
                        // Items behind the removed one step down by one. Removing index 1 from
                        // [a,b,c,d] leaves c and d in subList(1,3).
                        devicesList.subList(draggedItemIndex, devicesList.size).forEach { item ->
                            item.position = item.position.dec()
                            entitiesForServerSync.add(
                                DeviceUpdateInfoHolder(
                                    uiListItem = item,
                                    position = item.position
                                )
                            )
                        }
                    }
                    // Uses the room whose position is one less, or failing that the key just
                    // before the header in sorted order. If neither exists, elementAt throws and
                    // runCatching yields null.
                    val destRoom = devicesByRoom.keys.find { it.position == toItem.position.dec() }
                        ?: runCatching {
                            devicesByRoom.keys.elementAt(
                                devicesByRoom.keys.indexOf(devicesByRoom.keys.find { it.name == toItem.name }) - 1
                            )
                        }.getOrNull()
                    if (destRoom != null) {
                        devicesByRoom[destRoom]?.let { presentDevicesList ->
                            val newItemPosition = presentDevicesList.size
                            presentDevicesList.add(draggedItem)
                            entitiesForServerSync.add(
                                DeviceUpdateInfoHolder(
                                    uiListItem = draggedItem,
                                    position = newItemPosition,
                                    room = destRoom.name
                                )
                            )
                            draggedItem.position = newItemPosition
                        }
                    }
                }

                else -> {
                    if (devicesList != null) {
                        val draggedItemIndex = devicesList.indexOf(draggedItem)
                        val destItemIndex = devicesList.indexOf(toItem)
                        // Dragging index 1 to 4 in [a,b,c,d,e] gives [a,c,d,e,b]. Then
                        // subList(1,4) = c,d,e move up. Dragging 4 to 1 gives [a,e,b,c,d],
                        // and subList(2,5) = b,c,d move down. Each takes its place in the list as
                        // its position: a position that a refresh left unset (Int.MAX_VALUE) would
                        // overflow when stepped.
                        devicesList.add(destItemIndex, devicesList.removeAt(draggedItemIndex))
                        val (startIndex, endIndex) =
                            if (draggedItemIndex > destItemIndex) destItemIndex.inc() to draggedItemIndex.inc()
                            else draggedItemIndex to destItemIndex
                        devicesList.subList(startIndex, endIndex).forEachIndexed { i, item ->
                            item.position = startIndex + i
                            entitiesForServerSync.add(
                                DeviceUpdateInfoHolder(
                                    uiListItem = item,
                                    position = item.position
                                )
                            )
                        }
                        // In both directions subList stops short of destItemIndex, where the
                        // dragged item now sits, so it is recorded here on its own.
                        entitiesForServerSync.add(
                            DeviceUpdateInfoHolder(
                                uiListItem = draggedItem,
                                position = destItemIndex
                            )
                        )
                        draggedItem.position = destItemIndex
                    }
                }
            }
        } else {
            val draggedDevices = arrayListOf<UIListItem>()
            val sourceRoom = devicesByRoom.keys.find { room -> room.name == draggedItemRoomName }
            val devicesList = devicesByRoom[sourceRoom]

            // unpin dragged device(s)
            if (devicesList != null) {
                // Starts at the dragged item's index and is lowered to the first index of its
                // group, the point from which positions are renumbered.
                var lowestPosition = devicesList.indexOf(draggedItem)
                // For multi-entity types, every item sharing naturalId and device type moves
                // together.
                if (draggedItem.getDeviceType().isMultipleEntities()) {
                    devicesList.filter { item ->
                        item.naturalId == draggedItem.naturalId && item.getDeviceType() == draggedItem.getDeviceType()
                    }.forEach {
                        draggedDevices.add(it)
                        // indexOf runs after earlier group members were removed, but filter keeps
                        // list order, so the first member already sets the minimum.
                        lowestPosition = min(lowestPosition, devicesList.indexOf(it))
                        devicesList.remove(it)
                    }
                    devicesList.subList(
                        lowestPosition, devicesList.size
                    ).forEach {
                        // Positions are reset to list indexes. In [a,b,x1,c,x2,d], dragging x1
                        // removes x1 and x2, lowest is 2, and c becomes 2 and d becomes 3.
                        it.position = devicesList.indexOf(it)
                        entitiesForServerSync.add(
                            DeviceUpdateInfoHolder(
                                uiListItem = it,
                                position = it.position
                            )
                        )
                    }
                } else {
                    devicesList.remove(draggedItem)
                    devicesList.subList(
                        lowestPosition, devicesList.size
                    ).forEach {
                        // Unlike the group branch, this steps the stored position down rather than
                        // using the index.
                        it.position = it.position.dec()
                        entitiesForServerSync.add(
                            DeviceUpdateInfoHolder(
                                uiListItem = it,
                                position = it.position
                            )
                        )
                    }
                }
            }

            // pin dragged device(s) in new room at right position
            val destRoom = findTargetRoom(devicesByRoom.keys, toItem, destItemRoomName, isDraggedItemHigher)
            if (destRoom != null) {
                // A drop on a header inserts at the end of the list when isDraggedItemHigher is
                // true and at the start otherwise. A drop on a device inserts at that device's
                // index and pushes it down.
                devicesByRoom[destRoom]?.let { devicesList ->
                    val destItemIndex = when (toItem) {
                        is UIRoom -> if (isDraggedItemHigher) devicesList.size else 0
                        else -> devicesList.indexOf(toItem)
                    }
                    if (draggedDevices.isNotEmpty()) {
                        // Stored positions rise by the group size. With [p,q,r], dropping two
                        // items on q raises q and r by 2, and the inserts give [p,x1,x2,q,r].
                        devicesList.subList(
                            destItemIndex, devicesList.size
                        ).forEach {
                            it.position += draggedDevices.size
                            entitiesForServerSync.add(
                                DeviceUpdateInfoHolder(
                                    uiListItem = it,
                                    position = it.position
                                )
                            )
                        }
                        draggedDevices.forEachIndexed { i, item ->
                            devicesList.add(
                                destItemIndex + i, item
                            )
                            // Only the moved items carry the destination room name; shifted
                            // neighbours are sent with a position alone.
                            entitiesForServerSync.add(
                                DeviceUpdateInfoHolder(
                                    uiListItem = item,
                                    position = destItemIndex + i,
                                    room = destRoom.name
                                )
                            )
                            item.position = destItemIndex + i
                        }
                    } else {
                        // This is the same shift with a gap of one slot.
                        devicesList.subList(
                            destItemIndex, devicesList.size
                        ).forEach {
                            it.position += 1
                            entitiesForServerSync.add(
                                DeviceUpdateInfoHolder(
                                    uiListItem = it,
                                    position = it.position
                                )
                            )
                        }
                        devicesList.add(
                            destItemIndex, draggedItem
                        )
                        entitiesForServerSync.add(
                            DeviceUpdateInfoHolder(
                                uiListItem = draggedItem,
                                position = destItemIndex,
                                room = destRoom.name
                            )
                        )
                        draggedItem.position = destItemIndex
                    }
                }
            }
        }
        // Start time for the elapsed-time log lines.
        val time = System.currentTimeMillis()
        // Runs in applicationScope on Main rather than viewModelScope. The new list is emitted
        // before the sync, so the UI shows the move before the server answers.
        applicationScope.launch(Dispatchers.Main) {
            sessionDevicesFlow.emit(getSessionDevicesViewsList())
            runCatching { withContext(dispatcherIO) { syncEntitiesUseCase(entitiesForServerSync) } }.apply {
                // A sync that throws or reports false is a failure.
                if (getOrDefault(false)) {
                    // Elapsed time is in whole seconds by integer division, so 1500 ms logs 1.
                    Timber.d("update indexes success ${(System.currentTimeMillis() - time) / 1000}")
                    // The lists are copied, so the snapshot does not share MutableList instances
                    // with devicesByRoom.
                    devicesSnapshot = devicesByRoom.mapValues { it.value.toList() }
                } else {
                    Timber.d("update indexes fail ${(System.currentTimeMillis() - time) / 1000}")
                    // Rollback rebuilds mutable lists from the snapshot and emits the restored
                    // list again.
                    devicesByRoom.clear()
                    devicesSnapshot.forEach { (room, devices) ->
                        devicesByRoom[room] = devices.toMutableList()
                    }
                    sessionDevicesFlow.emit(getSessionDevicesViewsList())
                }
            }
        }
    }

    /**
     * For a header target, the flag picks the room whose position is one below the header's, or
     * else the header's own position. The fallback takes the header's sorted index minus 1 or 0,
     * and an out-of-range elementAt gives null. Header position 3 with the flag set looks for
     * position 2. For a device target, it returns the room named toItemRoom.
     */
    private fun findTargetRoom(
        keys: Set<UIRoom>,
        toItem: UIListItem,
        toItemRoom: String,
        isDraggedItemHigher: Boolean
    ): UIRoom? {
        if (toItem is UIRoom) {
            val targetPosition = if (isDraggedItemHigher) toItem.position.dec() else toItem.position
            return keys.find { it.position == targetPosition } ?: runCatching {
                keys.elementAt(keys.indexOfFirst { it.name == toItem.name }.minus(if (isDraggedItemHigher) 1 else 0))
            }.getOrNull()
        }
        return keys.find { it.name == toItemRoom }
    }

    /**
     * Swaps the two rooms' positions and sends both to the server. The sync is launched without
     * waiting, its result is not checked, and no new list is emitted here.
     */
    fun moveRooms(from: Int, to: Int, fromRoom: UIRoom, toRoom: UIRoom) {
        fromRoom.position = to
        toRoom.position = from
        val updatedRooms = listOf(
            RoomUpdateInfoHolder(uiRoom = fromRoom, position = to),
            RoomUpdateInfoHolder(uiRoom = toRoom, position = from)
        )
        applicationScope.launch { syncRoomsPositionsUseCase(updatedRooms) }
        // Rebuilt because a SortedMap does not reorder keys whose fields change after insertion.
        devicesByRoom = devicesByRoom.toSortedMap(getEntitiesUseCase.comparator)
    }

    /**
     * Returns the live map, not a copy, so callers see and share later edits.
     */
    fun getSessionDevicesStateHashMap() = devicesByRoom
}
