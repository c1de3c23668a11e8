/*
 * Saves, loads and deletes device records spread over seventeen Room tables, one for each concrete
 * RealDevice subclass, each reached through its own DAO on Database.roomDatabase. Insert and
 * update go the other way from delete and read: for a write the device object is at hand, so its
 * runtime type picks the one DAO to call. Deletes and reads start from only an ID or a controller
 * ID, so they go through every table inside one Room transaction, which commits the whole group or
 * rolls it back. Every DAO declares the same four queries keyed on deviceID, parentCCID or
 * parentCCPlusId, and gets insert and update through BaseDao.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.withTransaction

import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.devices.cc.BinarySensor
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.devices.cc.ButtonsSensor
import com.valsavo.client.modules.devices.cc.Dimmer
import com.valsavo.client.modules.devices.cc.FloodSensor
import com.valsavo.client.modules.devices.cc.GasSensor
import com.valsavo.client.modules.devices.cc.GlassSensor
import com.valsavo.client.modules.devices.cc.HumiditySensor
import com.valsavo.client.modules.devices.cc.LightSensor
import com.valsavo.client.modules.devices.cc.PirSensor
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.cc.Roller
import com.valsavo.client.modules.devices.cc.SmokeSensor
import com.valsavo.client.modules.devices.cc.TemperatureHumiditySensor
import com.valsavo.client.modules.devices.cc.Thermometer
import com.valsavo.client.modules.devices.cc.VirtualRelay
import com.valsavo.client.modules.devices.cc.ZwaveController
import com.valsavo.client.modules.devices.cc.ScenarioSecurity

/**
 * Holds no state of its own; every method reaches the tables through Database.roomDatabase, so all
 * of them work on the same database instance.
 */
object RealDevicesDaoRepository {
    // Routes the device to the DAO of its concrete type; unknown types are ignored
    suspend fun insertWithClassTypeIntegrity(realDevice: RealDevice) {
        // The when takes the first matching `is` branch and runs only that one, so a device that
        // passes several checks is written only to the first listed table;
        // TemperatureHumiditySensor is tested before all the rest. Because this when is a
        // statement, it need not cover every type, and an unmatched device returns normally with
        // nothing written, so the caller gets no sign of it. A new device type needs a branch
        // here, in the update method, and a line in each all-table method below.
        when (realDevice) {
            is TemperatureHumiditySensor -> Database.roomDatabase.getTemperatureHumiditySensorDao().insert(arrayOf(realDevice))
            is BinarySensor -> Database.roomDatabase.getBinarySensorDao().insert(arrayOf(realDevice))
            is BinarySwitch -> Database.roomDatabase.getBinarySwitchDao().insert(arrayOf(realDevice))
            is ButtonsSensor -> Database.roomDatabase.getButtonsSensorDao().insert(arrayOf(realDevice))
            is Dimmer -> Database.roomDatabase.getDimmerDao().insert(arrayOf(realDevice))
            is FloodSensor -> Database.roomDatabase.getFloodSensorDao().insert(arrayOf(realDevice))
            is GasSensor -> Database.roomDatabase.getGasSensorDao().insert(arrayOf(realDevice))
            is GlassSensor -> Database.roomDatabase.getGlassSensorDao().insert(arrayOf(realDevice))
            is HumiditySensor -> Database.roomDatabase.getHumiditySensorDao().insert(arrayOf(realDevice))
            is LightSensor -> Database.roomDatabase.getLightSensorDao().insert(arrayOf(realDevice))
            is PirSensor -> Database.roomDatabase.getPirSensorDao().insert(arrayOf(realDevice))
            is Roller -> Database.roomDatabase.getRollerDao().insert(arrayOf(realDevice))
            is SmokeSensor -> Database.roomDatabase.getSmokeSensorDao().insert(arrayOf(realDevice))
            is Thermometer -> Database.roomDatabase.getThermometerDao().insert(arrayOf(realDevice))
            is VirtualRelay -> Database.roomDatabase.getVirtualRelayDao().insert(arrayOf(realDevice))
            is ZwaveController -> Database.roomDatabase.getZwaveControllerDao().insert(arrayOf(realDevice))
            is ScenarioSecurity -> Database.roomDatabase.getScenarioSecurityDao().insert(arrayOf(realDevice))
        }
    }

