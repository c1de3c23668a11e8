/*
 * Reads and writes house rows and builds per-house device streams from several device tables.
 * Houses are addressed either by id or by oldId; setHouseAlarmed and delete(Int) match oldId.
 * getWiFiDevices and getRfDevices join live Room Flowables with combineLatest, so the merged list
 * is re-emitted whenever any underlying query re-emits.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.house.model.House
import com.valsavo.client.house.model.MultiBtnRfSwitch
import com.valsavo.client.house.model.Relay2
import com.valsavo.client.house.model.TemperatureHumidityRfEntity
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.house.model.WifiDevicesRfEntity
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

@Dao
abstract class HousesDao: BaseDao<House> {

    @Query("SELECT * FROM houses")
    abstract fun getHouses(): Flowable<List<House>>

    @Query("SELECT * FROM houses")
    abstract fun getAllHousesSync(): List<House>

    @Query("SELECT * FROM houses WHERE id = :id")
    abstract fun getHouse(id: Int): House?

    @Query("SELECT * FROM houses WHERE id != :id LIMIT 1")
    abstract fun anyIdExcept(id: Int): Int?

    @Query("SELECT * FROM houses WHERE oldId = :houseId LIMIT 1")
    abstract fun findByOldId(houseId: Long): House?

    @Query("SELECT * FROM houses WHERE id = :id")
    abstract fun findById(id: Long): House?

    @Query("DELETE FROM houses")
    abstract fun deleteAll()

    /**
     * Keyed by oldId, not id, so the older identifier must be passed.
     */
    @Query("UPDATE houses SET is_alarmed_local = :alarmed WHERE oldId = :oldId")
    abstract fun setHouseAlarmed(oldId: Long, alarmed: Boolean)

    /**
     * Matches oldId even though it takes an Int. It differs from the inherited delete, which
     * matches the entity's primary key.
     */
    @Query("DELETE FROM houses WHERE oldId = :houseId")
    abstract fun delete(houseId: Int)

    @Query("SELECT * FROM wifi_devices_simple WHERE house_id = :houseId")
    abstract fun getSimpleWifiDevices(houseId: Int): Flowable<List<WifiDevicesEntity>>

    @Query("SELECT * FROM wifi_devices_rf WHERE house_id = :houseId")
    abstract fun getSimpleRfDevices(houseId: Int): Flowable<List<WifiDevicesRfEntity>>

    @Query("SELECT * FROM wifi_devices_rf_termo WHERE house_id = :houseId")
    abstract fun getRfTermDevices(houseId: Int): Flowable<List<TemperatureHumidityRfEntity>>

    @Query("SELECT * FROM wifi_devices_rf_button WHERE house_id = :houseId")
    abstract fun getRfButtonDevices(houseId: Int): Flowable<List<MultiBtnRfSwitch>>
    @Query("SELECT * FROM relay2 WHERE houseId = :houseId")
    abstract fun getRelay2(houseId: Int): Flowable<List<Relay2>>

    /**
     * Waits until both queries have emitted once, then emits a fresh list on every change to
     * either. Example: two simple devices and one Relay2 give a three-item list with the simple
     * ones first.
     */
    fun getWiFiDevices(houseId: Int): Flowable<List<WifiDevicesEntity>> {
        return Flowable.combineLatest(
            getSimpleWifiDevices(houseId),
            getRelay2(houseId),
            BiFunction<List<WifiDevicesEntity>, List<Relay2>, List<WifiDevicesEntity>> { simple, relay2 ->
                val res = mutableListOf<WifiDevicesEntity>()
                res.addAll(simple)
                // Relay2 rows fit only because Relay2 is a WifiDevicesEntity subtype, as this
                // addAll requires.
                res.addAll(relay2)
                res
            }
        )
    }

    fun getRfDevices(houseId: Int): Flowable<List<WifiDevicesRfEntity>>{
        // Same combineLatest pattern with three sources. The output order is plain RF devices,
        // then button switches, then temperature sensors, each held as WifiDevicesRfEntity.
        return Flowable.combineLatest(
            getSimpleRfDevices(houseId),
            getRfButtonDevices(houseId),
            getRfTermDevices(houseId),
            Function3<List<WifiDevicesRfEntity>, List<MultiBtnRfSwitch>, List<TemperatureHumidityRfEntity>, List<WifiDevicesRfEntity>> { simple, buttons, temps ->
                val res = mutableListOf<WifiDevicesRfEntity>()
                res.addAll(simple)
                res.addAll(buttons)
                res.addAll(temps)
                res
            }
        )
    }
}
