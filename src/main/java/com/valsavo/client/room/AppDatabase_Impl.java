/*
 * Builds and maintains the app's local SQLite store through Room. It declares 24 tables, creates
 * or drops them, checks a migrated file against the expected shape, and hands out DAO objects that
 * are built on first use. Room calls createOpenHelper with the builder's configuration. The
 * RoomOpenHelper delegate inside it then runs createAllTables and onCreate for a new file,
 * validateMigration after migrations, and onOpen on each open, where mDatabase is set and foreign
 * keys are switched on. The DAO getters share one lock, this instance, and keep each DAO in a
 * volatile field, so callers get a single instance per database object; clearAllTables empties the
 * data in place and keeps the schema.
 */
package com.valsavo.client.room;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valsavo.client.notifications.NotificationDao;
import com.valsavo.client.notifications.NotificationDao_Impl;
import com.valsavo.client.room.dao.CamsCollapsedRoomsDao;
import com.valsavo.client.room.dao.CamsCollapsedRoomsDao_Impl;
import com.valsavo.client.room.dao.ColorDao;
import com.valsavo.client.room.dao.ColorDao_Impl;
import com.valsavo.client.room.dao.DeviceFirmwareDao;
import com.valsavo.client.room.dao.DeviceFirmwareDao_Impl;
import com.valsavo.client.room.dao.DevicesCollapsedRoomsDao;
import com.valsavo.client.room.dao.DevicesCollapsedRoomsDao_Impl;
import com.valsavo.client.room.dao.FavoriteScenariosDao;
import com.valsavo.client.room.dao.FavoriteScenariosDao_Impl;
import com.valsavo.client.room.dao.GroupmentDao;
import com.valsavo.client.room.dao.GroupmentDao_Impl;
import com.valsavo.client.room.dao.HousesDao;
import com.valsavo.client.room.dao.HousesDao_Impl;
import com.valsavo.client.room.dao.INewCamDao;
import com.valsavo.client.room.dao.INewCamDao_Impl;
import com.valsavo.client.room.dao.INewCamDidDao;
import com.valsavo.client.room.dao.INewCamDidDao_Impl;
import com.valsavo.client.room.dao.LocalSettingsDao;
import com.valsavo.client.room.dao.LocalSettingsDao_Impl;
import com.valsavo.client.room.dao.MultiBtnRfDao;
import com.valsavo.client.room.dao.MultiBtnRfDao_Impl;
import com.valsavo.client.room.dao.OrderInsideRoomDao;
import com.valsavo.client.room.dao.OrderInsideRoomDao_Impl;
import com.valsavo.client.room.dao.PowerStripDao;
import com.valsavo.client.room.dao.PowerStripDao_Impl;
import com.valsavo.client.room.dao.Relay2Dao;
import com.valsavo.client.room.dao.Relay2Dao_Impl;
import com.valsavo.client.room.dao.ScriptsDao;
import com.valsavo.client.room.dao.ScriptsDao_Impl;
import com.valsavo.client.room.dao.TSUDao;
import com.valsavo.client.room.dao.TSUDao_Impl;
import com.valsavo.client.room.dao.TariffDao;
import com.valsavo.client.room.dao.TariffDao_Impl;
import com.valsavo.client.room.dao.TemperatureRfDao;
import com.valsavo.client.room.dao.TemperatureRfDao_Impl;
import com.valsavo.client.room.dao.TeploluxDao;
import com.valsavo.client.room.dao.TeploluxDao_Impl;
import com.valsavo.client.room.dao.WallSwitch2Dao;
import com.valsavo.client.room.dao.WallSwitch2Dao_Impl;
import com.valsavo.client.room.dao.WiFiDeviceDao;
import com.valsavo.client.room.dao.WiFiDeviceDao_Impl;
import com.valsavo.client.room.dao.WiFiRfDeviceDao;
import com.valsavo.client.room.dao.WiFiRfDeviceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The table layout appears in three places that must agree: the SQL strings in createAllTables,
 * the expected maps in validateMigration, and the name list given to the invalidation tracker.
 * Changing one without the others makes a migrated database fail validation, or leaves writes to a
 * table unseen by observers.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its getter first runs, and nothing in this class resets it
   * afterwards. The field is volatile so that a thread reading it without the lock sees a fully
   * built object.
   */
  private volatile HousesDao _housesDao;

  /**
   * Backs getWifiDao, whose name differs from this field's type name.
   */
  private volatile WiFiDeviceDao _wiFiDeviceDao;

  /**
   * Backs getRfDao, which returns the WiFiRfDeviceDao type.
   */
  private volatile WiFiRfDeviceDao _wiFiRfDeviceDao;

  private volatile PowerStripDao _powerStripDao;

  private volatile Relay2Dao _relay2Dao;

  private volatile WallSwitch2Dao _wallSwitch2Dao;

  private volatile MultiBtnRfDao _multiBtnRfDao;

  private volatile TemperatureRfDao _temperatureRfDao;

  private volatile INewCamDao _iNewCamDao;

  /**
   * Backs getTsuDao.
   */
  private volatile TSUDao _tSUDao;

  private volatile TeploluxDao _teploluxDao;

  private volatile ScriptsDao _scriptsDao;

  private volatile LocalSettingsDao _localSettingsDao;

  private volatile DeviceFirmwareDao _deviceFirmwareDao;

  private volatile TariffDao _tariffDao;

  private volatile ColorDao _colorDao;

  /**
   * The one DAO here that comes from the notifications package rather than room.dao. Its table,
   * Notification, links to House through house_id instead of houseId.
   */
  private volatile NotificationDao _notificationDao;

  private volatile GroupmentDao _groupmentDao;

  private volatile INewCamDidDao _iNewCamDidDao;

  private volatile CamsCollapsedRoomsDao _camsCollapsedRoomsDao;

  private volatile FavoriteScenariosDao _favoriteScenariosDao;

  private volatile DevicesCollapsedRoomsDao _devicesCollapsedRoomsDao;

  /**
   * Last of the 23 lazily built DAO fields. A new DAO needs a field, an import pair and a getter
   * that follows the same double-checked pattern.
   */
  private volatile OrderInsideRoomDao _orderInsideRoomDao;

  /**
   * Room calls this when the database is built. It wires the schema delegate into a RoomOpenHelper
   * callback and returns a helper from the configured factory. It opens no file itself; the
   * delegate hooks run later, when the helper's database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 56, which RoomOpenHelper compares with the file's
    // stored version to decide whether to create, migrate or simply open. The first string passed
    // after the delegate is the same identity hash that createAllTables writes into
    // room_master_table. The second is a legacy hash that the identity check also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(56) {
      // Runs on a database that has no user tables yet: either a brand-new file or one just
      // emptied by dropAllTables during a destructive migration. It must leave the file in exactly
      // the shape that validateMigration expects.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // House is the parent of the schema: each of the 15 foreign keys below refers to its id
        // column, not to houseId. Child rows therefore store the local AUTOINCREMENT id.
        // AUTOINCREMENT stops SQLite from handing the id of a deleted house to a new one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `House` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseId` INTEGER NOT NULL, `id_v5` TEXT, `user_id` TEXT, `role` TEXT, `isAlarmed` INTEGER NOT NULL, `show_hidden` INTEGER NOT NULL, `accessUntil` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL)");
        // Non-unique lookup index on the nullable id_v5 column. The statement has no IF NOT
        // EXISTS, so it succeeds only when the index is absent, as it is on a new or freshly
        // dropped database.
        _db.execSQL("CREATE  INDEX `index_House_id_v5` ON `House` (`id_v5`)");
        // The device tables share a trailing block of eight columns (deviceId, idInHouse, room,
        // houseId, hidden, name, sync, syncTime) and the composite key (houseId, deviceId), so the
        // same deviceId can occur once per house. ON DELETE CASCADE removes a house's rows here
        // when its House row is deleted. That happens only while foreign_keys is on, which onOpen
        // ensures.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ControllerEntity` (`pin` TEXT, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Has no link to a house. Rows are told apart only by the AUTOINCREMENT id, so the same
        // start text may occur more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticTariff` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT NOT NULL, `price` REAL NOT NULL)");
        // Keyed like the device tables by (houseId, deviceId), but with no foreign key. Deleting a
        // House therefore leaves these settings rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalSettingsIOS` (`settings` TEXT, `houseId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))");
        // Adds eight columns in front of the shared device block. PowerStrip, Relay2 and
        // WallSwitch2 repeat these sixteen columns and prepend their own; for example, PowerStrip
        // has 4 + 16 = 20 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiDevices` (`key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Base layout for the Rf tables: five columns (battery, type, image, attention,
        // lastActivity) before the shared block, 13 in all. MultiBtnRfSwitch has the same 13
        // columns, and TemperatureHumidityRfEntity prepends temperature and humidity for 15.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RfDevices` (`battery` REAL NOT NULL, `type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `lastActivity` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Four nullable name columns, usb_name and socket1_name to socket3_name, come before the
        // sixteen WifiDevices columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PowerStrip` (`usb_name` TEXT, `socket1_name` TEXT, `socket2_name` TEXT, `socket3_name` TEXT, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Seven columns come ahead of the shared block, all NOT NULL. Every insert must therefore
        // supply the password, notify, quality and model strings and the three integer flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `INewCams` (`password` TEXT NOT NULL, `record` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `siren` INTEGER NOT NULL, `notify` TEXT NOT NULL, `quality` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by deviceId alone and with no houseId column, so it holds one status row per
        // deviceId across all houses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceFirmwareStatus` (`deviceId` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `status` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
        // deviceType is the whole key, so the table holds at most one firmwareVersion per
        // deviceType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceFirmwareVersion` (`deviceType` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `releasedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceType`))");
        // Unlike the device tables, houseId is not part of the key here; the AUTOINCREMENT id is.
        // serverId is nullable, so a row can be stored before any serverId is known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiScenarioModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `serverHouseId` INTEGER NOT NULL, `wifiScenarioConditions` TEXT, `wifiScenarioActions` TEXT, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // houseId sits outside the primary key here, so without this index, lookups and cascading
        // deletes by houseId would scan the table.
        _db.execSQL("CREATE  INDEX `index_WifiScenarioModel_houseId` ON `WifiScenarioModel` (`houseId`)");
        // id is declared INTEGER without NOT NULL. As a single-column INTEGER PRIMARY KEY it
        // aliases the SQLite rowid, so inserting null makes SQLite assign the next id. The schema
        // puts no range check on r, g, b, w or br.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Color` (`id` INTEGER, `date` INTEGER NOT NULL, `r` INTEGER NOT NULL, `g` INTEGER NOT NULL, `b` INTEGER NOT NULL, `w` INTEGER NOT NULL, `br` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MultiBtnRfSwitch` (`battery` REAL NOT NULL, `type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `lastActivity` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Relay2 adds the three roller columns, the advanced flag and two sets of per-channel
        // name, image and room columns (plus hidden1) to the sixteen shared columns, 27 in all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Relay2` (`name_roller` TEXT, `img_roller` TEXT, `room_roller` TEXT, `advanced` INTEGER NOT NULL, `name1` TEXT, `img1` TEXT, `room1` TEXT, `hidden1` INTEGER NOT NULL, `name0` TEXT, `img0` TEXT, `room0` TEXT, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemperatureHumidityRfEntity` (`temperature` REAL NOT NULL, `humidity` REAL NOT NULL, `battery` REAL NOT NULL, `type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `lastActivity` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key order here is (deviceId, houseId), the reverse of the device tables, and
        // validateMigration checks key positions accordingly. All 35 columns are NOT NULL, so an
        // insert must fill every schedule time string and every integer setting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeploluxDevice` (`deviceId` TEXT NOT NULL, `naturalId` TEXT NOT NULL, `cloudDeviceId` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `updating` INTEGER NOT NULL, `type` TEXT NOT NULL, `online` INTEGER NOT NULL, `name` TEXT NOT NULL, `room` TEXT NOT NULL, `img` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `loadPower` INTEGER NOT NULL, `weekdayComfortStartTime` TEXT NOT NULL, `weekdayComfortEndTime` TEXT NOT NULL, `weekdayComfortStartTime2` TEXT NOT NULL, `weekdayComfortEndTime2` TEXT NOT NULL, `weekendComfortStartTime` TEXT NOT NULL, `weekendComfortEndTime` TEXT NOT NULL, `weekendComfortStartTime2` TEXT NOT NULL, `weekendComfortEndTime2` TEXT NOT NULL, `temperatureComfort` INTEGER NOT NULL, `temperatureEconom` INTEGER NOT NULL, `power` INTEGER NOT NULL, `selfTraining` INTEGER NOT NULL, `airSelected` INTEGER NOT NULL, `airCurrentTemperature` INTEGER NOT NULL, `airTemperatureLimit` INTEGER NOT NULL, `airTemperatureCorrection` INTEGER NOT NULL, `floorSelected` INTEGER NOT NULL, `floorCurrentTemperature` INTEGER NOT NULL, `floorDetectorType` INTEGER NOT NULL, `manualTemperature` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `houseId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key is (push_id, push_uuid), so the same push_id may repeat with a different
        // push_uuid. The house link uses house_id rather than houseId, and isAlreadyRead is stored
        // as an integer flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`device_id` TEXT, `push_uuid` TEXT NOT NULL, `push_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `message` TEXT, `type` TEXT, `value` TEXT, `sub_device` TEXT, `snapshot_url` TEXT, `house_id` INTEGER NOT NULL, `isAlreadyRead` INTEGER NOT NULL, PRIMARY KEY(`push_id`, `push_uuid`), FOREIGN KEY(`house_id`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // push_uuid is the second key column. The composite key index cannot serve lookups by
        // push_uuid alone, so it gets its own non-unique index.
        _db.execSQL("CREATE  INDEX `index_Notification_push_uuid` ON `Notification` (`push_uuid`)");
        // Indexes the foreign key column so that cascading deletes from House and per-house
        // queries avoid a full table scan.
        _db.execSQL("CREATE  INDEX `index_Notification_house_id` ON `Notification` (`house_id`)");
        // Keyed by a text id. houseId here is TEXT and has no foreign key, so deleting a House
        // neither cascades to these rows nor is checked against them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Groupments` (`needSync` INTEGER NOT NULL, `id` TEXT NOT NULL, `houseId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `room` TEXT NOT NULL, `type` TEXT NOT NULL, `channel_1` TEXT NOT NULL, `channel_2` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Two-column mapping keyed by camera_sticker_id, so each camera_sticker_id maps to exactly
        // one natural_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `INewCamDidEntity` (`camera_sticker_id` TEXT NOT NULL, `natural_id` TEXT NOT NULL, PRIMARY KEY(`camera_sticker_id`))");
        // Each collapsed room gets its own AUTOINCREMENT id. Since (houseId, room_name) is not a
        // key, the same room can be stored twice, unlike in Devices_collapsed_rooms below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Cams_collapsed_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // houseId has no foreign key here, so favourites are not removed when their House row is
        // deleted. img is stored as an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteScenarios` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenarioId` TEXT, `scenarioName` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `img` INTEGER NOT NULL)");
        // The key (houseId, room_name) allows one row per room per house. A second insert of the
        // same pair fails unless the insert names a conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Devices_collapsed_rooms` (`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, PRIMARY KEY(`houseId`, `room_name`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One row per room per house. device_ids keeps the room's device order as a single TEXT
        // value, in whatever format the code that writes it chooses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Order_inside_rooms` (`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, `device_ids` TEXT NOT NULL, PRIMARY KEY(`houseId`, `room_name`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same layout as Relay2 without name_roller, img_roller, room_roller and advanced: 27 − 4
        // = 23 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WallSwitch2` (`name1` TEXT, `img1` TEXT, `room1` TEXT, `hidden1` INTEGER NOT NULL, `name0` TEXT, `img0` TEXT, `room0` TEXT, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, `onTimers` TEXT NOT NULL, `offTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room's bookkeeping table. It is left out of dropAllTables, clearAllTables and the
        // tracker list, so its identity row survives a destructive reset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps exactly one identity row. Running
        // createAllTables again after dropAllTables overwrites that row instead of failing on the
        // key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c2fe581764212b895e8067307ccfbd48\")");
      }

      // Used for a destructive migration or fallback, before createAllTables runs again; all data
      // in the 24 tables is lost. IF EXISTS turns each statement into a no-op for a table that
      // does not exist, so a partly built file still resets.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // House goes first. With foreign_keys on, DROP TABLE deletes the rows before removing the
        // table, and that delete cascades into the child tables before they are dropped in turn.
        _db.execSQL("DROP TABLE IF EXISTS `House`");
        _db.execSQL("DROP TABLE IF EXISTS `ControllerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticTariff`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalSettingsIOS`");
        _db.execSQL("DROP TABLE IF EXISTS `WifiDevices`");
        _db.execSQL("DROP TABLE IF EXISTS `RfDevices`");
        _db.execSQL("DROP TABLE IF EXISTS `PowerStrip`");
        _db.execSQL("DROP TABLE IF EXISTS `INewCams`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceFirmwareStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceFirmwareVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `WifiScenarioModel`");
        _db.execSQL("DROP TABLE IF EXISTS `Color`");
        _db.execSQL("DROP TABLE IF EXISTS `MultiBtnRfSwitch`");
        _db.execSQL("DROP TABLE IF EXISTS `Relay2`");
        _db.execSQL("DROP TABLE IF EXISTS `TemperatureHumidityRfEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TeploluxDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `Groupments`");
        _db.execSQL("DROP TABLE IF EXISTS `INewCamDidEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `Cams_collapsed_rooms`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteScenarios`");
        _db.execSQL("DROP TABLE IF EXISTS `Devices_collapsed_rooms`");
        _db.execSQL("DROP TABLE IF EXISTS `Order_inside_rooms`");
        // The drop list must name the same 24 tables as createAllTables. A table left out here
        // would keep its old shape through a reset, because CREATE TABLE IF NOT EXISTS would then
        // skip it.
        _db.execSQL("DROP TABLE IF EXISTS `WallSwitch2`");
      }

      // Runs once for a newly created file, after the tables exist. mCallbacks holds the callbacks
      // added on the database builder and is null when none were given, hence the check.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // Index loop with the size read once; callbacks run in the order they were added.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // A callback that throws stops the loop, and the exception propagates out of database
            // creation.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step. mDatabase is set before the
      // tracker is initialised, because the base class relies on it for the open connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened connection in the base class field, which the base class consults, for
        // example to report whether the database is open.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off by default, and the setting applies per
        // connection, so it is turned on at each open. Without it, none of the ON DELETE CASCADE
        // clauses above would fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection, so writes to the tables listed in
        // createInvalidationTracker notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each of the 24 tables, in creation order, it builds the
      // expected TableInfo and compares it with what TableInfo.read finds in the file. The first
      // mismatch throws IllegalStateException with both descriptions, so later tables go unchecked
      // and the open fails.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count, 11 here. Each map key must equal its
        // Column's name, and every column of the CREATE statement needs an entry.
        final HashMap<String, TableInfo.Column> _columnsHouse = new HashMap<String, TableInfo.Column>(11);
        // The Column arguments are name, type affinity, NOT NULL flag and primary key position.
        // Position 0 means the column is not in the key and 1 marks the first key column, so id
        // here is the sole key.
        _columnsHouse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHouse.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0));
        // Marked nullable (false) because id_v5 is declared TEXT without NOT NULL. Flipping this
        // flag without changing the SQL would make every migrated database fail the comparison.
        _columnsHouse.put("id_v5", new TableInfo.Column("id_v5", "TEXT", false, 0));
        _columnsHouse.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsHouse.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsHouse.put("isAlarmed", new TableInfo.Column("isAlarmed", "INTEGER", true, 0));
        _columnsHouse.put("show_hidden", new TableInfo.Column("show_hidden", "INTEGER", true, 0));
        _columnsHouse.put("accessUntil", new TableInfo.Column("accessUntil", "INTEGER", true, 0));
        _columnsHouse.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsHouse.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsHouse.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        // Empty because House references no other table; the capacity argument 0 only sizes the
        // set.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHouse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHouse = new HashSet<TableInfo.Index>(1);
        // The second argument, false, marks the index as non-unique, matching the plain CREATE
        // INDEX in createAllTables. The index name is also part of the comparison.
        _indicesHouse.add(new TableInfo.Index("index_House_id_v5", false, Arrays.asList("id_v5")));
        final TableInfo _infoHouse = new TableInfo("House", _columnsHouse, _foreignKeysHouse, _indicesHouse);
        // Reads the columns, foreign keys and indexes that SQLite actually has for House on the
        // open connection.
        final TableInfo _existingHouse = TableInfo.read(_db, "House");
        // TableInfo.equals compares name, columns, foreign keys and indexes. Any difference in
        // type, nullability, key position or constraint counts as a failed migration.
        if (! _infoHouse.equals(_existingHouse)) {
          // The message names the table and, in parentheses, the class it maps to, then prints the
          // expected and found descriptions. Comparing the two is the quickest way to see which
          // column differs.
          throw new IllegalStateException("Migration didn't properly handle House(com.valsavo.client.house.model.House).\n"
                  + " Expected:\n" + _infoHouse + "\n"
                  + " Found:\n" + _existingHouse);
        }
        final HashMap<String, TableInfo.Column> _columnsControllerEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsControllerEntity.put("pin", new TableInfo.Column("pin", "TEXT", false, 0));
        // deviceId has key position 2 and houseId position 1, mirroring PRIMARY KEY(houseId,
        // deviceId). Swapping the two numbers would describe a different key and fail the check
        // even with identical columns.
        _columnsControllerEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        _columnsControllerEntity.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0));
        _columnsControllerEntity.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsControllerEntity.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsControllerEntity.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsControllerEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsControllerEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsControllerEntity.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysControllerEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. Here houseId maps to House.id with CASCADE on delete and
        // NO ACTION on update, as in the CREATE statement.
        _foreignKeysControllerEntity.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesControllerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoControllerEntity = new TableInfo("ControllerEntity", _columnsControllerEntity, _foreignKeysControllerEntity, _indicesControllerEntity);
        final TableInfo _existingControllerEntity = TableInfo.read(_db, "ControllerEntity");
        if (! _infoControllerEntity.equals(_existingControllerEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ControllerEntity(com.valsavo.client.house.model.ControllerEntity).\n"
                  + " Expected:\n" + _infoControllerEntity + "\n"
                  + " Found:\n" + _existingControllerEntity);
        }
        // A single AUTOINCREMENT key, so id alone gets position 1, and price is checked as REAL.
        final HashMap<String, TableInfo.Column> _columnsStatisticTariff = new HashMap<String, TableInfo.Column>(3);
        _columnsStatisticTariff.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStatisticTariff.put("start", new TableInfo.Column("start", "TEXT", true, 0));
        _columnsStatisticTariff.put("price", new TableInfo.Column("price", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticTariff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticTariff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticTariff = new TableInfo("StatisticTariff", _columnsStatisticTariff, _foreignKeysStatisticTariff, _indicesStatisticTariff);
        final TableInfo _existingStatisticTariff = TableInfo.read(_db, "StatisticTariff");
        if (! _infoStatisticTariff.equals(_existingStatisticTariff)) {
          throw new IllegalStateException("Migration didn't properly handle StatisticTariff(com.valsavo.client.model.entity.StatisticTariff).\n"
                  + " Expected:\n" + _infoStatisticTariff + "\n"
                  + " Found:\n" + _existingStatisticTariff);
        }
        // The key positions match ControllerEntity's, but the foreign key set is empty; this is
        // how the check confirms there is no house link.
        final HashMap<String, TableInfo.Column> _columnsLocalSettingsIOS = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalSettingsIOS.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
        _columnsLocalSettingsIOS.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsLocalSettingsIOS.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSettingsIOS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSettingsIOS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSettingsIOS = new TableInfo("LocalSettingsIOS", _columnsLocalSettingsIOS, _foreignKeysLocalSettingsIOS, _indicesLocalSettingsIOS);
        final TableInfo _existingLocalSettingsIOS = TableInfo.read(_db, "LocalSettingsIOS");
        if (! _infoLocalSettingsIOS.equals(_existingLocalSettingsIOS)) {
          throw new IllegalStateException("Migration didn't properly handle LocalSettingsIOS(com.valsavo.client.house.model.LocalSettingsIOS).\n"
                  + " Expected:\n" + _infoLocalSettingsIOS + "\n"
                  + " Found:\n" + _existingLocalSettingsIOS);
        }
        // 16 entries: the eight WifiDevices-specific columns plus the shared block. The same 16
        // entries reappear inside PowerStrip, Relay2 and WallSwitch2 below.
        final HashMap<String, TableInfo.Column> _columnsWifiDevices = new HashMap<String, TableInfo.Column>(16);
        _columnsWifiDevices.put("key", new TableInfo.Column("key", "INTEGER", true, 0));
        _columnsWifiDevices.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsWifiDevices.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsWifiDevices.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsWifiDevices.put("stick", new TableInfo.Column("stick", "TEXT", false, 0));
        _columnsWifiDevices.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsWifiDevices.put("onTimers", new TableInfo.Column("onTimers", "TEXT", true, 0));
        _columnsWifiDevices.put("offTimers", new TableInfo.Column("offTimers", "TEXT", true, 0));
        _columnsWifiDevices.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        _columnsWifiDevices.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0));
        _columnsWifiDevices.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsWifiDevices.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsWifiDevices.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsWifiDevices.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsWifiDevices.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsWifiDevices.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiDevices = new HashSet<TableInfo.ForeignKey>(1);
        // This House foreign key descriptor repeats for each of the 15 child tables, and its
        // values must match that table's REFERENCES clause exactly.
        _foreignKeysWifiDevices.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWifiDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiDevices = new TableInfo("WifiDevices", _columnsWifiDevices, _foreignKeysWifiDevices, _indicesWifiDevices);
        final TableInfo _existingWifiDevices = TableInfo.read(_db, "WifiDevices");
        if (! _infoWifiDevices.equals(_existingWifiDevices)) {
          throw new IllegalStateException("Migration didn't properly handle WifiDevices(com.valsavo.client.house.model.WifiDevicesEntity).\n"
                  + " Expected:\n" + _infoWifiDevices + "\n"
                  + " Found:\n" + _existingWifiDevices);
        }
        // RfDevices and MultiBtnRfSwitch expect identical column maps; only the table names
        // differ.
        final HashMap<String, TableInfo.Column> _columnsRfDevices = new HashMap<String, TableInfo.Column>(13);
        _columnsRfDevices.put("battery", new TableInfo.Column("battery", "REAL", true, 0));
        _columnsRfDevices.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsRfDevices.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsRfDevices.put("attention", new TableInfo.Column("attention", "INTEGER", true, 0));
        _columnsRfDevices.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0));
        _columnsRfDevices.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        _columnsRfDevices.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0));
        _columnsRfDevices.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsRfDevices.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsRfDevices.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsRfDevices.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsRfDevices.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsRfDevices.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRfDevices = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRfDevices.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRfDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRfDevices = new TableInfo("RfDevices", _columnsRfDevices, _foreignKeysRfDevices, _indicesRfDevices);
        final TableInfo _existingRfDevices = TableInfo.read(_db, "RfDevices");
        if (! _infoRfDevices.equals(_existingRfDevices)) {
          throw new IllegalStateException("Migration didn't properly handle RfDevices(com.valsavo.client.house.model.WifiDevicesRfEntity).\n"
                  + " Expected:\n" + _infoRfDevices + "\n"
                  + " Found:\n" + _existingRfDevices);
        }
        // 20 entries: the usb and three socket names on top of the 16 WifiDevices columns.
        final HashMap<String, TableInfo.Column> _columnsPowerStrip = new HashMap<String, TableInfo.Column>(20);
        _columnsPowerStrip.put("usb_name", new TableInfo.Column("usb_name", "TEXT", false, 0));
        _columnsPowerStrip.put("socket1_name", new TableInfo.Column("socket1_name", "TEXT", false, 0));
        _columnsPowerStrip.put("socket2_name", new TableInfo.Column("socket2_name", "TEXT", false, 0));
        _columnsPowerStrip.put("socket3_name", new TableInfo.Column("socket3_name", "TEXT", false, 0));
        _columnsPowerStrip.put("key", new TableInfo.Column("key", "INTEGER", true, 0));
        _columnsPowerStrip.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsPowerStrip.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsPowerStrip.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsPowerStrip.put("stick", new TableInfo.Column("stick", "TEXT", false, 0));
        _columnsPowerStrip.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsPowerStrip.put("onTimers", new TableInfo.Column("onTimers", "TEXT", true, 0));
        _columnsPowerStrip.put("offTimers", new TableInfo.Column("offTimers", "TEXT", true, 0));
        _columnsPowerStrip.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        _columnsPowerStrip.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0));
        _columnsPowerStrip.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsPowerStrip.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsPowerStrip.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsPowerStrip.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPowerStrip.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsPowerStrip.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPowerStrip = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPowerStrip.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPowerStrip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPowerStrip = new TableInfo("PowerStrip", _columnsPowerStrip, _foreignKeysPowerStrip, _indicesPowerStrip);
        final TableInfo _existingPowerStrip = TableInfo.read(_db, "PowerStrip");
        if (! _infoPowerStrip.equals(_existingPowerStrip)) {
          throw new IllegalStateException("Migration didn't properly handle PowerStrip(com.valsavo.client.house.model.PowerStripEntity).\n"
                  + " Expected:\n" + _infoPowerStrip + "\n"
                  + " Found:\n" + _existingPowerStrip);
        }
        // All seven table-specific columns are expected to be NOT NULL, matching the SQL.
        final HashMap<String, TableInfo.Column> _columnsINewCams = new HashMap<String, TableInfo.Column>(15);
        _columnsINewCams.put("password", new TableInfo.Column("password", "TEXT", true, 0));
        _columnsINewCams.put("record", new TableInfo.Column("record", "INTEGER", true, 0));
        _columnsINewCams.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0));
        _columnsINewCams.put("siren", new TableInfo.Column("siren", "INTEGER", true, 0));
        _columnsINewCams.put("notify", new TableInfo.Column("notify", "TEXT", true, 0));
        _columnsINewCams.put("quality", new TableInfo.Column("quality", "TEXT", true, 0));
        _columnsINewCams.put("model", new TableInfo.Column("model", "TEXT", true, 0));
        _columnsINewCams.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        _columnsINewCams.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0));
        _columnsINewCams.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsINewCams.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsINewCams.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsINewCams.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsINewCams.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsINewCams.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysINewCams = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysINewCams.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesINewCams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoINewCams = new TableInfo("INewCams", _columnsINewCams, _foreignKeysINewCams, _indicesINewCams);
        final TableInfo _existingINewCams = TableInfo.read(_db, "INewCams");
        if (! _infoINewCams.equals(_existingINewCams)) {
          throw new IllegalStateException("Migration didn't properly handle INewCams(com.valsavo.client.inewcam.model.entities.INewCamEntity).\n"
                  + " Expected:\n" + _infoINewCams + "\n"
                  + " Found:\n" + _existingINewCams);
        }
        // There is a single key column, so deviceId gets position 1 here, unlike the device
        // tables, where it has position 2.
        final HashMap<String, TableInfo.Column> _columnsDeviceFirmwareStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceFirmwareStatus.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1));
        _columnsDeviceFirmwareStatus.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0));
        _columnsDeviceFirmwareStatus.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsDeviceFirmwareStatus.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceFirmwareStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceFirmwareStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceFirmwareStatus = new TableInfo("DeviceFirmwareStatus", _columnsDeviceFirmwareStatus, _foreignKeysDeviceFirmwareStatus, _indicesDeviceFirmwareStatus);
        final TableInfo _existingDeviceFirmwareStatus = TableInfo.read(_db, "DeviceFirmwareStatus");
        if (! _infoDeviceFirmwareStatus.equals(_existingDeviceFirmwareStatus)) {
          throw new IllegalStateException("Migration didn't properly handle DeviceFirmwareStatus(com.valsavo.client.model.entity.DeviceFirmwareStatus).\n"
                  + " Expected:\n" + _infoDeviceFirmwareStatus + "\n"
                  + " Found:\n" + _existingDeviceFirmwareStatus);
        }
        // deviceType is the whole key, so the version table holds one row per type, while status
        // rows are per device.
        final HashMap<String, TableInfo.Column> _columnsDeviceFirmwareVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsDeviceFirmwareVersion.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 1));
        _columnsDeviceFirmwareVersion.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", true, 0));
        _columnsDeviceFirmwareVersion.put("releasedTime", new TableInfo.Column("releasedTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceFirmwareVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceFirmwareVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceFirmwareVersion = new TableInfo("DeviceFirmwareVersion", _columnsDeviceFirmwareVersion, _foreignKeysDeviceFirmwareVersion, _indicesDeviceFirmwareVersion);
        final TableInfo _existingDeviceFirmwareVersion = TableInfo.read(_db, "DeviceFirmwareVersion");
        if (! _infoDeviceFirmwareVersion.equals(_existingDeviceFirmwareVersion)) {
          throw new IllegalStateException("Migration didn't properly handle DeviceFirmwareVersion(com.valsavo.client.model.entity.DeviceFirmwareVersion).\n"
                  + " Expected:\n" + _infoDeviceFirmwareVersion + "\n"
                  + " Found:\n" + _existingDeviceFirmwareVersion);
        }
        // houseId is expected with key position 0 because the key is the AUTOINCREMENT id alone.
        // Both the foreign key and the houseId index are part of the expected shape.
        final HashMap<String, TableInfo.Column> _columnsWifiScenarioModel = new HashMap<String, TableInfo.Column>(10);
        _columnsWifiScenarioModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWifiScenarioModel.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0));
        _columnsWifiScenarioModel.put("serverHouseId", new TableInfo.Column("serverHouseId", "INTEGER", true, 0));
        _columnsWifiScenarioModel.put("wifiScenarioConditions", new TableInfo.Column("wifiScenarioConditions", "TEXT", false, 0));
        _columnsWifiScenarioModel.put("wifiScenarioActions", new TableInfo.Column("wifiScenarioActions", "TEXT", false, 0));
        _columnsWifiScenarioModel.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0));
        _columnsWifiScenarioModel.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsWifiScenarioModel.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsWifiScenarioModel.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsWifiScenarioModel.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiScenarioModel = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWifiScenarioModel.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWifiScenarioModel = new HashSet<TableInfo.Index>(1);
        // Must match index_WifiScenarioModel_houseId from createAllTables in name, uniqueness and
        // column list.
        _indicesWifiScenarioModel.add(new TableInfo.Index("index_WifiScenarioModel_houseId", false, Arrays.asList("houseId")));
        final TableInfo _infoWifiScenarioModel = new TableInfo("WifiScenarioModel", _columnsWifiScenarioModel, _foreignKeysWifiScenarioModel, _indicesWifiScenarioModel);
        final TableInfo _existingWifiScenarioModel = TableInfo.read(_db, "WifiScenarioModel");
        if (! _infoWifiScenarioModel.equals(_existingWifiScenarioModel)) {
          throw new IllegalStateException("Migration didn't properly handle WifiScenarioModel(com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel).\n"
                  + " Expected:\n" + _infoWifiScenarioModel + "\n"
                  + " Found:\n" + _existingWifiScenarioModel);
        }
        // id is expected to be nullable with key position 1, matching `id` INTEGER PRIMARY KEY
        // declared without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsColor = new HashMap<String, TableInfo.Column>(7);
        _columnsColor.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsColor.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsColor.put("r", new TableInfo.Column("r", "INTEGER", true, 0));
        _columnsColor.put("g", new TableInfo.Column("g", "INTEGER", true, 0));
        _columnsColor.put("b", new TableInfo.Column("b", "INTEGER", true, 0));
        _columnsColor.put("w", new TableInfo.Column("w", "INTEGER", true, 0));
        _columnsColor.put("br", new TableInfo.Column("br", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoColor = new TableInfo("Color", _columnsColor, _foreignKeysColor, _indicesColor);
        final TableInfo _existingColor = TableInfo.read(_db, "Color");
        if (! _infoColor.equals(_existingColor)) {
          throw new IllegalStateException("Migration didn't properly handle Color(com.valsavo.client.wifiDevices.services.ColorRepository.Color).\n"
                  + " Expected:\n" + _infoColor + "\n"
                  + " Found:\n" + _existingColor);
        }
        final HashMap<String, TableInfo.Column> _columnsMultiBtnRfSwitch = new HashMap<String, TableInfo.Column>(13);
        _columnsMultiBtnRfSwitch.put("battery", new TableInfo.Column("battery", "REAL", true, 0));
        _columnsMultiBtnRfSwitch.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsMultiBtnRfSwitch.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsMultiBtnRfSwitch.put("attention", new TableInfo.Column("attention", "INTEGER", true, 0));
        _columnsMultiBtnRfSwitch.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0));
        _columnsMultiBtnRfSwitch.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        _columnsMultiBtnRfSwitch.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0));
        _columnsMultiBtnRfSwitch.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsMultiBtnRfSwitch.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsMultiBtnRfSwitch.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsMultiBtnRfSwitch.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsMultiBtnRfSwitch.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsMultiBtnRfSwitch.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiBtnRfSwitch = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMultiBtnRfSwitch.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMultiBtnRfSwitch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultiBtnRfSwitch = new TableInfo("MultiBtnRfSwitch", _columnsMultiBtnRfSwitch, _foreignKeysMultiBtnRfSwitch, _indicesMultiBtnRfSwitch);
        final TableInfo _existingMultiBtnRfSwitch = TableInfo.read(_db, "MultiBtnRfSwitch");
        if (! _infoMultiBtnRfSwitch.equals(_existingMultiBtnRfSwitch)) {
          throw new IllegalStateException("Migration didn't properly handle MultiBtnRfSwitch(com.valsavo.client.house.model.MultiBtnRfSwitch).\n"
                  + " Expected:\n" + _infoMultiBtnRfSwitch + "\n"
                  + " Found:\n" + _existingMultiBtnRfSwitch);
        }
        // The largest device map, 27 entries. The order of the put calls does not matter, since
        // the comparison is by map contents.
        final HashMap<String, TableInfo.Column> _columnsRelay2 = new HashMap<String, TableInfo.Column>(27);
        _columnsRelay2.put("name_roller", new TableInfo.Column("name_roller", "TEXT", false, 0));
        _columnsRelay2.put("img_roller", new TableInfo.Column("img_roller", "TEXT", false, 0));
        _columnsRelay2.put("room_roller", new TableInfo.Column("room_roller", "TEXT", false, 0));
        _columnsRelay2.put("advanced", new TableInfo.Column("advanced", "INTEGER", true, 0));
        _columnsRelay2.put("name1", new TableInfo.Column("name1", "TEXT", false, 0));
        _columnsRelay2.put("img1", new TableInfo.Column("img1", "TEXT", false, 0));
        _columnsRelay2.put("room1", new TableInfo.Column("room1", "TEXT", false, 0));
        _columnsRelay2.put("hidden1", new TableInfo.Column("hidden1", "INTEGER", true, 0));
        _columnsRelay2.put("name0", new TableInfo.Column("name0", "TEXT", false, 0));
        _columnsRelay2.put("img0", new TableInfo.Column("img0", "TEXT", false, 0));
        _columnsRelay2.put("room0", new TableInfo.Column("room0", "TEXT", false, 0));
        _columnsRelay2.put("key", new TableInfo.Column("key", "INTEGER", true, 0));
        _columnsRelay2.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsRelay2.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsRelay2.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsRelay2.put("stick", new TableInfo.Column("stick", "TEXT", false, 0));
        _columnsRelay2.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsRelay2.put("onTimers", new TableInfo.Column("onTimers", "TEXT", true, 0));
        _columnsRelay2.put("offTimers", new TableInfo.Column("offTimers", "TEXT", true, 0));
        _columnsRelay2.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        _columnsRelay2.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0));
        _columnsRelay2.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsRelay2.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsRelay2.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsRelay2.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsRelay2.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsRelay2.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelay2 = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRelay2.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRelay2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelay2 = new TableInfo("Relay2", _columnsRelay2, _foreignKeysRelay2, _indicesRelay2);
        final TableInfo _existingRelay2 = TableInfo.read(_db, "Relay2");
        if (! _infoRelay2.equals(_existingRelay2)) {
          throw new IllegalStateException("Migration didn't properly handle Relay2(com.valsavo.client.house.model.Relay2).\n"
                  + " Expected:\n" + _infoRelay2 + "\n"
                  + " Found:\n" + _existingRelay2);
        }
        // 15 entries: temperature and humidity as REAL, then the 13 Rf columns.
        final HashMap<String, TableInfo.Column> _columnsTemperatureHumidityRfEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsTemperatureHumidityRfEntity.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0));
        _columnsTemperatureHumidityRfEntity.put("humidity", new TableInfo.Column("humidity", "REAL", true, 0));
        _columnsTemperatureHumidityRfEntity.put("battery", new TableInfo.Column("battery", "REAL", true, 0));
        _columnsTemperatureHumidityRfEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsTemperatureHumidityRfEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsTemperatureHumidityRfEntity.put("attention", new TableInfo.Column("attention", "INTEGER", true, 0));
        _columnsTemperatureHumidityRfEntity.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0));
        _columnsTemperatureHumidityRfEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        _columnsTemperatureHumidityRfEntity.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0));
        _columnsTemperatureHumidityRfEntity.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsTemperatureHumidityRfEntity.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsTemperatureHumidityRfEntity.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsTemperatureHumidityRfEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTemperatureHumidityRfEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsTemperatureHumidityRfEntity.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemperatureHumidityRfEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTemperatureHumidityRfEntity.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTemperatureHumidityRfEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemperatureHumidityRfEntity = new TableInfo("TemperatureHumidityRfEntity", _columnsTemperatureHumidityRfEntity, _foreignKeysTemperatureHumidityRfEntity, _indicesTemperatureHumidityRfEntity);
        final TableInfo _existingTemperatureHumidityRfEntity = TableInfo.read(_db, "TemperatureHumidityRfEntity");
        if (! _infoTemperatureHumidityRfEntity.equals(_existingTemperatureHumidityRfEntity)) {
          throw new IllegalStateException("Migration didn't properly handle TemperatureHumidityRfEntity(com.valsavo.client.house.model.TemperatureHumidityRfEntity).\n"
                  + " Expected:\n" + _infoTemperatureHumidityRfEntity + "\n"
                  + " Found:\n" + _existingTemperatureHumidityRfEntity);
        }
        // 35 entries. deviceId has position 1 and houseId position 2, reflecting PRIMARY
        // KEY(deviceId, houseId).
        final HashMap<String, TableInfo.Column> _columnsTeploluxDevice = new HashMap<String, TableInfo.Column>(35);
        _columnsTeploluxDevice.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1));
        _columnsTeploluxDevice.put("naturalId", new TableInfo.Column("naturalId", "TEXT", true, 0));
        _columnsTeploluxDevice.put("cloudDeviceId", new TableInfo.Column("cloudDeviceId", "TEXT", true, 0));
        _columnsTeploluxDevice.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 2));
        _columnsTeploluxDevice.put("updating", new TableInfo.Column("updating", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsTeploluxDevice.put("online", new TableInfo.Column("online", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTeploluxDevice.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsTeploluxDevice.put("img", new TableInfo.Column("img", "TEXT", true, 0));
        _columnsTeploluxDevice.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("loadPower", new TableInfo.Column("loadPower", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("weekdayComfortStartTime", new TableInfo.Column("weekdayComfortStartTime", "TEXT", true, 0));
        _columnsTeploluxDevice.put("weekdayComfortEndTime", new TableInfo.Column("weekdayComfortEndTime", "TEXT", true, 0));
        _columnsTeploluxDevice.put("weekdayComfortStartTime2", new TableInfo.Column("weekdayComfortStartTime2", "TEXT", true, 0));
        _columnsTeploluxDevice.put("weekdayComfortEndTime2", new TableInfo.Column("weekdayComfortEndTime2", "TEXT", true, 0));
        _columnsTeploluxDevice.put("weekendComfortStartTime", new TableInfo.Column("weekendComfortStartTime", "TEXT", true, 0));
        _columnsTeploluxDevice.put("weekendComfortEndTime", new TableInfo.Column("weekendComfortEndTime", "TEXT", true, 0));
        _columnsTeploluxDevice.put("weekendComfortStartTime2", new TableInfo.Column("weekendComfortStartTime2", "TEXT", true, 0));
        _columnsTeploluxDevice.put("weekendComfortEndTime2", new TableInfo.Column("weekendComfortEndTime2", "TEXT", true, 0));
        _columnsTeploluxDevice.put("temperatureComfort", new TableInfo.Column("temperatureComfort", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("temperatureEconom", new TableInfo.Column("temperatureEconom", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("power", new TableInfo.Column("power", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("selfTraining", new TableInfo.Column("selfTraining", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("airSelected", new TableInfo.Column("airSelected", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("airCurrentTemperature", new TableInfo.Column("airCurrentTemperature", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("airTemperatureLimit", new TableInfo.Column("airTemperatureLimit", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("airTemperatureCorrection", new TableInfo.Column("airTemperatureCorrection", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("floorSelected", new TableInfo.Column("floorSelected", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("floorCurrentTemperature", new TableInfo.Column("floorCurrentTemperature", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("floorDetectorType", new TableInfo.Column("floorDetectorType", "INTEGER", true, 0));
        _columnsTeploluxDevice.put("manualTemperature", new TableInfo.Column("manualTemperature", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeploluxDevice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTeploluxDevice.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTeploluxDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeploluxDevice = new TableInfo("TeploluxDevice", _columnsTeploluxDevice, _foreignKeysTeploluxDevice, _indicesTeploluxDevice);
        final TableInfo _existingTeploluxDevice = TableInfo.read(_db, "TeploluxDevice");
        if (! _infoTeploluxDevice.equals(_existingTeploluxDevice)) {
          throw new IllegalStateException("Migration didn't properly handle TeploluxDevice(com.valsavo.client.model.entity.teplolux.TeploluxDevice).\n"
                  + " Expected:\n" + _infoTeploluxDevice + "\n"
                  + " Found:\n" + _existingTeploluxDevice);
        }
        // push_id takes position 1 and push_uuid position 2. This follows PRIMARY KEY(push_id,
        // push_uuid), not the order in which the columns are declared.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(11);
        _columnsNotification.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0));
        _columnsNotification.put("push_uuid", new TableInfo.Column("push_uuid", "TEXT", true, 2));
        _columnsNotification.put("push_id", new TableInfo.Column("push_id", "INTEGER", true, 1));
        _columnsNotification.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsNotification.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsNotification.put("sub_device", new TableInfo.Column("sub_device", "TEXT", false, 0));
        _columnsNotification.put("snapshot_url", new TableInfo.Column("snapshot_url", "TEXT", false, 0));
        _columnsNotification.put("house_id", new TableInfo.Column("house_id", "INTEGER", true, 0));
        _columnsNotification.put("isAlreadyRead", new TableInfo.Column("isAlreadyRead", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(1);
        // The local column list is house_id, not houseId; the referenced column is still House.id.
        _foreignKeysNotification.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("house_id"), Arrays.asList("id")));
        // Capacity 2 for the two expected indexes, on push_uuid and on house_id.
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(2);
        _indicesNotification.add(new TableInfo.Index("index_Notification_push_uuid", false, Arrays.asList("push_uuid")));
        _indicesNotification.add(new TableInfo.Index("index_Notification_house_id", false, Arrays.asList("house_id")));
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle Notification(com.valsavo.client.notifications.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // houseId is expected as TEXT here, unlike the INTEGER houseId elsewhere, and no foreign
        // key is expected.
        final HashMap<String, TableInfo.Column> _columnsGroupments = new HashMap<String, TableInfo.Column>(9);
        _columnsGroupments.put("needSync", new TableInfo.Column("needSync", "INTEGER", true, 0));
        _columnsGroupments.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGroupments.put("houseId", new TableInfo.Column("houseId", "TEXT", true, 0));
        _columnsGroupments.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsGroupments.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsGroupments.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsGroupments.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsGroupments.put("channel_1", new TableInfo.Column("channel_1", "TEXT", true, 0));
        _columnsGroupments.put("channel_2", new TableInfo.Column("channel_2", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupments = new TableInfo("Groupments", _columnsGroupments, _foreignKeysGroupments, _indicesGroupments);
        final TableInfo _existingGroupments = TableInfo.read(_db, "Groupments");
        if (! _infoGroupments.equals(_existingGroupments)) {
          throw new IllegalStateException("Migration didn't properly handle Groupments(com.valsavo.client.room.entities.GroupmentEntity).\n"
                  + " Expected:\n" + _infoGroupments + "\n"
                  + " Found:\n" + _existingGroupments);
        }
        // Both columns are NOT NULL, and camera_sticker_id is the only key column.
        final HashMap<String, TableInfo.Column> _columnsINewCamDidEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsINewCamDidEntity.put("camera_sticker_id", new TableInfo.Column("camera_sticker_id", "TEXT", true, 1));
        _columnsINewCamDidEntity.put("natural_id", new TableInfo.Column("natural_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysINewCamDidEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesINewCamDidEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoINewCamDidEntity = new TableInfo("INewCamDidEntity", _columnsINewCamDidEntity, _foreignKeysINewCamDidEntity, _indicesINewCamDidEntity);
        final TableInfo _existingINewCamDidEntity = TableInfo.read(_db, "INewCamDidEntity");
        if (! _infoINewCamDidEntity.equals(_existingINewCamDidEntity)) {
          throw new IllegalStateException("Migration didn't properly handle INewCamDidEntity(com.valsavo.client.inewcam.model.entities.INewCamDidEntity).\n"
                  + " Expected:\n" + _infoINewCamDidEntity + "\n"
                  + " Found:\n" + _existingINewCamDidEntity);
        }
        // The key is id alone; houseId and room_name have position 0, so the expected shape does
        // not make a room unique per house.
        final HashMap<String, TableInfo.Column> _columnsCamsCollapsedRooms = new HashMap<String, TableInfo.Column>(3);
        _columnsCamsCollapsedRooms.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCamsCollapsedRooms.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0));
        _columnsCamsCollapsedRooms.put("room_name", new TableInfo.Column("room_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCamsCollapsedRooms = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCamsCollapsedRooms.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCamsCollapsedRooms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCamsCollapsedRooms = new TableInfo("Cams_collapsed_rooms", _columnsCamsCollapsedRooms, _foreignKeysCamsCollapsedRooms, _indicesCamsCollapsedRooms);
        final TableInfo _existingCamsCollapsedRooms = TableInfo.read(_db, "Cams_collapsed_rooms");
        if (! _infoCamsCollapsedRooms.equals(_existingCamsCollapsedRooms)) {
          throw new IllegalStateException("Migration didn't properly handle Cams_collapsed_rooms(com.valsavo.client.room.entities.CamsCollapsedRoomsEntity).\n"
                  + " Expected:\n" + _infoCamsCollapsedRooms + "\n"
                  + " Found:\n" + _existingCamsCollapsedRooms);
        }
        // scenarioId is nullable and no foreign key is expected, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFavoriteScenarios = new HashMap<String, TableInfo.Column>(5);
        _columnsFavoriteScenarios.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFavoriteScenarios.put("scenarioId", new TableInfo.Column("scenarioId", "TEXT", false, 0));
        _columnsFavoriteScenarios.put("scenarioName", new TableInfo.Column("scenarioName", "TEXT", true, 0));
        _columnsFavoriteScenarios.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0));
        _columnsFavoriteScenarios.put("img", new TableInfo.Column("img", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteScenarios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteScenarios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteScenarios = new TableInfo("FavoriteScenarios", _columnsFavoriteScenarios, _foreignKeysFavoriteScenarios, _indicesFavoriteScenarios);
        final TableInfo _existingFavoriteScenarios = TableInfo.read(_db, "FavoriteScenarios");
        if (! _infoFavoriteScenarios.equals(_existingFavoriteScenarios)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteScenarios(com.valsavo.client.room.entities.FavoriteScenarioEntity).\n"
                  + " Expected:\n" + _infoFavoriteScenarios + "\n"
                  + " Found:\n" + _existingFavoriteScenarios);
        }
        // Both columns form the key, houseId first, so their positions are 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsDevicesCollapsedRooms = new HashMap<String, TableInfo.Column>(2);
        _columnsDevicesCollapsedRooms.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsDevicesCollapsedRooms.put("room_name", new TableInfo.Column("room_name", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevicesCollapsedRooms = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDevicesCollapsedRooms.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDevicesCollapsedRooms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevicesCollapsedRooms = new TableInfo("Devices_collapsed_rooms", _columnsDevicesCollapsedRooms, _foreignKeysDevicesCollapsedRooms, _indicesDevicesCollapsedRooms);
        final TableInfo _existingDevicesCollapsedRooms = TableInfo.read(_db, "Devices_collapsed_rooms");
        if (! _infoDevicesCollapsedRooms.equals(_existingDevicesCollapsedRooms)) {
          throw new IllegalStateException("Migration didn't properly handle Devices_collapsed_rooms(com.valsavo.client.room.entities.DevicesCollapsedRoomsEntity).\n"
                  + " Expected:\n" + _infoDevicesCollapsedRooms + "\n"
                  + " Found:\n" + _existingDevicesCollapsedRooms);
        }
        // Same key as Devices_collapsed_rooms, with device_ids as the only non-key column.
        final HashMap<String, TableInfo.Column> _columnsOrderInsideRooms = new HashMap<String, TableInfo.Column>(3);
        _columnsOrderInsideRooms.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsOrderInsideRooms.put("room_name", new TableInfo.Column("room_name", "TEXT", true, 2));
        _columnsOrderInsideRooms.put("device_ids", new TableInfo.Column("device_ids", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderInsideRooms = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderInsideRooms.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOrderInsideRooms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderInsideRooms = new TableInfo("Order_inside_rooms", _columnsOrderInsideRooms, _foreignKeysOrderInsideRooms, _indicesOrderInsideRooms);
        final TableInfo _existingOrderInsideRooms = TableInfo.read(_db, "Order_inside_rooms");
        if (! _infoOrderInsideRooms.equals(_existingOrderInsideRooms)) {
          throw new IllegalStateException("Migration didn't properly handle Order_inside_rooms(com.valsavo.client.room.entities.OrderInsideRoomEntity).\n"
                  + " Expected:\n" + _infoOrderInsideRooms + "\n"
                  + " Found:\n" + _existingOrderInsideRooms);
        }
        // The last table checked. If it matches, validation returns and the open goes ahead.
        final HashMap<String, TableInfo.Column> _columnsWallSwitch2 = new HashMap<String, TableInfo.Column>(23);
        _columnsWallSwitch2.put("name1", new TableInfo.Column("name1", "TEXT", false, 0));
        _columnsWallSwitch2.put("img1", new TableInfo.Column("img1", "TEXT", false, 0));
        _columnsWallSwitch2.put("room1", new TableInfo.Column("room1", "TEXT", false, 0));
        _columnsWallSwitch2.put("hidden1", new TableInfo.Column("hidden1", "INTEGER", true, 0));
        _columnsWallSwitch2.put("name0", new TableInfo.Column("name0", "TEXT", false, 0));
        _columnsWallSwitch2.put("img0", new TableInfo.Column("img0", "TEXT", false, 0));
        _columnsWallSwitch2.put("room0", new TableInfo.Column("room0", "TEXT", false, 0));
        _columnsWallSwitch2.put("key", new TableInfo.Column("key", "INTEGER", true, 0));
        _columnsWallSwitch2.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsWallSwitch2.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsWallSwitch2.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsWallSwitch2.put("stick", new TableInfo.Column("stick", "TEXT", false, 0));
        _columnsWallSwitch2.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsWallSwitch2.put("onTimers", new TableInfo.Column("onTimers", "TEXT", true, 0));
        _columnsWallSwitch2.put("offTimers", new TableInfo.Column("offTimers", "TEXT", true, 0));
        _columnsWallSwitch2.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2));
        _columnsWallSwitch2.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0));
        _columnsWallSwitch2.put("room", new TableInfo.Column("room", "TEXT", true, 0));
        _columnsWallSwitch2.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1));
        _columnsWallSwitch2.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsWallSwitch2.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsWallSwitch2.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsWallSwitch2.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallSwitch2 = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWallSwitch2.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION",Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWallSwitch2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallSwitch2 = new TableInfo("WallSwitch2", _columnsWallSwitch2, _foreignKeysWallSwitch2, _indicesWallSwitch2);
        final TableInfo _existingWallSwitch2 = TableInfo.read(_db, "WallSwitch2");
        if (! _infoWallSwitch2.equals(_existingWallSwitch2)) {
          throw new IllegalStateException("Migration didn't properly handle WallSwitch2(com.valsavo.client.house.model.WallSwitch2Entity).\n"
                  + " Expected:\n" + _infoWallSwitch2 + "\n"
                  + " Found:\n" + _existingWallSwitch2);
        }
      }
    }, "c2fe581764212b895e8067307ccfbd48", "887aca13ce746ae324f508cffea56967");
    // Builds the open-helper configuration from the builder's context and name; a null name gives
    // an in-memory database. The callback is the RoomOpenHelper that drives the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, and by default it wraps the framework SQLite helper.
    // Creating the helper does not open the file; schema work happens on the first
    // getReadableDatabase or getWritableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    // Returned to the base class, which keeps it and serves getOpenHelper from it, as
    // clearAllTables does below.
    return _helper;
  }

  /**
   * The tracker watches only the tables named here, so a table left out of this list would not
   * notify observers after writes. The list names the same 24 tables as createAllTables, without
   * room_master_table.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "House","ControllerEntity","StatisticTariff","LocalSettingsIOS","WifiDevices","RfDevices","PowerStrip","INewCams","DeviceFirmwareStatus","DeviceFirmwareVersion","WifiScenarioModel","Color","MultiBtnRfSwitch","Relay2","TemperatureHumidityRfEntity","TeploluxDevice","Notification","Groupments","INewCamDidEntity","Cams_collapsed_rooms","FavoriteScenarios","Devices_collapsed_rooms","Order_inside_rooms","WallSwitch2");
  }

  @Override
  public void clearAllTables() {
    // Throws IllegalStateException on the main thread unless the builder allowed main-thread
    // queries, since the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Uses the writable connection. If the database is not open yet, this opens it and runs any
    // create or migration step first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Chooses between deferring constraint checks (API 21 and above) and switching enforcement off
    // entirely (older releases).
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Everything from here to setTransactionSuccessful commits or rolls back as one unit.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Tables are emptied in creation order, parents before children. With checks deferred or
      // off, no intermediate state is rejected, and by commit every table is empty, so no
      // reference is left pointing at a deleted House.
      _db.execSQL("DELETE FROM `House`");
      _db.execSQL("DELETE FROM `ControllerEntity`");
      _db.execSQL("DELETE FROM `StatisticTariff`");
      _db.execSQL("DELETE FROM `LocalSettingsIOS`");
      _db.execSQL("DELETE FROM `WifiDevices`");
      _db.execSQL("DELETE FROM `RfDevices`");
      _db.execSQL("DELETE FROM `PowerStrip`");
      _db.execSQL("DELETE FROM `INewCams`");
      _db.execSQL("DELETE FROM `DeviceFirmwareStatus`");
      _db.execSQL("DELETE FROM `DeviceFirmwareVersion`");
      _db.execSQL("DELETE FROM `WifiScenarioModel`");
      _db.execSQL("DELETE FROM `Color`");
      _db.execSQL("DELETE FROM `MultiBtnRfSwitch`");
      _db.execSQL("DELETE FROM `Relay2`");
      _db.execSQL("DELETE FROM `TemperatureHumidityRfEntity`");
      _db.execSQL("DELETE FROM `TeploluxDevice`");
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `Groupments`");
      _db.execSQL("DELETE FROM `INewCamDidEntity`");
      _db.execSQL("DELETE FROM `Cams_collapsed_rooms`");
      _db.execSQL("DELETE FROM `FavoriteScenarios`");
      _db.execSQL("DELETE FROM `Devices_collapsed_rooms`");
      _db.execSQL("DELETE FROM `Order_inside_rooms`");
      _db.execSQL("DELETE FROM `WallSwitch2`");
      // Reached only if every DELETE succeeded. An exception skips it, and endTransaction then
      // rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is not left open. If clearAllTables is called
      // inside an outer transaction, this ends only the nested level.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead log checkpoint so the deletions reach the main database file.
      // The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. Otherwise it rebuilds the file and gives back the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns one HousesDao per database instance using double-checked locking. The unlocked read of
   * the volatile field serves every call after the first without contention.
   */
  @Override
  public HousesDao getHousesDao() {
    if (_housesDao != null) {
      return _housesDao;
    } else {
      // Every getter locks the same monitor, this database object, so first-time creation of
      // different DAOs is briefly serialised.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the unlocked read and taking the monitor. Without this check, two instances could be
        // built and one would be lost.
        if(_housesDao == null) {
          // Each DAO receives this database and runs its queries through it.
          _housesDao = new HousesDao_Impl(this);
        }
        // The return reads the field while still holding the lock, so it sees either the instance
        // just created or the one made by the thread that got there first.
        return _housesDao;
      }
    }
  }

  /**
   * getWifiDao returns the WiFiDeviceDao type; callers go through the abstract method name
   * declared in AppDatabase, not the type name.
   */
  @Override
  public WiFiDeviceDao getWifiDao() {
    if (_wiFiDeviceDao != null) {
      return _wiFiDeviceDao;
    } else {
      synchronized(this) {
        if(_wiFiDeviceDao == null) {
          _wiFiDeviceDao = new WiFiDeviceDao_Impl(this);
        }
        return _wiFiDeviceDao;
      }
    }
  }

  /**
   * Same pattern; getRfDao maps to the WiFiRfDeviceDao type and its _wiFiRfDeviceDao field.
   */
  @Override
  public WiFiRfDeviceDao getRfDao() {
    if (_wiFiRfDeviceDao != null) {
      return _wiFiRfDeviceDao;
    } else {
      synchronized(this) {
        if(_wiFiRfDeviceDao == null) {
          _wiFiRfDeviceDao = new WiFiRfDeviceDao_Impl(this);
        }
        return _wiFiRfDeviceDao;
      }
    }
  }

  @Override
  public PowerStripDao getPowerStripDao() {
    if (_powerStripDao != null) {
      return _powerStripDao;
    } else {
      synchronized(this) {
        if(_powerStripDao == null) {
          _powerStripDao = new PowerStripDao_Impl(this);
        }
        return _powerStripDao;
      }
    }
  }

  @Override
  public Relay2Dao getRelay2Dao() {
    if (_relay2Dao != null) {
      return _relay2Dao;
    } else {
      synchronized(this) {
        if(_relay2Dao == null) {
          _relay2Dao = new Relay2Dao_Impl(this);
        }
        return _relay2Dao;
      }
    }
  }

  @Override
  public WallSwitch2Dao getWallSwitch2Dao() {
    if (_wallSwitch2Dao != null) {
      return _wallSwitch2Dao;
    } else {
      synchronized(this) {
        if(_wallSwitch2Dao == null) {
          _wallSwitch2Dao = new WallSwitch2Dao_Impl(this);
        }
        return _wallSwitch2Dao;
      }
    }
  }

  @Override
  public MultiBtnRfDao getMultiBtnRfDao() {
    if (_multiBtnRfDao != null) {
      return _multiBtnRfDao;
    } else {
      synchronized(this) {
        if(_multiBtnRfDao == null) {
          _multiBtnRfDao = new MultiBtnRfDao_Impl(this);
        }
        return _multiBtnRfDao;
      }
    }
  }

  @Override
  public TemperatureRfDao getTemperatureRfDao() {
    if (_temperatureRfDao != null) {
      return _temperatureRfDao;
    } else {
      synchronized(this) {
        if(_temperatureRfDao == null) {
          _temperatureRfDao = new TemperatureRfDao_Impl(this);
        }
        return _temperatureRfDao;
      }
    }
  }

  @Override
  public INewCamDao getINewCamDao() {
    if (_iNewCamDao != null) {
      return _iNewCamDao;
    } else {
      synchronized(this) {
        if(_iNewCamDao == null) {
          _iNewCamDao = new INewCamDao_Impl(this);
        }
        return _iNewCamDao;
      }
    }
  }

  /**
   * getTsuDao hands out the TSUDao held in _tSUDao, with the same check, lock and recheck
   * sequence.
   */
  @Override
  public TSUDao getTsuDao() {
    if (_tSUDao != null) {
      return _tSUDao;
    } else {
      synchronized(this) {
        if(_tSUDao == null) {
          _tSUDao = new TSUDao_Impl(this);
        }
        return _tSUDao;
      }
    }
  }

  @Override
  public TeploluxDao getTeploluxDao() {
    if (_teploluxDao != null) {
      return _teploluxDao;
    } else {
      synchronized(this) {
        if(_teploluxDao == null) {
          _teploluxDao = new TeploluxDao_Impl(this);
        }
        return _teploluxDao;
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

  @Override
  public LocalSettingsDao getLocalSettingsDao() {
    if (_localSettingsDao != null) {
      return _localSettingsDao;
    } else {
      synchronized(this) {
        if(_localSettingsDao == null) {
          _localSettingsDao = new LocalSettingsDao_Impl(this);
        }
        return _localSettingsDao;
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

  /**
   * The notification DAO comes from another package but is cached and locked the same way as the
   * rest.
   */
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
  public CamsCollapsedRoomsDao getCamsCollapsedRoomsDao() {
    if (_camsCollapsedRoomsDao != null) {
      return _camsCollapsedRoomsDao;
    } else {
      synchronized(this) {
        if(_camsCollapsedRoomsDao == null) {
          _camsCollapsedRoomsDao = new CamsCollapsedRoomsDao_Impl(this);
        }
        return _camsCollapsedRoomsDao;
      }
    }
  }

  @Override
  public FavoriteScenariosDao getFavoriteScenariosDao() {
    if (_favoriteScenariosDao != null) {
      return _favoriteScenariosDao;
    } else {
      synchronized(this) {
        if(_favoriteScenariosDao == null) {
          _favoriteScenariosDao = new FavoriteScenariosDao_Impl(this);
        }
        return _favoriteScenariosDao;
      }
    }
  }

  @Override
  public DevicesCollapsedRoomsDao getDevicesCollapsedRoomsDao() {
    if (_devicesCollapsedRoomsDao != null) {
      return _devicesCollapsedRoomsDao;
    } else {
      synchronized(this) {
        if(_devicesCollapsedRoomsDao == null) {
          _devicesCollapsedRoomsDao = new DevicesCollapsedRoomsDao_Impl(this);
        }
        return _devicesCollapsedRoomsDao;
      }
    }
  }

  /**
   * The last getter. Like the others, it never returns null, because the locked branch creates the
   * DAO whenever the field is still empty.
   */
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
