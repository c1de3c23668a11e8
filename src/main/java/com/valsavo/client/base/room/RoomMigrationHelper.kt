/*
 * Moves an app database from an older schema, whose tables have upper-case, underscore names, to a
 * new set of backtick-quoted tables with camelCase columns, then adds one settings table. migrate
 * chooses a path from the current version. From 38 it runs sugarToRoom, which renames three
 * clashing tables, creates every new table, copies rows with INSERT ... SELECT, drops the old
 * tables and ends in roomMigration. From 39 it runs only roomMigration. Nearly every statement
 * goes through execSQLSafety, which logs failures instead of throwing and records failed copy
 * sources in failedCopySources, so their DROP is skipped later in the same run.
 */
package com.valsavo.client.base.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Declared as a Room migration with start version 38 and end version 40; the version check in
 * migrate decides which steps actually run.
 */
class RoomMigrationHelper : Migration(38, 40) {

    /**
     * Names of source tables whose INSERT ... SELECT threw during the current sugarToRoom run,
     * taken from the text after the last "FROM ". It lives on the instance, so sugarToRoom clears
     * it first. A name in here keeps its old table from being dropped, which leaves its rows in
     * place.
     */
    private val failedCopySources = mutableSetOf<String>()

    /**
     * Logs and swallows any failure, so one statement that fails (for example, a source table this
     * install never had) does not stop the steps after it. The DROP of a table whose copy failed is
     * skipped.
     */
    private fun execSQLSafety(db: SupportSQLiteDatabase, query: String) {
        // The match is on exact text, so only a statement written precisely as "DROP TABLE IF
        // EXISTS " plus the recorded name is skipped. For example, after a failed copy from
        // HOUSE_old, "DROP TABLE IF EXISTS HOUSE_old" returns here without running.
        if (failedCopySources.any { query == "DROP TABLE IF EXISTS $it" }) return
        try {
            db.execSQL(query)
        } catch (e: Exception) {
            Timber.w(e)
            // trimStart is needed because the copy statements are raw strings that begin with a
            // newline and indentation. The source name is whatever follows the last "FROM ",
            // trimmed; for insertHouse that is "HOUSE_old". Failures of CREATE, ALTER or DROP are
            // only logged, never recorded.
            if (query.trimStart().startsWith("INSERT")) failedCopySources.add(query.substringAfterLast("FROM ").trim())
        }
    }

    /**
     * Adds the per-house settings table, whose houseId is both its key and a cascading reference
     * to House.id. It calls db.execSQL directly, so unlike the other steps a failure here
     * propagates out of migrate. IF NOT EXISTS makes a repeat run harmless when the table is
     * already there.
     */
    private fun roomMigration(db: SupportSQLiteDatabase) {
        val houseUserSettingEntity = "CREATE TABLE IF NOT EXISTS `InHouseUSettingsEntity` (`houseId` INTEGER NOT NULL, `expanded_groups` TEXT NOT NULL, `device_list` TEXT NOT NULL,PRIMARY KEY(`houseId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        db.execSQL(houseUserSettingEntity)
    }

