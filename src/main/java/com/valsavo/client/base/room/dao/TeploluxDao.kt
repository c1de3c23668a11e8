/*
 * Stores and reads TeploluxDevice rows through Room. Reads come as one-shot suspend lists,
 * coroutine Flows or an RxJava Flowable. Writes update one column per query, keyed by deviceId.
 * updateStates and setOffline chain many of these single-column updates inside one transaction.
 * Most reads, and the rename and hide updates, skip rows whose sync is 3. devices(houseId),
 * allDevices(houseId) and both delete queries still include those rows. renameRoom and setHidden
 * set sync to 2 and stamp syncTime, while the state setters leave sync untouched.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavo.client.api.models.TeploluxState
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the code for the abstract query methods, while the open methods keep their own
 * bodies and call those generated queries.
 */
@Dao
abstract class TeploluxDao: BaseDao<TeploluxDevice> {
    /**
     * For each state, overwrites the row whose deviceId equals state.naturalId, one column per
     * call, and always resets updating to false. A state with no matching row changes nothing,
     * because every UPDATE then matches zero rows. If two states share a naturalId, the later one
     * wins. The whole list runs in one transaction, so a failure part way rolls back every earlier
     * state. An empty list writes nothing.
     */
    @Transaction
    open suspend fun updateStates(states: List<TeploluxState>) {
        for (state in states) {
            val id = state.naturalId
            setOnline(id, state.online)
            setPower(id, state.powerOn)
            setUpdating(id, false)
            setAirSelected(id, state.airSelected)
            setAirTemperatureCorrection(id, state.airTemperatureCorrection)
            setAirTemperatureCurrent(id, state.airTemperatureCurrent)
            setAirTemperatureLimit(id, state.airTemperatureLimit)
            setTemperatureComfort(id, state.chartTemperatureComfort)
            setTemperatureEconom(id, state.chartTemperatureEconomical)
            setWeekendComfortStartTime0(id, state.chartVacationTimeRangeFrom0)
            setWeekendComfortStartTime1(id, state.chartVacationTimeRangeFrom1)
            setWeekendComfortEndTime0(id, state.chartVacationTimeRangeTo0)
            setWeekendComfortEndTime1(id, state.chartVacationTimeRangeTo1)
            setWorkdayComfortStartTime0(id, state.chartWorkdayTimeRangeFrom0)
            setWorkdayComfortStartTime1(id, state.chartWorkdayTimeRangeFrom1)
            setWorkdayComfortEndTime0(id, state.chartWorkdayTimeRangeTo0)
            setWorkdayComfortEndTime1(id, state.chartWorkdayTimeRangeTo1)

            // The column setter takes an Int, so the state value is converted with toInt() first.
            setFloorDetectorType(id, state.floorDetectorType.toInt())
            setFloorSelected(id, state.floorSelected)
            setFloorTemperatureCurrent(id, state.floorTemperatureCurrent)
            setLoadPower(id, state.loadPower)
            setManualTemperature(id, state.manualTemperature)
            setMode(id, state.mode)
        }
    }

    /**
     * Clears only online and power for each id, in one transaction, and leaves updating and all
     * other columns as they were.
     */
    @Transaction
    open suspend fun setOffline(ids: List<String>) {
        for (id in ids) {
            setOnline(id, false)
            setPower(id, false)
        }
    }

    /**
     * Unlike houseDevices, this query also returns rows with sync 3.
     */
    @Query("SELECT * FROM TeploluxDevice WHERE houseId = :houseId")
    abstract suspend fun devices(houseId: Int): List<TeploluxDevice>

    /**
     * The Flow emits again each time Room sees the TeploluxDevice table change.
     */
    @Query("SELECT * FROM TeploluxDevice WHERE sync != 3 AND houseId = :houseId")
    abstract fun actualDevices(houseId: Int): Flow<List<TeploluxDevice>>

    /**
     * Runs the same filter as allDevicesWithoutDeleted.
     */
    @Query("SELECT * FROM TeploluxDevice WHERE houseId = :houseId AND sync != 3")
    abstract suspend fun houseDevices(houseId: Int): List<TeploluxDevice>

    /**
     * This overload filters by house but keeps rows with sync 3. The parameterless overload covers
     * every house and drops them.
     */
    @Query("SELECT * FROM TeploluxDevice WHERE houseId = :houseId")
    abstract fun allDevices(houseId: Int): Flow<List<TeploluxDevice>>

