/*
 * Builds the app's single Room database, "valsavoHouses.db", and lists the hand-written SQL steps
 * that move an installed copy from one schema version to the next. When the database first opens,
 * Room compares the stored version with the current one and runs a chain of Migration objects
 * whose start and end versions connect them. Each migration rewrites tables with raw SQL. Some add
 * columns with defaults, some create tables, and some rebuild a table under a temporary name and
 * rename it. Several migrations move rows out of WifiDevices into dedicated per-device tables, so
 * their INSERT must run before their DELETE.
 */
package com.valsavo.client.base.room

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.devices.DeviceView

/**
 * Holds the one shared database instance. Callers reach tables through roomDatabase rather than
 * building their own Room instance.
 */
object Database {
	/**
	 * Built on first access through Kotlin's lazy, which synchronizes by default, so concurrent
	 * first reads get the same instance. ValsavoApplication.mContext must already be set when this
	 * is first read.
	 */
	val roomDatabase : AppDatabase by lazy {
        // The order of the addMigrations calls does not set the order they run in. Room picks the
        // path by each migration's start and end versions. If no chain of registered migrations
        // leads from the stored version to the current one, fallbackToDestructiveMigration makes
        // Room drop and recreate the tables, so that data is lost instead of the open failing.
        Room.databaseBuilder(
            ValsavoApplication.mContext,
            AppDatabase::class.java,
            "valsavoHouses.db"
        ).fallbackToDestructiveMigration()
            .addMigrations(RoomMigrationHelper())
            .addMigrations(NotificationMigration())
            .addMigrations(INewCamEntity())
            .addMigrations(AddBatteryWifiRfMigration())
            .addMigrations(INewCamDidEntityMigration())
            .addMigrations(HouseUserIdMigration())
            .addMigrations(INewCamEntityMigration())
            .addMigrations(CamsCollapsedRoomsMigration())
            .addMigrations(HiddenMigration())
            .addMigrations(ScenarioFavoriteMigration())
            .addMigrations(LastActivityRFMigration())
            .addMigrations(ChangePrimaryKeyForNotification())
            .addMigrations(OrderAndCollapseMigration())
            .addMigrations(PowerStripMigration())
            .addMigrations(RelayRollerSectionMigration())
            .addMigrations(WallSwitch2Migration())
            .addMigrations(NotificationLocalMigration())
            .addMigrations(ChangeTableNotificationForV5())
            .addMigrations(MIGRATION_66_67())
            .addMigrations(IotLockedHouseMigration())
            .addMigrations(CreatedAtCamerasMigration())
            .addMigrations(IotIdInHouseMigration())
            .addMigrations(MIGRATION_107_108())
            .addMigrations(AddFaceTableMigration())
            .addMigrations(AddMotionSensorColumnToYooSeeMigration())
            .addMigrations(AddIntercomSectionMigration())
            .addMigrations(MIGRATION_112_113())
            .addMigrations(AddTamperColumnToRealDeviceMigration())
            .build()
    }

