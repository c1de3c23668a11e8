package com.valsavo.client.repositories.house.sync

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.base.devices.Creater
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.entities_utils.updateInDb
import com.valsavo.client.database.dao.sub.IotDeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.iot.cameras.allPagedCameras
import com.valsavo.client.repositories.devices.iot.devices.allPagedDevices
import com.valsavo.client.repositories.devices.iot.intercom.allPagedRelays
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.repositories.di.interfaces.IWebSocketReconnect
import com.valsavo.client.repositories.di.interfaces.IWifiScenarioManager
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.scope.Dispatchers
import com.valsavo.client.utils.connection.NetworkStatusTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Brings the local houses in line with the cloud (v6): houses, their devices and groups, and the
 * scenarios of each house, then the IoT intercoms, cameras and devices of every house that has a
 * cloud id. One download runs at a time; stateOfSync tells the screens how far it got.
 */
class HousesDownloader : KoinComponent {

    sealed class StateOfSync {
        data object HousesNotSynchronized : StateOfSync()
        data object HousesSynchronizing : StateOfSync()
        data object HousesSynchronized : StateOfSync()
        data class HousesSyncError(val error: Throwable) : StateOfSync()
    }

    internal val networkStatusTracker: NetworkStatusTracker by inject()
    internal val wifiScenarioManager: IWifiScenarioManager by inject()
    internal val groupmentInteractor: GroupmentInteractor by inject()
    private val houseManager: HouseManager by inject()
    private val iotDeviceDao: IotDeviceDao by inject()
    private val webSocketReconnect: IWebSocketReconnect by inject()
    private val houseApiHelper: HouseApiHelper
        get() = HouseApiHelper.instance()

    private val syncMutex = Mutex()
    private val stateOfSyncFlow = MutableStateFlow<StateOfSync>(StateOfSync.HousesNotSynchronized)
    val stateOfSync: StateFlow<StateOfSync> = stateOfSyncFlow.asStateFlow()

    /**
     * Set while the user logs out: no download starts and a running one stops before it writes.
     */
    @Volatile
    var exit: Boolean = false

    /**
     * Cloud ids of the houses of the last successful download; null before the first one.
     */
    @Volatile
    private var houseGlobalIds: List<String>? = null

    fun getHouseGlobalId(): List<String>? = houseGlobalIds

    /**
     * Starts a download in the application scope once the network is up; demo houses are never
     * downloaded.
     */
    fun syncHouses(): Job = Dispatchers.applicationScope.launch {
        if (HouseManager.DEMO || exit) return@launch
        waitForConnectionAndDownload(this@HousesDownloader)
    }

    /**
     * Downloads now, in the caller's coroutine; failures reach the caller.
     */
    suspend fun forceSyncHouses() {
        downloadHouses()
    }

    /**
     * Downloads one house (by its cloud id) with its devices and groups.
     */
    suspend fun forceSyncHouse(houseId: String) {
        if (HouseManager.DEMO || exit) return
        val global = houseApiHelper.getHouse(houseId)
        val local = houseManager.getHouseByIdV5(global.houseIdV5)
        if (local == null) updateHouseFromServer(global) else updateHouseWithGroupments(global, local)
    }

    /**
     * IoT entities of the active house (or of the first house) first, so its screen fills before
     * the full download.
     */
    suspend fun syncFirstHouseV6() {
        if (HouseManager.DEMO || exit) return
        val house = houseManager.getActiveHouse() ?: houseManager.getHouses().firstOrNull() ?: return
        if (house.houseIdV5.isEmpty()) return
        coroutineScope { syncFirstHouseV6(this@HousesDownloader, house) }
    }

    suspend fun downloadHouses() {
        syncMutex.withLock {
            if (exit) return
            stateOfSyncFlow.value = StateOfSync.HousesSynchronizing
            val globals = withContext(Dispatchers.dispatcherIO) { houseApiHelper.getHousesList() }
            if (exit) return
            val locals = houseManager.getHouses()
            globals.forEach { global ->
                val local = locals.find { it.houseIdV5 == global.houseIdV5 }
                when {
                    global.deleted_at != null -> local?.let { deleteHouse(it) }
                    local == null -> updateHouseFromServer(global)
                    else -> updateHouseWithGroupments(global, local)
                }
            }
            // Houses that have a cloud id the cloud no longer lists were deleted or left there.
            val globalIds = globals.filter { it.deleted_at == null }.map { it.houseIdV5 }
            locals.filter { it.houseIdV5.isNotEmpty() && it.houseIdV5 !in globalIds }
                .forEach { deleteHouse(it) }
            houseGlobalIds = globalIds

            coroutineScope { syncAll(this) }

            if (houseManager.getActiveHouse() == null) {
                houseManager.getHouses().firstOrNull()?.let { houseManager.setActiveHouse(it) }
            }
            stateOfSyncFlow.value = StateOfSync.HousesSynchronized
        }
        webSocketReconnect.reconnect("House download")
    }

    fun onSyncError(error: Throwable) {
        Timber.e(error)
        stateOfSyncFlow.value = StateOfSync.HousesSyncError(error)
    }

    /**
     * Forgets what the last download knew about the user's houses.
     */
    fun logout() {
        houseGlobalIds = null
        stateOfSyncFlow.value = StateOfSync.HousesNotSynchronized
    }

