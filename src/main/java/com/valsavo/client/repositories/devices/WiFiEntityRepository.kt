/*
 * Koin-injected singleton repository that reads and writes Wi-Fi device rows through DeviceDao and
 * WifiDeviceDao, converting each row with toWifi and keeping only results that are
 * WifiDeviceEntity. Reads run on Dispatchers.dispatcherIO and return one-shot lists or Flows keyed
 * by house, idV5 or natural id. Each field edit follows one path: look the device up by any id,
 * change the field, stamp sync and syncTime in saveModification, save, then reload the device and
 * pass it to HouseUploader.modifyDevice. deviceIdChanged moves devices to a new natural id,
 * uploads them again and asks the web socket to reconnect.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.sub.WifiDeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.di.interfaces.IWebSocketReconnect
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The four dependencies are resolved lazily by Koin on first access, so Koin must be started
 * before any member is used.
 */
object WiFiEntityRepository : KoinComponent {
    internal val houseManager: HouseManager by inject()
    private val webSocketReconnect: IWebSocketReconnect by inject()
    val deviceDao: DeviceDao by inject()
    internal val wifiDeviceDao: WifiDeviceDao by inject()

    suspend fun allDevices(): List<WifiDeviceEntity> = withContext(Dispatchers.dispatcherIO) {
        loadAllDevices()
    }

    /**
     * includeDeleted chooses which DAO flow is observed; rows that do not convert to
     * WifiDeviceEntity are dropped, and distinctUntilChanged suppresses a list equal to the
     * previous one.
     */
    fun allHouseDevices(houseId: Int, includeDeleted: Boolean = false): Flow<List<WifiDeviceEntity>> = if (includeDeleted) {
        wifiDeviceDao.allWifiDevicesByHouseFlow(houseId)
            .mapNotNull { devices -> devices.mapNotNull { it.toWifi() as? WifiDeviceEntity } }
    } else {
        wifiDeviceDao.allActualWifiDevicesByHouseFlow(houseId)
            .mapNotNull { devices -> devices.mapNotNull { it.toWifi() as? WifiDeviceEntity } }
    }.distinctUntilChanged()

    internal suspend fun getAllHouseDevicesList(houseId: Int, includeDeleted: Boolean = false): List<WifiDeviceEntity> {
        return withContext(Dispatchers.dispatcherIO) {
            loadHouseDevicesList(includeDeleted, houseId)
        }
    }

    internal suspend fun getAllHouseV5DevicesList(houseIdV5: String, includeDeleted: Boolean = false): List<WifiDeviceEntity> {
        return withContext(Dispatchers.dispatcherIO) {
            loadHouseV5DevicesList(includeDeleted, houseIdV5)
        }
    }

    /**
     * includeToDelete is passed on as includeDeleted to getAllHouseDevicesList.
     */
    suspend fun getAllDevices(
        houseId: Int,
        includeToDelete: Boolean = false,
    ): List<WifiDeviceEntity> = withContext(Dispatchers.dispatcherIO) {
        getAllHouseDevicesList(houseId, includeToDelete)
    }

    suspend fun getAllDevicesByHouseV5(
        houseIdV5: String,
        includeToDelete: Boolean = false,
    ): List<WifiDeviceEntity> = withContext(Dispatchers.dispatcherIO) {
        getAllHouseV5DevicesList(houseIdV5, includeToDelete)
    }

    /**
     * Mutates the caller's object: sync becomes 2 and syncTime is whole seconds, e.g.
     * 1_700_000_123_456 ms gives 1_700_000_123. Both branches end in saveDevice, because
     * updateDevice delegates to it.
     */
    suspend fun saveModification(device: WifiDeviceEntity, insert: Boolean = false) {
        device.apply {
            this.sync = 2
            this.syncTime = System.currentTimeMillis() / 1000
        }
        if (insert) saveDevice(device) else updateDevice(device)
    }

    suspend fun saveDevice(device: WifiDeviceEntity) {
        withContext(Dispatchers.dispatcherIO) {
            // The row is written as it is; sync 3 is what marks it deleted.
            device.updateInDb()
        }
    }

    suspend fun updateDevice(device: WifiDeviceEntity) = saveDevice(device)

    /**
     * When no device matches the id in this house, nothing is saved or uploaded; otherwise the
     * upload reads the row again after the save.
     */
    suspend fun updateHidden(
        naturalId: String,
        house: House,
        hidden: Boolean,
        deviceMode: String,
    ) {
        withContext(Dispatchers.dispatcherIO) {
            getDeviceByAnyDeviceId(naturalId, house.id, deviceMode)?.apply {
                this.hidden = hidden
            }?.also {
                saveModification(it)
                modifyDevice(naturalId, house, deviceMode)
            }
        }
    }

