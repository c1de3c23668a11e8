/*
 * Moves a Room database from schema 38 or 39 to 40 with hand-written SQL. migrate picks the path
 * from the database's current version. At 38 it renames three old tables, creates every new table,
 * copies rows over with INSERT ... SELECT, drops the old tables and adds the
 * InHouseUSettingsEntity table; at 39 it only adds that last table. Every step of the 38 path goes
 * through executeSql, which logs errors instead of throwing, and the two share failedCopySources
 * so that a failed copy keeps its source table from being dropped.
 */
package com.valsavo.client.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class RoomMigrationHelper : Migration(38, 40) {
    /**
     * Names of source tables whose INSERT threw during the current run from 38. Each is the text
     * after the last "FROM " of the query, trimmed. executeSql compares DROP targets to these
     * strings as written, so a DROP is skipped only if it spells the name the same way, case
     * included.
     */
    private val failedCopySources = mutableSetOf<String>()

    override fun migrate(database: SupportSQLiteDatabase) {
        // Any other version matches neither branch, and the migration runs no SQL.
        when (database.version) {
            38 -> migrateFrom38(database)
            39 -> createInHouseUSettingsTable(database)
        }
    }

    /**
     * Runs one statement and only logs a failure, so the next steps still run. A failed CREATE or
     * INSERT leaves that table missing or empty instead of stopping the migration. The source
     * table of a failed INSERT is remembered and its later DROP is skipped.
     */
    private fun executeSql(db: SupportSQLiteDatabase, query: String) {
        // For example, "DROP TABLE IF EXISTS HOUSE_old" loses its prefix and "HOUSE_old" is looked
        // up. If the House copy failed, that name is in the set and the DROP is not run. Only this
        // exact prefix is recognised, so a DROP written any other way always runs.
        if (query.startsWith("DROP TABLE IF EXISTS ") &&
            query.removePrefix("DROP TABLE IF EXISTS ").trim() in failedCopySources) return
        try {
            db.execSQL(query)
        } catch (e: Exception) {
            Timber.e(e)
            // trimStart is needed because the INSERT queries are raw strings that begin with a
            // newline and indentation. substringAfterLast takes what follows the last "FROM ", and
            // trim removes the trailing newline and spaces, so "...FROM HOUSE_old\n        "
            // yields "HOUSE_old". A failed CREATE, ALTER or DROP adds nothing to the set.
            if (query.trimStart().startsWith("INSERT")) failedCopySources.add(query.substringAfterLast("FROM ").trim())
        }
    }

    /**
     * Uses db.execSQL directly, so unlike the steps in migrateFrom38, an error here propagates out
     * of migrate. IF NOT EXISTS turns a repeat call into a no-op.
     */
    private fun createInHouseUSettingsTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `InHouseUSettingsEntity` (`houseId` INTEGER NOT NULL, `expanded_groups` TEXT NOT NULL, `device_list` TEXT NOT NULL,PRIMARY KEY(`houseId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    }

    private fun migrateFrom38(db: SupportSQLiteDatabase) {
        // Without this, entries from an earlier call on the same instance would skip DROPs whose
        // copy succeeded this time.
        failedCopySources.clear()

        // SQLite matches table names without regard to case, so HOUSE, COLOR and RELAY2 would
        // count as the House, Color and Relay2 created below. Renaming them first stops CREATE
        // TABLE IF NOT EXISTS from finding an existing table, and the copies then read from the
        // _old names.
        executeSql(db, "ALTER TABLE HOUSE RENAME TO HOUSE_old")
        executeSql(db, "ALTER TABLE COLOR RENAME TO COLOR_old")
        executeSql(db, "ALTER TABLE RELAY2 RENAME TO RELAY2_old")


        // The new tables use camel-case column names where the old ones used upper snake case.
        // Each INSERT below maps one onto the other, column by column.
        executeSql(db,"CREATE TABLE IF NOT EXISTS `House` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseId` INTEGER NOT NULL, `role` TEXT, `isAlarmed` INTEGER NOT NULL, `accessUntil` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL)")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `ControllerEntity` (`pin` TEXT, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `StatisticTariff` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT NOT NULL, `price` REAL NOT NULL)")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `LocalSettingsIOS` (`settings` TEXT, `houseId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `WifiDevices` (`key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `RfDevices` (`type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The rows of INewCameras are copied into INewCams below, before it is dropped.
        executeSql(db,"CREATE TABLE IF NOT EXISTS `INewCams` (`password` TEXT NOT NULL, `quality` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `DeviceFirmwareStatus` (`deviceId` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `status` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `DeviceFirmwareVersion` (`deviceType` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `releasedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceType`))")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `WifiScenarioModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `serverHouseId` INTEGER NOT NULL, `wifiScenarioConditions` TEXT, `wifiScenarioActions` TEXT, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This statement has no IF NOT EXISTS, so if the index already exists it throws, and
        // executeSql only logs the error.
        executeSql(db,"CREATE  INDEX `index_WifiScenarioModel_houseId` ON `WifiScenarioModel` (`houseId`)")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `Color` (`r` INTEGER NOT NULL, `g` INTEGER NOT NULL, `b` INTEGER NOT NULL, `w` INTEGER NOT NULL, `br` INTEGER NOT NULL, `id` INTEGER, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `MultiBtnRfSwitch` (`type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `Relay2` (`name1` TEXT, `img1` TEXT, `room1` TEXT, `advanced` INTEGER NOT NULL, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        executeSql(db,"CREATE TABLE IF NOT EXISTS `TemperatureHumidityRfEntity` (`temperature` REAL NOT NULL, `humidity` REAL NOT NULL, `battery` REAL NOT NULL, `type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // No INSERT below fills TeploluxDevice, and TEPLOLUX_DEVICE is dropped, so this table
        // starts empty.
        executeSql(db,"CREATE TABLE IF NOT EXISTS `TeploluxDevice` (`dbId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `naturalId` TEXT NOT NULL, `cloudDeviceId` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `updating` INTEGER NOT NULL, `type` TEXT NOT NULL, `online` INTEGER NOT NULL, `name` TEXT NOT NULL, `room` TEXT NOT NULL, `img` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `loadPower` INTEGER NOT NULL, `weekdayComfortStartTime` TEXT NOT NULL, `weekdayComfortEndTime` TEXT NOT NULL, `weekdayComfortStartTime2` TEXT NOT NULL, `weekdayComfortEndTime2` TEXT NOT NULL, `weekendComfortStartTime` TEXT NOT NULL, `weekendComfortEndTime` TEXT NOT NULL, `weekendComfortStartTime2` TEXT NOT NULL, `weekendComfortEndTime2` TEXT NOT NULL, `temperatureComfort` INTEGER NOT NULL, `temperatureEconom` INTEGER NOT NULL, `power` INTEGER NOT NULL, `selfTraining` INTEGER NOT NULL, `airSelected` INTEGER NOT NULL, `airCurrentTemperature` INTEGER NOT NULL, `airTemperatureLimit` INTEGER NOT NULL, `airTemperatureCorrection` INTEGER NOT NULL, `floorSelected` INTEGER NOT NULL, `floorCurrentTemperature` INTEGER NOT NULL, `floorDetectorType` INTEGER NOT NULL, `manualTemperature` INTEGER NOT NULL, PRIMARY KEY(`dbId`))")

        // House is copied first, and its old ID values are kept as id instead of being assigned
        // anew by AUTOINCREMENT. The other tables carry their HOUSE_ID across unchanged into
        // houseId.
        executeSql(
            db, """
        INSERT INTO `House`
          (`id`, `houseId`, `role`, `isAlarmed`, `accessUntil`, `name`, `sync`, `syncTime`)
        SELECT
            ID,   HOUSE_ID,  ROLE,   IS_ALARMED,  ACCESS_UNTIL,  NAME,   SYNC,   SYNC_TIME
        FROM HOUSE_old
        """
        )

        // No old column is read for room. Every row gets the literal 'default_room_name', which
        // fills the NOT NULL room column.
        executeSql(
            db, """
        INSERT INTO `ControllerEntity`
          (`pin`, `deviceId`,    `room`,            `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            PIN,  CONTROLLER_ID, 'default_room_name',  HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
        FROM CONTROLLER_ENTITY
        """
        )

        executeSql(
            db, """
        INSERT INTO `StatisticTariff`
          (`id`, `start`, `price`)
        SELECT
            ID,   START,   PRICE
        FROM STATISTIC_TARIFF
        """
        )

        // Here houseId comes from HOUSE_ID_GLOBAL, not from a HOUSE_ID column.
        executeSql(
            db, """
        INSERT INTO `LocalSettingsIOS`
          (`houseId`,       `deviceId`, `settings`)
        SELECT
            HOUSE_ID_GLOBAL, DEVICE_ID,  SETTINGS
        FROM LOCAL_SETTINGS_IOS
        """
        )

        // ifnull turns NULL timers into empty strings because onTimers and offTimers are NOT NULL
        // in the new table. Otherwise a single NULL there would make the whole INSERT fail and
        // keep WIFI_DEVICES_ENTITY from being dropped. KEY is quoted because it is an SQL keyword.
        executeSql(
            db, """
        INSERT INTO `WifiDevices`
          (`key`, `type`, `image`, `brand`, `stick`,      `onTimers`,             `offTimers`,
           `deviceId`,     `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
           `KEY`,  TYPE,   IMG,    BREND_NAME, STICK_TYPE, ifnull(ON_TIMERS, ''), ifnull(OFF_TIMERS, ''),
            WIFI_DEVICE_ID, ROOM,   HOUSE_ID,  NAME,   SYNC ,  SYNC_TIME
        FROM WIFI_DEVICES_ENTITY
        """
        )

        // RF rows take their deviceId from WIFI_DEVICE_RF_ID. MultiBtnRfSwitch and
        // TemperatureHumidityRfEntity below map it the same way.
        executeSql(
            db, """
        INSERT INTO `RfDevices`
          (`type`, `image`, `attention`,
           `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            TYPE,    IMG,    ATTENTION,
            WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
        FROM WIFI_DEVICES_RF_ENTITY
        """
        )


        executeSql(
            db, """
        INSERT INTO `DeviceFirmwareStatus`
          (`deviceId`, `deviceType`, `status`, `lastUpdatedTime`)
        SELECT
           DEVICE_ID,   DEVICE_TYPE,  STATUS,   LAST_UPDATED_TIME
        FROM DEVICE_FIRMWARE_STATUS
        """
        )

        executeSql(
            db, """
        INSERT INTO `DeviceFirmwareVersion`
          (`deviceType`, `firmwareVersion`, `releasedTime`)
        SELECT
            DEVICE_TYPE,  FIRMWARE_VERSION,  RELEASED_TIME
        FROM DEVICE_FIRMWARE_VERSION
        """
        )

        // sync and syncTime are not copied. Every row gets 2, which is the value of Sync.SYNC_MOD,
        // and the time at which this query string is built. Kotlin interpolates currentTimeMillis
        // once, before execution, so all copied rows share one timestamp.
        executeSql(
            db, """
        INSERT INTO `WifiScenarioModel`
          (`id`, `serverId`, `serverHouseId`, `wifiScenarioConditions`, `wifiScenarioActions`,
           `houseId`, `name`, `sync`,                  `syncTime`)
        SELECT
            ID,   SCRIPT_ID,  SERVER_HOUSE_ID, WI_FI_SCENARIO_CONDITIONS, WIFI_SCENARIO_ACTIONS,
            HOUSE_ID,  NAME, 2, ${System.currentTimeMillis()}
        FROM WIFI_SCENARIO_MODEL
        """
        )

        // Color's id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid. A NULL
        // ID from COLOR_old therefore gets a fresh rowid rather than being stored as NULL.
        executeSql(
            db, """
        INSERT INTO `Color`
          (`r`, `g`, `b`, `w`, `br`, `id`, `date`)
        SELECT
            R,   G,   B,   W,   BR,   ID,   DATE
        FROM COLOR_old
        """
        )

        executeSql(
            db, """
        INSERT INTO `MultiBtnRfSwitch`
          (`type`, `image`, `attention`,
            `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            TYPE,    IMG,    ATTENTION,
            WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
        FROM MULTI_BTN_RF_SWITCH
        """
        )

        // The mapping is the same as for WifiDevices, plus NAME1, IMG1, ROOM1 and ADVANCED, and it
        // reads from the renamed RELAY2_old.
        executeSql(
            db, """
        INSERT INTO `Relay2`
          (`name1`, `img1`, `room1`, `advanced`,
           `key`, `type`, `image`, `brand`, `stick`,      `onTimers`,             `offTimers`,
           `deviceId`,     `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            NAME1,   IMG1,   ROOM1,   ADVANCED,
           `KEY`,  TYPE,   IMG,    BREND_NAME, STICK_TYPE, ifnull(ON_TIMERS, ''), ifnull(OFF_TIMERS, ''),
            WIFI_DEVICE_ID, ROOM,   HOUSE_ID,  NAME,   SYNC ,  SYNC_TIME
        FROM RELAY2_old
        """
        )

        executeSql(
            db, """
        INSERT INTO `TemperatureHumidityRfEntity`
          (`temperature`, `humidity`, `battery`,
           `type`, `image`, `attention`,
           `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            TEMPERATURE,   HUMIDITY,   BATTERY,
            TYPE,    IMG,    ATTENTION,
            WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
        FROM TEMPERATURE_HUMIDITY_RF_ENTITY
        """
        )

        // The source columns already carry the new names, so they map one to one.
        executeSql(
            db, """
        INSERT INTO `INewCams`
          (`password`, `quality`, `deviceId`, `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            password,   quality,   deviceId,   room,   houseId,   name,   sync,   syncTime
        FROM INewCameras
        """
        )


        // A table whose copy above failed is not dropped, so its old rows are kept. IF
        // EXISTS lets absent tables pass.
        executeSql(db,"DROP TABLE IF EXISTS HOUSE_old")
        executeSql(db,"DROP TABLE IF EXISTS CONTROLLER_ENTITY")
        executeSql(db,"DROP TABLE IF EXISTS STATISTIC_TARIFF")
        executeSql(db,"DROP TABLE IF EXISTS LOCAL_SETTINGS_IOS")
        executeSql(db,"DROP TABLE IF EXISTS WIFI_DEVICES_ENTITY")
        executeSql(db,"DROP TABLE IF EXISTS WIFI_DEVICES_RF_ENTITY")
        executeSql(db,"DROP TABLE IF EXISTS INewCameras")
        executeSql(db,"DROP TABLE IF EXISTS DEVICE_FIRMWARE_STATUS")
        executeSql(db,"DROP TABLE IF EXISTS DEVICE_FIRMWARE_VERSION")
        // Nothing is copied from WI_FI_SCENARIO_ACTION or WI_FI_SCENARIO_CONDITION, so they never
        // enter failedCopySources and are always dropped.
        executeSql(db,"DROP TABLE IF EXISTS WI_FI_SCENARIO_ACTION")
        executeSql(db,"DROP TABLE IF EXISTS WI_FI_SCENARIO_CONDITION")
        executeSql(db,"DROP TABLE IF EXISTS WIFI_SCENARIO_MODEL")
        executeSql(db,"DROP TABLE IF EXISTS COLOR_old")
        executeSql(db,"DROP TABLE IF EXISTS MULTI_BTN_RF_SWITCH")
        executeSql(db,"DROP TABLE IF EXISTS RELAY2_old")
        executeSql(db,"DROP TABLE IF EXISTS TEMPERATURE_HUMIDITY_RF_ENTITY")
        executeSql(db,"DROP TABLE IF EXISTS TEPLOLUX_DEVICE")

        // These two tables are likewise dropped without any copy of their rows.
        executeSql(db,"DROP TABLE IF EXISTS RF_SCENARIO_CONDITION")
        executeSql(db,"DROP TABLE IF EXISTS RF_VALUE_SCENARIO_CONDITION")


        // This runs after House is created, since its foreign key references House(id). It gives
        // the 38 path the same end tables as the 39 branch.
        createInHouseUSettingsTable(db)
    }
}