    /**
     * Saves a house new to this device, with its groups and devices.
     */
    internal suspend fun saveHouse(house: House) {
        val houseId = houseManager.save(house) ?: return
        groupmentInteractor.saveGroupments(house.devicesGroups)
        saveDevices(house.devices, houseId, house.houseIdV5)
    }

    /**
     * Copies the cloud's state of a house onto the local row, keeping the local id, and stores its
     * devices.
     */
    internal suspend fun updateLocalHouse(local: House, house: House) {
        house.id = local.id
        houseManager.update(house)
        saveDevices(house.devices, local.id, local.houseIdV5)
    }

    private suspend fun saveDevices(devices: List<Device>, houseId: Int, houseIdV5: String) {
        devices.forEach { device ->
            device.houseId = houseId
            device.houseIdV5 = houseIdV5
            // A stored device keeps its local custom data (a controller's answers among them), as
            // a device update from the events socket keeps it.
            DeviceEntityRepository.getDeviceByNaturalId(houseId, device.naturalId, device.deviceMode)
                ?.let { device.customDataLocal = it.customDataLocal }
            device.updateInDb()
        }
    }

    private suspend fun deleteHouse(house: House) {
        houseManager.deleteHouseCompletely(house)
    }

    private suspend fun cloudHouses(house: House?): List<House> =
        (house?.let { listOf(it) } ?: houseManager.getHouses()).filter { it.houseIdV5.isNotEmpty() }

    suspend fun intercomsSync(forceDownload: Boolean = true) = syncIntercoms(null, forceDownload)

    suspend fun iotCamerasSync(forceDownload: Boolean = true) = syncIotCameras(null, forceDownload)

    suspend fun iotDevicesSync() = syncIotDevices(null)

    /**
     * Intercom relays of one house, or of every house when house is null. A house whose request
     * fails keeps its stored relays.
     */
    suspend fun syncIntercoms(house: House? = null, forceDownload: Boolean = true) {
        if (!IOTApi.isAuthorized()) return
        val relaysByHouse = hashMapOf<String, List<IOTIntercomEntity>>()
        cloudHouses(house).forEach { item ->
            runCatching {
                IOTApi.allPagedRelays(item.houseIdV5).map { relay ->
                    Creater.createIOTIntercomEntity(relay, item.id, item.houseIdV5)
                }
            }.onFailure(Timber::e).getOrNull()?.let { relays ->
                val stale = iotDeviceDao.getIOTRelaysByHouse(item.houseIdV5)
                    .filter { local -> relays.none { it.naturalId == local.naturalId } }
                iotDeviceDao.deleteByNaturalsAndType(stale.map { it.naturalId }, listOf(TYPE_RELAY), item.houseIdV5)
                relays.forEach { it.updateInDb() }
                relaysByHouse[item.houseIdV5] = relays
            }
        }
        PreviewRepository.createDownloadTasksRelay(relaysByHouse, forceDownload)
    }

    /**
     * IoT cameras of one house, or of every house when house is null.
     */
    suspend fun syncIotCameras(house: House? = null, forceDownload: Boolean = true) {
        if (!IOTApi.isAuthorized()) return
        val camerasByHouse = hashMapOf<String, List<IOTCameraEntity>>()
        cloudHouses(house).forEach { item ->
            runCatching {
                IOTApi.allPagedCameras(item.houseIdV5).map { camera ->
                    Creater.createIOTCameraEntity(camera, item.id, item.houseIdV5)
                }
            }.onFailure(Timber::e).getOrNull()?.let { cameras ->
                val stale = (withContext(Dispatchers.dispatcherIO) { iotDeviceDao.getIOTCamerasByHouse(item.houseIdV5) } ?: emptyList())
                    .filter { local -> cameras.none { it.naturalId == local.naturalId } }
                iotDeviceDao.deleteByNaturalsAndType(stale.map { it.naturalId }, listOf(TYPE_CAMERA), item.houseIdV5)
                cameras.forEach { it.updateInDb() }
                camerasByHouse[item.houseIdV5] = cameras
            }
        }
        PreviewRepository.createDownloadTasksIOT(camerasByHouse, forceDownload)
    }

    /**
     * IoT devices (meters, sensors) of one house, or of every house when house is null.
     */
    suspend fun syncIotDevices(house: House? = null) {
        if (!IOTApi.isAuthorized()) return
        cloudHouses(house).forEach { item ->
            val devices = runCatching {
                IOTApi.allPagedDevices(item.houseIdV5).map { device ->
                    Creater.createIOTDeviceEntity(device, item.id, item.houseIdV5)
                }
            }.onFailure(Timber::e).getOrNull() ?: return@forEach
            val stale = iotDeviceDao.getIOTDevicesByHouseId(item.houseIdV5)
                .filter { it.type != TYPE_RELAY && it.type != TYPE_CAMERA }
                .filter { local -> devices.none { it.naturalId == local.naturalId } }
            iotDeviceDao.deleteByNaturalsAndType(
                stale.map { it.naturalId },
                stale.mapNotNull { it.type }.distinct(),
                item.houseIdV5
            )
            devices.forEach { it.updateInDb() }
        }
    }

    private companion object {
        const val TYPE_RELAY = "iot_relay"
        const val TYPE_CAMERA = "iot_camera"
    }
}
