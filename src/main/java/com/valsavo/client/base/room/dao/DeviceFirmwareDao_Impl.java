/*
 * Persists two record kinds: a firmware status per device, matched by deviceId, and firmware
 * versions tied to a deviceType. Statuses support insert-or-replace, update and delete by
 * deviceId, lookup by id or by type, and pruning to a kept set of ids. Versions support saving one
 * at a time, lookup for a set of types, pruning to a kept set of types, and deleting everything.
 * Each read takes a pooled query and releases it after that one use. Each write runs in its own
 * transaction, so a batch either lands whole or not at all, and insertNotSuspend is the only call
 * that blocks.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.database.entities.DeviceFirmwareStatus;
import com.valsavo.client.database.entities.DeviceFirmwareVersion;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of DeviceFirmwareDao over the DeviceFirmwareStatus, DeviceFirmwareVersion tables.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceFirmwareDao_Impl extends DeviceFirmwareDao {
  // Database that owns all statements, adapters and transactions here; every method's transaction
  // runs on it.
  private final RoomDatabase __db;

  // Insert-or-replace adapter for version rows; saveVersion is its only user.
  private final EntityInsertionAdapter<DeviceFirmwareVersion> __insertionAdapterOfDeviceFirmwareVersion;

  // Shared statement that empties DeviceFirmwareVersion; deleteAllVersions borrows it and releases
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVersions;

  // Insert-or-replace adapter for status rows, used by both insert overloads and by
  // insertNotSuspend.
  private final EntityInsertionAdapter<DeviceFirmwareStatus> __insertionAdapterOfDeviceFirmwareStatus;

  // Update adapter that matches a status row by deviceId.
  private final EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus> __updateAdapterOfDeviceFirmwareStatus;

  // Delete adapter that matches a status row by deviceId only.
  private final EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus> __deletionAdapterOfDeviceFirmwareStatus;

  public DeviceFirmwareDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceFirmwareVersion = new EntityInsertionAdapter<DeviceFirmwareVersion>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Three placeholders, bound in the order deviceType, firmwareVersion, releasedTime;
          // releasedTime is a primitive and is always bound as a long.
          return "INSERT OR REPLACE INTO `DeviceFirmwareVersion` (`deviceType`,`firmwareVersion`,`releasedTime`) VALUES (?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final DeviceFirmwareVersion entity) {
          // String fields go through a null check because bindString rejects null; null values are
          // stored as SQL NULL instead.
          if (entity.getDeviceType() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getDeviceType());
          }
          if (entity.getFirmwareVersion() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getFirmwareVersion());
          }
          stmt.bindLong(3, entity.getReleasedTime());
        }
      };
    this.__preparedStmtOfDeleteAllVersions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every version row for every device type in one statement.
        final String _query = "DELETE FROM DeviceFirmwareVersion";
        return _query;
      }
    };
    this.__insertionAdapterOfDeviceFirmwareStatus = new EntityInsertionAdapter<DeviceFirmwareStatus>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Four placeholders in column order. status and lastUpdatedTime are primitives and
          // cannot be null.
          return "INSERT OR REPLACE INTO `DeviceFirmwareStatus` (`deviceId`,`deviceType`,`status`,`lastUpdatedTime`) VALUES (?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final DeviceFirmwareStatus entity) {
          if (entity.getDeviceId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getDeviceId());
          }
          if (entity.getDeviceType() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getDeviceType());
          }
          stmt.bindLong(3, entity.getStatus());
          stmt.bindLong(4, entity.getLastUpdatedTime());
        }
      };
    this.__updateAdapterOfDeviceFirmwareStatus = new EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // The fifth placeholder is the WHERE key. Since the same deviceId is written and
          // matched, this statement cannot move a status to another device.
          return "UPDATE OR ABORT `DeviceFirmwareStatus` SET `deviceId` = ?,`deviceType` = ?,`status` = ?,`lastUpdatedTime` = ? WHERE `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final DeviceFirmwareStatus entity) {
          if (entity.getDeviceId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getDeviceId());
          }
          if (entity.getDeviceType() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getDeviceType());
          }
          stmt.bindLong(3, entity.getStatus());
          stmt.bindLong(4, entity.getLastUpdatedTime());
          // Rebinding deviceId for the WHERE clause: a null id matches no row, so the update count
          // for that entity is 0.
          if (entity.getDeviceId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getDeviceId());
          }
        }
      };
    this.__deletionAdapterOfDeviceFirmwareStatus = new EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Deletion looks only at deviceId; the other fields of the passed entity are ignored.
          return "DELETE FROM `DeviceFirmwareStatus` WHERE `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final DeviceFirmwareStatus entity) {
          if (entity.getDeviceId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getDeviceId());
          }
        }
      };
  }

  @Override
  public Object allStatuses(final Continuation<? super List<DeviceFirmwareStatus>> $completion) {
    // Unfiltered, and there is no ORDER BY, so this query does not fix the order of the rows.
    final String _sql = "SELECT * FROM DeviceFirmwareStatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceFirmwareStatus>>() {
      @Override
      public List<DeviceFirmwareStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DeviceFirmwareStatus> _result = new ArrayList<DeviceFirmwareStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceFirmwareStatus _item_1 = __entityCursorConverter_DeviceFirmwareStatus(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findStatusById(final String deviceId, final Continuation<? super DeviceFirmwareStatus> $completion) {
    // "==" is SQLite's equality operator. A null deviceId binds NULL, which equals nothing, so the
    // lookup returns null.
    final String _sql = "SELECT * FROM DeviceFirmwareStatus WHERE deviceId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceFirmwareStatus>() {
      @Override
      public DeviceFirmwareStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DeviceFirmwareStatus _result;
          // Only the first matching row is mapped and any further matches are ignored; no match
          // returns null to the caller.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DeviceFirmwareStatus(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The SQL text depends on the list size, so the statement is built and compiled inside each call
  // instead of being held as a shared statement.
  @Override
  public Object deleteStatusesExcept(final List<String> devicesIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Example: ids ["a","b"] give "WHERE deviceId NOT IN (?,?)" with "a" bound at 1 and "b" at
        // 2, which deletes the status of every other device.
        _stringBuilder.append("\nDELETE FROM DeviceFirmwareStatus\nWHERE deviceId NOT IN (");
        final int _inputSize_devicesIds = devicesIds.size();
        // An empty list appends no placeholders, giving "NOT IN ()", which is true for every row
        // and so deletes them all. A null element makes NOT IN yield NULL for all unlisted rows,
        // so then nothing is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_devicesIds);
        _stringBuilder.append(")\n");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item_devicesIds : devicesIds) {
          if (_item_devicesIds == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item_devicesIds);
          }
          _argIndex++;
        }
        // Arguments are bound before the transaction opens; only the execution itself is inside
        // it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteVersionsExcept(final List<String> deviceTypes, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Same construction as deleteStatusesExcept, keyed on deviceType: types absent from the
        // list lose all their version rows, and an empty list clears the table.
        _stringBuilder.append("\nDELETE FROM DeviceFirmwareVersion\nWHERE deviceType NOT IN (");
        final int _inputSize_deviceTypes = deviceTypes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_deviceTypes);
        _stringBuilder.append(")\n");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item_deviceTypes : deviceTypes) {
          if (_item_deviceTypes == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item_deviceTypes);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getStatus(final String deviceType, final Continuation<? super List<DeviceFirmwareStatus>> $completion) {
    // Returns every status of one device type; a null type binds NULL and yields an empty list.
    final String _sql = "\nSELECT * FROM DeviceFirmwareStatus\nWHERE deviceType == ?\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceFirmwareStatus>>() {
      @Override
      public List<DeviceFirmwareStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DeviceFirmwareStatus> _result = new ArrayList<DeviceFirmwareStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceFirmwareStatus _item_1 = __entityCursorConverter_DeviceFirmwareStatus(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveVersion(final DeviceFirmwareVersion deviceFirmwareVersion, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Saves one version with OR REPLACE, so a conflicting row is overwritten rather than
          // raising an error.
          __insertionAdapterOfDeviceFirmwareVersion.insert(deviceFirmwareVersion);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllVersions(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is borrowed before the transaction and is released in finally after
        // endTransaction, on success and on failure alike.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVersions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllVersions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object typesVersions(final List<String> deviceTypes, final Continuation<? super List<DeviceFirmwareVersion>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholder count follows the list: ["x","y","z"] gives "IN (?,?,?)", and the pooled query
    // is acquired with three arguments to match.
    _stringBuilder.append("SELECT * FROM DeviceFirmwareVersion WHERE deviceType IN (");
    final int _inputSize_deviceTypes = deviceTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_deviceTypes);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize_deviceTypes);
    int _argIndex = 1;
    for (String _item_deviceTypes : deviceTypes) {
      // A null element binds NULL, which matches no row; an empty list produces "IN ()" and an
      // empty result.
      if (_item_deviceTypes == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_deviceTypes);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A cancellable read outside any transaction. The statement is bound before execute and
    // released in the callable's finally block.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceFirmwareVersion>>() {
      @Override
      public List<DeviceFirmwareVersion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DeviceFirmwareVersion> _result = new ArrayList<DeviceFirmwareVersion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceFirmwareVersion _item_1 = __entityCursorConverter_DeviceFirmwareVersion(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends DeviceFirmwareStatus> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // One rowid per status, in input order; with OR REPLACE, a status whose row already
          // exists replaces that row.
          final long[] _result = __insertionAdapterOfDeviceFirmwareStatus.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final DeviceFirmwareStatus... obj) {
    // Blocking variant: it fails fast inside a suspending transaction, and otherwise commits all
    // given statuses together.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfDeviceFirmwareStatus.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends DeviceFirmwareStatus> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The total counts only rows that matched a deviceId, so it can be smaller than the list
          // size.
          _total += __updateAdapterOfDeviceFirmwareStatus.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends DeviceFirmwareStatus> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The total counts only rows that were actually removed; repeated or unknown deviceIds
          // add 0.
          _total += __deletionAdapterOfDeviceFirmwareStatus.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final DeviceFirmwareStatus[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // The array overload behaves like the list insert, returning rowids in array order.
          final long[] _result = __insertionAdapterOfDeviceFirmwareStatus.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DeviceFirmwareStatus[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same counting as the list update, summed over the array.
          _total += __updateAdapterOfDeviceFirmwareStatus.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DeviceFirmwareStatus[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same counting as the list delete, summed over the array.
          _total += __deletionAdapterOfDeviceFirmwareStatus.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps to a String or a primitive.
    return Collections.emptyList();
  }

  private DeviceFirmwareStatus __entityCursorConverter_DeviceFirmwareStatus(final Cursor _cursor) {
    // Columns are found by name for each row, so column order does not matter; a missing column
    // throws.
    final int _cursorIndexOf_deviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
    final int _cursorIndexOf_deviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
    final int _cursorIndexOf_status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOf_lastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
    final String _tmp_deviceId;
    if (_cursor.isNull(_cursorIndexOf_deviceId)) {
      _tmp_deviceId = null;
    } else {
      _tmp_deviceId = _cursor.getString(_cursorIndexOf_deviceId);
    }
    final String _tmp_deviceType;
    if (_cursor.isNull(_cursorIndexOf_deviceType)) {
      _tmp_deviceType = null;
    } else {
      _tmp_deviceType = _cursor.getString(_cursorIndexOf_deviceType);
    }
    // status and lastUpdatedTime are read as primitives, so a NULL stored there reads back as 0.
    final int _tmp_status = _cursor.getInt(_cursorIndexOf_status);
    final long _tmp_lastUpdatedTime = _cursor.getLong(_cursorIndexOf_lastUpdatedTime);
    final DeviceFirmwareStatus _item;
    _item = new DeviceFirmwareStatus();
    _item.setDeviceId(_tmp_deviceId);
    _item.setDeviceType(_tmp_deviceType);
    _item.setStatus(_tmp_status);
    _item.setLastUpdatedTime(_tmp_lastUpdatedTime);
    return _item;
  }

  private DeviceFirmwareVersion __entityCursorConverter_DeviceFirmwareVersion(final Cursor _cursor) {
    // Version rows are resolved by column name in the same way as status rows.
    final int _cursorIndexOf_deviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
    final int _cursorIndexOf_firmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
    final int _cursorIndexOf_releasedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "releasedTime");
    final String _tmp_deviceType;
    if (_cursor.isNull(_cursorIndexOf_deviceType)) {
      _tmp_deviceType = null;
    } else {
      _tmp_deviceType = _cursor.getString(_cursorIndexOf_deviceType);
    }
    final String _tmp_firmwareVersion;
    if (_cursor.isNull(_cursorIndexOf_firmwareVersion)) {
      _tmp_firmwareVersion = null;
    } else {
      _tmp_firmwareVersion = _cursor.getString(_cursorIndexOf_firmwareVersion);
    }
    // releasedTime is read as a primitive long; the two string fields above keep NULL as null.
    final long _tmp_releasedTime = _cursor.getLong(_cursorIndexOf_releasedTime);
    final DeviceFirmwareVersion _item;
    _item = new DeviceFirmwareVersion();
    _item.setDeviceType(_tmp_deviceType);
    _item.setFirmwareVersion(_tmp_firmwareVersion);
    _item.setReleasedTime(_tmp_releasedTime);
    return _item;
  }
}
