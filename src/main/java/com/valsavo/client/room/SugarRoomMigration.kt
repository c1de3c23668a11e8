/*
 * Upgrades the database from version 38 to 39 in three steps: it moves three legacy tables out of
 * the way, creates the new tables, then copies rows across with INSERT ... SELECT before dropping
 * the legacy tables. Every statement passes through execSQLSafety, which shares the
 * failedCopySources set with migrate. A failing INSERT records its source table name there, and a
 * later DROP that names that table is then not run. Because of this, each copy has to come before
 * the drop of its source. Some legacy tables are dropped with no copy, and some new tables are
 * left empty.
 */
package com.valsavo.client.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Moves data from the legacy upper-case tables into the Room tables of schema 39. Every statement
 * goes through execSQLSafety, so a failed step is skipped and the remaining ones still run; the
 * source table of a failed copy is not dropped.
 */
class SugarRoomMigration : Migration(38, 39) {
    /**
     * Room calls this when it opens a version 38 database where version 39 is expected. A failing
     * statement does not stop the run, because execSQLSafety catches it and the next statement
     * still executes.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // failedCopySources is a top-level set that outlives this call, so names left from an
        // earlier run are removed first. Otherwise a table recorded then would have its drop
        // skipped here even after a good copy.
        failedCopySources.clear()
        // SQLite compares table names without regard to case, so HOUSE, COLOR and RELAY2 would
        // clash with the new House, Color and Relay2. Renaming them first lets the CREATE
        // statements build new tables instead of finding the legacy ones and doing nothing because
        // of IF NOT EXISTS. If a legacy table is absent, the rename fails and is only logged. The
        // later INSERT from the _old name then fails too, so that name goes into
        // failedCopySources.
        execSQLSafety(db,"ALTER TABLE HOUSE RENAME TO HOUSE_old")
        execSQLSafety(db,"ALTER TABLE COLOR RENAME TO COLOR_old")
        execSQLSafety(db,"ALTER TABLE RELAY2 RENAME TO RELAY2_old")

        // ControllerEntity, WifiDevices, RfDevices, WifiScenarioModel, MultiBtnRfSwitch, Relay2
        // and TemperatureHumidityRfEntity declare foreign keys on houseId that reference House(id)
        // with ON DELETE CASCADE.
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `House` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseId` INTEGER NOT NULL, `role` TEXT, `isAlarmed` INTEGER NOT NULL, `accessUntil` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL)")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `ControllerEntity` (`pin` TEXT, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `StatisticTariff` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT NOT NULL, `price` REAL NOT NULL)")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `LocalSettingsIOS` (`settings` TEXT, `houseId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `WifiDevices` (`key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `RfDevices` (`type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The rows of INewCameras are copied into INewCams below, before it is dropped.
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `INewCams` (`password` TEXT NOT NULL, `quality` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `DeviceFirmwareStatus` (`deviceId` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `status` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `DeviceFirmwareVersion` (`deviceType` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `releasedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceType`))")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `WifiScenarioModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `serverHouseId` INTEGER NOT NULL, `wifiScenarioConditions` TEXT, `wifiScenarioActions` TEXT, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This statement has no IF NOT EXISTS, so if the index is already present it fails and is
        // only logged. It is not an INSERT, so nothing is recorded in failedCopySources.
        execSQLSafety(db,"CREATE  INDEX `index_WifiScenarioModel_houseId` ON `WifiScenarioModel` (`houseId`)")
        // id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid. A NULL ID in
        // COLOR_old is therefore given a new rowid instead of being stored as NULL.
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `Color` (`r` INTEGER NOT NULL, `g` INTEGER NOT NULL, `b` INTEGER NOT NULL, `w` INTEGER NOT NULL, `br` INTEGER NOT NULL, `id` INTEGER, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `MultiBtnRfSwitch` (`type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `Relay2` (`name1` TEXT, `img1` TEXT, `room1` TEXT, `advanced` INTEGER NOT NULL, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `TemperatureHumidityRfEntity` (`temperature` REAL NOT NULL, `humidity` REAL NOT NULL, `battery` REAL NOT NULL, `type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // No INSERT in this method fills TeploluxDevice, and TEPLOLUX_DEVICE is dropped further
        // down, so this table starts empty.
        execSQLSafety(db,"CREATE TABLE IF NOT EXISTS `TeploluxDevice` (`dbId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `naturalId` TEXT NOT NULL, `cloudDeviceId` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `updating` INTEGER NOT NULL, `type` TEXT NOT NULL, `online` INTEGER NOT NULL, `name` TEXT NOT NULL, `room` TEXT NOT NULL, `img` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `loadPower` INTEGER NOT NULL, `weekdayComfortStartTime` TEXT NOT NULL, `weekdayComfortEndTime` TEXT NOT NULL, `weekdayComfortStartTime2` TEXT NOT NULL, `weekdayComfortEndTime2` TEXT NOT NULL, `weekendComfortStartTime` TEXT NOT NULL, `weekendComfortEndTime` TEXT NOT NULL, `weekendComfortStartTime2` TEXT NOT NULL, `weekendComfortEndTime2` TEXT NOT NULL, `temperatureComfort` INTEGER NOT NULL, `temperatureEconom` INTEGER NOT NULL, `power` INTEGER NOT NULL, `selfTraining` INTEGER NOT NULL, `airSelected` INTEGER NOT NULL, `airCurrentTemperature` INTEGER NOT NULL, `airTemperatureLimit` INTEGER NOT NULL, `airTemperatureCorrection` INTEGER NOT NULL, `floorSelected` INTEGER NOT NULL, `floorCurrentTemperature` INTEGER NOT NULL, `floorDetectorType` INTEGER NOT NULL, `manualTemperature` INTEGER NOT NULL, PRIMARY KEY(`dbId`))")


        // Insert table
        execSQLSafety(db,
            """
            INSERT INTO `House`
              (`id`, `houseId`, `role`, `isAlarmed`, `accessUntil`, `name`, `sync`, `syncTime`)
            SELECT
                ID,   HOUSE_ID,  ROLE,   IS_ALARMED,  ACCESS_UNTIL,  NAME,   SYNC,   SYNC_TIME
            FROM HOUSE_old
            """)

        // Every copied row gets the literal text default_room_name as its room, and CONTROLLER_ID
        // becomes deviceId. Because (houseId, deviceId) is the primary key, a single duplicated
        // pair fails the whole statement, as does a NULL in a NOT NULL column. In that case no
        // rows are copied and CONTROLLER_ENTITY is kept.
        execSQLSafety(db,
            """
            INSERT INTO `ControllerEntity`
              (`pin`, `deviceId`,    `room`,            `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                PIN,  CONTROLLER_ID, 'default_room_name',  HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
            FROM CONTROLLER_ENTITY
            """)

        // ID is copied as is, so tariffs keep their old ids, and AUTOINCREMENT continues above the
        // largest copied id.
        execSQLSafety(db,
            """
            INSERT INTO `StatisticTariff`
              (`id`, `start`, `price`)
            SELECT
                ID,   START,   PRICE
            FROM STATISTIC_TARIFF
            """)

        // The new houseId comes from HOUSE_ID_GLOBAL in the legacy table.
        execSQLSafety(db,
            """
            INSERT INTO `LocalSettingsIOS`
              (`houseId`,       `deviceId`, `settings`)
            SELECT
                HOUSE_ID_GLOBAL, DEVICE_ID,  SETTINGS
            FROM LOCAL_SETTINGS_IOS
            """)

        // onTimers and offTimers are NOT NULL, so ifnull turns a NULL timer into an empty string.
        // Without it, one NULL would fail the whole copy and keep WIFI_DEVICES_ENTITY. BREND_NAME
        // and STICK_TYPE land in brand and stick, and KEY is back-quoted so it is read as a column
        // name.
        execSQLSafety(db,
            """
            INSERT INTO `WifiDevices`
              (`key`, `type`, `image`, `brand`, `stick`,      `onTimers`,             `offTimers`,
               `deviceId`,     `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
               `KEY`,  TYPE,   IMG,    BREND_NAME, STICK_TYPE, ifnull(ON_TIMERS, ''), ifnull(OFF_TIMERS, ''),
                WIFI_DEVICE_ID, ROOM,   HOUSE_ID,  NAME,   SYNC ,  SYNC_TIME
            FROM WIFI_DEVICES_ENTITY
            """)

        // deviceId is taken from WIFI_DEVICE_RF_ID. The same column mapping is used below for
        // MULTI_BTN_RF_SWITCH and TEMPERATURE_HUMIDITY_RF_ENTITY.
        execSQLSafety(db,
            """
            INSERT INTO `RfDevices`
              (`type`, `image`, `attention`,
               `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                TYPE,    IMG,    ATTENTION,
                WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
            FROM WIFI_DEVICES_RF_ENTITY
            """)

        // deviceId alone is the primary key of DeviceFirmwareStatus, so two legacy rows for one
        // device make this whole copy fail.
        execSQLSafety(db,
            """
            INSERT INTO `DeviceFirmwareStatus`
              (`deviceId`, `deviceType`, `status`, `lastUpdatedTime`)
            SELECT
               DEVICE_ID,   DEVICE_TYPE,  STATUS,   LAST_UPDATED_TIME
            FROM DEVICE_FIRMWARE_STATUS
            """)

        // deviceType alone is the primary key here, so a repeated DEVICE_TYPE fails the whole copy
        // and DEVICE_FIRMWARE_VERSION is kept.
        execSQLSafety(db,
            """
            INSERT INTO `DeviceFirmwareVersion`
              (`deviceType`, `firmwareVersion`, `releasedTime`)
            SELECT
                DEVICE_TYPE,  FIRMWARE_VERSION,  RELEASED_TIME
            FROM DEVICE_FIRMWARE_VERSION
            """)

        // sync is always the literal 2, and syncTime is the clock in milliseconds, read once when
        // this string is built. Every copied scenario therefore gets the same two values, whatever
        // its legacy sync state. If this copy fails, the recorded name is the text after the last
        // "FROM ", trimmed of the trailing newline and spaces. Here that gives
        // WIFI_SCENARIO_MODEL, which matches the drop further down exactly.
        execSQLSafety(db,
            """
            INSERT INTO `WifiScenarioModel`
              (`id`, `serverId`, `serverHouseId`, `wifiScenarioConditions`, `wifiScenarioActions`,
               `houseId`, `name`, `sync`,                  `syncTime`)
            SELECT
                ID,   SCRIPT_ID,  SERVER_HOUSE_ID, WI_FI_SCENARIO_CONDITIONS, WIFI_SCENARIO_ACTIONS,
                HOUSE_ID,  NAME, 2, ${System.currentTimeMillis()}
            FROM WIFI_SCENARIO_MODEL
            """)

        // Colors keep their ids, and the legacy DATE column maps to date.
        execSQLSafety(db,
            """
            INSERT INTO `Color`
              (`r`, `g`, `b`, `w`, `br`, `id`, `date`)
            SELECT
                R,   G,   B,   W,   BR,   ID,   DATE
            FROM COLOR_old
            """)

        // Uses the same column mapping as the RfDevices copy, reading from MULTI_BTN_RF_SWITCH.
        execSQLSafety(db,
            """
            INSERT INTO `MultiBtnRfSwitch`
              (`type`, `image`, `attention`,
                `deviceId`,       `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                TYPE,    IMG,    ATTENTION,
                WIFI_DEVICE_RF_ID, ROOM,   HOUSE_ID,  NAME,   SYNC,   SYNC_TIME
            FROM MULTI_BTN_RF_SWITCH
            """)

        // Relay2 takes the WifiDevices mapping, including the empty-string default for NULL
        // timers, plus NAME1, IMG1, ROOM1 and ADVANCED.
        execSQLSafety(db,
            """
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

        // Not COPYING:
            //Cams, Doors, Counter, RFSigs, RfSysDevicesLogin, RFValueSigs, Sockets, Timer, TimerAction, ValueDevices

        execSQLSafety(db,
            """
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

        // INewCameras already uses the new column names, so each column maps to one of the same
        // name. Unlike most device tables, INewCams has no foreign key to House.
        execSQLSafety(db,
            """
            INSERT INTO `INewCams`
              (`password`, `quality`, `deviceId`, `room`, `houseId`, `name`, `sync`, `syncTime`)
            SELECT
                password,   quality,   deviceId,   room,   houseId,   name,   sync,   syncTime
            FROM INewCameras
            """)

        // Delete table
        execSQLSafety(db,"DROP TABLE IF EXISTS HOUSE_old")
        // The drop of a table whose copy failed is skipped, so its rows are kept. IF EXISTS keeps a
        // missing table from raising.
        execSQLSafety(db,"DROP TABLE IF EXISTS CONTROLLER_ENTITY")

        // A drop is skipped only when its whole statement equals "DROP TABLE IF EXISTS " followed
        // by a recorded name. Each name here therefore has to match the text after FROM in its
        // INSERT exactly, including case.
        execSQLSafety(db,"DROP TABLE IF EXISTS STATISTIC_TARIFF")
        execSQLSafety(db,"DROP TABLE IF EXISTS LOCAL_SETTINGS_IOS")
        execSQLSafety(db,"DROP TABLE IF EXISTS WIFI_DEVICES_ENTITY")
        execSQLSafety(db,"DROP TABLE IF EXISTS WIFI_DEVICES_RF_ENTITY")
        execSQLSafety(db,"DROP TABLE IF EXISTS INewCameras")
        execSQLSafety(db,"DROP TABLE IF EXISTS DEVICE_FIRMWARE_STATUS")
        execSQLSafety(db,"DROP TABLE IF EXISTS DEVICE_FIRMWARE_VERSION")
        // WI_FI_SCENARIO_ACTION and WI_FI_SCENARIO_CONDITION are never a copy source here, so they
        // are dropped whatever happened to the WIFI_SCENARIO_MODEL copy.
        execSQLSafety(db,"DROP TABLE IF EXISTS WI_FI_SCENARIO_ACTION")
        execSQLSafety(db,"DROP TABLE IF EXISTS WI_FI_SCENARIO_CONDITION")
        execSQLSafety(db,"DROP TABLE IF EXISTS WIFI_SCENARIO_MODEL")
        execSQLSafety(db,"DROP TABLE IF EXISTS COLOR_old")
        execSQLSafety(db,"DROP TABLE IF EXISTS MULTI_BTN_RF_SWITCH")
        execSQLSafety(db,"DROP TABLE IF EXISTS RELAY2_old")
        execSQLSafety(db,"DROP TABLE IF EXISTS TEMPERATURE_HUMIDITY_RF_ENTITY")

        // TEPLOLUX_DEVICE is dropped without being copied, so its rows are not carried into
        // TeploluxDevice.
        execSQLSafety(db,"DROP TABLE IF EXISTS TEPLOLUX_DEVICE")

        // These two condition tables are dropped with no copy at all, so their rows are not kept
        // anywhere.
        execSQLSafety(db,"DROP TABLE IF EXISTS RF_SCENARIO_CONDITION")
        execSQLSafety(db,"DROP TABLE IF EXISTS RF_VALUE_SCENARIO_CONDITION")
    }
}
