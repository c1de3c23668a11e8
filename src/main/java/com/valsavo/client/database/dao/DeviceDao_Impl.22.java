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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * The Room adapter field is declared with a raw type, which is why the unchecked warnings are
 * suppressed.
 */
@SuppressWarnings("unchecked")
public final class DeviceDao_Impl extends DeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmt;

  /**
   * Loads the devices in one house that have the given naturalId and whose parent_id equals ccId.
   * The read runs as a suspending call and completes through $completion.
   */
  @Override
  public Object getDevicesAttachedToCCByNaturalId(String naturalId, String ccId,
      int houseId, Continuation<? super List<Device>> $completion) {
    final String _sql = "SELECT * FROM Device WHERE naturalId = ? AND parent_id = ? AND houseId = ?";
    // The argument count passed to acquire must equal the number of ? placeholders in _sql, which
    // is three here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    _argIndex = 2;
    // ccId is matched against the parent_id column, not a column named after it.
    _statement.bindString(_argIndex, ccId);
    _argIndex = 3;
    // houseId is an int widened to long for binding. Every int value fits, so no range check is
    // needed.
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // With inTransaction false, the read is not wrapped in a transaction. The cancellation signal
    // lets cancelling the coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // The query runs inside the callable, on the thread CoroutinesRoom chooses, not on the
        // caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the named column is missing from the result. Because the query
          // is SELECT *, the table must carry every column listed here.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          // The SQL column is named class and feeds the deviceClass constructor argument. The same
          // applies to device_mode, group_id, cc_synced, parent_id and local_cc_id, whose column
          // names differ from their field names.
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
          // The list is presized to the row count. A query with no matches returns an empty list,
          // never null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, houseId, device_mode, lastActivity and name are read without isNull
            // checks. This mapping treats those columns as never NULL.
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
            final String _tmpDeviceMode;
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
            // Booleans are stored as INTEGER. NULL stays null, 0 becomes false, and any other
            // value becomes true, so a stored 2 or -1 reads as true.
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
            // customData is stored as a string and turned into a map only when present. A NULL
            // column gives a null map rather than an empty one.
            if (_tmp_4 == null) {
              _tmpCustomData = null;
            } else {
              _tmpCustomData = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
            }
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
            final NotifyTypesEntity _tmpNotifyTypes;
            // The embedded notify types object is null only when all fifteen of its columns are
            // NULL in the row. If any one of them holds a value, the whole object is built, and
            // the columns that are NULL become null fields.
            if (!(_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery))) {
              final int _tmpNotifyTypeRoomId;
              // The room id is read with getInt without an isNull check. A row whose notify type
              // columns are partly filled but whose room id is NULL therefore still reaches the
              // constructor with whatever getInt gives for NULL, not with null.
              _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              final String _tmpNotifyTypeClosed;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
                _tmpNotifyTypeClosed = null;
              } else {
                _tmpNotifyTypeClosed = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
              }
              final String _tmpNotifyTypeGas;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
                _tmpNotifyTypeGas = null;
              } else {
                _tmpNotifyTypeGas = _cursor.getString(_cursorIndexOfNotifyTypeGas);
              }
              final String _tmpNotifyTypeGlassBreakage;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                _tmpNotifyTypeGlassBreakage = null;
              } else {
                _tmpNotifyTypeGlassBreakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
              }
              final String _tmpNotifyTypeMotion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
                _tmpNotifyTypeMotion = null;
              } else {
                _tmpNotifyTypeMotion = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
              }
              final String _tmpNotifyTypeLeak;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
                _tmpNotifyTypeLeak = null;
              } else {
                _tmpNotifyTypeLeak = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
              }
              final String _tmpNotifyTypeNoMotion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                _tmpNotifyTypeNoMotion = null;
              } else {
                _tmpNotifyTypeNoMotion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
              }
              final String _tmpNotifyTypeOffline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
                _tmpNotifyTypeOffline = null;
              } else {
                _tmpNotifyTypeOffline = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
              }
              final String _tmpNotifyTypeOnline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                _tmpNotifyTypeOnline = null;
              } else {
                _tmpNotifyTypeOnline = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
              }
              final String _tmpNotifyTypeOpen;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
                _tmpNotifyTypeOpen = null;
              } else {
                _tmpNotifyTypeOpen = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
              }
              final String _tmpNotifyTypeOverheat;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
                _tmpNotifyTypeOverheat = null;
              } else {
                _tmpNotifyTypeOverheat = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
              }
              final String _tmpNotifyTypeOverload;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
                _tmpNotifyTypeOverload = null;
              } else {
                _tmpNotifyTypeOverload = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
              }
              final String _tmpNotifyTypeSmoke;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
                _tmpNotifyTypeSmoke = null;
              } else {
                _tmpNotifyTypeSmoke = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
              }
              final String _tmpNotifyTypeTamper;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
                _tmpNotifyTypeTamper = null;
              } else {
                _tmpNotifyTypeTamper = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
              }
              final String _tmpNotifyTypeLowBattery;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                _tmpNotifyTypeLowBattery = null;
              } else {
                _tmpNotifyTypeLowBattery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
              }
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpNotifyTypeClosed,_tmpNotifyTypeGas,_tmpNotifyTypeGlassBreakage,_tmpNotifyTypeMotion,_tmpNotifyTypeLeak,_tmpNotifyTypeNoMotion,_tmpNotifyTypeOffline,_tmpNotifyTypeOnline,_tmpNotifyTypeOpen,_tmpNotifyTypeOverheat,_tmpNotifyTypeOverload,_tmpNotifyTypeSmoke,_tmpNotifyTypeTamper,_tmpNotifyTypeLowBattery);
            } else {
              _tmpNotifyTypes = null;
            }
            // The constructor takes the columns in this fixed order. A change to Device's primary
            // constructor must be mirrored here, or values land in the wrong fields.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpDeviceClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // sync and syncTime are not constructor parameters. They are applied through setters
            // after construction, so anything the constructor derives from them sees their
            // defaults, not the stored values.
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            // syncTime is read as a 64-bit long, while lastActivity above is read as an int.
            // Values beyond the int range survive only in syncTime.
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen in finally, so both run even
          // when a column lookup or conversion throws. After release the pooled statement must not
          // be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
