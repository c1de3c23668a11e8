/*
 * Routes device storage work for a house to the repository that owns each device type, so callers
 * can handle a BaseDeviceEntity without knowing where it is stored. Writes (save, delete,
 * markSynced, markForDeletion) choose a repository with a when on the entity's runtime type. Reads
 * either query every repository and merge the results (allCameras, getAllRooms, getDevices) or try
 * the repositories in a fixed order until one matches (getDevice). The only state is the lazily
 * built Fenrofen repository, which every method shares.
 */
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
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.ControllerEntity
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity2ch
import com.valsavo.client.modules.iot.devices.IotDeviceEntity
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel
import com.valsavo.client.repositories.WiFiEntityRepository
import com.valsavo.client.repositories.delete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

object DeviceEntityRepository {

    /**
     * Resolved on first use of getFenrofenCamRepository, not when the object is initialised.
     */
    internal val fenrofenCamRepository: Lazy<FenrofenCamRepository> = lazy { FenrofenCamRepository() }

    /**
     * Kotlin's lazy uses synchronized mode by default, so concurrent first reads still build a
     * single FenrofenCamRepository, and every later read returns that same instance.
     */
    internal val getFenrofenCamRepository
        get() = fenrofenCamRepository.value

    /**
     * Each source applies includeHidden itself. Calling this method builds the Fenrofen repository
     * if nothing has built it yet.
     */
    fun allCameras(houseId: Int, includeHidden: Boolean = false): Flow<List<BaseDeviceEntity>> {
        // combine emits nothing until all three flows have emitted at least once. After that it
        // re-emits on any change, in the order INewCam, Yoosee, Fenrofen.
        return combine(
            INewCamRepository.observeCameras(houseId, includeHidden),
            YooseeRepository.observeCameras(houseId, includeHidden),
            getFenrofenCamRepository.observeCameras(houseId, includeHidden)
        ) { iNewCams, yooseeCams, fenrofenCams -> iNewCams + yooseeCams + fenrofenCams }
    }

    /**
     * Runs on Dispatchers.IO and returns whatever the matching repository call returns, so the
     * type of the Any? result depends on the branch taken. The first matching is-check wins. A
     * type with no branch is only logged, nothing is stored, and the result is Unit.
     */
    suspend fun save(entity: BaseDeviceEntity): Any? {
        return withContext(Dispatchers.IO) {
            when (entity) {
                is WifiDevicesEntity -> WiFiEntityRepository.save(entity)
                is RfDeviceEntity -> RfEntityRepository.insert(entity)
                is INewCamEntity -> INewCamRepository.saveCamera(entity)
                is FenrofenCamEntity -> getFenrofenCamRepository.save(entity)
                is ControllerEntity -> ControllerRepository.upsertController(entity, true)
                is TeploluxDevice -> TeploluxRepository.insertDevice(entity)
                else -> Timber.d("Ignore")
            }
        }
    }

    /**
     * The dispatch is like save's, but it also has a YooseeCamEntity branch. Controllers are
     * removed through the TSU DAO as a one-element list. An unmatched type is only logged.
     */
    suspend fun delete(entity: BaseDeviceEntity): Any? {
        return withContext(Dispatchers.IO) {
            when (entity) {
                is WifiDevicesEntity -> WiFiEntityRepository.delete(entity)
                is RfDeviceEntity -> RfEntityRepository.deleteDevice(entity)
                is INewCamEntity -> INewCamRepository.deleteCamera(entity)
                is FenrofenCamEntity -> getFenrofenCamRepository.delete(entity)
                is TeploluxDevice -> TeploluxRepository.deleteDevice(entity)
                is YooseeCamEntity -> YooseeRepository.deleteCamera(entity)
                is ControllerEntity -> Database.roomDatabase.getTsuDao().delete(listOf(entity))
                else -> Timber.d("Ignore")
            }
        }
    }

    /**
     * The seven lookups run one after another on the IO dispatcher, not in parallel.
     */
    suspend fun getAllRooms(houseId: Int): List<String> {
        return withContext(Dispatchers.IO) {
            val wiFiRooms = WiFiEntityRepository.getAllRooms(houseId = houseId)
            val rfRooms = RfEntityRepository.getHouseRooms(houseId)
            val inewcamRooms = INewCamRepository.getHouseRooms(houseId)
            val yooseeCams = YooseeRepository.getHouseRooms(houseId).filterNotNull()
            val fenrofenCamRooms = getFenrofenCamRepository.getAllRooms(houseId)
            val teploluxRooms = TeploluxRepository.getHouseRooms(houseId)
            val controllerRooms = ControllerRepository.getControllersForHouse(houseId).map { it.room }

            val allRooms = wiFiRooms + rfRooms + inewcamRooms + yooseeCams + teploluxRooms + controllerRooms + fenrofenCamRooms
            // Empty names and the default placeholder are dropped, then distinct keeps the first
            // occurrence of each name. For example, [Hall, "", Hall, default_room_name, Kitchen]
            // becomes [Hall, Kitchen].
            allRooms.filter { it.isNotEmpty() && it != "default_room_name" }.distinct()
        }
    }

