/*
 * Implements the app's Room database. It declares 19 tables with their keys, foreign keys and
 * indexes, checks an existing file against that schema, and hands out one lazily built DAO object
 * per DAO interface. Room calls createOpenHelper while building the database. The callback of the
 * returned helper creates the tables on a fresh file, runs migrations up to version 135, validates
 * the result, and turns on foreign keys and the invalidation tracker on every open.
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema
 * each name the tables separately, so they must stay in step.
 */
package com.valsavo.client.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valsavo.client.database.dao.ColorDao;
import com.valsavo.client.database.dao.ColorDao_Impl;
import com.valsavo.client.database.dao.DeviceDao;
import com.valsavo.client.database.dao.DeviceDao_Impl;
import com.valsavo.client.database.dao.DeviceFirmwareDao;
import com.valsavo.client.database.dao.DeviceFirmwareDao_Impl;
import com.valsavo.client.database.dao.FaceDao;
import com.valsavo.client.database.dao.FaceDao_Impl;
import com.valsavo.client.database.dao.GroupmentDao;
import com.valsavo.client.database.dao.GroupmentDao_Impl;
import com.valsavo.client.database.dao.HousesDao;
import com.valsavo.client.database.dao.HousesDao_Impl;
import com.valsavo.client.database.dao.INewCamDidDao;
import com.valsavo.client.database.dao.INewCamDidDao_Impl;
import com.valsavo.client.database.dao.IntercomSectionDao;
import com.valsavo.client.database.dao.IntercomSectionDao_Impl;
import com.valsavo.client.database.dao.MeterStatisticDao;
import com.valsavo.client.database.dao.MeterStatisticDao_Impl;
import com.valsavo.client.database.dao.NotificationDao;
import com.valsavo.client.database.dao.NotificationDao_Impl;
import com.valsavo.client.database.dao.OrderInsideRoomDao;
import com.valsavo.client.database.dao.OrderInsideRoomDao_Impl;
import com.valsavo.client.database.dao.RoomConditionDao;
import com.valsavo.client.database.dao.RoomConditionDao_Impl;
import com.valsavo.client.database.dao.ScriptsDao;
import com.valsavo.client.database.dao.ScriptsDao_Impl;
import com.valsavo.client.database.dao.TariffDao;
import com.valsavo.client.database.dao.TariffDaoHeat;
import com.valsavo.client.database.dao.TariffDaoHeat_Impl;
import com.valsavo.client.database.dao.TariffDaoWater;
import com.valsavo.client.database.dao.TariffDaoWater_Impl;
import com.valsavo.client.database.dao.TariffDao_Impl;
import com.valsavo.client.database.dao.YooseeSenserDao;
import com.valsavo.client.database.dao.YooseeSenserDao_Impl;
import com.valsavo.client.database.dao.sub.CCDeviceDao;
import com.valsavo.client.database.dao.sub.CCDeviceDao_Impl;
import com.valsavo.client.database.dao.sub.CamsDeviceDao;
import com.valsavo.client.database.dao.sub.CamsDeviceDao_Impl;
import com.valsavo.client.database.dao.sub.IotDeviceDao;
import com.valsavo.client.database.dao.sub.IotDeviceDao_Impl;
import com.valsavo.client.database.dao.sub.RfDeviceDao;
import com.valsavo.client.database.dao.sub.RfDeviceDao_Impl;
import com.valsavo.client.database.dao.sub.SstDeviceDao;
import com.valsavo.client.database.dao.sub.SstDeviceDao_Impl;
import com.valsavo.client.database.dao.sub.WifiDeviceDao;
import com.valsavo.client.database.dao.sub.WifiDeviceDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase that Room instantiates for the builder. Each abstract DAO
 * getter of the parent is answered here by a cached *_Impl object that is built with this database
 * as its owner.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled at most once by its getter, under the lock on this
  // instance. Because the field is volatile, a thread on the unlocked fast path sees the fully
  // built object and never a reference to a half-constructed DAO.
  private volatile ColorDao _colorDao;

  private volatile DeviceFirmwareDao _deviceFirmwareDao;

  private volatile GroupmentDao _groupmentDao;

  private volatile MeterStatisticDao _meterStatisticDao;

  private volatile NotificationDao _notificationDao;

  private volatile OrderInsideRoomDao _orderInsideRoomDao;

  private volatile RoomConditionDao _roomConditionDao;

  private volatile ScriptsDao _scriptsDao;

  private volatile TariffDao _tariffDao;

  private volatile HousesDao _housesDao;

  private volatile DeviceDao _deviceDao;

  // The six device-kind DAOs from the sub package are cached the same way. Each is independent, so
  // building one neither creates nor resets the others.
  private volatile CamsDeviceDao _camsDeviceDao;

  private volatile CCDeviceDao _ccDeviceDao;

  private volatile IotDeviceDao _iotDeviceDao;

  private volatile RfDeviceDao _rfDeviceDao;

  private volatile SstDeviceDao _sstDeviceDao;

  private volatile WifiDeviceDao _wifiDeviceDao;

  private volatile TariffDaoHeat _tariffDaoHeat;

  private volatile TariffDaoWater _tariffDaoWater;

  private volatile FaceDao _faceDao;

  private volatile INewCamDidDao _iNewCamDidDao;

  private volatile YooseeSenserDao _yooseeSenserDao;

  // No method of this class clears any cache field, so each DAO instance lives as long as the
  // database object that built it.
  private volatile IntercomSectionDao _intercomSectionDao;

  // Deletes every row from all 19 entity tables in one transaction, then checkpoints the
  // write-ahead log and compacts the file. The tables are emptied but kept, as is the identity row
  // in room_master_table. The schema version is untouched, so the next open needs no migration.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes, the checkpoint and the VACUUM below can take a long time on a large
    // file.
    super.assertNotMainThread();
    // The writable handle is taken before the transaction so the same connection runs the deletes
    // and, after the transaction ends, the checkpoint and the VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through super.beginTransaction instead of the raw handle lets Room sync the
      // invalidation tracker. Observers of these tables are then told about the deletes once the
      // outermost transaction ends.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Device`");
      _db.execSQL("DELETE FROM `Room`");
      _db.execSQL("DELETE FROM `House`");
      _db.execSQL("DELETE FROM `NotifyTypesEntity`");
      _db.execSQL("DELETE FROM `Script`");
      _db.execSQL("DELETE FROM `StatisticTariff`");
      _db.execSQL("DELETE FROM `StatisticTariffWater`");
      _db.execSQL("DELETE FROM `StatisticTariffHeat`");
      _db.execSQL("DELETE FROM `DeviceFirmwareStatus`");
      _db.execSQL("DELETE FROM `DeviceFirmwareVersion`");
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `Groupments`");
      _db.execSQL("DELETE FROM `YooseeSenserEntity`");
      _db.execSQL("DELETE FROM `INewCamDidEntity`");
      _db.execSQL("DELETE FROM `Order_inside_rooms`");
      _db.execSQL("DELETE FROM `MeterStatistic`");
      _db.execSQL("DELETE FROM `face_cache`");
      _db.execSQL("DELETE FROM `Colors`");
      _db.execSQL("DELETE FROM `intercom_section`");
      // Marks the work for commit. If any delete throws first, this line is skipped and
      // endTransaction rolls back every delete, leaving all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally so a failed delete still releases it. When this call is
      // nested in a caller's transaction, it closes only the inner level, and the caller decides
      // on the commit.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction, so it runs only when no outer transaction is
      // still active. For a nested call, the rows are gone but the file is not compacted.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are given back. This can take a
        // while and may need temporary disk space up to about twice the size of the database file.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that lets observable queries learn when these tables change. The tracker
  // knows only the tables named in the varargs list, so that list must match the tables created in
  // createAllTables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema declares no FTS shadow tables and no views; capacity
    // 0 is enough since nothing is put into them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Device","Room","House","NotifyTypesEntity","Script","StatisticTariff","StatisticTariffWater","StatisticTariffHeat","DeviceFirmwareStatus","DeviceFirmwareVersion","Notification","Groupments","YooseeSenserEntity","INewCamDidEntity","Order_inside_rooms","MeterStatistic","face_cache","Colors","intercom_section");
  }

  // Builds the SQLite open helper that Room uses for its connections. Its callback decides, when
  // the file is first opened, whether to create it, migrate it or only validate it against version
  // 135.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // 135 is the schema version this delegate describes. A file with a lower stored version runs
    // migrations before validation, and a file with no tables yet goes through createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(135) {
      // Runs for a brand-new file, and again after dropAllTables on a destructive migration. Every
      // statement uses IF NOT EXISTS, so a table or index that is already present is left
      // untouched instead of raising an error.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key is the triple naturalId, houseId, device_mode, so one naturalId may
        // appear once per house and mode. For example, ("a1", 5, "m1") and ("a1", 5, "m2") can
        // coexist, while a second ("a1", 5, "m1") conflicts. Deleting a House row removes its
        // devices through either houseId or houseIdV5, while deleting a Groupments row only sets
        // group_id to NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`naturalId` TEXT NOT NULL, `createdAt` TEXT, `deletedAt` TEXT, `updatedAt` TEXT, `id` TEXT, `houseId` INTEGER NOT NULL, `houseIdV5` TEXT, `class` TEXT, `type` TEXT, `device_mode` TEXT NOT NULL, `lastActivity` INTEGER NOT NULL, `icon` TEXT, `name` TEXT NOT NULL, `room` TEXT, `hidden` INTEGER, `favorite` INTEGER, `disabled` INTEGER, `online` INTEGER, `group_id` TEXT, `customData` TEXT, `state` TEXT, `cc_synced` INTEGER, `parent_id` TEXT, `local_cc_id` TEXT, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `notifyTypeRoomId` INTEGER, `notify_type_closed` TEXT, `notify_type_gas` TEXT, `notify_type_glass_breakage` TEXT, `notify_type_motion` TEXT, `notify_type_leak` TEXT, `notify_type_no_motion` TEXT, `notify_type_offline` TEXT, `notify_type_online` TEXT, `notify_type_open` TEXT, `notify_type_overheat` TEXT, `notify_type_overload` TEXT, `notify_type_smoke` TEXT, `notify_type_tamper` TEXT, `notify_type_low_battery` TEXT, PRIMARY KEY(`naturalId`, `houseId`, `device_mode`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`houseIdV5`) REFERENCES `House`(`id_v5`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `Groupments`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // SQLite does not index foreign key columns by itself. These indexes let the cascade from
        // House and the SET NULL from Groupments find matching Device rows without a full scan.
        // The three-column index serves lookups led by houseId, and the single-column ones serve
        // each key alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseId_houseIdV5_group_id` ON `Device` (`houseId`, `houseIdV5`, `group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseId` ON `Device` (`houseId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_houseIdV5` ON `Device` (`houseIdV5`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Device_group_id` ON `Device` (`group_id`)");
        // Rows of the Room table are keyed by house, context and name, so one room name may appear
        // under different contexts of the same house. The rows are removed with their House by
        // cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Room` (`houseId` INTEGER NOT NULL, `context` TEXT NOT NULL, `roomName` TEXT NOT NULL, `isCollapsed` INTEGER NOT NULL, `room_position` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `context`, `roomName`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // AUTOINCREMENT makes SQLite never hand a deleted house's id to a new house. id_v5 is a
        // second, required text identity of the same row, which other tables reference instead of
        // the integer id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `House` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_v5` TEXT NOT NULL, `createdAt` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `name` TEXT NOT NULL, `alarmed` INTEGER, `iotLockedId` TEXT, `devicesCount` INTEGER, `scriptsCount` INTEGER, `devicesGroupsCount` INTEGER, `favoritesCount` INTEGER, `timezone` TEXT, `showHidden` INTEGER NOT NULL, `devicesAutoUpdate` INTEGER, `access` TEXT, `location` TEXT, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL)");
        // This unique index is what lets Device, Notification and Groupments use House.id_v5 as a
        // foreign key target. SQLite requires a parent key to be a primary key or to have a unique
        // index; without one, writes to those tables fail with a foreign key mismatch error. It
        // also rejects two houses with the same id_v5.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_House_id_v5` ON `House` (`id_v5`)");
        // Holds the same fourteen notify_type_* columns that Device carries. It has no foreign
        // key, so no cascade removes its rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotifyTypesEntity` (`notifyTypeRoomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notify_type_closed` TEXT, `notify_type_gas` TEXT, `notify_type_glass_breakage` TEXT, `notify_type_motion` TEXT, `notify_type_leak` TEXT, `notify_type_no_motion` TEXT, `notify_type_offline` TEXT, `notify_type_online` TEXT, `notify_type_open` TEXT, `notify_type_overheat` TEXT, `notify_type_overload` TEXT, `notify_type_smoke` TEXT, `notify_type_tamper` TEXT, `notify_type_low_battery` TEXT)");
        // houseId is nullable. SQLite skips the foreign key check when a child key is NULL, so a
        // script with a NULL houseId is accepted and is never reached by the House cascade.
        // house_id_v5 has no foreign key at all, and conditions and actions must always be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Script` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `junction` TEXT, `houseId` INTEGER, `house_id_v5` TEXT, `updated_at` TEXT, `hidden` INTEGER, `name` TEXT, `icon` TEXT, `created_at` TEXT, `server_id` TEXT, `conditions` TEXT NOT NULL, `actions` TEXT NOT NULL, `favorite` INTEGER, `room` TEXT, `favorite_position` INTEGER NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing houseId lets the cascade from House reach a house's scripts without scanning
        // the whole Script table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Script_houseId` ON `Script` (`houseId`)");
        // The three tariff tables link to a house only through a houseIdV5 text column that has no
        // foreign key, so deleting a House leaves their rows in place. StatisticTariff allows that
        // column to be NULL, while the water and heat tables require it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticTariff` (`start` TEXT NOT NULL, `price` REAL NOT NULL, `houseIdV5` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticTariffWater` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseIdV5` TEXT NOT NULL, `cold_price` REAL NOT NULL, `hot_price` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticTariffHeat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseIdV5` TEXT NOT NULL, `price` REAL NOT NULL)");
        // Firmware status is keyed by deviceId alone, and firmware version by deviceType alone, so
        // a device has at most one status row and a type at most one version row. Neither table
        // references Device, so removing a device leaves its status row behind.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceFirmwareStatus` (`deviceId` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `status` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceFirmwareVersion` (`deviceType` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `releasedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceType`))");
        // Notification.houseId is text and points at House.id_v5, not at the integer id. A NULL
        // houseId is allowed and escapes the foreign key check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `createdAt` TEXT, `type` TEXT, `houseId` TEXT, `cc` INTEGER, `text` TEXT NOT NULL, `data` TEXT NOT NULL, `isLocal` INTEGER, `isAlreadyRead` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id_v5`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite index leads with id, which is already the primary key. Lookups and
        // cascades by houseId alone therefore rely on the single-column index created next.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_id_houseId` ON `Notification` (`id`, `houseId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_houseId` ON `Notification` (`houseId`)");
        // Groups are keyed by a text id and belong to a house through id_v5. Removing the house
        // removes its groups, and that removal sets group_id to NULL on any Device row that still
        // points at them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Groupments` (`id` TEXT NOT NULL, `houseId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `class` TEXT, `type` TEXT, `image` TEXT, `name` TEXT NOT NULL, `room` TEXT, `hidden` INTEGER, `favorite` INTEGER, `customData` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id_v5`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The only Groupments index leads with id, so a lookup or cascade by houseId alone cannot
        // seek on it directly.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Groupments_id_houseId` ON `Groupments` (`id`, `houseId`)");
        // primary_id is the only key, so several rows may share one camId. The column group is a
        // reserved word in SQL and works here only because of the backtick quoting.
        db.execSQL("CREATE TABLE IF NOT EXISTS `YooseeSenserEntity` (`camId` TEXT NOT NULL, `primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group` INTEGER NOT NULL, `item` INTEGER NOT NULL, `icon` TEXT, `name` TEXT NOT NULL)");
        // Keyed by camera_sticker_id, so each sticker id maps to exactly one natural_id, and a
        // second row with the same sticker id conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `INewCamDidEntity` (`camera_sticker_id` TEXT NOT NULL, `natural_id` TEXT NOT NULL, PRIMARY KEY(`camera_sticker_id`))");
        // One row per house and room name. device_ids is a single required text value, so the
        // device order inside a room is stored and replaced as a whole.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Order_inside_rooms` (`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, `device_ids` TEXT NOT NULL, PRIMARY KEY(`houseId`, `room_name`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // values is a keyword in SQL and needs the backtick quoting used here. houseId is required
        // and tied to House.id, so a house's meter statistics disappear with it, found through the
        // index created next.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MeterStatistic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meterId` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `fromDate` TEXT NOT NULL, `toDate` TEXT NOT NULL, `consumption` REAL NOT NULL, `values` TEXT NOT NULL, `labels` TEXT NOT NULL, `tariff` TEXT, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_MeterStatistic_houseId` ON `MeterStatistic` (`houseId`)");
        // id is a required integer primary key without AUTOINCREMENT, so unlike House, an id freed
        // by a delete may be used again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `face_cache` (`id` INTEGER NOT NULL, `photoUrl` TEXT NOT NULL, `title` TEXT, `syncStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is INTEGER without NOT NULL, and as the sole INTEGER PRIMARY KEY it aliases the
        // rowid. Inserting NULL makes SQLite assign the next rowid, for example 8 when the highest
        // is 7. The validation below expects this column to be nullable, so adding NOT NULL here
        // alone would fail the schema check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Colors` (`id` INTEGER, `date` INTEGER NOT NULL, `r` INTEGER NOT NULL, `g` INTEGER NOT NULL, `b` INTEGER NOT NULL, `w` INTEGER NOT NULL, `br` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by section_id; the name and the expanded flag, stored as an integer, must both be
        // present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `intercom_section` (`section_id` TEXT NOT NULL, `section_name` TEXT NOT NULL, `section_is_expanded` INTEGER NOT NULL, PRIMARY KEY(`section_id`))");
        // Room's own bookkeeping table. Its single row's identity_hash is compared on each open
        // with the hash passed to RoomOpenHelper, so a file built from a different schema
        // description is caught.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row under the fixed id and overwrites the hash when the
        // tables are recreated after a destructive migration. The stored string must equal the
        // first hash passed to RoomOpenHelper when this helper is built.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5c74dcfa0989a1e0eeb7258a766e20e')");
      }

      // Drops every entity table for a destructive migration. Dropping a table also drops its
      // indexes, so none are dropped separately. room_master_table is kept, and createAllTables
      // rewrites its row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Device`");
        db.execSQL("DROP TABLE IF EXISTS `Room`");
        db.execSQL("DROP TABLE IF EXISTS `House`");
        db.execSQL("DROP TABLE IF EXISTS `NotifyTypesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `Script`");
        db.execSQL("DROP TABLE IF EXISTS `StatisticTariff`");
        db.execSQL("DROP TABLE IF EXISTS `StatisticTariffWater`");
        db.execSQL("DROP TABLE IF EXISTS `StatisticTariffHeat`");
        db.execSQL("DROP TABLE IF EXISTS `DeviceFirmwareStatus`");
        db.execSQL("DROP TABLE IF EXISTS `DeviceFirmwareVersion`");
        db.execSQL("DROP TABLE IF EXISTS `Notification`");
        db.execSQL("DROP TABLE IF EXISTS `Groupments`");
        db.execSQL("DROP TABLE IF EXISTS `YooseeSenserEntity`");
        db.execSQL("DROP TABLE IF EXISTS `INewCamDidEntity`");
        db.execSQL("DROP TABLE IF EXISTS `Order_inside_rooms`");
        db.execSQL("DROP TABLE IF EXISTS `MeterStatistic`");
        db.execSQL("DROP TABLE IF EXISTS `face_cache`");
        db.execSQL("DROP TABLE IF EXISTS `Colors`");
        db.execSQL("DROP TABLE IF EXISTS `intercom_section`");
        // Read into a local so the null check and the loop see the same list. Each registered
        // callback is then told that the data was wiped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once the tables of a new file exist, so builder callbacks can seed data into the
      // complete schema.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation, migration and validation have finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the handle before anything else, so Room's own accessors see an open database
        // while the steps and callbacks below run.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection, before the user callbacks run, so
        // the tracker is ready for whatever they do.
        internalInitInvalidationTracker(db);
        // User callbacks run last, by which point foreign keys are on and the tracker is set up.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes FTS sync triggers before migration statements run. onPostMigrate below is empty
      // and recreates none.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs after migrations; the schema is then checked by onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each expected table with what the file holds, in the same order as
      // createAllTables, and returns the first mismatch as a failure. The failure message shows
      // the expected and the found description, and RoomOpenHelper turns it into an
      // IllegalStateException during open. Success is reported only when all 19 tables match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column records its name, SQL type, not-null flag, primary key position (0 when not
        // part of the key), default value and origin. The map size of 41 equals the number of
        // Device columns.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(41);
        // naturalId, houseId and device_mode carry positions 1, 2 and 3, matching PRIMARY
        // KEY(naturalId, houseId, device_mode). Swapping two positions would fail validation even
        // though the columns are the same.
        _columnsDevice.put("naturalId", new TableInfo.Column("naturalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("houseIdV5", new TableInfo.Column("houseIdV5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("class", new TableInfo.Column("class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("device_mode", new TableInfo.Column("device_mode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("room", new TableInfo.Column("room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("hidden", new TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("disabled", new TableInfo.Column("disabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("online", new TableInfo.Column("online", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("customData", new TableInfo.Column("customData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("cc_synced", new TableInfo.Column("cc_synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("local_cc_id", new TableInfo.Column("local_cc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notifyTypeRoomId", new TableInfo.Column("notifyTypeRoomId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_closed", new TableInfo.Column("notify_type_closed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_gas", new TableInfo.Column("notify_type_gas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_glass_breakage", new TableInfo.Column("notify_type_glass_breakage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_motion", new TableInfo.Column("notify_type_motion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_leak", new TableInfo.Column("notify_type_leak", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_no_motion", new TableInfo.Column("notify_type_no_motion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_offline", new TableInfo.Column("notify_type_offline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_online", new TableInfo.Column("notify_type_online", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_open", new TableInfo.Column("notify_type_open", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_overheat", new TableInfo.Column("notify_type_overheat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_overload", new TableInfo.Column("notify_type_overload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_smoke", new TableInfo.Column("notify_type_smoke", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_tamper", new TableInfo.Column("notify_type_tamper", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("notify_type_low_battery", new TableInfo.Column("notify_type_low_battery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each foreign key is given as referenced table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. The three entries mirror the clauses of the Device CREATE
        // statement and sit in a set, so their order does not matter.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysDevice.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        _foreignKeysDevice.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseIdV5"), Arrays.asList("id_v5")));
        _foreignKeysDevice.add(new TableInfo.ForeignKey("Groupments", "SET NULL", "NO ACTION", Arrays.asList("group_id"), Arrays.asList("id")));
        // Indexes are compared by name, uniqueness, columns and sort orders; all four Device
        // indexes are non-unique and ascending.
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(4);
        _indicesDevice.add(new TableInfo.Index("index_Device_houseId_houseIdV5_group_id", false, Arrays.asList("houseId", "houseIdV5", "group_id"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesDevice.add(new TableInfo.Index("index_Device_houseId", false, Arrays.asList("houseId"), Arrays.asList("ASC")));
        _indicesDevice.add(new TableInfo.Index("index_Device_houseIdV5", false, Arrays.asList("houseIdV5"), Arrays.asList("ASC")));
        _indicesDevice.add(new TableInfo.Index("index_Device_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        final TableInfo _infoDevice = new TableInfo("Device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        // TableInfo.read queries SQLite for the live table's columns, foreign keys and indexes.
        // For a table that does not exist it finds no columns, so the comparison fails.
        final TableInfo _existingDevice = TableInfo.read(db, "Device");
        if (!_infoDevice.equals(_existingDevice)) {
          // The message names the table and the entity class it maps to, then prints both
          // descriptions, which shows which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "Device(com.valsavo.client.database.entities.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        // The Room table's key runs houseId, context, roomName at positions 1, 2 and 3.
        final HashMap<String, TableInfo.Column> _columnsRoom = new HashMap<String, TableInfo.Column>(5);
        _columnsRoom.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("context", new TableInfo.Column("context", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("roomName", new TableInfo.Column("roomName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("isCollapsed", new TableInfo.Column("isCollapsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("room_position", new TableInfo.Column("room_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoom = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRoom.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        // The expected index set is empty, so the houseId key column has no index of its own. A
        // House cascade therefore scans the Room table.
        final HashSet<TableInfo.Index> _indicesRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoom = new TableInfo("Room", _columnsRoom, _foreignKeysRoom, _indicesRoom);
        final TableInfo _existingRoom = TableInfo.read(db, "Room");
        if (!_infoRoom.equals(_existingRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "Room(com.valsavo.client.database.entities.Room).\n"
                  + " Expected:\n" + _infoRoom + "\n"
                  + " Found:\n" + _existingRoom);
        }
        // House is the parent of most other tables. Its checks cover both identities: the integer
        // id at key position 1, and id_v5 as a required text column.
        final HashMap<String, TableInfo.Column> _columnsHouse = new HashMap<String, TableInfo.Column>(19);
        _columnsHouse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("id_v5", new TableInfo.Column("id_v5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("alarmed", new TableInfo.Column("alarmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("iotLockedId", new TableInfo.Column("iotLockedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("devicesCount", new TableInfo.Column("devicesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("scriptsCount", new TableInfo.Column("scriptsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("devicesGroupsCount", new TableInfo.Column("devicesGroupsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("favoritesCount", new TableInfo.Column("favoritesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("showHidden", new TableInfo.Column("showHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("devicesAutoUpdate", new TableInfo.Column("devicesAutoUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("access", new TableInfo.Column("access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHouse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHouse = new HashSet<TableInfo.Index>(1);
        // true marks the index as unique. A non-unique index of the same name would fail here, and
        // would also break the foreign keys that target id_v5.
        _indicesHouse.add(new TableInfo.Index("index_House_id_v5", true, Arrays.asList("id_v5"), Arrays.asList("ASC")));
        final TableInfo _infoHouse = new TableInfo("House", _columnsHouse, _foreignKeysHouse, _indicesHouse);
        final TableInfo _existingHouse = TableInfo.read(db, "House");
        if (!_infoHouse.equals(_existingHouse)) {
          return new RoomOpenHelper.ValidationResult(false, "House(com.valsavo.client.database.entities.House).\n"
                  + " Expected:\n" + _infoHouse + "\n"
                  + " Found:\n" + _existingHouse);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifyTypesEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsNotifyTypesEntity.put("notifyTypeRoomId", new TableInfo.Column("notifyTypeRoomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_closed", new TableInfo.Column("notify_type_closed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_gas", new TableInfo.Column("notify_type_gas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_glass_breakage", new TableInfo.Column("notify_type_glass_breakage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_motion", new TableInfo.Column("notify_type_motion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_leak", new TableInfo.Column("notify_type_leak", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_no_motion", new TableInfo.Column("notify_type_no_motion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_offline", new TableInfo.Column("notify_type_offline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_online", new TableInfo.Column("notify_type_online", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_open", new TableInfo.Column("notify_type_open", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_overheat", new TableInfo.Column("notify_type_overheat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_overload", new TableInfo.Column("notify_type_overload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_smoke", new TableInfo.Column("notify_type_smoke", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_tamper", new TableInfo.Column("notify_type_tamper", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyTypesEntity.put("notify_type_low_battery", new TableInfo.Column("notify_type_low_battery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyTypesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifyTypesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifyTypesEntity = new TableInfo("NotifyTypesEntity", _columnsNotifyTypesEntity, _foreignKeysNotifyTypesEntity, _indicesNotifyTypesEntity);
        final TableInfo _existingNotifyTypesEntity = TableInfo.read(db, "NotifyTypesEntity");
        if (!_infoNotifyTypesEntity.equals(_existingNotifyTypesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NotifyTypesEntity(com.valsavo.client.database.entities.NotifyTypesEntity).\n"
                  + " Expected:\n" + _infoNotifyTypesEntity + "\n"
                  + " Found:\n" + _existingNotifyTypesEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsScript = new HashMap<String, TableInfo.Column>(16);
        _columnsScript.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("junction", new TableInfo.Column("junction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // houseId is expected to be nullable here, matching the Script CREATE statement, while
        // Device and MeterStatistic require theirs.
        _columnsScript.put("houseId", new TableInfo.Column("houseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("house_id_v5", new TableInfo.Column("house_id_v5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("hidden", new TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("conditions", new TableInfo.Column("conditions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("room", new TableInfo.Column("room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScript.put("favorite_position", new TableInfo.Column("favorite_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScript = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysScript.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScript = new HashSet<TableInfo.Index>(1);
        _indicesScript.add(new TableInfo.Index("index_Script_houseId", false, Arrays.asList("houseId"), Arrays.asList("ASC")));
        final TableInfo _infoScript = new TableInfo("Script", _columnsScript, _foreignKeysScript, _indicesScript);
        final TableInfo _existingScript = TableInfo.read(db, "Script");
        if (!_infoScript.equals(_existingScript)) {
          return new RoomOpenHelper.ValidationResult(false, "Script(com.valsavo.client.database.entities.Script).\n"
                  + " Expected:\n" + _infoScript + "\n"
                  + " Found:\n" + _existingScript);
        }
        // StatisticTariff declares id last, yet id has key position 1. Columns are matched by name
        // in a map, so their order in CREATE TABLE does not matter, only their flags.
        final HashMap<String, TableInfo.Column> _columnsStatisticTariff = new HashMap<String, TableInfo.Column>(4);
        _columnsStatisticTariff.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariff.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariff.put("houseIdV5", new TableInfo.Column("houseIdV5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariff.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticTariff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticTariff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticTariff = new TableInfo("StatisticTariff", _columnsStatisticTariff, _foreignKeysStatisticTariff, _indicesStatisticTariff);
        final TableInfo _existingStatisticTariff = TableInfo.read(db, "StatisticTariff");
        if (!_infoStatisticTariff.equals(_existingStatisticTariff)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticTariff(com.valsavo.client.database.entities.StatisticTariff).\n"
                  + " Expected:\n" + _infoStatisticTariff + "\n"
                  + " Found:\n" + _existingStatisticTariff);
        }
        // Unlike StatisticTariff, the water table expects houseIdV5 to be not null, and it has two
        // required REAL prices.
        final HashMap<String, TableInfo.Column> _columnsStatisticTariffWater = new HashMap<String, TableInfo.Column>(4);
        _columnsStatisticTariffWater.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffWater.put("houseIdV5", new TableInfo.Column("houseIdV5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffWater.put("cold_price", new TableInfo.Column("cold_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffWater.put("hot_price", new TableInfo.Column("hot_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticTariffWater = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticTariffWater = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticTariffWater = new TableInfo("StatisticTariffWater", _columnsStatisticTariffWater, _foreignKeysStatisticTariffWater, _indicesStatisticTariffWater);
        final TableInfo _existingStatisticTariffWater = TableInfo.read(db, "StatisticTariffWater");
        if (!_infoStatisticTariffWater.equals(_existingStatisticTariffWater)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticTariffWater(com.valsavo.client.database.entities.StatisticTariffWater).\n"
                  + " Expected:\n" + _infoStatisticTariffWater + "\n"
                  + " Found:\n" + _existingStatisticTariffWater);
        }
        final HashMap<String, TableInfo.Column> _columnsStatisticTariffHeat = new HashMap<String, TableInfo.Column>(3);
        _columnsStatisticTariffHeat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffHeat.put("houseIdV5", new TableInfo.Column("houseIdV5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffHeat.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticTariffHeat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticTariffHeat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticTariffHeat = new TableInfo("StatisticTariffHeat", _columnsStatisticTariffHeat, _foreignKeysStatisticTariffHeat, _indicesStatisticTariffHeat);
        final TableInfo _existingStatisticTariffHeat = TableInfo.read(db, "StatisticTariffHeat");
        if (!_infoStatisticTariffHeat.equals(_existingStatisticTariffHeat)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticTariffHeat(com.valsavo.client.database.entities.StatisticTariffHeat).\n"
                  + " Expected:\n" + _infoStatisticTariffHeat + "\n"
                  + " Found:\n" + _existingStatisticTariffHeat);
        }
        // deviceId is the whole key here; status and lastUpdatedTime are required integers.
        final HashMap<String, TableInfo.Column> _columnsDeviceFirmwareStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceFirmwareStatus.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareStatus.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareStatus.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareStatus.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceFirmwareStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceFirmwareStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceFirmwareStatus = new TableInfo("DeviceFirmwareStatus", _columnsDeviceFirmwareStatus, _foreignKeysDeviceFirmwareStatus, _indicesDeviceFirmwareStatus);
        final TableInfo _existingDeviceFirmwareStatus = TableInfo.read(db, "DeviceFirmwareStatus");
        if (!_infoDeviceFirmwareStatus.equals(_existingDeviceFirmwareStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceFirmwareStatus(com.valsavo.client.database.entities.DeviceFirmwareStatus).\n"
                  + " Expected:\n" + _infoDeviceFirmwareStatus + "\n"
                  + " Found:\n" + _existingDeviceFirmwareStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceFirmwareVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsDeviceFirmwareVersion.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareVersion.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareVersion.put("releasedTime", new TableInfo.Column("releasedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceFirmwareVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceFirmwareVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceFirmwareVersion = new TableInfo("DeviceFirmwareVersion", _columnsDeviceFirmwareVersion, _foreignKeysDeviceFirmwareVersion, _indicesDeviceFirmwareVersion);
        final TableInfo _existingDeviceFirmwareVersion = TableInfo.read(db, "DeviceFirmwareVersion");
        if (!_infoDeviceFirmwareVersion.equals(_existingDeviceFirmwareVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceFirmwareVersion(com.valsavo.client.database.entities.DeviceFirmwareVersion).\n"
                  + " Expected:\n" + _infoDeviceFirmwareVersion + "\n"
                  + " Found:\n" + _existingDeviceFirmwareVersion);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(9);
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("houseId", new TableInfo.Column("houseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("cc", new TableInfo.Column("cc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isAlreadyRead", new TableInfo.Column("isAlreadyRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(1);
        // Targets id_v5 rather than id, matching the text type of Notification.houseId.
        _foreignKeysNotification.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id_v5")));
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(2);
        _indicesNotification.add(new TableInfo.Index("index_Notification_id_houseId", false, Arrays.asList("id", "houseId"), Arrays.asList("ASC", "ASC")));
        _indicesNotification.add(new TableInfo.Index("index_Notification_houseId", false, Arrays.asList("houseId"), Arrays.asList("ASC")));
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(com.valsavo.client.database.entities.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupments = new HashMap<String, TableInfo.Column>(12);
        _columnsGroupments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("houseId", new TableInfo.Column("houseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("class", new TableInfo.Column("class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("room", new TableInfo.Column("room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("hidden", new TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("customData", new TableInfo.Column("customData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupments = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGroupments.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id_v5")));
        final HashSet<TableInfo.Index> _indicesGroupments = new HashSet<TableInfo.Index>(1);
        _indicesGroupments.add(new TableInfo.Index("index_Groupments_id_houseId", false, Arrays.asList("id", "houseId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGroupments = new TableInfo("Groupments", _columnsGroupments, _foreignKeysGroupments, _indicesGroupments);
        final TableInfo _existingGroupments = TableInfo.read(db, "Groupments");
        if (!_infoGroupments.equals(_existingGroupments)) {
          // The table is Groupments but the entity class is Groupment, so the message names both.
          return new RoomOpenHelper.ValidationResult(false, "Groupments(com.valsavo.client.database.entities.Groupment).\n"
                  + " Expected:\n" + _infoGroupments + "\n"
                  + " Found:\n" + _existingGroupments);
        }
        final HashMap<String, TableInfo.Column> _columnsYooseeSenserEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsYooseeSenserEntity.put("camId", new TableInfo.Column("camId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // primary_id holds key position 1 even though camId comes first in the table.
        _columnsYooseeSenserEntity.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeSenserEntity.put("group", new TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeSenserEntity.put("item", new TableInfo.Column("item", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeSenserEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeSenserEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYooseeSenserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYooseeSenserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYooseeSenserEntity = new TableInfo("YooseeSenserEntity", _columnsYooseeSenserEntity, _foreignKeysYooseeSenserEntity, _indicesYooseeSenserEntity);
        final TableInfo _existingYooseeSenserEntity = TableInfo.read(db, "YooseeSenserEntity");
        if (!_infoYooseeSenserEntity.equals(_existingYooseeSenserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "YooseeSenserEntity(com.valsavo.client.database.entities.YooseeSenserEntity).\n"
                  + " Expected:\n" + _infoYooseeSenserEntity + "\n"
                  + " Found:\n" + _existingYooseeSenserEntity);
        }
        // Two required text columns, with camera_sticker_id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsINewCamDidEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsINewCamDidEntity.put("camera_sticker_id", new TableInfo.Column("camera_sticker_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCamDidEntity.put("natural_id", new TableInfo.Column("natural_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysINewCamDidEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesINewCamDidEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoINewCamDidEntity = new TableInfo("INewCamDidEntity", _columnsINewCamDidEntity, _foreignKeysINewCamDidEntity, _indicesINewCamDidEntity);
        final TableInfo _existingINewCamDidEntity = TableInfo.read(db, "INewCamDidEntity");
        if (!_infoINewCamDidEntity.equals(_existingINewCamDidEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "INewCamDidEntity(com.valsavo.client.database.entities.INewCamDidEntity).\n"
                  + " Expected:\n" + _infoINewCamDidEntity + "\n"
                  + " Found:\n" + _existingINewCamDidEntity);
        }
        // Two-part key with houseId at position 1 and room_name at position 2, in that order.
        final HashMap<String, TableInfo.Column> _columnsOrderInsideRooms = new HashMap<String, TableInfo.Column>(3);
        _columnsOrderInsideRooms.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInsideRooms.put("room_name", new TableInfo.Column("room_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInsideRooms.put("device_ids", new TableInfo.Column("device_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderInsideRooms = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderInsideRooms.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOrderInsideRooms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderInsideRooms = new TableInfo("Order_inside_rooms", _columnsOrderInsideRooms, _foreignKeysOrderInsideRooms, _indicesOrderInsideRooms);
        final TableInfo _existingOrderInsideRooms = TableInfo.read(db, "Order_inside_rooms");
        if (!_infoOrderInsideRooms.equals(_existingOrderInsideRooms)) {
          return new RoomOpenHelper.ValidationResult(false, "Order_inside_rooms(com.valsavo.client.database.entities.OrderInsideRoomEntity).\n"
                  + " Expected:\n" + _infoOrderInsideRooms + "\n"
                  + " Found:\n" + _existingOrderInsideRooms);
        }
        final HashMap<String, TableInfo.Column> _columnsMeterStatistic = new HashMap<String, TableInfo.Column>(9);
        _columnsMeterStatistic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("meterId", new TableInfo.Column("meterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("fromDate", new TableInfo.Column("fromDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("toDate", new TableInfo.Column("toDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("consumption", new TableInfo.Column("consumption", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // values is checked under its plain name; the backticks in the CREATE statement are only
        // SQL quoting.
        _columnsMeterStatistic.put("values", new TableInfo.Column("values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("tariff", new TableInfo.Column("tariff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeterStatistic = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMeterStatistic.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMeterStatistic = new HashSet<TableInfo.Index>(1);
        _indicesMeterStatistic.add(new TableInfo.Index("index_MeterStatistic_houseId", false, Arrays.asList("houseId"), Arrays.asList("ASC")));
        final TableInfo _infoMeterStatistic = new TableInfo("MeterStatistic", _columnsMeterStatistic, _foreignKeysMeterStatistic, _indicesMeterStatistic);
        final TableInfo _existingMeterStatistic = TableInfo.read(db, "MeterStatistic");
        if (!_infoMeterStatistic.equals(_existingMeterStatistic)) {
          return new RoomOpenHelper.ValidationResult(false, "MeterStatistic(com.valsavo.client.database.entities.MeterStatistic).\n"
                  + " Expected:\n" + _infoMeterStatistic + "\n"
                  + " Found:\n" + _existingMeterStatistic);
        }
        // face_cache expects id at key position 1 and not null, and title as the only nullable
        // column.
        final HashMap<String, TableInfo.Column> _columnsFaceCache = new HashMap<String, TableInfo.Column>(4);
        _columnsFaceCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceCache.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceCache.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceCache.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaceCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaceCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaceCache = new TableInfo("face_cache", _columnsFaceCache, _foreignKeysFaceCache, _indicesFaceCache);
        final TableInfo _existingFaceCache = TableInfo.read(db, "face_cache");
        if (!_infoFaceCache.equals(_existingFaceCache)) {
          return new RoomOpenHelper.ValidationResult(false, "face_cache(com.valsavo.client.database.entities.FaceLocal).\n"
                  + " Expected:\n" + _infoFaceCache + "\n"
                  + " Found:\n" + _existingFaceCache);
        }
        final HashMap<String, TableInfo.Column> _columnsColors = new HashMap<String, TableInfo.Column>(7);
        // The primary key column is expected to be nullable (false), matching the Colors CREATE
        // statement. Declaring it NOT NULL on only one side would fail validation.
        _columnsColors.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColors.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColors.put("r", new TableInfo.Column("r", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColors.put("g", new TableInfo.Column("g", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColors.put("b", new TableInfo.Column("b", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColors.put("w", new TableInfo.Column("w", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColors.put("br", new TableInfo.Column("br", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysColors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesColors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoColors = new TableInfo("Colors", _columnsColors, _foreignKeysColors, _indicesColors);
        final TableInfo _existingColors = TableInfo.read(db, "Colors");
        if (!_infoColors.equals(_existingColors)) {
          return new RoomOpenHelper.ValidationResult(false, "Colors(com.valsavo.client.database.entities.Colors).\n"
                  + " Expected:\n" + _infoColors + "\n"
                  + " Found:\n" + _existingColors);
        }
        // intercom_section is the last table checked; it has a text key and two required columns.
        final HashMap<String, TableInfo.Column> _columnsIntercomSection = new HashMap<String, TableInfo.Column>(3);
        _columnsIntercomSection.put("section_id", new TableInfo.Column("section_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomSection.put("section_name", new TableInfo.Column("section_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomSection.put("section_is_expanded", new TableInfo.Column("section_is_expanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntercomSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntercomSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntercomSection = new TableInfo("intercom_section", _columnsIntercomSection, _foreignKeysIntercomSection, _indicesIntercomSection);
        final TableInfo _existingIntercomSection = TableInfo.read(db, "intercom_section");
        if (!_infoIntercomSection.equals(_existingIntercomSection)) {
          return new RoomOpenHelper.ValidationResult(false, "intercom_section(com.valsavo.client.database.entities.IntercomSection).\n"
                  + " Expected:\n" + _infoIntercomSection + "\n"
                  + " Found:\n" + _existingIntercomSection);
        }
        // Reached only when every table matched; RoomOpenHelper then finishes opening the
        // database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5c74dcfa0989a1e0eeb7258a766e20e", "e804b477ecab89e068377dbd4c627568");
    // The configuration carries the context, the file name from the builder (a null name means an
    // in-memory database) and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the underlying SQLite implementation can be swapped
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the schema steps Room applies without handwritten SQL. A file at version 132 goes
  // through all three in order to reach 135, while older files need manual migrations or a
  // destructive fallback from the builder. No entry of the spec map is read, because none of these
  // three takes a spec.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // A new list is built on each call, ordered from the oldest step to the newest.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_132_133_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_133_134_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_134_135_Impl());
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no auto-migration here needs a spec, so the builder does not have
    // to supply any spec instances.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each of the 23 DAO interfaces to the type converter classes its implementation asks for.
  // Room checks this map against the converters added on the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ColorDao.class, ColorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceFirmwareDao.class, DeviceFirmwareDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupmentDao.class, GroupmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeterStatisticDao.class, MeterStatisticDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderInsideRoomDao.class, OrderInsideRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomConditionDao.class, RoomConditionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScriptsDao.class, ScriptsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TariffDao.class, TariffDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HousesDao.class, HousesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CamsDeviceDao.class, CamsDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CCDeviceDao.class, CCDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IotDeviceDao.class, IotDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RfDeviceDao.class, RfDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SstDeviceDao.class, SstDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WifiDeviceDao.class, WifiDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TariffDaoHeat.class, TariffDaoHeat_Impl.getRequiredConverters());
    _typeConvertersMap.put(TariffDaoWater.class, TariffDaoWater_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaceDao.class, FaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(INewCamDidDao.class, INewCamDidDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(YooseeSenserDao.class, YooseeSenserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IntercomSectionDao.class, IntercomSectionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the single HousesDao of this database and builds it on the first call. The unlocked
  // check serves later calls without contention. The second check inside the lock keeps two
  // threads that both saw null from building two instances, since only the first one to take the
  // lock creates it.
  @Override
  public HousesDao getHousesDao() {
    if (_housesDao != null) {
      return _housesDao;
    } else {
      // Every getter locks on this same object. The first creation of one DAO can briefly hold up
      // the first creation of another, but never a call that already finds its field set.
      synchronized(this) {
        if(_housesDao == null) {
          // The implementation is given this database, so its queries run through the same open
          // helper, transactions and invalidation tracker.
          _housesDao = new HousesDao_Impl(this);
        }
        return _housesDao;
      }
    }
  }

  @Override
  public DeviceDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public CamsDeviceDao getCamsDeviceDao() {
    if (_camsDeviceDao != null) {
      return _camsDeviceDao;
    } else {
      synchronized(this) {
        if(_camsDeviceDao == null) {
          _camsDeviceDao = new CamsDeviceDao_Impl(this);
        }
        return _camsDeviceDao;
      }
    }
  }

  // The method spells the prefix Cc while the field and the implementation class use CC. As an
  // override, it must keep the name declared in AppDatabase.
  @Override
  public CCDeviceDao getCcDeviceDao() {
    if (_ccDeviceDao != null) {
      return _ccDeviceDao;
    } else {
      synchronized(this) {
        if(_ccDeviceDao == null) {
          _ccDeviceDao = new CCDeviceDao_Impl(this);
        }
        return _ccDeviceDao;
      }
    }
  }

  @Override
  public IotDeviceDao getIotDeviceDao() {
    if (_iotDeviceDao != null) {
      return _iotDeviceDao;
    } else {
      synchronized(this) {
        if(_iotDeviceDao == null) {
          _iotDeviceDao = new IotDeviceDao_Impl(this);
        }
        return _iotDeviceDao;
      }
    }
  }

  @Override
  public RfDeviceDao getRfDeviceDao() {
    if (_rfDeviceDao != null) {
      return _rfDeviceDao;
    } else {
      synchronized(this) {
        if(_rfDeviceDao == null) {
          _rfDeviceDao = new RfDeviceDao_Impl(this);
        }
        return _rfDeviceDao;
      }
    }
  }

  @Override
  public SstDeviceDao getSstDeviceDao() {
    if (_sstDeviceDao != null) {
      return _sstDeviceDao;
    } else {
      synchronized(this) {
        if(_sstDeviceDao == null) {
          _sstDeviceDao = new SstDeviceDao_Impl(this);
        }
        return _sstDeviceDao;
      }
    }
  }

  @Override
  public WifiDeviceDao getWifiDeviceDao() {
    if (_wifiDeviceDao != null) {
      return _wifiDeviceDao;
    } else {
      synchronized(this) {
        if(_wifiDeviceDao == null) {
          _wifiDeviceDao = new WifiDeviceDao_Impl(this);
        }
        return _wifiDeviceDao;
      }
    }
  }

  // The base, heat and water tariff DAOs are cached in separate fields, so getting one does not
  // create the other two.
  @Override
  public TariffDao getTariffDao() {
    if (_tariffDao != null) {
      return _tariffDao;
    } else {
      synchronized(this) {
        if(_tariffDao == null) {
          _tariffDao = new TariffDao_Impl(this);
        }
        return _tariffDao;
      }
    }
  }

  @Override
  public TariffDaoHeat getTariffDaoHeat() {
    if (_tariffDaoHeat != null) {
      return _tariffDaoHeat;
    } else {
      synchronized(this) {
        if(_tariffDaoHeat == null) {
          _tariffDaoHeat = new TariffDaoHeat_Impl(this);
        }
        return _tariffDaoHeat;
      }
    }
  }

  @Override
  public TariffDaoWater getTariffDaoWater() {
    if (_tariffDaoWater != null) {
      return _tariffDaoWater;
    } else {
      synchronized(this) {
        if(_tariffDaoWater == null) {
          _tariffDaoWater = new TariffDaoWater_Impl(this);
        }
        return _tariffDaoWater;
      }
    }
  }

  @Override
  public DeviceFirmwareDao getDeviceFirmwareDao() {
    if (_deviceFirmwareDao != null) {
      return _deviceFirmwareDao;
    } else {
      synchronized(this) {
        if(_deviceFirmwareDao == null) {
          _deviceFirmwareDao = new DeviceFirmwareDao_Impl(this);
        }
        return _deviceFirmwareDao;
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public GroupmentDao getGroupmentDao() {
    if (_groupmentDao != null) {
      return _groupmentDao;
    } else {
      synchronized(this) {
        if(_groupmentDao == null) {
          _groupmentDao = new GroupmentDao_Impl(this);
        }
        return _groupmentDao;
      }
    }
  }

  @Override
  public MeterStatisticDao getMeterStatisticDao() {
    if (_meterStatisticDao != null) {
      return _meterStatisticDao;
    } else {
      synchronized(this) {
        if(_meterStatisticDao == null) {
          _meterStatisticDao = new MeterStatisticDao_Impl(this);
        }
        return _meterStatisticDao;
      }
    }
  }

  @Override
  public FaceDao getFaceDao() {
    if (_faceDao != null) {
      return _faceDao;
    } else {
      synchronized(this) {
        if(_faceDao == null) {
          _faceDao = new FaceDao_Impl(this);
        }
        return _faceDao;
      }
    }
  }

  @Override
  public INewCamDidDao getINewCamDidDao() {
    if (_iNewCamDidDao != null) {
      return _iNewCamDidDao;
    } else {
      synchronized(this) {
        if(_iNewCamDidDao == null) {
          _iNewCamDidDao = new INewCamDidDao_Impl(this);
        }
        return _iNewCamDidDao;
      }
    }
  }

  @Override
  public YooseeSenserDao getYooseeSenserDao() {
    if (_yooseeSenserDao != null) {
      return _yooseeSenserDao;
    } else {
      synchronized(this) {
        if(_yooseeSenserDao == null) {
          _yooseeSenserDao = new YooseeSenserDao_Impl(this);
        }
        return _yooseeSenserDao;
      }
    }
  }

  @Override
  public ColorDao getColorDao() {
    if (_colorDao != null) {
      return _colorDao;
    } else {
      synchronized(this) {
        if(_colorDao == null) {
          _colorDao = new ColorDao_Impl(this);
        }
        return _colorDao;
      }
    }
  }

  @Override
  public RoomConditionDao getRoomConditionDao() {
    if (_roomConditionDao != null) {
      return _roomConditionDao;
    } else {
      synchronized(this) {
        if(_roomConditionDao == null) {
          _roomConditionDao = new RoomConditionDao_Impl(this);
        }
        return _roomConditionDao;
      }
    }
  }

  @Override
  public IntercomSectionDao getIntercomSectionDao() {
    if (_intercomSectionDao != null) {
      return _intercomSectionDao;
    } else {
      synchronized(this) {
        if(_intercomSectionDao == null) {
          _intercomSectionDao = new IntercomSectionDao_Impl(this);
        }
        return _intercomSectionDao;
      }
    }
  }

  @Override
  public ScriptsDao getScriptsDao() {
    if (_scriptsDao != null) {
      return _scriptsDao;
    } else {
      synchronized(this) {
        if(_scriptsDao == null) {
          _scriptsDao = new ScriptsDao_Impl(this);
        }
        return _scriptsDao;
      }
    }
  }

  // Like every getter here, this one never returns null, because the field is set inside the lock
  // before it is returned.
  @Override
  public OrderInsideRoomDao getOrderInsideRoomDao() {
    if (_orderInsideRoomDao != null) {
      return _orderInsideRoomDao;
    } else {
      synchronized(this) {
        if(_orderInsideRoomDao == null) {
          _orderInsideRoomDao = new OrderInsideRoomDao_Impl(this);
        }
        return _orderInsideRoomDao;
      }
    }
  }
}