    /**
     * Version 40 to 41 adds the Notification table, keyed by push_id and removed together with its
     * House through ON DELETE CASCADE.
     */
    class NotificationMigration : Migration(40, 41) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`device_id` TEXT, `push_uuid` TEXT, `push_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `message` TEXT, " +
					"`type` TEXT, `value` TEXT, `sub_device` TEXT, `snapshot_url` TEXT, `house_id` INTEGER NOT NULL, `isAlreadyRead` INTEGER NOT NULL, " +
					"PRIMARY KEY(`push_id`), FOREIGN KEY(`house_id`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // The unique index makes inserting a second row with an existing non-null push_uuid
            // fail. SQLite unique indexes still allow several NULLs.
            db.execSQL("CREATE UNIQUE INDEX `index_Notification_push_uuid` ON `Notification` (`push_uuid`)")
            db.execSQL("CREATE  INDEX `index_Notification_house_id` ON `Notification` (`house_id`)")
        }
    }

    /**
     * Version 42 to 43. Every existing RF device and multi-button switch starts with battery 100.0
     * until it reports otherwise.
     */
    class AddBatteryWifiRfMigration : Migration(42, 43) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `battery` REAL NOT NULL DEFAULT 100.0")
            db.execSQL("ALTER TABLE `MultiBtnRfSwitch` ADD COLUMN `battery` REAL NOT NULL DEFAULT 100.0")
        }
    }

    /**
     * Version 41 to 42 adds four camera settings. Existing cameras get 0 for the flags and 'off'
     * for notify.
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
     * Version 44 to 45 creates a lookup table with one row per camera_sticker_id.
     */
    class INewCamDidEntityMigration : Migration(44, 45){
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `INewCamDidEntity` (`camera_sticker_id` TEXT NOT NULL, `natural_id` TEXT NOT NULL, PRIMARY KEY(`camera_sticker_id`)) ")
        }
    }

    /**
     * Version 43 to 44. Existing houses get an empty user_id because the column is NOT NULL.
     */
    class HouseUserIdMigration : Migration(43, 44) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `House` ADD COLUMN `user_id` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Version 46 to 47. Existing cameras all receive the same fixed model string as their default.
     */
    class INewCamEntityMigration : Migration(46, 47) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `model` TEXT NOT NULL DEFAULT 'RV-3409'")
        }
    }

    /**
     * Version 47 to 48. The key is an autoincrement id rather than (houseId, room_name), so the
     * schema itself does not stop the same room being stored twice for a house.
     */
    class CamsCollapsedRoomsMigration : Migration(47, 48) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Cams_collapsed_rooms` (`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
        }
    }

    /**
     * Version 48 to 49 adds a hidden flag, default 0, to the house and to each device table.
     */
    class HiddenMigration : Migration(48, 49){
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `House` ADD COLUMN `show_hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `ControllerEntity` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `WifiDevices` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `WifiScenarioModel` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `MultiBtnRfSwitch` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `Relay2` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            // Relay2 gets a second flag, hidden1. The Relay2 rebuild at version 54 to 55 reads
            // this column, so it must exist by then.
            db.execSQL("ALTER TABLE `Relay2` ADD COLUMN `hidden1` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `TemperatureHumidityRfEntity` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `TeploluxDevice` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Version 49 to 50. FavoriteScenarios has no foreign key to House, so deleting a house does
     * not remove its rows here.
     */
    class ScenarioFavoriteMigration : Migration(49, 50){
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteScenarios` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenarioName` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `img` INTEGER NOT NULL, `scenarioId` TEXT)")
        }
    }

    /**
     * Version 50 to 51. lastActivity starts at 0 for every existing RF row.
     */
    class LastActivityRFMigration : Migration(50, 51){
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `lastActivity` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `MultiBtnRfSwitch` ADD COLUMN `lastActivity` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `TemperatureHumidityRfEntity` ADD COLUMN `lastActivity` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Version 51 to 52. SQLite cannot change a primary key in place, so the table is copied into
     * Notification_temp with the new key, and the old table is dropped and replaced.
     */
    class ChangePrimaryKeyForNotification : Migration(51, 52){
        override fun migrate(db: SupportSQLiteDatabase) {
            // The key becomes (push_id, push_uuid), and push_uuid becomes NOT NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Notification_temp` (`device_id` TEXT, `push_uuid` TEXT NOT NULL, `push_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `message` TEXT, " +
					"`type` TEXT, `value` TEXT, `sub_device` TEXT, `snapshot_url` TEXT, `house_id` INTEGER NOT NULL, `isAlreadyRead` INTEGER NOT NULL, " +
					"PRIMARY KEY(`push_id`, `push_uuid`), FOREIGN KEY(`house_id`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // IFNULL turns a NULL push_uuid into '' so old rows satisfy the new NOT NULL. For
            // example, a row (push_id 5, push_uuid NULL) arrives as (5, ''). Two old rows sharing
            // push_id and both with a NULL uuid would collide on the key.
            db.execSQL("INSERT INTO Notification_temp (device_id, push_uuid, push_id, time, message, type, value, sub_device, snapshot_url, house_id, isAlreadyRead) SELECT " +
					"device_id, IFNULL(push_uuid, ''), push_id, time, message, " +
					"type, value, sub_device, snapshot_url, house_id, isAlreadyRead FROM Notification")
            // The push_uuid index is no longer unique here. After the rename these indexes keep
            // their _temp names.
            db.execSQL("CREATE INDEX `index_Notification_temp_push_uuid` ON `Notification_temp` (`push_uuid`)")
            db.execSQL("CREATE INDEX `index_Notification_temp_house_id` ON `Notification_temp` (`house_id`)")
            // The drop must come before the rename, since the rename target name must be free.
            db.execSQL("DROP TABLE Notification")
            db.execSQL("ALTER TABLE Notification_temp RENAME TO Notification")
        }
    }