    /**
     * All lookups run in one Room transaction. The repositories are tried in a fixed order and the
     * first non-null result wins, so a uuid found by both WiFi and RF returns the WiFi entity. The
     * result is null only if all seven lookups return null.
     */
    suspend fun getDevice(houseId: Int, uuid: String): BaseDeviceEntity? {
        return Database.roomDatabase.withTransaction {
            var entity: BaseDeviceEntity? = WiFiEntityRepository.findByUuid(houseId = houseId, uuid = uuid)
            if (entity == null) entity = RfEntityRepository.findDeviceInHouse(uuid, houseId)
            if (entity == null) entity = INewCamRepository.findCamera(uuid, houseId)
            if (entity == null) entity = YooseeRepository.findCamera(uuid, houseId)
            if (entity == null) entity = getFenrofenCamRepository.find(houseId, uuid)
            if (entity == null) entity = TeploluxRepository.findDevice(uuid, houseId)
            if (entity == null) entity = ControllerRepository.getController(uuid, houseId)
            entity
        }
    }

    /**
     * All seven queries start at once inside coroutineScope. If one throws, the scope cancels the
     * others and the exception reaches the caller. Flow sources supply their current list through
     * first(). No dispatcher switch is made.
     */
    suspend fun getDevices(houseId: Int, includeHidden: Boolean = false): List<BaseDeviceEntity> {
        return coroutineScope {
            val wiFiEntities = async { WiFiEntityRepository.getAllEntities(houseId, includeHidden) }
            // RF hidden filtering happens here in memory: a device is kept when includeHidden is
            // true or the device is not hidden.
            val rfEntities = async { RfEntityRepository.getDevices(houseId).filter { includeHidden || !it.hidden } }
            val inewCamEntities = async { INewCamRepository.observeCameras(houseId, includeHidden).first() }
            val yooseeEntities = async { YooseeRepository.observeCameras(houseId, includeHidden).first() }
            val fenrofenEntities = async { getFenrofenCamRepository.getAll(houseId, includeHidden) }
            val teploluxEntities = async { TeploluxRepository.getDevicesFlow(houseId, includeHidden).first() }
            val controllers = async { ControllerRepository.getControllersForHouse(houseId) }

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

    suspend fun setFavorite(houseId: Int, uuid: String, favorite: Boolean, channel: String?) {
        // An unknown uuid ends the call quietly, and nothing is written.
        val entity = getDevice(houseId = houseId, uuid = uuid) ?: return
        entity.favorite = favorite
        // Channel "1" sets favorite0. Any other non-null value, such as "2", sets favorite1. A
        // null channel changes only the overall flag.
        if (entity is WifiDevicesEntity2ch && channel != null) {
            if (channel == "1") {
                entity.favorite0 = favorite
            } else {
                entity.favorite1 = favorite
            }
        }
        // The entity is persisted through save, so it follows save's type dispatch.
        save(entity)
    }

    suspend fun markSynced(entity: BaseDeviceEntity) {
        // The passed object is changed in place, so the caller's instance also carries the new
        // values. The time is stored in whole seconds: 12_345_678 ms becomes 12_345. Unlike save,
        // this runs on the caller's dispatcher, and an unmatched type is changed in memory but not
        // stored.
        entity.sync = 3
        entity.syncTime = System.currentTimeMillis() / 1000
        when (entity) {
            is WifiDevicesEntity -> WiFiEntityRepository.save(entity)
            is RfDeviceEntity -> RfEntityRepository.insert(entity)
            is INewCamEntity -> INewCamRepository.saveCamera(entity)
            is FenrofenCamEntity -> getFenrofenCamRepository.save(entity)
            is ControllerEntity -> ControllerRepository.upsertController(entity, true)
            is YooseeCamEntity -> YooseeRepository.saveCamera(entity)
            is TeploluxDevice -> TeploluxRepository.insertDevice(entity)
        }
    }

    suspend fun markForDeletion(entity: BaseDeviceEntity) {
        // This makes the same in-place change and uses the same dispatch as markSynced, but it
        // leaves syncTime untouched and passes false to the controller upsert.
        entity.sync = 2
        when (entity) {
            is WifiDevicesEntity -> WiFiEntityRepository.save(entity)
            is RfDeviceEntity -> RfEntityRepository.insert(entity)
            is INewCamEntity -> INewCamRepository.saveCamera(entity)
            is FenrofenCamEntity -> getFenrofenCamRepository.save(entity)
            is ControllerEntity -> ControllerRepository.upsertController(entity, false)
            is YooseeCamEntity -> YooseeRepository.saveCamera(entity)
            is TeploluxDevice -> TeploluxRepository.insertDevice(entity)
        }
    }

    suspend fun renameRoomToDefault(houseId: Int, roomName: String) {
        // The arguments reach renameRoom as (old, new), so devices in the default placeholder room
        // are moved to roomName.
        renameRoom(houseId, "default_room_name", roomName)
    }

    suspend fun renameRoom(houseId: Int, roomName: String, updatedName: String) {
        // Repositories are updated one after another with no shared transaction. A failure partway
        // leaves the earlier ones renamed.
        withContext(Dispatchers.IO) {
            WiFiEntityRepository.renameRoom(houseId, roomName = roomName, updatedName = updatedName)
            RfEntityRepository.renameRoom(houseId, roomName, updatedName)
            INewCamRepository.renameRoom(houseId, roomName, updatedName)
            YooseeRepository.renameRoom(houseId, updatedName, roomName)
            TeploluxRepository.renameRoom(houseId, roomName, updatedName)
            // Controllers are matched in memory by exact room name, and each one is written back
            // separately.
            ControllerRepository.getControllersForHouse(houseId).filter { it.room == roomName }.forEach { it.room = updatedName; ControllerRepository.modifyController(it) }
            getFenrofenCamRepository.renameRoom(houseId = houseId, roomName = roomName, updatedName = updatedName)
        }
    }

    suspend fun getIoTDevice(uuid: String): IotDeviceEntity? {
        return Database.roomDatabase.withTransaction {
            Database.roomDatabase.getMetersDao().getDeviceById(uuid)
        }
    }

    suspend fun getIoTIntercomDevice(houseId: Int, uuid: String): IntercomRelayModel? {
        return Database.roomDatabase.withTransaction {
            Database.roomDatabase.getIntercomsRelayDao().getRelayByIdAndHouseId(houseId, uuid)
        }
    }

    /**
     * The four queries start together. The || chain short-circuits, so once WiFi reports a camera
     * the remaining results are not read. Even so, coroutineScope waits for every started query to
     * finish, and a failure in any of them is thrown.
     */
    suspend fun hasCameras(houseId: Int, includeHidden: Boolean = false): Boolean {
        return coroutineScope {
            val wiFiEntities = async { WiFiEntityRepository.getAllCameraEntities(houseId, includeHidden) }
            val newCamEntities = async { INewCamRepository.observeCameras(houseId, includeHidden).first() }
            val yooseeCams = async { YooseeRepository.observeCameras(houseId, includeHidden).first() }
            val fenrofenCams = async { getFenrofenCamRepository.getAll(houseId, includeHidden) }

            wiFiEntities.await().isNotEmpty() || newCamEntities.await().isNotEmpty() ||
                yooseeCams.await().isNotEmpty() || fenrofenCams.await().isNotEmpty()
        }
    }

    /**
     * Only WiFi devices, RF devices and controllers are counted. RF hidden filtering is done in
     * memory, as in getDevices.
     */
    suspend fun hasDevices(houseId: Int, includeHidden: Boolean = false): Boolean {
        return coroutineScope {
            val wifi = async { WiFiEntityRepository.hasDevices(houseId, includeHidden) }
            val rf = async { RfEntityRepository.getDevices(houseId).any { includeHidden || !it.hidden } }
            val controller = async { ControllerRepository.getControllersForHouse(houseId).isNotEmpty() }

            wifi.await() || rf.await() || controller.await()
        }
    }

    /**
     * Loads the whole relay list for the house only to test whether it is empty.
     */
    suspend fun hasIntercomDevices(houseId: String): Boolean {
        return Database.roomDatabase.getIntercomsRelayDao().getRelaysByHouseId(houseId).isNotEmpty()
    }

    suspend fun hasIoTDevices(houseId: String): Boolean {
        return Database.roomDatabase.getMetersDao().getDevicesForHouse(houseId).isNotEmpty()
    }
}
