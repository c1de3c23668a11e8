/*
 * Base view model for the device main screen, shared by subclasses that supply the per-room item
 * map and the empty check. An init collector watches the active house; on each non-null house it
 * clears the room markers, registers cloud devices when the house has a controller, and refreshes
 * Teplolux availability. entitiesFlow merges the subclass map with stored room conditions into one
 * flat list of room headers, each followed by its items unless that room is collapsed. The click
 * handlers launch coroutines in viewModelScope and route power and property commands to the
 * interactors or the control center. viewState carries the two list states to the UI.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Room
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.interactor.DevicePowerInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxStateInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBLampInteractor
import com.valsavo.client.modules.entities_sorting.domain.createUIRoom
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.scenarios.domain.LaunchManualScenarioUseCase
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.repositories.user.RoomConditionRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

abstract class DeviceMainViewModelBase(val context: DeviceViewMode) : ViewModel() {

    /**
     * Dependencies use Koin's lazy inject, so each is resolved on first access, not at
     * construction.
     */
    protected val controlCenterManager: ControlCenterManager by Di.inject()
    protected val deviceListInteractor: DeviceListInteractor by Di.inject()
    protected val houseManager: HouseManager by Di.inject()
    internal val channel1WifiInteractor: Channel1WifiInteractor by Di.inject()
    internal val channel2WifiInteractor: Channel2WifiInteractor by Di.inject()
    private val rgbLampInteractor: RGBLampInteractor by Di.inject()
    private val teploluxStateInteractor: TeploluxStateInteractor by Di.inject()
    private val launchManualScenarioUseCase: LaunchManualScenarioUseCase by Di.inject()

    /**
     * CONFLATED keeps only the newest value, so send never suspends and a slow collector sees only
     * the latest state.
     */
    val viewState: Channel<Int> = Channel(Channel.CONFLATED)

    init {
        houseManager
            .activeHouseChanges()
            .filterNotNull()
            .onEach { house ->
                firstRoom = null
                lastRoom = null
                val controller = house.getController()
                // Cloud devices are added only for houses that have a controller.
                if (controller != null) {
                    ControllerRepository.addCloudDevicesToController(house.id)
                }
                // This runs for every non-null house, whether or not it has a controller.
                teploluxStateInteractor.updateAvailability(house)

            }
            .flowOn(dispatcherIO)
            .launchIn(viewModelScope)
    }

    /**
     * Public and mutable; inside this class they are only ever reset to null on a house change.
     */
    var firstRoom: UIRoom? = null
    var lastRoom: UIRoom? = null
    /**
     * A null map means the subclass has no data yet, and the combined flow then emits null as
     * well.
     */
    abstract suspend fun getEntitiesFlowInternal(house: House): Flow<Map<NeededRoom, List<UIListItem>>?>

    /**
     * Each read of this getter builds a new cold flow; transformLatest cancels the previous
     * house's inner flow when the active house changes.
     */
    val entitiesFlow
        get() = houseManager
            .activeHouseChanges()
            .filterNotNull()
            .transformLatest { house ->
                val internalFlow = getEntitiesFlowInternal(house)

                // combine emits only after both sources have emitted once, and then again whenever
                // either one emits.
                emitAll(
                    internalFlow.combine(
                        RoomConditionRepository.getAllRoomConditions(house.id, context.name)
                    ) { internalMap, roomConditions ->
                        if (internalMap == null) return@combine null


                        // Keys are rebuilt from the stored Room, so the collapsed state and name
                        // come from the room condition, not from NeededRoom; if two entries yield
                        // equal UIRoom keys, the later one wins.
                        val mapWithCollapsesApplied = internalMap.entries
                            .associate {
                                // A stored room is matched by trueName. If none matches, one is
                                // fetched or created under this house's id and the room's
                                // default position.
                                val roomCondition: Room = roomConditions.firstOrNull { rc ->
                                    rc.trueName == it.key.name
                                } ?: RoomConditionRepository.getOrCreateRoom(
                                    house.id,
                                    context.name,
                                    it.key.name,
                                    it.key.defaultPosition
                                )

                                val key = roomCondition.createUIRoom(
                                    roomCondition.contextUsage,
                                    roomCondition.trueName,
                                    roomCondition.isCollapsed
                                )

                                val value = it.value
                                key to value
                            }

                        // Rooms are ordered by position, then name. Example: A at position 1 and B
                        // at position 0 give B header, B items, A header, A items; if A is
                        // collapsed, only its header appears. Rooms that compare equal share one
                        // sorted-map key.
                        mapWithCollapsesApplied
                            .toSortedMap(roomComparator)
                            .entries
                            .fold(mutableListOf<UIListItem>()) { acc, entry ->
                                val roomListItem = entry.key
                                val items = entry.value

                                acc += listOf(roomListItem)
                                // A collapsed room still shows its header row, but its items are
                                // dropped.
                                acc += if (roomListItem.isCollapsed) emptyList() else items
                                acc
                            }
                    }
                        .onStart {
                            // A leading null lets collectors show a loading state; because this is
                            // inside transformLatest, it repeats for every new house.
                            emit(null)
                        }
                )

            }
            .flowOn(dispatcherIO)

    /**
     * A new comparator is built on each access; ties on position are broken by name.
     */
    internal val roomComparator: Comparator<UIRoom>
        get() = compareBy<UIRoom> { it.position }
            .thenBy { it.name }

    /**
     * Ties are broken by position, then name, then naturalId, and finally by a type-specific key.
     */
    val comparatorDevice: Comparator<UIListItem>
        get() = compareBy<UIListItem> { it.position }
            .thenBy { it.name }
            .thenBy { it.naturalId }
            .thenBy {
                // The listed UI types compare by idV5; any other item falls back to naturalId
                // again.
                when (it) {
                    is UIDeviceComplexControl -> it.idV5
                    is UIDeviceNonControllable -> it.idV5
                    is UIDeviceControlCenter -> it.idV5
                    is UIDeviceComplexSwitch -> it.idV5
                    is UIDeviceSwitch -> it.idV5
                    is UIDeviceMeter -> it.idV5
                    else -> {
                        it.naturalId
                    }
                }
            }

    abstract suspend fun allDevicesIsEmpty(): Boolean

    /**
     * Fire and forget; the returned Job is the only handle to the toggle.
     */
    fun onRGBDeviceClick(naturalId: String, isEnabled: Boolean) =
        viewModelScope.launch {
            rgbLampInteractor.togglePower(naturalId, isEnabled)
        }

    /**
     * Suspends the caller while the use case runs on dispatcherIO and hands back its Result
     * unchanged.
     */
    suspend fun launchManualScenario(scenario: UIManualScenarioView): Result<Unit> =
        withContext(dispatcherIO) {
            launchManualScenarioUseCase(scenario)
        }

    fun warmingUp() {
    }

    fun onTogglePower(
        naturalId: String,
        isEnabled: Boolean,
        channel: String?
    ) = viewModelScope.launch {
        // A null, empty or "0" channel selects the first relay channel; any other value, such as
        // "1", selects the second.
        val interactor: DevicePowerInteractor = if (channel.isNullOrEmpty() || channel == "0") {
            channel1WifiInteractor
        } else {
            channel2WifiInteractor
        }
        interactor.togglePower(naturalId, isEnabled)
    }

    fun setCollapsedRoomCondition(uiRoom: UIRoom, isCollapsing: Boolean) =
        viewModelScope.launch {
            // The room id is the text before the first underscore: "12_kitchen" gives 12, and "7"
            // gives 7. A non-numeric prefix returns without changing anything.
            val roomId =
                uiRoom.naturalId.split("_").firstOrNull()?.toIntOrNull() ?: return@launch
            RoomConditionRepository.setRoomCollapsedState(
                roomId,
                uiRoom.context,
                uiRoom.name,
                isCollapsing
            )
        }

    fun onGroupmentDeviceClick(
        groupId: String,
        isEnabled: Boolean,
        partDeviceOnline: (Boolean) -> (Unit)
    ) =
        viewModelScope.launch {
            // If no group matches the id, nothing happens; otherwise the callback is forwarded and
            // receives each part device's online flag.
            deviceListInteractor.getGroupmentFullDevice(groupId)
                ?.enableDevices(isEnabled) { partDeviceOnline(it) }
        }

    fun onZWaveDeviceClick(
        naturalId: String,
        deviceMode: String,
        isEnabled: Boolean
    ) =
        viewModelScope.launch {
            // The device is looked up in the current active house; if none is found, the click is
            // ignored.
            val device = DeviceEntityRepository.getDeviceByNaturalId(
                houseManager.requireActiveHouse().id,
                naturalId,
                deviceMode
            ) ?: return@launch

            val addressDeviceAttachedTo = device.ccIdDeviceAttachedTo
            val deviceLocalId = device.localCCId
            // The command is sent only when both ids are known; the attached-to address is checked
            // but not passed on.
            if (addressDeviceAttachedTo != null && deviceLocalId != null) {
                val controller: PropertyController = PropertyControllerBoolean(1, isEnabled)
                // MultiRelay devices get a different property id on the same boolean value.
                if (DeviceType.isTypeOf(device.deviceType, DeviceType.MultiRelay)) {
                    controller.id = 26
                }
                // The property is addressed by the device's local id and wrapped in a one-element
                // list.
                controlCenterManager.sendProperty(
                    deviceLocalId,
                    PropertyControllerList(arrayOf(controller))
                )
            }
        }

    fun updateDoorName(item: IntercomUiDevice, newName: String) =
        viewModelScope.launch {
            IntercomRelaysRepository.updateName(item.naturalId, newName)
        }

    fun updateViewState(isNotEmptyListOfItems: Boolean) =
        viewModelScope.launch {
            when {
                // true sends STATE_LIST and false sends STATE_NO_DEVICES; because the channel is
                // conflated, rapid calls leave only the last state.
                isNotEmptyListOfItems -> viewState.send(STATE_LIST)
                else -> viewState.send(STATE_NO_DEVICES)
            }
        }

    /**
     * These are the only values sent on viewState.
     */
    companion object {
        const val STATE_LIST = 0
        const val STATE_NO_DEVICES = 1
    }
}
