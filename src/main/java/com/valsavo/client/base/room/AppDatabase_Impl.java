/*
 * Implements the abstract AppDatabase as a Room database of fifty SQLite tables, with one lazily
 * built DAO object for each access interface. createOpenHelper wraps a RoomOpenHelper around a
 * delegate that creates, drops, opens and validates the schema. On a new file, createAllTables
 * builds every table and writes the identity hash into room_master_table; later, onValidateSchema
 * reads each table back and compares its columns, foreign keys and indices with the expected
 * layout. onOpen switches foreign keys on and starts the invalidation tracker, whose table list
 * comes from createInvalidationTracker and has to name the same tables. clearAllTables empties
 * every table in one transaction, then checkpoints and vacuums the file.
 */
package com.valsavo.client.base.room;

import android.os.Build;
import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.valsavo.client.base.room.dao.ColorDao;
import com.valsavo.client.base.room.dao.ColorDao_Impl;
import com.valsavo.client.base.room.dao.DeviceFirmwareDao;
import com.valsavo.client.base.room.dao.DeviceFirmwareDao_Impl;
import com.valsavo.client.base.room.dao.FavoriteScenariosDao;
import com.valsavo.client.base.room.dao.FavoriteScenariosDao_Impl;
import com.valsavo.client.base.room.dao.GroupmentDao;
import com.valsavo.client.base.room.dao.GroupmentDao_Impl;
import com.valsavo.client.base.room.dao.HousesDao;
import com.valsavo.client.base.room.dao.HousesDao_Impl;
import com.valsavo.client.base.room.dao.INewCamDao;
import com.valsavo.client.base.room.dao.INewCamDao_Impl;
import com.valsavo.client.database.dao.INewCamDidDao;
import com.valsavo.client.database.dao.INewCamDidDao_Impl;
import com.valsavo.client.base.room.dao.IntercomSectionDao;
import com.valsavo.client.base.room.dao.IntercomSectionDao_Impl;
import com.valsavo.client.base.room.dao.LocalSettingsDao;
import com.valsavo.client.base.room.dao.LocalSettingsDao_Impl;
import com.valsavo.client.base.room.dao.OrderInsideRoomDao;
import com.valsavo.client.base.room.dao.OrderInsideRoomDao_Impl;
import com.valsavo.client.base.room.dao.PowerStripDao;
import com.valsavo.client.base.room.dao.PowerStripDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepository;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryBinarySensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryBinarySwitchDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryButtonsSensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryDimmerDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryFloodSensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryGasSensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryGlassSensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryHumiditySensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryLightSensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryPirSensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryRollerDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryScenarioSecurityDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositorySmokeSensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryTemperatureHumiditySensorDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryThermometerDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryVirtualRelayDao_Impl;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepositoryZwaveControllerDao_Impl;
import com.valsavo.client.base.room.dao.Relay2Dao;
import com.valsavo.client.base.room.dao.Relay2Dao_Impl;
import com.valsavo.client.base.room.dao.RfDeviceDao;
import com.valsavo.client.base.room.dao.RfDeviceDao_Impl;
import com.valsavo.client.base.room.dao.RoomConditionDao;
import com.valsavo.client.base.room.dao.RoomConditionDao_Impl;
import com.valsavo.client.base.room.dao.ScriptsDao;
import com.valsavo.client.base.room.dao.ScriptsDao_Impl;
import com.valsavo.client.base.room.dao.TSUDao;
import com.valsavo.client.base.room.dao.TSUDao_Impl;
import com.valsavo.client.base.room.dao.TariffDao;
import com.valsavo.client.base.room.dao.TariffDaoHeat;
import com.valsavo.client.base.room.dao.TariffDaoHeat_Impl;
import com.valsavo.client.base.room.dao.TariffDaoWater;
import com.valsavo.client.base.room.dao.TariffDaoWater_Impl;
import com.valsavo.client.base.room.dao.TariffDao_Impl;
import com.valsavo.client.base.room.dao.TeploluxDao;
import com.valsavo.client.base.room.dao.TeploluxDao_Impl;
import com.valsavo.client.base.room.dao.WallSwitch2Dao;
import com.valsavo.client.base.room.dao.WallSwitch2Dao_Impl;
import com.valsavo.client.base.room.dao.WiFiDeviceDao;
import com.valsavo.client.base.room.dao.WiFiDeviceDao_Impl;
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamDao;
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamDao_Impl;
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamDao;
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamDao_Impl;
import com.valsavo.client.database.dao.FaceDao;
import com.valsavo.client.database.dao.FaceDao_Impl;
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasDao;
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasDao_Impl;
import com.valsavo.client.modules.iot.devices.DevicesDao;
import com.valsavo.client.modules.iot.devices.DevicesDao_Impl;
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelaysDao;
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelaysDao_Impl;
import com.valsavo.client.database.dao.MeterStatisticDao;
import com.valsavo.client.database.dao.MeterStatisticDao_Impl;
import com.valsavo.client.modules.notifications.NotificationDao;
import com.valsavo.client.modules.notifications.NotificationDao_Impl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is final and holds one volatile cache field per DAO interface, plus the schema
 * callbacks. The unchecked and deprecation warnings are suppressed for the whole class, so neither
 * kind will show up for code added here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache behind getMetersDao. It stays null until that getter first runs and is volatile, so the
  // getter's unlocked null check can only see either null or a fully built object.
  private volatile DevicesDao _devicesDao;

  // Filled by getIntercomsRelayDao on its first call; every later call returns this same instance
  // instead of building another.
  private volatile IntercomRelaysDao _intercomRelaysDao;

  // Backing field for getIotCamerasRelayDao. It is written only inside that getter's synchronized
  // block and read without a lock everywhere else.
  private volatile IOTCamerasDao _iOTCamerasDao;

  // Set lazily by getMeterStatisticDao. Null only means the DAO has not been requested yet on this
  // database object.
  private volatile MeterStatisticDao _meterStatisticDao;

  // Holds the one object that getFaceDao hands out once it has been built.
  private volatile FaceDao _faceDao;

  // Assigned on the first getIntercomSectionDao call. Being volatile, the write is seen by threads
  // that take the fast path and never enter the lock.
  private volatile IntercomSectionDao _intercomSectionDao;

  // Cache for getNotificationDao. It is never reset, so the same DAO lives as long as this
  // database instance.
  private volatile NotificationDao _notificationDao;

  // Backing field for getGroupmentDao, filled under the instance lock the first time it is needed.
  private volatile GroupmentDao _groupmentDao;

  // Cache for getHousesDao. Like every field here, it relies on volatile plus a second null check
  // under the lock so that only one instance is ever stored.
  private volatile HousesDao _housesDao;

  // Set by getRoomConditionDao on first use and reused afterwards.
  private volatile RoomConditionDao _roomConditionDao;

  // Cache for getColorDao. It stays null until that getter runs.
  private volatile ColorDao _colorDao;

  // Backing field for getRfDeviceDao, written once under the lock.
  private volatile RfDeviceDao _rfDeviceDao;

  // Cache for getTsuDao. The getter name and the field name differ only in letter case.
  private volatile TSUDao _tSUDao;

  // Holds the instance returned by getWallSwitch2Dao after its first construction.
  private volatile WallSwitch2Dao _wallSwitch2Dao;

  // Cache for getRelay2Dao, filled lazily and never cleared.
  private volatile Relay2Dao _relay2Dao;

  // Backing field for getTariffDao, built on demand under the instance lock.
  private volatile TariffDao _tariffDao;

  // Cache for getScriptsDao. It is null until the first request.
  private volatile ScriptsDao _scriptsDao;

  // Holds the DAO returned by getLocalSettingsDao once it exists.
  private volatile LocalSettingsDao _localSettingsDao;

  // Cache for getFavoriteScenariosDao, set at most once.
  private volatile FavoriteScenariosDao _favoriteScenariosDao;

  // Backing field for getTariffDaoWater, filled on first call.
  private volatile TariffDaoWater _tariffDaoWater;

  // Backing field for getTariffDaoHeat, filled on first call.
  private volatile TariffDaoHeat _tariffDaoHeat;

  // Cache for getWifiDao. The field is named after the interface type, not after the getter.
  private volatile WiFiDeviceDao _wiFiDeviceDao;

  // Holds the instance that getPowerStripDao returns.
  private volatile PowerStripDao _powerStripDao;

  // Cache for getINewCamDao, built once under the lock.
  private volatile INewCamDao _iNewCamDao;

  // Cache for getFenrofenCamDao, built once under the lock.
  private volatile FenrofenCamDao _fenrofenCamDao;

  // Cache for getYooseeCamDao, built once under the lock.
  private volatile YooseeCamDao _yooseeCamDao;

  // Backing field for getDeviceFirmwareDao. Null until that getter first runs.
  private volatile DeviceFirmwareDao _deviceFirmwareDao;

  // Cache for getINewCamDidDao. Its interface sits in a different package from most other DAOs,
  // but it is cached the same way.
  private volatile INewCamDidDao _iNewCamDidDao;

  // Holds the instance that getOrderInsideRoomDao returns.
  private volatile OrderInsideRoomDao _orderInsideRoomDao;

  // Cache for getBinarySensorDao, one of the nested DAO interfaces declared inside
  // RealDevicesDaoRepository.
  private volatile RealDevicesDaoRepository.BinarySensorDao _binarySensorDao;

  // Cache for getBinarySwitchDao, a nested RealDevicesDaoRepository interface.
  private volatile RealDevicesDaoRepository.BinarySwitchDao _binarySwitchDao;

  // Cache for getButtonsSensorDao, filled lazily.
  private volatile RealDevicesDaoRepository.ButtonsSensorDao _buttonsSensorDao;

  // Cache for getDimmerDao, filled lazily.
  private volatile RealDevicesDaoRepository.DimmerDao _dimmerDao;

  // Cache for getFloodSensorDao, filled lazily.
  private volatile RealDevicesDaoRepository.FloodSensorDao _floodSensorDao;

  // Cache for getGasSensorDao, filled lazily.
  private volatile RealDevicesDaoRepository.GasSensorDao _gasSensorDao;

  // Cache for getGlassSensorDao, filled lazily.
  private volatile RealDevicesDaoRepository.GlassSensorDao _glassSensorDao;

  // Cache for getHumiditySensorDao, filled lazily.
  private volatile RealDevicesDaoRepository.HumiditySensorDao _humiditySensorDao;

  // Cache for getLightSensorDao, filled lazily.
  private volatile RealDevicesDaoRepository.LightSensorDao _lightSensorDao;

  // Cache for getPirSensorDao, filled lazily.
  private volatile RealDevicesDaoRepository.PirSensorDao _pirSensorDao;

  // Cache for getRollerDao, filled lazily.
  private volatile RealDevicesDaoRepository.RollerDao _rollerDao;

  // Cache for getSmokeSensorDao, filled lazily.
  private volatile RealDevicesDaoRepository.SmokeSensorDao _smokeSensorDao;

  // Cache for getTemperatureHumiditySensorDao, filled lazily.
  private volatile RealDevicesDaoRepository.TemperatureHumiditySensorDao _temperatureHumiditySensorDao;

  // Cache for getThermometerDao, filled lazily.
  private volatile RealDevicesDaoRepository.ThermometerDao _thermometerDao;

  // Cache for getZwaveControllerDao, filled lazily.
  private volatile RealDevicesDaoRepository.ZwaveControllerDao _zwaveControllerDao;

  // Cache for getVirtualRelayDao, filled lazily.
  private volatile RealDevicesDaoRepository.VirtualRelayDao _virtualRelayDao;

  // Cache for getScenarioSecurityDao, filled lazily.
  private volatile RealDevicesDaoRepository.ScenarioSecurityDao _scenarioSecurityDao;

  // Cache for getTeploluxDao. It is the last of the 47 DAO fields, and each of them has a matching
  // entry in getRequiredTypeConverters.
  private volatile TeploluxDao _teploluxDao;

  @Override
  public void clearAllTables() {
    // Room's base check throws when this is called on the main thread, unless main-thread queries
    // were allowed when the database was built. Fifty deletes followed by a VACUUM can take long
    // on a large file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 (LOLLIPOP) and later take the defer path; older levels switch enforcement off
    // instead. Example: on API 19 the flag is false, so foreign_keys is set FALSE before the
    // transaction and set back to TRUE in the finally block.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // The transaction is started through the RoomDatabase rather than on _db directly, so this
      // database object tracks it just as it does transactions opened by the DAOs.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys resets at the end of every transaction, so it must be set after
        // beginTransaction. Checks are then made only at commit, when every table is already empty
        // and no reference can be left dangling.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // House goes first. With foreign keys on, the ON DELETE CASCADE keys remove child rows right
      // away. The DELETEs that follow still clear those child tables as well, which covers the
      // pre-21 path where enforcement is off and nothing cascades.
      _db.execSQL("DELETE FROM `House`");
      _db.execSQL("DELETE FROM `ControllerEntity`");
      _db.execSQL("DELETE FROM `StatisticTariff`");
      _db.execSQL("DELETE FROM `LocalSettingsIOS`");
      _db.execSQL("DELETE FROM `WifiDevices`");
      _db.execSQL("DELETE FROM `RfDevices`");
      _db.execSQL("DELETE FROM `PowerStrip`");
      _db.execSQL("DELETE FROM `INewCams`");
      _db.execSQL("DELETE FROM `MiariCams`");
      _db.execSQL("DELETE FROM `YooseeCamEntity`");
      _db.execSQL("DELETE FROM `DeviceFirmwareStatus`");
      _db.execSQL("DELETE FROM `DeviceFirmwareVersion`");
      _db.execSQL("DELETE FROM `WifiScenarioModel`");
      _db.execSQL("DELETE FROM `Color`");
      _db.execSQL("DELETE FROM `Relay2`");
      _db.execSQL("DELETE FROM `TeploluxDevice`");
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `Groupments`");
      _db.execSQL("DELETE FROM `INewCamDidEntity`");
      _db.execSQL("DELETE FROM `FavoriteScenarios`");
      _db.execSQL("DELETE FROM `Order_inside_rooms`");
      _db.execSQL("DELETE FROM `WallSwitch2`");
      // This is the single-column table named Room, which belongs to this schema and is separate
      // from room_master_table. room_master_table is left out of the list on purpose.
      _db.execSQL("DELETE FROM `Room`");
      _db.execSQL("DELETE FROM `BinarySensor`");
      _db.execSQL("DELETE FROM `BinarySwitch`");
      _db.execSQL("DELETE FROM `ButtonsSensor`");
      _db.execSQL("DELETE FROM `Dimmer`");
      _db.execSQL("DELETE FROM `FloodSensor`");
      _db.execSQL("DELETE FROM `GasSensor`");
      _db.execSQL("DELETE FROM `GlassSensor`");
      _db.execSQL("DELETE FROM `HumiditySensor`");
      _db.execSQL("DELETE FROM `LightSensor`");
      _db.execSQL("DELETE FROM `PirSensor`");
      _db.execSQL("DELETE FROM `Roller`");
      _db.execSQL("DELETE FROM `SmokeSensor`");
      _db.execSQL("DELETE FROM `TemperatureHumiditySensor`");
      _db.execSQL("DELETE FROM `Thermometer`");
      _db.execSQL("DELETE FROM `ZwaveController`");
      _db.execSQL("DELETE FROM `VirtualRelay`");
      _db.execSQL("DELETE FROM `ScenarioSecurity`");
      _db.execSQL("DELETE FROM `YooseeSenserEntity`");
      _db.execSQL("DELETE FROM `IntercomRelayModel`");
      _db.execSQL("DELETE FROM `IotDeviceEntity`");
      _db.execSQL("DELETE FROM `MeterStatistic`");
      _db.execSQL("DELETE FROM `StatisticTariffWater`");
      _db.execSQL("DELETE FROM `StatisticTariffHeat`");
      _db.execSQL("DELETE FROM `IOTCamerasModel`");
      _db.execSQL("DELETE FROM `RoomCondition`");
      _db.execSQL("DELETE FROM `face_cache`");
      // The DELETE list has to name the same tables as createAllTables and
      // createInvalidationTracker. A table added to the schema but not here would keep its rows
      // after a clear.
      _db.execSQL("DELETE FROM `intercom_section`");
      // Without this mark, endTransaction rolls everything back. Example: if the thirtieth DELETE
      // throws, this line is skipped, the finally block ends the transaction unmarked, and every
      // table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Sitting in finally, this runs on success and failure alike, so the connection is never
      // left inside an open transaction.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If clearAllTables was called inside an outer
      // transaction, that transaction is still open after endTransaction, so this check skips the
      // file shrink instead of throwing.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are returned to the file
        // system instead of staying as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that tells observers which tables have changed. Both maps are empty: no
  // shadow tables (as FTS would need) and no views are declared, so each name in the list is a
  // plain table. The tracker only knows tables listed here, so a DAO query that observes a table
  // missing from the list is refused by the tracker.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The fifty names match the tables made in createAllTables, spelled exactly as there,
    // including face_cache and intercom_section in lower case. room_master_table is not watched.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "House","ControllerEntity","StatisticTariff","LocalSettingsIOS","WifiDevices","RfDevices","PowerStrip","INewCams","MiariCams","YooseeCamEntity","DeviceFirmwareStatus","DeviceFirmwareVersion","WifiScenarioModel","Color","Relay2","TeploluxDevice","Notification","Groupments","INewCamDidEntity","FavoriteScenarios","Order_inside_rooms","WallSwitch2","Room","BinarySensor","BinarySwitch","ButtonsSensor","Dimmer","FloodSensor","GasSensor","GlassSensor","HumiditySensor","LightSensor","PirSensor","Roller","SmokeSensor","TemperatureHumiditySensor","Thermometer","ZwaveController","VirtualRelay","ScenarioSecurity","YooseeSenserEntity","IntercomRelayModel","IotDeviceEntity","MeterStatistic","StatisticTariffWater","StatisticTariffHeat","IOTCamerasModel","RoomCondition","face_cache","intercom_section");
  }
  // Builds the SQLite open helper for this database. The anonymous Delegate below supplies the
  // schema callbacks, RoomOpenHelper decides which one to call for the file's state, and the
  // configuration's factory turns that callback into the helper that Room uses for all
  // connections.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 114 is the schema version the delegate declares. RoomOpenHelper compares it with the version
    // stored in the file to decide whether to create, migrate or simply open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(114) {
      // Runs when the file has no schema yet, and again right after dropAllTables in a destructive
      // migration. IF NOT EXISTS keeps a statement from failing on a table that is already there.
      // Each column list has to agree column by column with the TableInfo built in
      // onValidateSchema, because that check reads these tables back.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is an AUTOINCREMENT key, so SQLite never hands out a used id again, even after
        // deletes. houseId is a separate column. Other tables point at House(id), not houseId,
        // through ON DELETE CASCADE keys. Example: deleting the House row whose id is 3, with
        // foreign keys on, also removes ControllerEntity rows whose houseId is 3 and Notification
        // rows whose house_id is 3.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `House` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseId` INTEGER NOT NULL, `id_v5` TEXT, `iot_id` TEXT, `user_id` TEXT, `role` TEXT, `iotLocked` INTEGER, `isAlarmed` INTEGER NOT NULL, `show_hidden` INTEGER NOT NULL, `accessUntil` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL)");
        // A non-unique index, so several houses may share one id_v5 value or leave it NULL; it
        // only speeds up lookups by that column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_House_id_v5` ON `House` (`id_v5`)");
        // The composite key (houseId, deviceId) lets the same deviceId appear once per house.
        // house_id is free TEXT and takes no part in the foreign key; the cascade hangs on the
        // integer houseId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ControllerEntity` (`pin` TEXT, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // There is no foreign key, so these rows stay when a House row is deleted, and houseIdV5
        // may be NULL. id is declared last but is still the AUTOINCREMENT key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticTariff` (`start` TEXT NOT NULL, `price` REAL NOT NULL, `houseIdV5` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by (houseId, deviceId) with no foreign key, so rows here outlive a deleted house.
        // settings is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalSettingsIOS` (`houseId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `settings` TEXT, PRIMARY KEY(`houseId`, `deviceId`))");
        // `key` is backquoted because KEY is an SQLite keyword, and hand-written queries must
        // quote it too. offTimers, onTimers, image and name are NOT NULL, so an insert must give
        // each of them a non-null value or it fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiDevices` (`key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, `offTimers` TEXT NOT NULL, `onTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // At 36 columns this is the widest table of the shared device layout: eight relay channels
        // (relay_ch_0 to relay_ch_7), four switches (switch_0 to switch_3), two battery columns
        // and the sensor readings. image is its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RfDevices` (`primary_battery` INTEGER NOT NULL, `secondary_battery` INTEGER NOT NULL, `type` TEXT NOT NULL, `image` TEXT, `attention` INTEGER NOT NULL, `tamper` INTEGER NOT NULL, `humidity` REAL NOT NULL, `temperature` REAL NOT NULL, `last_activity` INTEGER NOT NULL, `ball_valve_state` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `relay_ch_0` INTEGER NOT NULL, `relay_ch_1` INTEGER NOT NULL, `relay_ch_2` INTEGER NOT NULL, `relay_ch_3` INTEGER NOT NULL, `relay_ch_4` INTEGER NOT NULL, `relay_ch_5` INTEGER NOT NULL, `relay_ch_6` INTEGER NOT NULL, `relay_ch_7` INTEGER NOT NULL, `switch_0` INTEGER NOT NULL, `switch_1` INTEGER NOT NULL, `switch_2` INTEGER NOT NULL, `switch_3` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `flow` INTEGER NOT NULL, `sn` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Has the same trailing columns as WifiDevices, with four nullable name columns in front:
        // one for the USB port and one for each of the three sockets.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PowerStrip` (`usb_name` TEXT, `socket1_name` TEXT, `socket2_name` TEXT, `socket3_name` TEXT, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, `offTimers` TEXT NOT NULL, `onTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // password, notify, quality and model are required text, and created_at is an integer.
        // Like the other device tables, rows cascade away with their House row through houseId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `INewCams` (`password` TEXT NOT NULL, `record` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `siren` INTEGER NOT NULL, `notify` TEXT NOT NULL, `quality` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This camera table matches the previous one except that it has no password column and
        // adds a required mute flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MiariCams` (`record` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `siren` INTEGER NOT NULL, `notify` TEXT NOT NULL, `mute` INTEGER NOT NULL, `quality` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unlike the two previous camera tables, quality here is INTEGER, and p2ptype and
        // motion_sensor add two more required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `YooseeCamEntity` (`password` TEXT NOT NULL, `record` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `siren` INTEGER NOT NULL, `motion_sensor` INTEGER NOT NULL, `notify` TEXT NOT NULL, `quality` INTEGER NOT NULL, `model` TEXT NOT NULL, `p2ptype` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This index is unique over idInHouse alone, not per house. An insert whose idInHouse
        // already exists fails on it even when its houseId differs, although the primary key
        // (houseId, deviceId) would allow that row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_YooseeCamEntity_idInHouse` ON `YooseeCamEntity` (`idInHouse`)");
        // Keyed by deviceId only, with no house column, so there is at most one status row per
        // device id whatever house it belongs to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceFirmwareStatus` (`deviceId` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `status` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
        // One row per deviceType. A plain INSERT of a second version for a type that is already
        // stored breaks the primary key, so the row has to be updated or replaced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceFirmwareVersion` (`deviceType` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `releasedTime` INTEGER NOT NULL, PRIMARY KEY(`deviceType`))");
        // Has its own AUTOINCREMENT id alongside serverId and serverHouseId. Only houseId carries
        // the cascade to House(id); serverHouseId is an unconstrained integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiScenarioModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `serverHouseId` INTEGER NOT NULL, `wifiScenarioActions` TEXT, `wifiScenarioConditions` TEXT, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child column of the foreign key, so cascading deletes from House and
        // per-house lookups do not scan the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WifiScenarioModel_houseId` ON `WifiScenarioModel` (`houseId`)");
        // id is INTEGER PRIMARY KEY without NOT NULL, so it stands for the rowid: inserting NULL
        // makes SQLite assign the next rowid, for example 1 on an empty table. The colour fields
        // r, g, b, w and br are all required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Color` (`id` INTEGER, `date` INTEGER NOT NULL, `r` INTEGER NOT NULL, `g` INTEGER NOT NULL, `b` INTEGER NOT NULL, `w` INTEGER NOT NULL, `br` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Has the WifiDevices column set plus two channels, suffixed 0 and 1, each with its own
        // name, image, room and favorite columns, and roller name, image and room columns. There
        // is a hidden1 column but no hidden0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Relay2` (`name_roller` TEXT, `img_roller` TEXT, `room_roller` TEXT, `advanced` INTEGER NOT NULL, `favorite0` INTEGER NOT NULL, `favorite1` INTEGER NOT NULL, `hidden1` INTEGER NOT NULL, `img0` TEXT, `img1` TEXT, `name0` TEXT, `name1` TEXT, `room0` TEXT, `room1` TEXT, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, `offTimers` TEXT NOT NULL, `onTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // All 38 columns are NOT NULL: the weekday and weekend comfort windows (two of each) are
        // stored as text, and temperatures, modes and flags as integers or text. An insert
        // therefore has to supply every field.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeploluxDevice` (`cloudDeviceId` TEXT NOT NULL, `updating` INTEGER NOT NULL, `type` TEXT NOT NULL, `online` INTEGER NOT NULL, `img` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, `loadPower` INTEGER NOT NULL, `weekdayComfortStartTime` TEXT NOT NULL, `weekdayComfortEndTime` TEXT NOT NULL, `weekdayComfortStartTime2` TEXT NOT NULL, `weekdayComfortEndTime2` TEXT NOT NULL, `weekendComfortStartTime` TEXT NOT NULL, `weekendComfortEndTime` TEXT NOT NULL, `weekendComfortStartTime2` TEXT NOT NULL, `weekendComfortEndTime2` TEXT NOT NULL, `temperatureComfort` INTEGER NOT NULL, `temperatureEconom` INTEGER NOT NULL, `power` INTEGER NOT NULL, `mode` TEXT NOT NULL, `selfTraining` INTEGER NOT NULL, `airSelected` INTEGER NOT NULL, `airCurrentTemperature` INTEGER NOT NULL, `airTemperatureLimit` INTEGER NOT NULL, `airTemperatureCorrection` INTEGER NOT NULL, `floorSelected` INTEGER NOT NULL, `floorCurrentTemperature` INTEGER NOT NULL, `floorDetectorType` INTEGER NOT NULL, `manualTemperature` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by push_uuid text. Its foreign key runs on house_id (INTEGER) and not on a houseId
        // column, so its rows also cascade away with their House row. time is an integer, while
        // created_at is nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`device_id` TEXT, `push_uuid` TEXT NOT NULL, `push_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `created_at` TEXT, `message` TEXT, `type` TEXT, `value` TEXT, `sub_device` TEXT, `snapshot_url` TEXT, `isLocal` INTEGER NOT NULL, `house_id` INTEGER NOT NULL, `isAlreadyRead` INTEGER NOT NULL, PRIMARY KEY(`push_uuid`), FOREIGN KEY(`house_id`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A separate non-unique index on push_uuid, the same column the primary key uses.
        // onValidateSchema expects it by this exact name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_push_uuid` ON `Notification` (`push_uuid`)");
        // Indexes the foreign-key column house_id, so the cascade from House and lookups by house
        // stay index-driven.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_house_id` ON `Notification` (`house_id`)");
        // houseId is TEXT here with no foreign key, so groupments are not removed when a House row
        // is deleted. channel_1 and channel_2 are required text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Groupments` (`id` TEXT NOT NULL, `houseId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `room` TEXT NOT NULL, `type` TEXT NOT NULL, `channel_1` TEXT NOT NULL, `channel_2` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `needSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per camera_sticker_id, which maps to a required natural_id. Inserting a sticker
        // id that already exists breaks the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `INewCamDidEntity` (`camera_sticker_id` TEXT NOT NULL, `natural_id` TEXT NOT NULL, PRIMARY KEY(`camera_sticker_id`))");
        // houseId is an integer with no foreign key, and img is stored as an integer. scenarioId
        // may be NULL, so several rows can lack it at once; the AUTOINCREMENT id keeps them apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteScenarios` (`scenarioId` TEXT, `scenarioName` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `img` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One row per (houseId, room_name). device_ids holds the whole ordering for that room as
        // one required text value, and the row cascades away with its house.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Order_inside_rooms` (`houseId` INTEGER NOT NULL, `room_name` TEXT NOT NULL, `device_ids` TEXT NOT NULL, PRIMARY KEY(`houseId`, `room_name`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Has the same two-channel columns as Relay2 but no roller or advanced columns; otherwise
        // it follows the WifiDevices layout and cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WallSwitch2` (`favorite0` INTEGER NOT NULL, `favorite1` INTEGER NOT NULL, `hidden1` INTEGER NOT NULL, `img0` TEXT, `img1` TEXT, `name0` TEXT, `name1` TEXT, `room0` TEXT, `room1` TEXT, `key` INTEGER NOT NULL, `type` TEXT, `image` TEXT NOT NULL, `brand` TEXT, `stick` TEXT, `groupId` TEXT, `offTimers` TEXT NOT NULL, `onTimers` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `idInHouse` TEXT NOT NULL, `room` TEXT NOT NULL, `house_id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A single-column table keyed by name, so inserting a name that already exists breaks the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Room` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Keyed by parentCCPlusId alone, with no house column or foreign key, so deleting a House
        // leaves these rows in place. The columns from floor to name recur, with small variations,
        // in every sensor and actuator table down to ScenarioSecurity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BinarySensor` (`status` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        // A non-unique index on the key column. Like every index, it must exist under this exact
        // name or schema validation fails.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BinarySensor_parentCCPlusId` ON `BinarySensor` (`parentCCPlusId`)");
        // Adds REAL power and energy readings and an integer switchType on top of the shared
        // layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BinarySwitch` (`status` INTEGER NOT NULL, `power` REAL NOT NULL, `energy` REAL NOT NULL, `switchType` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        // Same kind of parentCCPlusId index as for the other tables keyed by that column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BinarySwitch_parentCCPlusId` ON `BinarySwitch` (`parentCCPlusId`)");
        // Stores two button states, btn1 and btn2, along with battery and signal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ButtonsSensor` (`battery` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `btn1` INTEGER NOT NULL, `btn2` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ButtonsSensor_parentCCPlusId` ON `ButtonsSensor` (`parentCCPlusId`)");
        // brightness and last_brightness are both kept as required integers, next to the on/off
        // status.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Dimmer` (`status` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `last_brightness` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dimmer_parentCCPlusId` ON `Dimmer` (`parentCCPlusId`)");
        // The flood flag column is named isFloodAlart; SQL written against this table has to use
        // that exact spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FloodSensor` (`isFloodAlart` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FloodSensor_parentCCPlusId` ON `FloodSensor` (`parentCCPlusId`)");
        // isGasAlarm comes between battery and signal; the column order has no effect on the
        // name-keyed schema check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GasSensor` (`battery` INTEGER NOT NULL, `isGasAlarm` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GasSensor_parentCCPlusId` ON `GasSensor` (`parentCCPlusId`)");
        // Holds both isTamper and the shared isTampered column, so the table has 29 columns rather
        // than 28.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GlassSensor` (`battery` INTEGER NOT NULL, `isAlarm` INTEGER NOT NULL, `isTamper` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GlassSensor_parentCCPlusId` ON `GlassSensor` (`parentCCPlusId`)");
        // The humidity reading is in the REAL column humudity, and settings is optional text.
        // Queries must use the column name as spelled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HumiditySensor` (`battery` INTEGER NOT NULL, `humudity` REAL NOT NULL, `tamper` INTEGER NOT NULL, `settings` TEXT, `signal` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_HumiditySensor_parentCCPlusId` ON `HumiditySensor` (`parentCCPlusId`)");
        // Has no signal column, unlike most sensor tables; luminance is a required integer. That
        // leaves 27 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LightSensor` (`battery` INTEGER NOT NULL, `luminance` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LightSensor_parentCCPlusId` ON `LightSensor` (`parentCCPlusId`)");
        // Stores the motion alarm flag isPirAlarm with battery and signal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PirSensor` (`isPirAlarm` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PirSensor_parentCCPlusId` ON `PirSensor` (`parentCCPlusId`)");
        // mRollerMove is the table's only nullable INTEGER column; openLevel and power are
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Roller` (`status` INTEGER NOT NULL, `openLevel` INTEGER NOT NULL, `power` REAL NOT NULL, `mRollerMove` INTEGER, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Roller_parentCCPlusId` ON `Roller` (`parentCCPlusId`)");
        // isSmokeAlarm comes between battery and signal, as in the gas table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SmokeSensor` (`battery` INTEGER NOT NULL, `isSmokeAlarm` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SmokeSensor_parentCCPlusId` ON `SmokeSensor` (`parentCCPlusId`)");
        // Combines a REAL temperature with the humudity, tamper and settings columns of the
        // humidity table, giving 31 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemperatureHumiditySensor` (`temperature` REAL NOT NULL, `battery` INTEGER NOT NULL, `humudity` REAL NOT NULL, `tamper` INTEGER NOT NULL, `settings` TEXT, `signal` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TemperatureHumiditySensor_parentCCPlusId` ON `TemperatureHumiditySensor` (`parentCCPlusId`)");
        // Like the light sensor table, it has no signal column: only battery and temperature come
        // before the shared layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Thermometer` (`battery` INTEGER NOT NULL, `temperature` REAL NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isTampered` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Thermometer_parentCCPlusId` ON `Thermometer` (`parentCCPlusId`)");
        // This table and the two after it have no isTampered column; the expected column maps in
        // onValidateSchema leave it out as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZwaveController` (`status` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ZwaveController_parentCCPlusId` ON `ZwaveController` (`parentCCPlusId`)");
        // Carries the same power, energy and switchType columns as BinarySwitch but has no
        // isTampered column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VirtualRelay` (`status` INTEGER NOT NULL, `power` REAL NOT NULL, `energy` REAL NOT NULL, `switchType` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VirtualRelay_parentCCPlusId` ON `VirtualRelay` (`parentCCPlusId`)");
        // Only a status integer precedes the shared layout, again without isTampered.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScenarioSecurity` (`status` INTEGER NOT NULL, `parentCCPlusId` TEXT NOT NULL, `floor` TEXT, `parent_id` TEXT, `deviceView` TEXT, `rfBattery` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPropertyUpdated` INTEGER NOT NULL, `parentCCID` TEXT, `lastActivity` INTEGER NOT NULL, `isPowerOn` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `test` INTEGER NOT NULL, `idInHouse` TEXT, `groupId` TEXT, `isGroup` INTEGER NOT NULL, `realDeviceSignal` INTEGER NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `moduleName` TEXT, `deviceType` TEXT, `modelName` TEXT, `active` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`parentCCPlusId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ScenarioSecurity_parentCCPlusId` ON `ScenarioSecurity` (`parentCCPlusId`)");
        // `group` has to be backquoted since GROUP is an SQL keyword, in any hand-written query as
        // well. primary_id is the AUTOINCREMENT key, and camId is plain required text with no
        // foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `YooseeSenserEntity` (`camId` TEXT NOT NULL, `primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group` INTEGER NOT NULL, `item` INTEGER NOT NULL, `icon` TEXT, `name` TEXT NOT NULL)");
        // Keyed by (id, houseId), where id is an integer and houseId is text, with no foreign key.
        // isFavorite and isHidden are nullable integers, so they hold three states: NULL, 0 and 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IntercomRelayModel` (`id` INTEGER NOT NULL, `houseId` TEXT NOT NULL, `name` TEXT NOT NULL, `liveSnapshotUrl` TEXT, `isFaceDetection` INTEGER NOT NULL, `rtspUrl` TEXT, `geoUnitId` INTEGER NOT NULL, `geoUnitShortName` TEXT NOT NULL, `sipAccountProxy` TEXT, `sipAccountExUser` TEXT, `customName` TEXT, `isFavorite` INTEGER, `isHidden` INTEGER, PRIMARY KEY(`id`, `houseId`))");
        // Keyed by the text pair (id, houseId). createdAt and updatedAt are stored as text, and
        // roomOrder and favoriteOrder are required integers, while kind, pipe and the readings may
        // be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IotDeviceEntity` (`id` TEXT NOT NULL, `houseId` TEXT NOT NULL, `naturalId` TEXT, `type` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `status` TEXT, `isAlarm` INTEGER, `errorCode` INTEGER, `lastActivity` INTEGER, `currentValue` TEXT, `monthValue` TEXT, `units` TEXT, `battery` TEXT, `isHidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `name` TEXT NOT NULL, `room` TEXT NOT NULL, `icon` TEXT NOT NULL, `roomOrder` INTEGER NOT NULL, `favoriteOrder` INTEGER NOT NULL, `kind` TEXT, `pipe` INTEGER, PRIMARY KEY(`id`, `houseId`))");
        // `values` is backquoted as an SQL keyword. Each row cascades from House through houseId;
        // values and labels are required text, and tariff is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MeterStatistic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meterId` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `fromDate` TEXT NOT NULL, `toDate` TEXT NOT NULL, `consumption` REAL NOT NULL, `values` TEXT NOT NULL, `labels` TEXT NOT NULL, `tariff` TEXT, FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child column houseId, so cascading deletes and per-house queries use the
        // index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MeterStatistic_houseId` ON `MeterStatistic` (`houseId`)");
        // Unlike StatisticTariff, houseIdV5 is NOT NULL here; cold_price and hot_price are
        // required REAL values. There is no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticTariffWater` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseIdV5` TEXT NOT NULL, `cold_price` REAL NOT NULL, `hot_price` REAL NOT NULL)");
        // One required REAL price per row, keyed by AUTOINCREMENT id, with the house reference
        // held as required text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticTariffHeat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `houseIdV5` TEXT NOT NULL, `price` REAL NOT NULL)");
        // Same text key pair and ordering columns as IotDeviceEntity, plus camera fields.
        // natural_id is a nullable INTEGER here, whereas the table just above stores naturalId as
        // text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IOTCamerasModel` (`id` TEXT NOT NULL, `houseId` TEXT NOT NULL, `natural_id` INTEGER, `updated_at` TEXT NOT NULL, `created_at` TEXT NOT NULL, `sh_room_id` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT, `live_snapshot_url` TEXT, `rtsp_url` TEXT, `isHidden` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `name` TEXT NOT NULL, `room` TEXT NOT NULL, `icon` TEXT NOT NULL, `roomOrder` INTEGER NOT NULL, `favoriteOrder` INTEGER NOT NULL, `kind` TEXT, `pipe` INTEGER, PRIMARY KEY(`id`, `houseId`))");
        // A three-column key (houseId, userId, roomName), so each user keeps one isCollapsed flag
        // per room per house. Rows cascade away with their House row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomCondition` (`houseId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `roomName` TEXT NOT NULL, `isCollapsed` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `userId`, `roomName`), FOREIGN KEY(`houseId`) REFERENCES `House`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by an integer id; photoUrl and added are required, title is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `face_cache` (`id` INTEGER NOT NULL, `photoUrl` TEXT NOT NULL, `title` TEXT, `added` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per section_id, with a required name and the expanded flag stored as an integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intercom_section` (`section_id` TEXT NOT NULL, `section_name` TEXT NOT NULL, `section_is_expanded` INTEGER NOT NULL, PRIMARY KEY(`section_id`))");
        // Room's own bookkeeping table. It is absent from the DELETE, DROP and tracker lists, so
        // clearAllTables and dropAllTables both leave it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a single row with a fixed id; INSERT OR REPLACE keeps it to
        // that one row. RoomOpenHelper checks the stored value against the first hash string
        // passed to its constructor below, so the two literals must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72ebc43bb5a186634769cec87f35ef00')");
      }

      // Drops all fifty tables and then calls each callback's onDestructiveMigration.
      // RoomOpenHelper calls this when a destructive migration is chosen and then runs
      // createAllTables, which recreates the tables and rewrites the hash row in
      // room_master_table, which is not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS makes each drop harmless when a table was never created, for example on a file
        // whose older schema lacked it.
        _db.execSQL("DROP TABLE IF EXISTS `House`");
        _db.execSQL("DROP TABLE IF EXISTS `ControllerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticTariff`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalSettingsIOS`");
        _db.execSQL("DROP TABLE IF EXISTS `WifiDevices`");
        _db.execSQL("DROP TABLE IF EXISTS `RfDevices`");
        _db.execSQL("DROP TABLE IF EXISTS `PowerStrip`");
        _db.execSQL("DROP TABLE IF EXISTS `INewCams`");
        _db.execSQL("DROP TABLE IF EXISTS `MiariCams`");
        _db.execSQL("DROP TABLE IF EXISTS `YooseeCamEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceFirmwareStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceFirmwareVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `WifiScenarioModel`");
        _db.execSQL("DROP TABLE IF EXISTS `Color`");
        _db.execSQL("DROP TABLE IF EXISTS `Relay2`");
        _db.execSQL("DROP TABLE IF EXISTS `TeploluxDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `Groupments`");
        _db.execSQL("DROP TABLE IF EXISTS `INewCamDidEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteScenarios`");
        _db.execSQL("DROP TABLE IF EXISTS `Order_inside_rooms`");
        _db.execSQL("DROP TABLE IF EXISTS `WallSwitch2`");
        _db.execSQL("DROP TABLE IF EXISTS `Room`");
        _db.execSQL("DROP TABLE IF EXISTS `BinarySensor`");
        _db.execSQL("DROP TABLE IF EXISTS `BinarySwitch`");
        _db.execSQL("DROP TABLE IF EXISTS `ButtonsSensor`");
        _db.execSQL("DROP TABLE IF EXISTS `Dimmer`");
        _db.execSQL("DROP TABLE IF EXISTS `FloodSensor`");
        _db.execSQL("DROP TABLE IF EXISTS `GasSensor`");
        _db.execSQL("DROP TABLE IF EXISTS `GlassSensor`");
        _db.execSQL("DROP TABLE IF EXISTS `HumiditySensor`");
        _db.execSQL("DROP TABLE IF EXISTS `LightSensor`");
        _db.execSQL("DROP TABLE IF EXISTS `PirSensor`");
        _db.execSQL("DROP TABLE IF EXISTS `Roller`");
        _db.execSQL("DROP TABLE IF EXISTS `SmokeSensor`");
        _db.execSQL("DROP TABLE IF EXISTS `TemperatureHumiditySensor`");
        _db.execSQL("DROP TABLE IF EXISTS `Thermometer`");
        _db.execSQL("DROP TABLE IF EXISTS `ZwaveController`");
        _db.execSQL("DROP TABLE IF EXISTS `VirtualRelay`");
        _db.execSQL("DROP TABLE IF EXISTS `ScenarioSecurity`");
        _db.execSQL("DROP TABLE IF EXISTS `YooseeSenserEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `IntercomRelayModel`");
        _db.execSQL("DROP TABLE IF EXISTS `IotDeviceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MeterStatistic`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticTariffWater`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticTariffHeat`");
        _db.execSQL("DROP TABLE IF EXISTS `IOTCamerasModel`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomCondition`");
        _db.execSQL("DROP TABLE IF EXISTS `face_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `intercom_section`");
        // mCallbacks may be null when none were registered, and the loop then does nothing. The
        // callbacks run after the drops, so they see the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this right after createAllTables on a new file, so callbacks can rely
      // on every table existing.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The index loop calls each callback in the order it was added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection on the RoomDatabase before anything else, so code run by
        // later steps and callbacks can use it.
        mDatabase = _db;
        // SQLite leaves foreign keys off on each new connection. Without this line the ON DELETE
        // CASCADE clauses declared in createAllTables would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before user callbacks run, so writes made in
        // those callbacks are already observed.
        internalInitInvalidationTracker(_db);
        // Callbacks get the connection only after foreign keys and tracking are active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration steps. It removes the FTS synchronisation triggers Room may have
      // installed; the schema here declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables or views in this schema, nothing has to be restored after a
      // migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this to confirm the on-disk tables match what this class expects,
      // notably after migrations. For each table it builds the expected TableInfo (columns with
      // type, NOT NULL flag and primary-key position, foreign keys and indices), reads the actual
      // one with TableInfo.read and compares them. It returns a failing result naming the entity
      // at the first difference, and success only when all fifty tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The arguments to each Column are name, type, NOT NULL flag, primary-key position,
        // default value and origin. Position 0 means the column is outside the key. Here only id
        // has position 1, and id_v5, iot_id, user_id, role and iotLocked are the nullable columns.
        final HashMap<String, TableInfo.Column> _columnsHouse = new HashMap<String, TableInfo.Column>(13);
        _columnsHouse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("id_v5", new TableInfo.Column("id_v5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("iot_id", new TableInfo.Column("iot_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("iotLocked", new TableInfo.Column("iotLocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("isAlarmed", new TableInfo.Column("isAlarmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("show_hidden", new TableInfo.Column("show_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("accessUntil", new TableInfo.Column("accessUntil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouse.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set: House references no other table, so any foreign key found on disk would
        // make the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHouse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHouse = new HashSet<TableInfo.Index>(1);
        // The index has to match by name, uniqueness (false here), column list and ASC order. An
        // index with the same column but another name on disk still fails the comparison.
        _indicesHouse.add(new TableInfo.Index("index_House_id_v5", false, Arrays.asList("id_v5"), Arrays.asList("ASC")));
        final TableInfo _infoHouse = new TableInfo("House", _columnsHouse, _foreignKeysHouse, _indicesHouse);
        final TableInfo _existingHouse = TableInfo.read(_db, "House");
        // TableInfo.equals compares the name, the columns, the foreign keys and the indices.
        if (! _infoHouse.equals(_existingHouse)) {
          // Returns at the first mismatch, with the entity class and both layouts in the message,
          // so the tables after House are not checked in that pass.
          return new RoomOpenHelper.ValidationResult(false, "House(com.valsavo.client.modules.house.house.model.House).\n"
                  + " Expected:\n" + _infoHouse + "\n"
                  + " Found:\n" + _existingHouse);
        }
        // houseId at position 1 and deviceId at position 2 mirror PRIMARY KEY(houseId, deviceId).
        // The order is part of the comparison, so a table keyed (deviceId, houseId) would fail.
        final HashMap<String, TableInfo.Column> _columnsControllerEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsControllerEntity.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerEntity.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysControllerEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, on-delete action, on-update action, child
        // columns and parent columns: CASCADE on delete, NO ACTION on update, houseId pointing to
        // House.id.
        _foreignKeysControllerEntity.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesControllerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoControllerEntity = new TableInfo("ControllerEntity", _columnsControllerEntity, _foreignKeysControllerEntity, _indicesControllerEntity);
        final TableInfo _existingControllerEntity = TableInfo.read(_db, "ControllerEntity");
        // Any difference, such as a missing cascade clause or one nullable column, fails the
        // check, even though the data itself may be fine.
        if (! _infoControllerEntity.equals(_existingControllerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ControllerEntity(com.valsavo.client.modules.house.house.model.ControllerEntity).\n"
                  + " Expected:\n" + _infoControllerEntity + "\n"
                  + " Found:\n" + _existingControllerEntity);
        }
        // id is put last but carries key position 1; the HashMap is compared by content, so
        // insertion order does not matter.
        final HashMap<String, TableInfo.Column> _columnsStatisticTariff = new HashMap<String, TableInfo.Column>(4);
        _columnsStatisticTariff.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariff.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariff.put("houseIdV5", new TableInfo.Column("houseIdV5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariff.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticTariff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticTariff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticTariff = new TableInfo("StatisticTariff", _columnsStatisticTariff, _foreignKeysStatisticTariff, _indicesStatisticTariff);
        final TableInfo _existingStatisticTariff = TableInfo.read(_db, "StatisticTariff");
        if (! _infoStatisticTariff.equals(_existingStatisticTariff)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticTariff(com.valsavo.client.modules.statistics.StatisticTariff).\n"
                  + " Expected:\n" + _infoStatisticTariff + "\n"
                  + " Found:\n" + _existingStatisticTariff);
        }
        // houseId at position 1 and deviceId at 2, as in the CREATE statement, and an empty
        // foreign-key set, so a foreign key added on disk would also fail here.
        final HashMap<String, TableInfo.Column> _columnsLocalSettingsIOS = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalSettingsIOS.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSettingsIOS.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSettingsIOS.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSettingsIOS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSettingsIOS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSettingsIOS = new TableInfo("LocalSettingsIOS", _columnsLocalSettingsIOS, _foreignKeysLocalSettingsIOS, _indicesLocalSettingsIOS);
        final TableInfo _existingLocalSettingsIOS = TableInfo.read(_db, "LocalSettingsIOS");
        if (! _infoLocalSettingsIOS.equals(_existingLocalSettingsIOS)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalSettingsIOS(com.valsavo.client.modules.house.house.model.LocalSettingsIOS).\n"
                  + " Expected:\n" + _infoLocalSettingsIOS + "\n"
                  + " Found:\n" + _existingLocalSettingsIOS);
        }
        // key is a required INTEGER with position 0. Only the pair houseId (1) and deviceId (2)
        // forms the key, while type, brand, stick and groupId are nullable.
        final HashMap<String, TableInfo.Column> _columnsWifiDevices = new HashMap<String, TableInfo.Column>(18);
        _columnsWifiDevices.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("stick", new TableInfo.Column("stick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("offTimers", new TableInfo.Column("offTimers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("onTimers", new TableInfo.Column("onTimers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiDevices.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiDevices = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascade from houseId to House.id as the other device tables; the expected set holds
        // exactly one key.
        _foreignKeysWifiDevices.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWifiDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiDevices = new TableInfo("WifiDevices", _columnsWifiDevices, _foreignKeysWifiDevices, _indicesWifiDevices);
        final TableInfo _existingWifiDevices = TableInfo.read(_db, "WifiDevices");
        if (! _infoWifiDevices.equals(_existingWifiDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "WifiDevices(com.valsavo.client.modules.house.house.model.WifiDevicesEntity).\n"
                  + " Expected:\n" + _infoWifiDevices + "\n"
                  + " Found:\n" + _existingWifiDevices);
        }
        // Of the 36 expected columns, image is the only one with the NOT NULL flag false, matching
        // its declaration as plain TEXT.
        final HashMap<String, TableInfo.Column> _columnsRfDevices = new HashMap<String, TableInfo.Column>(36);
        _columnsRfDevices.put("primary_battery", new TableInfo.Column("primary_battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("secondary_battery", new TableInfo.Column("secondary_battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("attention", new TableInfo.Column("attention", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("tamper", new TableInfo.Column("tamper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("humidity", new TableInfo.Column("humidity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("last_activity", new TableInfo.Column("last_activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("ball_valve_state", new TableInfo.Column("ball_valve_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("relay_ch_0", new TableInfo.Column("relay_ch_0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("relay_ch_1", new TableInfo.Column("relay_ch_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("relay_ch_2", new TableInfo.Column("relay_ch_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("relay_ch_3", new TableInfo.Column("relay_ch_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("relay_ch_4", new TableInfo.Column("relay_ch_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("relay_ch_5", new TableInfo.Column("relay_ch_5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("relay_ch_6", new TableInfo.Column("relay_ch_6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("relay_ch_7", new TableInfo.Column("relay_ch_7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("switch_0", new TableInfo.Column("switch_0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("switch_1", new TableInfo.Column("switch_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("switch_2", new TableInfo.Column("switch_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("switch_3", new TableInfo.Column("switch_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("flow", new TableInfo.Column("flow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfDevices.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRfDevices = new HashSet<TableInfo.ForeignKey>(1);
        // The single cascade key on houseId, checked exactly as for ControllerEntity.
        _foreignKeysRfDevices.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRfDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRfDevices = new TableInfo("RfDevices", _columnsRfDevices, _foreignKeysRfDevices, _indicesRfDevices);
        final TableInfo _existingRfDevices = TableInfo.read(_db, "RfDevices");
        if (! _infoRfDevices.equals(_existingRfDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "RfDevices(com.valsavo.client.modules.house.house.model.RfDeviceEntity).\n"
                  + " Expected:\n" + _infoRfDevices + "\n"
                  + " Found:\n" + _existingRfDevices);
        }
        // The four name columns come first and are nullable; the rest repeats the WifiDevices
        // expectations, 22 columns in all.
        final HashMap<String, TableInfo.Column> _columnsPowerStrip = new HashMap<String, TableInfo.Column>(22);
        _columnsPowerStrip.put("usb_name", new TableInfo.Column("usb_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("socket1_name", new TableInfo.Column("socket1_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("socket2_name", new TableInfo.Column("socket2_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("socket3_name", new TableInfo.Column("socket3_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("stick", new TableInfo.Column("stick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("offTimers", new TableInfo.Column("offTimers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("onTimers", new TableInfo.Column("onTimers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerStrip.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPowerStrip = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPowerStrip.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPowerStrip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPowerStrip = new TableInfo("PowerStrip", _columnsPowerStrip, _foreignKeysPowerStrip, _indicesPowerStrip);
        final TableInfo _existingPowerStrip = TableInfo.read(_db, "PowerStrip");
        if (! _infoPowerStrip.equals(_existingPowerStrip)) {
          return new RoomOpenHelper.ValidationResult(false, "PowerStrip(com.valsavo.client.modules.house.house.model.PowerStripEntity).\n"
                  + " Expected:\n" + _infoPowerStrip + "\n"
                  + " Found:\n" + _existingPowerStrip);
        }
        // password is expected as required TEXT; the composite key positions are the same as the
        // other device tables.
        final HashMap<String, TableInfo.Column> _columnsINewCams = new HashMap<String, TableInfo.Column>(18);
        _columnsINewCams.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("record", new TableInfo.Column("record", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("siren", new TableInfo.Column("siren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("notify", new TableInfo.Column("notify", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("quality", new TableInfo.Column("quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCams.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysINewCams = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysINewCams.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesINewCams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoINewCams = new TableInfo("INewCams", _columnsINewCams, _foreignKeysINewCams, _indicesINewCams);
        final TableInfo _existingINewCams = TableInfo.read(_db, "INewCams");
        if (! _infoINewCams.equals(_existingINewCams)) {
          return new RoomOpenHelper.ValidationResult(false, "INewCams(com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity).\n"
                  + " Expected:\n" + _infoINewCams + "\n"
                  + " Found:\n" + _existingINewCams);
        }
        // This camera table's failure text names its entity class, and the class name differs from
        // the table name; the message shows both names.
        final HashMap<String, TableInfo.Column> _columnsMiariCams = new HashMap<String, TableInfo.Column>(18);
        _columnsMiariCams.put("record", new TableInfo.Column("record", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("siren", new TableInfo.Column("siren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("notify", new TableInfo.Column("notify", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("quality", new TableInfo.Column("quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiariCams.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiariCams = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMiariCams.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMiariCams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMiariCams = new TableInfo("MiariCams", _columnsMiariCams, _foreignKeysMiariCams, _indicesMiariCams);
        final TableInfo _existingMiariCams = TableInfo.read(_db, "MiariCams");
        if (! _infoMiariCams.equals(_existingMiariCams)) {
          return new RoomOpenHelper.ValidationResult(false, "MiariCams(com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity).\n"
                  + " Expected:\n" + _infoMiariCams + "\n"
                  + " Found:\n" + _existingMiariCams);
        }
        // Twenty columns are expected, among them quality as INTEGER, which differs from the TEXT
        // quality of the two other camera tables.
        final HashMap<String, TableInfo.Column> _columnsYooseeCamEntity = new HashMap<String, TableInfo.Column>(20);
        _columnsYooseeCamEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("record", new TableInfo.Column("record", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("siren", new TableInfo.Column("siren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("motion_sensor", new TableInfo.Column("motion_sensor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("notify", new TableInfo.Column("notify", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("p2ptype", new TableInfo.Column("p2ptype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeCamEntity.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYooseeCamEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysYooseeCamEntity.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesYooseeCamEntity = new HashSet<TableInfo.Index>(1);
        // The true argument makes the index unique. If the file held the same index created
        // without UNIQUE, the comparison would fail.
        _indicesYooseeCamEntity.add(new TableInfo.Index("index_YooseeCamEntity_idInHouse", true, Arrays.asList("idInHouse"), Arrays.asList("ASC")));
        final TableInfo _infoYooseeCamEntity = new TableInfo("YooseeCamEntity", _columnsYooseeCamEntity, _foreignKeysYooseeCamEntity, _indicesYooseeCamEntity);
        final TableInfo _existingYooseeCamEntity = TableInfo.read(_db, "YooseeCamEntity");
        if (! _infoYooseeCamEntity.equals(_existingYooseeCamEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "YooseeCamEntity(com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity).\n"
                  + " Expected:\n" + _infoYooseeCamEntity + "\n"
                  + " Found:\n" + _existingYooseeCamEntity);
        }
        // deviceId alone holds key position 1; there is no foreign key and no index.
        final HashMap<String, TableInfo.Column> _columnsDeviceFirmwareStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceFirmwareStatus.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareStatus.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareStatus.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareStatus.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceFirmwareStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceFirmwareStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceFirmwareStatus = new TableInfo("DeviceFirmwareStatus", _columnsDeviceFirmwareStatus, _foreignKeysDeviceFirmwareStatus, _indicesDeviceFirmwareStatus);
        final TableInfo _existingDeviceFirmwareStatus = TableInfo.read(_db, "DeviceFirmwareStatus");
        if (! _infoDeviceFirmwareStatus.equals(_existingDeviceFirmwareStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceFirmwareStatus(com.valsavo.client.modules.app_settings.firmware_update.DeviceFirmwareStatus).\n"
                  + " Expected:\n" + _infoDeviceFirmwareStatus + "\n"
                  + " Found:\n" + _existingDeviceFirmwareStatus);
        }
        // deviceType alone is the key; firmwareVersion is required text and releasedTime a
        // required integer.
        final HashMap<String, TableInfo.Column> _columnsDeviceFirmwareVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsDeviceFirmwareVersion.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareVersion.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareVersion.put("releasedTime", new TableInfo.Column("releasedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceFirmwareVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceFirmwareVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceFirmwareVersion = new TableInfo("DeviceFirmwareVersion", _columnsDeviceFirmwareVersion, _foreignKeysDeviceFirmwareVersion, _indicesDeviceFirmwareVersion);
        final TableInfo _existingDeviceFirmwareVersion = TableInfo.read(_db, "DeviceFirmwareVersion");
        if (! _infoDeviceFirmwareVersion.equals(_existingDeviceFirmwareVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceFirmwareVersion(com.valsavo.client.modules.app_settings.firmware_update.DeviceFirmwareVersion).\n"
                  + " Expected:\n" + _infoDeviceFirmwareVersion + "\n"
                  + " Found:\n" + _existingDeviceFirmwareVersion);
        }
        // id is the key at position 1; houseId has position 0 because it is only the foreign key
        // column, not part of the primary key.
        final HashMap<String, TableInfo.Column> _columnsWifiScenarioModel = new HashMap<String, TableInfo.Column>(11);
        _columnsWifiScenarioModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("serverHouseId", new TableInfo.Column("serverHouseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("wifiScenarioActions", new TableInfo.Column("wifiScenarioActions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("wifiScenarioConditions", new TableInfo.Column("wifiScenarioConditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScenarioModel.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiScenarioModel = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWifiScenarioModel.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWifiScenarioModel = new HashSet<TableInfo.Index>(1);
        // The houseId index is expected under this exact name and non-unique.
        _indicesWifiScenarioModel.add(new TableInfo.Index("index_WifiScenarioModel_houseId", false, Arrays.asList("houseId"), Arrays.asList("ASC")));
        final TableInfo _infoWifiScenarioModel = new TableInfo("WifiScenarioModel", _columnsWifiScenarioModel, _foreignKeysWifiScenarioModel, _indicesWifiScenarioModel);
        final TableInfo _existingWifiScenarioModel = TableInfo.read(_db, "WifiScenarioModel");
        if (! _infoWifiScenarioModel.equals(_existingWifiScenarioModel)) {
          return new RoomOpenHelper.ValidationResult(false, "WifiScenarioModel(com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel).\n"
                  + " Expected:\n" + _infoWifiScenarioModel + "\n"
                  + " Found:\n" + _existingWifiScenarioModel);
        }
        // id has NOT NULL false and key position 1, matching the CREATE statement, which leaves
        // out NOT NULL for this rowid alias.
        final HashMap<String, TableInfo.Column> _columnsColor = new HashMap<String, TableInfo.Column>(7);
        _columnsColor.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColor.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColor.put("r", new TableInfo.Column("r", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColor.put("g", new TableInfo.Column("g", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColor.put("b", new TableInfo.Column("b", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColor.put("w", new TableInfo.Column("w", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColor.put("br", new TableInfo.Column("br", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoColor = new TableInfo("Color", _columnsColor, _foreignKeysColor, _indicesColor);
        final TableInfo _existingColor = TableInfo.read(_db, "Color");
        if (! _infoColor.equals(_existingColor)) {
          return new RoomOpenHelper.ValidationResult(false, "Color(com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.ColorRepository.Color).\n"
                  + " Expected:\n" + _infoColor + "\n"
                  + " Found:\n" + _existingColor);
        }
        // 31 columns; the channel name, image and room fields are nullable, while favorite0,
        // favorite1, hidden1 and advanced are required.
        final HashMap<String, TableInfo.Column> _columnsRelay2 = new HashMap<String, TableInfo.Column>(31);
        _columnsRelay2.put("name_roller", new TableInfo.Column("name_roller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("img_roller", new TableInfo.Column("img_roller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("room_roller", new TableInfo.Column("room_roller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("advanced", new TableInfo.Column("advanced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("favorite0", new TableInfo.Column("favorite0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("favorite1", new TableInfo.Column("favorite1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("hidden1", new TableInfo.Column("hidden1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("img0", new TableInfo.Column("img0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("img1", new TableInfo.Column("img1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("name0", new TableInfo.Column("name0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("name1", new TableInfo.Column("name1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("room0", new TableInfo.Column("room0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("room1", new TableInfo.Column("room1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("stick", new TableInfo.Column("stick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("offTimers", new TableInfo.Column("offTimers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("onTimers", new TableInfo.Column("onTimers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelay2.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelay2 = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRelay2.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRelay2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelay2 = new TableInfo("Relay2", _columnsRelay2, _foreignKeysRelay2, _indicesRelay2);
        final TableInfo _existingRelay2 = TableInfo.read(_db, "Relay2");
        if (! _infoRelay2.equals(_existingRelay2)) {
          return new RoomOpenHelper.ValidationResult(false, "Relay2(com.valsavo.client.modules.house.house.model.Relay2).\n"
                  + " Expected:\n" + _infoRelay2 + "\n"
                  + " Found:\n" + _existingRelay2);
        }
        // All 38 entries carry NOT NULL true, so a single nullable column on disk would fail the
        // check.
        final HashMap<String, TableInfo.Column> _columnsTeploluxDevice = new HashMap<String, TableInfo.Column>(38);
        _columnsTeploluxDevice.put("cloudDeviceId", new TableInfo.Column("cloudDeviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("updating", new TableInfo.Column("updating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("loadPower", new TableInfo.Column("loadPower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("weekdayComfortStartTime", new TableInfo.Column("weekdayComfortStartTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("weekdayComfortEndTime", new TableInfo.Column("weekdayComfortEndTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("weekdayComfortStartTime2", new TableInfo.Column("weekdayComfortStartTime2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("weekdayComfortEndTime2", new TableInfo.Column("weekdayComfortEndTime2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("weekendComfortStartTime", new TableInfo.Column("weekendComfortStartTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("weekendComfortEndTime", new TableInfo.Column("weekendComfortEndTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("weekendComfortStartTime2", new TableInfo.Column("weekendComfortStartTime2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("weekendComfortEndTime2", new TableInfo.Column("weekendComfortEndTime2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("temperatureComfort", new TableInfo.Column("temperatureComfort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("temperatureEconom", new TableInfo.Column("temperatureEconom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("power", new TableInfo.Column("power", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("selfTraining", new TableInfo.Column("selfTraining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("airSelected", new TableInfo.Column("airSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("airCurrentTemperature", new TableInfo.Column("airCurrentTemperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("airTemperatureLimit", new TableInfo.Column("airTemperatureLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("airTemperatureCorrection", new TableInfo.Column("airTemperatureCorrection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("floorSelected", new TableInfo.Column("floorSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("floorCurrentTemperature", new TableInfo.Column("floorCurrentTemperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("floorDetectorType", new TableInfo.Column("floorDetectorType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("manualTemperature", new TableInfo.Column("manualTemperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeploluxDevice.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeploluxDevice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTeploluxDevice.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTeploluxDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeploluxDevice = new TableInfo("TeploluxDevice", _columnsTeploluxDevice, _foreignKeysTeploluxDevice, _indicesTeploluxDevice);
        final TableInfo _existingTeploluxDevice = TableInfo.read(_db, "TeploluxDevice");
        if (! _infoTeploluxDevice.equals(_existingTeploluxDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "TeploluxDevice(com.valsavo.client.modules.devices.teplolux.TeploluxDevice).\n"
                  + " Expected:\n" + _infoTeploluxDevice + "\n"
                  + " Found:\n" + _existingTeploluxDevice);
        }
        // The key is push_uuid at position 1; the foreign key below uses house_id rather than
        // houseId.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(13);
        _columnsNotification.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("push_uuid", new TableInfo.Column("push_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("push_id", new TableInfo.Column("push_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("sub_device", new TableInfo.Column("sub_device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("snapshot_url", new TableInfo.Column("snapshot_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("house_id", new TableInfo.Column("house_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isAlreadyRead", new TableInfo.Column("isAlreadyRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(1);
        // Child column house_id, parent column id, with CASCADE on delete.
        _foreignKeysNotification.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("house_id"), Arrays.asList("id")));
        // Both indexes, on push_uuid and on house_id, have to be present for this table to pass.
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(2);
        _indicesNotification.add(new TableInfo.Index("index_Notification_push_uuid", false, Arrays.asList("push_uuid"), Arrays.asList("ASC")));
        _indicesNotification.add(new TableInfo.Index("index_Notification_house_id", false, Arrays.asList("house_id"), Arrays.asList("ASC")));
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(com.valsavo.client.modules.notifications.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // id is text at key position 1, houseId is plain required text, and there are no foreign
        // keys.
        final HashMap<String, TableInfo.Column> _columnsGroupments = new HashMap<String, TableInfo.Column>(11);
        _columnsGroupments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("houseId", new TableInfo.Column("houseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("channel_1", new TableInfo.Column("channel_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("channel_2", new TableInfo.Column("channel_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupments.put("needSync", new TableInfo.Column("needSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupments = new TableInfo("Groupments", _columnsGroupments, _foreignKeysGroupments, _indicesGroupments);
        final TableInfo _existingGroupments = TableInfo.read(_db, "Groupments");
        if (! _infoGroupments.equals(_existingGroupments)) {
          return new RoomOpenHelper.ValidationResult(false, "Groupments(com.valsavo.client.base.room.entities.GroupmentEntity).\n"
                  + " Expected:\n" + _infoGroupments + "\n"
                  + " Found:\n" + _existingGroupments);
        }
        // Two required columns, with camera_sticker_id as the key.
        final HashMap<String, TableInfo.Column> _columnsINewCamDidEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsINewCamDidEntity.put("camera_sticker_id", new TableInfo.Column("camera_sticker_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsINewCamDidEntity.put("natural_id", new TableInfo.Column("natural_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysINewCamDidEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesINewCamDidEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoINewCamDidEntity = new TableInfo("INewCamDidEntity", _columnsINewCamDidEntity, _foreignKeysINewCamDidEntity, _indicesINewCamDidEntity);
        final TableInfo _existingINewCamDidEntity = TableInfo.read(_db, "INewCamDidEntity");
        if (! _infoINewCamDidEntity.equals(_existingINewCamDidEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "INewCamDidEntity(com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamDidEntity).\n"
                  + " Expected:\n" + _infoINewCamDidEntity + "\n"
                  + " Found:\n" + _existingINewCamDidEntity);
        }
        // id is expected as the key at position 1 even though it is put last; scenarioId is the
        // only nullable column.
        final HashMap<String, TableInfo.Column> _columnsFavoriteScenarios = new HashMap<String, TableInfo.Column>(5);
        _columnsFavoriteScenarios.put("scenarioId", new TableInfo.Column("scenarioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteScenarios.put("scenarioName", new TableInfo.Column("scenarioName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteScenarios.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteScenarios.put("img", new TableInfo.Column("img", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteScenarios.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteScenarios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteScenarios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteScenarios = new TableInfo("FavoriteScenarios", _columnsFavoriteScenarios, _foreignKeysFavoriteScenarios, _indicesFavoriteScenarios);
        final TableInfo _existingFavoriteScenarios = TableInfo.read(_db, "FavoriteScenarios");
        if (! _infoFavoriteScenarios.equals(_existingFavoriteScenarios)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteScenarios(com.valsavo.client.base.room.entities.FavoriteScenarioEntity).\n"
                  + " Expected:\n" + _infoFavoriteScenarios + "\n"
                  + " Found:\n" + _existingFavoriteScenarios);
        }
        // houseId (1) and room_name (2) form the key, and the cascade key on houseId is also
        // required.
        final HashMap<String, TableInfo.Column> _columnsOrderInsideRooms = new HashMap<String, TableInfo.Column>(3);
        _columnsOrderInsideRooms.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInsideRooms.put("room_name", new TableInfo.Column("room_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInsideRooms.put("device_ids", new TableInfo.Column("device_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderInsideRooms = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderInsideRooms.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOrderInsideRooms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderInsideRooms = new TableInfo("Order_inside_rooms", _columnsOrderInsideRooms, _foreignKeysOrderInsideRooms, _indicesOrderInsideRooms);
        final TableInfo _existingOrderInsideRooms = TableInfo.read(_db, "Order_inside_rooms");
        if (! _infoOrderInsideRooms.equals(_existingOrderInsideRooms)) {
          return new RoomOpenHelper.ValidationResult(false, "Order_inside_rooms(com.valsavo.client.base.room.entities.OrderInsideRoomEntity).\n"
                  + " Expected:\n" + _infoOrderInsideRooms + "\n"
                  + " Found:\n" + _existingOrderInsideRooms);
        }
        // 27 columns: the Relay2 expectations without the roller and advanced columns.
        final HashMap<String, TableInfo.Column> _columnsWallSwitch2 = new HashMap<String, TableInfo.Column>(27);
        _columnsWallSwitch2.put("favorite0", new TableInfo.Column("favorite0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("favorite1", new TableInfo.Column("favorite1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("hidden1", new TableInfo.Column("hidden1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("img0", new TableInfo.Column("img0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("img1", new TableInfo.Column("img1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("name0", new TableInfo.Column("name0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("name1", new TableInfo.Column("name1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("room0", new TableInfo.Column("room0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("room1", new TableInfo.Column("room1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("stick", new TableInfo.Column("stick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("offTimers", new TableInfo.Column("offTimers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("onTimers", new TableInfo.Column("onTimers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("house_id", new TableInfo.Column("house_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallSwitch2.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallSwitch2 = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWallSwitch2.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWallSwitch2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallSwitch2 = new TableInfo("WallSwitch2", _columnsWallSwitch2, _foreignKeysWallSwitch2, _indicesWallSwitch2);
        final TableInfo _existingWallSwitch2 = TableInfo.read(_db, "WallSwitch2");
        if (! _infoWallSwitch2.equals(_existingWallSwitch2)) {
          return new RoomOpenHelper.ValidationResult(false, "WallSwitch2(com.valsavo.client.modules.house.house.model.WallSwitch2Entity).\n"
                  + " Expected:\n" + _infoWallSwitch2 + "\n"
                  + " Found:\n" + _existingWallSwitch2);
        }
        // The smallest check: a single text column, name, which is also the key.
        final HashMap<String, TableInfo.Column> _columnsRoom = new HashMap<String, TableInfo.Column>(1);
        _columnsRoom.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoom = new TableInfo("Room", _columnsRoom, _foreignKeysRoom, _indicesRoom);
        final TableInfo _existingRoom = TableInfo.read(_db, "Room");
        if (! _infoRoom.equals(_existingRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "Room(com.valsavo.client.modules.control_center.deviceNative.Room).\n"
                  + " Expected:\n" + _infoRoom + "\n"
                  + " Found:\n" + _existingRoom);
        }
        // parentCCPlusId is the required text key, and there are no foreign keys. Most descriptive
        // columns such as deviceID, deviceName and groupId are nullable, while flags like hidden
        // and isFavorite are required.
        final HashMap<String, TableInfo.Column> _columnsBinarySensor = new HashMap<String, TableInfo.Column>(28);
        _columnsBinarySensor.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBinarySensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBinarySensor = new HashSet<TableInfo.Index>(1);
        // The index on the key column must be present under this name for every table of this
        // layout.
        _indicesBinarySensor.add(new TableInfo.Index("index_BinarySensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoBinarySensor = new TableInfo("BinarySensor", _columnsBinarySensor, _foreignKeysBinarySensor, _indicesBinarySensor);
        // An empty table and a full one compare the same, since only the structure is read, not
        // the rows.
        final TableInfo _existingBinarySensor = TableInfo.read(_db, "BinarySensor");
        if (! _infoBinarySensor.equals(_existingBinarySensor)) {
          return new RoomOpenHelper.ValidationResult(false, "BinarySensor(com.valsavo.client.modules.devices.cc.BinarySensor).\n"
                  + " Expected:\n" + _infoBinarySensor + "\n"
                  + " Found:\n" + _existingBinarySensor);
        }
        // 29 columns: the shared layout plus status, the REAL columns power and energy, and
        // switchType.
        final HashMap<String, TableInfo.Column> _columnsBinarySwitch = new HashMap<String, TableInfo.Column>(29);
        _columnsBinarySwitch.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("power", new TableInfo.Column("power", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("energy", new TableInfo.Column("energy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("switchType", new TableInfo.Column("switchType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinarySwitch.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBinarySwitch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBinarySwitch = new HashSet<TableInfo.Index>(1);
        _indicesBinarySwitch.add(new TableInfo.Index("index_BinarySwitch_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoBinarySwitch = new TableInfo("BinarySwitch", _columnsBinarySwitch, _foreignKeysBinarySwitch, _indicesBinarySwitch);
        final TableInfo _existingBinarySwitch = TableInfo.read(_db, "BinarySwitch");
        if (! _infoBinarySwitch.equals(_existingBinarySwitch)) {
          return new RoomOpenHelper.ValidationResult(false, "BinarySwitch(com.valsavo.client.modules.devices.cc.BinarySwitch).\n"
                  + " Expected:\n" + _infoBinarySwitch + "\n"
                  + " Found:\n" + _existingBinarySwitch);
        }
        // btn1 and btn2 come on top of battery and signal, again 29 columns.
        final HashMap<String, TableInfo.Column> _columnsButtonsSensor = new HashMap<String, TableInfo.Column>(29);
        _columnsButtonsSensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("btn1", new TableInfo.Column("btn1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("btn2", new TableInfo.Column("btn2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonsSensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysButtonsSensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesButtonsSensor = new HashSet<TableInfo.Index>(1);
        _indicesButtonsSensor.add(new TableInfo.Index("index_ButtonsSensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoButtonsSensor = new TableInfo("ButtonsSensor", _columnsButtonsSensor, _foreignKeysButtonsSensor, _indicesButtonsSensor);
        final TableInfo _existingButtonsSensor = TableInfo.read(_db, "ButtonsSensor");
        if (! _infoButtonsSensor.equals(_existingButtonsSensor)) {
          return new RoomOpenHelper.ValidationResult(false, "ButtonsSensor(com.valsavo.client.modules.devices.cc.ButtonsSensor).\n"
                  + " Expected:\n" + _infoButtonsSensor + "\n"
                  + " Found:\n" + _existingButtonsSensor);
        }
        // status, brightness and last_brightness precede the shared columns, 28 in all.
        final HashMap<String, TableInfo.Column> _columnsDimmer = new HashMap<String, TableInfo.Column>(28);
        _columnsDimmer.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("last_brightness", new TableInfo.Column("last_brightness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimmer.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDimmer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDimmer = new HashSet<TableInfo.Index>(1);
        _indicesDimmer.add(new TableInfo.Index("index_Dimmer_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoDimmer = new TableInfo("Dimmer", _columnsDimmer, _foreignKeysDimmer, _indicesDimmer);
        final TableInfo _existingDimmer = TableInfo.read(_db, "Dimmer");
        if (! _infoDimmer.equals(_existingDimmer)) {
          return new RoomOpenHelper.ValidationResult(false, "Dimmer(com.valsavo.client.modules.devices.cc.Dimmer).\n"
                  + " Expected:\n" + _infoDimmer + "\n"
                  + " Found:\n" + _existingDimmer);
        }
        // The flood flag is expected under the same spelling as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFloodSensor = new HashMap<String, TableInfo.Column>(28);
        _columnsFloodSensor.put("isFloodAlart", new TableInfo.Column("isFloodAlart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloodSensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFloodSensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFloodSensor = new HashSet<TableInfo.Index>(1);
        _indicesFloodSensor.add(new TableInfo.Index("index_FloodSensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoFloodSensor = new TableInfo("FloodSensor", _columnsFloodSensor, _foreignKeysFloodSensor, _indicesFloodSensor);
        final TableInfo _existingFloodSensor = TableInfo.read(_db, "FloodSensor");
        if (! _infoFloodSensor.equals(_existingFloodSensor)) {
          return new RoomOpenHelper.ValidationResult(false, "FloodSensor(com.valsavo.client.modules.devices.cc.FloodSensor).\n"
                  + " Expected:\n" + _infoFloodSensor + "\n"
                  + " Found:\n" + _existingFloodSensor);
        }
        // Same 28-column shape as the flood table, with the gas alarm flag in place of the flood
        // one.
        final HashMap<String, TableInfo.Column> _columnsGasSensor = new HashMap<String, TableInfo.Column>(28);
        _columnsGasSensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("isGasAlarm", new TableInfo.Column("isGasAlarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasSensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGasSensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGasSensor = new HashSet<TableInfo.Index>(1);
        _indicesGasSensor.add(new TableInfo.Index("index_GasSensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoGasSensor = new TableInfo("GasSensor", _columnsGasSensor, _foreignKeysGasSensor, _indicesGasSensor);
        final TableInfo _existingGasSensor = TableInfo.read(_db, "GasSensor");
        if (! _infoGasSensor.equals(_existingGasSensor)) {
          return new RoomOpenHelper.ValidationResult(false, "GasSensor(com.valsavo.client.modules.devices.cc.GasSensor).\n"
                  + " Expected:\n" + _infoGasSensor + "\n"
                  + " Found:\n" + _existingGasSensor);
        }
        // Both isTamper and isTampered are expected, giving 29 columns.
        final HashMap<String, TableInfo.Column> _columnsGlassSensor = new HashMap<String, TableInfo.Column>(29);
        _columnsGlassSensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("isAlarm", new TableInfo.Column("isAlarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("isTamper", new TableInfo.Column("isTamper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlassSensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlassSensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlassSensor = new HashSet<TableInfo.Index>(1);
        _indicesGlassSensor.add(new TableInfo.Index("index_GlassSensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoGlassSensor = new TableInfo("GlassSensor", _columnsGlassSensor, _foreignKeysGlassSensor, _indicesGlassSensor);
        final TableInfo _existingGlassSensor = TableInfo.read(_db, "GlassSensor");
        if (! _infoGlassSensor.equals(_existingGlassSensor)) {
          return new RoomOpenHelper.ValidationResult(false, "GlassSensor(com.valsavo.client.modules.devices.cc.GlassSensor).\n"
                  + " Expected:\n" + _infoGlassSensor + "\n"
                  + " Found:\n" + _existingGlassSensor);
        }
        // 30 columns, including humudity as REAL and settings as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsHumiditySensor = new HashMap<String, TableInfo.Column>(30);
        _columnsHumiditySensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("humudity", new TableInfo.Column("humudity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("tamper", new TableInfo.Column("tamper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumiditySensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHumiditySensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHumiditySensor = new HashSet<TableInfo.Index>(1);
        _indicesHumiditySensor.add(new TableInfo.Index("index_HumiditySensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoHumiditySensor = new TableInfo("HumiditySensor", _columnsHumiditySensor, _foreignKeysHumiditySensor, _indicesHumiditySensor);
        final TableInfo _existingHumiditySensor = TableInfo.read(_db, "HumiditySensor");
        if (! _infoHumiditySensor.equals(_existingHumiditySensor)) {
          return new RoomOpenHelper.ValidationResult(false, "HumiditySensor(com.valsavo.client.modules.devices.cc.HumiditySensor).\n"
                  + " Expected:\n" + _infoHumiditySensor + "\n"
                  + " Found:\n" + _existingHumiditySensor);
        }
        // No signal entry is expected, matching the CREATE statement; 27 columns.
        final HashMap<String, TableInfo.Column> _columnsLightSensor = new HashMap<String, TableInfo.Column>(27);
        _columnsLightSensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("luminance", new TableInfo.Column("luminance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLightSensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLightSensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLightSensor = new HashSet<TableInfo.Index>(1);
        _indicesLightSensor.add(new TableInfo.Index("index_LightSensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoLightSensor = new TableInfo("LightSensor", _columnsLightSensor, _foreignKeysLightSensor, _indicesLightSensor);
        final TableInfo _existingLightSensor = TableInfo.read(_db, "LightSensor");
        if (! _infoLightSensor.equals(_existingLightSensor)) {
          return new RoomOpenHelper.ValidationResult(false, "LightSensor(com.valsavo.client.modules.devices.cc.LightSensor).\n"
                  + " Expected:\n" + _infoLightSensor + "\n"
                  + " Found:\n" + _existingLightSensor);
        }
        // The motion alarm flag and the usual battery and signal, 28 columns.
        final HashMap<String, TableInfo.Column> _columnsPirSensor = new HashMap<String, TableInfo.Column>(28);
        _columnsPirSensor.put("isPirAlarm", new TableInfo.Column("isPirAlarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPirSensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPirSensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPirSensor = new HashSet<TableInfo.Index>(1);
        _indicesPirSensor.add(new TableInfo.Index("index_PirSensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoPirSensor = new TableInfo("PirSensor", _columnsPirSensor, _foreignKeysPirSensor, _indicesPirSensor);
        final TableInfo _existingPirSensor = TableInfo.read(_db, "PirSensor");
        if (! _infoPirSensor.equals(_existingPirSensor)) {
          return new RoomOpenHelper.ValidationResult(false, "PirSensor(com.valsavo.client.modules.devices.cc.PirSensor).\n"
                  + " Expected:\n" + _infoPirSensor + "\n"
                  + " Found:\n" + _existingPirSensor);
        }
        // mRollerMove is expected as a nullable INTEGER; every other INTEGER column here is
        // required.
        final HashMap<String, TableInfo.Column> _columnsRoller = new HashMap<String, TableInfo.Column>(29);
        _columnsRoller.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("openLevel", new TableInfo.Column("openLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("power", new TableInfo.Column("power", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("mRollerMove", new TableInfo.Column("mRollerMove", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoller.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoller = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoller = new HashSet<TableInfo.Index>(1);
        _indicesRoller.add(new TableInfo.Index("index_Roller_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoRoller = new TableInfo("Roller", _columnsRoller, _foreignKeysRoller, _indicesRoller);
        final TableInfo _existingRoller = TableInfo.read(_db, "Roller");
        if (! _infoRoller.equals(_existingRoller)) {
          return new RoomOpenHelper.ValidationResult(false, "Roller(com.valsavo.client.modules.devices.cc.Roller).\n"
                  + " Expected:\n" + _infoRoller + "\n"
                  + " Found:\n" + _existingRoller);
        }
        // The smoke flag takes the place of the gas flag in an otherwise identical layout.
        final HashMap<String, TableInfo.Column> _columnsSmokeSensor = new HashMap<String, TableInfo.Column>(28);
        _columnsSmokeSensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("isSmokeAlarm", new TableInfo.Column("isSmokeAlarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmokeSensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmokeSensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmokeSensor = new HashSet<TableInfo.Index>(1);
        _indicesSmokeSensor.add(new TableInfo.Index("index_SmokeSensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoSmokeSensor = new TableInfo("SmokeSensor", _columnsSmokeSensor, _foreignKeysSmokeSensor, _indicesSmokeSensor);
        final TableInfo _existingSmokeSensor = TableInfo.read(_db, "SmokeSensor");
        if (! _infoSmokeSensor.equals(_existingSmokeSensor)) {
          return new RoomOpenHelper.ValidationResult(false, "SmokeSensor(com.valsavo.client.modules.devices.cc.SmokeSensor).\n"
                  + " Expected:\n" + _infoSmokeSensor + "\n"
                  + " Found:\n" + _existingSmokeSensor);
        }
        // 31 columns, the most in this family, combining temperature with the humidity-table
        // fields.
        final HashMap<String, TableInfo.Column> _columnsTemperatureHumiditySensor = new HashMap<String, TableInfo.Column>(31);
        _columnsTemperatureHumiditySensor.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("humudity", new TableInfo.Column("humudity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("tamper", new TableInfo.Column("tamper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureHumiditySensor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemperatureHumiditySensor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemperatureHumiditySensor = new HashSet<TableInfo.Index>(1);
        _indicesTemperatureHumiditySensor.add(new TableInfo.Index("index_TemperatureHumiditySensor_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoTemperatureHumiditySensor = new TableInfo("TemperatureHumiditySensor", _columnsTemperatureHumiditySensor, _foreignKeysTemperatureHumiditySensor, _indicesTemperatureHumiditySensor);
        final TableInfo _existingTemperatureHumiditySensor = TableInfo.read(_db, "TemperatureHumiditySensor");
        if (! _infoTemperatureHumiditySensor.equals(_existingTemperatureHumiditySensor)) {
          return new RoomOpenHelper.ValidationResult(false, "TemperatureHumiditySensor(com.valsavo.client.modules.devices.cc.TemperatureHumiditySensor).\n"
                  + " Expected:\n" + _infoTemperatureHumiditySensor + "\n"
                  + " Found:\n" + _existingTemperatureHumiditySensor);
        }
        // No signal column is expected; temperature is REAL and required.
        final HashMap<String, TableInfo.Column> _columnsThermometer = new HashMap<String, TableInfo.Column>(27);
        _columnsThermometer.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("isTampered", new TableInfo.Column("isTampered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermometer.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThermometer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThermometer = new HashSet<TableInfo.Index>(1);
        _indicesThermometer.add(new TableInfo.Index("index_Thermometer_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoThermometer = new TableInfo("Thermometer", _columnsThermometer, _foreignKeysThermometer, _indicesThermometer);
        final TableInfo _existingThermometer = TableInfo.read(_db, "Thermometer");
        if (! _infoThermometer.equals(_existingThermometer)) {
          return new RoomOpenHelper.ValidationResult(false, "Thermometer(com.valsavo.client.modules.devices.cc.Thermometer).\n"
                  + " Expected:\n" + _infoThermometer + "\n"
                  + " Found:\n" + _existingThermometer);
        }
        // 25 columns: isTampered is missing from this map, just as it is missing from the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsZwaveController = new HashMap<String, TableInfo.Column>(25);
        _columnsZwaveController.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZwaveController.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZwaveController = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZwaveController = new HashSet<TableInfo.Index>(1);
        _indicesZwaveController.add(new TableInfo.Index("index_ZwaveController_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoZwaveController = new TableInfo("ZwaveController", _columnsZwaveController, _foreignKeysZwaveController, _indicesZwaveController);
        final TableInfo _existingZwaveController = TableInfo.read(_db, "ZwaveController");
        if (! _infoZwaveController.equals(_existingZwaveController)) {
          return new RoomOpenHelper.ValidationResult(false, "ZwaveController(com.valsavo.client.modules.devices.cc.ZwaveController).\n"
                  + " Expected:\n" + _infoZwaveController + "\n"
                  + " Found:\n" + _existingZwaveController);
        }
        // The BinarySwitch fields without isTampered, giving 28 columns.
        final HashMap<String, TableInfo.Column> _columnsVirtualRelay = new HashMap<String, TableInfo.Column>(28);
        _columnsVirtualRelay.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("power", new TableInfo.Column("power", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("energy", new TableInfo.Column("energy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("switchType", new TableInfo.Column("switchType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRelay.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVirtualRelay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVirtualRelay = new HashSet<TableInfo.Index>(1);
        _indicesVirtualRelay.add(new TableInfo.Index("index_VirtualRelay_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoVirtualRelay = new TableInfo("VirtualRelay", _columnsVirtualRelay, _foreignKeysVirtualRelay, _indicesVirtualRelay);
        final TableInfo _existingVirtualRelay = TableInfo.read(_db, "VirtualRelay");
        if (! _infoVirtualRelay.equals(_existingVirtualRelay)) {
          return new RoomOpenHelper.ValidationResult(false, "VirtualRelay(com.valsavo.client.modules.devices.cc.VirtualRelay).\n"
                  + " Expected:\n" + _infoVirtualRelay + "\n"
                  + " Found:\n" + _existingVirtualRelay);
        }
        // Also 25 columns without isTampered; status is the only field ahead of the shared layout.
        final HashMap<String, TableInfo.Column> _columnsScenarioSecurity = new HashMap<String, TableInfo.Column>(25);
        _columnsScenarioSecurity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("parentCCPlusId", new TableInfo.Column("parentCCPlusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("deviceView", new TableInfo.Column("deviceView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("rfBattery", new TableInfo.Column("rfBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("isPropertyUpdated", new TableInfo.Column("isPropertyUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("parentCCID", new TableInfo.Column("parentCCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("isPowerOn", new TableInfo.Column("isPowerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("idInHouse", new TableInfo.Column("idInHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("realDeviceSignal", new TableInfo.Column("realDeviceSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioSecurity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenarioSecurity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenarioSecurity = new HashSet<TableInfo.Index>(1);
        _indicesScenarioSecurity.add(new TableInfo.Index("index_ScenarioSecurity_parentCCPlusId", false, Arrays.asList("parentCCPlusId"), Arrays.asList("ASC")));
        final TableInfo _infoScenarioSecurity = new TableInfo("ScenarioSecurity", _columnsScenarioSecurity, _foreignKeysScenarioSecurity, _indicesScenarioSecurity);
        final TableInfo _existingScenarioSecurity = TableInfo.read(_db, "ScenarioSecurity");
        if (! _infoScenarioSecurity.equals(_existingScenarioSecurity)) {
          return new RoomOpenHelper.ValidationResult(false, "ScenarioSecurity(com.valsavo.client.modules.scenarios.scenarios.ScenarioSecurity).\n"
                  + " Expected:\n" + _infoScenarioSecurity + "\n"
                  + " Found:\n" + _existingScenarioSecurity);
        }
        // group is expected under its plain name; the backquotes seen in SQL are not part of the
        // column name.
        final HashMap<String, TableInfo.Column> _columnsYooseeSenserEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsYooseeSenserEntity.put("camId", new TableInfo.Column("camId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeSenserEntity.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeSenserEntity.put("group", new TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeSenserEntity.put("item", new TableInfo.Column("item", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeSenserEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYooseeSenserEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYooseeSenserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYooseeSenserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYooseeSenserEntity = new TableInfo("YooseeSenserEntity", _columnsYooseeSenserEntity, _foreignKeysYooseeSenserEntity, _indicesYooseeSenserEntity);
        final TableInfo _existingYooseeSenserEntity = TableInfo.read(_db, "YooseeSenserEntity");
        if (! _infoYooseeSenserEntity.equals(_existingYooseeSenserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "YooseeSenserEntity(com.valsavo.client.modules.cameras.yoosee.data.YooseeSenserEntity).\n"
                  + " Expected:\n" + _infoYooseeSenserEntity + "\n"
                  + " Found:\n" + _existingYooseeSenserEntity);
        }
        // id (1) and houseId (2) make up the key; isFavorite and isHidden are expected to be
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsIntercomRelayModel = new HashMap<String, TableInfo.Column>(13);
        _columnsIntercomRelayModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("houseId", new TableInfo.Column("houseId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("liveSnapshotUrl", new TableInfo.Column("liveSnapshotUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("isFaceDetection", new TableInfo.Column("isFaceDetection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("rtspUrl", new TableInfo.Column("rtspUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("geoUnitId", new TableInfo.Column("geoUnitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("geoUnitShortName", new TableInfo.Column("geoUnitShortName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("sipAccountProxy", new TableInfo.Column("sipAccountProxy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("sipAccountExUser", new TableInfo.Column("sipAccountExUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("customName", new TableInfo.Column("customName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomRelayModel.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntercomRelayModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntercomRelayModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntercomRelayModel = new TableInfo("IntercomRelayModel", _columnsIntercomRelayModel, _foreignKeysIntercomRelayModel, _indicesIntercomRelayModel);
        final TableInfo _existingIntercomRelayModel = TableInfo.read(_db, "IntercomRelayModel");
        if (! _infoIntercomRelayModel.equals(_existingIntercomRelayModel)) {
          return new RoomOpenHelper.ValidationResult(false, "IntercomRelayModel(com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel).\n"
                  + " Expected:\n" + _infoIntercomRelayModel + "\n"
                  + " Found:\n" + _existingIntercomRelayModel);
        }
        // Text id and houseId make up the key; isHidden, isFavorite, roomOrder and favoriteOrder
        // must be required, while kind and pipe are nullable.
        final HashMap<String, TableInfo.Column> _columnsIotDeviceEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsIotDeviceEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("houseId", new TableInfo.Column("houseId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("naturalId", new TableInfo.Column("naturalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("isAlarm", new TableInfo.Column("isAlarm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("currentValue", new TableInfo.Column("currentValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("monthValue", new TableInfo.Column("monthValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("units", new TableInfo.Column("units", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("battery", new TableInfo.Column("battery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("roomOrder", new TableInfo.Column("roomOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("favoriteOrder", new TableInfo.Column("favoriteOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIotDeviceEntity.put("pipe", new TableInfo.Column("pipe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIotDeviceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIotDeviceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIotDeviceEntity = new TableInfo("IotDeviceEntity", _columnsIotDeviceEntity, _foreignKeysIotDeviceEntity, _indicesIotDeviceEntity);
        final TableInfo _existingIotDeviceEntity = TableInfo.read(_db, "IotDeviceEntity");
        if (! _infoIotDeviceEntity.equals(_existingIotDeviceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "IotDeviceEntity(com.valsavo.client.modules.iot.devices.IotDeviceEntity).\n"
                  + " Expected:\n" + _infoIotDeviceEntity + "\n"
                  + " Found:\n" + _existingIotDeviceEntity);
        }
        // values and labels are required text, tariff is optional, and there is one cascade key
        // plus one index on houseId.
        final HashMap<String, TableInfo.Column> _columnsMeterStatistic = new HashMap<String, TableInfo.Column>(9);
        _columnsMeterStatistic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("meterId", new TableInfo.Column("meterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("fromDate", new TableInfo.Column("fromDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("toDate", new TableInfo.Column("toDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("consumption", new TableInfo.Column("consumption", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("values", new TableInfo.Column("values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterStatistic.put("tariff", new TableInfo.Column("tariff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeterStatistic = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMeterStatistic.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMeterStatistic = new HashSet<TableInfo.Index>(1);
        _indicesMeterStatistic.add(new TableInfo.Index("index_MeterStatistic_houseId", false, Arrays.asList("houseId"), Arrays.asList("ASC")));
        final TableInfo _infoMeterStatistic = new TableInfo("MeterStatistic", _columnsMeterStatistic, _foreignKeysMeterStatistic, _indicesMeterStatistic);
        final TableInfo _existingMeterStatistic = TableInfo.read(_db, "MeterStatistic");
        if (! _infoMeterStatistic.equals(_existingMeterStatistic)) {
          return new RoomOpenHelper.ValidationResult(false, "MeterStatistic(com.valsavo.client.modules.iot.statistic.local.MeterStatistic).\n"
                  + " Expected:\n" + _infoMeterStatistic + "\n"
                  + " Found:\n" + _existingMeterStatistic);
        }
        // houseIdV5 is required here, unlike in StatisticTariff; the validation checks that
        // difference.
        final HashMap<String, TableInfo.Column> _columnsStatisticTariffWater = new HashMap<String, TableInfo.Column>(4);
        _columnsStatisticTariffWater.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffWater.put("houseIdV5", new TableInfo.Column("houseIdV5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffWater.put("cold_price", new TableInfo.Column("cold_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffWater.put("hot_price", new TableInfo.Column("hot_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticTariffWater = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticTariffWater = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticTariffWater = new TableInfo("StatisticTariffWater", _columnsStatisticTariffWater, _foreignKeysStatisticTariffWater, _indicesStatisticTariffWater);
        final TableInfo _existingStatisticTariffWater = TableInfo.read(_db, "StatisticTariffWater");
        if (! _infoStatisticTariffWater.equals(_existingStatisticTariffWater)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticTariffWater(com.valsavo.client.modules.statistics.StatisticTariffWater).\n"
                  + " Expected:\n" + _infoStatisticTariffWater + "\n"
                  + " Found:\n" + _existingStatisticTariffWater);
        }
        // Three required columns with id as the key.
        final HashMap<String, TableInfo.Column> _columnsStatisticTariffHeat = new HashMap<String, TableInfo.Column>(3);
        _columnsStatisticTariffHeat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffHeat.put("houseIdV5", new TableInfo.Column("houseIdV5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticTariffHeat.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticTariffHeat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticTariffHeat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticTariffHeat = new TableInfo("StatisticTariffHeat", _columnsStatisticTariffHeat, _foreignKeysStatisticTariffHeat, _indicesStatisticTariffHeat);
        final TableInfo _existingStatisticTariffHeat = TableInfo.read(_db, "StatisticTariffHeat");
        if (! _infoStatisticTariffHeat.equals(_existingStatisticTariffHeat)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticTariffHeat(com.valsavo.client.modules.statistics.StatisticTariffHeat).\n"
                  + " Expected:\n" + _infoStatisticTariffHeat + "\n"
                  + " Found:\n" + _existingStatisticTariffHeat);
        }
        // natural_id is expected as a nullable INTEGER; the rest follows IotDeviceEntity.
        final HashMap<String, TableInfo.Column> _columnsIOTCamerasModel = new HashMap<String, TableInfo.Column>(19);
        _columnsIOTCamerasModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("houseId", new TableInfo.Column("houseId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("natural_id", new TableInfo.Column("natural_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("sh_room_id", new TableInfo.Column("sh_room_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("live_snapshot_url", new TableInfo.Column("live_snapshot_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("rtsp_url", new TableInfo.Column("rtsp_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("roomOrder", new TableInfo.Column("roomOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("favoriteOrder", new TableInfo.Column("favoriteOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOTCamerasModel.put("pipe", new TableInfo.Column("pipe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIOTCamerasModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIOTCamerasModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIOTCamerasModel = new TableInfo("IOTCamerasModel", _columnsIOTCamerasModel, _foreignKeysIOTCamerasModel, _indicesIOTCamerasModel);
        final TableInfo _existingIOTCamerasModel = TableInfo.read(_db, "IOTCamerasModel");
        if (! _infoIOTCamerasModel.equals(_existingIOTCamerasModel)) {
          return new RoomOpenHelper.ValidationResult(false, "IOTCamerasModel(com.valsavo.client.modules.iot.cameras.db.IOTCamerasModel).\n"
                  + " Expected:\n" + _infoIOTCamerasModel + "\n"
                  + " Found:\n" + _existingIOTCamerasModel);
        }
        // Key positions 1, 2 and 3 follow the order houseId, userId, roomName, and the cascade to
        // House is required.
        final HashMap<String, TableInfo.Column> _columnsRoomCondition = new HashMap<String, TableInfo.Column>(4);
        _columnsRoomCondition.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomCondition.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomCondition.put("roomName", new TableInfo.Column("roomName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomCondition.put("isCollapsed", new TableInfo.Column("isCollapsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomCondition = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRoomCondition.add(new TableInfo.ForeignKey("House", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRoomCondition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomCondition = new TableInfo("RoomCondition", _columnsRoomCondition, _foreignKeysRoomCondition, _indicesRoomCondition);
        final TableInfo _existingRoomCondition = TableInfo.read(_db, "RoomCondition");
        if (! _infoRoomCondition.equals(_existingRoomCondition)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomCondition(com.valsavo.client.base.room.entities.RoomCondition).\n"
                  + " Expected:\n" + _infoRoomCondition + "\n"
                  + " Found:\n" + _existingRoomCondition);
        }
        // id is the key; title is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsFaceCache = new HashMap<String, TableInfo.Column>(4);
        _columnsFaceCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceCache.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceCache.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceCache.put("added", new TableInfo.Column("added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaceCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaceCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaceCache = new TableInfo("face_cache", _columnsFaceCache, _foreignKeysFaceCache, _indicesFaceCache);
        final TableInfo _existingFaceCache = TableInfo.read(_db, "face_cache");
        if (! _infoFaceCache.equals(_existingFaceCache)) {
          return new RoomOpenHelper.ValidationResult(false, "face_cache(com.valsavo.client.modules.faces.db.FaceLocal).\n"
                  + " Expected:\n" + _infoFaceCache + "\n"
                  + " Found:\n" + _existingFaceCache);
        }
        // section_id is the key, and the expanded flag is a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsIntercomSection = new HashMap<String, TableInfo.Column>(3);
        _columnsIntercomSection.put("section_id", new TableInfo.Column("section_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomSection.put("section_name", new TableInfo.Column("section_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntercomSection.put("section_is_expanded", new TableInfo.Column("section_is_expanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntercomSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntercomSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntercomSection = new TableInfo("intercom_section", _columnsIntercomSection, _foreignKeysIntercomSection, _indicesIntercomSection);
        final TableInfo _existingIntercomSection = TableInfo.read(_db, "intercom_section");
        if (! _infoIntercomSection.equals(_existingIntercomSection)) {
          return new RoomOpenHelper.ValidationResult(false, "intercom_section(com.valsavo.client.modules.iot.intercoms.db.IntercomSection).\n"
                  + " Expected:\n" + _infoIntercomSection + "\n"
                  + " Found:\n" + _existingIntercomSection);
        }
        // Reached only when all fifty tables matched; the message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "72ebc43bb5a186634769cec87f35ef00", "536c3717d8f634bfb00665a8ed0a49b3");
    // configuration.name is passed straight through; per SupportSQLiteOpenHelper, a null name
    // gives an in-memory database that is lost when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the SQLite implementation. The RoomOpenHelper
    // callback built above is what drives creation, upgrade and open for whatever helper it
    // returns.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No automatic migration steps are declared, so any upgrade from an older schema version depends
  // on migrations or fallback rules supplied through the builder configuration.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  // Returns an empty set: with no automatic migrations, no spec classes have to be registered.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Double-checked lazy construction. The first read takes no lock, and if the field is still null
  // a second check under the instance lock makes sure two racing threads cannot both build a DAO.
  // Passing this hands the DAO the database it runs its queries through.
  @Override
  public HousesDao getHousesDao() {
    if (_housesDao != null) {
      return _housesDao;
    } else {
      synchronized(this) {
        if(_housesDao == null) {
          _housesDao = new HousesDao_Impl(this);
        }
        return _housesDao;
      }
    }
  }

  // Same once-only construction as the other getters, locking on this database object.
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

  // Returns the cached instance, building it under the lock on the first call.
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

  // Built once; concurrent first calls both end up with the object stored by whichever thread took
  // the lock first.
  @Override
  public RealDevicesDaoRepository.BinarySwitchDao getBinarySwitchDao() {
    if (_binarySwitchDao != null) {
      return _binarySwitchDao;
    } else {
      synchronized(this) {
        if(_binarySwitchDao == null) {
          _binarySwitchDao = new RealDevicesDaoRepositoryBinarySwitchDao_Impl(this);
        }
        return _binarySwitchDao;
      }
    }
  }

  // Same double-checked pattern as getHousesDao.
  @Override
  public RealDevicesDaoRepository.DimmerDao getDimmerDao() {
    if (_dimmerDao != null) {
      return _dimmerDao;
    } else {
      synchronized(this) {
        if(_dimmerDao == null) {
          _dimmerDao = new RealDevicesDaoRepositoryDimmerDao_Impl(this);
        }
        return _dimmerDao;
      }
    }
  }

  // Lazily builds the sensor DAO and reuses it afterwards.
  @Override
  public RealDevicesDaoRepository.BinarySensorDao getBinarySensorDao() {
    if (_binarySensorDao != null) {
      return _binarySensorDao;
    } else {
      synchronized(this) {
        if(_binarySensorDao == null) {
          _binarySensorDao = new RealDevicesDaoRepositoryBinarySensorDao_Impl(this);
        }
        return _binarySensorDao;
      }
    }
  }

  // The fast path returns without locking once the field has been set.
  @Override
  public RealDevicesDaoRepository.ButtonsSensorDao getButtonsSensorDao() {
    if (_buttonsSensorDao != null) {
      return _buttonsSensorDao;
    } else {
      synchronized(this) {
        if(_buttonsSensorDao == null) {
          _buttonsSensorDao = new RealDevicesDaoRepositoryButtonsSensorDao_Impl(this);
        }
        return _buttonsSensorDao;
      }
    }
  }

  // Constructed once under the instance lock, then returned directly.
  @Override
  public RealDevicesDaoRepository.GlassSensorDao getGlassSensorDao() {
    if (_glassSensorDao != null) {
      return _glassSensorDao;
    } else {
      synchronized(this) {
        if(_glassSensorDao == null) {
          _glassSensorDao = new RealDevicesDaoRepositoryGlassSensorDao_Impl(this);
        }
        return _glassSensorDao;
      }
    }
  }

  // Same once-only construction; the instance lock is shared by all getters, so first calls to
  // different DAOs wait on each other briefly.
  @Override
  public RealDevicesDaoRepository.PirSensorDao getPirSensorDao() {
    if (_pirSensorDao != null) {
      return _pirSensorDao;
    } else {
      synchronized(this) {
        if(_pirSensorDao == null) {
          _pirSensorDao = new RealDevicesDaoRepositoryPirSensorDao_Impl(this);
        }
        return _pirSensorDao;
      }
    }
  }

  // Returns the cached DAO, building it on first use.
  @Override
  public RealDevicesDaoRepository.LightSensorDao getLightSensorDao() {
    if (_lightSensorDao != null) {
      return _lightSensorDao;
    } else {
      synchronized(this) {
        if(_lightSensorDao == null) {
          _lightSensorDao = new RealDevicesDaoRepositoryLightSensorDao_Impl(this);
        }
        return _lightSensorDao;
      }
    }
  }

  // Same double-checked lazy pattern.
  @Override
  public RealDevicesDaoRepository.HumiditySensorDao getHumiditySensorDao() {
    if (_humiditySensorDao != null) {
      return _humiditySensorDao;
    } else {
      synchronized(this) {
        if(_humiditySensorDao == null) {
          _humiditySensorDao = new RealDevicesDaoRepositoryHumiditySensorDao_Impl(this);
        }
        return _humiditySensorDao;
      }
    }
  }

  // Built once, then served from the volatile field.
  @Override
  public RealDevicesDaoRepository.FloodSensorDao getFloodSensorDao() {
    if (_floodSensorDao != null) {
      return _floodSensorDao;
    } else {
      synchronized(this) {
        if(_floodSensorDao == null) {
          _floodSensorDao = new RealDevicesDaoRepositoryFloodSensorDao_Impl(this);
        }
        return _floodSensorDao;
      }
    }
  }

  // Same once-only construction as the other sensor getters.
  @Override
  public RealDevicesDaoRepository.GasSensorDao getGasSensorDao() {
    if (_gasSensorDao != null) {
      return _gasSensorDao;
    } else {
      synchronized(this) {
        if(_gasSensorDao == null) {
          _gasSensorDao = new RealDevicesDaoRepositoryGasSensorDao_Impl(this);
        }
        return _gasSensorDao;
      }
    }
  }

  // Lazily built and then reused for the life of this database.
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

  // Returns the single instance, creating it under the lock if needed.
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

  // Same double-checked lazy pattern.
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

  // The first call constructs the DAO, and later calls read the volatile field without locking.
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

  // Same once-only construction.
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

  // Lazily built camera DAO, cached in its field.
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

  // Same pattern, for an interface from another package.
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

  // Built once and reused.
  @Override
  public FenrofenCamDao getFenrofenCamDao() {
    if (_fenrofenCamDao != null) {
      return _fenrofenCamDao;
    } else {
      synchronized(this) {
        if(_fenrofenCamDao == null) {
          _fenrofenCamDao = new FenrofenCamDao_Impl(this);
        }
        return _fenrofenCamDao;
      }
    }
  }

  // Serves the field _iOTCamerasDao under a getter whose name differs from it.
  @Override
  public IOTCamerasDao getIotCamerasRelayDao() {
    if (_iOTCamerasDao != null) {
      return _iOTCamerasDao;
    } else {
      synchronized(this) {
        if(_iOTCamerasDao == null) {
          _iOTCamerasDao = new IOTCamerasDao_Impl(this);
        }
        return _iOTCamerasDao;
      }
    }
  }

  // Serves the field _intercomRelaysDao under a getter whose name differs from it.
  @Override
  public IntercomRelaysDao getIntercomsRelayDao() {
    if (_intercomRelaysDao != null) {
      return _intercomRelaysDao;
    } else {
      synchronized(this) {
        if(_intercomRelaysDao == null) {
          _intercomRelaysDao = new IntercomRelaysDao_Impl(this);
        }
        return _intercomRelaysDao;
      }
    }
  }

  // Same once-only construction.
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

  // Lazily built, then returned from the cache.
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

  // Same double-checked lazy pattern.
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

  // Built once under the instance lock.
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

  // Serves the DevicesDao field under a getter whose name differs from its type.
  @Override
  public DevicesDao getMetersDao() {
    if (_devicesDao != null) {
      return _devicesDao;
    } else {
      synchronized(this) {
        if(_devicesDao == null) {
          _devicesDao = new DevicesDao_Impl(this);
        }
        return _devicesDao;
      }
    }
  }

  // Same once-only construction.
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

  // Maps each DAO interface to the type converter classes its implementation needs, and hands the
  // map to Room's base class when the database is set up. It has one entry for each of the 47 DAO
  // interfaces cached above. A DAO missing from this map would not have its converter needs
  // checked or supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RealDevicesDaoRepository.RollerDao.class, RealDevicesDaoRepositoryRollerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WallSwitch2Dao.class, WallSwitch2Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Relay2Dao.class, Relay2Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WiFiDeviceDao.class, WiFiDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RfDeviceDao.class, RfDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PowerStripDao.class, PowerStripDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.ThermometerDao.class, RealDevicesDaoRepositoryThermometerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ColorDao.class, ColorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TariffDao.class, TariffDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TariffDaoHeat.class, TariffDaoHeat_Impl.getRequiredConverters());
    _typeConvertersMap.put(TariffDaoWater.class, TariffDaoWater_Impl.getRequiredConverters());
    _typeConvertersMap.put(TSUDao.class, TSUDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeploluxDao.class, TeploluxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IntercomSectionDao.class, IntercomSectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IntercomRelaysDao.class, IntercomRelaysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FenrofenCamDao.class, FenrofenCamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(YooseeCamDao.class, YooseeCamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(INewCamDao.class, INewCamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(INewCamDidDao.class, INewCamDidDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaceDao.class, FaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IOTCamerasDao.class, IOTCamerasDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScriptsDao.class, ScriptsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupmentDao.class, GroupmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteScenariosDao.class, FavoriteScenariosDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomConditionDao.class, RoomConditionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.ZwaveControllerDao.class, RealDevicesDaoRepositoryZwaveControllerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.ScenarioSecurityDao.class, RealDevicesDaoRepositoryScenarioSecurityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalSettingsDao.class, LocalSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeterStatisticDao.class, MeterStatisticDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderInsideRoomDao.class, OrderInsideRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HousesDao.class, HousesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceFirmwareDao.class, DeviceFirmwareDao_Impl.getRequiredConverters());
    // This entry uses emptyClassList() instead of getRequiredConverters(), so DevicesDao declares
    // no converter needs.
    _typeConvertersMap.put(DevicesDao.class, DevicesDao_Impl.emptyClassList());
    _typeConvertersMap.put(RealDevicesDaoRepository.DimmerDao.class, RealDevicesDaoRepositoryDimmerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.BinarySensorDao.class, RealDevicesDaoRepositoryBinarySensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.TemperatureHumiditySensorDao.class, RealDevicesDaoRepositoryTemperatureHumiditySensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.VirtualRelayDao.class, RealDevicesDaoRepositoryVirtualRelayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.BinarySwitchDao.class, RealDevicesDaoRepositoryBinarySwitchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.GlassSensorDao.class, RealDevicesDaoRepositoryGlassSensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.PirSensorDao.class, RealDevicesDaoRepositoryPirSensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.LightSensorDao.class, RealDevicesDaoRepositoryLightSensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.GasSensorDao.class, RealDevicesDaoRepositoryGasSensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.FloodSensorDao.class, RealDevicesDaoRepositoryFloodSensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.HumiditySensorDao.class, RealDevicesDaoRepositoryHumiditySensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.SmokeSensorDao.class, RealDevicesDaoRepositorySmokeSensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RealDevicesDaoRepository.ButtonsSensorDao.class, RealDevicesDaoRepositoryButtonsSensorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Same once-only construction.
  @Override
  public RealDevicesDaoRepository.RollerDao getRollerDao() {
    if (_rollerDao != null) {
      return _rollerDao;
    } else {
      synchronized(this) {
        if(_rollerDao == null) {
          _rollerDao = new RealDevicesDaoRepositoryRollerDao_Impl(this);
        }
        return _rollerDao;
      }
    }
  }

  // Lazily built and cached.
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

  // Serves the _wiFiDeviceDao field under a getter whose name differs from it.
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

  // Same double-checked lazy pattern.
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

  // Built once, then reused.
  @Override
  public RealDevicesDaoRepository.ThermometerDao getThermometerDao() {
    if (_thermometerDao != null) {
      return _thermometerDao;
    } else {
      synchronized(this) {
        if(_thermometerDao == null) {
          _thermometerDao = new RealDevicesDaoRepositoryThermometerDao_Impl(this);
        }
        return _thermometerDao;
      }
    }
  }

  // Same once-only construction.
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

  // Lazily built and cached.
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

  // Same double-checked lazy pattern.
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

  // Built once under the instance lock.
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

  // Same once-only construction.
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

  // Lazily built and cached.
  @Override
  public YooseeCamDao getYooseeCamDao() {
    if (_yooseeCamDao != null) {
      return _yooseeCamDao;
    } else {
      synchronized(this) {
        if(_yooseeCamDao == null) {
          _yooseeCamDao = new YooseeCamDao_Impl(this);
        }
        return _yooseeCamDao;
      }
    }
  }

  // Same double-checked lazy pattern.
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

  // Built once, then reused.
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

  // Same once-only construction.
  @Override
  public RealDevicesDaoRepository.ZwaveControllerDao getZwaveControllerDao() {
    if (_zwaveControllerDao != null) {
      return _zwaveControllerDao;
    } else {
      synchronized(this) {
        if(_zwaveControllerDao == null) {
          _zwaveControllerDao = new RealDevicesDaoRepositoryZwaveControllerDao_Impl(this);
        }
        return _zwaveControllerDao;
      }
    }
  }

  // Lazily built and cached.
  @Override
  public RealDevicesDaoRepository.ScenarioSecurityDao getScenarioSecurityDao() {
    if (_scenarioSecurityDao != null) {
      return _scenarioSecurityDao;
    } else {
      synchronized(this) {
        if(_scenarioSecurityDao == null) {
          _scenarioSecurityDao = new RealDevicesDaoRepositoryScenarioSecurityDao_Impl(this);
        }
        return _scenarioSecurityDao;
      }
    }
  }

  // Same double-checked lazy pattern.
  @Override
  public RealDevicesDaoRepository.TemperatureHumiditySensorDao getTemperatureHumiditySensorDao() {
    if (_temperatureHumiditySensorDao != null) {
      return _temperatureHumiditySensorDao;
    } else {
      synchronized(this) {
        if(_temperatureHumiditySensorDao == null) {
          _temperatureHumiditySensorDao = new RealDevicesDaoRepositoryTemperatureHumiditySensorDao_Impl(this);
        }
        return _temperatureHumiditySensorDao;
      }
    }
  }

  // Built once under the instance lock.
  @Override
  public RealDevicesDaoRepository.VirtualRelayDao getVirtualRelayDao() {
    if (_virtualRelayDao != null) {
      return _virtualRelayDao;
    } else {
      synchronized(this) {
        if(_virtualRelayDao == null) {
          _virtualRelayDao = new RealDevicesDaoRepositoryVirtualRelayDao_Impl(this);
        }
        return _virtualRelayDao;
      }
    }
  }

  // The last getter, built the same way as the rest.
  @Override
  public RealDevicesDaoRepository.SmokeSensorDao getSmokeSensorDao() {
    if (_smokeSensorDao != null) {
      return _smokeSensorDao;
    } else {
      synchronized(this) {
        if(_smokeSensorDao == null) {
          _smokeSensorDao = new RealDevicesDaoRepositorySmokeSensorDao_Impl(this);
        }
        return _smokeSensorDao;
      }
    }
  }
}
