/*
 * Every query fans out to four Room DAOs and merges their results. Writes pick one DAO by entity
 * class, with the generic table as the fallback. Bulk updates stamp all four tables with a single
 * timestamp in seconds. allDevices and deviceIdChanged block on the first emission of
 * allDevicesFlowable.
 */
package com.valsavo.client.house

import com.valsavo.client.house.model.PowerStripEntity
import com.valsavo.client.house.model.Relay2
import com.valsavo.client.house.model.WallSwitch2Entity
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.room.Database
import io.reactivex.Flowable
import io.reactivex.functions.Function4

/**
 * Wi-Fi devices of the older house model. They are split over four tables by type (generic,
 * two-channel relay, wall switch, power strip); each operation either dispatches on the entity
 * type or runs on all four tables.
 */
object WiFiEntityRepository {
    /**
     * The DAOs are read from Database.roomDatabase when the object is first accessed, so the
     * database must be available by then.
     */
    private val wifiDao = Database.roomDatabase.wifiDao
    private val relay2Dao = Database.roomDatabase.relay2Dao
    private val wallSwitch2Dao = Database.roomDatabase.wallSwitch2Dao
    private val powerStripDao = Database.roomDatabase.powerStripDao

    fun allDevicesFlowable(): Flowable<List<WifiDevicesEntity>> {
        // combineLatest emits only after each of the four streams has emitted once. After that it
        // sends a fresh merged list whenever any of them changes.
        return Flowable.combineLatest(
            wifiDao.allDevices(), relay2Dao.allDevices(), powerStripDao.allDevices(), wallSwitch2Dao.allDevices(),
            Function4 { wifiDevices, relays, powerStrips, wallSwitches ->
                mutableListOf<WifiDevicesEntity>().apply {
                    // The merged order is generic devices, relays, power strips, then wall
                    // switches. This holds only while the argument order above matches the lambda
                    // parameters.
                    addAll(wifiDevices)
                    addAll(relays)
                    addAll(powerStrips)
                    addAll(wallSwitches)
                }
            }
        )
    }

    /**
     * Blocks the calling thread until all four tables have produced a first result, and returns
     * only that snapshot.
     */
    fun allDevices(): List<WifiDevicesEntity> = allDevicesFlowable().blockingFirst()

    /**
     * includeToDelete picks between the two DAO query families. The tables are concatenated in the
     * same order as in allDevicesFlowable.
     */
    fun getAllDevices(houseId: Int, includeToDelete: Boolean): List<WifiDevicesEntity> {
        return mutableListOf<WifiDevicesEntity>().apply {
            if (includeToDelete) {
                addAll(wifiDao.allDevices(houseId))
                addAll(relay2Dao.allDevices(houseId))
                addAll(powerStripDao.allDevices(houseId))
                addAll(wallSwitch2Dao.allDevices(houseId))
            } else {
                addAll(wifiDao.allDevicesWithoutDeleted(houseId))
                addAll(relay2Dao.allDevicesWithoutDeleted(houseId))
                addAll(powerStripDao.allDevicesWithoutDeleted(houseId))
                addAll(wallSwitch2Dao.allDevicesWithoutDeleted(houseId))
            }
        }
    }

    fun getDevice(deviceId: String, houseId: Int): WifiDevicesEntity? {
        // The casts to the nullable supertype let the elvis chain unify the entity types. The
        // order is generic, wall switch, relay, then power strip, and the first hit wins.
        return wifiDao.getDevice(deviceId, houseId) as WifiDevicesEntity?
            ?: wallSwitch2Dao.getDevice(deviceId, houseId) as WifiDevicesEntity?
            ?: relay2Dao.getDevice(deviceId, houseId)
            ?: powerStripDao.getDevice(deviceId, houseId)
    }

    /**
     * Looks the device up in the first house that holds it; null when no table holds it.
     */
    fun getDevice(deviceId: String): WifiDevicesEntity? {
        // Houses are searched in a different table order: generic, relay, wall switch, then power
        // strip. The first house id found goes to the two-argument lookup, which searches all four
        // tables again in its own order.
        val houseId = wifiDao.getHousesOfDevice(deviceId).firstOrNull()
            ?: relay2Dao.getHousesOfDevice(deviceId).firstOrNull()
            ?: wallSwitch2Dao.getHousesOfDevice(deviceId).firstOrNull()
            ?: powerStripDao.getHousesOfDevice(deviceId).firstOrNull()
            ?: return null
        return getDevice(deviceId, houseId)
    }

    fun getDeviceInHouse(idInHouse: String, houseId: Int): WifiDevicesEntity? {
        // The same first-hit search as getDevice, keyed by the in-house id, but here relays come
        // before wall switches.
        return wifiDao.getDeviceInHouse(idInHouse, houseId)
            ?: relay2Dao.getDeviceInHouse(idInHouse, houseId)
            ?: wallSwitch2Dao.getDeviceInHouse(idInHouse, houseId)
            ?: powerStripDao.getDeviceInHouse(idInHouse, houseId)
    }

    fun getHouseRooms(houseId: Int): Set<String> {
        // Using a set means a room name returned by several tables or queries appears once. Relays
        // contribute four room queries and wall switches two.
        return mutableSetOf<String>().apply {
            addAll(wifiDao.rooms(houseId))
            addAll(relay2Dao.rooms(houseId))
            addAll(relay2Dao.rooms0(houseId))
            addAll(relay2Dao.rooms1(houseId))
            addAll(relay2Dao.roomsRoller(houseId))
            addAll(wallSwitch2Dao.rooms0(houseId))
            addAll(wallSwitch2Dao.rooms1(houseId))
            addAll(powerStripDao.rooms(houseId))
        }
    }

