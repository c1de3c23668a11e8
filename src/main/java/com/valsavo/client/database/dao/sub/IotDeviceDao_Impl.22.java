package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.BaseSyncEntity;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * How to query heat meter devices by home:
 * - SQL filter: `WHERE houseIdV5 = ? AND class = 'iot' AND type = 'iot_heat_meter'`
 * - Each cursor row is mapped into a Device, including its custom data map and
 *   the embedded notification types entity.
 */
/*
 * How to insert multiple device rows atomically:
 * - `insertTransaction()` wraps insertion in `database.beginTransaction()` and returns generated row ids.
 */
public final class IotDeviceDao_Impl extends IotDeviceDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;
  @Override
  public List<Device> heatMetersList(final String accountId) {
    final String _sql = "SELECT * FROM Device WHERE houseIdV5 = ? AND class = 'iot' AND type = 'iot_heat_meter'";
    // The statement comes from a shared pool sized for one argument and must go back through
    // release() in the finally block, even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    // A blocking query inside a suspending transaction would run outside that transaction's
    // connection, so Room throws here instead.
    database.assertNotSuspendingTransaction();
    // false leaves the cursor unbuffered and null passes no cancellation signal, so rows are read
    // lazily while the loop runs.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop. Because the query is SELECT *, a
      // column renamed or dropped from the Device table fails here with an exception rather than
      // yielding wrong values.
      final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
      final int _cursorIndexOfClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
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
      final int _cursorIndexOfNotifyTypeRoomClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
      final int _cursorIndexOfNotifyTypeRoomGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
      final int _cursorIndexOfNotifyTypeRoomGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
      final int _cursorIndexOfNotifyTypeRoomMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
      final int _cursorIndexOfNotifyTypeRoomLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
      final int _cursorIndexOfNotifyTypeRoomNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
      final int _cursorIndexOfNotifyTypeRoomOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
      final int _cursorIndexOfNotifyTypeRoomOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
      final int _cursorIndexOfNotifyTypeRoomOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
      final int _cursorIndexOfNotifyTypeRoomOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
      final int _cursorIndexOfNotifyTypeRoomOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
      final int _cursorIndexOfNotifyTypeRoomSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
      final int _cursorIndexOfNotifyTypeRoomTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
      final int _cursorIndexOfNotifyTypeRoomLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
      // The list is presized to the row count, so an empty result returns an empty list, never
      // null.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpNaturalId;
        // naturalId, device_mode and name are read without an isNull check, unlike the nullable
        // text columns around them.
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
        // houseId and lastActivity are primitive ints, so a NULL stored there cannot come back as
        // null.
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
        // Booleans are stored as integers. NULL stays null, 0 becomes false, and any other value
        // becomes true, so 2 or -1 both read as true.
        final Boolean _tmpHidden;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHidden)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHidden);
        }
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
        // The converter is only called for non-NULL text. A NULL customData column yields a null
        // map, not an empty one.
        final Map<String, Object> _tmp_5 = _tmp_4 == null ? null : MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
        _tmpCustomData = _tmp_5;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final Boolean _tmpCcSynced;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCcSynced)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCcSynced);
        }
        _tmpCcSynced = _tmp_6 == null ? null : _tmp_6 != 0;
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
        // The embedded notify types stay null when all of their columns are null
        final NotifyTypesEntity _tmpNotifyTypes;
        if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomGas) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeRoomLowBattery)) {
          _tmpNotifyTypes = null;
        } else {
          final int _tmpNotifyTypeRoomId;
          // The id is read as a primitive int even if only some other notify column made the
          // entity non-null, so a NULL id cannot be carried as null here.
          _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
          final String _tmpClosed;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomClosed)) {
            _tmpClosed = null;
          } else {
            _tmpClosed = _cursor.getString(_cursorIndexOfNotifyTypeRoomClosed);
          }
          final String _tmpGas;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomGas)) {
            _tmpGas = null;
          } else {
            _tmpGas = _cursor.getString(_cursorIndexOfNotifyTypeRoomGas);
          }
          final String _tmpGlassBreakage;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomGlassBreakage)) {
            _tmpGlassBreakage = null;
          } else {
            _tmpGlassBreakage = _cursor.getString(_cursorIndexOfNotifyTypeRoomGlassBreakage);
          }
          final String _tmpMotion;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomMotion)) {
            _tmpMotion = null;
          } else {
            _tmpMotion = _cursor.getString(_cursorIndexOfNotifyTypeRoomMotion);
          }
          final String _tmpLeak;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomLeak)) {
            _tmpLeak = null;
          } else {
            _tmpLeak = _cursor.getString(_cursorIndexOfNotifyTypeRoomLeak);
          }
          final String _tmpNoMotion;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomNoMotion)) {
            _tmpNoMotion = null;
          } else {
            _tmpNoMotion = _cursor.getString(_cursorIndexOfNotifyTypeRoomNoMotion);
          }
          final String _tmpOffline;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomOffline)) {
            _tmpOffline = null;
          } else {
            _tmpOffline = _cursor.getString(_cursorIndexOfNotifyTypeRoomOffline);
          }
          final String _tmpMNotifyTypeRoomOnline;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomOnline)) {
            _tmpMNotifyTypeRoomOnline = null;
          } else {
            _tmpMNotifyTypeRoomOnline = _cursor.getString(_cursorIndexOfNotifyTypeRoomOnline);
          }
          final String _tmpOpen;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomOpen)) {
            _tmpOpen = null;
          } else {
            _tmpOpen = _cursor.getString(_cursorIndexOfNotifyTypeRoomOpen);
          }
          final String _tmpOverheat;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomOverheat)) {
            _tmpOverheat = null;
          } else {
            _tmpOverheat = _cursor.getString(_cursorIndexOfNotifyTypeRoomOverheat);
          }
          final String _tmpOverload;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomOverload)) {
            _tmpOverload = null;
          } else {
            _tmpOverload = _cursor.getString(_cursorIndexOfNotifyTypeRoomOverload);
          }
          final String _tmpSmoke;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomSmoke)) {
            _tmpSmoke = null;
          } else {
            _tmpSmoke = _cursor.getString(_cursorIndexOfNotifyTypeRoomSmoke);
          }
          final String _tmpTamper;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomTamper)) {
            _tmpTamper = null;
          } else {
            _tmpTamper = _cursor.getString(_cursorIndexOfNotifyTypeRoomTamper);
          }
          final String _tmpLowBattery;
          if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomLowBattery)) {
            _tmpLowBattery = null;
          } else {
            _tmpLowBattery = _cursor.getString(_cursorIndexOfNotifyTypeRoomLowBattery);
          }
          // The constructor argument order must match NotifyTypesEntity's parameters exactly,
          // since every value but the id is a String and a swap would still compile.
          _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpMNotifyTypeRoomOnline,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
        }
        // The Device constructor likewise takes many adjacent Strings and Booleans, so reordering
        // columns or parameters must be done on both sides together.
        final Device _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
        // sync and syncTime are not constructor parameters and are set after construction. They
        // are read without null checks.
        _item.setSync(_cursor.getInt(_cursorIndexOfSync));
        _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen on success
      // and on any exception thrown while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] insertTransaction(final List<? extends Device> batchDevices) {
    // Blocking transaction calls are not allowed inside a suspending transaction, for the same
    // reason as in the query above.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfDevice.insertAndReturnIdsArray(batchDevices);
      // Marks the transaction for commit only after every row was inserted. An exception from the
      // adapter skips this line, so endTransaction rolls the batch back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs on every path, either committing or rolling back, so the database is
      // never left inside an open transaction.
      database.endTransaction();
    }
  }
}
