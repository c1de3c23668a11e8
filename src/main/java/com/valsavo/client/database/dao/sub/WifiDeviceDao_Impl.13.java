package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Reads Device rows of class 'wifi' for one house, converting nullable integer columns to Boolean
 * and grouping the notify_type_* columns into one nested object.
 */
public final class WifiDeviceDao_Impl extends WifiDeviceDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapter;

  /**
   * Returns its result through the continuation: a list of matching devices, empty when none
   * match.
   */
  @Override
  public Object getWifi(final String naturalId, final int houseId,
      final Continuation<? super List<Device>> $completion) {
    // Rows must match all three conditions: naturalId, houseId and the literal class 'wifi'.
    // Nothing limits the result to one row, so several devices can come back for the same pair.
    final String _sql = "SELECT * FROM Device WHERE naturalId = ? AND houseId = ? AND class = 'wifi'";
    // The argument count of 2 must match the two placeholders in the SQL. Binding indices start at
    // 1, not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    // The signal is created here, before the callable runs, so that cancellation can reach a query
    // that is already executing.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument runs the query outside a transaction. The cancellation signal lets
    // cancelling the calling coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(WifiDeviceDao_Impl.getDatabase(WifiDeviceDao_Impl.this), _statement, false, null);
        try {
          // Every column index is resolved before the first row is read. If the table lacks any
          // one of these names, getColumnIndexOrThrow throws and no rows are returned, even for an
          // otherwise empty result.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          final int _cursorIndexOfClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfTypeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfNameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfRemoteCustodianId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // These fifteen indices feed only the notify types object. The all-NULL test below
          // relies on each of them being resolved here.
          final int _cursorIndexOfNotifyTypesRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
          final int _cursorIndexOfTypesClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfTypesGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfTypesGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfTypesMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfTypesLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfTypesNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfTypesOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfTypesOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfTypesOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfTypesOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfTypesOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfTypesSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfTypesTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfTypesLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The list is sized from the row count. No matching rows give an empty list, never null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId has no NULL check, so a NULL here is passed to Device as null.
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
            // houseId has no NULL check, and getInt returns 0 for a NULL value.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpClass;
            if (_cursor.isNull(_cursorIndexOfClass)) {
              _tmpClass = null;
            } else {
              _tmpClass = _cursor.getString(_cursorIndexOfClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfTypeValue)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfTypeValue);
            }
            final String _tmpDeviceMode;
            // device_mode is read directly, so a NULL column passes null to Device.
            _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
            final int _tmpLastActivity;
            // lastActivity is read as an int with no NULL check, so NULL becomes 0.
            _tmpLastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpNameValue;
            // name is read directly, so a NULL column passes null to Device.
            _tmpNameValue = _cursor.getString(_cursorIndexOfNameValue);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            }
            // This is a three-state mapping: NULL stays null, 0 becomes false, and any other
            // integer becomes true. For example, a stored 2 reads as true, not as an error.
            _tmpHidden = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            }
            _tmpFavorite = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpDisabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDisabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisabled);
            }
            _tmpDisabled = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpOnline;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsOnline)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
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
            // A NULL customData column gives a null map, and only a non-NULL string is handed to
            // the converter. Any parse failure inside the converter escapes the loop and fails the
            // whole query.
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
            final String _tmpRemoteCustodianId;
            if (_cursor.isNull(_cursorIndexOfRemoteCustodianId)) {
              _tmpRemoteCustodianId = null;
            } else {
              _tmpRemoteCustodianId = _cursor.getString(_cursorIndexOfRemoteCustodianId);
            }
            final NotifyTypesEntity _tmpNotifyTypes;
            // The notify types object is null only when all fifteen of its columns are NULL. If
            // any one column has a value, the whole object is built, and a NULL notifyTypeRoomId
            // is then read through getInt, which the Android cursor returns as 0 for NULL.
            if (!(_cursor.isNull(_cursorIndexOfNotifyTypesRoomId) && _cursor.isNull(_cursorIndexOfTypesClosed) && _cursor.isNull(_cursorIndexOfTypesGas) && _cursor.isNull(_cursorIndexOfTypesGlassBreakage) && _cursor.isNull(_cursorIndexOfTypesMotion) && _cursor.isNull(_cursorIndexOfTypesLeak) && _cursor.isNull(_cursorIndexOfTypesNoMotion) && _cursor.isNull(_cursorIndexOfTypesOffline) && _cursor.isNull(_cursorIndexOfTypesOnline) && _cursor.isNull(_cursorIndexOfTypesOpen) && _cursor.isNull(_cursorIndexOfTypesOverheat) && _cursor.isNull(_cursorIndexOfTypesOverload) && _cursor.isNull(_cursorIndexOfTypesSmoke) && _cursor.isNull(_cursorIndexOfTypesTamper) && _cursor.isNull(_cursorIndexOfTypesLowBattery))) {
              final int _tmpNotifyTypesRoomId;
              _tmpNotifyTypesRoomId = _cursor.getInt(_cursorIndexOfNotifyTypesRoomId);
              final String _tmpTypesClosed;
              if (_cursor.isNull(_cursorIndexOfTypesClosed)) {
                _tmpTypesClosed = null;
              } else {
                _tmpTypesClosed = _cursor.getString(_cursorIndexOfTypesClosed);
              }
              final String _tmpTypesGas;
              if (_cursor.isNull(_cursorIndexOfTypesGas)) {
                _tmpTypesGas = null;
              } else {
                _tmpTypesGas = _cursor.getString(_cursorIndexOfTypesGas);
              }
              final String _tmpTypesGlassBreakage;
              if (_cursor.isNull(_cursorIndexOfTypesGlassBreakage)) {
                _tmpTypesGlassBreakage = null;
              } else {
                _tmpTypesGlassBreakage = _cursor.getString(_cursorIndexOfTypesGlassBreakage);
              }
              final String _tmpTypesMotion;
              if (_cursor.isNull(_cursorIndexOfTypesMotion)) {
                _tmpTypesMotion = null;
              } else {
                _tmpTypesMotion = _cursor.getString(_cursorIndexOfTypesMotion);
              }
              final String _tmpTypesLeak;
              if (_cursor.isNull(_cursorIndexOfTypesLeak)) {
                _tmpTypesLeak = null;
              } else {
                _tmpTypesLeak = _cursor.getString(_cursorIndexOfTypesLeak);
              }
              final String _tmpTypesNoMotion;
              if (_cursor.isNull(_cursorIndexOfTypesNoMotion)) {
                _tmpTypesNoMotion = null;
              } else {
                _tmpTypesNoMotion = _cursor.getString(_cursorIndexOfTypesNoMotion);
              }
              final String _tmpTypesOffline;
              if (_cursor.isNull(_cursorIndexOfTypesOffline)) {
                _tmpTypesOffline = null;
              } else {
                _tmpTypesOffline = _cursor.getString(_cursorIndexOfTypesOffline);
              }
              final String _tmpTypesOnline;
              if (_cursor.isNull(_cursorIndexOfTypesOnline)) {
                _tmpTypesOnline = null;
              } else {
                _tmpTypesOnline = _cursor.getString(_cursorIndexOfTypesOnline);
              }
              final String _tmpTypesOpen;
              if (_cursor.isNull(_cursorIndexOfTypesOpen)) {
                _tmpTypesOpen = null;
              } else {
                _tmpTypesOpen = _cursor.getString(_cursorIndexOfTypesOpen);
              }
              final String _tmpTypesOverheat;
              if (_cursor.isNull(_cursorIndexOfTypesOverheat)) {
                _tmpTypesOverheat = null;
              } else {
                _tmpTypesOverheat = _cursor.getString(_cursorIndexOfTypesOverheat);
              }
              final String _tmpTypesOverload;
              if (_cursor.isNull(_cursorIndexOfTypesOverload)) {
                _tmpTypesOverload = null;
              } else {
                _tmpTypesOverload = _cursor.getString(_cursorIndexOfTypesOverload);
              }
              final String _tmpTypesSmoke;
              if (_cursor.isNull(_cursorIndexOfTypesSmoke)) {
                _tmpTypesSmoke = null;
              } else {
                _tmpTypesSmoke = _cursor.getString(_cursorIndexOfTypesSmoke);
              }
              final String _tmpTypesTamper;
              if (_cursor.isNull(_cursorIndexOfTypesTamper)) {
                _tmpTypesTamper = null;
              } else {
                _tmpTypesTamper = _cursor.getString(_cursorIndexOfTypesTamper);
              }
              final String _tmpTypesLowBattery;
              if (_cursor.isNull(_cursorIndexOfTypesLowBattery)) {
                _tmpTypesLowBattery = null;
              } else {
                _tmpTypesLowBattery = _cursor.getString(_cursorIndexOfTypesLowBattery);
              }
              // The argument order must follow the NotifyTypesEntity constructor. Every argument
              // after the room id is a String, so a swap would still compile.
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypesRoomId,_tmpTypesClosed,_tmpTypesGas,_tmpTypesGlassBreakage,_tmpTypesMotion,_tmpTypesLeak,_tmpTypesNoMotion,_tmpTypesOffline,_tmpTypesOnline,_tmpTypesOpen,_tmpTypesOverheat,_tmpTypesOverload,_tmpTypesSmoke,_tmpTypesTamper,_tmpTypesLowBattery);
            } else {
              _tmpNotifyTypes = null;
            }
            // The argument order must follow the Device constructor exactly. Several neighbouring
            // arguments share the type String, so a swap would still compile.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpNameValue,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpRemoteCustodianId,_tmpNotifyTypes);
            // sync and syncTime are not constructor arguments, so they are set on the finished
            // Device. They are read with no NULL check, so a NULL in either column arrives as 0.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in finally, so both happen whether the
          // loop completes or throws. Neither may be used after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