    suspend fun updateFavorite(
        naturalId: String,
        house: House,
        favorite: Boolean,
        deviceMode: String
    ) {
        withContext(Dispatchers.dispatcherIO) {
            getDeviceByAnyDeviceId(naturalId, house.id, deviceMode)?.apply {
                this.favorite = favorite
            }?.also {
                saveModification(it)
                modifyDevice(naturalId, house, deviceMode)
            }
        }
    }

    /**
     * position always replaces globalPosition, whether or not the room changes.
     */
    suspend fun updatePositionInRoom(
        anyDeviceId: String,
        house: House,
        position: Int,
        room: String?,
        deviceMode: String
    ) {
        withContext(Dispatchers.dispatcherIO) {
            getDeviceByAnyDeviceId(anyDeviceId, house.id, deviceMode)?.apply {
                this.globalPosition = position
                // A null room (a move within the room) keeps the current room.
                room?.let { setRoomName(it) }
            }?.also {
                saveModification(it)
                modifyDevice(anyDeviceId, house, deviceMode)
            }
        }
    }

    /**
     * Only favoritePosition changes; globalPosition and the room stay as stored.
     */
    suspend fun updateFavoritePosition(
        anyDeviceId: String,
        house: House,
        position: Int,
        deviceMode: String
    ) {
        withContext(Dispatchers.dispatcherIO) {
            getDeviceByAnyDeviceId(anyDeviceId, house.id, deviceMode)?.apply {
                this.favoritePosition = position
            }?.also {
                saveModification(it)
                modifyDevice(anyDeviceId, house, deviceMode)
            }
        }
    }

    /**
     * Scoped to the house returned by houseManager.requireActiveHouse.
     */
    suspend fun getDeviceByNaturalId(
        naturalId: String,
        deviceMode: String,
    ): WifiDeviceEntity? = withContext(Dispatchers.dispatcherIO) {
        deviceDao.getDeviceByNaturalId(naturalId, houseManager.requireActiveHouse().id, deviceMode)
            ?.toWifi() as? WifiDeviceEntity
    }

    /**
     * Returns every row with this natural id in the active house across all modes, e.g. one id
     * stored in two modes gives two entries.
     */
    suspend fun getDeviceByNaturalId(naturalId: String): List<WifiDeviceEntity> =
        withContext(Dispatchers.dispatcherIO) {
            deviceDao.getDevicesByNaturalId(naturalId, houseManager.requireActiveHouse().id)
                .mapNotNull { it.toWifi() as? WifiDeviceEntity }
        }

    /**
     * The DAO may return null rows; null and non-Wi-Fi rows are dropped, so the result can be
     * shorter than listIdV5.
     */
    suspend fun getAllDeviceByIdV5(
        listIdV5: List<String>,
        houseId: Int,
    ): List<WifiDeviceEntity> = withContext(Dispatchers.dispatcherIO) {
        deviceDao.getAllDeviceByIdV5(listIdV5, houseId).mapNotNull { it?.toWifi() as? WifiDeviceEntity }
    }

    suspend fun getDeviceByIdV5(
        idV5: String,
        houseId: Int,
    ): WifiDeviceEntity? = withContext(Dispatchers.dispatcherIO) {
        deviceDao.getDeviceByIdV5(idV5, houseId)?.toWifi() as? WifiDeviceEntity
    }

    /**
     * deviceMode narrows only the natural-id fallback; an idV5 match is returned whatever its
     * mode.
     */
    suspend fun getDeviceByAnyDeviceId(
        anyDeviceId: String,
        houseId: Int,
        deviceMode: String,
    ): WifiDeviceEntity? = withContext(Dispatchers.dispatcherIO) {
        // Tries the id as an idV5 within the house first, then falls back to a natural-id lookup
        // within the same house.
        (deviceDao.getDeviceByIdV5(anyDeviceId, houseId)?.toWifi() as? WifiDeviceEntity)
            ?: (deviceDao.getDeviceByNaturalId(anyDeviceId, houseId, deviceMode)?.toWifi() as? WifiDeviceEntity)
    }

    /**
     * The fields are set on the passed object for the caller. The database change comes only from
     * markAsRemoved, keyed by natural id, house and mode, and its result is returned.
     */
    suspend fun delete(device: WifiDeviceEntity): Int = withContext(Dispatchers.dispatcherIO) {
        device.apply {
            sync = 3
            syncTime = System.currentTimeMillis() / 1000
        }.let {
            deviceDao.markAsRemoved(it.naturalId, it.houseId, it.deviceMode, time = System.currentTimeMillis() / 1000)
        }
    }

    @Deprecated("legacy")
    suspend fun markRemoved(device: WifiDeviceEntity) {
        device.apply {
            this.sync = 3
            this.syncTime = System.currentTimeMillis() / 1000
        }.let { updateDevice(it) }
    }