    /**
     * Version 52 to 53. The DROP has no IF EXISTS, so InHouseUSettingsEntity must exist at version
     * 52.
     */
    class OrderAndCollapseMigration : Migration(52, 53){
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE `InHouseUSettingsEntity`")
            // The composite key allows exactly one row per house and room name, both here and in
            // Order_inside_rooms.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Devices_collapsed_rooms` (`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, PRIMARY KEY(`houseId`, `room_name`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `Order_inside_rooms` (`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, `device_ids` TEXT NOT NULL, PRIMARY KEY(`houseId`, `room_name`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
        }
    }

    /**
     * Version 53 to 54 moves three-socket power strips out of WifiDevices into their own
     * PowerStrip table.
     */
    class PowerStripMigration : Migration(53, 54){
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `PowerStrip` (`usb_name` TEXT, `socket1_name` TEXT, `socket2_name` TEXT, `socket3_name` TEXT, " +
					"`key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, " +
					"`onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, " +
					"`houseId` INTEGER NOT NULL,`hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, " +
					"PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            // Only the listed columns are copied. usb_name, the socket names, brand and stick
            // start as NULL. IFNULL fills the timer columns with '' because they are NOT NULL in
            // the new table. `groupid` matches `groupId` because SQLite identifiers ignore case.
            db.execSQL("""
        INSERT INTO `PowerStrip`
          (`key`, `type`, `image`, `groupid`, `onTimers`, `offTimers`,
           `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `name`, `sync`, `syncTime`)
        SELECT
             `key`, `type`, `image`, `groupid`, IFNULL(`onTimers`,''), IFNULL(`offTimers`,''),
           `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `name`, `sync`, `syncTime`
        FROM WifiDevices WHERE `type` = 'wifi_powerstrip_3_v1'
        """)

            // Runs after the copy, so each moved device exists in exactly one table.
            db.execSQL("DELETE FROM WifiDevices WHERE `type` = 'wifi_powerstrip_3_v1'")
        }
    }

