/*
 * Room data access for RfDevices rows, split into reads, single-column device updates and
 * user-edit updates. Most reads exclude rows whose sync column is 3. The Flow and Flowable reads
 * re-emit whenever Room sees the table change, so an observer of a device picks up the
 * single-column updates below without querying again. Updates that take only an id write one
 * column on every row with that deviceId, in any house, and leave sync alone. Updates that take a
 * houseId set sync to 2 and store the caller's time in syncTime.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RfDeviceDao : BaseDao<RfDeviceEntity> {

    /**
     * Matches on deviceId alone, and a device can have rows in several houses (see
     * getHousesOfDevice), so more than one row can match; the houseId overload narrows it to one
     * house.
     */
    @Query("SELECT * FROM RfDevices WHERE deviceId = :deviceId AND sync != 3")
    abstract fun flowDevice(deviceId: String): Flow<RfDeviceEntity>

    @Query("SELECT * FROM RfDevices WHERE deviceId = :deviceId AND houseId = :houseId AND sync != 3")
    abstract fun flowDevice(deviceId: String, houseId: Int): Flow<RfDeviceEntity>

    /**
     * One-shot counterpart of the two-argument flowDevice with the same filter: it reads once
     * instead of observing.
     */
    @Query("SELECT * FROM RfDevices WHERE deviceId = :deviceId AND houseId = :houseId AND sync != 3")
    abstract suspend fun find(deviceId: String, houseId: Int): RfDeviceEntity

    @Query("SELECT * FROM RfDevices WHERE deviceId = :deviceId AND sync != 3")
    abstract suspend fun find(deviceId: String): RfDeviceEntity

    /**
     * Snapshot read of a house's devices; actualDevices runs the same filter as an observable
     * Flow.
     */
    @Query("SELECT * FROM RfDevices WHERE houseId = :houseId AND sync != 3")
    abstract suspend fun allDevicesWithoutDeleted(houseId: Int): List<RfDeviceEntity>

    @Query("SELECT * FROM RfDevices WHERE sync != 3 AND houseId = :houseId")
    abstract fun actualDevices(houseId: Int): Flow<List<RfDeviceEntity>>

    /**
     * Unlike actualDevices, this keeps rows whose sync is 3, so it emits every row stored for the
     * house.
     */
    @Query("SELECT * FROM RfDevices WHERE houseId = :houseId")
    abstract fun allDevices(houseId: Int): Flow<List<RfDeviceEntity>>

    /**
     * Covers all houses and returns an RxJava Flowable rather than a coroutine Flow; like
     * actualDevices it drops rows with sync 3.
     */
    @Query("SELECT * FROM RfDevices WHERE sync != 3")
    abstract fun allDevices(): Flowable<List<RfDeviceEntity>>

    /**
     * DISTINCT collapses repeats: matching rows in houses 4, 4 and 7 give two entries, 4 and 7.
     * With no ORDER BY the order is not fixed.
     */
    @Query("SELECT DISTINCT houseId FROM RfDevices WHERE deviceId == :deviceId AND sync != 3")
    abstract suspend fun getHousesOfDevice(deviceId: String): List<Int>

    /**
     * Same row set as allDevices(houseId) but read once, so rows with sync 3 are included.
     */
    @Query("SELECT * FROM RfDevices WHERE houseId = :houseId")
    abstract suspend fun devices(houseId: Int): List<RfDeviceEntity>

    /**
     * Like every id-only update here, this filters on deviceId only, not houseId or sync, so it
     * writes the value into the device's row in each house, sync 3 rows included, and leaves sync
     * and syncTime as they were.
     */
    @Query("UPDATE RfDevices SET attention = :attention WHERE deviceId = :id")
    abstract suspend fun updateAttention(id: String, attention: Boolean)

    /**
     * Relay channels 0 to 7 each have their own column and method, so the caller picks the method
     * that matches the channel index.
     */
    @Query("UPDATE RfDevices SET relay_ch_0 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateRelayCh0(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET relay_ch_1 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateRelayCh1(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET relay_ch_2 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateRelayCh2(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET relay_ch_3 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateRelayCh3(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET relay_ch_4 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateRelayCh4(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET relay_ch_5 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateRelayCh5(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET relay_ch_6 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateRelayCh6(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET relay_ch_7 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateRelayCh7(id: String, enabled: Boolean)

    /**
     * Switches 0 to 3 follow the same one-method-per-column pattern as the relay channels.
     */
    @Query("UPDATE RfDevices SET switch_0 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateSwitch0(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET switch_1 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateSwitch1(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET switch_2 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateSwitch2(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET switch_3 = :enabled WHERE deviceId = :id")
    abstract suspend fun updateSwitch3(id: String, enabled: Boolean)

    @Query("UPDATE RfDevices SET ball_valve_state = :state WHERE deviceId = :id")
    abstract suspend fun updateBallValveState(id: String, state: Int)

    @Query("UPDATE RfDevices SET tamper = :tamper WHERE deviceId = :id")
    abstract suspend fun updateTamper(id: String, tamper: Boolean)

    @Query("UPDATE RfDevices SET volume = :volume WHERE deviceId = :id")
    abstract suspend fun updateVolume(id: String, volume: Int)

    @Query("UPDATE RfDevices SET flow = :flow WHERE deviceId = :id")
    abstract suspend fun updateFlow(id: String, flow: Int)

    @Query("UPDATE RfDevices SET primary_battery = :battery WHERE deviceId = :id")
    abstract suspend fun updatePrimaryBattery(id: String, battery: Int)

    @Query("UPDATE RfDevices SET secondary_battery = :battery WHERE deviceId = :id")
    abstract suspend fun updateSecondaryBattery(id: String, battery: Int)

    @Query("UPDATE RfDevices SET temperature = :temperature WHERE deviceId = :id")
    abstract suspend fun updateTemperature(id: String, temperature: Float)

    @Query("UPDATE RfDevices SET humidity = :humidity WHERE deviceId = :id")
    abstract suspend fun updateHumidity(id: String, humidity: Float)

    @Query("UPDATE RfDevices SET signal = :signal WHERE deviceId = :id")
    abstract suspend fun updateSignal(id: String, signal: Int)

    @Query("UPDATE RfDevices SET sn = :sn WHERE deviceId = :id")
    abstract suspend fun updateSN(id: String, sn: String)

    @Query("UPDATE RfDevices SET last_activity = :lastActivity WHERE deviceId = :id")
    abstract suspend fun updateLastActivity(id: String, lastActivity: Long)

    /**
     * Matches one device in one house and skips sync 3 rows, so such a row is never moved back to
     * sync 2. The time argument is stored as syncTime unchanged.
     */
    @Query("""
UPDATE RfDevices SET image = :image, sync = 2, syncTime = :time
WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
""")
    abstract suspend fun updateImage(deviceId: String, houseId: Int, image: String, time: Long)

    @Query("""
UPDATE RfDevices SET name = :name, sync = 2, syncTime = :time
WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
""")
    abstract suspend fun updateName(deviceId: String, houseId: Int, name: String, time: Long)

    @Query("""
UPDATE RfDevices SET hidden = :hidden, sync = 2, syncTime = :time
WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
""")
    abstract suspend fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    @Query("""
UPDATE RfDevices SET favorite = :favorite, sync = 2, syncTime = :time
WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
""")
    abstract suspend fun updateFavorite(deviceId: String, houseId: Int, favorite: Boolean, time: Long)

    /**
     * Renames in bulk: every row in the house whose sync is not 3 and whose room equals
     * previousName gets newName and sync 2. If no row has previousName, nothing changes. If
     * newName is already in use, the two rooms merge, and rooms() then returns the name once.
     */
    @Query("""
UPDATE RfDevices SET room = :newName, sync = 2, syncTime = :time
WHERE room == :previousName AND houseId == :houseId AND sync != 3
""")
    abstract suspend fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * Built from device rows only, so a room is listed only while at least one device in the house
     * with sync other than 3 names it.
     */
    @Query("SELECT DISTINCT room FROM RfDevices WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun rooms(houseId: Int): List<String>
}
