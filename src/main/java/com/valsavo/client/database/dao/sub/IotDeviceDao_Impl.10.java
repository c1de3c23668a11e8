package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Database access for Device rows: reads through the query below and holds an insertion adapter
 * for writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IotDeviceDao_Impl extends IotDeviceDao {
  // Database that all queries run against. It supplies the connection and the transaction checks.
  private final RoomDatabase __db;

  // Adapter that writes Device entities to the Device table.
  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  @Override
  public List<Device> getActualIOTDevicesByHouseIdList(String houseId) {
    // Rows whose sync is 3 are left out, and so are rows whose sync is NULL, because NULL != 3 is
    // not true in SQL. The filter uses the text column houseIdV5, not the integer houseId, so a
    // row whose houseIdV5 is NULL never matches.
    final String _sql = "SELECT * FROM Device WHERE sync != 3 AND class = 'iot' AND houseIdV5 = ?";
    // The statement is taken from a shared pool with room for one bind argument. It must be
    // released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1 and line up with the single ? in the query.
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseId);
    // This throws if the blocking query is called from inside a suspending transaction instead of
    // waiting on it.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly without first copying its rows (false), and no cancellation
    // signal is passed (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the loop. A missing column throws here and not
      // partway through the rows. Because the query uses SELECT *, the Device table must contain
      // all of these columns.
      final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
      final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfNotifyTypeRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
      final int _cursorIndexOfNotifyTypeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
      final int _cursorIndexOfNotifyTypeGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
      final int _cursorIndexOfNotifyTypeGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
      final int _cursorIndexOfNotifyTypeMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
      final int _cursorIndexOfNotifyTypeLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
      final int _cursorIndexOfNotifyTypeNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
      final int _cursorIndexOfNotifyTypeOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
      final int _cursorIndexOfNotifyTypeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
      final int _cursorIndexOfNotifyTypeOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
      final int _cursorIndexOfNotifyTypeOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
      final int _cursorIndexOfNotifyTypeOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
      final int _cursorIndexOfNotifyTypeSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
      final int _cursorIndexOfNotifyTypeTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
      final int _cursorIndexOfNotifyTypeLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
      // The row count is used as the starting capacity so the list does not grow while it is being
      // filled.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpNaturalId;
        // naturalId has no null branch, so the entity treats this column as always present.
        _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpDeletedAt;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpHouseId;
        // houseId is read as a primitive int with no null branch, unlike houseIdV5 just below it.
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        final String _tmpHouseIdV5;
        if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
          _tmpHouseIdV5 = null;
        } else {
          _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
        }
        final String _tmpDeviceClass;
        if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
          _tmpDeviceClass = null;
        } else {
          _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDeviceMode;
        // device_mode has no null branch, so it is taken as non-null.
        _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
        final int _tmpLastActivity;
        _tmpLastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpName;
        // name has no null branch, so it is taken as non-null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRoom;
        if (_cursor.isNull(_cursorIndexOfRoom)) {
          _tmpRoom = null;
        } else {
          _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        }
        final Boolean _tmpHidden;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHidden)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHidden);
        }
        // An SQLite integer maps to a nullable Boolean. NULL gives null, 0 gives false, and any
        // other value is true, so 1 and 2 both give true.
        _tmpHidden = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpFavorite;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        }
        _tmpFavorite = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpDisabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        _tmpDisabled = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpOnline;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
        }
        _tmpOnline = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final Map<String, Object> _tmpCustomData;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
        }
        // Only a non-NULL customData string is handed to the converter. NULL stays a null map
        // rather than an empty one.
        _tmpCustomData = _tmp_4 == null ? null : MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final Boolean _tmpCcSynced;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCcSynced)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfCcSynced);
        }
        _tmpCcSynced = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpLocalCcId;
        if (_cursor.isNull(_cursorIndexOfLocalCcId)) {
          _tmpLocalCcId = null;
        } else {
          _tmpLocalCcId = _cursor.getString(_cursorIndexOfLocalCcId);
        }
        // The fifteen notify_type columns, including notifyTypeRoomId, map to one nested object.
        final NotifyTypesEntity _tmpNotifyTypes;
        // The embedded notify-types object is null only when all fifteen of its columns are NULL.
        // If even one column holds a value, a NotifyTypesEntity is built and the other NULL
        // columns become null fields.
        if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
          _tmpNotifyTypes = null;
        } else {
          // The room id is read first because it is the first constructor argument of
          // NotifyTypesEntity.
          final int _tmpRoomId;
          // The room id has no null branch. It is read as an int even when the object was built
          // because some other notify column was set.
          _tmpRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
          final String _tmpClosed;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
            _tmpClosed = null;
          } else {
            _tmpClosed = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
          }
          final String _tmpGas;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
            _tmpGas = null;
          } else {
            _tmpGas = _cursor.getString(_cursorIndexOfNotifyTypeGas);
          }
          final String _tmpGlassBreakage;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
            _tmpGlassBreakage = null;
          } else {
            _tmpGlassBreakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
          }
          final String _tmpMotion;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
            _tmpMotion = null;
          } else {
            _tmpMotion = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
          }
          final String _tmpLeak;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
            _tmpLeak = null;
          } else {
            _tmpLeak = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
          }
          final String _tmpNoMotion;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
            _tmpNoMotion = null;
          } else {
            _tmpNoMotion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
          }
          final String _tmpOffline;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
            _tmpOffline = null;
          } else {
            _tmpOffline = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
          }
          // The _1 suffix keeps this separate from the device-level online flag declared earlier
          // in the loop.
          final String _tmpOnline_1;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
          }
          final String _tmpOpen;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
            _tmpOpen = null;
          } else {
            _tmpOpen = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
          }
          final String _tmpOverheat;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
            _tmpOverheat = null;
          } else {
            _tmpOverheat = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
          }
          final String _tmpOverload;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
            _tmpOverload = null;
          } else {
            _tmpOverload = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
          }
          final String _tmpSmoke;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
            _tmpSmoke = null;
          } else {
            _tmpSmoke = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
          }
          final String _tmpTamper;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
            _tmpTamper = null;
          } else {
            _tmpTamper = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
          }
          final String _tmpLowBattery;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
            _tmpLowBattery = null;
          } else {
            _tmpLowBattery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
          }
          // These fifteen values must be passed in the same order as the NotifyTypesEntity
          // constructor's parameters.
          _tmpNotifyTypes = new NotifyTypesEntity(_tmpRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
        }
        final Device _item;
        // Arguments are passed by position, so they must follow the order of the Device
        // constructor's parameters. Two String fields swapped here would still compile.
        _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpDeviceClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
        // sync and syncTime are not constructor parameters, so they are set after construction.
        // Both are read as primitives without a null check.
        _item.setSync(_cursor.getInt(_cursorIndexOfSync));
        _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
        // Rows are added in cursor order. The query has no ORDER BY, so the order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even if a
      // row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