    /**
     * Version 54 to 55 rebuilds Relay2 with three named sections: channel 0, channel 1 and a
     * roller section.
     */
    class RelayRollerSectionMigration : Migration(54, 55){
        override fun migrate(db: SupportSQLiteDatabase) {
			//Creating new Table with sections for roller and channel #2
            val channel2 = ValsavoApplication.mContext.getString(R.string.channel_2)
            // Both strings come from app resources at upgrade time, so the stored defaults follow
            // the device language active during the migration. They are spliced directly into the
            // SQL text.
            val roller_default = ValsavoApplication.mContext.getString(R.string.roller_default_name)
            // Only rows whose advanced value is 0 or 2 are copied by the two INSERTs below. Rows
            // with any other value are lost when Relay2 is dropped. Comparing against '0' works
            // because the INTEGER affinity of advanced converts the text literal.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Relay2_new` (`name1` TEXT, `img1` TEXT, `room1` TEXT, " +
					"`name0` TEXT, `img0` TEXT, `room0` TEXT, `name_roller` TEXT, `img_roller` TEXT, `room_roller` TEXT, " +
					"`advanced` INTEGER NOT NULL, `hidden1` INTEGER NOT NULL, `key` INTEGER NOT NULL, `type` TEXT, " +
					"`image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, " +
					"`onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, " +
					"`idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, " +
					"`hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, " +
					"`syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), " +
					"FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            //Copy devices with `advanced` = 0; the roller section gets default values
            db.execSQL("""
        INSERT INTO `Relay2_new`
            (`name1`,`img1`,`room1`,
            `name0`,`img0`,`room0`,
            `name_roller`,`img_roller`,`room_roller`,
            `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`)
        SELECT
             `name1`,`img1`,`room1`,
            `name`,`image`,`room`,
            '$roller_default','${DeviceView.GATE.strPresent}',`room`,
            `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`
        FROM Relay2 WHERE `advanced` = '0'
        """)
            //Copy devices with `advanced` = 2; the device name moves to the roller section
            db.execSQL("""
        INSERT INTO `Relay2_new`
            (`name1`,`img1`,`room1`,
            `name0`,`img0`,`room0`,
            `name_roller`,`img_roller`,`room_roller`,
            `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`)
        SELECT
             `name1`,`img1`,`room1`,
            '$channel2',`img1`, `room1`,
            `name`,`image`,`room`,
            `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`
        FROM Relay2 WHERE `advanced` = '2'
        """)
            //Delete old Table and rename new
            db.execSQL("DROP TABLE Relay2")
            // Replacing the table must follow both copies, because they read from the old Relay2.
            db.execSQL("ALTER TABLE Relay2_new RENAME TO Relay2")
        }
    }

    /**
     * Version 55 to 56 moves two-gang wall switches of either listed type out of WifiDevices into
     * WallSwitch2.
     */
    class WallSwitch2Migration : Migration(55, 56){
        override fun migrate(database: SupportSQLiteDatabase){
            database.execSQL("CREATE TABLE IF NOT EXISTS `WallSwitch2` (`name0` TEXT, `img0` TEXT, `room0` TEXT, `name1` TEXT, `img1` TEXT, `room1` TEXT, " +
					"`hidden` INTEGER NOT NULL, `hidden1` INTEGER NOT NULL, `key` INTEGER NOT NULL, `type` TEXT, `idInHouse` TEXT NOT NULL, `image` TEXT NOT NULL, " +
					"`brand` TEXT, `stick` TEXT, `groupId` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, " +
					"`houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, " +
					"PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            // Each switch gets per-key names from its own name. A device named "Hall" becomes
            // "Hall 1" and "Hall 2", and both keys share its image and room. The old single hidden
            // value is copied into both hidden and hidden1.
            database.execSQL("""
        INSERT INTO `WallSwitch2`
          (`key`, `type`, `image`, `groupId`, `onTimers`, `offTimers`,
           `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `hidden1`, `name`, `sync`, `syncTime`, `name0`, `img0`, `room0`, `name1`, `img1`, `room1`)
        SELECT
             `key`, `type`, `image`, `groupId`, IFNULL(`onTimers`,''), IFNULL(`offTimers`,''),
           `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `hidden`, `name`, `sync`, `syncTime`, `name` || ' 1', `image`, `room`, `name` || ' 2', `image`, `room`
        FROM WifiDevices WHERE `type` = 'wifi_wallswitch_2_v1' OR `type` = 'wifi_wallswitch_2_v2'
        """)

            // Deletes only after the copy, matching the same two types.
            database.execSQL("DELETE FROM WifiDevices WHERE `type` = 'wifi_wallswitch_2_v1' OR `type` = 'wifi_wallswitch_2_v2'")
        }
    }

