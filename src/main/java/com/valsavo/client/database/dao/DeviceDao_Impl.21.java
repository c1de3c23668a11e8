package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation. It binds query arguments, maps cursor rows into Device entities with
 * their embedded notify types, and runs reads on Room's coroutine executor.
 */
public final class DeviceDao_Impl extends DeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  private final SharedSQLiteStatement __sharedStatement;

  // Reads a single Device by natural id, house id and device mode, together with its notify types.
  @Override
  protected Object getDeviceInternal(final String naturalId, final int houseId, final String mode,
      final Continuation<? super Device> continuation) {
    final String _sql = "SELECT * FROM Device WHERE naturalId = ? AND houseId = ? AND device_mode = ?";
    // The argument count must equal the number of placeholders in _sql, and binding indexes start
    // at 1. Adding a filter to the WHERE clause means raising this count and binding the new value
    // at the next index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    _argIndex = 2;
    // The int house id is bound with bindLong, because SQLite integers are 64-bit. The value
    // widens with no loss.
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 3;
    _statement.bindString(_argIndex, mode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is false, so the read runs outside a transaction. The cancellation
    // signal ties the query to the coroutine, so cancelling the caller can abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Device>() {
      @Override
      public Device call() {
        final Cursor _cursor = DBUtil.query(DeviceDao_Impl.getDatabase(DeviceDao_Impl.this), _statement, false, null);
        try {
          // Every column index is looked up by name and throws if the column is absent. Renaming
          // an entity column without a matching schema change therefore fails here, on the first
          // read.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The entity field mode maps to the column device_mode, and deviceClass maps to class.
          // The SQL and the column lookups must use the column names.
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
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
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfNotifyOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          final Device _result;
          // Only the first matching row is mapped; any further rows with the same naturalId,
          // houseId and device_mode are ignored. When no row matches, the call returns null rather
          // than throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpNaturalId;
            // naturalId, device_mode and name are read without an isNull check, unlike their
            // neighbours, so they are treated as NOT NULL columns.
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
            final String _tmpMode;
            _tmpMode = _cursor.getString(_cursorIndexOfMode);
            final int _tmpLastActivity;
            _tmpLastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            // Nullable booleans are stored as integers and read in two steps, so that three states
            // survive. SQL NULL stays null, 0 becomes false, and any other value, such as 1 or 2,
            // becomes true.
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Boolean _tmpDisabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDisabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
            }
            if (_tmp_2 == null) {
              _tmpDisabled = null;
            } else {
              _tmpDisabled = _tmp_2 != 0;
            }
            final Boolean _tmpOnline;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
            }
            if (_tmp_3 == null) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _tmp_3 != 0;
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpCustomDataString;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmpCustomDataString = null;
            } else {
              _tmpCustomDataString = _cursor.getString(_cursorIndexOfCustomData);
            }
            // customData is stored as a string and turned into a map by MutableMapConverter. The
            // converter is called only when the column is not null, so a null column yields a null
            // map and never reaches it.
            final Map<String, Object> _tmpCustomData;
            if (_tmpCustomDataString == null) {
              _tmpCustomData = null;
            } else {
              _tmpCustomData = MutableMapConverter.INSTANCE.fromStringToMap(_tmpCustomDataString);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpCcSynced;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCcSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCcSynced);
            }
            if (_tmp_4 == null) {
              _tmpCcSynced = null;
            } else {
              _tmpCcSynced = _tmp_4 != 0;
            }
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
            final NotifyTypesEntity _tmpNotifyType;
            final boolean _tmp_5;
            // The embedded notify types become null only when every one of their fifteen columns
            // is null, as a LEFT JOIN or an unset group would leave them. If even one column holds
            // a value, a NotifyTypesEntity is built, and the fields that are null stay null inside
            // it.
            _tmp_5 = _cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfGas) && _cursor.isNull(_cursorIndexOfGlassBreakage) && _cursor.isNull(_cursorIndexOfMotion) && _cursor.isNull(_cursorIndexOfLeak) && _cursor.isNull(_cursorIndexOfNoMotion) && _cursor.isNull(_cursorIndexOfOffline) && _cursor.isNull(_cursorIndexOfNotifyOnline) && _cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfOverheat) && _cursor.isNull(_cursorIndexOfOverload) && _cursor.isNull(_cursorIndexOfSmoke) && _cursor.isNull(_cursorIndexOfTamper) && _cursor.isNull(_cursorIndexOfLowBattery);
            if (_tmp_5) {
              _tmpNotifyType = null;
            } else {
              final int _tmpRoomId;
              // notifyTypeRoomId is read without a null check, unlike the other embedded columns.
              // A row that has only notify flags set will not get a null room id here; it gets
              // whatever Cursor.getInt returns for a null column.
              _tmpRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              final String _tmpClosed;
              if (_cursor.isNull(_cursorIndexOfClosed)) {
                _tmpClosed = null;
              } else {
                _tmpClosed = _cursor.getString(_cursorIndexOfClosed);
              }
              final String _tmpGas;
              if (_cursor.isNull(_cursorIndexOfGas)) {
                _tmpGas = null;
              } else {
                _tmpGas = _cursor.getString(_cursorIndexOfGas);
              }
              final String _tmpGlassBreakage;
              if (_cursor.isNull(_cursorIndexOfGlassBreakage)) {
                _tmpGlassBreakage = null;
              } else {
                _tmpGlassBreakage = _cursor.getString(_cursorIndexOfGlassBreakage);
              }
              final String _tmpMotion;
              if (_cursor.isNull(_cursorIndexOfMotion)) {
                _tmpMotion = null;
              } else {
                _tmpMotion = _cursor.getString(_cursorIndexOfMotion);
              }
              final String _tmpLeak;
              if (_cursor.isNull(_cursorIndexOfLeak)) {
                _tmpLeak = null;
              } else {
                _tmpLeak = _cursor.getString(_cursorIndexOfLeak);
              }
              final String _tmpNoMotion;
              if (_cursor.isNull(_cursorIndexOfNoMotion)) {
                _tmpNoMotion = null;
              } else {
                _tmpNoMotion = _cursor.getString(_cursorIndexOfNoMotion);
              }
              final String _tmpOffline;
              if (_cursor.isNull(_cursorIndexOfOffline)) {
                _tmpOffline = null;
              } else {
                _tmpOffline = _cursor.getString(_cursorIndexOfOffline);
              }
              // _tmpOnline_1 is the notify_type_online column. It is separate from _tmpOnline,
              // which holds the device's own online flag from the online column.
              final String _tmpOnline_1;
              if (_cursor.isNull(_cursorIndexOfNotifyOnline)) {
                _tmpOnline_1 = null;
              } else {
                _tmpOnline_1 = _cursor.getString(_cursorIndexOfNotifyOnline);
              }
              final String _tmpOpen;
              if (_cursor.isNull(_cursorIndexOfOpen)) {
                _tmpOpen = null;
              } else {
                _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
              }
              final String _tmpOverheat;
              if (_cursor.isNull(_cursorIndexOfOverheat)) {
                _tmpOverheat = null;
              } else {
                _tmpOverheat = _cursor.getString(_cursorIndexOfOverheat);
              }
              final String _tmpOverload;
              if (_cursor.isNull(_cursorIndexOfOverload)) {
                _tmpOverload = null;
              } else {
                _tmpOverload = _cursor.getString(_cursorIndexOfOverload);
              }
              final String _tmpSmoke;
              if (_cursor.isNull(_cursorIndexOfSmoke)) {
                _tmpSmoke = null;
              } else {
                _tmpSmoke = _cursor.getString(_cursorIndexOfSmoke);
              }
              final String _tmpTamper;
              if (_cursor.isNull(_cursorIndexOfTamper)) {
                _tmpTamper = null;
              } else {
                _tmpTamper = _cursor.getString(_cursorIndexOfTamper);
              }
              final String _tmpLowBattery;
              if (_cursor.isNull(_cursorIndexOfLowBattery)) {
                _tmpLowBattery = null;
              } else {
                _tmpLowBattery = _cursor.getString(_cursorIndexOfLowBattery);
              }
              // The arguments follow NotifyTypesEntity's parameter order, starting with the room
              // id. The notify_type_online value goes in as _tmpOnline_1.
              _tmpNotifyType = new NotifyTypesEntity(_tmpRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
            }
            // The constructor arguments follow Device's parameter order, not the column order of
            // the table. A change to the Device constructor must be mirrored in this call.
            _result = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpDeviceClass,_tmpType,_tmpMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyType);
            // sync and syncTime are not constructor parameters of Device, so they are set after
            // construction. Both are read without null checks, so these columns are expected to be
            // NOT NULL.
            _result.setSync(_cursor.getInt(_cursorIndexOfSync));
            _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
