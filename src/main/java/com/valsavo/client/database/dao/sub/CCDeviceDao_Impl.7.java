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

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of CCDeviceDao over the Device table. Reads map each cursor row to a Device,
 * including its embedded NotifyTypesEntity columns.
 */
public final class CCDeviceDao_Impl extends CCDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  @Override
  public Object getHouseDevicesByCCid(final String ccId, final int houseId,
      final Continuation<? super List<Device>> continuation) {
    final String _sql = "SELECT * FROM Device WHERE parent_id = ? AND houseId = ?";
    // The 2 is the number of bind arguments. It must match the two placeholders in the SQL, and
    // indexes are 1-based.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, ccId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    // The signal lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, because this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(CCDeviceDao_Impl.getDb(CCDeviceDao_Impl.this), _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if the SELECT * result lacks
          // this column. Every column listed here must exist in the Device table.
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
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfOnline_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The list is presized to the cursor's row count. An empty result returns an empty list,
          // not null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, device_mode and name are read without the NULL check that the
            // neighbouring nullable columns get.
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
            // houseId and lastActivity are stored as ints and read without a NULL check.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfClass);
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
            // The column is stored as an integer. NULL stays null, 0 maps to false, and any other
            // value maps to true, so 2 also becomes true.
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
            // The converter is called only for non-null text. A NULL column gives a null map
            // rather than an empty one.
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
            // The embedded NotifyTypesEntity is left null only when all fifteen of its columns are
            // NULL in this row. If even one of them holds a value, the whole entity is built, and
            // every other field keeps its own NULL as a null String.
            if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfGas) && _cursor.isNull(_cursorIndexOfGlassBreakage) && _cursor.isNull(_cursorIndexOfMotion) && _cursor.isNull(_cursorIndexOfLeak) && _cursor.isNull(_cursorIndexOfNoMotion) && _cursor.isNull(_cursorIndexOfOffline) && _cursor.isNull(_cursorIndexOfOnline_1) && _cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfOverheat) && _cursor.isNull(_cursorIndexOfOverload) && _cursor.isNull(_cursorIndexOfSmoke) && _cursor.isNull(_cursorIndexOfTamper) && _cursor.isNull(_cursorIndexOfLowBattery)) {
              _tmpNotifyTypes = null;
            } else {
              final String _tmpClosed;
              final int _tmpNotifyTypeRoomId;
              // This is read with getInt and has no NULL check. If a row has some notify columns
              // set but a NULL notifyTypeRoomId, the SQLite cursor reads it as 0.
              _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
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
              final String _tmpGlass_breakage;
              if (_cursor.isNull(_cursorIndexOfGlassBreakage)) {
                _tmpGlass_breakage = null;
              } else {
                _tmpGlass_breakage = _cursor.getString(_cursorIndexOfGlassBreakage);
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
              final String _tmpOnline_1;
              if (_cursor.isNull(_cursorIndexOfOnline_1)) {
                _tmpOnline_1 = null;
              } else {
                _tmpOnline_1 = _cursor.getString(_cursorIndexOfOnline_1);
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
              final String _tmpLow_battery;
              if (_cursor.isNull(_cursorIndexOfLowBattery)) {
                _tmpLow_battery = null;
              } else {
                _tmpLow_battery = _cursor.getString(_cursorIndexOfLowBattery);
              }
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpClosed,_tmpGas,_tmpGlass_breakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLow_battery);
            }
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpDeviceClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // sync and syncTime are not constructor parameters, so they are set after
            // construction. A NULL in either column reads as 0.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to the pool even if mapping a row
          // throws. The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<Integer>> getHouseIdsWithControllers() {
    // There is no DISTINCT, so a house with two matching 'cc' rows appears twice in the result.
    // Rows with sync equal to 3 are excluded.
    final String _sql = "SELECT houseId FROM Device WHERE sync != 3 AND class = 'cc'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches the Device table and runs this Callable again after every write to that
    // table. Each emission is a fresh list of houseIds.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Device"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(CCDeviceDao_Impl.getDb(CCDeviceDao_Impl.this), _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _item;
            _item = _cursor.getInt(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object housesCountControllers(final String houseId,
      final Continuation<? super Integer> continuation) {
    // The bound value is compared against naturalId. Only rows whose class is 'cc' and whose sync
    // is not 3 are counted.
    final String _sql = "SELECT COUNT(*) FROM Device WHERE sync != 3 AND naturalId == ? AND sync != 3 AND class = 'cc'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(CCDeviceDao_Impl.getDb(CCDeviceDao_Impl.this), _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row. The 0 branch covers only a cursor that somehow
          // has none.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs the same query and returns the same result as housesCountControllers.
   */
  @Override
  public Object housesCountControllersSingle(final String houseId,
      final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM Device WHERE sync != 3 AND naturalId == ? AND sync != 3 AND class = 'cc'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(CCDeviceDao_Impl.getDb(CCDeviceDao_Impl.this), _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public long[] insertTransaction(final List<? extends Device> users) {
    // This method blocks, so it throws if it is called from inside a suspending Room transaction
    // instead of joining it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array holds one row id per element, in list order. An empty list gives an empty array.
      final long[] _result = __insertionAdapterOfDevice.insertAndReturnIdsArray(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction without a prior setTransactionSuccessful rolls back. If the insert throws
      // partway, none of the list's rows are kept.
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final Device[] users, final Continuation<? super Integer> continuation) {
    // The second argument is true, so the Callable runs inside Room's transaction context. The
    // explicit begin/end below nests within it.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // getDb and getDeletionAdapter are called on each use instead of being held in locals.
        CCDeviceDao_Impl.getDb(CCDeviceDao_Impl.this).beginTransaction();
        try {
          // The return value is the total number of rows deleted across the whole array. Devices
          // with no matching row add nothing to it.
          int _total = CCDeviceDao_Impl.getDeletionAdapter(CCDeviceDao_Impl.this).handleMultiple(users);
          CCDeviceDao_Impl.getDb(CCDeviceDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          CCDeviceDao_Impl.getDb(CCDeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }
}
