/*
 * Builds the sectioned item lists shown on the device editing screens, shaped by the
 * DeviceViewMode it is created with. For each non-null active house, getEntitiesFlow switches to
 * getEntitiesFlowInternal. In GROUP_EDIT that function keeps visible, groupable, ungrouped
 * switches per room; in every other mode it combines favourite scenarios, devices, intercoms and
 * cameras into fixed sections. In group edit modes, each device load stores the raw map in
 * devicesMap and recomputes devicesIdsForGroupment, and that emission re-runs the GROUP_EDIT
 * combine. The group id set through setEditingGroupmentId seeds the selected ids and, in group
 * edit modes, switches devicesWithRooms to the editing device set.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isGroupEditMode
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.devices.ui.models.IViewDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.devices.ui.toIntercom
import com.valsavo.client.base.devices.ui.toIntercomWithPreview
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxStateInteractor
import com.valsavo.client.modules.devices_screen.main_screens.NeededRoom
import com.valsavo.client.modules.entities_sorting.domain.isGroup
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.scenarios.domain.GetFavoriteEditScenariosListUseCase
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.RealDevicesToUIListItemsMapping
import com.valsavo.client.utils.coroutines.getDispatcherIO
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

/**
 * One instance serves one mode: context never changes, so every branch on it takes the same path
 * on each call.
 */
