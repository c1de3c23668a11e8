/*
 * Reads and updates RF temperature and humidity sensors in wifi_devices_rf_termo, where a device
 * id may sit in several houses. It provides lookups with or without a house, house-scoped listings
 * and room renames, and updates of readings, attention and hidden flags.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.house.model.TemperatureHumidityRfEntity
import io.reactivex.Flowable

@Dao
abstract class TemperatureRfDao: BaseDao<TemperatureHumidityRfEntity>{

    @Query("SELECT * FROM wifi_devices_rf_termo")
    abstract fun allDevices(): Flowable<List<TemperatureHumidityRfEntity>>

    /**
     * Without a house filter, which same-id row is returned is unspecified.
     */
    @Query("SELECT * FROM wifi_devices_rf_termo WHERE id = :deviceId LIMIT 1")
    abstract fun find(deviceId: String): TemperatureHumidityRfEntity?

    @Query("SELECT * FROM wifi_devices_rf_termo WHERE id = :deviceId AND house_id = :houseId LIMIT 1")
    abstract fun find(deviceId: String, houseId: Int): TemperatureHumidityRfEntity?

    @Query("SELECT * FROM wifi_devices_rf_termo WHERE house_id = :houseId")
    abstract fun allDevices(houseId: Int): List<TemperatureHumidityRfEntity>

    @Query("SELECT * FROM wifi_devices_rf_termo WHERE house_id = :houseId AND is_safely_removed = 0")
    abstract fun allDevicesWithoutDeleted(houseId: Int): List<TemperatureHumidityRfEntity>

    /**
     * Sets only the flag, in every house holding this id; no activity time is written.
     */
    @Query("UPDATE wifi_devices_rf_termo SET is_need_attention = :attention WHERE id = :deviceId")
    abstract fun updateAttention(attention: Boolean, deviceId: String)

    @Query("UPDATE wifi_devices_rf_termo SET room_name = :newName, room_change_time = :time WHERE room_name = :previousName AND house_id = :houseId")
    abstract fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * DISTINCT lists each room name once.
     */
    @Query("SELECT DISTINCT room_name FROM wifi_devices_rf_termo WHERE house_id = :houseId")
    abstract fun rooms(houseId: Int): List<String>

    /**
     * Writes the readings and activity time to all rows with this id, so every house sharing the
     * sensor shows the same values.
     */
    @Query("UPDATE wifi_devices_rf_termo SET pref_temperature = :temp, pref_humidity = :hum, battery_voltage = :battery, last_activity_time = :lastActivity WHERE id = :deviceId")
    abstract fun updateValues(deviceId: String, temp: Float, hum: Float, battery: Float, lastActivity: Long)

    @Query("UPDATE wifi_devices_rf_termo SET is_hidden = :hidden WHERE id = :deviceId AND house_id = :houseId")
    abstract fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    /**
     * For example, a sensor added to houses 3 and 5 yields 3 and 5, in no set order.
     */
    @Query("SELECT DISTINCT house_id FROM wifi_devices_rf_termo WHERE id = :deviceId")
    abstract fun getHousesOfDevice(deviceId: String): List<Int>
}