    private fun sugarToRoom(db: SupportSQLiteDatabase) {
        // Clears names left by an earlier run on this instance; otherwise a stale name would keep
        // that table's DROP from running.
        failedCopySources.clear()

        // SQLite table names ignore case, so without these renames the CREATE TABLE IF NOT EXISTS
        // for `House`, `Color` and `Relay2` below would find the old tables and create nothing. If
        // a table is missing, the rename fails and is logged. The later copy from the _old name
        // then fails too and is recorded.
        execSQLSafety(db, "ALTER TABLE HOUSE RENAME TO HOUSE_old")
        execSQLSafety(db, "ALTER TABLE COLOR RENAME TO COLOR_old")
        execSQLSafety(db, "ALTER TABLE RELAY2 RENAME TO RELAY2_old")


        // House is created here and filled further down before the tables whose houseId references
        // House.id, so parent ids are present when child rows are copied.
        val houseEntity =
            "CREATE TABLE IF NOT EXISTS `House` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseId` INTEGER NOT NULL, `role` TEXT, `isAlarmed` INTEGER NOT NULL, `accessUntil` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL)"
        execSQLSafety(db, houseEntity)

        val controllerEntity =
            "CREATE TABLE IF NOT EXISTS `ControllerEntity` (`pin` TEXT, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        execSQLSafety(db, controllerEntity)

        val statisticTariff =
            "CREATE TABLE IF NOT EXISTS `StatisticTariff` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT NOT NULL, `price` REAL NOT NULL)"
        execSQLSafety(db, statisticTariff)

        val lsEntity =
            "CREATE TABLE IF NOT EXISTS `LocalSettingsIOS` (`settings` TEXT, `houseId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))"
        execSQLSafety(db, lsEntity)

        val wifiDevicesEntity =
            "CREATE TABLE IF NOT EXISTS `WifiDevices` (`key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        execSQLSafety(db, wifiDevicesEntity)

        val rfDeviceEntity =
            "CREATE TABLE IF NOT EXISTS `RfDevices` (`type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        execSQLSafety(db, rfDeviceEntity)

        val newCameraEntity =
            "CREATE TABLE IF NOT EXISTS `INewCams` (`password` TEXT NOT NULL, `quality` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))"
        execSQLSafety(db, newCameraEntity)

        val firmwareStatusEntity =
            "CREATE TABLE IF NOT EXISTS `DeviceFirmwareStatus` (`deviceId` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `status` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))"
        execSQLSafety(db, firmwareStatusEntity)

        val firmwareVersionEntity =
            "CREATE TABLE IF NOT EXISTS `DeviceFirmwareVersion` (`deviceType` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `releasedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceType`))"
        execSQLSafety(db, firmwareVersionEntity)

        val scenarioEntity =
            "CREATE TABLE IF NOT EXISTS `WifiScenarioModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `serverHouseId` INTEGER NOT NULL, `wifiScenarioConditions` TEXT, `wifiScenarioActions` TEXT, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        execSQLSafety(db, scenarioEntity)

        // Has no IF NOT EXISTS, so this statement fails if the index already exists; execSQLSafety
        // logs it and the migration goes on.
        val scenarioEntityIndex =
            "CREATE  INDEX `index_WifiScenarioModel_houseId` ON `WifiScenarioModel` (`houseId`)"
        execSQLSafety(db, scenarioEntityIndex)

        val colorEntity =
            "CREATE TABLE IF NOT EXISTS `Color` (`r` INTEGER NOT NULL, `g` INTEGER NOT NULL, `b` INTEGER NOT NULL, `w` INTEGER NOT NULL, `br` INTEGER NOT NULL, `id` INTEGER, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        execSQLSafety(db, colorEntity)

        val multibtnEntity =
            "CREATE TABLE IF NOT EXISTS `MultiBtnRfSwitch` (`type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        execSQLSafety(db, multibtnEntity)

        val relay2Entity =
            "CREATE TABLE IF NOT EXISTS `Relay2` (`name1` TEXT, `img1` TEXT, `room1` TEXT, `advanced` INTEGER NOT NULL, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        execSQLSafety(db, relay2Entity)

        val thEntity =
            "CREATE TABLE IF NOT EXISTS `TemperatureHumidityRfEntity` (`temperature` REAL NOT NULL, `humidity` REAL NOT NULL, `battery` REAL NOT NULL, `type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        execSQLSafety(db, thEntity)

        // TeploluxDevice is only created here. No statement below copies rows into it, and
        // TEPLOLUX_DEVICE is dropped near the end.
        val teploluxEntity =
            "CREATE TABLE IF NOT EXISTS `TeploluxDevice` (`dbId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `naturalId` TEXT NOT NULL, `cloudDeviceId` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `updating` INTEGER NOT NULL, `type` TEXT NOT NULL, `online` INTEGER NOT NULL, `name` TEXT NOT NULL, `room` TEXT NOT NULL, `img` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `loadPower` INTEGER NOT NULL, `weekdayComfortStartTime` TEXT NOT NULL, `weekdayComfortEndTime` TEXT NOT NULL, " +
                "`weekdayComfortStartTime2` TEXT NOT NULL, `weekdayComfortEndTime2` TEXT NOT NULL, `weekendComfortStartTime` TEXT NOT NULL, `weekendComfortEndTime` TEXT NOT NULL, " +
                "`weekendComfortStartTime2` TEXT NOT NULL, `weekendComfortEndTime2` TEXT NOT NULL, `temperatureComfort` INTEGER NOT NULL, `temperatureEconom` INTEGER NOT NULL, " +
                "`power` INTEGER NOT NULL, `selfTraining` INTEGER NOT NULL, `airSelected` INTEGER NOT NULL, `airCurrentTemperature` INTEGER NOT NULL, `airTemperatureLimit` INTEGER NOT NULL, " +
                "`airTemperatureCorrection` INTEGER NOT NULL, `floorSelected` INTEGER NOT NULL, `floorCurrentTemperature` INTEGER NOT NULL, `floorDetectorType` INTEGER NOT NULL, " +
                "`manualTemperature` INTEGER NOT NULL, PRIMARY KEY(`dbId`))"

        execSQLSafety(db, teploluxEntity)

        // Each copy below matches old columns to new ones by their position in the two column
        // lists. It reads either from a renamed _old table or from an old table left untouched. If
        // a copy throws, execSQLSafety records its FROM table, so that table survives the drops at
        // the end.
        val insertHouse = """
        INSERT INTO `House`
          (`id`, `houseId`, `role`, `isAlarmed`, `accessUntil`, `name`, `sync`, `syncTime`)
        SELECT
            ID,   HOUSE_ID,  ROLE,   IS_ALARMED,  ACCESS_UNTIL,  NAME,   SYNC,   SYNC_TIME
        FROM HOUSE_old
        """
        execSQLSafety(db, insertHouse)

        // The old table has no room column, so every copied controller gets the literal
        // 'default_room_name'. The device id comes from CONTROLLER_ID.
        val insertController = """
        INSERT INTO `ControllerEntity`
          (`pin`, `deviceId`,    `room`,            `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            PIN,  CONTROLLER_ID, 'default_room_name',  HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
        FROM CONTROLLER_ENTITY
        """
        execSQLSafety(db, insertController)

        val insertStatisticTariff = """
        INSERT INTO `StatisticTariff`
          (`id`, `start`, `price`)
        SELECT
            ID,   START,   PRICE
        FROM STATISTIC_TARIFF
        """
        execSQLSafety(db, insertStatisticTariff)

        // The new houseId is filled from HOUSE_ID_GLOBAL rather than from a HOUSE_ID column.
        val insertLS = """
        INSERT INTO `LocalSettingsIOS`
          (`houseId`,       `deviceId`, `settings`)
        SELECT
            HOUSE_ID_GLOBAL, DEVICE_ID,  SETTINGS
        FROM LOCAL_SETTINGS_IOS
        """
        execSQLSafety(db, insertLS)

        // onTimers and offTimers are NOT NULL in the new table, so ifnull turns a NULL timer into
        // an empty string. A single NULL would otherwise fail the whole statement and leave
        // WIFI_DEVICES_ENTITY undropped. `KEY` stays quoted because KEY is an SQL keyword.
        val insertWifiDevices = """
        INSERT INTO `WifiDevices`
          (`key`, `type`, `image`, `brand`, `stick`,      `onTimers`,             `offTimers`,
           `deviceId`,     `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
           `KEY`,  TYPE,   IMG,    BREND_NAME, STICK_TYPE, ifnull(ON_TIMERS, ''), ifnull(OFF_TIMERS, ''),
            WIFI_DEVICE_ID, ROOM,   HOUSE_ID,  NAME,   SYNC ,  SYNC_TIME
        FROM WIFI_DEVICES_ENTITY
        """
        execSQLSafety(db, insertWifiDevices)

        val insertRfDevices = """
        INSERT INTO `RfDevices`
          (`type`, `image`, `attention`,
           `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            TYPE,    IMG,    ATTENTION,
            WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
        FROM WIFI_DEVICES_RF_ENTITY
        """
        execSQLSafety(db, insertRfDevices)

        val insertDeviceFirmwareStatus = """
        INSERT INTO `DeviceFirmwareStatus`
          (`deviceId`, `deviceType`, `status`, `lastUpdatedTime`)
        SELECT
           DEVICE_ID,   DEVICE_TYPE,  STATUS,   LAST_UPDATED_TIME
        FROM DEVICE_FIRMWARE_STATUS
        """
        execSQLSafety(db, insertDeviceFirmwareStatus)

        val insertDeviceFirmwareVersion = """
        INSERT INTO `DeviceFirmwareVersion`
          (`deviceType`, `firmwareVersion`, `releasedTime`)
        SELECT
            DEVICE_TYPE,  FIRMWARE_VERSION,  RELEASED_TIME
        FROM DEVICE_FIRMWARE_VERSION
        """
        execSQLSafety(db, insertDeviceFirmwareVersion)

        // sync is not copied: every row gets the constant 2. syncTime gets the time in
        // milliseconds at which this string was built, because System.currentTimeMillis() is
        // interpolated into the SQL text. Conditions come from WI_FI_SCENARIO_CONDITIONS and the
        // server id from SCRIPT_ID.
        val insertScenario = """
        INSERT INTO `WifiScenarioModel`
          (`id`, `serverId`, `serverHouseId`, `wifiScenarioConditions`, `wifiScenarioActions`,
           `houseId`, `name`, `sync`,                  `syncTime`)
        SELECT
            ID,   SCRIPT_ID,  SERVER_HOUSE_ID, WI_FI_SCENARIO_CONDITIONS, WIFI_SCENARIO_ACTIONS,
            HOUSE_ID,  NAME, 2, ${System.currentTimeMillis()}
        FROM WIFI_SCENARIO_MODEL
        """
        execSQLSafety(db, insertScenario)

        val insertColor = """
        INSERT INTO `Color`
          (`r`, `g`, `b`, `w`, `br`, `id`, `date`)
        SELECT
            R,   G,   B,   W,   BR,   ID,   DATE
        FROM COLOR_old
        """
        execSQLSafety(db, insertColor)

        val insertMultibtn = """
        INSERT INTO `MultiBtnRfSwitch`
          (`type`, `image`, `attention`,
            `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            TYPE,    IMG,    ATTENTION,
            WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
        FROM MULTI_BTN_RF_SWITCH
        """
        execSQLSafety(db, insertMultibtn)

        // Copies the same columns as the WifiDevices step, with the same ifnull guards and quoted
        // `KEY`, plus NAME1, IMG1, ROOM1 and ADVANCED.
        val insertRelay2 = """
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
        execSQLSafety(db, insertRelay2)

        val insertTh = """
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
        execSQLSafety(db, insertTh)

        // Unlike the other sources, INewCameras already uses camelCase column names, so they carry
        // over unchanged.
        val insertNewCameras = """
        INSERT INTO `INewCams`
          (`password`, `quality`, `deviceId`, `room`, `houseId`, `name`, `sync`, `syncTime`)
        SELECT
            password,   quality,   deviceId,   room,   houseId,   name,   sync,   syncTime
        FROM INewCameras
        """
        execSQLSafety(db, insertNewCameras)


        // The drops run only after every copy, so any failed copy has already been recorded and
        // its source table is kept. The list also includes tables that no statement here copies
        // from: WI_FI_SCENARIO_ACTION, WI_FI_SCENARIO_CONDITION, TEPLOLUX_DEVICE,
        // RF_SCENARIO_CONDITION and RF_VALUE_SCENARIO_CONDITION. Their rows are gone after this
        // run.
        execSQLSafety(db, "DROP TABLE IF EXISTS HOUSE_old")
        execSQLSafety(db, "DROP TABLE IF EXISTS CONTROLLER_ENTITY")
        execSQLSafety(db, "DROP TABLE IF EXISTS STATISTIC_TARIFF")
        execSQLSafety(db, "DROP TABLE IF EXISTS LOCAL_SETTINGS_IOS")
        execSQLSafety(db, "DROP TABLE IF EXISTS WIFI_DEVICES_ENTITY")
        execSQLSafety(db, "DROP TABLE IF EXISTS WIFI_DEVICES_RF_ENTITY")
        execSQLSafety(db, "DROP TABLE IF EXISTS INewCameras")
        execSQLSafety(db, "DROP TABLE IF EXISTS DEVICE_FIRMWARE_STATUS")
        execSQLSafety(db, "DROP TABLE IF EXISTS DEVICE_FIRMWARE_VERSION")
        execSQLSafety(db, "DROP TABLE IF EXISTS WI_FI_SCENARIO_ACTION")
        execSQLSafety(db, "DROP TABLE IF EXISTS WI_FI_SCENARIO_CONDITION")
        execSQLSafety(db, "DROP TABLE IF EXISTS WIFI_SCENARIO_MODEL")
        execSQLSafety(db, "DROP TABLE IF EXISTS COLOR_old")
        execSQLSafety(db, "DROP TABLE IF EXISTS MULTI_BTN_RF_SWITCH")
        execSQLSafety(db, "DROP TABLE IF EXISTS RELAY2_old")
        execSQLSafety(db, "DROP TABLE IF EXISTS TEMPERATURE_HUMIDITY_RF_ENTITY")
        execSQLSafety(db, "DROP TABLE IF EXISTS TEPLOLUX_DEVICE")
        execSQLSafety(db, "DROP TABLE IF EXISTS RF_SCENARIO_CONDITION")
        execSQLSafety(db, "DROP TABLE IF EXISTS RF_VALUE_SCENARIO_CONDITION")

        // Runs last, so a database coming from 38 ends with the same extra table as one coming
        // from 39. Because it throws on failure, an error here stops the migration after all the
        // earlier steps have already run.
        roomMigration(db)
    }

    /**
     * Branches on the version stored in the database being migrated. 38 gets the full conversion,
     * 39 gets only the new settings table, and any other value leaves the database untouched.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        if (database.version == 38)
            sugarToRoom(database)
        else if (database.version == 39)
            roomMigration(database)
    }
}
