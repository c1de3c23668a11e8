/*
 * Downloads the user's houses from the server and merges them into the local database, then
 * refreshes IoT intercom relays, IoT devices, cameras and controller projects. syncHouses is the
 * entry point: under a mutex it refreshes the user profile, emits STATE_IN_UPDATE, and parses the
 * server house list into HouseSyncEntity items. updateHousesByServer then compares each server
 * house with the local one by oldId, using syncTime and the deletion mark to choose between
 * deleting locally, pushing to the server, or overwriting locally; syncDevices applies the same
 * rules to each device. The IoT steps read the merged house list, so they must run after the
 * merge, and STATE_FINISH_UPDATE is emitted in a finally block even when a step throws.
 */
package com.valsavo.client.modules.house.house

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.Di
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.base.room.entities.GroupmentEntity
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInteractor
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.ControllerEntity
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.LocalSettingsIOS
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasDao
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasModel
import com.valsavo.client.modules.iot.cameras.fetchAllCameras
import com.valsavo.client.modules.iot.cameras.repositories.IOTCamerasPreviewRepository
import com.valsavo.client.modules.iot.devices.DevicesDao
import com.valsavo.client.modules.iot.devices.IotDeviceEntity
import com.valsavo.client.modules.iot.devices.fetchAllIotDevices
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelaysDao
import com.valsavo.client.modules.iot.intercoms.fetchAllRelays
import com.valsavo.client.modules.iot.intercoms.repositories.IntercomsPreviewRepository
import com.valsavo.client.modules.notifications.NotificationsManager
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import com.valsavo.libnetjv.wrapers.AccountProjectInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class HousesDownloader {
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val devicesDao: DevicesDao by Di.inject()
    internal val gson: Gson by Di.inject()
    internal val houseManager: HouseManager by Di.inject()
    private val iotCamerasDao: IOTCamerasDao by Di.inject()
    private val intercomRelaysDao: IntercomRelaysDao by Di.inject()
    private val wifiDeviceManager: WifiDeviceManager by Di.inject()
    private val groupmentInteractor = GroupmentInteractor()
    private val houseApiHelper = HouseApiHelper.getInstance()
    /**
     * Serializes syncHouses, so two full syncs never interleave; a second caller suspends until
     * the first has finished and then runs its own full sync.
     */
    private val syncMutex = Mutex()
    /**
     * When true, syncHouses returns at once inside the lock without emitting any state.
     */
    var isUpdating = false
    /**
     * Starts at STATE_NOT_UPDATE and then goes IN_UPDATE followed by FINISH_UPDATE for each sync
     * that passes the isUpdating check; nothing here sets it back to NOT_UPDATE.
     */
    val syncState = MutableStateFlow(STATE_NOT_UPDATE)

    suspend fun syncHouses(includeDeleted: Boolean) {
        syncMutex.withLock {
            if (isUpdating) return
            if (!HouseManager.syncDisabled) {
                // A profile failure is only printed, so an unreachable user endpoint does not stop
                // the house sync. The avatar download uses the URL that was stored just above.
                runCatching {
                    RetrofitService.user.getUserInfo().also {
                        UserSettingsHolder.setUserId(it.userId)
                        UserSettingsHolder.setUserName(it.firstName.orEmpty())
                        UserSettingsHolder.setUserAvatar(it.avatarUrl.orEmpty())
                        UserSettingsHolder.downloadAvatar(UserSettingsHolder.getUserAvatar())
                    }
                }.onFailure(Throwable::printStackTrace)
            }
            syncState.emit(STATE_IN_UPDATE)
            try {
                // The merge must come first, because syncDoors, syncIotDevices and syncIOTCameras
                // take their house ids from houseManager, and checkActiveHouse has to run after
                // deletions that may have removed the active house.
                val serverEntities = serverSyncEntities(includeDeleted)
                updateHousesByServer(serverEntities, includeDeleted)
                syncDoors()
                syncIotDevices()
                syncIOTCameras()
                syncProjects()
                checkActiveHouse()
                wifiDeviceManager.refreshDevices()
                WebSocketCloudClient.getInstance().connect("House download")
                // Reached only if every step above completes; an exception skips this and
                // propagates after the finally block emits FINISH.
                UserSettingsHolder.setLastHousesSyncTime(System.currentTimeMillis())
            } finally {
                syncState.emit(STATE_FINISH_UPDATE)
            }
        }
    }

    /**
     * Runs on the IO dispatcher. Each element of the response array is read three times: as a
     * House through gson, and as the device and groupment lists. The elvis fallback gives an empty
     * list, and updateHousesByServer then treats every local house as missing on the server.
     */
    private suspend fun serverSyncEntities(includeDeleted: Boolean): List<HouseSyncEntity> =
        withContext(Dispatchers.IO) {
            JsonParser()
                .parse(houseApiHelper.getHouseList(includeDeleted).string())?.asJsonArray?.map { json ->
                    HouseSyncEntity(
                        house = gson.fromJson(json, House::class.java),
                        devices = getServerHouseDevices(json),
                        groupments = getServerHouseGroupments(json)
                    )
                }?.toList() ?: emptyList()
        }

    /**
     * Called once per house element from serverSyncEntities; the parsing is done by
     * serverHouseDevices, which receives this downloader.
     */
    private suspend fun getServerHouseDevices(json: JsonElement): List<BaseDeviceEntity> =
        withContext(Dispatchers.IO) {
            serverHouseDevices(json, this@HousesDownloader)
        }

    suspend fun getServerHouseGroupments(json: JsonElement): List<GroupmentEntity> =
        withContext(Dispatchers.IO) {
            serverHouseGroupments(json, this@HousesDownloader)
        }

    /**
     * Reconciles one existing house's devices with the server copy, matching by deviceID within
     * the local house id. For example, local syncTime 200 and server 100 with neither deleted
     * pushes the local device through modifyHouseDevice; server 300 against local 200 saves the
     * server copy but keeps the local RF readings.
     */
    private suspend fun syncDevices(
        serverHouse: House,
        serverHouseEntity: HouseSyncEntity,
        includeDeleted: Boolean
    ) {
        // sync == 3: запись помечена на удаление
        serverHouseEntity.devices.forEach { serverDevice ->
            val device = DeviceEntityRepository.getDevice(serverHouse.id, serverDevice.deviceID)
            // A device known only to the server is stored with the local house id, unless the
            // server marks it deleted.
            if (device == null) {
                if (serverDevice.sync != 3) {
                    serverDevice.houseId = serverHouse.id
                    DeviceEntityRepository.save(serverDevice)
                }
            } else {
                // Fills an empty local idInHouse from the server regardless of which copy is
                // newer.
                if (device.idInHouse.isEmpty()) {
                    device.idInHouse = serverDevice.idInHouse
                    DeviceEntityRepository.save(device)
                }
                if (device is WifiDevicesEntity && serverDevice is WifiDevicesEntity) {
                    val groupId = serverDevice.groupId
                    val deviceGroupId = device.groupId
                    if (groupId != null && deviceGroupId != null && groupId == deviceGroupId) {
                        device.groupId = groupId
                        DeviceEntityRepository.save(device)
                    }
                }
                when {
                    // The local copy is newer, so the local state wins and is sent to the server
                    // or resolved through HouseUploader.
                    device.syncTime > serverDevice.syncTime -> {
                        if (device.sync == 3) {
                            //Если сервер говорит удалено и локально удалено, то удаляем из базы
                            if (serverDevice.sync == 3) {
                                DeviceEntityRepository.delete(device)
                            } else {
                                //Если сервер говорит не удалено, но локально удалено
                                // то шлем запрос на сервер в удалении
                                HouseUploader.deleteDevice(serverHouse, device)
                            }
                        } else {
                            if (serverDevice.sync != 3) {
                                HouseUploader.modifyHouseDevice(true, serverHouse, device)
                            } else {
                                // The server deleted a device that is newer locally; the device is
                                // not removed here and is handed to HouseUploader.isDeviceUploaded
                                // instead.
                                HouseUploader.isDeviceUploaded(serverHouse, device)
                            }
                        }
                    }
                    // Only reached when the local syncTime is not greater than the server's, so a
                    // server deletion wins.
                    serverDevice.sync == 3 -> {
                        //Если запись пришла с сервера, но в ней помечено на удаление
                        // то удаляем запись из локальной бд
                        DeviceEntityRepository.delete(device)
                    }
                    // The first branch already covers a newer local copy, so this acts as the
                    // remaining case.
                    device.syncTime <= serverDevice.syncTime -> {
                        //Если время обновления записи пришедшей с сервера не меньше чем записи в локальной бд
                        // то сохраняем запись устройства пришедшую с сервера
                        serverDevice.houseId = serverHouse.id
                        // The server's localSettings are stored under the house oldId and the
                        // server device id before the device itself is saved.
                        LocalSettingsIOS.getForOrCreate(
                            serverHouseEntity.house.oldId,
                            serverDevice.id
                        ).setValue(serverDevice.localSettings).save()
                        // The live readings (battery, climate, switches, valve) are taken from the
                        // local record, so only the remaining fields come from the server.
                        if (serverDevice is RfDeviceEntity) {
                            val rfDevice = device as RfDeviceEntity
                            serverDevice.apply {
                                attention = rfDevice.attention
                                temperature = rfDevice.temperature
                                humidity = rfDevice.humidity
                                primaryBattery = rfDevice.primaryBattery
                                secondaryBattery = rfDevice.secondaryBattery
                                switch0 = rfDevice.switch0
                                switch1 = rfDevice.switch1
                                switch2 = rfDevice.switch2
                                switch3 = rfDevice.switch3
                                ballValveState = rfDevice.ballValveState
                            }
                        }
                        DeviceEntityRepository.save(serverDevice)
                    }
                }
            }
        }
        // Second pass over local devices that the server did not return: those marked deleted are
        // removed, and the rest go to isDeviceUploaded.
        DeviceEntityRepository.getDevices(serverHouse.id).forEach { dbDevice ->
            if (!serverHouseEntity.devices.any { it.deviceID == dbDevice.deviceID }) {
                if (dbDevice.sync == 3) {
                    DeviceEntityRepository.delete(dbDevice)
                } else {
                    HouseUploader.isDeviceUploaded(serverHouse, dbDevice)
                }
            }
        }
    }

    /**
     * Collects intercom relays for every house with a non-empty idV5. A house whose fetch throws
     * is logged and skipped. The return inside the inline runCatching exits syncDoors itself, so
     * without IoT authorization nothing is inserted, including relays already gathered for earlier
     * houses.
     */
    private suspend fun syncDoors() {
        val houseIds = houseManager.getHouseList().mapNotNull { it.idV5.takeIf { idV5 -> !idV5.isNullOrEmpty() } }
        val relayModels = ArrayList<List<IntercomRelayModel>>()
        for (houseId in houseIds) {
            runCatching {
                if (!IOTApi.isAuthorized()) {
                    Timber.w("Has no active iot authorization")
                    return
                }
                IOTApi.fetchAllRelays(houseId)
                    .also { relays ->
                        IntercomsPreviewRepository.preloadPreviews(relays)
                    }.map { relay ->
                        IntercomRelayModel(relay, houseId)
                    }
            }.onFailure(Timber::e).getOrNull()?.let { relayModels.add(it) }
        }
        // All relays are inserted in one call after the loop.
        intercomRelaysDao.insert(relayModels.flatten())
    }

    /**
     * Same house selection as syncDoors. Here the authorization check sits outside runCatching and
     * also returns from the whole method, skipping replaceAllCameras. Previews are preloaded only
     * for houses whose fetch succeeded.
     */
    private suspend fun syncIOTCameras() {
        val houseIds = houseManager.getHouseList().mapNotNull { it.idV5.takeIf { idV5 -> !idV5.isNullOrEmpty() } }
        val camerasByHouse = ArrayList<Pair<String, List<IOTCamerasModel>>>()
        for (houseId in houseIds) {
            if (!IOTApi.isAuthorized()) {
                Timber.w("Has no active iot authorization")
                return
            }
            runCatching {
                IOTApi.fetchAllCameras(houseId)
            }.onFailure(Timber::e).getOrNull()
                ?.let { cameras ->
                    IOTCamerasPreviewRepository.preloadPreviews(cameras)
                    cameras.map { camera ->
                        IOTCamerasModel(camera, houseId)
                    }
                }
                ?.let { models -> houseId to models }
                ?.let { camerasByHouse.add(it) }
        }
        // Gets one (houseId, cameras) pair per house that was fetched successfully; houses whose
        // fetch failed have no pair.
        iotCamerasDao.replaceAllCameras(*camerasByHouse.toTypedArray())
    }

    /**
     * Same pattern as syncIOTCameras. Devices with a null type are dropped before they are
     * converted to entities.
     */
    private suspend fun syncIotDevices() {
        val houseIds = houseManager.getHouseList().mapNotNull { it.idV5.takeIf { idV5 -> !idV5.isNullOrEmpty() } }
        val devicesByHouse = ArrayList<Pair<String, List<IotDeviceEntity>>>()
        for (houseId in houseIds) {
            if (!IOTApi.isAuthorized()) {
                Timber.w("Has no active iot authorization")
                return
            }
            runCatching {
                IOTApi.fetchAllIotDevices(houseId)
            }.onFailure(Timber::e).getOrNull()
                ?.filter {
                    it.type != null
                }?.map {
                    IotDeviceEntity(it, houseId)
                }
                ?.let { entities -> houseId to entities }
                ?.let { devicesByHouse.add(it) }
        }
        devicesDao.replaceAllDevices(*devicesByHouse.toTypedArray())
    }

    /**
     * Builds one project per stored controller, with the id from HouseManager.getProjectId.
     * distinctBy keeps the first controller's name when two controllers map to the same project
     * id. Listeners are notified after the list is set.
     */
    private suspend fun syncProjects() {
        controlCenterManager.setProjects(ControllerRepository.getAllControllers().map { controller ->
            AccountProjectInfo().apply {
                id = HouseManager.getProjectId(controller.controllerId)
                name = controller.name
            }
        }.distinctBy { it.id })
        controlCenterManager.notifyProjectsChanged()
    }

    private suspend fun updateHousesByServer(
        serverEntities: List<HouseSyncEntity>,
        includeDeleted: Boolean
    ) {
        withContext(Dispatchers.IO) {
            // sync == 3: запись помечена на удаление
            houseManager.getHouseList().forEach { house ->
                if (house.oldId == 1L) {
                    deleteHouse(house)
                }
            }
            // Working copy: each matched house is removed from it, so what is left after the loop
            // is the set of local houses the server did not return.
            val houses = houseManager.getHouseList().toMutableList()
            serverEntities.forEach { serverHouseEntity ->
                serverHouseEntity.house.let { serverHouse ->
                    val house = houses.find { it.oldId == serverHouse.oldId }
                    if (house == null) {
                        if (serverHouse.sync != 3) {
                            addServerHouse(serverHouseEntity)
                            WifiScenarioManager.updateScenarios(serverHouse)
                        }
                    } else {
                        houses.remove(house)
                        var deleted = false
                        // These fields are copied from the server without checking syncTime, and
                        // each change is saved at once, so one house may be saved several times.
                        if (serverHouse.role != house.role) {
                            house.role = serverHouse.role
                            houseManager.updateHouse(house)
                        }
                        if (serverHouse.idV5 != house.idV5) {
                            house.idV5 = serverHouse.idV5
                            houseManager.updateHouse(house)
                        }
                        if (serverHouse.iotId != house.iotId) {
                            house.iotId = serverHouse.iotId
                            houseManager.updateHouse(house)
                        }
                        // The name is taken from the server only when the local copy is not newer.
                        if (serverHouse.name != house.name && house.syncTime <= serverHouse.syncTime) {
                            house.name = serverHouse.name
                            houseManager.updateHouse(house)
                        }
                        if (serverHouse.userId != house.userId) {
                            house.userId = serverHouse.userId
                            houseManager.updateHouse(house)
                        }
                        if (serverHouse.iotLocked != house.iotLocked) {
                            house.iotLocked = serverHouse.iotLocked
                            houseManager.updateHouse(house)
                        }
                        when {
                            // The local copy is newer. If both sides are deleted, the house is
                            // removed locally; if only the local side is deleted, the deletion is
                            // sent to the server. If only the server side is deleted, the local
                            // house is uploaded again; if neither is, a differing name is sent to
                            // the server.
                            house.syncTime > serverHouse.syncTime -> {
                                if (house.sync == 3) {
                                    if (serverHouse.sync == 3) {
                                        deleteHouse(house)
                                        deleted = true
                                    } else {
                                        HouseUploader.deleteRemoteHouse(house)
                                    }
                                } else {
                                    if (serverHouse.sync == 3) {
                                        HouseUploader.uploadHouses(house)
                                    } else {
                                        if (house.name != serverHouse.name) {
                                            HouseUploader.renameRemoteHouse(house)
                                        }
                                    }
                                }
                            }
                            // The server deletion wins because the local copy is not newer.
                            serverHouse.sync == 3 -> {
                                deleteHouse(house)
                                deleted = true
                            }
                            // For example, local syncTime 100 and server 150 set sync to 2,
                            // syncTime to 150, and take isAlarmed and name from the server.
                            house.syncTime < serverHouse.syncTime -> {
                                house.apply {
                                    sync = 2
                                    syncTime = serverHouse.syncTime
                                    isAlarmed = serverHouse.isAlarmed
                                    name = serverHouse.name
                                }
                                houseManager.updateHouse(house)
                            }
                            // Reached only with equal syncTimes and a differing alarm flag.
                            house.isAlarmed != serverHouse.isAlarmed -> {
                                with(house) {
                                    sync = 2
                                    isAlarmed = serverHouse.isAlarmed
                                    name = serverHouse.name
                                    houseManager.updateHouse(this)
                                }
                            }
                        }
                        // Devices and groupments are synced only for a kept house that is not
                        // locally marked deleted; scenarios are refreshed for any kept house.
                        if (!deleted) {
                            if (house.sync != 3) {
                                syncDevices(house, serverHouseEntity, includeDeleted)
                                groupmentInteractor.syncGroupments(
                                    house.idV5,
                                    ArrayList(serverHouseEntity.groupments)
                                )
                            }
                            WifiScenarioManager.updateScenarios(house)
                        }
                    }
                }
            }
            // Leftover houses with sync 1 are uploaded and keep their scenarios; every other
            // leftover is deleted locally. With an empty server list, this deletes every local
            // house whose sync is not 1.
            houses.forEach { house ->
                //Удаляем и обновляем на сервере
                if (house.sync == 1) {
                    HouseUploader.uploadHouses(house)
                    WifiScenarioManager.updateScenarios(house)
                } else {
                    deleteHouse(house)
                }
            }
        }
    }

    /**
     * Stores a house that exists only on the server. saveHouse returns the local id, which is
     * assigned to each device before it is saved. A controller is registered only if the house
     * reports one, a ControllerEntity is present among the devices, and that controller is not
     * marked deleted.
     */
    private suspend fun addServerHouse(serverHouseEntity: HouseSyncEntity) {
        val serverHouse = serverHouseEntity.house
        val houseId = houseManager.saveHouse(serverHouseEntity.house)
        serverHouseEntity.devices.forEach { serverDevice ->
            serverDevice.houseId = houseId
            DeviceEntityRepository.save(serverDevice)
        }
        groupmentInteractor.saveGroupments(ArrayList(serverHouseEntity.groupments))
        val controller =
            serverHouseEntity.devices.find { it is ControllerEntity } as? ControllerEntity
        if (serverHouse.hasController().not() || controller == null || controller.sync == 3) {
            return
        }
        controller.houseId = houseId
        ControllerRepository.upsertController(controller, true)
    }

    /**
     * When no house is active, the first house from the first emission of the houses flow is
     * activated; nothing happens if that list is empty.
     */
    private suspend fun checkActiveHouse() {
        if (houseManager.getActiveHouse() == null) {
            houseManager.getHousesFlow()
                .first()
                .firstOrNull()
                ?.let { houseManager.activateHouse(it) }
        }
    }

    /**
     * Clears the house's notifications before removing it. The controller client disconnect is
     * posted to the main looper, so it runs later on the main thread, possibly after
     * deleteHouseCompletely has returned.
     */
    private suspend fun deleteHouse(house: House) {
        NotificationsManager.getInstance().clearHouse(house.id)
        if (houseManager.isActive(house)) {
            Handler(Looper.getMainLooper()).post { controlCenterManager.client.disconnect() }
        }
        houseManager.deleteHouseCompletely(house.id)
    }

    companion object {
        /**
         * Values emitted on syncState, in the order a sync goes through them.
         */
        const val STATE_NOT_UPDATE = 0
        const val STATE_IN_UPDATE = 1
        const val STATE_FINISH_UPDATE = 2

        const val SERVER_DELAY = 300_000L
    }
}