    /**
     * Version 56 to 57 drops both notification tables without copying, so every stored
     * notification is discarded. It then creates the new layout with created_at, isLocal, and
     * push_uuid alone as the key.
     */
    class NotificationLocalMigration : Migration(56, 57){
        override fun migrate(db: SupportSQLiteDatabase){
            // The IF EXISTS forms let this step run whether or not an earlier rebuild left
            // Notification_temp behind.
            db.execSQL("DROP TABLE IF EXISTS `Notification_temp`")
            db.execSQL("DROP TABLE IF EXISTS `Notification`")

            db.execSQL("CREATE TABLE IF NOT EXISTS `Notification_temp` (`device_id` TEXT, `time` INTEGER NOT NULL, `push_uuid` TEXT NOT NULL, `push_id` INTEGER NOT NULL,  " +
					"`created_at` TEXT, `message` TEXT, `type` TEXT, `value` TEXT, `sub_device` TEXT, `snapshot_url` TEXT, `isLocal` INTEGER NOT NULL, `house_id` INTEGER NOT NULL, " +
					"`isAlreadyRead` INTEGER NOT NULL, " +
					"PRIMARY KEY(`push_uuid`), FOREIGN KEY(`house_id`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_temp_push_uuid` ON `Notification_temp` (`push_uuid`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_temp_house_id` ON `Notification_temp` (`house_id`)")
            // The indexes created under _temp names keep those names after the rename.
            db.execSQL("ALTER TABLE `Notification_temp` RENAME TO `Notification`")

            // Creates the same two indexes again under the Notification names, so after this step
            // the table carries both sets.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_push_uuid` ON `Notification` (`push_uuid`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_house_id` ON `Notification` (`house_id`)")
        }
    }

    /**
     * Version 57 to 58 repeats the 56 to 57 rebuild exactly, so notifications stored at version 57
     * are cleared again.
     */
    class ChangeTableNotificationForV5 : Migration(57, 58){
        override fun migrate(db: SupportSQLiteDatabase){
            db.execSQL("DROP TABLE IF EXISTS `Notification_temp`")
            db.execSQL("DROP TABLE IF EXISTS `Notification`")

            db.execSQL("CREATE TABLE IF NOT EXISTS `Notification_temp` (`device_id` TEXT, `time` INTEGER NOT NULL, `push_uuid` TEXT NOT NULL, `push_id` INTEGER NOT NULL,  " +
					"`created_at` TEXT, `message` TEXT, `type` TEXT, `value` TEXT, `sub_device` TEXT, `snapshot_url` TEXT, `isLocal` INTEGER NOT NULL, `house_id` INTEGER NOT NULL, " +
					"`isAlreadyRead` INTEGER NOT NULL, " +
					"PRIMARY KEY(`push_uuid`), FOREIGN KEY(`house_id`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_temp_push_uuid` ON `Notification_temp` (`push_uuid`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_temp_house_id` ON `Notification_temp` (`house_id`)")
            db.execSQL("ALTER TABLE `Notification_temp` RENAME TO `Notification`")

            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_push_uuid` ON `Notification` (`push_uuid`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_house_id` ON `Notification` (`house_id`)")
        }
    }

    /**
     * Version 74 to 75.
     */
    class IotLockedHouseMigration : Migration(74, 75){
        override fun migrate(database: SupportSQLiteDatabase){
            // No default and no NOT NULL, so existing houses get NULL for iotLocked.
            database.execSQL("ALTER TABLE `House` ADD COLUMN `iotLocked` INTEGER")
        }
    }

