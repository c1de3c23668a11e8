/*
 * Reads and writes TeploluxDevice rows in teplolux_devices, addressed by house id and device id.
 * It provides house listings, single lookups, deletion per device or per house, a global count,
 * room renames and hiding.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import io.reactivex.Flowable

@Dao
abstract class TeploluxDao: BaseDao<TeploluxDevice> {

    @Query("SELECT * FROM teplolux_devices")
    abstract fun allDevicesFlowable(): Flowable<List<TeploluxDevice>>

    /**
     * houseDevices runs the identical query.
     */
    @Query("SELECT * FROM teplolux_devices WHERE houseId = :houseId")
    abstract fun allDevices(houseId: Int): List<TeploluxDevice>

    /**
     * Only isSafelyRemoved = 0 passes; 1 and NULL are excluded.
     */
    @Query("SELECT * FROM teplolux_devices WHERE houseId = :houseId AND isSafelyRemoved = 0")
    abstract fun allDevicesWithoutDeleted(houseId: Int): List<TeploluxDevice>

    @Query("SELECT * FROM teplolux_devices WHERE houseId = :houseId AND id = :deviceId LIMIT 1")
    abstract fun getDevice(houseId: Int, deviceId: String): TeploluxDevice?

    @Query("SELECT * FROM teplolux_devices WHERE houseId = :houseId")
    abstract fun houseDevices(houseId: Int): List<TeploluxDevice>

    @Query("DELETE FROM teplolux_devices WHERE houseId = :houseId")
    abstract fun deleteFromHouse(houseId: Int)

    /**
     * Removes one device from one house; other houses keep their row.
     */
    @Query("DELETE FROM teplolux_devices WHERE houseId = :houseId and id = :id")
    abstract fun delete(houseId: Int, id: String)

    /**
     * Counts non-null ids across all houses, so a device in two houses counts twice.
     */
    @Query("SELECT COUNT(id) FROM teplolux_devices")
    abstract fun countDevices(): Int

    @Query("UPDATE teplolux_devices SET room = :newName, roomChangeTime = :time WHERE room = :previousName AND houseId = :houseId")
    abstract fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    @Query("SELECT DISTINCT room FROM teplolux_devices WHERE houseId = :houseId")
    abstract fun rooms(houseId: Int): List<String>

    /**
     * Matches by id only, so the flag changes in every house holding this device.
     */
    @Query("UPDATE teplolux_devices SET isHidden = :hidden, roomChangeTime = :time WHERE id = :id")
    abstract fun setHidden(id: String, hidden: Boolean, time: Long)
}
