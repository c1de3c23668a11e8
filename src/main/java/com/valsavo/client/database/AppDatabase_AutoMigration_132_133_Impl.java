/*
 * Upgrades the Room database from schema version 132 to 133 by rebuilding two tables in place. For
 * NotifyTypesEntity and then Device it creates a `_new_` table, copies every row across, drops the
 * original and renames the copy, so each table ends up with the new definition under its old name.
 * Device's indexes are then recreated and its foreign keys checked, and the spec object's
 * post-migration hook runs last.
 */
package com.valsavo.client.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_132_133_Impl extends Migration {
  /**
   * Spec object whose onPostMigrate is reached only after all the SQL below has run without
   * throwing.
   */
  private final AutoMigrationSpec callback = new DatabaseMigrations.AutoMigrationFrom132To133();

  public AppDatabase_AutoMigration_132_133_Impl() {
    // Room picks this migration for a database at version 132 and records version 133 once migrate
    // returns.
    super(132, 133);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // The copy-and-swap sequence lets a table's definition change in ways ALTER TABLE cannot, and
    // `notifyTypeRoomId` keeps its values because the INSERT copies it explicitly.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_NotifyTypesEntity` (`notifyTypeRoomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notify_type_closed` TEXT, `notify_type_gas` TEXT, `notify_type_glass_breakage` TEXT, `notify_type_motion` TEXT, `notify_type_leak` TEXT, `notify_type_no_motion` TEXT, `notify_type_offline` TEXT, `notify_type_online` TEXT, `notify_type_open` TEXT, `notify_type_overheat` TEXT, `notify_type_overload` TEXT, `notify_type_smoke` TEXT, `notify_type_tamper` TEXT, `notify_type_low_battery` TEXT)");
    // Columns pair with the SELECT list by position, so both lists must stay in the same order, or
    // values would land in the wrong columns without any error.
    db.execSQL("INSERT INTO `_new_NotifyTypesEntity` (`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery`) SELECT `notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery` FROM `NotifyTypesEntity`");
    // Dropping only after the copy means the data already sits in `_new_NotifyTypesEntity` when
    // the original disappears.
    db.execSQL("DROP TABLE `NotifyTypesEntity`");
    db.execSQL("ALTER TABLE `_new_NotifyTypesEntity` RENAME TO `NotifyTypesEntity`");
    // Deleting a House row removes its devices through either house key, while deleting a
    // Groupment only sets `group_id` to NULL. Rows are unique only on naturalId, houseId and
    // device_mode together.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Device` (`naturalId` TEXT NOT NULL, `createdAt` TEXT, `deletedAt` TEXT, `updatedAt` TEXT, `id` TEXT, `ccid` TEXT, `houseId` INTEGER NOT NULL, `houseIdV5` TEXT, `class` TEXT, `type` TEXT, `device_mode` TEXT NOT NULL, `lastActivity` INTEGER NOT NULL, `icon` TEXT, `name` TEXT NOT NULL, `room` TEXT, `hidden` INTEGER, `favorite` INTEGER, `disabled` INTEGER, `online` INTEGER, `group_id` TEXT, `customData` TEXT, `state` TEXT, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `notifyTypeRoomId` INTEGER, `notify_type_closed` TEXT, `notify_type_gas` TEXT, `notify_type_glass_breakage` TEXT, `notify_type_motion` TEXT, `notify_type_leak` TEXT, `notify_type_no_motion` TEXT, `notify_type_offline` TEXT, `notify_type_online` TEXT, `notify_type_open` TEXT, `notify_type_overheat` TEXT, `notify_type_overload` TEXT, `notify_type_smoke` TEXT, `notify_type_tamper` TEXT, `notify_type_low_battery` TEXT, PRIMARY KEY(`naturalId`, `houseId`, `device_mode`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`houseIdV5`) REFERENCES `House`(`id_v5`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `Groupments`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // Any old row with NULL in a NOT NULL column here, such as `name` or `syncTime`, makes this
    // INSERT fail and aborts the migration.
    db.execSQL("INSERT INTO `_new_Device` (`naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`ccid`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery`) SELECT `naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`ccid`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery` FROM `Device`");
    // DROP TABLE also removes the old table's indexes, which is why they are created again below.
    db.execSQL("DROP TABLE `Device`");
    db.execSQL("ALTER TABLE `_new_Device` RENAME TO `Device`");
    // Created after the rename so the indexes belong to the final `Device` table.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseId_houseIdV5_group_id` ON `Device` (`houseId`, `houseIdV5`, `group_id`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseId` ON `Device` (`houseId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseIdV5` ON `Device` (`houseIdV5`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_group_id` ON `Device` (`group_id`)");
    // Throws if any Device row points at a House or Groupment that does not exist, so the
    // migration fails instead of leaving dangling keys.
    DBUtil.foreignKeyCheck(db, "Device");
    callback.onPostMigrate(db);
  }
}
