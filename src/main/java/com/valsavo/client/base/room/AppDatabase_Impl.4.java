package com.valsavo.client.base.room;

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
import com.valsavo.client.base.room.dao.INewCamDidDao;
import com.valsavo.client.base.room.dao.INewCamDidDao_Impl;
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
import com.valsavo.client.modules.faces.db.FaceDao;
import com.valsavo.client.modules.faces.db.FaceDao_Impl;
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasDao;
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasDao_Impl;
import com.valsavo.client.modules.iot.devices.DevicesDao;
import com.valsavo.client.modules.iot.devices.DevicesDao_Impl;
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelaysDao;
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelaysDao_Impl;
import com.valsavo.client.modules.iot.statistic.local.MeterStatisticDao;
import com.valsavo.client.modules.iot.statistic.local.MeterStatisticDao_Impl;
import com.valsavo.client.modules.notifications.NotificationDao;
import com.valsavo.client.modules.notifications.NotificationDao_Impl;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Database implementation that holds one lazily created instance of each DAO it exposes, along
 * with the converter requirements Room checks at setup.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every cached DAO field is volatile because the getters read it outside the lock. Without
   * volatile, a thread could see the reference before the writes made by the DAO's constructor are
   * visible to it. Each field starts null and is assigned at most once.
   */
  private volatile RealDevicesDaoRepository.RollerDao _rollerDao;

  private volatile WallSwitch2Dao _wallSwitch2Dao;

  private volatile WiFiDeviceDao _wiFiDeviceDao;

  private volatile RfDeviceDao _rfDeviceDao;

  private volatile RealDevicesDaoRepository.ThermometerDao _thermometerDao;

  private volatile TariffDao _tariffDao;

  private volatile TariffDaoHeat _tariffDaoHeat;

  private volatile TariffDaoWater _tariffDaoWater;

  private volatile TSUDao _tSUDao;

  private volatile TeploluxDao _teploluxDao;

  private volatile YooseeCamDao _yooseeCamDao;

  private volatile ScriptsDao _scriptsDao;

  private volatile RoomConditionDao _roomConditionDao;

  private volatile RealDevicesDaoRepository.ZwaveControllerDao _zwaveControllerDao;

  private volatile RealDevicesDaoRepository.ScenarioSecurityDao _scenarioSecurityDao;

  private volatile RealDevicesDaoRepository.TemperatureHumiditySensorDao _temperatureHumiditySensorDao;

  private volatile RealDevicesDaoRepository.VirtualRelayDao _virtualRelayDao;

  private volatile RealDevicesDaoRepository.SmokeSensorDao _smokeSensorDao;

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface must appear once. HashMap.put on a repeated key would silently replace
    // the earlier list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Nested interfaces of RealDevicesDaoRepository are keyed by the nested interface class. Their
    // converters come from the flattened RealDevicesDaoRepository...Dao_Impl class of the same
    // name.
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
    // DevicesDao is registered through emptyClassList() instead of getRequiredConverters(). It
    // keeps a key in the map but declares no converter classes.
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

  /**
   * Returns the single RollerDao of this database, creating it on first use.
   */
  @Override
  public RealDevicesDaoRepository.RollerDao getRollerDao() {
    // Double-checked locking. After the first call, the unlocked read returns the DAO without
    // taking the monitor. The second check inside the lock stops two racing threads from each
    // building a RollerDao, so all callers share one instance per database.
    if (_rollerDao != null) {
      return _rollerDao;
    } else {
      // The monitor is this database object, which every getter below also uses. So the first
      // creation of any two DAOs is serialized, not only two creations of the same one.
      synchronized(this) {
        if(_rollerDao == null) {
          // The DAO is bound to this database instance. A second AppDatabase_Impl builds its own
          // DAOs and never shares these.
          _rollerDao = new RealDevicesDaoRepositoryRollerDao_Impl(this);
        }
        // Returned while still holding the lock, so the caller gets whichever instance was stored
        // first, whether by this thread or by the one that won the race.
        return _rollerDao;
      }
    }
  }

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * The getter is named getWifiDao while the field and type use WiFiDevice. The name has to match
   * the abstract method in AppDatabase, so renaming only one side breaks the override.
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
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Plain, heat and water tariffs each have their own DAO type and cached field. Asking for one
   * never creates the others.
   */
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

  /**
   * Same lazy, once-per-database creation as getTariffDao, with its own field.
   */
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

  /**
   * Same lazy, once-per-database creation as getTariffDao, with its own field.
   */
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

  /**
   * The getter is named getTsuDao while the type is TSUDao. It must keep matching the abstract
   * method in AppDatabase.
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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

  /**
   * Same lazy, once-per-database creation as getRollerDao.
   */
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
