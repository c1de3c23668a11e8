/*
 * Moves an existing Room SQLite database forward across schema versions. Each Migration subclass
 * covers one start→end step and runs raw SQL on the SupportSQLiteDatabase passed to migrate. The
 * three AutoMigrationSpec classes instead name columns that Room's generated auto migrations may
 * delete, and one of them adds a cleanup step afterwards. Most steps add columns with a default,
 * so existing rows get a value at once. Steps that change a key, nullability or column names
 * rebuild the table: create a new one, copy rows with INSERT ... SELECT, drop the old one, then
 * rename. Some steps catch and discard exceptions so they return even when a statement fails,
 * while the others let any failure propagate out of migrate.
 */
package com.valsavo.client.database

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Has no state or members of its own and only groups the migrations. Each one is a nested class,
 * which Kotlin makes static by default, so it is created as DatabaseMigrations.Name() without an
 * outer instance. Room chains migrations by their start and end versions, so the order of the
 * classes here does not decide the order in which they run.
 */
class DatabaseMigrations {
    /**
     * Step 66→67 adds the favorite table. IF NOT EXISTS turns the statement into a no-op when a
     * table named favorite is already there, so a rerun does not throw. It also keeps an existing
     * table of a different shape as it is, and Room's schema check after migration is what would
     * then report the mismatch.
     */
    class MIGRATION_66_67 : Migration(66, 67) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out ever-increasing ids and
            // never reuses one from a deleted row. channel is the only nullable column, so every
            // insert must supply itemId, houseId and itemType.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `favorite` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`itemId` TEXT NOT NULL, " +
                        "`houseId` TEXT NOT NULL, " +
                        "`itemType` TEXT NOT NULL, " +
                        "`channel` TEXT)"
            )
        }
    }

    /**
     * Step 43→44 adds user_id to House. SQLite only accepts ADD COLUMN ... NOT NULL together with
     * a non-null default, and that default is what every existing house row reads back until the
     * app writes a value.
     */
    class HouseUserIdMigration : Migration(43, 44) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE `House` ADD COLUMN `user_id` TEXT " +
                        "NOT NULL DEFAULT ''"
            )
        }
    }

    /**
     * Step 44→45 creates INewCamDidEntity with camera_sticker_id as its primary key, so there is
     * one row per sticker id. A second insert with the same camera_sticker_id fails unless the
     * insert uses a conflict clause, while natural_id may repeat freely across rows.
     */
    class INewCamDidEntityMigration : Migration(44, 45) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `INewCamDidEntity` " +
                        "(`camera_sticker_id` TEXT NOT NULL, " +
                        "`natural_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`camera_sticker_id`)) "
            )
        }
    }

    /**
     * Step 42→43 adds a REAL battery column to RfDevices and MultiBtnRfSwitch. Existing rows in
     * both tables read 100.0 until the app stores a real reading, because SQLite fills the new NOT
     * NULL column from its default.
     */
    class AddBatteryWifiRfMigration : Migration(42, 43) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `battery` REAL NOT NULL DEFAULT 100.0")
            db.execSQL("ALTER TABLE `MultiBtnRfSwitch` ADD COLUMN `battery` REAL NOT NULL DEFAULT 100.0")
        }
    }

    /**
     * Step 41→42 adds four INewCams columns. record, alarm and siren are INTEGER columns
     * defaulting to 0, so existing cameras start with all three at 0. notify is TEXT and defaults
     * to 'off'.
     */
    class INewCamEntity : Migration(41, 42) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `record` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `alarm` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `siren` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `notify` TEXT NOT NULL DEFAULT 'off'")
        }
    }

    /**
     * Step 46→47: every existing INewCams row gets the literal default as its model, since SQLite
     * fills the new NOT NULL column from the DEFAULT clause. Rows written later carry whatever
     * model the app supplies.
     */
    class INewCamEntityMigration : Migration(46, 47) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `model` TEXT NOT NULL DEFAULT 'RV-3409'")
        }
    }

    /**
     * Step 40→41 creates Notification with push_id as primary key, a foreign key to House(id) with
     * ON DELETE CASCADE, and two indexes. When SQLite foreign key enforcement is on, deleting a
     * House row also deletes every notification whose house_id points at it.
     */
    class NotificationMigration : Migration(40, 41) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Notification` (`device_id` TEXT, `push_uuid` TEXT, " +
                        "`push_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `message` TEXT, `type` TEXT, " +
                        "`value` TEXT, `sub_device` TEXT, `snapshot_url` TEXT, " +
                        "`house_id` INTEGER NOT NULL, `isAlreadyRead` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`push_id`), FOREIGN KEY(`house_id`) " +
                        "REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE " +
                        "CASCADE )"
            )
            // push_uuid is nullable here, and SQLite treats NULLs as distinct in a unique index.
            // Many rows may therefore hold a NULL push_uuid, while a second row with an equal
            // non-null push_uuid is rejected.
            db.execSQL(
                "CREATE UNIQUE INDEX `index_Notification_push_uuid` " +
                        "ON `Notification` (`push_uuid`)"
            )
            // Indexes house_id, the child column of the foreign key, so lookups by house and the
            // cascade from a House delete can find matching rows without scanning the whole table.
            db.execSQL("CREATE  INDEX `index_Notification_house_id` ON `Notification` (`house_id`)")
        }
    }

    /**
     * Step 47→48 creates Cams_collapsed_rooms. Its key is an autoincrement id rather than houseId
     * plus room_name, so the same house and room pair can be stored more than once. Its rows
     * cascade from House deletes when foreign keys are enforced.
     */
    class CamsCollapsedRoomsMigration : Migration(47, 48) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Cams_collapsed_rooms` " +
                        "(`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL," +
                        " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`houseId`) " +
                        "REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
            )
        }
    }

    /**
     * Step 48→49 adds visibility flags across ten tables: show_hidden on House and hidden on the
     * others. All are INTEGER columns defaulting to 0, so every existing row starts at 0. The
     * statements are unguarded, so one that throws, for example on a missing table, stops the ones
     * after it.
     */
    class HiddenMigration : Migration(48, 49) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `House` ADD COLUMN `show_hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `ControllerEntity` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `WifiDevices` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `WifiScenarioModel` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `MultiBtnRfSwitch` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `Relay2` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            // Relay2 is the only table given a second flag, hidden1, next to hidden. Both start at
            // 0 for existing rows.
            db.execSQL("ALTER TABLE `Relay2` ADD COLUMN `hidden1` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `TemperatureHumidityRfEntity` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `TeploluxDevice` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Step 49→50 creates FavoriteScenarios with an autoincrement id. houseId is a plain INTEGER
     * with no foreign key, so deleting a house does not remove these rows by cascade. scenarioId
     * is the only nullable column.
     */
    class ScenarioFavoriteMigration : Migration(49, 50) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `FavoriteScenarios` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`scenarioName` TEXT NOT NULL, " +
                        "`houseId` INTEGER NOT NULL, " +
                        "`img` INTEGER NOT NULL, " +
                        "`scenarioId` TEXT)"
            )
        }
    }

    /**
     * Step 50→51 adds lastActivity to three RF tables. Existing rows read 0 until the app writes a
     * value.
     */
    class LastActivityRFMigration : Migration(50, 51) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `lastActivity` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `MultiBtnRfSwitch` ADD COLUMN `lastActivity` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `TemperatureHumidityRfEntity` ADD COLUMN `lastActivity` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Step 51→52 changes Notification's primary key from push_id alone to (push_id, push_uuid) and
     * makes push_uuid NOT NULL. SQLite cannot alter a primary key in place, so the table is
     * rebuilt: create Notification_temp, copy the rows, add indexes, drop the old table, then
     * rename.
     */
    class ChangePrimaryKeyForNotification : Migration(51, 52) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Notification_temp` (`device_id` TEXT, `push_uuid` TEXT NOT NULL," +
                        " `push_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `message` TEXT, `type` TEXT, " +
                        "`value` TEXT, `sub_device` TEXT, `snapshot_url` TEXT, " +
                        "`house_id` INTEGER NOT NULL, `isAlreadyRead` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`push_id`, `push_uuid`), FOREIGN KEY(`house_id`) REFERENCES " +
                        "`House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )

            // IFNULL turns a NULL push_uuid into '' so the copy meets the new NOT NULL rule. A row
            // with push_id 7 and a NULL push_uuid lands as (7, ''). Because push_id was unique in
            // the old table, no two copied rows can collide on the new composite key.
            db.execSQL(
                """
                INSERT INTO Notification_temp 
                (device_id, push_uuid, push_id, time, message, type, value, sub_device, snapshot_url, house_id, isAlreadyRead)
                SELECT device_id, IFNULL(push_uuid, ''), push_id, time, message, type, value, sub_device, snapshot_url, house_id, isAlreadyRead FROM Notification
            """.trimIndent()
            )

            // These indexes are built on Notification_temp and keep their _temp names after the
            // rename, because renaming a table in SQLite does not rename its indexes. The
            // push_uuid index is no longer unique.
            db.execSQL("CREATE INDEX `index_Notification_temp_push_uuid` ON `Notification_temp` (`push_uuid`)")
            db.execSQL("CREATE INDEX `index_Notification_temp_house_id` ON `Notification_temp` (`house_id`)")

            // Dropping the old table also drops its indexes, including the unique one on
            // push_uuid, and frees the Notification name. The drop has to come before the rename,
            // which would otherwise fail because the name is still taken.
            db.execSQL("DROP TABLE Notification")
            db.execSQL("ALTER TABLE Notification_temp RENAME TO Notification")
        }
    }

    /**
     * Step 52→53 drops InHouseUSettingsEntity without IF EXISTS, so a database that lacks this
     * table throws here and the step fails. Its rows are not copied anywhere. The step then
     * creates two per-room tables keyed by (houseId, room_name).
     */
    class OrderAndCollapseMigration : Migration(52, 53) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE `InHouseUSettingsEntity`")
            // The composite primary key allows one collapsed row per house and room. A second
            // insert for the same pair is rejected unless the insert uses a conflict clause.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Devices_collapsed_rooms` " +
                        "(`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, " +
                        "PRIMARY KEY(`houseId`, `room_name`), FOREIGN KEY(`houseId`) " +
                        "REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
            )
            // device_ids is a NOT NULL text column holding the device order for one house and
            // room. SQLite does not check its format, which is whatever the app writes.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Order_inside_rooms` " +
                        "(`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, " +
                        "`device_ids` TEXT NOT NULL, PRIMARY KEY(`houseId`, `room_name`), " +
                        "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION " +
                        "ON DELETE CASCADE)"
            )
        }
    }

    /**
     * Step 53→54 moves power strips out of WifiDevices into their own table. It creates
     * PowerStrip, copies every WifiDevices row whose type is 'wifi_powerstrip_3_v1', and then
     * deletes those rows from WifiDevices.
     */
    class PowerStripMigration : Migration(53, 54) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // usb_name, the three socket names, brand and stick are nullable. The copy below does
            // not fill them, so every migrated strip starts with NULL in those columns.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `PowerStrip` " +
                        "(`usb_name` TEXT, `socket1_name` TEXT, `socket2_name` TEXT, `socket3_name` TEXT, " +
                        "`key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, " +
                        "`groupId` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, " +
                        "`deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, " +
                        "`houseId` INTEGER NOT NULL,`hidden` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, `sync` INTEGER NOT NULL, " +
                        "`syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), " +
                        "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION " +
                        "ON DELETE CASCADE )"
            )
            // NULL timers become '' because onTimers and offTimers are NOT NULL in the new table.
            // The SQL writes `groupid` in lower case, and SQLite column names are
            // case-insensitive, so it matches groupId. Source rows that share houseId and deviceId
            // would collide on the new primary key and make the insert throw.
            db.execSQL(
                """
        INSERT INTO `PowerStrip`
          (`key`, `type`, `image`, `groupid`, `onTimers`, `offTimers`,
           `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `name`, `sync`, `syncTime`)
        SELECT
             `key`, `type`, `image`, `groupid`, IFNULL(`onTimers`,''), IFNULL(`offTimers`,''),
           `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `name`, `sync`, `syncTime`
        FROM WifiDevices WHERE `type` = 'wifi_powerstrip_3_v1'
        """
            )
            // The delete runs only after the copy, so if the insert throws, the rows are still in
            // WifiDevices. Both statements use the same type filter, so exactly the copied rows
            // are removed.
            db.execSQL("DELETE FROM WifiDevices WHERE `type` = 'wifi_powerstrip_3_v1'")
        }
    }

    /**
     * Step 54→55 rebuilds Relay2 with three sections, 0, 1 and roller, each with its own name,
     * image and room. The three constructor strings are default texts written into sections that
     * have no stored value, and they are placed directly into SQL literals.
     */
    class RelayRollerSectionMigration(
        private val defName1: String,
        private val defRoller: String,
        private val Gate: String,
    ) : Migration(54, 55) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The new table keeps (houseId, deviceId) as primary key with a cascading foreign key
            // to House. The section 0 and roller name, image and room columns are nullable text.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Relay2_new` " +
                        "(`name1` TEXT, `img1` TEXT, `room1` TEXT, " +
                        "`name0` TEXT, `img0` TEXT, `room0` TEXT, " +
                        "`name_roller` TEXT, `img_roller` TEXT, `room_roller` TEXT, " +
                        "`advanced` INTEGER NOT NULL, `hidden1` INTEGER NOT NULL, " +
                        "`key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, " +
                        "`brand` TEXT, `stick` TEXT, `groupId` TEXT, `onTimers` TEXT NOT NULL, " +
                        "`offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, " +
                        "`idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, " +
                        "`houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, `sync` INTEGER NOT NULL, " +
                        "`syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), " +
                        "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION " +
                        "ON DELETE CASCADE )"
            )
            // Default names are put into SQL literals, so single quotes are doubled
            db.execSQL(
                """
        INSERT INTO `Relay2_new`
            (`name1`,`img1`,`room1`,
            `name0`,`img0`,`room0`,
            `name_roller`,`img_roller`,`room_roller`,
            `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`)
        SELECT
             `name1`,`img1`,`room1`,
            `name`,`image`,`room`,
            '${defRoller.replace("'", "''")}','${Gate.replace("'", "''")}',`room`,
            `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`
        FROM Relay2 WHERE `advanced` = '0'
        """
            )
            // Copies rows with advanced = '2'. Section 0 takes defName1 as its name along with
            // section 1's image and room, and the roller section takes the device's own name,
            // image and room. The earlier copy handled advanced = '0': those rows keep their name,
            // image and room as section 0, and the roller section gets defRoller as its name and
            // Gate as its image. For example, a defRoller of Roller's is written as 'Roller''s'
            // and read back as Roller's.
            db.execSQL(
                """
        INSERT INTO `Relay2_new`
            (`name1`,`img1`,`room1`,
            `name0`,`img0`,`room0`,
            `name_roller`,`img_roller`,`room_roller`,
            `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`)
        SELECT
             `name1`,`img1`,`room1`,
            '${defName1.replace("'", "''")}',`img1`, `room1`,
            `name`,`image`,`room`,
            `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`
        FROM Relay2 WHERE `advanced` = '2'
        """
            )
            // Rows whose advanced is neither '0' nor '2' match neither copy, so they are absent
            // from Relay2_new and are gone once the old table is dropped. The drop must come
            // before the rename, because the Relay2 name stays taken until then.
            db.execSQL("DROP TABLE Relay2")
            db.execSQL("ALTER TABLE Relay2_new RENAME TO Relay2")
        }

    }

    /**
     * Step 55→56 moves two-channel wall switches of types 'wifi_wallswitch_2_v1' and
     * 'wifi_wallswitch_2_v2' from WifiDevices into a new WallSwitch2 table, then deletes them from
     * WifiDevices. The copy must run before the delete.
     */
    class WallSwitch2Migration : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `WallSwitch2` " +
                        "(`name0` TEXT, `img0` TEXT, `room0` TEXT, " +
                        "`name1` TEXT, `img1` TEXT, `room1` TEXT, " +
                        "`hidden` INTEGER NOT NULL, `hidden1` INTEGER NOT NULL, " +
                        "`key` INTEGER NOT NULL, `type` TEXT, `idInHouse` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, " +
                        "`onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, " +
                        "`deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, " +
                        "`houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                        "`sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`houseId`, `deviceId`), " +
                        "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION " +
                        "ON DELETE CASCADE )"
            )
            // Each switch is split into two channels derived from its row. A device named Hall
            // gets name0 'Hall 1' and name1 'Hall 2', both channels take its image and room, and
            // its hidden value is copied into both hidden and hidden1. NULL timers become '' to
            // meet the NOT NULL columns.
            database.execSQL(
                """
        INSERT INTO `WallSwitch2`
          (`key`, `type`, `image`, `groupId`, `onTimers`, `offTimers`,
           `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `hidden1`, `name`, `sync`, `syncTime`, `name0`, `img0`, `room0`, `name1`, `img1`, `room1`)
        SELECT
             `key`, `type`, `image`, `groupId`, IFNULL(`onTimers`,''), IFNULL(`offTimers`,''),
           `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `hidden`, `name`, `sync`, `syncTime`, `name` || ' 1', `image`, `room`, `name` || ' 2', `image`, `room`
        FROM WifiDevices WHERE `type` = 'wifi_wallswitch_2_v1' OR `type` = 'wifi_wallswitch_2_v2'
        """
            )
            // Uses the same two-type filter as the copy, so only the moved rows are removed.
            database.execSQL("DELETE FROM WifiDevices WHERE `type` = 'wifi_wallswitch_2_v1' OR `type` = 'wifi_wallswitch_2_v2'")
        }
    }

    /**
     * Step 57→58 discards Notification and any leftover Notification_temp, then recreates
     * Notification with push_uuid as the only primary key and with created_at and isLocal columns.
     * Stored notifications are not copied, so the table is empty afterwards.
     * NotificationLocalMigration (56→57) runs the same statements, so a database going from 56 to
     * 58 builds this table twice.
     */
    class ChangeTableNotificationForV5 : Migration(57, 58) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF EXISTS on both drops lets the step run whether or not Notification_temp was left
            // behind or Notification exists. Dropping Notification_temp first also stops the
            // CREATE ... IF NOT EXISTS below from silently keeping an old temp table.
            db.execSQL("DROP TABLE IF EXISTS `Notification_temp`")
            db.execSQL("DROP TABLE IF EXISTS `Notification`")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Notification_temp` " +
                        "(`device_id` TEXT, `time` INTEGER NOT NULL, " +
                        "`push_uuid` TEXT NOT NULL, `push_id` INTEGER NOT NULL,  " +
                        "`created_at` TEXT, `message` TEXT, `type` TEXT, `value` TEXT, " +
                        "`sub_device` TEXT, `snapshot_url` TEXT, `isLocal` INTEGER NOT NULL, " +
                        "`house_id` INTEGER NOT NULL, `isAlreadyRead` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`push_uuid`), FOREIGN KEY(`house_id`) " +
                        "REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE " +
                        "CASCADE )"
            )
            // These indexes keep their _temp names through the rename. After the two statements
            // that follow, Notification therefore carries two index pairs on push_uuid and
            // house_id, one pair under the _temp names and one under the plain names.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_temp_push_uuid` ON `Notification_temp` (`push_uuid`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_temp_house_id` ON `Notification_temp` (`house_id`)")
            db.execSQL("ALTER TABLE `Notification_temp` RENAME TO `Notification`")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_push_uuid` ON `Notification` (`push_uuid`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_house_id` ON `Notification` (`house_id`)")
        }
    }

    /**
     * Step 56→57 runs the same statements as 57→58. It empties and recreates Notification with
     * isLocal and created_at columns and push_uuid as the primary key.
     */
    class NotificationLocalMigration : Migration(56, 57) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `Notification_temp`")
            db.execSQL("DROP TABLE IF EXISTS `Notification`")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Notification_temp` " +
                        "(`device_id` TEXT, `time` INTEGER NOT NULL, " +
                        "`push_uuid` TEXT NOT NULL, `push_id` INTEGER NOT NULL,  " +
                        "`created_at` TEXT, `message` TEXT, `type` TEXT, `value` TEXT, " +
                        "`sub_device` TEXT, `snapshot_url` TEXT, `isLocal` INTEGER NOT NULL, " +
                        "`house_id` INTEGER NOT NULL, `isAlreadyRead` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`push_uuid`), FOREIGN KEY(`house_id`) " +
                        "REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE " +
                        "CASCADE )"
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_temp_push_uuid` ON `Notification_temp` (`push_uuid`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_temp_house_id` ON `Notification_temp` (`house_id`)")
            db.execSQL("ALTER TABLE `Notification_temp` RENAME TO `Notification`")
            // IF NOT EXISTS keeps these statements from failing when an index with the same name
            // already exists. The old Notification's own indexes went away with it when the table
            // was dropped above.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_push_uuid` ON `Notification` (`push_uuid`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_house_id` ON `Notification` (`house_id`)")
        }
    }

    /**
     * Step 117→118 adds two position columns to Relay2 and replaces Room. The defaults are
     * 2147483647, the largest Kotlin Int, so in an ascending sort by position any row still at the
     * default comes after every row given a smaller position.
     */
    class Relay2AndRoomConditionPositionColumnMigration : Migration(117, 118) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `Relay2` ADD COLUMN `global_position` " +
                        "INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `Relay2` ADD COLUMN `favorite_position` " +
                        "INTEGER NOT NULL DEFAULT 2147483647"
            )
            // Room is dropped without IF EXISTS and without copying, so the step throws if the
            // table is absent, and stored room rows are lost. The new table adds userId and
            // context to the key, giving one row per house, user, context and room name.
            database.execSQL("DROP TABLE `Room`")
            // isCollapsed defaults to 0 and room_position to 2147483647, so an insert that omits
            // them gets a room recorded as not collapsed and sorted after positioned rooms.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Room` (`houseId` INTEGER " +
                        "NOT NULL, `userId` TEXT NOT NULL, " +
                        "`context` TEXT NOT NULL, `roomName` TEXT NOT NULL, " +
                        "`isCollapsed` INTEGER NOT NULL DEFAULT 0, " +
                        "`room_position` INTEGER NOT NULL DEFAULT 2147483647, " +
                        "PRIMARY KEY(`houseId`, `userId`, `context`, `roomName`), " +
                        "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE " +
                        "NO ACTION ON DELETE CASCADE)"
            )
        }
    }

    /**
     * Tells Room's auto migration that notify_type_backup is removed on purpose from both
     * NotifyTypesEntity and Device. Room needs a spec that names a deleted column before it will
     * generate the migration; it then rebuilds each table without that column and copies the
     * remaining data.
     */
    @DeleteColumn.Entries(
        DeleteColumn(tableName = "NotifyTypesEntity", columnName = "notify_type_backup"),
        DeleteColumn(tableName = "Device", columnName = "notify_type_backup")
    )
    class AutoMigrationFrom132To133 : AutoMigrationSpec

    /**
     * Removes Device.ccid through the auto migration. onPostMigrate, which Room calls after the
     * generated statements, then deletes every Device row whose class is 'ccOnly'.
     */
    @DeleteColumn(tableName = "Device", columnName = "ccid")
    class AutoMigrationFrom133To134 : AutoMigrationSpec {
        /**
         * Runs after ccid is already gone, so this delete can only match rows by the class column.
         */
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            db.execSQL("DELETE FROM `Device` WHERE `class` = 'ccOnly'")
        }
    }

    /**
     * Removes face_cache.added, the NOT NULL column created in 108→109. There is no post step, so
     * the remaining face_cache columns keep their values.
     */
    @DeleteColumn(tableName = "face_cache", columnName = "added")
    class AutoMigrationFrom134To135 : AutoMigrationSpec

    /**
     * Step 75→76 adds created_at to two camera tables, and existing cameras read 0 in both.
     */
    class CreatedAtCamerasMigration : Migration(75, 76) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE `YooseeCamEntity` ADD COLUMN `created_at` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `created_at` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Step 74→75: iotLocked is nullable with no default, so every existing house reads NULL until
     * written. SQLite allows ADD COLUMN without a default here only because the column is
     * nullable.
     */
    class IotLockedHouseMigration : Migration(74, 75) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `House` ADD COLUMN `iotLocked` INTEGER")
        }
    }

    /**
     * Step 76→77: iot_id is nullable text and is NULL for every existing house.
     */
    class IotIdMigration : Migration(76, 77) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `House` ADD COLUMN `iot_id` TEXT")
        }
    }

    /**
     * Step 108→109 creates face_cache. id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is
     * the rowid: an insert with a NULL id gets a new number, and an id freed by a delete may be
     * handed out again.
     */
    class AddFaceTableMigration : Migration(108, 109) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `face_cache` " +
                        "(`id` INTEGER PRIMARY KEY NOT NULL, " +
                        "`photoUrl` TEXT NOT NULL, " +
                        "`title` TEXT, " +
                        "`added` INTEGER NOT NULL)"
            )
        }
    }

    /**
     * Step 110→111: motion_sensor defaults to 1, unlike most flags in these migrations, so
     * existing Yoosee cameras start with it at 1.
     */
    class AddMotionSensorColumnToYooSeeMigration : Migration(110, 111) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `YooseeCamEntity` ADD COLUMN `motion_sensor` INTEGER NOT NULL DEFAULT 1"
            )
        }
    }

    /**
     * Step 111→112 creates intercom_section keyed by the text section_id. section_is_expanded
     * defaults to 1, so an insert that omits it records the section as expanded.
     */
    class AddIntercomSectionMigration : Migration(111, 112) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `intercom_section` " +
                        "(`section_id` TEXT PRIMARY KEY NOT NULL, " +
                        "`section_name` TEXT NOT NULL, " +
                        "`section_is_expanded` INTEGER NOT NULL DEFAULT 1)"
            )
        }
    }

    /**
     * Step 112→113 adds three RfDevices columns. Existing rows get 0 for volume and flow and ''
     * for sn.
     */
    class MIGRATION_112_113 : Migration(112, 113) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `volume` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `flow` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `sn` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Step 114→115 renames MiariCams to FenrofenCams, and the rows and indexes move with the
     * table. The statement throws if MiariCams does not exist or if FenrofenCams already does.
     */
    class MIGRATION_114_115 : Migration(114, 115) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `MiariCams` RENAME TO `FenrofenCams`")
        }
    }

    /**
     * Step 115→116 adds isHws to RfDevices. Any Exception, such as the duplicate-column error when
     * isHws is already present, is caught and dropped, so the step returns normally.
     */
    class MIGRATION_115_116 : Migration(115, 116) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `isHws` INTEGER NOT NULL DEFAULT 0")
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Step 116→117 adds position columns, each defaulting to 2147483647, to every listed device
     * table. Only the rename is guarded. Every ALTER below is unguarded, so a table that is
     * missing or already has the column throws and stops the step.
     */
    class DeviceEntitiesPositionColumnMigration : Migration(116, 117) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // The same rename as 114→115. If MiariCams no longer exists the error is ignored. The
            // FenrofenCams statements below need the table under its new name.
            try {
                database.execSQL("ALTER TABLE `MiariCams` RENAME TO `FenrofenCams`")
            } catch (_: Exception) {
            }

            database.execSQL(
                "ALTER TABLE `ControllerEntity` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `ControllerEntity` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `INewCams` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `INewCams` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `FenrofenCams` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `FenrofenCams` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `PowerStrip` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `PowerStrip` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `RfDevices` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `RfDevices` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `TeploluxDevice` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `TeploluxDevice` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `WifiDevices` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `WifiDevices` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `YooseeCamEntity` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `YooseeCamEntity` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            // Relay2 and WallSwitch2 get separate _0 and _1 columns for each of their two
            // channels, instead of the single pair the other tables get.
            database.execSQL(
                "ALTER TABLE `Relay2` ADD COLUMN " +
                        "`global_position_0` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `Relay2` ADD COLUMN " +
                        "`global_position_1` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `Relay2` ADD COLUMN " +
                        "`favorite_position_0` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `Relay2` ADD COLUMN " +
                        "`favorite_position_1` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `WallSwitch2` ADD COLUMN " +
                        "`global_position_0` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `WallSwitch2` ADD COLUMN " +
                        "`global_position_1` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `WallSwitch2` ADD COLUMN " +
                        "`favorite_position_0` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `WallSwitch2` ADD COLUMN " +
                        "`favorite_position_1` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `Groupments` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `Groupments` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            // IntercomRelayModel uses different names, roomOrder and favoriteOrder, and the
            // columns are nullable. Existing rows read 2147483647, but later inserts may store
            // NULL.
            database.execSQL(
                "ALTER TABLE `IntercomRelayModel` ADD COLUMN " +
                        "`roomOrder` INTEGER DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `IntercomRelayModel` ADD COLUMN " +
                        "`favoriteOrder` INTEGER DEFAULT 2147483647"
            )

            // The tables from here on are the fourteen that receive isTampered in 113→114,
            // followed by ZwaveController, VirtualRelay and ScenarioSecurity.
            database.execSQL(
                "ALTER TABLE `BinarySensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `BinarySensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `BinarySwitch` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `BinarySwitch` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `ButtonsSensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `ButtonsSensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `Dimmer` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `Dimmer` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `FloodSensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `FloodSensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `GasSensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `GasSensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `GlassSensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `GlassSensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `HumiditySensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `HumiditySensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `LightSensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `LightSensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `PirSensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `PirSensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `Roller` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `Roller` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `SmokeSensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `SmokeSensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `TemperatureHumiditySensor` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `TemperatureHumiditySensor` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `Thermometer` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `Thermometer` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `ZwaveController` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `ZwaveController` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `VirtualRelay` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `VirtualRelay` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )

            database.execSQL(
                "ALTER TABLE `ScenarioSecurity` ADD COLUMN " +
                        "`global_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
            database.execSQL(
                "ALTER TABLE `ScenarioSecurity` ADD COLUMN " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647"
            )
        }
    }

    /**
     * Step 118→119 adds roller_panel_st to RfDevices. As in 115→116, any Exception is swallowed,
     * so a rerun on a table that already has the column still completes.
     */
    class MIGRATION_118_119 : Migration(118, 119) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `roller_panel_st` INTEGER NOT NULL DEFAULT 0")
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Step 113→114 adds isTampered, default 0, to fourteen tables. The statements are unguarded,
     * so a missing table throws and the remaining statements do not run.
     */
    class AddTamperColumnToRealDeviceMigration : Migration(113, 114) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `BinarySensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `BinarySwitch` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `ButtonsSensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `Dimmer` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `FloodSensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `GasSensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `GlassSensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `HumiditySensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `LightSensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `PirSensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `Roller` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `SmokeSensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `TemperatureHumiditySensor` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `Thermometer` ADD COLUMN `isTampered` " +
                        "INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    /**
     * Step 119→120 rebuilds RfDevices to replace the integer isHws with a NOT NULL text column
     * kind: move the table aside, create the new shape, copy, then drop the old copy. The whole
     * sequence sits in one try, so an exception at any point is ignored and migrate returns with
     * the statements run up to that point.
     */
    class MIGRATION_119_120 : Migration(119, 120) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // Renaming first frees the RfDevices name for the new table, while the rows stay
                // readable as RfDevices_old for the copy.
                db.execSQL("ALTER TABLE `RfDevices` RENAME TO `RfDevices_old`")
                // kind is NOT NULL DEFAULT '', and the copy always fills it from isHws. A value of
                // 1 gives 'hot', while 0 or NULL gives 'cold', because NULL = 1 is not true and so
                // falls through to ELSE.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `RfDevices`" +
                            " (`primary_battery` INTEGER NOT NULL, " +
                            "`secondary_battery` INTEGER NOT NULL, " +
                            "`type` TEXT NOT NULL, " +
                            "`image` TEXT, " +
                            "`attention` INTEGER NOT NULL, " +
                            "`tamper` INTEGER NOT NULL, " +
                            "`humidity` REAL NOT NULL, " +
                            "`temperature` REAL NOT NULL, " +
                            "`last_activity` INTEGER NOT NULL, " +
                            "`ball_valve_state` INTEGER NOT NULL, " +
                            "`signal` INTEGER NOT NULL, " +
                            "`relay_ch_0` INTEGER NOT NULL, " +
                            "`relay_ch_1` INTEGER NOT NULL, " +
                            "`relay_ch_2` INTEGER NOT NULL, " +
                            "`relay_ch_3` INTEGER NOT NULL, " +
                            "`relay_ch_4` INTEGER NOT NULL, " +
                            "`relay_ch_5` INTEGER NOT NULL, " +
                            "`relay_ch_6` INTEGER NOT NULL, " +
                            "`relay_ch_7` INTEGER NOT NULL, " +
                            "`roller_panel_st` INTEGER NOT NULL, " +
                            "`switch_0` INTEGER NOT NULL, " +
                            "`switch_1` INTEGER NOT NULL, " +
                            "`switch_2` INTEGER NOT NULL, " +
                            "`switch_3` INTEGER NOT NULL, " +
                            "`volume` INTEGER NOT NULL, " +
                            "`flow` INTEGER NOT NULL, " +
                            "`sn` TEXT NOT NULL, " +
                            "`kind` TEXT NOT NULL DEFAULT '', " +
                            "`deviceId` TEXT NOT NULL, " +
                            "`idInHouse` TEXT NOT NULL, " +
                            "`room` TEXT NOT NULL, " +
                            "`house_id` TEXT NOT NULL, " +
                            "`favorite` INTEGER NOT NULL, " +
                            "`hidden` INTEGER NOT NULL, " +
                            "`houseId` INTEGER NOT NULL, " +
                            "`global_position` INTEGER NOT NULL, " +
                            "`favorite_position` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`sync` INTEGER NOT NULL, " +
                            "`syncTime` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`houseId`, `deviceId`), " +
                            "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // The hot water flag isHws becomes the text column kind
                db.execSQL(
                    "INSERT INTO `RfDevices` (" +
                            "`primary_battery`, " +
                            "`secondary_battery`, " +
                            "`type`, " +
                            "`image`, " +
                            "`attention`, " +
                            "`tamper`, " +
                            "`humidity`, " +
                            "`temperature`, " +
                            "`last_activity`, " +
                            "`ball_valve_state`, " +
                            "`signal`, " +
                            "`relay_ch_0`, " +
                            "`relay_ch_1`, " +
                            "`relay_ch_2`, " +
                            "`relay_ch_3`, " +
                            "`relay_ch_4`, " +
                            "`relay_ch_5`, " +
                            "`relay_ch_6`, " +
                            "`relay_ch_7`, " +
                            "`roller_panel_st`, " +
                            "`switch_0`, " +
                            "`switch_1`, " +
                            "`switch_2`, " +
                            "`switch_3`, " +
                            "`volume`, " +
                            "`flow`, " +
                            "`sn`, " +
                            "`kind`, " +
                            "`deviceId`, " +
                            "`idInHouse`, `room`, " +
                            "`house_id`, " +
                            "`favorite`, " +
                            "`hidden`, " +
                            "`houseId`, " +
                            "`global_position`, " +
                            "`favorite_position`, " +
                            "`name`, " +
                            "`sync`, " +
                            "`syncTime`) " +
                            "SELECT " +
                            "`primary_battery`, " +
                            "`secondary_battery`, " +
                            "`type`, `image`, `attention`, " +
                            "`tamper`, `humidity`, " +
                            "`temperature`, " +
                            "`last_activity`, " +
                            "`ball_valve_state`, " +
                            "`signal`, " +
                            "`relay_ch_0`, " +
                            "`relay_ch_1`, " +
                            "`relay_ch_2`, " +
                            "`relay_ch_3`, " +
                            "`relay_ch_4`, " +
                            "`relay_ch_5`, " +
                            "`relay_ch_6`, " +
                            "`relay_ch_7`, " +
                            "`roller_panel_st`, " +
                            "`switch_0`, " +
                            "`switch_1`, " +
                            "`switch_2`, " +
                            "`switch_3`," +
                            " `volume`, " +
                            "`flow`, " +
                            "`sn`, " +
                            "(CASE WHEN isHws = 1 THEN 'hot' ELSE 'cold' END) as `kind`, " +
                            "`deviceId`, " +
                            "`idInHouse`, " +
                            "`room`, " +
                            "`house_id`, " +
                            "`favorite`, " +
                            "`hidden`, " +
                            "`houseId`, " +
                            "`global_position`, " +
                            "`favorite_position`," +
                            " `name`, " +
                            "`sync`, " +
                            "`syncTime` " +
                            "FROM RfDevices_old"
                )
                // Dropped only after the copy. The old isHws column goes with it, and its meaning
                // survives in kind.
                db.execSQL("DROP TABLE `RfDevices_old`")

            } catch (_: Exception) {
            }
        }
    }

    /**
     * Step 120→121 adds isAsFriend, default 0, to FenrofenCams. Errors such as a missing table or
     * an existing column are ignored.
     */
    class MIGRATION_120_121 : Migration(120, 121) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL("ALTER TABLE `FenrofenCams` ADD COLUMN `isAsFriend` INTEGER NOT NULL DEFAULT 0")
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Step 121→122 adds a nullable ipAddress, default '', to four tables. Each ALTER has its own
     * try, so a failure on one table still lets the others get the column. Existing rows read '',
     * and later inserts may store NULL.
     */
    class MIGRATION_121_122 : Migration(121, 122) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL("ALTER TABLE `WifiDevices` ADD COLUMN `ipAddress` TEXT DEFAULT ''")
            } catch (_: Exception) {
            }
            try {
                db.execSQL("ALTER TABLE `PowerStrip` ADD COLUMN `ipAddress` TEXT DEFAULT ''")
            } catch (_: Exception) {
            }
            try {
                db.execSQL("ALTER TABLE `Relay2` ADD COLUMN `ipAddress` TEXT DEFAULT ''")
            } catch (_: Exception) {
            }
            try {
                db.execSQL("ALTER TABLE `WallSwitch2` ADD COLUMN `ipAddress` TEXT DEFAULT ''")
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Step 122→123 adds light, default 0, and unit, default 'lux', to RfDevices. Unlike the
     * neighbouring steps these statements are unguarded.
     */
    class MIGRATION_122_123 : Migration(122, 123) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `light` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `unit` TEXT NOT NULL DEFAULT 'lux'")
        }
    }

    /**
     * Step 123→124 rebuilds RfDevices so that image becomes NOT NULL. The column list otherwise
     * matches 119→120 with light and unit added, and kind loses its '' default.
     */
    class MIGRATION_123_124 : Migration(123, 124) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `RfDevices` RENAME TO `RfDevices_old`")
            // IFNULL(image, '') in the copy below turns a missing image into '' so old rows meet
            // the NOT NULL rule. Unlike 119→120, nothing here is caught, so any failing statement
            // ends the step with an exception.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `RfDevices` (" +
                        "`primary_battery` INTEGER NOT NULL, " +
                        "`secondary_battery` INTEGER NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`attention` INTEGER NOT NULL, " +
                        "`tamper` INTEGER NOT NULL, " +
                        "`humidity` REAL NOT NULL, " +
                        "`temperature` REAL NOT NULL, " +
                        "`last_activity` INTEGER NOT NULL, " +
                        "`ball_valve_state` INTEGER NOT NULL, " +
                        "`signal` INTEGER NOT NULL, " +
                        "`relay_ch_0` INTEGER NOT NULL, " +
                        "`relay_ch_1` INTEGER NOT NULL, " +
                        "`relay_ch_2` INTEGER NOT NULL, " +
                        "`relay_ch_3` INTEGER NOT NULL, " +
                        "`relay_ch_4` INTEGER NOT NULL, " +
                        "`relay_ch_5` INTEGER NOT NULL, " +
                        "`relay_ch_6` INTEGER NOT NULL, " +
                        "`relay_ch_7` INTEGER NOT NULL, " +
                        "`roller_panel_st` INTEGER NOT NULL, " +
                        "`switch_0` INTEGER NOT NULL, " +
                        "`switch_1` INTEGER NOT NULL, " +
                        "`switch_2` INTEGER NOT NULL, " +
                        "`switch_3` INTEGER NOT NULL, " +
                        "`volume` INTEGER NOT NULL, " +
                        "`flow` INTEGER NOT NULL, " +
                        "`sn` TEXT NOT NULL, " +
                        "`kind` TEXT NOT NULL, " +
                        "`deviceId` TEXT NOT NULL, " +
                        "`idInHouse` TEXT NOT NULL, " +
                        "`room` TEXT NOT NULL, " +
                        "`house_id` TEXT NOT NULL, " +
                        "`favorite` INTEGER NOT NULL, " +
                        "`hidden` INTEGER NOT NULL, " +
                        "`houseId` INTEGER NOT NULL, " +
                        "`global_position` INTEGER NOT NULL, " +
                        "`favorite_position` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`sync` INTEGER NOT NULL, " +
                        "`syncTime` INTEGER NOT NULL, " +
                        "`light` INTEGER NOT NULL DEFAULT 0, " +
                        "`unit` TEXT NOT NULL DEFAULT 'lux', " +
                        "PRIMARY KEY(`houseId`, `deviceId`), " +
                        "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            // light and unit are copied with the other columns, so values written since 122→123
            // are kept.
            database.execSQL(
                "INSERT INTO `RfDevices` (" +
                        "`primary_battery`, " +
                        "`secondary_battery`, " +
                        "`type`, " +
                        "`image`, " +
                        "`attention`, " +
                        "`tamper`, " +
                        "`humidity`, " +
                        "`temperature`, " +
                        "`last_activity`, " +
                        "`ball_valve_state`, " +
                        "`signal`, " +
                        "`relay_ch_0`, " +
                        "`relay_ch_1`, " +
                        "`relay_ch_2`, " +
                        "`relay_ch_3`, " +
                        "`relay_ch_4`, " +
                        "`relay_ch_5`, " +
                        "`relay_ch_6`, " +
                        "`relay_ch_7`, " +
                        "`roller_panel_st`, " +
                        "`switch_0`, " +
                        "`switch_1`, " +
                        "`switch_2`, " +
                        "`switch_3`, " +
                        "`volume`, " +
                        "`flow`, " +
                        "`sn`, " +
                        "`kind`, " +
                        "`deviceId`, " +
                        "`idInHouse`, " +
                        "`room`, " +
                        "`house_id`, " +
                        "`favorite`, " +
                        "`hidden`, " +
                        "`houseId`, " +
                        "`global_position`, " +
                        "`favorite_position`, " +
                        "`name`, " +
                        "`sync`, " +
                        "`syncTime`, " +
                        "`light`, " +
                        "`unit`) " +
                        "SELECT " +
                        "`primary_battery`, " +
                        "`secondary_battery`, " +
                        "`type`, " +
                        "IFNULL(`image`, ''), " +
                        "`attention`, " +
                        "`tamper`, " +
                        "`humidity`, " +
                        "`temperature`, " +
                        "`last_activity`, " +
                        "`ball_valve_state`, " +
                        "`signal`, " +
                        "`relay_ch_0`, " +
                        "`relay_ch_1`, " +
                        "`relay_ch_2`, " +
                        "`relay_ch_3`, " +
                        "`relay_ch_4`, " +
                        "`relay_ch_5`, " +
                        "`relay_ch_6`, " +
                        "`relay_ch_7`, " +
                        "`roller_panel_st`, " +
                        "`switch_0`, " +
                        "`switch_1`, " +
                        "`switch_2`, " +
                        "`switch_3`, " +
                        "`volume`, " +
                        "`flow`, " +
                        "`sn`, " +
                        "`kind`, " +
                        "`deviceId`, " +
                        "`idInHouse`, " +
                        "`room`, " +
                        "`house_id`, " +
                        "`favorite`, " +
                        "`hidden`, " +
                        "`houseId`, " +
                        "`global_position`, " +
                        "`favorite_position`, " +
                        "`name`, " +
                        "`sync`, " +
                        "`syncTime`, " +
                        "`light`, " +
                        "`unit` " +
                        "FROM RfDevices_old"
            )
            // Dropping RfDevices_old only after the copy keeps the data in one table or the other
            // at every point.
            database.execSQL("DROP TABLE `RfDevices_old`")
        }
    }

    /**
     * Step 124→125 rebuilds House and WifiScenarioModel in two separate runCatching blocks. The
     * returned Result is never inspected, so an exception skips only the rest of its own block,
     * and the second block still runs after the first fails.
     */
    class MIGRATION_124_125 : Migration(124, 125) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                // Moving House aside keeps the old rows readable as House_old while a new House is
                // created under the original name.
                database.execSQL("ALTER TABLE `House` RENAME TO `House_old`")
                // The new House keeps only the listed columns, and no other old column is copied.
                // isAlarmed, show_hidden, accessUntil, name, sync and syncTime are NOT NULL, so an
                // old row with NULL in any of them makes the copy throw.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `House` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`id_v5` TEXT, `iot_id` TEXT, `user_id` TEXT, `role` TEXT, " +
                            "`iotLocked` INTEGER, `isAlarmed` INTEGER NOT NULL, " +
                            "`show_hidden` INTEGER NOT NULL, `accessUntil` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL)"
                )
                // id is copied, so each house keeps its old id and houseId values elsewhere still
                // point at the same house.
                database.execSQL(
                    "INSERT INTO `House` (" +
                            "`id`, `id_v5`, `iot_id`, `user_id`, `role`, `iotLocked`, `isAlarmed`, " +
                            "`show_hidden`, `accessUntil`, `name`, `sync`, `syncTime`) " +
                            "SELECT " +
                            "`id`, `id_v5`, `iot_id`, `user_id`, `role`, `iotLocked`, `isAlarmed`, " +
                            "`show_hidden`, `accessUntil`, `name`, `sync`, `syncTime` " +
                            "FROM House_old"
                )
                // House_old is dropped only after its rows are copied, so a full copy of the
                // houses exists at every point.
                database.execSQL("DROP TABLE `House_old`")
            }

            runCatching {
                database.execSQL("ALTER TABLE `WifiScenarioModel` RENAME TO `WifiScenarioModel_old`")
                // The rebuilt table gains serverHouseId and keeps its cascading foreign key to
                // House(id).
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `WifiScenarioModel` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`serverId` TEXT, " +
                            "`serverHouseId` TEXT NOT NULL, " +
                            "`wifiScenarioActions` TEXT, " +
                            "`wifiScenarioConditions` TEXT, " +
                            "`favorite` INTEGER NOT NULL, " +
                            "`hidden` INTEGER NOT NULL, " +
                            "`houseId` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // serverHouseId is NOT NULL with no source column, so every copied scenario gets
                // ''. The scenario ids are renumbered.
                database.execSQL(
                    "INSERT INTO `WifiScenarioModel` (" +
                            "`serverId`, `serverHouseId`, `wifiScenarioActions`, " +
                            "`wifiScenarioConditions`, `favorite`, `hidden`, `houseId`, " +
                            "`name`, `sync`, `syncTime`) " +
                            "SELECT " +
                            "`serverId`, '', `wifiScenarioActions`, `wifiScenarioConditions`, " +
                            "`favorite`, `hidden`, `houseId`, `name`, `sync`, `syncTime` " +
                            "FROM WifiScenarioModel_old"
                )
                // Dropping the old table removes the scenarios' previous ids, leaving only the
                // renumbered copies.
                database.execSQL("DROP TABLE `WifiScenarioModel_old`")
            }
        }
    }

    /**
     * Step 107→108 adds four switch state columns, switch_0 to switch_3, to RfDevices, each
     * starting at 0 for existing rows.
     */
    class MIGRATION_107_108 : Migration(107, 108) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE `RfDevices` ADD COLUMN " +
                        "`switch_0` INTEGER NOT NULL DEFAULT 0"
            )
            db.execSQL(
                "ALTER TABLE `RfDevices` ADD COLUMN " +
                        "`switch_1` INTEGER NOT NULL DEFAULT 0"
            )
            db.execSQL(
                "ALTER TABLE `RfDevices` ADD COLUMN " +
                        "`switch_2` INTEGER NOT NULL DEFAULT 0"
            )
            db.execSQL(
                "ALTER TABLE `RfDevices` ADD COLUMN " +
                        "`switch_3` INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    /**
     * Step 125→126 rebuilds House with new column names, drops many older tables without copying
     * them, and creates Device, Room, Script, Notification, Groupments, Order_inside_rooms and
     * Colors. Everything runs in one runCatching, so the first statement that throws ends the
     * block and the step still returns normally.
     */
    class MIGRATION_125_126 : Migration(125, 126) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                // As in 124→125, the old House is moved aside first. If this rename throws,
                // nothing else in the block runs.
                database.execSQL("ALTER TABLE `House` RENAME TO `House_old`")
                // showHidden, name, sync and syncTime are NOT NULL. The count, timezone, location,
                // access and date columns are nullable, and those the copy does not name are left
                // NULL.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `House` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`id_v5` TEXT NOT NULL, " +
                            "`createdAt` TEXT, " +
                            "`updated_at` TEXT, " +
                            "`deleted_at` TEXT, " +
                            "`name` TEXT NOT NULL, " +
                            "`alarmed` INTEGER, " +
                            "`iotLockedId` TEXT, " +
                            "`devicesCount` INTEGER, " +
                            "`scriptsCount` INTEGER, " +
                            "`devicesGroupsCount` INTEGER, " +
                            "`favoritesCount` INTEGER, " +
                            "`timezone` TEXT, " +
                            "`showHidden` INTEGER NOT NULL, " +
                            "`devicesAutoUpdate` INTEGER, " +
                            "`access` TEXT, " +
                            "`location` TEXT, " +
                            "`sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL)"
                )
                // The old id is copied, as in 124→125, so houseId references in child tables stay
                // valid. Renames: isAlarmed→alarmed, iot_id→iotLockedId, show_hidden→showHidden,
                // role→access. id_v5 is now NOT NULL, so an old row with a NULL id_v5 makes this
                // insert fail. runCatching then skips every later statement in the block.
                database.execSQL(
                    "INSERT INTO `House` (`id`, `id_v5`, `name`, `alarmed`, `iotLockedId`, `showHidden`, `access`, `sync`, `syncTime`)" +
                            " SELECT `id`, `id_v5`, `name`, `isAlarmed`, `iot_id`,    `show_hidden`, `role`,   `sync`, `syncTime` " +
                            "FROM House_old"
                )
                // From here on the old tables are dropped with IF EXISTS, so a table that is
                // already absent does not throw. Their rows are not copied into the new tables.
                database.execSQL("DROP TABLE IF EXISTS `House_old`")

                database.execSQL("DROP TABLE IF EXISTS `ControllerEntity`")

                database.execSQL("DROP TABLE IF EXISTS `LocalSettingsIOS`")
                database.execSQL("DROP TABLE IF EXISTS `WifiDevices`")
                database.execSQL("DROP TABLE IF EXISTS `RfDevices`")
                database.execSQL("DROP TABLE IF EXISTS `PowerStrip`")
                database.execSQL("DROP TABLE IF EXISTS `INewCams`")
                database.execSQL("DROP TABLE IF EXISTS `FenrofenCams`")
                database.execSQL("DROP TABLE IF EXISTS `YooseeCamEntity`")
                database.execSQL("DROP TABLE IF EXISTS `WifiScenarioModel`")
                database.execSQL("DROP TABLE IF EXISTS `Color`")
                database.execSQL("DROP TABLE IF EXISTS `Relay2`")
                database.execSQL("DROP TABLE IF EXISTS `TeploluxDevice`")
                database.execSQL("DROP TABLE IF EXISTS `Notification`")
                database.execSQL("DROP TABLE IF EXISTS `Groupments`")
                database.execSQL("DROP TABLE IF EXISTS `FavoriteScenarios`")
                database.execSQL("DROP TABLE IF EXISTS `Order_inside_rooms`")
                database.execSQL("DROP TABLE IF EXISTS `WallSwitch2`")
                database.execSQL("DROP TABLE IF EXISTS `Room`")

                database.execSQL("DROP TABLE IF EXISTS `BinarySensor`")
                database.execSQL("DROP TABLE IF EXISTS `BinarySwitch`")
                database.execSQL("DROP TABLE IF EXISTS `ButtonsSensor`")
                database.execSQL("DROP TABLE IF EXISTS `Dimmer`")
                database.execSQL("DROP TABLE IF EXISTS `FloodSensor`")
                database.execSQL("DROP TABLE IF EXISTS `GasSensor`")
                database.execSQL("DROP TABLE IF EXISTS `GlassSensor`")
                database.execSQL("DROP TABLE IF EXISTS `HumiditySensor`")
                database.execSQL("DROP TABLE IF EXISTS `LightSensor`")
                database.execSQL("DROP TABLE IF EXISTS `PirSensor`")
                database.execSQL("DROP TABLE IF EXISTS `Roller`")
                database.execSQL("DROP TABLE IF EXISTS `SmokeSensor`")
                database.execSQL("DROP TABLE IF EXISTS `TemperatureHumiditySensor`")
                database.execSQL("DROP TABLE IF EXISTS `Thermometer`")
                database.execSQL("DROP TABLE IF EXISTS `ZwaveController`")

                database.execSQL("DROP TABLE IF EXISTS `VirtualRelay`")
                database.execSQL("DROP TABLE IF EXISTS `ScenarioSecurity`")

                database.execSQL("DROP TABLE IF EXISTS `IntercomRelayModel`")
                database.execSQL("DROP TABLE IF EXISTS `IotDeviceEntity`")
                database.execSQL("DROP TABLE IF EXISTS `IOTCamerasModel`")
                database.execSQL("DROP TABLE IF EXISTS `RoomCondition`")

                // Device is keyed by (naturalId, houseId, device_mode). It links to House twice,
                // by id and by id_v5, both cascading on delete, and to Groupments(id) with SET
                // NULL, so deleting a group clears group_id and keeps the device. SQLite checks
                // foreign key targets only when rows change, so Device can be created before
                // Groupments exists.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Device` (" +
                            "`naturalId` TEXT NOT NULL, " +
                            "`createdAt` TEXT, " +
                            "`deletedAt` TEXT, " +
                            "`updatedAt` TEXT, " +
                            "`id` TEXT, " +
                            "`ccid` TEXT, " +
                            "`houseId` INTEGER NOT NULL, " +
                            "`houseIdV5` TEXT, " +
                            "`class` TEXT, " +
                            "`type` TEXT, " +
                            "`device_mode` TEXT NOT NULL, " +
                            "`lastActivity` INTEGER NOT NULL, " +
                            "`icon` TEXT, " +
                            "`name` TEXT NOT NULL, " +
                            "`room` TEXT, " +
                            "`hidden` INTEGER, " +
                            "`favorite` INTEGER, " +
                            "`disabled` INTEGER, " +
                            "`online` INTEGER, " +
                            "`group_id` TEXT, " +
                            "`customData` TEXT, " +
                            "`state` TEXT, " +
                            "`sync` INTEGER NOT NULL, " +
                            "`syncTime` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`naturalId`, `houseId`, `device_mode`), " +
                            "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                            "FOREIGN KEY(`houseIdV5`) REFERENCES `House`(`id_v5`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                            "FOREIGN KEY(`group_id`) REFERENCES `Groupments`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )"
                )
                // The composite index serves lookups on houseId alone or on houseId with
                // houseIdV5, because SQLite can use an index's leading columns. The three
                // single-column indexes cover each foreign key child column on its own.
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_Device_houseId_houseIdV5_group_id`" +
                            " ON `Device` (`houseId`, `houseIdV5`, `group_id`)"
                )
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseId` ON `Device` (`houseId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseIdV5` ON `Device` (`houseIdV5`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_group_id` ON `Device` (`group_id`)")

                // Room is recreated without the userId column added in 117→118. Its key becomes
                // (houseId, context, roomName), and isCollapsed and room_position no longer have
                // defaults.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Room` (" +
                            "`houseId` INTEGER NOT NULL, " +
                            "`context` TEXT NOT NULL, " +
                            "`roomName` TEXT NOT NULL, " +
                            "`isCollapsed` INTEGER NOT NULL, " +
                            "`room_position` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`houseId`, `context`, `roomName`), " +
                            "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                            ")"
                )

                // SQLite only accepts a foreign key whose parent column is a primary key or has a
                // unique index. This unique index on House.id_v5 is what lets rows that reference
                // House(id_v5) be written to Device, Notification and Groupments. If two copied
                // houses share an id_v5, creating the index throws and runCatching skips every
                // statement after it.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_House_id_v5` ON `House` (`id_v5`)")

                // Script's houseId is nullable, and SQLite does not check a foreign key whose
                // child value is NULL. Non-null values cascade from House(id) deletes.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Script` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`junction` TEXT, " +
                            "`houseId` INTEGER, " +
                            "`house_id_v5` TEXT, " +
                            "`updatedAt` TEXT, " +
                            "`hidden` INTEGER, " +
                            "`name` TEXT, " +
                            "`icon` TEXT, " +
                            "`createdAt` TEXT, " +
                            "`serverId` TEXT, " +
                            "`wifiScenarioConditions` TEXT, " +
                            "`wifiScenarioActions` TEXT, " +
                            "`favorite` INTEGER, " +
                            "`room` TEXT, " +
                            "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                            ")"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_Script_houseId` ON `Script` (`houseId`)"
                )

                // Notification now uses a text id as its key and points at House through the text
                // id_v5 rather than the integer id. Deleting a house cascades to its notifications
                // here too.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, " +
                            "`createdAt` TEXT, " +
                            "`type` TEXT, " +
                            "`houseId` TEXT, " +
                            "`cc` INTEGER, " +
                            "`text` TEXT NOT NULL, " +
                            "`data` TEXT NOT NULL, " +
                            "`isLocal` INTEGER, " +
                            "`isAlreadyRead` INTEGER, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`houseId`) REFERENCES `House`(`id_v5`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_Notification_id_houseId` ON `Notification` (`id`, `houseId`)"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_Notification_houseId` ON `Notification` (`houseId`)"
                )

                // Groupments is keyed by its text id and cascades from House through id_v5. Device
                // rows that point at a deleted group get group_id set to NULL.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Groupments` (`id` TEXT NOT NULL, " +
                            "`houseId` TEXT, " +
                            "`createdAt` TEXT, " +
                            "`updatedAt` TEXT, " +
                            "`class` TEXT, " +
                            "`type` TEXT, " +
                            "`image` TEXT, " +
                            "`name` TEXT NOT NULL, " +
                            "`room` TEXT, " +
                            "`hidden` INTEGER, " +
                            "`favorite` INTEGER, " +
                            "`customData` TEXT, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`houseId`) REFERENCES `House`(`id_v5`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_Groupments_id_houseId` ON `Groupments` (`id`, `houseId`)"
                )

                // Order_inside_rooms is recreated with the same shape it had from 52→53. Its
                // earlier rows were dropped above, so it starts empty.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Order_inside_rooms` (" +
                            "`houseId` INTEGER NOT NULL, " +
                            "`room_name` TEXT NOT NULL, " +
                            "`device_ids` TEXT NOT NULL, " +
                            "PRIMARY KEY(`houseId`, `room_name`), " +
                            "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // This index needs an existing MeterStatistic table, since no statement in this
                // block creates one. If the table is missing, the statement throws and runCatching
                // skips the Colors table below.
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_MeterStatistic_houseId` ON `MeterStatistic` (`houseId`)"
                )

                // id is declared INTEGER PRIMARY KEY and nullable, so it is the rowid, and
                // inserting a NULL id gets the next free number.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Colors` (`id` INTEGER, " +
                            "`date` INTEGER NOT NULL, " +
                            "`r` INTEGER NOT NULL, " +
                            "`g` INTEGER NOT NULL, " +
                            "`b` INTEGER NOT NULL, " +
                            "`w` INTEGER NOT NULL, " +
                            "`br` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )

            }
        }
    }

    /**
     * Step 126→127 adds favorite_position to Script, with the same 2147483647 default as the other
     * position columns.
     */
    class MIGRATION_126_127 : Migration(126, 127) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `Script` ADD COLUMN `favorite_position` " +
                        "INTEGER NOT NULL DEFAULT 2147483647"
            )
        }
    }

    /**
     * Step 127→128 rebuilds Script to rename updatedAt, createdAt and serverId to snake case and
     * to rename wifiScenarioConditions and wifiScenarioActions to conditions and actions. It also
     * makes conditions and actions NOT NULL.
     */
    class MIGRATION_127_128 : Migration(127, 128) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Script_migration` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`junction` TEXT, " +
                        "`houseId` INTEGER, " +
                        "`house_id_v5` TEXT, " +
                        "`updated_at` TEXT, " +
                        "`hidden` INTEGER, " +
                        "`name` TEXT, " +
                        "`icon` TEXT, " +
                        "`created_at` TEXT, " +
                        "`server_id` TEXT, " +
                        "`conditions` TEXT NOT NULL, " +
                        "`actions` TEXT NOT NULL, " +
                        "`favorite` INTEGER, " +
                        "`favorite_position` INTEGER NOT NULL DEFAULT 2147483647, " +
                        "`room` TEXT, " +
                        "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            // ids are copied, so scripts keep their numbers and AUTOINCREMENT carries on above the
            // highest copied id. A NULL conditions or actions becomes '[]', so a script with no
            // stored actions arrives with actions '[]'.
            database.execSQL(
                "INSERT INTO `Script_migration` " +
                        "(id, junction, houseId, house_id_v5, updated_at, hidden, name, icon, created_at, server_id, conditions, actions, favorite, favorite_position, room)" +
                        " SELECT " +
                        "id, junction, houseId, house_id_v5, updatedAt, hidden, name, icon, createdAt, serverId, " +
                        "IFNULL(wifiScenarioConditions, '[]'), " +
                        "IFNULL(wifiScenarioActions, '[]'), " +
                        "favorite, favorite_position, room " +
                        "FROM Script"
            )
            // Dropping Script also drops index_Script_houseId and frees that name. The index is
            // recreated only after the rename, so it is built on the new Script.
            database.execSQL("DROP TABLE Script")
            database.execSQL("ALTER TABLE `Script_migration` RENAME TO Script")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Script_houseId` ON Script (`houseId`)")
        }
    }

    /**
     * Step 128→129 adds syncStatus to face_cache, with a default written as the text literal '1'
     * on an INTEGER column.
     */
    class MIGRATION_128_129 : Migration(128, 129) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `face_cache` ADD COLUMN `syncStatus` " +
                        "INTEGER NOT NULL DEFAULT '1'"
            )
        }
    }

    /**
     * Step 129→130 adds kind to Script, and every existing script reads 'device'.
     */
    class MIGRATION_129_130 : Migration(129, 130) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `Script` ADD COLUMN `kind` " +
                        "TEXT NOT NULL DEFAULT 'device'"
            )
        }
    }
}
