package com.valsavo.client.base.room;

import android.os.Build;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valsavo.client.base.room.dao.ColorDao;
import com.valsavo.client.base.room.dao.DeviceFirmwareDao;
import com.valsavo.client.base.room.dao.FavoriteScenariosDao;
import com.valsavo.client.base.room.dao.GroupmentDao;
import com.valsavo.client.base.room.dao.HousesDao;
import com.valsavo.client.base.room.dao.INewCamDao;
import com.valsavo.client.base.room.dao.INewCamDidDao;
import com.valsavo.client.base.room.dao.IntercomSectionDao;
import com.valsavo.client.base.room.dao.LocalSettingsDao;
import com.valsavo.client.base.room.dao.OrderInsideRoomDao;
import com.valsavo.client.base.room.dao.PowerStripDao;
import com.valsavo.client.base.room.dao.RealDevicesDaoRepository;
import com.valsavo.client.base.room.dao.Relay2Dao;
import com.valsavo.client.base.room.dao.RfDeviceDao;
import com.valsavo.client.base.room.dao.RoomConditionDao;
import com.valsavo.client.base.room.dao.ScriptsDao;
import com.valsavo.client.base.room.dao.TSUDao;
import com.valsavo.client.base.room.dao.TariffDao;
import com.valsavo.client.base.room.dao.TariffDaoHeat;
import com.valsavo.client.base.room.dao.TariffDaoWater;
import com.valsavo.client.base.room.dao.TeploluxDao;
import com.valsavo.client.base.room.dao.WallSwitch2Dao;
import com.valsavo.client.base.room.dao.WiFiDeviceDao;
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamDao;
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamDao;
import com.valsavo.client.modules.faces.db.FaceDao;
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasDao;
import com.valsavo.client.modules.iot.devices.DevicesDao;
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelaysDao;
import com.valsavo.client.modules.iot.statistic.local.MeterStatisticDao;
import com.valsavo.client.modules.notifications.NotificationDao;
import java.util.HashMap;
import java.util.Set;

/**
 * Every DAO field is volatile, so an instance stored by one thread is seen by others without
 * locking.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile DevicesDao _devicesDao;

  private volatile IntercomRelaysDao _intercomRelaysDao;

  private volatile IOTCamerasDao _iOTCamerasDao;

  private volatile MeterStatisticDao _meterStatisticDao;

  private volatile FaceDao _faceDao;

  private volatile IntercomSectionDao _intercomSectionDao;

  private volatile NotificationDao _notificationDao;

  private volatile GroupmentDao _groupmentDao;

  private volatile HousesDao _housesDao;

  private volatile RoomConditionDao _roomConditionDao;

  private volatile ColorDao _colorDao;

  private volatile RfDeviceDao _rfDeviceDao;

  private volatile TSUDao _tSUDao;

  private volatile WallSwitch2Dao _wallSwitch2Dao;

  private volatile Relay2Dao _relay2Dao;

  private volatile TariffDao _tariffDao;

  private volatile ScriptsDao _scriptsDao;

  private volatile LocalSettingsDao _localSettingsDao;

  private volatile FavoriteScenariosDao _favoriteScenariosDao;

  private volatile TariffDaoWater _tariffDaoWater;

  private volatile TariffDaoHeat _tariffDaoHeat;

  private volatile WiFiDeviceDao _wiFiDeviceDao;

  private volatile PowerStripDao _powerStripDao;

  private volatile INewCamDao _iNewCamDao;

  private volatile FenrofenCamDao _fenrofenCamDao;

  private volatile YooseeCamDao _yooseeCamDao;

  private volatile DeviceFirmwareDao _deviceFirmwareDao;

  private volatile INewCamDidDao _iNewCamDidDao;

  private volatile OrderInsideRoomDao _orderInsideRoomDao;

  private volatile RealDevicesDaoRepository.BinarySensorDao _binarySensorDao;

  private volatile RealDevicesDaoRepository.BinarySwitchDao _binarySwitchDao;

  private volatile RealDevicesDaoRepository.ButtonsSensorDao _buttonsSensorDao;

  private volatile RealDevicesDaoRepository.DimmerDao _dimmerDao;

  private volatile RealDevicesDaoRepository.FloodSensorDao _floodSensorDao;

  private volatile RealDevicesDaoRepository.GasSensorDao _gasSensorDao;

  private volatile RealDevicesDaoRepository.GlassSensorDao _glassSensorDao;

  private volatile RealDevicesDaoRepository.HumiditySensorDao _humiditySensorDao;

  private volatile RealDevicesDaoRepository.LightSensorDao _lightSensorDao;

  private volatile RealDevicesDaoRepository.PirSensorDao _pirSensorDao;

  private volatile RealDevicesDaoRepository.RollerDao _rollerDao;

  private volatile RealDevicesDaoRepository.SmokeSensorDao _smokeSensorDao;

  private volatile RealDevicesDaoRepository.TemperatureHumiditySensorDao _temperatureHumiditySensorDao;

  private volatile RealDevicesDaoRepository.ThermometerDao _thermometerDao;

  private volatile RealDevicesDaoRepository.ZwaveControllerDao _zwaveControllerDao;

  private volatile RealDevicesDaoRepository.VirtualRelayDao _virtualRelayDao;

  private volatile RealDevicesDaoRepository.ScenarioSecurityDao _scenarioSecurityDao;

  private volatile TeploluxDao _teploluxDao;

  @Override
  public void clearAllTables() {
    // The whole wipe is blocking disk work. Calling it from the main thread trips this assertion
    // before anything is deleted.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Below LOLLIPOP foreign keys are turned off entirely for the wipe instead of being deferred.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys is reset when each transaction ends, so it has to be set after
      // beginTransaction. Constraint checks then wait until commit, when every table is empty, so
      // the DELETE order below need not follow parent and child links.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // This list and the table names passed to the InvalidationTracker hold the same names. A
      // table added to the schema belongs in both, or clearing leaves its rows behind or observers
      // miss its changes.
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
      _db.execSQL("DELETE FROM `intercom_section`");
      // If any DELETE throws, this is skipped and endTransaction rolls back, leaving every table
      // as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so foreign keys are always re-enabled on old SDKs even
      // after a rollback.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller still holds an outer transaction, the
      // file is left unshrunk rather than throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are registered, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these tables are reported to observers. A name missing here means queries on
    // that table are never re-run after it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "House","ControllerEntity","StatisticTariff","LocalSettingsIOS","WifiDevices","RfDevices","PowerStrip","INewCams","MiariCams","YooseeCamEntity","DeviceFirmwareStatus","DeviceFirmwareVersion","WifiScenarioModel","Color","Relay2","TeploluxDevice","Notification","Groupments","INewCamDidEntity","FavoriteScenarios","Order_inside_rooms","WallSwitch2","Room","BinarySensor","BinarySwitch","ButtonsSensor","Dimmer","FloodSensor","GasSensor","GlassSensor","HumiditySensor","LightSensor","PirSensor","Roller","SmokeSensor","TemperatureHumiditySensor","Thermometer","ZwaveController","VirtualRelay","ScenarioSecurity","YooseeSenserEntity","IntercomRelayModel","IotDeviceEntity","MeterStatistic","StatisticTariffWater","StatisticTariffHeat","IOTCamerasModel","RoomCondition","face_cache","intercom_section");
  }

}
