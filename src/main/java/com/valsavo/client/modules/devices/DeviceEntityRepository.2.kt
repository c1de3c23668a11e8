package com.valsavo.client.modules.devices

import androidx.room.withTransaction
import com.valsavo.client.Di
import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamRepository
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import com.valsavo.client.modules.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.ControllerEntity
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity2ch
import com.valsavo.client.modules.iot.devices.IotDeviceEntity
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel
import com.valsavo.client.repositories.WiFiEntityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

object DeviceEntityRepository {

    /**
     * Resolved on first use of getFenrofenCamRepository, not when the object is initialised.
     */
    private val fenrofenCamRepository: Lazy<FenrofenCamRepository> = Di.inject()

    private val getFenrofenCamRepository
        get() = fenrofenCamRepository.value

    fun allCameras(houseId: Int, includeHidden: Boolean = false): Flow<List<BaseDeviceEntity>> {
        // combine emits nothing until all three flows have emitted at least once. After that it
        // re-emits on any change, in the order INewCam, Yoosee, Fenrofen.
        return combine(
            INewCamRepository.observeCameras(houseId, includeHidden),
            YooseeRepository.observeCameras(houseId, includeHidden),
            getFenrofenCamRepository.observeCameras(houseId, includeHidden)
        ) { iNewCams, yooseeCams, fenrofenCams -> iNewCams + yooseeCams + fenrofenCams }
    }

    suspend fun save(entity: BaseDeviceEntity): Any {
        return withContext(Dispatchers.IO) {
            // Unlisted types, including Yoosee cameras, are only logged. The return value is
            // whatever the chosen branch yields.
            when (entity) {
                is WifiDevicesEntity -> WiFiEntityRepository.save(entity)
                is RfDeviceEntity -> RfEntityRepository.saveEntity(entity)
                is INewCamEntity -> INewCamRepository.markSynced(entity)
                is FenrofenCamEntity -> getFenrofenCamRepository.save(entity)
                is ControllerEntity -> Database.roomDatabase.tsuDao.upsert(entity)
                is TeploluxDevice -> TeploluxRepository.insertDevice(entity)
                else -> Timber.a("Ignore")
            }
        }
    }

    suspend fun delete(entity: BaseDeviceEntity): Any {
        return withContext(Dispatchers.IO) {
            when (entity) {
                is WifiDevicesEntity -> WiFiEntityRepository.delete(entity)
                is RfDeviceEntity -> RfEntityRepository.deleteDevice(entity)
                is INewCamEntity -> INewCamRepository.deleteCamera(entity)
                is FenrofenCamEntity -> getFenrofenCamRepository.delete(entity)
                is TeploluxDevice -> TeploluxRepository.deleteDevices(entity)
                is YooseeCamEntity -> YooseeRepository.deleteCamera(entity)
                is ControllerEntity -> Database.roomDatabase.tsuDao.delete(entity)
                else -> Timber.a("Ignore")
            }
        }
    }

    suspend fun getAllRooms(houseId: Int): List<String> {
        return withContext(Dispatchers.IO) {
            val wiFiRooms = WiFiEntityRepository.getAllRooms(houseId = houseId)
            val rfRooms = RfEntityRepository.getAllRooms(houseId = houseId)
            val inewcamRooms = INewCamRepository.getAllRooms(houseId = houseId)
            val yooseeCams = YooseeRepository.getAllRooms(houseId = houseId)
            val fenrofenCamRooms = getFenrofenCamRepository.getAllRooms(houseId)
            val teploluxRooms = TeploluxRepository.getAllRooms(houseId = houseId)
            val controllerRooms = ControllerRepository.getAllRooms(houseId)

            val allRooms = wiFiRooms + rfRooms + inewcamRooms + yooseeCams + teploluxRooms + controllerRooms + fenrofenCamRooms
            // Empty names and the placeholder are dropped. distinct keeps the first occurrence, so
            // ["Kitchen", "", "Kitchen"] + ["default_room_name", "Hall"] gives ["Kitchen",
            // "Hall"].
            allRooms.filter { it.isNotEmpty() && it != "default_room_name" }.distinct()
        }
    }

