/*
 * Converts a SQLite database from an older layout of upper-case tables such as HOUSE and
 * WIFI_DEVICES_ENTITY to the Room schema, as one Room Migration. migrate picks a path by the
 * stored version: 38 runs the full conversion, which ends by calling roomMigration, and 39 runs
 * only roomMigration, so both paths end with the same last table. The conversion renames clashing
 * tables, creates each new table, copies rows with INSERT ... SELECT, then drops the old tables.
 * Every statement in sugarToRoom goes through execSQLSafety, which logs failures and uses the
 * shared failedCopySources set to keep the source of any failed copy from being dropped.
 */
package com.valsavo.client.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valsavo.client.utils.AndroidUtils

/**
 * Declared as covering 38 to 40, so this one object handles both steps; the version check in
 * migrate decides what actually runs.
 */
class RoomMigrationHelper : Migration(38, 40) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Reads the version stored in the open database; any value other than 38 or 39 makes
        // migrate do nothing.
        if (database.version == 38)
            sugarToRoom(database)
        else if (database.version == 39)
            roomMigration(database)
    }

    /**
     * Runs strictly in order: renames, creates, copies, drops, then roomMigration. The copies need
     * both the new tables and the still-present old ones, so dropping before copying would lose
     * the rows.
     */
    private fun sugarToRoom(db: SupportSQLiteDatabase) {
        // Emptied first so that names recorded by an earlier run on this instance cannot keep
        // tables from being dropped now.
        failedCopySources.clear()
        // SQLite table names ignore case, so HOUSE, COLOR and RELAY2 would clash with the new
        // House, Color and Relay2. Without the rename, CREATE TABLE IF NOT EXISTS would skip
        // creation and leave the old layout in place. The _old tables are read by the copies and
        // dropped at the end.
        execSQLSafety(db, "ALTER TABLE HOUSE RENAME TO HOUSE_old")
        execSQLSafety(db, "ALTER TABLE COLOR RENAME TO COLOR_old")
        execSQLSafety(db, "ALTER TABLE RELAY2 RENAME TO RELAY2_old")

        // House is created first because ControllerEntity, WifiDevices, RfDevices,
        // WifiScenarioModel, MultiBtnRfSwitch, Relay2, TemperatureHumidityRfEntity and later
        // InHouseUSettingsEntity declare foreign keys to its id with ON DELETE CASCADE, so
        // deleting a House row removes their rows too.
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `House` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseId` INTEGER NOT NULL, `role` TEXT, `isAlarmed` INTEGER NOT NULL, `accessUntil` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL)")
        // Composite key (houseId, deviceId): if two old rows share the same pair, the single
        // INSERT that copies them fails as a whole, and the table stays empty.
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `ControllerEntity` (`pin` TEXT, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `StatisticTariff` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT NOT NULL, `price` REAL NOT NULL)")
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `LocalSettingsIOS` (`settings` TEXT, `houseId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))")
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `WifiDevices` (`key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `RfDevices` (`type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // INewCams has no foreign key to House, unlike the other device tables.
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `INewCams` (`password` TEXT NOT NULL, `quality` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))")
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `DeviceFirmwareStatus` (`deviceId` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `status` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))")
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `DeviceFirmwareVersion` (`deviceType` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `releasedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceType`))")
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `WifiScenarioModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `serverHouseId` INTEGER NOT NULL, `wifiScenarioConditions` TEXT, `wifiScenarioActions` TEXT, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Not guarded by IF NOT EXISTS; if the index already exists, the error is logged and the
        // migration continues.
        execSQLSafety(db, "CREATE  INDEX `index_WifiScenarioModel_houseId` ON `WifiScenarioModel` (`houseId`)")
        // id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so a copied row
        // whose ID is null gets the next free rowid instead of failing.
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `Color` (`r` INTEGER NOT NULL, `g` INTEGER NOT NULL, `b` INTEGER NOT NULL, `w` INTEGER NOT NULL, `br` INTEGER NOT NULL, `id` INTEGER, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")

        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `MultiBtnRfSwitch` (`type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `Relay2` (`name1` TEXT, `img1` TEXT, `room1` TEXT, `advanced` INTEGER NOT NULL, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `TemperatureHumidityRfEntity` (`temperature` REAL NOT NULL, `humidity` REAL NOT NULL, `battery` REAL NOT NULL, `type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // TeploluxDevice is only created here. Nothing below copies into it, and the old
        // TEPLOLUX_DEVICE table is dropped, so it starts empty.
        execSQLSafety(db, "CREATE TABLE IF NOT EXISTS `TeploluxDevice` (`dbId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `naturalId` TEXT NOT NULL, `cloudDeviceId` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `updating` INTEGER NOT NULL, `type` TEXT NOT NULL, `online` INTEGER NOT NULL, `name` TEXT NOT NULL, `room` TEXT NOT NULL, `img` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `loadPower` INTEGER NOT NULL, `weekdayComfortStartTime` TEXT NOT NULL, `weekdayComfortEndTime` TEXT NOT NULL, `weekdayComfortStartTime2` TEXT NOT NULL, `weekdayComfortEndTime2` TEXT NOT NULL, `weekendComfortStartTime` TEXT NOT NULL, `weekendComfortEndTime` TEXT NOT NULL, `weekendComfortStartTime2` TEXT NOT NULL, `weekendComfortEndTime2` TEXT NOT NULL, `temperatureComfort` INTEGER NOT NULL, `temperatureEconom` INTEGER NOT NULL, `power` INTEGER NOT NULL, `selfTraining` INTEGER NOT NULL, `airSelected` INTEGER NOT NULL, `airCurrentTemperature` INTEGER NOT NULL, `airTemperatureLimit` INTEGER NOT NULL, `airTemperatureCorrection` INTEGER NOT NULL, `floorSelected` INTEGER NOT NULL, `floorCurrentTemperature` INTEGER NOT NULL, `floorDetectorType` INTEGER NOT NULL, `manualTemperature` INTEGER NOT NULL, PRIMARY KEY(`dbId`))")

        //data
        execSQLSafety(db, """
            INSERT INTO `House`
              (`id`, `houseId`, `role`, `isAlarmed`, `accessUntil`, `name`, `sync`, `syncTime`)
            SELECT
                ID,   HOUSE_ID,  ROLE,   IS_ALARMED,  ACCESS_UNTIL,  NAME,   SYNC,   SYNC_TIME
            FROM HOUSE_old
            """)
        // Each copy is one INSERT ... SELECT whose source table follows its last FROM;
        // execSQLSafety relies on that to record the source when the statement fails. Old rooms
        // are not carried over: each controller gets the literal room 'default_room_name' to
        // satisfy the NOT NULL room column.
        execSQLSafety(db, """
            INSERT INTO `ControllerEntity`
              (`pin`, `deviceId`,    `room`,            `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                PIN,  CONTROLLER_ID, 'default_room_name',  HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
            FROM CONTROLLER_ENTITY
            """)
        execSQLSafety(db, """
            INSERT INTO `StatisticTariff`
              (`id`, `start`, `price`)
            SELECT
                ID,   START,   PRICE
            FROM STATISTIC_TARIFF
            """)
        // Old HOUSE_ID_GLOBAL becomes houseId. The two column lists are ordered differently from
        // the table definition but pair up by position.
        execSQLSafety(db, """
            INSERT INTO `LocalSettingsIOS`
              (`houseId`,       `deviceId`, `settings`)
            SELECT
                HOUSE_ID_GLOBAL, DEVICE_ID,  SETTINGS
            FROM LOCAL_SETTINGS_IOS
            """)
        // ifnull turns a null ON_TIMERS or OFF_TIMERS into an empty string because the new columns
        // are NOT NULL; a single null there would abort the whole copy. KEY is quoted because it
        // is an SQL keyword.
        execSQLSafety(db, """
            INSERT INTO `WifiDevices`
              (`key`, `type`, `image`, `brand`, `stick`,      `onTimers`,             `offTimers`,
               `deviceId`,     `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
               `KEY`,  TYPE,   IMG,    BREND_NAME, STICK_TYPE, ifnull(ON_TIMERS, ''), ifnull(OFF_TIMERS, ''),
                WIFI_DEVICE_ID, ROOM,   HOUSE_ID,  NAME,   SYNC ,  SYNC_TIME
            FROM WIFI_DEVICES_ENTITY
            """)
        // RF devices take their deviceId from WIFI_DEVICE_RF_ID; the other columns map by
        // position.
        execSQLSafety(db, """
            INSERT INTO `RfDevices`
              (`type`, `image`, `attention`,
               `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                TYPE,    IMG,    ATTENTION,
                WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
            FROM WIFI_DEVICES_RF_ENTITY
            """)
        execSQLSafety(db, """
            INSERT INTO `DeviceFirmwareStatus`
              (`deviceId`, `deviceType`, `status`, `lastUpdatedTime`)
            SELECT
               DEVICE_ID,   DEVICE_TYPE,  STATUS,   LAST_UPDATED_TIME
            FROM DEVICE_FIRMWARE_STATUS
            """)
        execSQLSafety(db, """
            INSERT INTO `DeviceFirmwareVersion`
              (`deviceType`, `firmwareVersion`, `releasedTime`)
            SELECT
                DEVICE_TYPE,  FIRMWARE_VERSION,  RELEASED_TIME
            FROM DEVICE_FIRMWARE_VERSION
            """)
        // Old SYNC and SYNC_TIME are not copied. Every scenario gets sync 2 and a syncTime read
        // once when this string is built, so all rows copied in one run share the same millisecond
        // value.
        execSQLSafety(db, """
            INSERT INTO `WifiScenarioModel`
              (`id`, `serverId`, `serverHouseId`, `wifiScenarioConditions`, `wifiScenarioActions`,
               `houseId`, `name`, `sync`,                  `syncTime`)
            SELECT
                ID,   SCRIPT_ID,  SERVER_HOUSE_ID, WI_FI_SCENARIO_CONDITIONS, WIFI_SCENARIO_ACTIONS,
                HOUSE_ID,  NAME, 2, ${System.currentTimeMillis()}
            FROM WIFI_SCENARIO_MODEL
            """)
        execSQLSafety(db, """
            INSERT INTO `Color`
              (`r`, `g`, `b`, `w`, `br`, `id`, `date`)
            SELECT
                R,   G,   B,   W,   BR,   ID,   DATE
            FROM COLOR_old
            """)
        execSQLSafety(db, """
            INSERT INTO `MultiBtnRfSwitch`
              (`type`, `image`, `attention`,
                `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                TYPE,    IMG,    ATTENTION,
                WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
            FROM MULTI_BTN_RF_SWITCH
            """)
        execSQLSafety(db, """
            INSERT INTO `Relay2`
              (`name1`, `img1`, `room1`, `advanced`,
               `key`, `type`, `image`, `brand`, `stick`,      `onTimers`,             `offTimers`,
               `deviceId`,     `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                NAME1,   IMG1,   ROOM1,   ADVANCED,
               `KEY`,  TYPE,   IMG,    BREND_NAME, STICK_TYPE, ifnull(ON_TIMERS, ''), ifnull(OFF_TIMERS, ''),
                WIFI_DEVICE_ID, ROOM,   HOUSE_ID,  NAME,   SYNC ,  SYNC_TIME
            FROM RELAY2_old
            """)
        execSQLSafety(db, """
            INSERT INTO `TemperatureHumidityRfEntity`
              (`temperature`, `humidity`, `battery`,
               `type`, `image`, `attention`,
               `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                TEMPERATURE,   HUMIDITY,   BATTERY,
                TYPE,    IMG,    ATTENTION,
                WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
            FROM TEMPERATURE_HUMIDITY_RF_ENTITY
            """)
        // The source INewCameras already uses the new column names, so only the table name
        // changes.
        execSQLSafety(db, """
            INSERT INTO `INewCams`
              (`password`, `quality`, `deviceId`, `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                password,   quality,   deviceId,   room,   houseId,   name,   sync,   syncTime
            FROM INewCameras
            """)

        //drop sugar tables
        execSQLSafety(db, "DROP TABLE IF EXISTS HOUSE_old")
        // Each drop string must read exactly "DROP TABLE IF EXISTS " plus the FROM name of its
        // copy. Otherwise execSQLSafety will not match it and will drop the source even after a
        // failed copy.
        execSQLSafety(db, "DROP TABLE IF EXISTS CONTROLLER_ENTITY")
        execSQLSafety(db, "DROP TABLE IF EXISTS STATISTIC_TARIFF")
        execSQLSafety(db, "DROP TABLE IF EXISTS LOCAL_SETTINGS_IOS")
        execSQLSafety(db, "DROP TABLE IF EXISTS WIFI_DEVICES_ENTITY")
        execSQLSafety(db, "DROP TABLE IF EXISTS WIFI_DEVICES_RF_ENTITY")
        execSQLSafety(db, "DROP TABLE IF EXISTS INewCameras")
        execSQLSafety(db, "DROP TABLE IF EXISTS DEVICE_FIRMWARE_STATUS")
        execSQLSafety(db, "DROP TABLE IF EXISTS DEVICE_FIRMWARE_VERSION")
        // WI_FI_SCENARIO_ACTION and WI_FI_SCENARIO_CONDITION have no copy above, so they are
        // dropped whatever happened earlier; the failed-copy check only skips tables named after
        // FROM in an INSERT.
        execSQLSafety(db, "DROP TABLE IF EXISTS WI_FI_SCENARIO_ACTION")
        execSQLSafety(db, "DROP TABLE IF EXISTS WI_FI_SCENARIO_CONDITION")
        execSQLSafety(db, "DROP TABLE IF EXISTS WIFI_SCENARIO_MODEL")
        execSQLSafety(db, "DROP TABLE IF EXISTS COLOR_old")
        execSQLSafety(db, "DROP TABLE IF EXISTS MULTI_BTN_RF_SWITCH")
        execSQLSafety(db, "DROP TABLE IF EXISTS RELAY2_old")
        execSQLSafety(db, "DROP TABLE IF EXISTS TEMPERATURE_HUMIDITY_RF_ENTITY")

        // No copy reads TEPLOLUX_DEVICE, so its rows are discarded here.
        execSQLSafety(db, "DROP TABLE IF EXISTS TEPLOLUX_DEVICE")

        // These two tables are not read by any copy either, so their rows are discarded.
        execSQLSafety(db, "DROP TABLE IF EXISTS RF_SCENARIO_CONDITION")
        execSQLSafety(db, "DROP TABLE IF EXISTS RF_VALUE_SCENARIO_CONDITION")

        // Ends with the same step the version-39 path runs alone, so a database starting at 38
        // also ends up with InHouseUSettingsEntity.
        roomMigration(db)
    }

    /**
     * Unlike the copy steps, this calls execSQL directly, so a failure here propagates out of
     * migrate instead of being logged. The table holds one row per house, keyed by houseId, and a
     * row is removed with its House row through the cascade.
     */
    private fun roomMigration(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `InHouseUSettingsEntity` " +
                "(`houseId` INTEGER NOT NULL, " +
                "`expanded_groups` TEXT NOT NULL, " +
                "`device_list` TEXT NOT NULL," +
                "PRIMARY KEY(`houseId`), FOREIGN KEY(`houseId`) " +
                "REFERENCES `House`(`id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )")
    }

    /**
     * Source tables whose copy INSERT failed, stored by the name after the last FROM;
     * execSQLSafety fills it and checks it before each DROP. Although declared after the methods,
     * it is a property initialiser, so it is set when the object is built, before migrate can run.
     */
    private val failedCopySources = mutableSetOf<String>()

    /**
     * Runs one statement and logs any exception instead of throwing, so the migration keeps going.
     * If an INSERT fails, its new table stays empty and the later DROP of its source is skipped, so
     * the old rows are kept. If a CREATE fails, the INSERT that follows fails too and is logged.
     */
    private fun execSQLSafety(db: SupportSQLiteDatabase, query: String) {
        // Example: if the House copy failed, "HOUSE_old" is in the set, the query "DROP TABLE IF
        // EXISTS HOUSE_old" matches, and the method returns here, so the old rows survive.
        if (failedCopySources.any { query == "DROP TABLE IF EXISTS $it" }) return
        try {
            db.execSQL(query)
        } catch (e: Exception) {
            AndroidUtils.log(e)
            // substringAfterLast takes the text after the last "FROM ", and trim removes the raw
            // string's trailing newline and indentation, so "FROM RELAY2_old" followed by
            // whitespace gives "RELAY2_old". Failed CREATE, ALTER or DROP statements add nothing
            // to the set.
            if (query.trimStart().startsWith("INSERT")) failedCopySources.add(query.substringAfterLast("FROM ").trim())
        }
    }
}
