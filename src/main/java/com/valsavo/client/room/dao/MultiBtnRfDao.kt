/*
 * Reads and updates multi-button RF switches in wifi_devices_rf_button, where one device id can
 * appear in several houses. Queries either span all houses or narrow to one house id, and updates
 * change room, attention or hidden flags in place.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.house.model.MultiBtnRfSwitch
import io.reactivex.Flowable

@Dao
abstract class MultiBtnRfDao: BaseDao<MultiBtnRfSwitch> {

    @Query("SELECT * FROM wifi_devices_rf_button")
    abstract fun allDevices(): Flowable<List<MultiBtnRfSwitch>>

    /**
     * With no house filter and no ORDER BY, which of several same-id rows comes back is
     * unspecified.
     */
    @Query("SELECT * FROM wifi_devices_rf_button WHERE id = :deviceId LIMIT 1")
    abstract fun find(deviceId: String): MultiBtnRfSwitch?

    @Query("SELECT * FROM wifi_devices_rf_button WHERE id = :deviceId AND house_id = :houseId LIMIT 1")
    abstract fun find(deviceId: String, houseId: Int): MultiBtnRfSwitch?

    @Query("SELECT * FROM wifi_devices_rf_button WHERE house_id = :houseId")
    abstract fun allDevices(houseId: Int): List<MultiBtnRfSwitch>

    /**
     * Rows whose is_safely_removed is 1 or NULL are left out, since only 0 passes.
     */
    @Query("SELECT * FROM wifi_devices_rf_button WHERE house_id = :houseId AND is_safely_removed = 0")
    abstract fun allDevicesWithoutDeleted(houseId: Int): List<MultiBtnRfSwitch>

    /**
     * Touches every house's row for this device id.
     */
    @Query("UPDATE wifi_devices_rf_button SET is_need_attention = :attention, last_activity_time = :lastActivity WHERE id = :deviceId")
    abstract fun updateAttention(attention: Boolean, lastActivity: Long, deviceId: String)

    @Query("UPDATE wifi_devices_rf_button SET room_name = :newName, room_change_time = :time WHERE room_name = :previousName AND house_id = :houseId")
    abstract fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * DISTINCT gives each room name once for the house.
     */
    @Query("SELECT DISTINCT room_name FROM wifi_devices_rf_button WHERE house_id = :houseId")
    abstract fun rooms(houseId: Int): List<String>

    @Query("UPDATE wifi_devices_rf_button SET is_hidden = :hidden WHERE id = :deviceId AND house_id = :houseId")
    abstract fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    @Query("SELECT DISTINCT house_id FROM wifi_devices_rf_button WHERE id = :deviceId")
    abstract fun getHousesOfDevice(deviceId: String): List<Int>
}
