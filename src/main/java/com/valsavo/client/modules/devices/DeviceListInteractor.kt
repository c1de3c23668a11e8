/*
 * Builds room-keyed device lists for the active house's screens and applies favorite and
 * visibility changes on the IO dispatcher. getDevicesWithRooms and getDevicesForEditing share one
 * builder that fills a ConcurrentHashMap of room name to devices. Each first runs a groupment
 * filler (the house's groupments, or the devices of one group), then adds regular devices, then
 * calls AllHouseDeviceSubscription.updateGroupDiff, then drops empty rooms. Lookups such as
 * getDeviceByAnyId rebuild the whole map for the active house with hidden devices excluded.
 * getCCDevicesUpdates turns controller callbacks into a Flow of refresh signals.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.Di
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.apis.FavoriteApi
import com.valsavo.client.api.apis.GroupmentApi
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.group.GroupmentDevice
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.devices.AllDeviceEntityRepository
import com.valsavo.client.base.devices.helper.hidden
import com.valsavo.client.base.devices.helper.roomName
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import com.valsavo.client.modules.house.AllHouseDeviceSubscription
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import org.koin.core.component.inject
import timber.log.Timber

class DeviceListInteractor {
    /**
     * These Koin-injected dependencies are resolved lazily on first access, except
     * controlCenterManager, which the init block reads immediately.
     */
    internal val houseManager: HouseManager by Di.inject()
    internal val fenrofenCamRepository: FenrofenCamRepository by Di.inject()
    internal val deviceApi: DeviceApi by Di.inject()
    internal val groupmentApi: GroupmentApi by Di.inject()
    internal val favoriteApi: FavoriteApi by Di.inject()
    internal val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * Captured once at construction, so a connection manager replaced later inside
     * controlCenterManager is not seen by getCCDevicesUpdates.
     */
    internal lateinit var controllerConnectionManager: ControllerConnectionManager

    /**
     * Callback used by getCCDevicesUpdates so that the control center can signal that the device
     * list changed.
     */
    interface IDeviceListUpdatesListener {
        fun update()
    }

    init {
        controllerConnectionManager = controlCenterManager.controllerConnectionManager
    }

    /**
     * Get list of devices for edit
     *
     * @param showHidden - pass to show hidden devices
     */
    suspend fun getDevicesForEditing(
        house: House,
        groupId: String,
        showHidden: Boolean = house.showHidden
    ): ConcurrentHashMap<String, List<IBaseDevice>> =
        withContext(dispatcherIO) {
            // The groupment step adds only the members of groupId, not the house's groupment
            // entries, so the edit list shows one group's devices plus all regular devices.
            getDevicesWithRoomsBase(house, { fillGroupmentDevices(groupId, it, showHidden) }, showHidden)
        }

    /**
     * fillGroupments is a strategy: the display path passes the house groupments and the edit path
     * passes one group's members.
     */
    private suspend fun getDevicesWithRoomsBase(
        house: House,
        fillGroupments: suspend (deviceMap: ConcurrentHashMap<String, List<IBaseDevice>>) -> Unit,
        showHidden: Boolean
    ): ConcurrentHashMap<String, List<IBaseDevice>> {
        val deviceMap = ConcurrentHashMap<String, List<IBaseDevice>>()

        withContext(dispatcherIO) {
            // A failing groupment lookup is logged and swallowed, so regular devices still appear
            // even when groupments cannot be loaded.
            runCatching {
                fillGroupments(deviceMap)
            }
                .onFailure {
                    Timber.w(it)
                }
            fillDevices(house, deviceMap, showHidden)
            // Runs after both fill steps, so it sees groupments and devices together in the map.
            AllHouseDeviceSubscription.updateGroupDiff(deviceMap)
            // Rooms left with an empty list are removed here, after the diff step. For example, if
            // "Kitchen" maps to an empty list, it is dropped from the result. Removal through the
            // iterator is supported by ConcurrentHashMap.
            val iterator = deviceMap.entries.iterator()
            while (iterator.hasNext()) {
                val (key, value) = iterator.next()
                if (value.isEmpty()) {
                    iterator.remove()
                }
            }
        }

        return deviceMap
    }

    /**
     * Get list of devices to display
     *
     * @return map of room name to devices
     */
    suspend fun getDevicesWithRooms(
        house: House,
        showHidden: Boolean = house.showHidden
    ): ConcurrentHashMap<String, List<IBaseDevice>> =
        withContext(dispatcherIO) {
            getDevicesWithRoomsBase(house, { fillGroupments(house, it, showHidden) }, showHidden)
        }

    private suspend fun fillDevices(
        house: House,
        devices: ConcurrentHashMap<String, List<IBaseDevice>>,
        showHiddenDevices: Boolean
    ) {
        withContext(dispatcherIO) {
            // Only the first emission of the flow is taken, so the result is a snapshot and does
            // not track later changes. The filter treats hidden == null as visible.
            AllDeviceEntityRepository.allDeviceForDeviceScreenFlow(house.id).first()
                .filter { showHiddenDevices || it.hidden != true }
                .forEach { device ->
                    AllHouseDeviceSubscription.createOrInsertInRoom(devices, device.roomName, device)
                }
        }
    }

    internal suspend fun fillGroupmentDevices(
        groupId: String,
        devices: ConcurrentHashMap<String, List<IBaseDevice>>,
        showHiddenDevices: Boolean
    ) = withContext(dispatcherIO) {
        // Unlike fillGroupments, this adds the individual devices of the group to their own rooms.
        GroupmentRepository.getDevicesOfGroup(groupId)
            .filter { showHiddenDevices || it.hidden != true }
            .forEach { device ->
                AllHouseDeviceSubscription.createOrInsertInRoom(devices, device.roomName, device)
            }
    }

    /**
     * Put the house groupments into their rooms, skipping hidden ones unless requested
     */
    internal suspend fun fillGroupments(
        house: House,
        devices: ConcurrentHashMap<String, List<IBaseDevice>>,
        showHiddenDevices: Boolean
    ) {
        // Each groupment is wrapped in a GroupmentDevice before filtering, so its hidden flag and
        // room come from that wrapper.
        GroupmentRepository.houseGroupments(house.houseIdV5).forEach { groupment ->
            val device = GroupmentDevice(groupment)
            if (showHiddenDevices || device.hidden != true) {
                AllHouseDeviceSubscription.createOrInsertInRoom(devices, device.roomName, device)
            }
        }
    }

    /**
     * Excludes hidden devices. toSet removes entries that are equal by equals, for example the
     * same device appearing in two rooms.
     */
    private suspend fun getDevices(): Set<IBaseDevice> = withContext(dispatcherIO) {
        val house = houseManager.requireActiveHouse()
        getDevicesWithRooms(house, false).map { it.value }.flatten().toSet()
    }

    /**
     * Emits true on every controller connection status callback and on every device list update,
     * ignoring the availability and ip values. trySend drops a signal silently if it cannot be
     * delivered.
     */
    fun getCCDevicesUpdates(): Flow<Boolean> = callbackFlow {
        val connectionStatusListener = object : ControllerConnectionManager.IOnControllerConnectionStatus {
            override fun onControllerConnectionStatus(availability: ControllerAvailability?, ip: String?) {
                trySend(true)
            }
        }
        val updater = object : IDeviceListUpdatesListener {
            override fun update() {
                trySend(true)
            }
        }

        controlCenterManager.addUpdateDeviceListListener(updater)
        controllerConnectionManager.registerControllerConnectionListener(connectionStatusListener)
        // When the collector cancels, both listeners are unregistered, so repeated collection does
        // not leave them attached.
        awaitClose {
            controlCenterManager.removeUpdateDeviceListListener(updater)
            controllerConnectionManager.unregisterControllerConnectionListener(connectionStatusListener)
        }
    }

    /**
     * Get device by any device id (natural id or id)
     */
    suspend fun getDeviceByAnyId(anyDeviceId: String): Device? =
        getDevices()
            .firstOrNull { it.getNaturalId() == anyDeviceId || it.getId() == anyDeviceId }
            .getDevice()

    /**
     * Get groupment with its devices
     */
    suspend fun getGroupmentFullDevice(groupId: String): GroupmentDevice? {
        // Returns null when the group does not exist. Members whose getDevice() yields null are
        // skipped and not put into the groupment.
        val groupment = GroupmentRepository.getGroupment(groupId) ?: return null
        return GroupmentDevice(groupment).also {
            GroupmentRepository
                .getDevicesOfGroup(groupId)
                .mapNotNull { device -> device.getDevice() }
                .forEach { device -> it.putDevice(device) }
        }
    }

    /**
     * Set favorite for device
     */
    suspend fun setFavorite(
        house: House,
        naturalId: String,
        idV5: String?,
        deviceType: DeviceType,
        isFavorite: Boolean,
        deviceMode: String,
        // if device is groupment device
        isGroup: Boolean
    ) {
        withContext(dispatcherIO) {
            // Passes this interactor itself as an argument, alongside the raw identifiers and the
            // isGroup flag.
            setFavoriteInternal(deviceType, idV5, naturalId, isFavorite, house, deviceMode, this@DeviceListInteractor, isGroup)
        }
    }

    /**
     * Set visibility for device (possible to hide at devices list)
     */
    suspend fun setVisibility(
        house: House,
        naturalId: String,
        idV5: String?,
        deviceType: DeviceType,
        hidden: Boolean,
        deviceMode: String?,
        // if device is groupment device
        isGroup: Boolean
    ) {
        withContext(dispatcherIO) {
            // Delegates with the arguments in a different order (deviceMode, idV5, naturalId,
            // hidden, house, deviceType, isGroup) while on the IO dispatcher.
            setVisibility(deviceMode, idV5, naturalId, hidden, house, deviceType, isGroup)
        }
    }
}
