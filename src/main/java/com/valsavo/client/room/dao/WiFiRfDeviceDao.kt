/*
 * Reads and updates RF devices in wifi_devices_rf, where one id may belong to several houses. It
 * provides lookups with or without a house, house listings, room renames, and attention and hidden
 * flag updates.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.house.model.WifiDevicesRfEntity
import io.reactivex.Flowable

@Dao
abstract class WiFiRfDeviceDao: BaseDao<WifiDevicesRfEntity>{

    @Query("SELECT * FROM wifi_devices_rf")
    abstract fun allDevices(): Flowable<List<WifiDevicesRfEntity>>

    /**
     * No house filter and no ORDER BY, so when the id is in several houses the returned row is
     * unspecified.
     */
    @Query("SELECT * FROM wifi_devices_rf WHERE id = :deviceId LIMIT 1")
    abstract fun find(deviceId: String): WifiDevicesRfEntity?

    @Query("SELECT * FROM wifi_devices_rf WHERE id = :deviceId AND house_id = :houseId LIMIT 1")
    abstract fun find(deviceId: String, houseId: Int): WifiDevicesRfEntity?

    @Query("SELECT * FROM wifi_devices_rf WHERE house_id = :houseId")
    abstract fun allDevices(houseId: Int): List<WifiDevicesRfEntity>

    /**
     * Only is_safely_removed = 0 passes; 1 and NULL are excluded.
     */
    @Query("SELECT * FROM wifi_devices_rf WHERE house_id = :houseId AND is_safely_removed = 0")
    abstract fun allDevicesWithoutDeleted(houseId: Int): List<WifiDevicesRfEntity>

    /**
     * Updates every house's row for the id, setting the flag and the last activity time together.
     */
    @Query("UPDATE wifi_devices_rf SET is_need_attention = :attention, last_activity_time = :lastActivity WHERE id = :deviceId")
    abstract fun updateAttention(attention: Boolean, lastActivity: Long, deviceId: String)

    @Query("UPDATE wifi_devices_rf SET room_name = :newName, room_change_time = :time WHERE room_name = :previousName AND house_id = :houseId")
    abstract fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * No DISTINCT, so a name appears once per device row.
     */
    @Query("SELECT room_name FROM wifi_devices_rf WHERE house_id = :houseId")
    abstract fun rooms(houseId: Int): List<String>

    @Query("UPDATE wifi_devices_rf SET is_hidden = :hidden WHERE id = :deviceId AND house_id = :houseId")
    abstract fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    /**
     * Gives each house id once, in no set order.
     */
    @Query("SELECT DISTINCT house_id FROM wifi_devices_rf WHERE id = :deviceId")
    abstract fun getHousesOfDevice(deviceId: String): List<Int>
}