    /**
     * Reloads the device rather than using the edited object, so the upload carries what the save
     * stored.
     */
    internal suspend fun modifyDevice(anyDeviceId: String, house: House, deviceMode: String) {
        getDeviceByAnyDeviceId(anyDeviceId, house.id, deviceMode)?.let { device ->
            HouseUploader.modifyDevice(device)
        }
    }

    /**
     * The matching devices are read before markAsRemovedWifi runs, so the in-memory copies still
     * hold the old id when they are renamed, stamped with sync 1 and saved.
     */
    suspend fun deviceIdChanged(oldNaturalId: String, newNaturalId: String) {
        allDevices().filter { it.naturalId == oldNaturalId }.apply {
            // Runs even when no device matched; it is keyed only by the old natural id, not by
            // house or mode.
            deviceDao.markAsRemovedWifi(oldNaturalId, System.currentTimeMillis() / 1000)
            forEach { device ->
                Timber.d(
                    "Обновление id при смене серта:\n" +
                            "Старый id ${device.naturalId}\n" +
                            "Новый id ${newNaturalId}" +
                            "Тип устройства: ${device.type}"
                )
                device.naturalId = newNaturalId
                device.sync = 1
                device.syncTime = System.currentTimeMillis() / 1000
            }

            // Each device is saved before its house is looked up, so every device stays saved even
            // when its house is missing.
            forEach { device ->
                saveDevice(device)

                // A device without a known house is not uploaded
                val house = houseManager.getHouseById(device.houseId) ?: return@forEach
                HouseUploader.uploadDevice(house.houseIdV5, device.toDeviceAddBody(device.challenge))
            }

            // With no matching devices nothing is saved or uploaded, and the reconnect is skipped.
            if (isNotEmpty()) {
                webSocketReconnect.reconnect(
                    reason = "Device id changed"
                )
            }
        }
    }

    /**
     * Natural ids are deduplicated, e.g. one id present in two houses appears once.
     */
    suspend fun allIds(): Set<String> = withContext(Dispatchers.dispatcherIO) {
        allDevices().map { it.naturalId }.toSet()
    }

    suspend fun allTypes(): Set<String> = withContext(Dispatchers.dispatcherIO) {
        // Devices with a null type are left out of the set.
        allDevices().mapNotNull { it.type }.toSet()
    }

    /**
     * Returns the first row that converts to a WifiDeviceEntity, or null when none does.
     */
    suspend fun getFirstActualDevice(naturalId: String, houseId: Int): WifiDeviceEntity? {
        return withContext(Dispatchers.dispatcherIO) {
            deviceDao.getActualDevice(naturalId, houseId).firstNotNullOfOrNull { it.toWifi() as? WifiDeviceEntity }
        }
    }

    suspend fun getHubs(houseId: Int): List<WifiDeviceEntity> =
        deviceDao.getHubs(houseId).mapNotNull {
            it.toWifi() as? WifiDeviceEntity
        }

    /**
     * Uses the default includeToDelete of false.
     */
    suspend fun hasWifiDevices(houseId: Int): Boolean = getAllDevices(houseId).isNotEmpty()

    /**
     * Counts any row with this natural id, even one that would not convert to a WifiDeviceEntity.
     */
    suspend fun hasDevice(houseId: Int, naturalId: String): Boolean =
        deviceDao.getDevicesByNaturalId(naturalId, houseId).isNotEmpty()

    /**
     * A row that does not convert is skipped instead of ending the flow, so that row produces no
     * emission.
     */
    fun singleDeviceByNaturalId(naturalId: String, houseId: Int, deviceMode: String): Flow<WifiDeviceEntity> =
        wifiDeviceDao.singleWifiDevicesByNaturalIdFlow(naturalId, houseId, deviceMode)
            .mapNotNull { it.toWifi() as? WifiDeviceEntity }

    /**
     * The first row with this natural id in the active house that converts to Wi-Fi, or null when
     * none does.
     */
    suspend fun getFirstDeviceByNatural(naturalId: String): WifiDeviceEntity? =
        withContext(Dispatchers.dispatcherIO) {
            deviceDao.getDevicesByNaturalId(naturalId, houseManager.requireActiveHouse().id)
                .firstNotNullOfOrNull { it.toWifi() as? WifiDeviceEntity }
        }

    /**
     * Same lookup as the overload above, but in the given house instead of the active one.
     */
    suspend fun getFirstDeviceByNatural(naturalId: String, houseId: Int): WifiDeviceEntity? =
        withContext(Dispatchers.dispatcherIO) {
            deviceDao.getDevicesByNaturalId(naturalId, houseId).firstNotNullOfOrNull { it.toWifi() as? WifiDeviceEntity }
        }
}
