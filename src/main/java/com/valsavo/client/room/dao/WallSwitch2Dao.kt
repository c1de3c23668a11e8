/*
 * Reads and updates wall_switch2 switches and their membership in wall_switch2_groups. Groups are
 * membership rows copied from wall_switch2 by id and is_local and joined back on both when read.
 * Renames, room listings and hiding come in separate type '0' and type '1' forms. Removal is a
 * soft flag, and clearTimers resets every timer column at once.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavo.client.house.model.WallSwitch2Entity
import io.reactivex.Flowable

@Dao
abstract class WallSwitch2Dao: BaseDao<WallSwitch2Entity> {

    /**
     * Deletes only the group's membership rows; the switches stay.
     */
    @Query("DELETE FROM wall_switch2_groups WHERE group_id = :groupId")
    abstract fun pullDevicesFromGroup(groupId: String)

    //Переставляем переключатели в указанной группе
    @Transaction
    open fun changeDevicesInGroup(groupId: String, deviceIds: List<String>, time: Long) {
        // @Transaction makes the clear and the insert one unit. The group ends with exactly the
        // given existing ids, and if the insert fails the old membership is restored. Example:
        // members X and Y replaced by Y and Z give Y and Z.
        pullDevicesFromGroup(groupId)
        addDevicesToGroup(groupId, deviceIds, time)
    }

    //Добавляем в группу список переключателей
    @Query(value = "INSERT INTO wall_switch2_groups(group_id, id, is_local, last_change_time) " +
            "Select :groupId, id, is_local, :time FROM wall_switch2 WHERE id IN (:deviceIds) GROUP BY id ")
    /**
     * Unknown ids add nothing. GROUP BY id keeps one row per id even across houses, with is_local
     * taken from one of the matching rows.
     */
    abstract fun addDevicesToGroup(groupId: String, deviceIds: List<String>, time: Long)

    //Получаем переключатели из указанной группы
    @Query("Select * from wall_switch2_groups join wall_switch2 on wall_switch2.id = wall_switch2_groups.id and wall_switch2.is_local = wall_switch2_groups.is_local where wall_switch2_groups.group_id = :groupId")
    abstract fun getDevicesInGroup(groupId: String): List<WallSwitch2Entity>

    @Query("SELECT * FROM wall_switch2")
    abstract fun allDevices(): Flowable<List<WallSwitch2Entity>>

    @Query("SELECT * FROM wall_switch2 WHERE id = :idInHouse AND houseId = :houseId LIMIT 1")
    abstract fun getDeviceInHouse(idInHouse: String, houseId: Int): WallSwitch2Entity?

    @Query("SELECT * FROM wall_switch2 WHERE houseId = :houseId")
    abstract fun allDevices(houseId: Int): List<WallSwitch2Entity>

    /**
     * != 1 also drops rows whose flag is NULL.
     */
    @Query("SELECT * FROM wall_switch2 WHERE houseId = :houseId AND isSafelyRemoved != 1")
    abstract fun allDevicesWithoutDeleted(houseId: Int): List<WallSwitch2Entity>

    /**
     * Only type '0' rows change; renameRoom1 handles type '1', so renaming a room for both types
     * takes both calls.
     */
    @Query("UPDATE wall_switch2 SET room = :newName, roomChangeTime = :time WHERE room = :previousName AND houseId = :houseId AND type = '0'")
    abstract fun renameRoom0(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * No DISTINCT: one entry per type '0' row.
     */
    @Query("SELECT room FROM wall_switch2 WHERE houseId = :houseId AND type = '0'")
    abstract fun rooms0(houseId: Int): List<String>

    @Query("UPDATE wall_switch2 SET room = :newName, roomChangeTime = :time WHERE room = :previousName AND houseId = :houseId AND type = '1'")
    abstract fun renameRoom1(houseId: Int, previousName: String, newName: String, time: Long)

    @Query("SELECT room FROM wall_switch2 WHERE houseId = :houseId AND type = '1'")
    abstract fun rooms1(houseId: Int): List<String>

    @Query("SELECT * FROM wall_switch2 WHERE id = :deviceId AND houseId = :houseId LIMIT 1")
    abstract fun getDevice(deviceId: String, houseId: Int): WallSwitch2Entity?

    @Query("SELECT DISTINCT houseId FROM wall_switch2 WHERE id = :deviceId")
    abstract fun getHousesOfDevice(deviceId: String): List<Int>

    @Query("SELECT DISTINCT type FROM wall_switch2")
    abstract fun allTypes(): List<String>

    @Query("SELECT DISTINCT id FROM wall_switch2")
    abstract fun allIds(): List<String>

    /**
     * Hides only the type '0' row; updateHidden1 is the type '1' counterpart.
     */
    @Query("UPDATE wall_switch2 SET isHidden = :hidden, roomChangeTime = :time WHERE id = :deviceId AND houseId = :houseId AND type = '0'")
    abstract fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    @Query("UPDATE wall_switch2 SET isHidden = :hidden, roomChangeTime = :time WHERE id = :deviceId AND houseId = :houseId AND type = '1'")
    abstract fun updateHidden1(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    /**
     * Flags the id in all houses without deleting rows.
     */
    @Query("UPDATE wall_switch2 SET isSafelyRemoved = 1, lastChangeTime = :time WHERE id = :id")
    abstract fun markAsRemoved(id: String, time: Long)

    /**
     * Nulls all twelve on/off columns and both last execution columns for the listed ids in every
     * house; an empty list changes nothing.
     */
    @Query("UPDATE wall_switch2 SET onTime20 = null, offTime20 = null, onTime21 = null, offTime21 = null, onTime22 = null, offTime22 = null, onTime10 = null, offTime10 = null, onTime11 = null, offTime11 = null, onTime12 = null, offTime12 = null, lastTimerExecution = null, lastTimerExecution1 = null, lastChangeTime = :time WHERE id IN (:deviceIds)")
    abstract fun clearTimers(deviceIds: List<String>, time: Long)

}
