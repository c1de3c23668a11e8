/*
 * Reads and writes RF devices in the local database for a given house. Lookups fetch rows through
 * RfDeviceDao, convert each with toRf and keep it only if the safe cast to RfDeviceEntity
 * succeeds; rows that fail are dropped or turn into null. The DAOs and HouseManager come from Koin
 * lazily and are resolved on first access. Writes either go straight to DeviceDao with a timestamp
 * in seconds, or change an entity, set its sync flag and syncTime, and store it with updateInDb;
 * position changes then also hand the entity to HouseUploader.modifyDevice.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.helper.delete
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.r868.WaterMeterSensor
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.updateInDb
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.sub.RfDeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object RfEntityRepository : KoinComponent {

    /**
     * inject returns a Lazy; the getters below unwrap it, so each dependency is resolved only on
     * first use.
     */
    private val rfDeviceDaoLazy = inject<RfDeviceDao>()
    private val deviceDaoLazy = inject<DeviceDao>()
    private val houseManagerLazy = inject<HouseManager>()

    private val deviceDao get() = deviceDaoLazy.value
    private val houseManager get() = houseManagerLazy.value
    private val rfDeviceDao get() = rfDeviceDaoLazy.value

    /**
     * Takes the house id from requireActiveHouse instead of a parameter; the result is null when
     * no row matches or the row does not convert to RfDeviceEntity.
     */
    suspend fun getDeviceByNaturalId(
        naturalId: String,
        deviceMode: String
    ): RfDeviceEntity? = rfDeviceDao.getRf(
        naturalId,
        houseManager.requireActiveHouse().id,
        deviceMode
    )?.toRf() as? RfDeviceEntity

    suspend fun getDeviceByNaturalId(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): RfDeviceEntity? = rfDeviceDao.getRf(
        naturalId,
        houseId,
        deviceMode
    )?.toRf() as? RfDeviceEntity

    /**
     * mapNotNull skips null rows and failed casts instead of emitting null, so the flow stays
     * silent while the device is missing; distinctUntilChanged drops emissions equal to the
     * previous entity.
     */
    suspend fun getDeviceByNaturalIdFlow(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Flow<RfDeviceEntity> = rfDeviceDao.getRfFlow(naturalId, houseId, deviceMode)
        .mapNotNull { it?.toRf() as? RfDeviceEntity }.distinctUntilChanged()

    /**
     * Unlike the single lookups, failed casts stay in the list as null, so its size equals the
     * number of rows found.
     */
    suspend fun getDevicesByNaturalId(
        naturalId: String,
        houseId: Int
    ): List<RfDeviceEntity?> = rfDeviceDao.getRf(naturalId, houseId)
        .map { it.toRf() as? RfDeviceEntity }

    private suspend fun allHouseDevices(
        houseId: Int,
        includeDeleted: Boolean
    ): List<RfDeviceEntity> = withContext(Dispatchers.dispatcherIO) {
        // includeDeleted picks allRf; otherwise allActualRf is queried.
        val dbList = if (!includeDeleted) {
            rfDeviceDao.allActualRf(houseId)
        } else {
            rfDeviceDao.allRf(houseId)
        }

        dbList.mapNotNull { it.toRf() as? RfDeviceEntity }
    }

    suspend fun delete(device: RfDeviceEntity) {
        device.delete()
    }

    suspend fun updateAttention(device: RfDeviceEntity) {
        device.updateInDb()
    }

    // Picks the sub-device of a motion/light/temperature sensor that the scenario condition refers to
    suspend fun getMotionLightTHSensorByScenarioConditionValue(
        naturalId: String,
        houseId: Int,
        value: Int
    ): RfDeviceEntity? {
        // Returns null unless at least one device with this natural id in the house has the type
        // Rf868MotionLightTH.
        val devices = getDevicesByNaturalId(naturalId, houseId)
        if (devices.none {
                DeviceType.isTypeOf(it?.deviceType, DeviceType.Rf868MotionLightTH)
            }) {
            return null
        }
        // Chooses the mode by condition value: 2 or 4 gives "temphum", 7, 10 or 11 give "motion",
        // and any other value, such as 0, gives "light".
        return when (value) {
            2, 4 -> getDeviceByNaturalId(naturalId, houseId, "temphum")
            7, 10, 11 -> getDeviceByNaturalId(naturalId, houseId, "motion")
            else -> getDeviceByNaturalId(naturalId, houseId, "light")
        }
    }

    /**
     * Returns the raw Device without conversion and is not filtered by house; the result is null
     * when getActualRf returns nothing.
     */
    suspend fun getFirstDeviceByNatural(naturalId: String): Device? =
        withContext(Dispatchers.dispatcherIO) {
            rfDeviceDao.getActualRf(naturalId).firstOrNull()
        }

    suspend fun updateFavorite(
        naturalId: String,
        houseId: Int,
        favorite: Boolean,
        deviceMode: String
    ) {
        // Milliseconds are turned into seconds by integer division, so 5_999 ms becomes 5.
        System.currentTimeMillis().let {
            deviceDao.updateFavorite(
                naturalId,
                houseId,
                favorite,
                deviceMode,
                it / 1000
            )
        }
    }

    suspend fun updateFavoritePosition(
        naturalId: String,
        houseId: Int,
        position: Int,
        deviceMode: String
    ) {
        getDeviceByNaturalId(naturalId, houseId, deviceMode)?.apply {
            // The sync stamp is saved before the upload call, so the entity passed to the uploader
            // already has sync 2 and the new syncTime.
            if (this.deviceMode != deviceMode) return@apply
            favoritePosition = position
            RfEntityRepository.saveModification(this)
            HouseUploader.modifyDevice(this)
        }
    }

    suspend fun updateHidden(
        naturalId: String,
        houseId: Int,
        hidden: Boolean,
        deviceMode: String
    ) {
        System.currentTimeMillis().let {
            deviceDao.updateHidden(
                naturalId,
                houseId,
                hidden,
                deviceMode,
                it / 1000
            )
        }
    }

    suspend fun getAllDevices(
        houseId: Int,
        includeToDelete: Boolean = false
    ): List<RfDeviceEntity> = allHouseDevices(houseId, includeToDelete)

    /**
     * The Int natural id is turned into its decimal string, then checked like the String overload.
     */
    suspend fun hasRf(
        houseId: Int,
        naturalId: Int,
        deviceMode: String
    ): Boolean = getDeviceByNaturalId(
        naturalId.toString(),
        houseId,
        deviceMode
    ) != null

    suspend fun hasRf(
        houseId: Int,
        naturalId: String,
        deviceMode: String
    ): Boolean = getDeviceByNaturalId(
        naturalId,
        houseId,
        deviceMode
    ) != null

    /**
     * Only the first emission counts, and it leaves out devices flagged for deletion.
     */
    suspend fun hasAnyRfInHouse(houseId: Int): Boolean =
        allHouseDevicesFlow(houseId).first().isNotEmpty()

    fun allHouseDevicesFlow(
        houseId: Int,
        includeDeleted: Boolean = false
    ): Flow<List<RfDeviceEntity>> = if (includeDeleted) {
        // flowOn runs the DAO query and the mapping on the IO dispatcher, while collectors stay in
        // their own context; failed casts are removed from each list.
        rfDeviceDao.allRfFlow(houseId).mapNotNull {
            it.mapNotNull { timeline -> timeline.toRf() as? RfDeviceEntity }
        }.distinctUntilChanged().flowOn(Dispatchers.dispatcherIO)
    } else {
        rfDeviceDao.allActualRfFlow(houseId).mapNotNull {
            it.mapNotNull { timeline -> timeline.toRf() as? RfDeviceEntity }
        }.distinctUntilChanged().flowOn(Dispatchers.dispatcherIO)
    }

    /**
     * Looks up by id through getDeviceByIdV5, not by natural id or mode.
     */
    suspend fun getDeviceIdV5(id: String, houseId: Int): RfDeviceEntity? =
        deviceDao.getDeviceByIdV5(id, houseId)?.toRf() as? RfDeviceEntity

    suspend fun updateDevice(device: RfDeviceEntity) {
        device.updateInDb()
    }

    suspend fun update(
        naturalId: String,
        houseId: Int,
        name: String,
        icon: String,
        room: String,
        deviceMode: String
    ) {
        deviceDao.update(
            naturalId,
            houseId,
            name,
            icon,
            room,
            deviceMode
        )
    }

    /**
     * When device is null, nothing is written and the result is null.
     */
    suspend fun saveDevice(device: Device?) = device?.updateInDb()

    suspend fun saveModification(device: RfDeviceEntity) {
        // saveModification, markRemoved and addDevice differ only in the sync value they set (2, 3
        // and 1). Each also sets syncTime in seconds before writing.
        device.sync = 2
        device.syncTime = System.currentTimeMillis() / 1000
        updateDevice(device)
    }

    suspend fun markRemoved(device: RfDeviceEntity) {
        device.sync = 3
        device.syncTime = System.currentTimeMillis() / 1000
        updateDevice(device)
    }

    suspend fun addDevice(device: RfDeviceEntity) {
        device.sync = 1
        device.syncTime = System.currentTimeMillis() / 1000
        device.updateInDb()
    }

    suspend fun getHouseIdOfDevice(naturalId: String): Int =
        deviceDao.getHousesOfDeviceByNatural(naturalId).first()

    suspend fun updateDeviceHWS(naturalId: String, kind: String) {
        val devices = rfDeviceDao.getActualRf(naturalId)

        devices.forEach {
            // Rows that do not convert to WaterMeterSensor are skipped by the safe calls and are
            // not written back.
            val waterMeter = it.toRf() as? WaterMeterSensor
            waterMeter?.kindMeter = kind
            waterMeter?.updateInDb()
        }
    }

    suspend fun updatePositionInRoom(
        naturalId: String,
        houseId: Int,
        position: Int,
        room: String?,
        deviceMode: String
    ) {
        getDeviceByNaturalId(naturalId, houseId, deviceMode)?.apply {
            if (this.deviceMode != deviceMode) return@apply
            globalPosition = position
            // A null room leaves the room name unchanged; the entity is still saved and uploaded.
            room?.let { setRoomName(it) }
            RfEntityRepository.saveModification(this)
            HouseUploader.modifyDevice(this)
        }
    }
}