    fun renameRoom(houseId: Int, previousName: String, newName: String) {
        // One timestamp is shared by every rename call, and these calls mirror the room queries in
        // getHouseRooms one for one.
        val modifyTime = System.currentTimeMillis() / 1000
        wifiDao.renameRoom(houseId, previousName, newName, modifyTime)
        relay2Dao.renameRoom(houseId, previousName, newName, modifyTime)
        relay2Dao.renameRoom0(houseId, previousName, newName, modifyTime)
        relay2Dao.renameRoom1(houseId, previousName, newName, modifyTime)
        relay2Dao.renameRoomRoller(houseId, previousName, newName, modifyTime)
        wallSwitch2Dao.renameRoom0(houseId, previousName, newName, modifyTime)
        wallSwitch2Dao.renameRoom1(houseId, previousName, newName, modifyTime)
        powerStripDao.renameRoom(houseId, previousName, newName, modifyTime)
    }

    fun saveDevice(device: WifiDevicesEntity) {
        // Any entity that is not one of the three subtypes lands in the generic table.
        when (device) {
            is PowerStripEntity -> powerStripDao.insert(device)
            is WallSwitch2Entity -> wallSwitch2Dao.insert(device)
            is Relay2 -> relay2Dao.insert(device)
            else -> wifiDao.insert(device)
        }
    }

    fun updateDevice(device: WifiDevicesEntity) {
        // The dispatch matches saveDevice, so an entity of a given class is updated in the same
        // table it was saved to.
        when (device) {
            is PowerStripEntity -> powerStripDao.update(device)
            is WallSwitch2Entity -> wallSwitch2Dao.update(device)
            is Relay2 -> relay2Dao.update(device)
            else -> wifiDao.update(device)
        }
    }

    fun delete(device: WifiDevicesEntity): Int {
        return when (device) {
            is PowerStripEntity -> powerStripDao.delete(device)
            is WallSwitch2Entity -> wallSwitch2Dao.delete(device)
            is Relay2 -> relay2Dao.delete(device)
            else -> wifiDao.delete(device)
        }
    }

    /**
     * Sync codes are 1 added, 2 modified, 3 removed; syncTime is in seconds.
     */
    @JvmOverloads
    fun saveModification(device: WifiDevicesEntity, insert: Boolean = false) {
        // The sync code and time are set before the write so the stored row carries them. Java
        // callers of the @JvmOverloads form without insert get an update.
        device.sync = 2
        device.syncTime = System.currentTimeMillis() / 1000
        if (insert) saveDevice(device) else updateDevice(device)
    }

    /**
     * Channel "1" of a two-channel device has its own hidden column; any other module hides the
     * device row. The type is unknown here, so every table gets the update.
     */
    fun updateHidden(deviceId: String, moduleName: String?, houseId: Int, hidden: Boolean) {
        val syncTime = System.currentTimeMillis() / 1000
        // Putting the literal first keeps a null moduleName out of the channel-1 branch, so null
        // falls through to the device-row update.
        if ("1" == moduleName) {
            relay2Dao.updateHidden1(deviceId, houseId, hidden, syncTime)
            wallSwitch2Dao.updateHidden1(deviceId, houseId, hidden, syncTime)
        } else {
            wifiDao.updateHidden(deviceId, houseId, hidden, syncTime)
            relay2Dao.updateHidden(deviceId, houseId, hidden, syncTime)
            wallSwitch2Dao.updateHidden(deviceId, houseId, hidden, syncTime)
            powerStripDao.updateHidden(deviceId, houseId, hidden, syncTime)
        }
    }

    fun clearTimers(deviceIds: List<String>) {
        val time = System.currentTimeMillis() / 1000
        // Each DAO receives the whole id list with the same timestamp in seconds.
        wifiDao.clearTimers(deviceIds, time)
        relay2Dao.clearTimers(deviceIds, time)
        wallSwitch2Dao.clearTimers(deviceIds, time)
        powerStripDao.clearTimers(deviceIds, time)
    }

    /**
     * Rows with the old id are marked removed; each device is saved again under the new id as
     * added (sync 1) and uploaded to its house.
     */
    fun deviceIdChanged(oldDeviceId: String, newDeviceId: String) {
        // The snapshot is taken before any row is marked removed, and it spans every house because
        // allDevices is not filtered by house.
        val devices = allDevices().filter { it.id == oldDeviceId }
        val time = System.currentTimeMillis() / 1000
        wifiDao.markAsRemoved(oldDeviceId, time)
        relay2Dao.markAsRemoved(oldDeviceId, time)
        wallSwitch2Dao.markAsRemoved(oldDeviceId, time)
        powerStripDao.markAsRemoved(oldDeviceId, time)
        devices.forEach { device ->
            device.id = newDeviceId
            device.sync = 1
            device.syncTime = time
            // saveDevice writes the entity under newDeviceId to the table chosen by its class.
            saveDevice(device)
            // The house is looked up per device from its houseId, so devices in several houses are
            // each uploaded to their own house.
            HouseUploader.uploadDevice(false, HouseManager.getInstance().getHouseById(device.houseId.toLong()), device)
        }
    }

    fun allIds(): Set<String> {
        // The union of ids over the four tables, so an id found in more than one table appears
        // once.
        return mutableSetOf<String>().apply {
            addAll(wifiDao.allIds())
            addAll(relay2Dao.allIds())
            addAll(wallSwitch2Dao.allIds())
            addAll(powerStripDao.allIds())
        }
    }

    fun allTypes(): Set<String> {
        return mutableSetOf<String>().apply {
            addAll(wifiDao.allTypes())
            addAll(relay2Dao.allTypes())
            addAll(wallSwitch2Dao.allTypes())
            addAll(powerStripDao.allTypes())
        }
    }
}
