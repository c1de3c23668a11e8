/*
 * Publishes the active house's devices grouped by room, for the "NORMAL" sorting context. Each
 * call to invoke loads devices for the active house, turns them into UI list items keyed by room
 * name, and pushes that map into a conflated channel. The returned flow reads that channel, turns
 * each room name into a UIRoom, sorts the items by position and orders the rooms with comparator.
 * Maps that areEquivalent treats as unchanged are dropped, and each remaining map is handed to the
 * position sync use cases.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.RoomConditionRepository
import com.valsavo.client.utils.RealDevicesToUIListItemsMapping
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetDevicesUseCase(
    private val syncDevicesPositionsUseCase: SyncDevicesPositionsUseCase,
    private val deviceListInteractor: DeviceListInteractor,
    private val realDevicesToUIListItemsMapping: RealDevicesToUIListItemsMapping,
    private val houseManager: HouseManager,
    private val roomConditionRepository: RoomConditionRepository,
    private val syncRoomsPositionUseCase: SyncRoomsPositionsUseCase,
) : GetEntitiesUseCase {

    /**
     * Passed as the context to both getOrCreateRoom and createUIRoom.
     */
    override val context: String = "NORMAL"

    /**
     * With CONFLATED, send does not suspend, and a newer map replaces any map not yet received.
     */
    private val updatesChannel = Channel<Map<String, List<UIListItem>>>(Channel.CONFLATED)

    /**
     * Only the mapping step runs on dispatcherIO; getDevicesWithRooms runs in the caller's
     * context.
     */
    private suspend fun loadDevicesWithRooms(house: House): Map<String, List<UIListItem>> =
        deviceListInteractor.getDevicesWithRooms(house = house)
            .let { realDevicesWithRooms ->
                withContext(dispatcherIO) {
                    // Passing skipHidden = false asks the mapping to include hidden devices as
                    // well.
                    realDevicesToUIListItemsMapping(
                        house = house,
                        devicesWithRooms = realDevicesWithRooms,
                        skipHidden = false
                    )
                }
            }

    private suspend fun updateList() {
        // If requireActiveHouse or loading throws, the error is logged and nothing is sent, so
        // collectors keep their last map.
        val newMap = try {
            houseManager.requireActiveHouse().let { house -> loadDevicesWithRooms(house) }
        } catch (error: Throwable) {
            Timber.w(error)
            return
        }

        // A failed send is ignored.
        runCatching {
            updatesChannel.send(newMap)
        }
    }

    override suspend operator fun invoke(): Flow<Map<UIRoom, List<UIListItem>>> {
        // The first map is loaded before the flow is returned, so the conflated channel already
        // holds it when collection starts.
        updateList()
        return updatesChannel.receiveAsFlow()
            .map { devicesMap ->
                devicesMap.mapKeys { (room, _) ->
                    roomConditionRepository.getOrCreateRoom(
                        houseId = houseManager.requireActiveHouse().id,
                        context = context,
                        name = room
                    ).createUIRoom(
                        context = context,
                        roomName = room
                    )
                }.mapValues { (_, values) ->
                    values.sortedBy { it.position }
                }.toSortedMap(comparator)
            }
            .distinctUntilChanged(areEquivalent)
            .conflate()
            .onEach {
                // Each map that passes distinctUntilChanged is handed to the device and room
                // position sync use cases.
                updateDefaultPositionsForItems(
                    devicesMap = it,
                    syncEntitiesUseCase = syncDevicesPositionsUseCase,
                    syncRoomsPositionsUseCase = syncRoomsPositionUseCase
                )
            }
    }

}
