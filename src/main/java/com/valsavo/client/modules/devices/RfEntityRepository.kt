package com.valsavo.client.modules.devices

import com.valsavo.client.base.room.Database
import com.valsavo.client.base.room.dao.RfDeviceDao
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Единый доступ к RF-устройствам через Room.
 *
 * Статусы синхронизации (sync): 1 — добавлено, 2 — изменено, 3 — помечено удалённым.
 */
object RfEntityRepository {

    private val rfDeviceDao: RfDeviceDao = Database.roomDatabase.getRfDeviceDao()

    /** Все RF-устройства дома (или все, в т.ч. удалённые, для sync'а). */
    fun observeDevices(houseId: Int, includeDeleted: Boolean = false): Flow<List<RfDeviceEntity>> =
        if (includeDeleted) rfDeviceDao.allDevices(houseId) else rfDeviceDao.actualDevices(houseId)

    suspend fun getDevices(houseId: Int, includeDeleted: Boolean = false): List<RfDeviceEntity> =
        if (includeDeleted) rfDeviceDao.devices(houseId) else rfDeviceDao.allDevicesWithoutDeleted(houseId)

    suspend fun findDeviceInHouse(deviceId: String, houseId: Int): RfDeviceEntity? =
        rfDeviceDao.find(deviceId, houseId)

    suspend fun findDeviceById(deviceId: String): RfDeviceEntity? =
        rfDeviceDao.find(deviceId)

    /** house_id RF-устройства по его id (первый из найденных домов). */
    suspend fun getHouseIdOfDevice(deviceId: String): Int? =
        rfDeviceDao.getHousesOfDevice(deviceId).firstOrNull()

    /** Все комнаты дома, взятые из его RF-устройств. */
    suspend fun getHouseRooms(houseId: Int): Set<String> =
        rfDeviceDao.rooms(houseId).toHashSet()

    /**
     * This uses the default query without deleted devices, and first() takes a single snapshot of
     * the flow and stops collecting.
     */
    suspend fun hasAnyRfInHouse(houseId: Int): Boolean =
        observeDevices(houseId).first().isNotEmpty()

    /** Есть ли RF-устройство с данным id в доме. */
    suspend fun hasRf(houseId: Int, deviceId: Int): Boolean =
        findDeviceInHouse(deviceId.toString(), houseId) != null

    /** Добавить RF-устройство с пометкой «добавлено» для синхронизации. */
    suspend fun addDevice(entity: RfDeviceEntity) {
        // This mutates the caller's entity, so the status is on the object before it is written
        // and stays on it afterwards.
        entity.sync = 1
        // syncTime is Unix time in whole seconds; integer division truncates, so 1_700_000_000_999
        // ms becomes 1_700_000_000.
        entity.syncTime = System.currentTimeMillis() / 1000
        insert(entity)
    }

    /** Сохранить RF-устройство с пометкой «изменено» для синхронизации. */
    suspend fun updateDevice(entity: RfDeviceEntity) {
        entity.sync = 2
        entity.syncTime = System.currentTimeMillis() / 1000
        update(entity)
    }

    /** Обновить флаг attention у RF-устройства в фоне. */
    fun updateAttention(device: RfDeviceEntity): Job =
        appScope().launch {
            // This runs in appScope, so it outlives the caller; the returned Job lets the caller
            // wait for it or cancel it.
            rfDeviceDao.updateAttention(device.id, device.attention)
        }

    /** Обновить hidden у RF-устройства вместе с временем синхронизации. */
    suspend fun updateDeviceHidden(deviceId: String, houseId: Int, hidden: Boolean) {
        rfDeviceDao.updateHidden(deviceId, houseId, hidden, time = System.currentTimeMillis() / 1000)
    }

    /** Переименовать комнату у всех её RF-устройств. */
    suspend fun renameRoom(houseId: Int, oldRoom: String, newRoom: String) {
        rfDeviceDao.renameRoom(houseId, oldRoom, newRoom, time = System.currentTimeMillis() / 1000)
    }

    /** Удалить RF-устройство мягко: строка помечается удалённой, а не стирается. */
    suspend fun deleteDevice(entity: RfDeviceEntity) {
        // A soft delete goes through update, not delete, so the row keeps existing and carries
        // status 3 for sync.
        entity.sync = 3
        entity.syncTime = System.currentTimeMillis() / 1000
        update(entity)
    }

    suspend fun insert(entity: RfDeviceEntity): LongArray? =
        rfDeviceDao.insert(arrayOf(entity))

    /**
     * Returns the number of rows Room updated, so 0 means no row matched.
     */
    suspend fun update(entity: RfDeviceEntity): Int? =
        rfDeviceDao.update(arrayOf(entity))

    /** Удалить строку RF-устройства из базы. */
    suspend fun delete(entity: RfDeviceEntity): Int? =
        rfDeviceDao.delete(arrayOf(entity))

}
