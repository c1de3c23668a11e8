package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

// Generated implementation of the camera device queries and transactions.
public final class CamsDeviceDao_Impl extends CamsDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFenrofenDevices;

  @Override
  public Object getLatestCameraByNaturalId(final String naturalId,
      Continuation<? super Device> $completion) {
    // Only the newest row for the id is returned. SQLite sorts NULL below every value, so a row
    // with a NULL createdAt is picked only when no dated row exists. If createdAt is stored as
    // text, "newest" follows text order, which matches time order only for formats that sort
    // lexically, such as ISO-8601.
    final String _sql = "SELECT * FROM Device WHERE naturalId = ? ORDER BY createdAt DESC LIMIT 1";
    // The statement is taken from a shared pool and sized for the one bound argument. It is
    // released in the finally block below, whether or not the read succeeds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    // The signal lets a cancelled calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Device>() {
      @Override
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this), _statement, false, null);
        try {
          // Column positions are resolved by name once, before any row is read. A missing column
          // throws here instead of reading the wrong field.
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
          final Device _result;
          // No matching row gives null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpNaturalId;
            // naturalId, houseId, device_mode, lastActivity and name are read without a null
            // check, so the schema must keep them non-null.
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
              // Booleans are stored as integers. NULL stays null, 0 gives false and any other
              // value gives true, so a stored 2 reads as true.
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
            final Map<String, Object> _tmpCustomData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            // The converter is called only for non-null text. A NULL customData column gives a
            // null map.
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
            if (_tmp_5 == null) {
              _tmpCcSynced = null;
            } else {
              _tmpCcSynced = _tmp_5 != 0;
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
            final NotifyTypesEntity _tmpNotifyTypes;
            // The notify-type group is built only when at least one of its fifteen columns is
            // non-null. When all of them are NULL the device gets a null group rather than an
            // object full of nulls.
            if (!(_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery))) {
              final int _tmpRoomId;
              // The room id is read without a null check, so it has to be present whenever any
              // other notify-type column is set.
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
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
            } else {
              _tmpNotifyTypes = null;
            }
            _result = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // sync and syncTime are not constructor arguments, so they are set after the Device is
            // built. Both are read without a null check.
            _result.setSync(_cursor.getInt(_cursorIndexOfSync));
            _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to Room's pool. The statement must
          // not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Blocking counterpart of insert, for callers that are not in a coroutine.
   */
  @Override
  public long[] insertTransaction(final List<? extends Device> devices) {
    // This call blocks, so it must not run inside a suspending Room transaction. The check throws
    // if it is called from one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids match the input list by position.
      long[] _result = __insertionAdapterOfDevice.insertAndReturnIdsArray(devices);
      // The transaction is marked successful only after every row is inserted. An exception skips
      // this line, and endTransaction then rolls back the whole batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final Device[] devices, Continuation<? super Integer> $completion) {
    // true: the work runs on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The whole array is deleted in one transaction, so either every device is removed or none
        // is.
        CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this).beginTransaction();
        try {
          // The result is the total number of rows removed. A device with no matching row adds
          // nothing to it.
          final int _result = CamsDeviceDao_Impl.getDeletionOrUpdateAdapter(CamsDeviceDao_Impl.this).handleMultiple(devices);
          CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Device[] devices, Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        // The whole array is inserted in one transaction, so a failure on any device leaves none
        // of them stored.
        CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this).beginTransaction();
        try {
          // The ids come back in the order of the array.
          final long[] _result = CamsDeviceDao_Impl.getInsertionAdapter(CamsDeviceDao_Impl.this).insertAndReturnIdsArray(devices);
          CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Device[] devices, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The whole array is updated in one transaction, so either every change is kept or none
        // is.
        CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this).beginTransaction();
        try {
          // The result is the total number of rows changed. A device with no matching row adds
          // nothing to it.
          final int _result = CamsDeviceDao_Impl.getSecondDeletionOrUpdateAdapter(CamsDeviceDao_Impl.this).handleMultiple(devices);
          CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }
}