    @Query("SELECT * FROM TeploluxDevice WHERE sync != 3")
    abstract suspend fun allDevices(): List<TeploluxDevice>

    /**
     * Returns the same rows as allDevices() but as a Flowable for RxJava callers; it is not
     * limited to one house.
     */
    @Query("SELECT * FROM TeploluxDevice WHERE sync != 3")
    abstract fun allDevicesFlowable(): Flowable<List<TeploluxDevice>>

    @Query("SELECT * FROM TeploluxDevice WHERE houseId = :houseId AND sync != 3")
    abstract suspend fun allDevicesWithoutDeleted(houseId: Int): List<TeploluxDevice>

    /**
     * Emits null while no row matches. With no LIMIT, Room maps only the first matching row.
     */
    @Query("\n" +
            "SELECT * FROM TeploluxDevice\n" +
            " WHERE sync != 3 AND houseId == :houseId AND deviceId == :deviceId\n " +
            "")
    abstract fun flowDevice(houseId: Int, deviceId: String): Flow<TeploluxDevice?>

    @Query("\n" +
            "SELECT * FROM TeploluxDevice\n" +
            " WHERE sync != 3 AND houseId == :houseId AND deviceId == :deviceId\n " +
            " LIMIT 1\n " +
            "")
    /**
     * LIMIT 1 makes the single-row result explicit; the call returns null when the device is
     * missing or has sync 3.
     */
    abstract suspend fun getDevice(houseId: Int, deviceId: String): TeploluxDevice?

    @Query("UPDATE TeploluxDevice SET online = :online WHERE deviceId == :deviceId")
    abstract suspend fun setOnline(deviceId: String, online: Boolean)

    /**
     * Like setOnline and the other column setters, this matches deviceId alone, so rows with that
     * id in every house change.
     */
    @Query("UPDATE TeploluxDevice SET power = :power WHERE deviceId == :deviceId")
    abstract suspend fun setPower(deviceId: String, power: Boolean)

    /**
     * Counts across all houses.
     */
    @Query("SELECT COUNT(*) FROM TeploluxDevice WHERE sync != 3")
    abstract suspend fun countDevices(): Int

