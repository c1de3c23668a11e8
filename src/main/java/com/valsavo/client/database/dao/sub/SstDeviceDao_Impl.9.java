package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access to Device rows of class 'sst'. The SST lookup is exposed as a Flow. Every write runs
 * inside one database transaction, so a batch is either applied completely or not at all.
 */
public final class SstDeviceDao_Impl extends SstDeviceDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter insertionAdapter;
  private final EntityDeletionOrUpdateAdapter deletionAdapter;
  /**
   * The delete and update adapters have the same type. Only the field that holds each one decides
   * which SQL statement runs, so swapping these two would turn deletes into updates.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  @Override
  public Flow<Device> getSSTByNaturalIdFlow(final String naturalId, final int houseId) {
    // The class filter is a literal in the SQL. Rows of any other class never match, even when
    // naturalId and houseId are equal.
    final String _sql = "SELECT * FROM Device WHERE naturalId = ? AND houseId = ? AND class = 'sst'";
    // The argument count must equal the number of placeholders. Bind indices start at 1, so
    // naturalId is bound to 1 and houseId to 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    // The query re-runs whenever the Device table is invalidated. A change to any other table does
    // not trigger a new emission, even if a Device field depends on it.
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"Device"}, new Callable<Device>() {
      @Override
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this), _statement, false, null);
        try {
          // Each lookup throws if the column is missing from SELECT *. Renaming or dropping a
          // Device column breaks this read at runtime, not at compile time.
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
          final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfCustomDataMap = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfOnCC = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfIdNotifyEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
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
          // Only the first row is used. If several rows match, the rest are ignored, and which row
          // comes first is not fixed because the SQL has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final String _tmpNaturalId;
            // naturalId, device_mode and name are read without a null check, unlike the nullable
            // columns around them, so these columns are expected to hold a value.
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
            // houseId and lastActivity are read as plain ints with no null check.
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
            final String _tmpIconPath;
            if (_cursor.isNull(_cursorIndexOfIconPath)) {
              _tmpIconPath = null;
            } else {
              _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpIsHide;
            // Flags are stored as integers. Any non-zero value becomes true (for example 2 gives
            // true), 0 gives false, and NULL stays null instead of being read as false.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHide)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHide);
            }
            if (_tmp == null) {
              _tmpIsHide = null;
            } else {
              _tmpIsHide = _tmp != 0;
            }
            final Boolean _tmpIsFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            }
            if (_tmp_1 == null) {
              _tmpIsFavorite = null;
            } else {
              _tmpIsFavorite = _tmp_1 != 0;
            }
            final Boolean _tmpIsDisabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDisabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisabled);
            }
            if (_tmp_2 == null) {
              _tmpIsDisabled = null;
            } else {
              _tmpIsDisabled = _tmp_2 != 0;
            }
            final Boolean _tmpIsOnline;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsOnline)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
            }
            if (_tmp_3 == null) {
              _tmpIsOnline = null;
            } else {
              _tmpIsOnline = _tmp_3 != 0;
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Map<String, Object> _tmpCustomDataMap;
            final String _tmp_4;
            // customData is stored as text. The converter runs only for a non-null value, so a
            // NULL column gives a null map and never reaches the converter.
            if (_cursor.isNull(_cursorIndexOfCustomDataMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomDataMap);
            }
            if (_tmp_4 == null) {
              _tmpCustomDataMap = null;
            } else {
              _tmpCustomDataMap = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpOnCC;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOnCC)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfOnCC);
            }
            if (_tmp_5 == null) {
              _tmpOnCC = null;
            } else {
              _tmpOnCC = _tmp_5 != 0;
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
            // The embedded notify types stay null only when all of their columns are null
            final NotifyTypesEntity _tmpNotifyEntity;
            if (!(_cursor.isNull(_cursorIndexOfIdNotifyEntity) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery))) {
              final int _tmpId_1;
              // Unlike the other notify columns, the id is read without a null check. A row where
              // only some notify columns are set still builds the entity.
              _tmpId_1 = _cursor.getInt(_cursorIndexOfIdNotifyEntity);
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
              final String _tmpGlass;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                _tmpGlass = null;
              } else {
                _tmpGlass = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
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
              final String _tmpOnline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                _tmpOnline = null;
              } else {
                _tmpOnline = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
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
              _tmpNotifyEntity = new NotifyTypesEntity(_tmpId_1,_tmpClosed,_tmpGas,_tmpGlass,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
            } else {
              _tmpNotifyEntity = null;
            }
            // The argument order must match the Device constructor parameter by parameter. Most
            // neighbours are Strings, so a swap would still compile and silently put values in the
            // wrong fields.
            _result = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIconPath,_tmpName,_tmpRoom,_tmpIsHide,_tmpIsFavorite,_tmpIsDisabled,_tmpIsOnline,_tmpGroupId,_tmpCustomDataMap,_tmpState,_tmpOnCC,_tmpParentId,_tmpLocalCcId,_tmpNotifyEntity);
            // sync and syncTime are not constructor arguments. They are applied through setters
            // after construction, with no null check, and syncTime is read as a long.
            _result.setSync(_cursor.getInt(_cursorIndexOfSync));
            _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or the map conversion throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized. The flow may run call()
        // many times, so the bound statement has to outlive each single query.
        _statement.release();
      }
    });
  }

  @Override
  public long[] insertTransaction(final List<? extends Device> device) {
    // This is a blocking insert. It fails fast when called from inside a suspending transaction
    // instead of blocking that transaction's thread.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one row id per device, in the same order as the list. An empty list gives an empty
      // array.
      long[] _result = insertionAdapter.insertAndReturnIdsArray(device);
      // Marking success before endTransaction makes the whole list commit together. If any insert
      // throws, this line is skipped and endTransaction rolls back every row from this call.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object delete(final Device[] devices, final Continuation<? super Integer> continuation) {
    // Because this is a suspend function, the Object returned is either the Integer result or the
    // coroutine suspension marker.
    return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this).beginTransaction();
        try {
          // The total is the number of rows actually deleted. Devices with no matching row add 0
          // instead of failing.
          int _total = SstDeviceDao_Impl.getDeletionAdapter(SstDeviceDao_Impl.this).handleMultiple(devices);
          SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Device[] devices, final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<long[]>() {
      @Override
      public long[] call() {
        SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this).beginTransaction();
        // _result is assigned only when the insert succeeds. If it throws, the exception leaves
        // the method after the rollback, so the return below is never reached with an unset value.
        long[] _result;
        try {
          // Ids come back in the same order as the devices array, one per element.
          _result = SstDeviceDao_Impl.getInsertionAdapter(SstDeviceDao_Impl.this).insertAndReturnIdsArray(devices);
          SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this).setTransactionSuccessful();
        } finally {
          SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this).endTransaction();
        }
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object update(final Device[] devices, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this).beginTransaction();
        try {
          // The total counts only rows that matched and were updated. Devices missing from the
          // table are skipped and add 0.
          int _total = SstDeviceDao_Impl.getUpdateAdapter(SstDeviceDao_Impl.this).handleMultiple(devices);
          // Marking success before endTransaction makes all updates commit together. If
          // handleMultiple throws, every row changed by this call is rolled back.
          SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          SstDeviceDao_Impl.getDatabase(SstDeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }
}