    suspend fun getDevice(houseId: Int, uuid: String): BaseDeviceEntity? {
        // Lookups run in one Room transaction so all tables are read consistently. The first
        // repository that knows the uuid wins, so if a uuid appears in two tables, the earlier one
        // in this chain is returned.
        return Database.roomDatabase.withTransaction {
            var entity: BaseDeviceEntity? = WiFiEntityRepository.findByUuid(houseId = houseId, uuid = uuid)
            if (entity == null) entity = RfEntityRepository.findByUuid(houseId = houseId, uuid = uuid)
            if (entity == null) entity = INewCamRepository.findCamera(houseId = houseId, uuid = uuid)
            if (entity == null) entity = YooseeRepository.findCamera(houseId = houseId, uuid = uuid)
            if (entity == null) entity = getFenrofenCamRepository.find(houseId, uuid)
            // Teplolux devices come back with their parent rooms attached, unlike the plain
            // lookups above.
            if (entity == null) entity = TeploluxRepository.getDeviceWithParentRooms(houseId = houseId, uuid = uuid)
            if (entity == null) entity = ControllerRepository.find(houseId, uuid)
            entity
        }
    }

    suspend fun getDevices(houseId: Int, includeHidden: Boolean = false): List<BaseDeviceEntity> {
        // Queries run concurrently on the caller's dispatcher. If any one fails, the others are
        // cancelled and the exception propagates.
        return coroutineScope {
            val wiFiEntities = async { WiFiEntityRepository.getAllEntities(houseId, includeHidden) }
            val rfEntities = async { RfEntityRepository.getAllEntities(houseId, includeHidden) }
            val inewCamEntities = async { INewCamRepository.getAllCameras(houseId, includeHidden) }
            val yooseeEntities = async { YooseeRepository.getCameras(houseId, includeHidden) }
            val fenrofenEntities = async { getFenrofenCamRepository.getAll(houseId, includeHidden) }
            val teploluxEntities = async { TeploluxRepository.getAllEntities(houseId, includeHidden) }
            val controllers = async { ControllerRepository.getAll(houseId) }

            // The result order is fixed by this chain, not by completion order. Fenrofen comes before
            // Yoosee here, unlike in getAllRooms.
            val result = wiFiEntities.await()
                .plus(rfEntities.await())
                .plus(inewCamEntities.await())
                .plus(fenrofenEntities.await())
                .plus(yooseeEntities.await())
                .plus(teploluxEntities.await())
                .plus(controllers.await())

            result
        }
    }

    /**
     * A missing device makes this a silent no-op.
     */
    suspend fun setFavorite(houseId: Int, uuid: String, favorite: Boolean, channel: String?) {
        val entity = getDevice(houseId = houseId, uuid = uuid) ?: return
        entity.favorite = favorite
        if (entity is WifiDevicesEntity2ch && channel != null) {
            // Channel "1" sets the first flag and any other non-null value sets the second. A null
            // channel updates only the shared favorite field, even on two-channel devices.
            if (channel == "1") {
                entity.setFavorite0(favorite)
            } else {
                entity.setFavorite1(favorite)
            }
        }
        save(entity)
    }

    suspend fun markSynced(entity: BaseDeviceEntity) {
        // The entity is changed in place before persisting, so the caller's instance sees sync = 3
        // even for types the when below skips. Those types are never saved.
        entity.sync = 3
        // Stored in seconds, e.g. 1_700_000_000_123 ms becomes 1_700_000_000.
        entity.syncTime = System.currentTimeMillis() / 1000
        when (entity) {
            is WifiDevicesEntity -> WiFiEntityRepository.save(entity)
            is RfDeviceEntity -> RfEntityRepository.saveEntity(entity)
            is INewCamEntity -> INewCamRepository.save(entity)
            is FenrofenCamEntity -> getFenrofenCamRepository.save(entity)
            is ControllerEntity -> ControllerRepository.save(entity, true)
            is YooseeCamEntity -> YooseeRepository.save(entity)
            is TeploluxDevice -> TeploluxRepository.insertDevice(entity)
        }
    }

    suspend fun markForDeletion(entity: BaseDeviceEntity) {
        // Rows are flagged with sync = 2 and saved rather than removed. Types not listed below
        // keep the flag only in memory.
        entity.sync = 2
        when (entity) {
            is WifiDevicesEntity -> WiFiEntityRepository.save(entity)
            is RfDeviceEntity -> RfEntityRepository.saveEntity(entity)
            is INewCamEntity -> INewCamRepository.save(entity)
            is FenrofenCamEntity -> getFenrofenCamRepository.save(entity)
            is ControllerEntity -> ControllerRepository.save(entity, false)
            is YooseeCamEntity -> YooseeRepository.save(entity)
            is TeploluxDevice -> TeploluxRepository.insertDevice(entity)
        }
    }

