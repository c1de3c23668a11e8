/*
 * Builds a per-room, UI-ready view of a house's devices as a Flow. subscribeDevicesForHouse merges
 * device entities with groupments and places the visible groups into rooms first. It then folds
 * each grouped device into its group, or adds ungrouped ones through addDevice and
 * createOrInsertInRoom. updateGroupDiff copies flags from the shared groupDiffs map onto each
 * group, and an optional favorites filter runs after that. The result is re-emitted whenever the
 * house's alarmed state changes, then mapped to UI items on the IO dispatcher.
 */
package com.valsavo.client.modules.house

import com.valsavo.client.Di
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.devices.group.GroupmentDevice
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getDisabled
import com.valsavo.client.base.devices.helper.getFavorite
import com.valsavo.client.base.devices.helper.getGroupId
import com.valsavo.client.base.devices.helper.getHidden
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.devices.AllDeviceEntityRepository
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.RealDevicesToUIListItemsMapping
import com.valsavo.client.utils.coroutines.getDispatcherIO
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.sample
import org.koin.core.component.inject
import timber.log.Timber

object AllHouseDeviceSubscription {

    private val houseManager by Di.inject<HouseManager>()
    private val uiMapping by Di.inject<RealDevicesToUIListItemsMapping>()

    /**
     * Shared by every subscription and wrapped as a synchronized map; a group with no entry reads
     * as false in updateGroupDiff.
     */
    private val groupDiffs = Collections.synchronizedMap(hashMapOf<String, Boolean>())

    fun addDevice(
        entity: IBaseDevice,
        showHiddenDevices: Boolean,
        realDevices: ConcurrentHashMap<String, List<IBaseDevice>>?
    ) {
        // && binds tighter than ||, so a hidden entity is dropped only when hidden devices are not
        // shown, while a disabled one is always dropped.
        if (showHiddenDevices.not() && entity.getHidden() || entity.getDisabled() == true) return
        val roomName = entity.getRoomName()
        // Throws if realDevices is null.
        createOrInsertInRoom(realDevices!!, roomName, entity)
    }

    fun createOrInsertInRoom(
        devices: ConcurrentHashMap<String, List<IBaseDevice>>,
        room: String,
        device: IBaseDevice
    ) {
        if (!devices.containsKey(room)) devices[room] = mutableListOf()
        // Replaces the room's list with a new list that has the device appended rather than
        // mutating the old one, e.g. room "Kitchen" holding [a] becomes [a, b].
        devices[room] = devices[room]!! + device
    }

    fun subscribeDevicesForHouse(
        house: House,
        mode: DeviceViewMode = DeviceViewMode.NORMAL,
    ): Flow<Map<String, List<UIListItem>>?> {
        // sample keeps at most one value per 250 ms, so bursts of repository updates collapse into
        // their latest list, and distinctUntilChanged then skips a list equal to the previous one.
        val devicesFlow = combine(
            AllDeviceEntityRepository.allDeviceForDeviceScreenFlow(house.id),
            GroupmentRepository.allGroupments(house.houseIdV5),
            transform = { devices: List<IBaseDevice>, groupments: List<Groupment> ->
                devices + groupments.map { GroupmentDevice(it) }
            }
        )
            .sample(250L)
            .distinctUntilChanged()

        val combiningFlow = devicesFlow.map { cachedDevices ->
            val devicesByRoom: ConcurrentHashMap<String, List<IBaseDevice>> = ConcurrentHashMap()
            val groups: MutableList<GroupmentDevice> = mutableListOf()
            groups += cachedDevices.filterIsInstance<GroupmentDevice>()
            val nonGroupDevices = cachedDevices.filter { it !is GroupmentDevice }
            for (cachedDevice in groups) {
                // Infix or binds tighter than ||, so a group is kept when the house shows hidden
                // devices or the group is not hidden, or, in favorites mode, when it is a
                // favorite.
                if (house.showHidden or (cachedDevice.hidden == true).not() || (mode == DeviceViewMode.ONLY_FAVORITES && cachedDevice.favorite)) {
                    createOrInsertInRoom(devicesByRoom, cachedDevice.roomName, cachedDevice)
                }
            }

            // Snapshot of the groups placed above; devices added to devicesByRoom later do not
            // appear in it.
            val realDevices = devicesByRoom.values.flatten().toMutableList()

            for (real in nonGroupDevices) {
                // A device whose groupId matches no placed group is skipped by the continue below,
                // so members of a hidden group are not shown on their own.
                val mutableList = realDevices.filterIsInstance<GroupmentDevice>().firstOrNull { it.groupId == real.getGroupId() }
                if (real.getGroupId() != null) {
                    mutableList ?: continue
                    mutableList.putDevice(real.getDevice()!!)
                } else {
                    val showHide = house.showHidden || mode == DeviceViewMode.ONLY_FAVORITES
                    if (real.getDeviceType().isPowerStrip()) {
                        // A power strip is added only if no device already in the map shares its
                        // natural id, so duplicates keep only the first one seen.
                        if (devicesByRoom.values.flatten().none { it.getNaturalId() == real.getNaturalId() }) {
                            addDevice(real, showHide, devicesByRoom)
                        }
                    } else if (real !is IOTCameraEntity && real !is IOTIntercomEntity) {
                        addDevice(real, showHide, devicesByRoom)
                    }
                }
            }

            updateGroupDiff(devicesByRoom)

            // Runs after grouping, so group members are filled in before the group itself is
            // tested as a favorite.
            if (mode == DeviceViewMode.ONLY_FAVORITES) {
                devicesByRoom.entries.forEach { entry ->
                    val filteredList = entry.value.filter { it.getFavorite() }
                    devicesByRoom[entry.key] = filteredList
                }
            }

            devicesByRoom.entries.forEach { entry ->
                if (entry.value.isNotEmpty()) {
                    devicesByRoom[entry.key] = entry.value
                }
            }

            devicesByRoom
        }.combine(
            houseManager.houseFlow(house.id).filterNotNull().distinctUntilChangedBy { it.alarmed }
        ) { t1: ConcurrentHashMap<String, List<IBaseDevice>>, t2: House ->
            house.alarmed = t2.alarmed
            t1
        }

        return combiningFlow
            .map { devices ->
                runCatching { uiMapping.invoke(house, devices.toMap(), mode == DeviceViewMode.ONLY_FAVORITES) }
                    .onFailure { Timber.w(it) }
                    .getOrNull()
            }.distinctUntilChanged().flowOn(getDispatcherIO())
    }

    fun updateGroupDiff(devices: ConcurrentHashMap<String, List<IBaseDevice>>?) {
        devices?.values?.forEach { list -> list.forEach { device: IBaseDevice ->
            if (device !is GroupmentDevice) return@forEach
            device.setDiff(groupDiffs[device.groupId] ?: false)
        } }
    }
}
