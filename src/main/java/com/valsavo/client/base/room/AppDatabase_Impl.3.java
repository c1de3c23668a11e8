package com.valsavo.client.base.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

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
import com.valsavo.client.base.room.dao.Relay2Dao;
import com.valsavo.client.base.room.dao.Relay2Dao_Impl;
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamDao;
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamDao_Impl;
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Lazily created, thread-guarded DAO instances and their getters, plus the
// auto-migration and required-spec overrides.
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once, inside synchronized(this). It is volatile
  // so that the unlocked null check in its getter sees either null or a fully built DAO, never a
  // partly built one. Dropping volatile breaks the double-checked locking used by every getter
  // below.
  private volatile RealDevicesDaoRepository.BinarySensorDao _binarySensorDao;
  private volatile RealDevicesDaoRepository.BinarySwitchDao _binarySwitchDao;
  private volatile RealDevicesDaoRepository.ButtonsSensorDao _buttonsSensorDao;
  private volatile ColorDao _colorDao;
  private volatile DeviceFirmwareDao _deviceFirmwareDao;
  private volatile DevicesDao _devicesDao;
  private volatile RealDevicesDaoRepository.DimmerDao _dimmerDao;
  private volatile FaceDao _faceDao;
  private volatile FavoriteScenariosDao _favoriteScenariosDao;
  private volatile RealDevicesDaoRepository.FloodSensorDao _floodSensorDao;
  private volatile RealDevicesDaoRepository.GasSensorDao _gasSensorDao;
  private volatile RealDevicesDaoRepository.GlassSensorDao _glassSensorDao;
  private volatile GroupmentDao _groupmentDao;
  private volatile HousesDao _housesDao;
  private volatile RealDevicesDaoRepository.HumiditySensorDao _humiditySensorDao;
  private volatile INewCamDao _iNewCamDao;
  private volatile INewCamDidDao _iNewCamDidDao;
  private volatile IOTCamerasDao _iOTCamerasDao;
  private volatile IntercomRelaysDao _intercomRelaysDao;
  private volatile IntercomSectionDao _intercomSectionDao;
  private volatile RealDevicesDaoRepository.LightSensorDao _lightSensorDao;
  private volatile LocalSettingsDao _localSettingsDao;
  private volatile FenrofenCamDao _fenrofenCamDao;
  private volatile MeterStatisticDao _meterStatisticDao;
  private volatile NotificationDao _notificationDao;
  private volatile OrderInsideRoomDao _orderInsideRoomDao;
  private volatile RealDevicesDaoRepository.PirSensorDao _pirSensorDao;
  private volatile PowerStripDao _powerStripDao;
  private volatile Relay2Dao _relay2Dao;

  // No auto-migrations are declared, so this returns an empty list and never reads the spec map.
  // The list from Arrays.asList is fixed-size: callers can iterate it, but add or remove throws
  // UnsupportedOperationException.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means no AutoMigrationSpec instances have to be supplied, which matches
    // getAutoMigrations ignoring its map. A spec class added here without a matching migration in
    // getAutoMigrations would go unused.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the single HousesDao for this database and builds it on the first call. Every DAO
  // getter below follows the same pattern and keeps the same rules.
  @Override
  public HousesDao getHousesDao() {
    // Fast path: once the field is set, callers return without taking the lock.
    if (_housesDao != null) {
      return _housesDao;
    } else {
      // Every getter locks on the database object itself. So the first-time creation of any DAO
      // waits on the first-time creation of every other DAO, and on any other code that
      // synchronizes on this instance.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked check and getting the lock. Without this check, a second instance would
        // overwrite the first, and callers could end up holding different objects.
        if(_housesDao == null) {
          // The DAO receives this database, so it is bound to this instance and lives as long as
          // it.
          _housesDao = new HousesDao_Impl(this);
        }
        // Read while still holding the lock, so the caller gets either the DAO this thread just
        // built or the one written by the thread that held the lock before.
        return _housesDao;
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

  // Each nested RealDevicesDaoRepository DAO type has its own field and implementation class. A
  // BinarySwitchDao and a DimmerDao are therefore separate objects even though they share an outer
  // type.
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

  // The getter name differs from its return type. It returns the IOTCamerasDao held in
  // _iOTCamerasDao, and this is the only getter that fills that field.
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

  // Returns the IntercomRelaysDao held in _intercomRelaysDao. This is the only getter that fills
  // that field.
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

  // Returns the DevicesDao held in _devicesDao. The class has no separate field matching the
  // getter name, and this is the only getter that fills _devicesDao.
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
}