    /**
     * DISTINCT returns each room name once, even when several devices share it.
     */
    @Query("SELECT DISTINCT room FROM TeploluxDevice WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun rooms(houseId: Int): List<String>

    /**
     * Removes the row outright, whatever its sync value.
     */
    @Query("DELETE FROM TeploluxDevice WHERE houseId == :houseId AND deviceId == :id")
    abstract suspend fun delete(houseId: Int, id: String)

    /**
     * Removes every row of the house, including those with sync 3.
     */
    @Query("DELETE FROM TeploluxDevice WHERE houseId == :houseId")
    abstract suspend fun deleteFromHouse(houseId: Int)

    /**
     * Every row in the house whose room equals previousName is moved to newName and marked sync 2
     * at time. For example, renaming "Kitchen" with three devices in it changes all three rows.
     */
    @Query("\n" +
            "UPDATE TeploluxDevice\n" +
            " SET room = :newName, sync = 2, syncTime = :time\n" +
            " WHERE room == :previousName AND houseId == :houseId AND sync != 3\n " +
            "")
    abstract suspend fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    @Query("\n" +
            "UPDATE TeploluxDevice\n" +
            " SET hidden = :hidden, sync = 2, syncTime = :time\n" +
            " WHERE deviceId == :id AND sync != 3\n " +
            "")
    /**
     * Matches by deviceId in any house but skips rows with sync 3, so hiding such a row has no
     * effect.
     */
    abstract suspend fun setHidden(id: String, hidden: Boolean, time: Long)

    /**
     * Set to false for each device that updateStates processes.
     */
    @Query("UPDATE TeploluxDevice SET updating = :updating WHERE deviceId == :deviceId")
    abstract suspend fun setUpdating(deviceId: String, updating: Boolean)

    @Query("UPDATE TeploluxDevice SET temperatureComfort = :temperatureComfort WHERE deviceId == :deviceId")
    abstract suspend fun setTemperatureComfort(deviceId: String, temperatureComfort: Int)

    @Query("UPDATE TeploluxDevice SET temperatureEconom = :temperatureEconom WHERE deviceId == :deviceId")
    abstract suspend fun setTemperatureEconom(deviceId: String, temperatureEconom: Int)

    /**
     * Setters ending in 0 write the unsuffixed column, and setters ending in 1 write the column
     * that ends in 2.
     */
    @Query("UPDATE TeploluxDevice SET weekendComfortStartTime = :value WHERE deviceId == :deviceId")
    abstract suspend fun setWeekendComfortStartTime0(deviceId: String, value: String)

    @Query("UPDATE TeploluxDevice SET weekendComfortStartTime2 = :value WHERE deviceId == :deviceId")
    abstract suspend fun setWeekendComfortStartTime1(deviceId: String, value: String)

    @Query("UPDATE TeploluxDevice SET weekendComfortEndTime = :value WHERE deviceId == :deviceId")
    abstract suspend fun setWeekendComfortEndTime0(deviceId: String, value: String)

    @Query("UPDATE TeploluxDevice SET weekendComfortEndTime2 = :value WHERE deviceId == :deviceId")
    abstract suspend fun setWeekendComfortEndTime1(deviceId: String, value: String)

    /**
     * The Workday setters write columns named weekday, with the same 0 and 1 suffix rule as the
     * weekend setters.
     */
    @Query("UPDATE TeploluxDevice SET weekdayComfortStartTime = :value WHERE deviceId == :deviceId")
    abstract suspend fun setWorkdayComfortStartTime0(deviceId: String, value: String)

    @Query("UPDATE TeploluxDevice SET weekdayComfortStartTime2 = :value WHERE deviceId == :deviceId")
    abstract suspend fun setWorkdayComfortStartTime1(deviceId: String, value: String)

    @Query("UPDATE TeploluxDevice SET weekdayComfortEndTime = :value WHERE deviceId == :deviceId")
    abstract suspend fun setWorkdayComfortEndTime0(deviceId: String, value: String)

    @Query("UPDATE TeploluxDevice SET weekdayComfortEndTime2 = :value WHERE deviceId == :deviceId")
    abstract suspend fun setWorkdayComfortEndTime1(deviceId: String, value: String)

    @Query("UPDATE TeploluxDevice SET floorDetectorType = :value WHERE deviceId == :deviceId")
    abstract suspend fun setFloorDetectorType(deviceId: String, value: Int)

    @Query("UPDATE TeploluxDevice SET floorSelected = :value WHERE deviceId == :deviceId")
    abstract suspend fun setFloorSelected(deviceId: String, value: Boolean)

    /**
     * The column is floorCurrentTemperature, which does not match the method name's word order.
     */
    @Query("UPDATE TeploluxDevice SET floorCurrentTemperature = :value WHERE deviceId == :deviceId")
    abstract suspend fun setFloorTemperatureCurrent(deviceId: String, value: Int)

    @Query("UPDATE TeploluxDevice SET loadPower = :value WHERE deviceId == :deviceId")
    abstract suspend fun setLoadPower(deviceId: String, value: Int)

    @Query("UPDATE TeploluxDevice SET manualTemperature = :value WHERE deviceId == :deviceId")
    abstract suspend fun setManualTemperature(deviceId: String, value: Int)

    /**
     * The mode is stored as the plain string from the state, without any mapping.
     */
    @Query("UPDATE TeploluxDevice SET mode = :mode WHERE deviceId == :deviceId")
    abstract suspend fun setMode(deviceId: String, mode: String)

    @Query("UPDATE TeploluxDevice SET airSelected = :airSelected WHERE deviceId == :deviceId")
    abstract suspend fun setAirSelected(deviceId: String, airSelected: Boolean)

    @Query("UPDATE TeploluxDevice SET airTemperatureCorrection = :airTemperatureCorrection WHERE deviceId == :deviceId")
    abstract suspend fun setAirTemperatureCorrection(deviceId: String, airTemperatureCorrection: Int)

    /**
     * The column is airCurrentTemperature, even though the parameter is named
     * airTemperatureCurrent.
     */
    @Query("UPDATE TeploluxDevice SET airCurrentTemperature = :airTemperatureCurrent WHERE deviceId == :deviceId")
    abstract suspend fun setAirTemperatureCurrent(deviceId: String, airTemperatureCurrent: Int)

    @Query("UPDATE TeploluxDevice SET airTemperatureLimit = :airTemperatureLimit WHERE deviceId == :deviceId")
    abstract suspend fun setAirTemperatureLimit(deviceId: String, airTemperatureLimit: Int)
}
