/*
 * Upgrades the Room database from schema version 134 to 135 by rebuilding `face_cache` through a
 * `_new_face_cache` copy. The copy keeps all four columns, makes `id` the primary key and requires
 * `photoUrl`, and the spec's post-migration hook runs afterwards.
 */
package com.valsavo.client.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_134_135_Impl extends Migration {
  private final AutoMigrationSpec callback = new DatabaseMigrations.AutoMigrationFrom134To135();

  public AppDatabase_AutoMigration_134_135_Impl() {
    super(134, 135);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_face_cache` (`id` INTEGER NOT NULL, `photoUrl` TEXT NOT NULL, `title` TEXT, `syncStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // A row with NULL in `id`, `photoUrl` or `syncStatus` would make this copy fail.
    db.execSQL("INSERT INTO `_new_face_cache` (`id`,`photoUrl`,`title`,`syncStatus`) SELECT `id`,`photoUrl`,`title`,`syncStatus` FROM `face_cache`");
    db.execSQL("DROP TABLE `face_cache`");
    db.execSQL("ALTER TABLE `_new_face_cache` RENAME TO `face_cache`");
    callback.onPostMigrate(db);
  }
}