    suspend fun renameRoomToDefault(houseId: Int, roomName: String) {
        // Devices whose room is the "default_room_name" placeholder are moved into roomName, not
        // the other way round.
        renameRoom(houseId, "default_room_name", roomName)
    }

    suspend fun renameRoom(houseId: Int, roomName: String, updatedName: String) {
        // Repositories are updated one after another with no shared transaction. A failure partway
        // leaves the earlier ones renamed. RF has two separate tables to rename.
        withContext(Dispatchers.IO) {
            WiFiEntityRepository.renameRoom(houseId, roomName = roomName, updatedName = updatedName)
            RfEntityRepository.renameGarageDoorRoom(houseId, roomName = roomName, updatedName = updatedName)
            RfEntityRepository.renameRfRoom(houseId, roomName = roomName, updatedName = updatedName)
            INewCamRepository.renameRoom(houseId, roomName = roomName, updatedName = updatedName)
            YooseeRepository.renameRoom(houseId, roomName = roomName, updatedName = updatedName)
            TeploluxRepository.renameRoom(houseId = houseId, roomName = roomName, updatedName = updatedName)
            ControllerRepository.renameRoom(houseId, roomName = roomName, updatedName = updatedName)
            getFenrofenCamRepository.renameRoom(houseId = houseId, roomName = roomName, updatedName = updatedName)
        }
    }

    suspend fun getIoTDevice(uuid: String): IotDeviceEntity? {
        return Database.roomDatabase.withTransaction {
            // IoT devices are checked before Wi-Fi IoT sensors, and the first match is returned.
            var entity: IotDeviceEntity? = IotRepository.findDevice(uuid = uuid)
            if (entity == null) entity = WifiIotSensorRepository.find(uuid = uuid)
            entity
        }
    }

    suspend fun getIoTIntercomDevice(houseId: Int, uuid: String): IntercomRelayModel? {
        return Database.roomDatabase.withTransaction {
            IntercomRepository.fetchIntercomByUuid(houseId = houseId, uuid = uuid)
        }
    }

    suspend fun hasCameras(houseId: Int, includeHidden: Boolean = false): Boolean {
        return coroutineScope {
            // Wi-Fi camera entities count here, though allCameras does not include them.
            val wiFiEntities = async { WiFiEntityRepository.getAllCameraEntities(houseId, includeHidden) }
            val newCamEntities = async { INewCamRepository.getAllCameras(houseId, includeHidden) }
            val yooseeCams = async { YooseeRepository.getCameras(houseId, includeHidden) }
            val fenrofenCams = async { getFenrofenCamRepository.getAll(houseId, includeHidden) }

            // The || stops awaiting at the first true. coroutineScope still waits for every
            // started query before returning.
            wiFiEntities.await().isNotEmpty() || newCamEntities.await().isNotEmpty() ||
                yooseeCams.await().isNotEmpty() || fenrofenCams.await().isNotEmpty()
        }
    }

    /**
     * Only Wi-Fi, RF and controllers are counted. Cameras and Teplolux devices do not make this
     * true.
     */
    suspend fun hasDevices(houseId: Int, includeHidden: Boolean = false): Boolean {
        return coroutineScope {
            val wifi = async { WiFiEntityRepository.hasDevices(houseId, includeHidden) }
            val rf = async { RfEntityRepository.hasDevices(houseId, includeHidden) }
            val controller = async { ControllerRepository.hasControllers(houseId) }

            wifi.await() || rf.await() || controller.await()
        }
    }

    suspend fun hasIntercomDevices(houseId: String): Boolean {
        return coroutineScope {
            val wifi1ch = async { WiFiEntityRepository.hasWifiIntercomDevices(houseId) }
            val wifi4ch = async { WiFiEntityRepository.hasWifiIntercomDevices4ch(houseId) }
            val wifi2ch = async { WiFiEntityRepository.hasWifiIntercomDevices2ch(houseId) }
            val rf = async { RfEntityRepository.hasIntercomDevices(houseId = houseId) }

            wifi1ch.await() || wifi2ch.await() || wifi4ch.await() || rf.await()
        }
    }

    suspend fun hasIoTDevices(houseId: String): Boolean {
        return coroutineScope {
            val iot = async { IotRepository.hasIotDevices(houseId = houseId) }
            val wifi = async { WifiIotSensorRepository.hasDevices(houseId = houseId) }
            iot.await() || wifi.await()
        }
    }
}
