/*
 * Presents three Room tables of RF devices (simple, multi-button and temperature/humidity) as one
 * collection of WifiDevicesRfEntity. Reads query each DAO and merge the results, with per-device
 * lookups trying the tables in a fixed order. Writes are routed by the entity's runtime type:
 * TemperatureHumidityRfEntity and MultiBtnRfSwitch have their own tables and every other subtype
 * goes to the simple table. The add, modify and remove helpers stamp a sync flag and a time in
 * seconds before writing, so changes can be picked up for syncing.
 */
package com.valsavo.client.repositories

import com.valsavo.client.database.Sync
import com.valsavo.client.house.model.MultiBtnRfSwitch
import com.valsavo.client.house.model.TemperatureHumidityRfEntity
import com.valsavo.client.house.model.WifiDevicesRfEntity
import com.valsavo.client.room.Database
import io.reactivex.Flowable
import io.reactivex.functions.Function3

object RfEntityRepository {

    private val simpleRfDao = Database.roomDatabase.rfDao
    private val btnRfDao = Database.roomDatabase.multiBtnRfDao
    private val tempDao = Database.roomDatabase.temperatureRfDao

    /**
     * combineLatest emits nothing until all three DAO streams have emitted once. After that, any
     * table change re-emits the full list, ordered simple, multi-button, then temperature.
     */
    fun allDevicesFlowable(): Flowable<List<WifiDevicesRfEntity>> {
        return Flowable.combineLatest(
            simpleRfDao.allDevices(), btnRfDao.allDevices(), tempDao.allDevices(),
            Function3 { simpleDevices, btnDevices, tempDevices ->
                mutableListOf<WifiDevicesRfEntity>().apply {
                    addAll(simpleDevices)
                    addAll(btnDevices)
                    addAll(tempDevices)
                }
            }
        )
    }

    fun getDevice(deviceId: String, houseId: Int): WifiDevicesRfEntity? {
        // The first non-null result wins in the order simple, temperature, multi-button. An id
        // present in several tables resolves to the simple one.
        return simpleRfDao.find(deviceId, houseId) ?: tempDao.find(deviceId, houseId) ?: btnRfDao.find(
            deviceId,
            houseId
        )
    }

    /**
     * This returns 0 when no table knows the device. If a table lists several houses, its first
     * entry is used.
     */
    fun getHouseIdOfDevice(deviceId: String): Int {
        return simpleRfDao.getHousesOfDevice(deviceId).firstOrNull()
            ?: tempDao.getHousesOfDevice(deviceId).firstOrNull()
            ?: btnRfDao.getHousesOfDevice(deviceId).firstOrNull() ?: 0
    }

    /**
     * Same lookup order as the house-scoped overload, but with no house filter.
     */
    fun getDevice(deviceId: String): WifiDevicesRfEntity? {
        return simpleRfDao.find(deviceId) ?: tempDao.find(deviceId) ?: btnRfDao.find(deviceId)
    }

    /**
     * When includeToDelete is false, each DAO's query that leaves out deleted rows is used
     * instead.
     */
    fun getAllDevices(houseId: Int, includeToDelete: Boolean): List<WifiDevicesRfEntity> {
        return mutableListOf<WifiDevicesRfEntity>().apply {
            if (includeToDelete) {
                addAll(simpleRfDao.allDevices(houseId))
                addAll(btnRfDao.allDevices(houseId))
                addAll(tempDao.allDevices(houseId))
            } else {
                addAll(simpleRfDao.allDevicesWithoutDeleted(houseId))
                addAll(btnRfDao.allDevicesWithoutDeleted(houseId))
                addAll(tempDao.allDevicesWithoutDeleted(houseId))
            }
        }
    }

    /**
     * A device subtype other than the two named here is stored in the simple table.
     */
    fun saveDevice(device: WifiDevicesRfEntity) {
        when (device) {
            is TemperatureHumidityRfEntity -> {
                tempDao.insert(device)
            }
            is MultiBtnRfSwitch -> {
                btnRfDao.insert(device)
            }
            else -> {
                simpleRfDao.insert(device)
            }
        }
    }

