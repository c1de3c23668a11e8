/*
 * Builds the grouped favorites list for the active house. Device items are mapped once into a
 * conflated channel, and that channel is combined with flows of favorite-edit scenarios, intercoms
 * and cameras. Each combined emission becomes a map from fixed category rooms to sorted items.
 * Each room comes from the room repository with its own default position. Maps judged equivalent
 * to the previous one are dropped, slow collectors receive only the newest map, and each delivered
 * map goes through a position-sync step before the collector sees it.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Room
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.scenarios.domain.GetFavoriteEditScenariosListUseCase
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.RoomConditionRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.RealDevicesToUIListItemsMapping
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

/**
 * Implements GetEntitiesUseCase for favorites; all collaborators are injected, and the only
 * mutable state is the device channel.
 */
class GetFavoritesUseCase internal constructor(
    private val syncFavoritesPositionsUseCase: SyncFavoritesPositionsUseCase,
    private val deviceListInteractor: DeviceListInteractor,
    private val realDevicesToUIListItemsMapping: RealDevicesToUIListItemsMapping,
    private val houseManager: HouseManager,
    private val roomConditionRepository: RoomConditionRepository,
    private val syncRoomsPositionUseCase: SyncRoomsPositionsUseCase,
    private val getFavoriteEditScenariosListUseCase: GetFavoriteEditScenariosListUseCase,
) : GetEntitiesUseCase {

    /**
     * CONFLATED keeps only the latest device map, so a send never suspends and an older map is
     * replaced. Because combine emits only after every source has produced a value, nothing
     * reaches the caller until this channel receives its first map.
     */
    private val channel = Channel<Map<String, List<UIListItem>>>(Channel.CONFLATED)

    /**
     * Passed to getOrCreateRoom and createUIRoom for every category room, so the rooms built here
     * are looked up and created under this context value.
     */
    override val context = "ONLY_FAVORITES"

    /**
     * Loads devices with their rooms for the house, then maps them to list items on dispatcherIO
     * with onlyFavorites = true.
     */
    private suspend fun mapDevicesWithRooms(house: House): Map<String, List<UIListItem>> {
        val realDevicesWithRooms = deviceListInteractor.getDevicesWithRooms(house)
        return withContext(dispatcherIO) {
            realDevicesToUIListItemsMapping(house, realDevicesWithRooms, onlyFavorites = true)
        }
    }

    /**
     * If requireActiveHouse or the mapping throws, the error is logged and nothing is sent, so the
     * channel keeps its previous map, or stays empty and blocks combine. A failed send is
     * swallowed by runCatching.
     */
    private suspend fun updateList() {
        val items = try {
            mapDevicesWithRooms(houseManager.requireActiveHouse())
        } catch (t: Throwable) {
            Timber.w(t)
            return
        }
        runCatching { channel.send(items) }
    }

    /**
     * updateList runs before the combined flow is built, so the device channel already holds a map
     * when combine starts collecting.
     */
    override suspend operator fun invoke(): Flow<Map<UIRoom, List<UIListItem>>> {
        updateList()

        val convertibleScenariosFlow = getFavoriteEditScenariosListUseCase.getScenariosFlow()

        // Favorites are grouped into fixed rooms: scenarios, doors, cameras, devices, groups (positions 0..4)
        return combine(
            convertibleScenariosFlow,
            channel.receiveAsFlow(),
            AllHouseEntitiesSubscription.subscribeAllIntercoms(),
            AllHouseEntitiesSubscription.subscribeAllCameras(),
        ) { convertibleHouseEntitiesHolder, mapOfRooms, intercoms, camerasList ->
            val ret = mutableMapOf<UIRoom, List<UIListItem>>()

            // A null holder means no scenarios room. Selected manual scenarios come first,
            // followed by selected automatic ones.
            convertibleHouseEntitiesHolder?.let {
                val selectedScenarios = it.manualScenarios.filter { item -> item.isSelected }
                    .plus(it.automaticScenarios.filter { item -> item.isSelected })

                if (selectedScenarios.isNotEmpty()) {
                    val scenariosRoomName = ValsavoApplication.context.getString(R.string.scenarios)
                    val scenariosRoom: Room = roomConditionRepository.getOrCreateRoom(
                        houseId = houseManager.requireActiveHouse().id,
                        context = context,
                        name = scenariosRoomName,
                        defaultPosition = 0
                    )

                    // Items are ordered by position, then name, then naturalId. For example, (1,
                    // "Lamp"), (1, "Fan") and (0, "Zed") sort to Zed, Fan, Lamp.
                    ret[
                        scenariosRoom.createUIRoom(context = context, roomName = scenariosRoomName)
                    ] = selectedScenarios.sortedWith(compareBy({ it.position }, { it.name }, { it.naturalId }))
                }
            }

            intercoms?.let {
                val selectedIntercoms = intercoms.filter { it.isFavorite }

                if (selectedIntercoms.isNotEmpty()) {
                    val scenariosRoomName = ValsavoApplication.context.getString(R.string.doors)
                    val scenariosRoom: Room = roomConditionRepository.getOrCreateRoom(
                        houseId = houseManager.requireActiveHouse().id,
                        context = context,
                        name = scenariosRoomName,
                        defaultPosition = 1
                    )
                    ret[
                        scenariosRoom.createUIRoom(context = context, roomName = scenariosRoomName)
                    ] = selectedIntercoms.map {
                        // The item's own position is overwritten with favoritePosition before
                        // sorting, so the doors room follows favorites order. Items of any other
                        // type keep their current position.
                        if (it is IntercomUiDevice) it.position = it.favoritePosition
                        else if (it is CameraUiDevice) it.position = it.favoritePosition
                        it
                    }.sortedWith(compareBy({ it.position }, { it.name }, { it.naturalId }))
                }
            }

            camerasList?.let {
                // Cameras of type Cc are removed before the favorite filter, so they never appear
                // in the cameras room.
                val selectedCamerasList = camerasList.filterNot { it.type is CameraUIConverter.CameraType.Cc }
                    .filter { it.isFavorite }

                if (selectedCamerasList.isNotEmpty()) {
                    val scenariosRoomName = ValsavoApplication.context.getString(R.string.cameras)
                    val scenariosRoom: Room = roomConditionRepository.getOrCreateRoom(
                        houseId = houseManager.requireActiveHouse().id,
                        context = context,
                        name = scenariosRoomName,
                        defaultPosition = 2
                    )
                    // onEach sets each camera's position to favoritePosition in place and returns
                    // the same list, which is then sorted by the updated positions.
                    ret[
                        scenariosRoom.createUIRoom(context = context, roomName = scenariosRoomName)
                    ] = selectedCamerasList.onEach { it.position = it.favoritePosition }
                        .sortedWith(compareBy({ it.position }, { it.name }, { it.naturalId }))
                }
            }

            // Both this filter and the groups filter below flatten every room's items. The isGroup
            // check decides whether a favorite goes to devices or to groups, and items that are
            // not IChoosableDevice are dropped from both.
            val selectedDevices = mapOfRooms.values.flatten()
                .filter { it is IChoosableDevice && it.isFavorite && !it.isGroup() }

            if (selectedDevices.isNotEmpty()) {
                val devicesRoomName = ValsavoApplication.context.getString(R.string.devices_tab)
                val devicesRoom: Room = roomConditionRepository.getOrCreateRoom(
                    houseId = houseManager.requireActiveHouse().id,
                    context = context,
                    name = devicesRoomName,
                    defaultPosition = 3
                )

                ret[
                    devicesRoom.createUIRoom(context = context, roomName = devicesRoomName)
                ] = selectedDevices.sortedWith(compareBy({ it.position }, { it.name }, { it.naturalId }))
            }

            val selectedGroups = mapOfRooms.values.flatten()
                .filter { it is IChoosableDevice && it.isFavorite && it.isGroup() }

            if (selectedGroups.isNotEmpty()) {
                val groupsRoomName = ValsavoApplication.context.getString(R.string.group)
                val groupsRoom: Room = roomConditionRepository.getOrCreateRoom(
                    houseId = houseManager.requireActiveHouse().id,
                    context = context,
                    name = groupsRoomName,
                    defaultPosition = 4
                )

                ret[
                    groupsRoom.createUIRoom(context = context, roomName = groupsRoomName)
                ] = selectedGroups.sortedWith(compareBy({ it.position }, { it.name }, { it.naturalId }))
            }

            // Categories with no selected items get no entry, so the map is empty when nothing is
            // a favorite. Entry order comes from comparator.
            ret.toSortedMap(comparator)
        }.distinctUntilChanged(areEquivalent)
            .conflate()
            .onEach {
                // Runs for each map that passes distinctUntilChanged and conflate, before the
                // collector receives it. The map is handed over with both sync use cases.
                updateDefaultPositionsForItems(
                    devicesMap = it,
                    syncRoomsPositionsUseCase = syncRoomsPositionUseCase,
                    syncEntitiesUseCase = syncFavoritesPositionsUseCase
                )
            }
    }
}
