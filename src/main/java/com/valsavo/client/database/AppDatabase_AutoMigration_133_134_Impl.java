/*
 * Upgrades the Room database from schema version 133 to 134 and changes only the Device table.
 * Three nullable columns are first added with ALTER TABLE. The table is then rebuilt through a
 * `_new_Device` copy whose definition drops `ccid` and places the new columns after `state`.
 * Indexes are recreated, foreign keys are checked, and the spec's post-migration hook runs last.
 */
package com.valsavo.client.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_133_134_Impl extends Migration {
  /**
   * Spec whose onPostMigrate runs only after the rebuild and the foreign key check have succeeded.
   */
  private final AutoMigrationSpec callback = new DatabaseMigrations.AutoMigrationFrom133To134();

  public AppDatabase_AutoMigration_133_134_Impl() {
    super(133, 134);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Each added column starts as NULL in every existing row because of DEFAULT NULL.
    db.execSQL("ALTER TABLE `Device` ADD COLUMN `cc_synced` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `Device` ADD COLUMN `parent_id` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `Device` ADD COLUMN `local_cc_id` TEXT DEFAULT NULL");
    // Unlike the current table, this definition has no `ccid`, so its stored values do not survive
    // the rebuild.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Device` (`naturalId` TEXT NOT NULL, `createdAt` TEXT, `deletedAt` TEXT, `updatedAt` TEXT, `id` TEXT, `houseId` INTEGER NOT NULL, `houseIdV5` TEXT, `class` TEXT, `type` TEXT, `device_mode` TEXT NOT NULL, `lastActivity` INTEGER NOT NULL, `icon` TEXT, `name` TEXT NOT NULL, `room` TEXT, `hidden` INTEGER, `favorite` INTEGER, `disabled` INTEGER, `online` INTEGER, `group_id` TEXT, `customData` TEXT, `state` TEXT, `cc_synced` INTEGER, `parent_id` TEXT, `local_cc_id` TEXT, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `notifyTypeRoomId` INTEGER, `notify_type_closed` TEXT, `notify_type_gas` TEXT, `notify_type_glass_breakage` TEXT, `notify_type_motion` TEXT, `notify_type_leak` TEXT, `notify_type_no_motion` TEXT, `notify_type_offline` TEXT, `notify_type_online` TEXT, `notify_type_open` TEXT, `notify_type_overheat` TEXT, `notify_type_overload` TEXT, `notify_type_smoke` TEXT, `notify_type_tamper` TEXT, `notify_type_low_battery` TEXT, PRIMARY KEY(`naturalId`, `houseId`, `device_mode`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`houseIdV5`) REFERENCES `House`(`id_v5`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `Groupments`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // The three new columns are left out of the copy. Right after being added they hold only NULL,
    // so the rebuilt rows get the same NULL from the column default. As before, the INSERT and
    // SELECT lists must match position by position.
    db.execSQL("INSERT INTO `_new_Device` (`naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery`) SELECT `naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery` FROM `Device`");
    // Dropping the old table discards `ccid` and every index on Device.
    db.execSQL("DROP TABLE `Device`");
    db.execSQL("ALTER TABLE `_new_Device` RENAME TO `Device`");
    // The same four indexes as before, created on the renamed table.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseId_houseIdV5_group_id` ON `Device` (`houseId`, `houseIdV5`, `group_id`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseId` ON `Device` (`houseId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseIdV5` ON `Device` (`houseIdV5`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_group_id` ON `Device` (`group_id`)");
    // Throws if any copied Device row references a House or Groupment that does not exist, which
    // fails the migration.
    DBUtil.foreignKeyCheck(db, "Device");
    callback.onPostMigrate(db);
  }
}
