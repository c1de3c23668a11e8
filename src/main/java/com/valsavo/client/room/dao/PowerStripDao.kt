/*
 * Reads and updates power strips in power_strip, where a device id can exist in several houses. It
 * offers house-scoped reads and updates, id and type listings across houses, soft removal through
 * is_safely_removed, and a bulk timer reset.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.house.model.PowerStripEntity
import io.reactivex.Flowable

@Dao
abstract class PowerStripDao: BaseDao<PowerStripEntity> {

    @Query("SELECT * FROM power_strip")
    abstract fun allDevices(): Flowable<List<PowerStripEntity>>

    /**
     * getDeviceInHouse and getDevice run the same query; both return null when no row matches.
     */
    @Query("SELECT * FROM power_strip WHERE id = :idInHouse AND house_id = :houseId LIMIT 1")
    abstract fun getDeviceInHouse(idInHouse: String, houseId: Int): PowerStripEntity?

    @Query("SELECT * FROM power_strip WHERE house_id = :houseId")
    abstract fun allDevices(houseId: Int): List<PowerStripEntity>

    @Query("SELECT * FROM power_strip WHERE house_id = :houseId AND is_safely_removed = 0")
    abstract fun allDevicesWithoutDeleted(houseId: Int): List<PowerStripEntity>

    @Query("UPDATE power_strip SET room_name = :newName, room_change_time = :time WHERE room_name = :previousName AND house_id = :houseId")
    abstract fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * No DISTINCT, so a room name repeats once per device; three strips in Kitchen yield Kitchen
     * three times.
     */
    @Query("SELECT room_name FROM power_strip WHERE house_id = :houseId")
    abstract fun rooms(houseId: Int): List<String>

    @Query("SELECT * FROM power_strip WHERE id = :deviceId AND house_id = :houseId LIMIT 1")
    abstract fun getDevice(deviceId: String, houseId: Int): PowerStripEntity?

    @Query("SELECT DISTINCT house_id FROM power_strip WHERE id = :deviceId")
    abstract fun getHousesOfDevice(deviceId: String): List<Int>

    @Query("SELECT DISTINCT type FROM power_strip")
    abstract fun allTypes(): List<String>

    @Query("SELECT DISTINCT id FROM power_strip")
    abstract fun allIds(): List<String>

    @Query("UPDATE power_strip SET is_hidden = :hidden WHERE id = :deviceId AND house_id = :houseId")
    abstract fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    /**
     * Soft delete: the row stays, flagged, in every house holding this id, and
     * allDevicesWithoutDeleted then filters it out.
     */
    @Query("UPDATE power_strip SET is_safely_removed = 1, last_change_time = :time WHERE id = :id")
    abstract fun markAsRemoved(id: String, time: Long)

    /**
     * Nulls all three on/off pairs and the last execution time for the listed ids in all houses;
     * an empty list matches no row.
     */
    @Query("UPDATE power_strip SET on_time_1 = null, off_time_1 = null, on_time_2 = null, off_time_2 = null, on_time_3 = null, off_time_3 = null, last_timer_execution= null, last_change_time = :time WHERE id IN (:deviceIds)")
    abstract fun clearTimers(deviceIds: List<String>, time: Long)




}
