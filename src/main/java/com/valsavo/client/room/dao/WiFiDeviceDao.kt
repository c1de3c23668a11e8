/*
 * Reads and updates wifi_devices and their membership in well_devices_groupments. A group is a set
 * of membership rows holding groupment_id, deviceIdInHouse and isLocal. These are filled from
 * wifi_devices and joined back on id and isLocal. The other queries list devices per house or
 * across houses, rename rooms, hide, soft-remove and clear timers.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavo.client.house.model.WifiDevicesEntity
import io.reactivex.Flowable

@Dao
abstract class WiFiDeviceDao: BaseDao<WifiDevicesEntity>{

    //Переставляем переключатели в указанной группе
    @Transaction
    open fun changeDevicesInGroup(groupId: String, deviceIds: List<String>, time: Long) {
        // Under @Transaction the delete and the insert commit together. A failed refill never
        // leaves the group empty, and the group ends holding exactly the listed ids found in
        // wifi_devices.
        pullDevicesFromGroup(groupId)
        addDevicesToGroup(groupId, deviceIds, time)
    }

    /**
     * Clears membership rows only.
     */
    @Query("DELETE FROM well_devices_groupments WHERE groupment_id = :groupId")
    abstract fun pullDevicesFromGroup(groupId: String)

    //Добавляем в группу список переключателей
    @Query(value = "INSERT INTO well_devices_groupments(groupment_id, deviceIdInHouse, isLocal, lastChangeTime)" +
            " Select :groupId, id, isLocal, :time FROM wifi_devices WHERE id IN (:deviceIdsInHouse)")
    /**
     * Without GROUP BY, an id present in several rows, such as two houses, adds one membership row
     * per match; ids not in wifi_devices add nothing.
     */
    abstract fun addDevicesToGroup(groupId: String, deviceIdsInHouse: List<String>, time: Long)

    //Получаем переключатели из указанной группы
    @Query("Select * from well_devices_groupments join wifi_devices on wifi_devices.id = well_devices_groupments.deviceIdInHouse AND wifi_devices.isLocal = well_devices_groupments.isLocal where well_devices_groupments.groupment_id = :groupId")
    abstract fun getDevicesInGroup(groupId: String): List<WifiDevicesEntity>

    @Query("SELECT * FROM wifi_devices")
    abstract fun allDevices(): Flowable<List<WifiDevicesEntity>>

    @Query("SELECT * FROM wifi_devices WHERE id = :idInHouse AND houseId = :houseId LIMIT 1")
    abstract fun getDeviceInHouse(idInHouse: String, houseId: Int): WifiDevicesEntity?

    @Query("SELECT * FROM wifi_devices WHERE houseId = :houseId")
    abstract fun allDevices(houseId: Int): List<WifiDevicesEntity>

    /**
     * != 1 also excludes NULL flags.
     */
    @Query("SELECT * FROM wifi_devices WHERE houseId = :houseId AND isSafelyRemoved != 1")
    abstract fun allDevicesWithoutDeleted(houseId: Int): List<WifiDevicesEntity>

    @Query("UPDATE wifi_devices SET room = :newName, roomChangeTime = :time WHERE room = :previousName AND houseId = :houseId")
    abstract fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * Not DISTINCT, so a name repeats once per device.
     */
    @Query("SELECT room FROM wifi_devices WHERE houseId = :houseId")
    abstract fun rooms(houseId: Int): List<String>

    @Query("SELECT * FROM wifi_devices WHERE id = :deviceId AND houseId = :houseId LIMIT 1")
    abstract fun getDevice(deviceId: String, houseId: Int): WifiDevicesEntity?

    @Query("SELECT DISTINCT houseId FROM wifi_devices WHERE id = :deviceId")
    abstract fun getHousesOfDevice(deviceId: String): List<Int>

    @Query("SELECT DISTINCT type FROM wifi_devices")
    abstract fun allTypes(): List<String>

    @Query("SELECT DISTINCT id FROM wifi_devices")
    abstract fun allIds(): List<String>

    /**
     * Hides the device in one house and also stamps roomChangeTime with the given time.
     */
    @Query("UPDATE wifi_devices SET isHidden = :hidden, roomChangeTime = :time WHERE id = :deviceId AND houseId = :houseId")
    abstract fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    /**
     * Soft removal across every house with this id.
     */
    @Query("UPDATE wifi_devices SET isSafelyRemoved = 1, lastChangeTime = :time WHERE id = :id")
    abstract fun markAsRemoved(id: String, time: Long)

    /**
     * Nulls all twelve on/off columns and both last execution columns for the listed ids; an empty
     * list changes nothing.
     */
    @Query("UPDATE wifi_devices SET onTime20 = null, offTime20 = null, onTime21 = null, offTime21 = null, onTime22 = null, offTime22 = null, onTime10 = null, offTime10 = null, onTime11 = null, offTime11 = null, onTime12 = null, offTime12 = null, lastTimerExecution = null, lastTimerExecution1 = null, lastChangeTime = :time WHERE id IN (:deviceIds) AND is_local")
    abstract fun clearTimers(deviceIds: List<String>, time: Long)

}