    // Routes the device to the DAO of its concrete type; unknown types are ignored
    suspend fun updateWithClassTypeIntegrity(realDevice: RealDevice) {
        // Uses the same branch order as the insert method, so a device is updated in the same
        // table it was inserted into. If one of the two lists is reordered or given a new type
        // without the other, a device can be inserted into one table and later updated in another.
        // The single device is wrapped in a one-element array because the BaseDao methods take
        // arrays.
        when (realDevice) {
            is TemperatureHumiditySensor -> Database.roomDatabase.getTemperatureHumiditySensorDao().update(arrayOf(realDevice))
            is BinarySensor -> Database.roomDatabase.getBinarySensorDao().update(arrayOf(realDevice))
            is BinarySwitch -> Database.roomDatabase.getBinarySwitchDao().update(arrayOf(realDevice))
            is ButtonsSensor -> Database.roomDatabase.getButtonsSensorDao().update(arrayOf(realDevice))
            is Dimmer -> Database.roomDatabase.getDimmerDao().update(arrayOf(realDevice))
            is FloodSensor -> Database.roomDatabase.getFloodSensorDao().update(arrayOf(realDevice))
            is GasSensor -> Database.roomDatabase.getGasSensorDao().update(arrayOf(realDevice))
            is GlassSensor -> Database.roomDatabase.getGlassSensorDao().update(arrayOf(realDevice))
            is HumiditySensor -> Database.roomDatabase.getHumiditySensorDao().update(arrayOf(realDevice))
            is LightSensor -> Database.roomDatabase.getLightSensorDao().update(arrayOf(realDevice))
            is PirSensor -> Database.roomDatabase.getPirSensorDao().update(arrayOf(realDevice))
            is Roller -> Database.roomDatabase.getRollerDao().update(arrayOf(realDevice))
            is SmokeSensor -> Database.roomDatabase.getSmokeSensorDao().update(arrayOf(realDevice))
            is Thermometer -> Database.roomDatabase.getThermometerDao().update(arrayOf(realDevice))
            is VirtualRelay -> Database.roomDatabase.getVirtualRelayDao().update(arrayOf(realDevice))
            is ZwaveController -> Database.roomDatabase.getZwaveControllerDao().update(arrayOf(realDevice))
            is ScenarioSecurity -> Database.roomDatabase.getScenarioSecurityDao().update(arrayOf(realDevice))
        }
    }

    /**
     * Deletes each listed device by its deviceID from all seventeen tables, since the runtime type
     * is not checked here. For example, two devices run 2 × 17 = 34 DELETE statements. An empty
     * list opens the transaction and runs none.
     */
    suspend fun deleteDevices(devices: List<RealDevice>) {
        // If any delete throws, withTransaction rolls back the deletes already run for every
        // device in the list, so the list is removed as a whole or not at all.
        Database.roomDatabase.withTransaction {
            // A table with no row for the ID simply deletes nothing. Only deviceID is matched, not
            // parentCCID, so rows with this deviceID are removed whatever controller they belong
            // to.
            devices.forEach {
                // The table order here has no effect on the outcome, since each statement is
                // independent of the others and all of them run.
                Database.roomDatabase.getBinarySwitchDao().deleteById(it.deviceID)
                Database.roomDatabase.getBinarySensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getButtonsSensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getDimmerDao().deleteById(it.deviceID)
                Database.roomDatabase.getFloodSensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getGasSensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getGlassSensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getHumiditySensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getLightSensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getPirSensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getRollerDao().deleteById(it.deviceID)
                Database.roomDatabase.getSmokeSensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getTemperatureHumiditySensorDao().deleteById(it.deviceID)
                Database.roomDatabase.getThermometerDao().deleteById(it.deviceID)
                Database.roomDatabase.getVirtualRelayDao().deleteById(it.deviceID)
                Database.roomDatabase.getZwaveControllerDao().deleteById(it.deviceID)
                Database.roomDatabase.getScenarioSecurityDao().deleteById(it.deviceID)
            }
        }
    }