    fun updateDevice(device: WifiDevicesRfEntity) {
        when (device) {
            is TemperatureHumidityRfEntity -> {
                tempDao.update(device)
            }
            is MultiBtnRfSwitch -> {
                btnRfDao.update(device)
            }
            else -> {
                simpleRfDao.update(device)
            }
        }
    }

    /**
     * For temperature sensors only the id-keyed reading columns are written. The other types
     * rewrite the whole row.
     */
    fun updateValues(device: WifiDevicesRfEntity) {
        when (device) {
            is TemperatureHumidityRfEntity -> {
                tempDao.updateValues(
                    device.deviceID!!,
                    device.temperature,
                    device.humidity,
                    device.battery,
                    device.lastActivity
                )
            }
            is MultiBtnRfSwitch -> {
                btnRfDao.update(device)
            }
            else -> {
                simpleRfDao.update(device)
            }
        }
    }

    fun updateAttention(device: WifiDevicesRfEntity) {
        when (device) {
            is TemperatureHumidityRfEntity -> {
                // Unlike the other two branches, lastActivity is not written here.
                tempDao.updateAttention(device.attention, device.deviceID!!)
            }
            is MultiBtnRfSwitch -> {
                btnRfDao.updateAttention(device.attention, device.lastActivity, device.deviceID!!)
            }
            else -> {
                simpleRfDao.updateAttention(device.attention, device.lastActivity, device.deviceID!!)
            }
        }
    }

    /**
     * The time is whole seconds. For example, 5_500 ms gives 5.
     */
    fun saveModification(device: WifiDevicesRfEntity) {
        device.sync = Sync.SYNC_MOD
        device.syncTime = System.currentTimeMillis() / 1000
        updateDevice(device)
    }

    fun addDevice(device: WifiDevicesRfEntity) {
        device.sync = Sync.SYNC_ADD
        device.syncTime = System.currentTimeMillis() / 1000
        saveDevice(device)
    }

    /**
     * The row stays in its table flagged SYNC_DEL. delete is the call that removes it physically.
     */
    fun markRemoved(device: WifiDevicesRfEntity) {
        device.sync = Sync.SYNC_DEL
        device.syncTime = System.currentTimeMillis() / 1000
        updateDevice(device)
    }

    /**
     * Only an id is known, not a type, so all three tables get the same id, house, flag and
     * timestamp.
     */
    fun updateHidden(deviceID: String, houseId: Int, hidden: Boolean) {
        val syncTime = System.currentTimeMillis() / 1000
        simpleRfDao.updateHidden(deviceID, houseId, hidden, syncTime)
        btnRfDao.updateHidden(deviceID, houseId, hidden, syncTime)
        tempDao.updateHidden(deviceID, houseId, hidden, syncTime)
    }

    /**
     * The set drops room names that appear in more than one table.
     */
    fun getHouseRooms(houseId: Int): Set<String> {
        return mutableSetOf<String>().apply {
            addAll(simpleRfDao.rooms(houseId))
            addAll(btnRfDao.rooms(houseId))
            addAll(tempDao.rooms(houseId))
        }
    }

    /**
     * One timestamp is shared by all three tables so they record the same modify time.
     */
    fun renameRoom(houseId: Int, newName: String, previousName: String) {
        val modifyTime = System.currentTimeMillis() / 1000
        simpleRfDao.renameRoom(houseId, previousName, newName, modifyTime)
        btnRfDao.renameRoom(houseId, previousName, newName, modifyTime)
        tempDao.renameRoom(houseId, previousName, newName, modifyTime)
    }

    fun delete(device: WifiDevicesRfEntity) {
        when (device) {
            is TemperatureHumidityRfEntity -> {
                tempDao.delete(device)
            }
            is MultiBtnRfSwitch -> {
                btnRfDao.delete(device)
            }
            else -> {
                simpleRfDao.delete(device)
            }
        }
    }

}