class DeviceEditListViewModel(
    internal val context: DeviceViewMode
) : ViewModel() {

    private val deviceListInteractor: DeviceListInteractor by Di.inject()
    internal val houseManager: HouseManager by Di.inject()
    private val realDevicesMapping: RealDevicesToUIListItemsMapping by Di.inject()
    private val teploluxInteractor: TeploluxStateInteractor by Di.inject()
    private val favoriteScenariosUseCase: GetFavoriteEditScenariosListUseCase by Di.inject()
    /**
     * Id of the group under edit. While it is null, the init collector leaves the selection
     * untouched and devicesWithRooms loads the plain device list.
     */
    private val editingGroupIdFlow = MutableStateFlow<String?>(null)
    private val groupmentInteractor = GroupmentInteractor()
    /**
     * Ids of the devices currently marked as grouped. Its first entry is the reference device
     * whose type decides which other devices stay selectable.
     */
    internal val selectedDevicesIdForGroupment = MutableStateFlow<List<String>>(listOf())


    /**
     * Conflated, so only the latest unread value is kept. updateViewState sends 0 for a non-empty
     * list and, outside GROUP_EDIT, 1 for an empty one.
     */
    val viewState = Channel<Int>(Channel.CONFLATED)

    /**
     * Both rooms are reset to null whenever the active house changes.
     */
    var firstRoom: UIRoom? = null
    var lastRoom: UIRoom? = null

    /**
     * Raw devices by room from the last load in a group edit mode; updateDevicesListForGroupment
     * reads it.
     */
    private var devicesMap = ConcurrentHashMap<String, List<IBaseDevice>>()
    /**
     * Ids that may be selected for grouping. It is a combine input in GROUP_EDIT, so each emission
     * rebuilds that list.
     */
    private var devicesIdsForGroupment = MutableStateFlow<List<String>>(listOf())
    fun warmingUp() {
    }

    var doNotUpdateFav = false

    init {
        // A non-null group id replaces the selection with that group's device ids, loaded on the
        // IO dispatcher.
        editingGroupIdFlow
            .onEach { groupId ->
                if (groupId != null) {
                    selectedDevicesIdForGroupment.value = groupmentInteractor
                        .getDevIdsInHouseChanneled(groupId)
                        .toMutableList()
                }
            }
            .flowOn(getDispatcherIO())
            .launchIn(viewModelScope)

        // Runs for the ViewModel's whole lifetime and reacts to each non-null active house.
        houseManager
            .activeHouseChanges()
            .filterNotNull()
            .onEach { house ->
                firstRoom = null
                lastRoom = null
                // Cloud devices are added only when the house has a controller.
                house.getController()?.let {
                    ControllerRepository.addCloudDevicesToController(house.id)
                }
                teploluxInteractor.updateAvailability(house)
            }
            .flowOn(getDispatcherIO())
            .launchIn(viewModelScope)
    }

    /**
     * flatMapLatest cancels the previous house's list flow when the active house changes. The
     * section map is flattened into one list in map insertion order, so the room and section names
     * are dropped.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getEntitiesFlow(): Flow<List<UIListItem>> {
        return houseManager
            .activeHouseChanges()
            .filterNotNull()
            .flatMapLatest { house ->
                getEntitiesFlowInternal(house)
                    .map { rooms -> rooms.values.flatten() }
            }
            .flowOn(getDispatcherIO())
    }

    /**
     * The map's insertion order becomes the item order in getEntitiesFlow, and a LinkedHashMap
     * keeps that order.
     */
    internal suspend fun getEntitiesFlowInternal(house: House): Flow<Map<NeededRoom, List<UIListItem>>> = when(context) {
        DeviceViewMode.GROUP_EDIT -> {
            // Re-runs when either input emits. The device flow emits once per house, so any later
            // re-run comes from devicesIdsForGroupment.
            combine(
                devicesIdsForGroupment,
                getDevicesFlow(house)
            ) { compatibleIds, devices ->
                val result = LinkedHashMap<NeededRoom, List<UIListItem>>()
                // Each room's items are filtered, then copied with isSelectable taken from the
                // compatible ids and isGrouped taken from a snapshot of the selection. Because the
                // selection is not a combine input, a selection change shows only after one of the
                // two combined flows emits again. Example: with selection [a] and compatible ids
                // [a, b], a is selectable and grouped, while b is only selectable.
                devices.forEach { (room, devices) ->
                    val collection =
                        devices
                            .filter { item ->
                                val isVisible =
                                    isVisible(item as IChoosableDevice, house)

                                // An item survives only if it is visible, of a groupable type, not
                                // itself a group, and has a null groupId.
                                if (!isVisible) return@filter false
                                val device = item as? UIDeviceSwitch
                                val isCompatible =
                                    DeviceType.isGroupable(device?.deviceType)
                                if (!isCompatible) return@filter false
                                if (device?.isGroup == true) return@filter false
                                device?.groupId == null
                            }
                            .map {
                                (it as? UIDeviceSwitch)?.copy(
                                    isSelectable = compatibleIds.contains(formattedId(it)),
                                    isGrouped = getSelectedDevicesIdForGroupment().value.contains(formattedId(it))
                                ) as UIListItem
                            }
                            .sortedWith(getComparatorDevice())
                    // Rooms left with no items get no entry.
                    if (collection.isNotEmpty()) {
                        result[NeededRoom(name = room)] = collection

                    }
                }
                result
            }
        }
        else -> {
            // The sections' defaultPosition values are scenarios 0, doors 1, cameras 2, devices 3
            // and groups 4. The map itself is filled in the order scenarios, doors, devices,
            // groups, cameras.
            val favScenariosFlow =
                favoriteScenariosUseCase.getScenariosFlowByHouseCloudId(
                    house.houseIdV5
                )

            combine(
                favScenariosFlow,
                getDevicesFlow(house),
                AllHouseEntitiesSubscription.subscribeAllIntercomsByHouse(house),
                AllHouseEntitiesSubscription.subscribeAllCamerasByHouse(house)
            ) { scenarios, rooms, doors, cameras ->
                val resultMap = LinkedHashMap<NeededRoom, List<UIListItem>>()

                // A null scenarios value yields no scenario section, and VISIBILITY_EDIT never
                // gets one.
                if (scenarios != null) {
                    val sorted = (scenarios.manualScenarios + scenarios.automaticScenarios)
                    if (sorted.isNotEmpty() && context != DeviceViewMode.VISIBILITY_EDIT) {
                        resultMap[
                            NeededRoom(
                                name = ValsavoApplication.getContext().getString(R.string.scenarios),
                                defaultPosition = 0
                            )
                        ] = sorted
                            .sortedWith(getComparatorDevice())
                    }
                }

                val filteredDoors = doors
                    .filter { item -> isVisible(item, house) }

                // Doors are listed in three runs, each sorted on its own. Cameras converted to
                // intercoms come first, then intercoms with a preview, then intercoms without one.
                if (filteredDoors.isNotEmpty()) {
                    resultMap[
                        NeededRoom(
                            name = ValsavoApplication.getContext().getString(R.string.doors),
                            defaultPosition = 1
                        )
                    ] = filteredDoors
                        .filterIsInstance<CameraUiDevice>()
                        .map { it.toIntercom() }
                        .sortedWith(getComparatorDevice()) +
                            filteredDoors
                                .filterIsInstance<IntercomUiDevice>()
                                .filter { it.preview != null }
                                .map { it.toIntercomWithPreview() }
                                .sortedWith(getComparatorDevice()) +
                            filteredDoors
                                .filterIsInstance<IntercomUiDevice>()
                                .filter { it.preview == null }
                                .sortedWith(getComparatorDevice())
                }

                // Room names are dropped here: devices and groups are each pooled into one section
                // across all rooms.
                val allDevices = rooms
                    .map { (_, devices) ->
                        devices
                            .filter { item -> isVisible(item as IChoosableDevice, house) }
                    }.flatten()

                // Keeps only items that are not groups; groups are collected separately below.
                val devicesInGroups = allDevices
                    .filter { item -> !item.isGroup() }
                if (devicesInGroups.isNotEmpty()) {
                    resultMap[
                        NeededRoom(
                            name = ValsavoApplication.getContext().getString(R.string.devices_tab),
                            defaultPosition = 3
                        )
                    ] = devicesInGroups
                        .sortedWith(getComparatorDevice())
                }

                val groups = rooms
                    .map { (_, devices) ->
                        devices
                            .filter { item -> isVisible(item as IChoosableDevice, house) }
                    }.flatten()
                    .filter { item -> item.isGroup() }
                if (groups.isNotEmpty()) {
                    resultMap[
                        NeededRoom(
                            name = ValsavoApplication.getContext().getString(R.string.group),
                            defaultPosition = 4
                        )
                    ] = groups
                        .sortedWith(getComparatorDevice())
                }

                // Cameras of type Cc are left out of this section.
                val filteredCameras = cameras
                    .filter { camera -> isVisible(camera, house) }
                    .filter { it.type !is CameraUIConverter.CameraType.Cc }
                if (filteredCameras.isNotEmpty()) {
                    resultMap[
                        NeededRoom(
                            name = ValsavoApplication.getContext().getString(R.string.cameras),
                            defaultPosition = 2
                        )
                    ] = filteredCameras
                        .sortedWith(getComparatorDevice())
                }

                // distinctUntilChanged suppresses a rebuilt map equal to the previous one.
                resultMap
            }.distinctUntilChanged()
        }
    }

    /**
     * With nothing selected, every loaded device's id is emitted. Otherwise the device whose id
     * matches the first selected id becomes the reference. Only devices whose type
     * compatibleTypesForGrouping accepts against the reference's type are kept.
     */
    suspend fun updateDevicesListForGroupment() {
        val listOfAllItems = devicesMap.values.flatten()

        if (selectedDevicesIdForGroupment.value.isEmpty()) {
            devicesIdsForGroupment.emit(
                listOfAllItems
                    .map {
                        (it.getId() ?: it.getNaturalId()).toString()
                    }
            )
            return
        }
        val result = mutableListOf<String>()
        // Ids are compared as strings here, as they are emitted below; getId falls back
        // to getNaturalId.
        val match = listOfAllItems.firstOrNull {
            val id = (it.getId() ?: it.getNaturalId()).toString()
            id == selectedDevicesIdForGroupment.value.first()
        }
        // Every loaded device, including those already selected, is checked against the one
        // reference type.
        listOfAllItems.forEach { device ->
            val fullChannelOne = device.getDeviceType()
            val fullChannelTwo = match.getDeviceType()

            if (DeviceType.compatibleTypesForGrouping(fullChannelOne, fullChannelTwo)) {
                result.add((device.getId() ?: device.getNaturalId()).toString())
            }
        }

        devicesIdsForGroupment.emit(
            result
        )
    }

    /**
     * A new comparator instance is built on every read.
     */
    internal val roomComparator: Comparator<UIRoom>
        get() = RoomNameThenByComparator(UIRoomPositionComparator())

    // Sort order of items inside a section
    private fun getComparatorDevice() = compareBy<UIListItem> { it.position }
        .thenBy { it.isGroup() }
        .thenBy { formattedId(it as? IViewDevice) }

    /**
     * In VISIBILITY_EDIT and FAVORITE_EDIT every item counts as visible. In other modes a hidden
     * item shows only when the house's showHidden is set.
     */
    private fun isVisible(item: IChoosableDevice, house: House) =
        context == DeviceViewMode.VISIBILITY_EDIT || context == DeviceViewMode.FAVORITE_EDIT || house.showHidden || !item.isHidden

    /**
     * Emits exactly one map per collection. Any failure is logged and replaced by an empty map, so
     * the combines downstream still produce a result.
     */
    private fun getDevicesFlow(house: House): Flow<Map<String, List<UIListItem>>> {
        return flow {
            emit(
                try {
                    // showHidden follows the same rule as isVisible, so hidden devices are loaded
                    // whenever they could be shown.
                    devicesWithRooms(
                        house = house,
                        showHidden = context == DeviceViewMode.VISIBILITY_EDIT || context == DeviceViewMode.FAVORITE_EDIT || house.showHidden
                    )
                } catch (e: Throwable) {
                    Timber.w(e)
                    mapOf()
                }
            )
        }
    }

    /**
     * The editing device set is used only when a group id is set and the mode is a group edit
     * mode; otherwise the ordinary list with rooms is loaded. Runs on the IO dispatcher.
     */
    private suspend fun devicesWithRooms(
        house: House,
        showHidden: Boolean
    ): Map<String, List<UIListItem>> = withContext(getDispatcherIO()) {
        (if (editingGroupIdFlow.value == null || !context.isGroupEditMode()) {
            deviceListInteractor.getDevicesWithRooms(house, showHidden)
        } else {
            deviceListInteractor.getDevicesForEditing(
                house,
                editingGroupIdFlow.value!!
            )
        }
            .also {
                // The raw map is stored before mapping so updateDevicesListForGroupment works on
                // these devices. Its emission feeds the GROUP_EDIT combine.
                if (context.isGroupEditMode()) {
                    devicesMap = it
                    updateDevicesListForGroupment()
                }
            })
            .let {
                // Converts the raw devices into UI items per room name.
                realDevicesMapping.invoke(house, it, false)
            }
    }

    /**
     * On tablets, intercoms are ignored when deciding emptiness. Any failure, including having no
     * active house, returns false, so the list counts as not empty.
     */
    suspend fun allDevicesIsEmpty(isTablet: Boolean): Boolean {
        return try {
            val house = houseManager.getActiveHouse()!!
            val hasDevices = DeviceEntityRepository.hasDevices(house.id, false)
            val hasIoTDevices = DeviceEntityRepository.hasIoTDevices(house.houseIdV5)
            if (isTablet) {
                !(hasDevices || hasIoTDevices)
            } else {
                !(hasIoTDevices || hasDevices || DeviceEntityRepository.hasIntercomDevices(house.houseIdV5))
            }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Launched on viewModelScope, so the change is cancelled if the ViewModel is cleared first.
     */
    fun changeGrouped(idV5: String, isGroupped: Boolean) =
        viewModelScope.launch {
            changeGroupedSelection(isGroupped, idV5)
        }

    /**
     * Switches are keyed by idV5 and other items by naturalId. A null device or a missing
     * naturalId gives an empty string.
     */
    fun formattedId(device: IViewDevice?): String =
        if (device is UIDeviceSwitch) {
            device.idV5
        } else {
            device?.naturalId ?: ""
        }

    fun getSelectedDevicesIdForGroupment():  MutableStateFlow<List<String>> = selectedDevicesIdForGroupment

    /**
     * The emission triggers the init collector. The new id also decides which device set the next
     * devicesWithRooms call loads.
     */
    fun setEditingGroupmentId(editingGroupId: String?) = viewModelScope.launch{
        editingGroupIdFlow.emit(editingGroupId)
    }

    fun getContext() = context

    /**
     * In GROUP_EDIT an empty list sends nothing, so the last state stays in place.
     */
    fun updateViewState(isNotEmptyListOfItems: Boolean) = viewModelScope.launch {
        if (getContext() == DeviceViewMode.GROUP_EDIT) isNotEmptyListOfItems.also { hasItems ->
            if (hasItems) viewState.send(0)
        } else isNotEmptyListOfItems.also { hasItems ->
            if (hasItems) viewState.send(0)
            else viewState.send(1)
        }
    }

    /**
     * The call is fully qualified because an unqualified name inside the class would resolve to
     * this member instead of the package-level function.
     */
    fun setCollapsedRoomCondition(uiRoom: UIRoom, isCollapsing: Boolean) =
        viewModelScope.launch {
            com.valsavo.client.modules.devices_screen.main_screens.edits_screen.setCollapsedRoomCondition(uiRoom, isCollapsing)
        }
}
