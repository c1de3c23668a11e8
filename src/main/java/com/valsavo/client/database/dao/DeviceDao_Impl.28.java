package com.valsavo.client.database.dao;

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
import androidx.sqlite.db.SupportSQLiteStatement;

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
 * Room-backed DeviceDao. Every write runs inside one database transaction, so a failure partway
 * through rolls back all of its rows. Every read is against the Device table.
 */
public final class DeviceDao_Impl extends DeviceDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter insertionAdapterOfDevice;
  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapterOfDevice;
  private final SharedSQLiteStatement firstStatement;
  private final SharedSQLiteStatement secondStatement;
  private final SharedSQLiteStatement thirdStatement;
  private final SharedSQLiteStatement fourthStatement;
  private final SharedSQLiteStatement fifthStatement;

  @Override
  protected Object updateNameInternal(final String deviceId, final String houseId, final String newValue,
      final String updatedAt, final long syncTime, final Continuation<? super Integer> $completion) {
    // true runs the callable inside a transaction on Room's write executor. The result reaches the
    // caller through $completion.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The five bind positions must match the placeholders of the SQL behind
        // accessUpdateNameStatement, not the order of this method's parameters. The new name goes
        // first and syncTime second; deviceId, houseId and updatedAt follow and appear to narrow
        // which rows are hit. Reordering these lines silently writes values into the wrong columns
        // or matches no row.
        final SupportSQLiteStatement _stmt = DeviceDao_Impl.accessUpdateNameStatement(DeviceDao_Impl.this).acquire();
        _stmt.bindString(1, newValue);
        _stmt.bindLong(2, syncTime);
        _stmt.bindString(3, deviceId);
        _stmt.bindString(4, houseId);
        _stmt.bindString(5, updatedAt);
        final Integer _result;
        try {
          DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            // Returns how many rows the statement changed. It is 0 when no row matches the given
            // device, house and timestamp.
            _result = _stmt.executeUpdateDelete();
            // Only reached if the update did not throw. endTransaction without this mark rolls the
            // change back.
            DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
          } finally {
            DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          // The shared statement goes back to its owner even when the update throws, so the next
          // call can reuse it.
          DeviceDao_Impl.accessUpdateNameStatement(DeviceDao_Impl.this).release(_stmt);
        }
        return _result;
      }
    }, $completion);
  }

  @Override
  protected Object updateRoomInternal(final String deviceId, final String houseId, final String newValue,
      final String updatedAt, final long syncTime, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same binding order as updateNameInternal, but for the statement behind
        // accessUpdateRoomStatement. Position 1 carries the new room value and position 2 the sync
        // time.
        final SupportSQLiteStatement _stmt = DeviceDao_Impl.accessUpdateRoomStatement(DeviceDao_Impl.this).acquire();
        _stmt.bindString(1, newValue);
        _stmt.bindLong(2, syncTime);
        _stmt.bindString(3, deviceId);
        _stmt.bindString(4, houseId);
        _stmt.bindString(5, updatedAt);
        final Integer _result;
        try {
          DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            _result = _stmt.executeUpdateDelete();
            DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
          } finally {
            DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          DeviceDao_Impl.accessUpdateRoomStatement(DeviceDao_Impl.this).release(_stmt);
        }
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends Device> devices, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).beginTransaction();
        try {
          // handleMultiple adds up the rows affected per entity. A device with no matching row
          // adds 0, so the total can be smaller than the list size. An empty list returns 0.
          final int _total = DeviceDao_Impl.accessDeletionAdapter(DeviceDao_Impl.this).handleMultiple(devices);
          DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends Device> devices, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).beginTransaction();
        final long[] _result;
        try {
          // One row id per device, in list order. The whole batch commits together or not at all.
          _result = DeviceDao_Impl.accessInsertionAdapter(DeviceDao_Impl.this).insertAndReturnIdsArray(devices);
          DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
        } finally {
          DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).endTransaction();
        }
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends Device> devices, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).beginTransaction();
        try {
          // The total counts only rows that actually matched an existing device. Devices not in
          // the table are skipped, not inserted.
          final int _total = DeviceDao_Impl.accessUpdateAdapter(DeviceDao_Impl.this).handleMultiple(devices);
          DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<String>> roomsDevicesFlow(final String houseId) {
    // DISTINCT collapses devices sharing a room into one entry. The filter is on houseIdV5, the
    // text column, not the integer houseId.
    final String _sql = "SELECT DISTINCT room FROM Device WHERE houseIdV5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseId);
    // Every change to Device re-runs the query, including rows of other houses. Collectors
    // therefore see repeated lists even when their own house's rooms did not change.
    return CoroutinesRoom.createFlow(database, false, new String[] {"Device"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // false means the cursor is not copied into memory, and no cancellation signal is given.
        // The cursor must be closed below on every path.
        final Cursor _cursor = DBUtil.query(DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this), _statement, false, null);
        try {
          // getCount sizes the list up front. The loop still adds exactly one entry per row.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The flow re-runs this callable every time the Device table changes, so the bound query
        // has to outlive any single run. It is handed back only when the callable itself is
        // collected. Releasing it inside call() would break the second emission.
        _statement.release();
      }
    });
  }

  @Override
  public Object allDevice(final Continuation<? super List<Device>> $completion) {
    final String _sql = "SELECT * FROM Device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing the cancellation signal lets cancelling the calling coroutine abort the running
    // query. false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(DeviceDao_Impl.accessDatabase(DeviceDao_Impl.this), _statement, false, null);
        try {
          // Column positions are resolved once, before the loop. A column missing from SELECT *
          // throws here, before any row is read, instead of yielding a half-filled list.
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
          // Starts empty for an empty table. The caller gets an empty list, not null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, device_mode, name, houseId, lastActivity, sync and syncTime are read
            // without a null check. The entity treats them as always present, while the other
            // columns may be null.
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
            // houseId is the integer column. houseIdV5 below is the separate text column that the
            // room query filters on.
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
            // Booleans are stored as integers. NULL stays null, 0 becomes false, and any other
            // value becomes true, so a stored 2 reads as true.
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
            Map<String, Object> _tmpCustomData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            // Only a non-null string reaches the converter. A NULL customData column gives a null
            // map, not an empty one.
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
            // The embedded notification settings are read from the same row under their
            // notify_type_* columns.
            NotifyTypesEntity _tmpNotifyTypes;
            // The embedded notify types are null only when all of their columns are null
            final boolean _tmp_6;
            // Any single non-null column is enough to build the entity. The room id is then read
            // with getInt without a null check of its own.
            _tmp_6 = _cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery);
            if (_tmp_6) {
              _tmpNotifyTypes = null;
            } else {
              final int _tmpNotifyTypeRoomId;
              _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              final String _tmpNotify_type_closed;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
                _tmpNotify_type_closed = null;
              } else {
                _tmpNotify_type_closed = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
              }
              final String _tmpNotify_type_gas;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
                _tmpNotify_type_gas = null;
              } else {
                _tmpNotify_type_gas = _cursor.getString(_cursorIndexOfNotifyTypeGas);
              }
              final String _tmpNotify_type_glass_breakage;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                _tmpNotify_type_glass_breakage = null;
              } else {
                _tmpNotify_type_glass_breakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
              }
              final String _tmpNotify_type_motion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
                _tmpNotify_type_motion = null;
              } else {
                _tmpNotify_type_motion = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
              }
              final String _tmpNotify_type_leak;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
                _tmpNotify_type_leak = null;
              } else {
                _tmpNotify_type_leak = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
              }
              final String _tmpNotify_type_no_motion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                _tmpNotify_type_no_motion = null;
              } else {
                _tmpNotify_type_no_motion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
              }
              final String _tmpNotify_type_offline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
                _tmpNotify_type_offline = null;
              } else {
                _tmpNotify_type_offline = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
              }
              final String _tmpNotify_type_online;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                _tmpNotify_type_online = null;
              } else {
                _tmpNotify_type_online = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
              }
              final String _tmpNotify_type_open;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
                _tmpNotify_type_open = null;
              } else {
                _tmpNotify_type_open = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
              }
              final String _tmpNotify_type_overheat;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
                _tmpNotify_type_overheat = null;
              } else {
                _tmpNotify_type_overheat = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
              }
              final String _tmpNotify_type_overload;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
                _tmpNotify_type_overload = null;
              } else {
                _tmpNotify_type_overload = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
              }
              final String _tmpNotify_type_smoke;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
                _tmpNotify_type_smoke = null;
              } else {
                _tmpNotify_type_smoke = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
              }
              final String _tmpNotify_type_tamper;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
                _tmpNotify_type_tamper = null;
              } else {
                _tmpNotify_type_tamper = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
              }
              final String _tmpNotify_type_low_battery;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                _tmpNotify_type_low_battery = null;
              } else {
                _tmpNotify_type_low_battery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
              }
              // The argument order must match NotifyTypesEntity's constructor. All but the room id
              // are nullable strings.
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpNotify_type_closed,_tmpNotify_type_gas,_tmpNotify_type_glass_breakage,_tmpNotify_type_motion,_tmpNotify_type_leak,_tmpNotify_type_no_motion,_tmpNotify_type_offline,_tmpNotify_type_online,_tmpNotify_type_open,_tmpNotify_type_overheat,_tmpNotify_type_overload,_tmpNotify_type_smoke,_tmpNotify_type_tamper,_tmpNotify_type_low_battery);
            }
            // sync and syncTime are not constructor arguments. They are set on the built object
            // afterwards, so adding them to Device's constructor means moving these reads up.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flow query, this one runs exactly once, so it is released together with the
          // cursor, even when reading a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}