    /**
     * Collects every device whose parentCCID equals controllerId from all seventeen tables into
     * one list of mixed concrete types. The list is grouped by table in the order of the calls
     * below (BinarySwitch rows first, ScenarioSecurity rows last). Within a table, order is
     * whatever SQLite returns, since the queries have no ORDER BY. No match gives an empty list,
     * never null.
     */
    suspend fun getDeviceWithTypeByControllerId(controllerId: String): List<RealDevice> {
        // Running the seventeen SELECTs in one transaction means no write made between them can
        // show up in some tables and not in others.
        return Database.roomDatabase.withTransaction {
            // A mutable list is built up here and returned as the transaction block's value, typed
            // as the read-only List<RealDevice>.
            val realDevices = mutableListOf<RealDevice>()

            // getDevices is declared to return a nullable list, so addNulless is used in place of
            // addAll to skip a null result instead of failing.
            realDevices.addNulless(Database.roomDatabase.getBinarySwitchDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getBinarySensorDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getButtonsSensorDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getDimmerDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getFloodSensorDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getGasSensorDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getGlassSensorDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getHumiditySensorDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getLightSensorDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getPirSensorDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getRollerDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getSmokeSensorDao().getDevices(controllerId))
            // TemperatureHumiditySensor rows are read from their own table here, unlike insert,
            // where this type is checked first; its place in this list only sets where its rows
            // fall in the result.
            realDevices.addNulless(Database.roomDatabase.getTemperatureHumiditySensorDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getThermometerDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getVirtualRelayDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getZwaveControllerDao().getDevices(controllerId))
            realDevices.addNulless(Database.roomDatabase.getScenarioSecurityDao().getDevices(controllerId))

            // The last expression of the withTransaction block is its result, so this list is what
            // the method returns once the transaction commits.
            realDevices
        }
    }

    // Looks the device up in each device table in turn and returns the first match
    suspend fun getDeviceWithTypeByIdAndCCid(id: String, ccId: String): RealDevice? {
        // The method takes (id, ccId) while each DAO query takes (ccid, deviceId), so every call
        // below passes ccId first and id second. Swapping them would match deviceID against the
        // controller ID and find nothing.
        return Database.roomDatabase.withTransaction {
            // The elvis chain stops at the first non-null result, so later tables are not queried.
            // A Dimmer, for example, is found after four queries: BinarySwitch, BinarySensor,
            // ButtonsSensor, Dimmer. The order here differs from the insert order, so if the same
            // deviceID and parentCCID were in two tables, the earlier one in this chain wins. Null
            // after all seventeen means no table has the pair.
            Database.roomDatabase.getBinarySwitchDao().getDeviceByDeviceIdAndCCid(ccId, id) ?: Database.roomDatabase.getBinarySensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getButtonsSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getDimmerDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getFloodSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getGasSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getGlassSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getHumiditySensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getLightSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getPirSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getRollerDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getSmokeSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getTemperatureHumiditySensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getThermometerDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getVirtualRelayDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getZwaveControllerDao().getDeviceByDeviceIdAndCCid(ccId, id)
            ?: Database.roomDatabase.getScenarioSecurityDao().getDeviceByDeviceIdAndCCid(ccId, id)
        }
    }

