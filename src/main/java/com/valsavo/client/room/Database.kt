/*
 * Holds the app's single Room database and the chain of schema steps that bring an older database
 * file up to the current schema. The first read of roomDatabase opens the database. Room then runs
 * whichever registered Migration steps link the stored version to the target version. Each
 * migration class defined here covers one version step between 40 and 56. If no chain of steps
 * exists, Room drops and recreates the tables instead. Several steps move rows out of one table
 * into a new one and then delete or drop the source, so each step expects the tables left by the
 * step before it. clearAll empties every table and the camera store on a background thread.
 */
package com.valsavo.client.room

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.entity.SmartCameraManager
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object Database {
    /**
     * File name of the database inside the app's database directory; changing it makes Room open a
     * new empty database rather than migrate the existing one.
     */
    private const val DB_NAME = "valsavoHouses.db"
    /**
     * Built once, on first access, through a synchronized lazy, so all callers share one instance.
     * allowMainThreadQueries lets DAO calls on the UI thread run without Room's main-thread check.
     * Room matches migrations by their start and end versions, not by their position in this list.
     * fallbackToDestructiveMigration wipes all data whenever no chain of steps reaches the target
     * version.
     */
    val roomDatabase: AppDatabase by lazy {
        // The application context must already be available when roomDatabase is first read,
        // because the builder needs it to locate the file.
        Room.databaseBuilder(ValsavoApplication.getContext(), AppDatabase::class.java, DB_NAME)
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .addMigrations(
                RoomMigrationHelper(),
                NotificationMigration(),
                INewCamEntity(),
                AddBatteryWifiRfMigration(),
                INewCamDidEntityMigration(),
                HouseUserIdMigration(),
                INewCamEntityMigration(),
                CamsCollapsedRoomsMigration(),
                HiddenMigration(),
                ScenarioFavoriteMigration(),
                LastActivityRFMigration(),
                ChangePrimaryKeyForNotification(),
                OrderAndCollapseMigration(),
                PowerStripMigration(),
                RelayRollerSectionMigration(),
            WallSwitch2Migration())
            .build()
    }

    /**
     * Creates the Notification table keyed by push_id. Its foreign key cascades deletes from
     * House, so deleting a house also removes that house's notifications.
     */
    class NotificationMigration : Migration(40, 41) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Notification` " +
                        "(`device_id` TEXT, " +
                        "`push_uuid` TEXT, " +
                        "`push_id` INTEGER NOT NULL, " +
                        "`time` INTEGER NOT NULL, " +
                        "`message` TEXT, " +
                        "`type` TEXT, " +
                        "`value` TEXT, " +
                        "`sub_device` TEXT, " +
                        "`snapshot_url` TEXT, " +
                        "`house_id` INTEGER NOT NULL, " +
                        "`isAlreadyRead` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`push_id`), " +
                        "FOREIGN KEY(`house_id`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            // The unique index rejects a second row with the same non-null push_uuid. SQLite still
            // allows any number of rows whose push_uuid is NULL.
            db.execSQL("CREATE UNIQUE INDEX `index_Notification_push_uuid` ON `Notification` (`push_uuid`)")
            // Index names follow the index_<table>_<column> pattern so they line up with the
            // indices Room expects from the entity definition.
            db.execSQL("CREATE  INDEX `index_Notification_house_id` ON `Notification` (`house_id`)")
        }
    }

    /**
     * SQLite only accepts ADD COLUMN with NOT NULL if a default is given. Existing camera rows
     * therefore get 0 for record, alarm and siren, and 'off' for notify.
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
     * Existing RF devices and multi-button switches report a battery level of 100.0 until a real
     * value is stored.
     */
    class AddBatteryWifiRfMigration : Migration(42, 43) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `battery` REAL NOT NULL DEFAULT 100.0")
            db.execSQL("ALTER TABLE `MultiBtnRfSwitch` ADD COLUMN `battery` REAL NOT NULL DEFAULT 100.0")
        }
    }

    /**
     * Existing houses get an empty user_id, since the column cannot be NULL.
     */
    class HouseUserIdMigration : Migration(43, 44) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `House` ADD COLUMN `user_id` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * One row per camera_sticker_id, each holding a single natural_id. Inserting a second row for
     * the same sticker conflicts on the primary key.
     */
    class INewCamDidEntityMigration : Migration(44, 45) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `INewCamDidEntity` (" +
                        "`camera_sticker_id` TEXT NOT NULL, " +
                        "`natural_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`camera_sticker_id`)) "
            )
        }
    }

    /**
     * Existing camera rows receive the literal model string as their default value.
     */
    class INewCamEntityMigration : Migration(46, 47) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `INewCams` ADD COLUMN `model` TEXT NOT NULL DEFAULT 'RV-3409'")
        }
    }

    /**
     * Rows are identified only by the generated id. Deleting a house cascades and removes its
     * collapsed-room rows.
     */
    class CamsCollapsedRoomsMigration : Migration(47, 48) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Cams_collapsed_rooms` (`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
        }
    }

    /**
     * Every device table gets a hidden flag defaulting to 0, so existing devices stay visible
     * after the upgrade. House gets show_hidden, and Relay2 gets two flags, hidden and hidden1.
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
            db.execSQL("ALTER TABLE `Relay2` ADD COLUMN `hidden1` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `TemperatureHumidityRfEntity` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `TeploluxDevice` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Unlike the house-scoped tables with foreign keys here, FavoriteScenarios declares none. Its
     * rows are therefore not removed by a cascade when a house is deleted.
     */
    class ScenarioFavoriteMigration : Migration(49, 50) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteScenarios` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenarioName` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `img` INTEGER NOT NULL, `scenarioId` TEXT)")
        }
    }

    /**
     * Existing RF rows start with lastActivity 0 until the device reports activity.
     */
    class LastActivityRFMigration : Migration(50, 51) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `RfDevices` ADD COLUMN `lastActivity` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `MultiBtnRfSwitch` ADD COLUMN `lastActivity` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `TemperatureHumidityRfEntity` ADD COLUMN `lastActivity` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * SQLite cannot change an existing table's primary key. The table is therefore rebuilt: create
     * a copy with the new key, copy the rows, index, drop the old table, then rename the copy.
     */
    class ChangePrimaryKeyForNotification : Migration(51, 52) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Notification_temp` (" +
                        "`device_id` TEXT, " +
                        "`push_uuid` TEXT NOT NULL, " +
                        "`push_id` INTEGER NOT NULL, " +
                        "`time` INTEGER NOT NULL, " +
                        "`message` TEXT, " +
                        "`type` TEXT, " +
                        "`value` TEXT, " +
                        "`sub_device` TEXT, " +
                        "`snapshot_url` TEXT, " +
                        "`house_id` INTEGER NOT NULL, " +
                        "`isAlreadyRead` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`push_id`, `push_uuid`), " +
                        "FOREIGN KEY(`house_id`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            // push_uuid becomes NOT NULL and part of the key, so IFNULL turns NULL into an empty
            // string. For example, an old row with push_id 7 and a NULL uuid is stored as (7, '').
            // The old key made push_id unique, so no two copied rows collide.
            db.execSQL("INSERT INTO Notification_temp (device_id, push_uuid, push_id, time, message, type, value, sub_device, snapshot_url, house_id, isAlreadyRead) SELECT device_id, IFNULL(push_uuid, ''), push_id, time, message, type, value, sub_device, snapshot_url, house_id, isAlreadyRead FROM Notification")
            // The former unique index on push_uuid is replaced by a plain one. Several
            // notifications may now share a uuid as long as their push_id differs.
            db.execSQL("CREATE INDEX `index_Notification_temp_push_uuid` ON `Notification_temp` (`push_uuid`)")
            db.execSQL("CREATE INDEX `index_Notification_temp_house_id` ON `Notification_temp` (`house_id`)")
            // Dropping the old table also drops its indexes. The indexes built on the copy stay
            // attached when it is renamed.
            db.execSQL("DROP TABLE Notification")
            db.execSQL("ALTER TABLE Notification_temp RENAME TO Notification")
        }
    }

    /**
     * Removes InHouseUSettingsEntity and its data without copying anything. The DROP has no IF
     * EXISTS, so this step requires that table to be present.
     */
    class OrderAndCollapseMigration : Migration(52, 53) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE `InHouseUSettingsEntity`")
            // The composite key on (houseId, room_name) allows at most one collapsed-state row per
            // room per house.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Devices_collapsed_rooms` " +
                "(`houseId` INTEGER NOT NULL, " +
                "`room_name` TEXT NOT NULL, " +
                "PRIMARY KEY(`houseId`, `room_name`), " +
                "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
            // Holds one device_ids text value per room per house, keyed the same way as the
            // collapsed-rooms table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Order_inside_rooms` " +
                "(`houseId` INTEGER NOT NULL, " +
                "`room_name` TEXT NOT NULL, " +
                "`device_ids` TEXT NOT NULL, " +
                "PRIMARY KEY(`houseId`, `room_name`), " +
                "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
        }
    }

    /**
     * Moves power strips out of WifiDevices into their own PowerStrip table, keyed by house and
     * device.
     */
    class PowerStripMigration : Migration(53, 54) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `PowerStrip` (" +
                    "`usb_name` TEXT, " +
                    "`socket1_name` TEXT, " +
                    "`socket2_name` TEXT, " +
                    "`socket3_name` TEXT, " +
                    "`key` INTEGER NOT NULL, " +
                    "`type` TEXT, " +
                    "`image` TEXT NOT NULL, " +
                    "`brand` TEXT, " +
                    "`stick` TEXT, " +
                    "`groupId` TEXT, " +
                    "`onTimers` TEXT NOT NULL, " +
                    "`offTimers` TEXT NOT NULL, " +
                    "`deviceId` TEXT NOT NULL, " +
                    "`idInHouse` TEXT NOT NULL, " +
                    "`room` TEXT NOT NULL, " +
                    "`houseId` INTEGER NOT NULL," +
                    "`hidden` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`sync` INTEGER NOT NULL, " +
                    "`syncTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`houseId`, `deviceId`), " +
                    "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Copies only the columns the two tables share. usb_name, the socket names, brand and
            // stick are left NULL. NULL timers become empty strings to satisfy NOT NULL. SQLite
            // matches column names case-insensitively, so groupid resolves to groupId.
            db.execSQL("""
                INSERT INTO `PowerStrip` 
                  (`key`, `type`, `image`, `groupid`, `onTimers`, `offTimers`, 
                   `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `name`, `sync`, `syncTime`) 
                SELECT 
                     `key`, `type`, `image`, `groupid`, IFNULL(`onTimers`,''), IFNULL(`offTimers`,''), 
                   `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `name`, `sync`, `syncTime`
                FROM WifiDevices WHERE `type` = 'wifi_powerstrip_3_v1'
                """)
            // The delete runs after the copy. Running it first would lose the power strips, and
            // skipping it would leave each strip in both tables.
            db.execSQL("DELETE FROM WifiDevices WHERE `type` = 'wifi_powerstrip_3_v1'")
        }
    }

    /**
     * Rebuilds Relay2 with separate name, image and room columns for channel 0, channel 1 and a
     * roller section. The content of the new columns is chosen per row from the advanced value.
     */
    class RelayRollerSectionMigration : Migration(54, 55) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Both labels are read from string resources when the migration runs, so the stored
            // defaults use the device's language at upgrade time.
            val channel2Name = ValsavoApplication.getContext().getString(R.string.channel_2)
            val rollerDefaultName = ValsavoApplication.getContext().getString(R.string.roller_default_name)
            // The new table is created under a temporary name so rows can be copied out of the old
            // Relay2 before it is dropped.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Relay2_new` (" +
                    "`name1` TEXT, " +
                    "`img1` TEXT, " +
                    "`room1` TEXT, " +
                    "`name0` TEXT, " +
                    "`img0` TEXT, " +
                    "`room0` TEXT, " +
                    "`name_roller` TEXT, " +
                    "`img_roller` TEXT, " +
                    "`room_roller` TEXT, " +
                    "`advanced` INTEGER NOT NULL, " +
                    "`hidden1` INTEGER NOT NULL, " +
                    "`key` INTEGER NOT NULL, " +
                    "`type` TEXT, " +
                    "`image` TEXT NOT NULL, " +
                    "`brand` TEXT, " +
                    "`stick` TEXT, " +
                    "`groupId` TEXT, " +
                    "`onTimers` TEXT NOT NULL, " +
                    "`offTimers` TEXT NOT NULL, " +
                    "`deviceId` TEXT NOT NULL, " +
                    "`idInHouse` TEXT NOT NULL, " +
                    "`room` TEXT NOT NULL, " +
                    "`houseId` INTEGER NOT NULL, " +
                    "`hidden` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`sync` INTEGER NOT NULL, " +
                    "`syncTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`houseId`, `deviceId`), " +
                    "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // For rows with advanced 0, channel 0 takes the device's own name, image and room. The
            // roller section gets the default roller label, the GATE view string as its image, and
            // the device's room.
            db.execSQL("""
            INSERT INTO `Relay2_new` 
                (`name1`,`img1`,`room1`, 
                `name0`,`img0`,`room0`, 
                `name_roller`,`img_roller`,`room_roller`,
                `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) 
            SELECT 
                 `name1`,`img1`,`room1`,  
                `name`,`image`,`room`, 
                '$rollerDefaultName','${DeviceView.GATE.strPresent}', 
                `room`,
                `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`
            FROM Relay2 WHERE `advanced` = '0'
            """)
            // For rows with advanced 2, channel 0 takes the channel-2 label with channel 1's image
            // and room, and the roller section takes the device's name, image and room. For
            // example, a relay named Hall with name1 Lamp ends up with name_roller Hall and name0
            // set to the channel-2 label. Only rows with advanced 0 or 2 are carried over.
            db.execSQL("""
            INSERT INTO `Relay2_new` 
                (`name1`,`img1`,`room1`, 
                `name0`,`img0`,`room0`, 
                `name_roller`,`img_roller`,`room_roller`,
                `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) 
            SELECT 
                 `name1`,`img1`,`room1`,  
                '$channel2Name',`img1`, `room1`, 
                `name`,`image`,`room`,
                `advanced`,`hidden1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`
            FROM Relay2 WHERE `advanced` = '2'
            """)
            // The drop must follow both inserts, and the rename must follow the drop, so that the
            // new table can take the name Relay2.
            db.execSQL("DROP TABLE Relay2")
            db.execSQL("ALTER TABLE Relay2_new RENAME TO Relay2")
        }
    }

    /**
     * Moves two-gang wall switches, of both type strings, out of WifiDevices into WallSwitch2,
     * with per-channel name, image and room columns.
     */
    class WallSwitch2Migration : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `WallSwitch2` (" +
                    "`name0` TEXT, " +
                    "`img0` TEXT, " +
                    "`room0` TEXT, " +
                    "`name1` TEXT, " +
                    "`img1` TEXT, " +
                    "`room1` TEXT, " +
                    "`hidden` INTEGER NOT NULL, " +
                    "`hidden1` INTEGER NOT NULL, " +
                    "`key` INTEGER NOT NULL, " +
                    "`type` TEXT, " +
                    "`idInHouse` TEXT NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`brand` TEXT, " +
                    "`stick` TEXT, " +
                    "`groupId` TEXT, " +
                    "`onTimers` TEXT NOT NULL, " +
                    "`offTimers` TEXT NOT NULL, " +
                    "`deviceId` TEXT NOT NULL, " +
                    "`room` TEXT NOT NULL, " +
                    "`houseId` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`sync` INTEGER NOT NULL, " +
                    "`syncTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`houseId`, `deviceId`), " +
                    "FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Each channel starts from the device's own values plus a suffix. A switch named
            // Kitchen becomes name0 "Kitchen 1" and name1 "Kitchen 2", both with the device's
            // image and room. The single hidden flag is copied into both hidden and hidden1, and
            // NULL timers become empty strings.
            database.execSQL("""
                INSERT INTO `WallSwitch2` 
                  (`key`, `type`, `image`, `groupId`, `onTimers`, `offTimers`, 
                   `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `hidden1`, `name`, `sync`, `syncTime`, `name0`, `img0`, `room0`, `name1`, `img1`, `room1`) 
                SELECT 
                     `key`, `type`, `image`, `groupId`, IFNULL(`onTimers`,''), IFNULL(`offTimers`,''), 
                   `deviceId`, `idInHouse`, `room`, `houseId`,`hidden`, `hidden`, `name`, `sync`, `syncTime`, `name` || ' 1', `image`, `room`, `name` || ' 2', `image`, `room`
                FROM WifiDevices WHERE `type` = 'wifi_wallswitch_2_v1' OR `type` = 'wifi_wallswitch_2_v2'
                """)
            // Removes the copied rows so each wall switch lives in only one table; like the
            // power-strip step, the delete must come after the insert.
            database.execSQL("DELETE FROM WifiDevices WHERE `type` = 'wifi_wallswitch_2_v1' OR `type` = 'wifi_wallswitch_2_v2'")
        }
    }

    /**
     * Returns at once, without waiting for the work to finish. Callers get no completion signal,
     * so code that needs empty tables cannot wait on this call.
     */
    fun clearAll() {
        // clearAllTables runs first, then SmartCameraManager.deleteAll runs, both inside one
        // callable on the io scheduler.
        Observable.fromCallable {
            roomDatabase.clearAllTables()
            SmartCameraManager.deleteAll()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
