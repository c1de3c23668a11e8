/*
 * Reads and updates Relay2 devices in relay2 and their group membership in relay2_groups. A group
 * is stored as membership rows holding group id, device id and is_local. These are copied from
 * relay2 at insert time and joined back on id and is_local when read. Room renames, room listings
 * and hidden updates come in all-types and per-type ('0', '1', '2') forms, and removal is a soft
 * isSafelyRemoved flag.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavo.client.house.model.Relay2
import io.reactivex.Flowable

@Dao
abstract class Relay2Dao: BaseDao<Relay2>{

    /**
     * Removes only membership rows; the relay2 devices themselves stay.
     */
    @Query("DELETE FROM relay2_groups WHERE group_id = :groupId")
    abstract fun pullDevicesFromGroup(groupId: String)

    //Переставляем переключатели в указанной группе
    @Transaction
    open fun changeDevicesInGroup(groupId: String, deviceIds: List<String>, time: Long) {
        // Inside @Transaction the clear and the refill commit together, so the group ends with
        // exactly the given existing ids, and a failed insert also rolls back the clear. Example:
        // a group holding A and B, called with B and C, ends holding B and C.
        pullDevicesFromGroup(groupId)
        addDevicesToGroup(groupId, deviceIds, time)
    }

    //Добавляем в группу список переключателей
    @Query(value = "INSERT INTO relay2_groups(group_id, id, is_local, last_change_time) " +
            "Select :groupId, id, is_local, :time FROM relay2 WHERE id IN (:deviceIds) GROUP BY id ")
    /**
     * Ids absent from relay2 are skipped, since rows are copied from existing devices. GROUP BY id
     * inserts one row per id even when it occurs in several houses, with is_local taken from one
     * of those rows.
     */
    abstract fun addDevicesToGroup(groupId: String, deviceIds: List<String>, time: Long)

    //Получаем переключатели из указанной группы
    @Query("Select * from relay2_groups join relay2 on relay2.id = relay2_groups.id AND relay2.is_local = relay2_groups.is_local where relay2_groups.group_id = :groupId")
    abstract fun getDevicesInGroup(groupId: String): List<Relay2>

    @Query("SELECT * FROM relay2")
    abstract fun allDevices(): Flowable<List<Relay2>>

    @Query("SELECT * FROM relay2 WHERE id = :idInHouse AND houseId = :houseId LIMIT 1")
    abstract fun getDeviceInHouse(idInHouse: String, houseId: Int): Relay2?

    @Query("SELECT * FROM relay2 WHERE houseId = :houseId")
    abstract fun allDevices(houseId: Int): List<Relay2>

    /**
     * != 1 also excludes rows whose flag is NULL.
     */
    @Query("SELECT * FROM relay2 WHERE houseId = :houseId AND isSafelyRemoved != 1")
    abstract fun allDevicesWithoutDeleted(houseId: Int): List<Relay2>

    @Query("UPDATE relay2 SET room = :newName, roomChangeTime = :time WHERE room = :previousName AND houseId = :houseId")
    abstract fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * Not DISTINCT: one entry per device row, so names repeat.
     */
    @Query("SELECT room FROM relay2 WHERE houseId = :houseId")
    abstract fun rooms(houseId: Int): List<String>

    /**
     * Like renameRoom but limited to type '0' rows; renameRoom1 and renameRoomRoller do the same
     * for '1' and '2'.
     */
    @Query("UPDATE relay2 SET room = :newName, roomChangeTime = :time WHERE room = :previousName AND houseId = :houseId AND type = '0'")
    abstract fun renameRoom0(houseId: Int, previousName: String, newName: String, time: Long)

    @Query("SELECT room FROM relay2 WHERE houseId = :houseId AND type = '0'")
    abstract fun rooms0(houseId: Int): List<String>

    @Query("UPDATE relay2 SET room = :newName, roomChangeTime = :time WHERE room = :previousName AND houseId = :houseId AND type = '1'")
    abstract fun renameRoom1(houseId: Int, previousName: String, newName: String, time: Long)

    @Query("SELECT room FROM relay2 WHERE houseId = :houseId AND type = '1'")
    abstract fun rooms1(houseId: Int): List<String>

    @Query("UPDATE relay2 SET room = :newName, roomChangeTime = :time WHERE room = :previousName AND houseId = :houseId AND type = '2'")
    abstract fun renameRoomRoller(houseId: Int, previousName: String, newName: String, time: Long)

    @Query("SELECT room FROM relay2 WHERE houseId = :houseId AND type = '2'")
    abstract fun roomsRoller(houseId: Int): List<String>

    @Query("SELECT * FROM relay2 WHERE id = :deviceId AND houseId = :houseId LIMIT 1")
    abstract fun getDevice(deviceId: String, houseId: Int): Relay2?

    @Query("SELECT DISTINCT houseId FROM relay2 WHERE id = :deviceId")
    abstract fun getHousesOfDevice(deviceId: String): List<Int>

    @Query("SELECT DISTINCT type FROM relay2")
    abstract fun allTypes(): List<String>

    @Query("SELECT DISTINCT id FROM relay2")
    abstract fun allIds(): List<String>

    @Query("UPDATE relay2 SET isHidden = :hidden, roomChangeTime = :time WHERE id = :deviceId AND houseId = :houseId")
    abstract fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    /**
     * Same as updateHidden but only for rows whose isRelay is '1'.
     */
    @Query("UPDATE relay2 SET isHidden = :hidden, roomChangeTime = :time WHERE id = :deviceId AND houseId = :houseId AND isRelay = '1'")
    abstract fun updateHidden1(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    /**
     * Flags the device in every house with this id and keeps the rows.
     */
    @Query("UPDATE relay2 SET isSafelyRemoved = 1, lastChangeTime = :time WHERE id = :id")
    abstract fun markAsRemoved(id: String, time: Long)

    /**
     * Nulls onTime11 through offTime13 and lastTimerExecution1 for the listed ids, only on rows
     * where is_local is true.
     */
    @Query("UPDATE relay2 SET onTime11 = null, offTime11 = null, onTime12 = null, offTime12 = null, onTime13 = null, offTime13 = null, lastTimerExecution1 = null, lastChangeTime = :time WHERE id IN (:deviceIds) AND is_local")
    abstract fun clearTimers(deviceIds: List<String>, time: Long)

}