    @Dao abstract class ThermometerDao: BaseDao<Thermometer> {
        /**
         * Matches parentCCPlusId, a different column from the parentCCID used by the SELECT
         * queries, so a row is removed here only by the value stored in that column. The parameter
         * is named `it`, and :it binds it.
         */
        @Query("DELETE FROM Thermometer WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        /**
         * Removes every row with this deviceID in this table; deleteDevices calls this on each DAO
         * in turn.
         */
        @Query("DELETE FROM Thermometer WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        /**
         * In SQLite, `==` compares the same way as `=`. The list type is nullable, which the
         * repository handles through addNulless.
         */
        @Query("SELECT * FROM Thermometer WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<Thermometer>?
        @Query("SELECT * FROM Thermometer WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): Thermometer?
    }

    /**
     * BinarySwitch is the first table searched both by the all-table read for a controller ID and
     * by the lookup for a device and controller ID pair.
     */
    @Dao abstract class BinarySwitchDao: BaseDao<BinarySwitch> {
        /**
         * Same parentCCPlusId rule as in ThermometerDao: it matches that column, not parentCCID.
         */
        @Query("DELETE FROM BinarySwitch WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM BinarySwitch WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM BinarySwitch WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<BinarySwitch>?
        @Query("SELECT * FROM BinarySwitch WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): BinarySwitch?
    }

    /**
     * VirtualRelay, ZwaveController and ScenarioSecurity are the last three tables in the read and
     * lookup order, so their rows come last in the controller list.
     */
    @Dao abstract class VirtualRelayDao: BaseDao<VirtualRelay> {
        @Query("DELETE FROM VirtualRelay WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM VirtualRelay WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM VirtualRelay WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<VirtualRelay>?
        @Query("SELECT * FROM VirtualRelay WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): VirtualRelay?
    }

    /**
     * Declares the same four queries as the other DAOs, against the ZwaveController table.
     */
    @Dao abstract class ZwaveControllerDao: BaseDao<ZwaveController> {
        @Query("DELETE FROM ZwaveController WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM ZwaveController WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM ZwaveController WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<ZwaveController>?
        @Query("SELECT * FROM ZwaveController WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): ZwaveController?
    }

    /**
     * ScenarioSecurity is the last table searched for a device and controller ID pair, so it is
     * reached only after the other sixteen queries return null.
     */
    @Dao abstract class ScenarioSecurityDao: BaseDao<ScenarioSecurity> {
        @Query("DELETE FROM ScenarioSecurity WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM ScenarioSecurity WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        /**
         * Returns all ScenarioSecurity rows for one controller. Any number of rows is allowed,
         * since deviceID is not part of this filter.
         */
        @Query("SELECT * FROM ScenarioSecurity WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<ScenarioSecurity>?
        @Query("SELECT * FROM ScenarioSecurity WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): ScenarioSecurity?
    }

    /**
     * The getDeviceByDeviceIdAndCCid query in this DAO, as in the others, takes the controller ID
     * first and the device ID second, and binds each by its name.
     */
    @Dao abstract class DimmerDao: BaseDao<Dimmer> {
        @Query("DELETE FROM Dimmer WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM Dimmer WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM Dimmer WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<Dimmer>?
        @Query("SELECT * FROM Dimmer WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): Dimmer?
    }

    /**
     * The HumiditySensor table holds only rows stored as HumiditySensor. A
     * TemperatureHumiditySensor goes to its own table, because insert tests that type first.
     */
    @Dao abstract class HumiditySensorDao: BaseDao<HumiditySensor> {
        @Query("DELETE FROM HumiditySensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM HumiditySensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM HumiditySensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<HumiditySensor>?
        @Query("SELECT * FROM HumiditySensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): HumiditySensor?
    }

    /**
     * Declares the same four queries as the other DAOs, against the PirSensor table.
     */
    @Dao abstract class PirSensorDao: BaseDao<PirSensor> {
        @Query("DELETE FROM PirSensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM PirSensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM PirSensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<PirSensor>?
        @Query("SELECT * FROM PirSensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): PirSensor?
    }

    /**
     * Declares the same four queries as the other DAOs, against the LightSensor table.
     */
    @Dao abstract class LightSensorDao: BaseDao<LightSensor> {
        @Query("DELETE FROM LightSensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM LightSensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM LightSensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<LightSensor>?
        @Query("SELECT * FROM LightSensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): LightSensor?
    }

    /**
     * Declares the same four queries as the other DAOs, against the Roller table.
     */
    @Dao abstract class RollerDao: BaseDao<Roller> {
        @Query("DELETE FROM Roller WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM Roller WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM Roller WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<Roller>?
        @Query("SELECT * FROM Roller WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): Roller?
    }

    /**
     * Declares the same four queries as the other DAOs, against the GlassSensor table.
     */
    @Dao abstract class GlassSensorDao: BaseDao<GlassSensor> {
        @Query("DELETE FROM GlassSensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM GlassSensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM GlassSensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<GlassSensor>?
        @Query("SELECT * FROM GlassSensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): GlassSensor?
    }

    /**
     * Declares the same four queries as the other DAOs, against the ButtonsSensor table.
     */
    @Dao abstract class ButtonsSensorDao: BaseDao<ButtonsSensor> {
        @Query("DELETE FROM ButtonsSensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM ButtonsSensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM ButtonsSensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<ButtonsSensor>?
        @Query("SELECT * FROM ButtonsSensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): ButtonsSensor?
    }

    /**
     * BinarySensor is tested second in insert and update, just after TemperatureHumiditySensor. A
     * device that passes both checks lands in the TemperatureHumiditySensor table, not here.
     */
    @Dao abstract class BinarySensorDao: BaseDao<BinarySensor> {
        @Query("DELETE FROM BinarySensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM BinarySensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM BinarySensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<BinarySensor>?
        @Query("SELECT * FROM BinarySensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): BinarySensor?
    }

    /**
     * The TemperatureHumiditySensor table is the first branch of insert and update, but it is
     * searched thirteenth in the lookup chain, after SmokeSensor.
     */
    @Dao abstract class TemperatureHumiditySensorDao: BaseDao<TemperatureHumiditySensor> {
        @Query("DELETE FROM TemperatureHumiditySensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM TemperatureHumiditySensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM TemperatureHumiditySensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<TemperatureHumiditySensor>?
        @Query("SELECT * FROM TemperatureHumiditySensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): TemperatureHumiditySensor?
    }

    /**
     * Declares the same four queries as the other DAOs, against the GasSensor table.
     */
    @Dao abstract class GasSensorDao: BaseDao<GasSensor> {
        @Query("DELETE FROM GasSensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM GasSensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM GasSensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<GasSensor>?
        @Query("SELECT * FROM GasSensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): GasSensor?
    }

    /**
     * Declares the same four queries as the other DAOs, against the FloodSensor table.
     */
    @Dao abstract class FloodSensorDao: BaseDao<FloodSensor> {
        @Query("DELETE FROM FloodSensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM FloodSensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM FloodSensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<FloodSensor>?
        @Query("SELECT * FROM FloodSensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): FloodSensor?
    }

    /**
     * SmokeSensor comes just before TemperatureHumiditySensor in the read and lookup order of the
     * repository methods.
     */
    @Dao abstract class SmokeSensorDao: BaseDao<SmokeSensor> {
        @Query("DELETE FROM SmokeSensor WHERE parentCCPlusId = :it")
        abstract suspend fun deleteByParentCCPlusId(it: String)
        @Query("DELETE FROM SmokeSensor WHERE deviceID = :deviceId")
        abstract suspend fun deleteById(deviceId: String)
        @Query("SELECT * FROM SmokeSensor WHERE parentCCID == :controllerId")
        abstract suspend fun getDevices(controllerId: String): List<SmokeSensor>?
        @Query("SELECT * FROM SmokeSensor WHERE deviceID == :deviceId AND parentCCID == :ccid")
        abstract suspend fun getDeviceByDeviceIdAndCCid(ccid: String, deviceId: String): SmokeSensor?
    }
}

// Adds every item of a list that may be null; a null list adds nothing.
private fun <T> MutableList<T>.addNulless(items: List<T>?) {
    // addAll keeps the items in their given order and keeps duplicates, so a device returned by
    // two queries would appear twice in the result.
    if (items != null) addAll(items)
}