    /**
     * Version 75 to 76. Both camera tables start with created_at 0 for existing rows.
     */
    class CreatedAtCamerasMigration : Migration(75, 76){
        override fun migrate(db: SupportSQLiteDatabase){
            db.execSQL("ALTER TABLE `YooseeCamEntity` ADD COLUMN `created_at` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `created_at` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Version 76 to 77. iot_id is nullable, and existing houses hold NULL.
     */
    class IotIdInHouseMigration : Migration(76, 77){
        override fun migrate(db: SupportSQLiteDatabase){
            db.execSQL("ALTER TABLE `House` ADD COLUMN `iot_id` TEXT")
        }
    }

	/**
	 * Version 66 to 67 creates the generic favorite table.
	 */
	class MIGRATION_66_67 : Migration(66, 67) {
		override fun migrate(db: SupportSQLiteDatabase) {
			// Unlike the other house-related tables, houseId is TEXT here and has no foreign key,
			// so these rows are not removed when a house is deleted.
			db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` TEXT NOT NULL, `houseId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `channel` TEXT)")
		}
	}

	/**
	 * Version 107 to 108 adds four switch columns to RfDevices, each 0 for existing rows.
	 */
	class MIGRATION_107_108 : Migration(107, 108) {
		override fun migrate(db: SupportSQLiteDatabase) {
			db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `switch_0` INTEGER NOT NULL DEFAULT 0")
			db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `switch_1` INTEGER NOT NULL DEFAULT 0")
			db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `switch_2` INTEGER NOT NULL DEFAULT 0")
			db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `switch_3` INTEGER NOT NULL DEFAULT 0")
		}
	}

	/**
	 * Version 108 to 109 creates face_cache. Its id is an integer primary key without
	 * AUTOINCREMENT, and added is required.
	 */
	private class AddFaceTableMigration : Migration(108, 109) {
		override fun migrate(db: SupportSQLiteDatabase) {
			db.execSQL("CREATE TABLE IF NOT EXISTS `face_cache` "+
					"(`id` INTEGER PRIMARY KEY NOT NULL, "+
					"`photoUrl` TEXT NOT NULL, "+
					"`title` TEXT, "+
					"`added` INTEGER NOT NULL)")
		}
	}

	/**
	 * Version 110 to 111. Existing cameras get motion_sensor 1, not 0.
	 */
	private class AddMotionSensorColumnToYooSeeMigration : Migration(110, 111) {
		override fun migrate(database: SupportSQLiteDatabase) {
			database.execSQL("ALTER TABLE `YooseeCamEntity` ADD COLUMN `motion_sensor` INTEGER NOT NULL DEFAULT 1")
		}
	}

	/**
	 * Version 111 to 112. Each section is keyed by its text section_id, and section_is_expanded
	 * defaults to 1.
	 */
	private class AddIntercomSectionMigration : Migration(111, 112) {
		override fun migrate(database: SupportSQLiteDatabase) {
			database.execSQL("CREATE TABLE IF NOT EXISTS `intercom_section` "+
					"(`section_id` TEXT PRIMARY KEY NOT NULL, "+
					"`section_name` TEXT NOT NULL, "+
					"`section_is_expanded` INTEGER NOT NULL DEFAULT 1)")
		}
	}

	/**
	 * Version 112 to 113 adds volume, flow and sn to RfDevices. NOT NULL with defaults lets
	 * existing rows receive 0, 0 and ''.
	 */
	class MIGRATION_112_113 : Migration(112, 113) {
		override fun migrate(db: SupportSQLiteDatabase) {
			db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `volume` INTEGER NOT NULL DEFAULT 0")
			db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `flow` INTEGER NOT NULL DEFAULT 0")
			db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `sn` TEXT NOT NULL DEFAULT ''")
		}
	}

	/**
	 * Version 113 to 114 adds isTampered, default 0, to fourteen device tables. ALTER TABLE fails
	 * on a missing table, so every one of them must exist at version 113, or the upgrade stops at
	 * that statement.
	 */
	private class AddTamperColumnToRealDeviceMigration : Migration(113, 114) {
		override fun migrate(database: SupportSQLiteDatabase) {
			database.execSQL("ALTER TABLE `BinarySensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `BinarySwitch` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `ButtonsSensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `Dimmer` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `FloodSensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `GasSensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `GlassSensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `HumiditySensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `LightSensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `PirSensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `Roller` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `SmokeSensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `TemperatureHumiditySensor` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE `Thermometer` ADD COLUMN `isTampered` INTEGER NOT NULL DEFAULT 0")
		}
	}
}
