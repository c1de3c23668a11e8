/*
 * Implements the firmware DAO on Room over two tables: statuses keyed by deviceId, and firmware
 * versions per device type. Statuses can be inserted, updated, deleted, listed, found by deviceId
 * or by device type, or pruned to a kept set of ids. Versions can be upserted one at a time, read
 * for a set of device types, pruned to a kept set of types, or cleared. Each suspending write goes
 * through CoroutinesRoom.execute with its transaction flag set and wraps its statement in its own
 * begin/setTransactionSuccessful/endTransaction block, so an exception leaves nothing committed.
 * Reads run without a transaction and carry a cancellation signal, and insertTransaction blocks
 * its caller instead of suspending. All members share the one RoomDatabase given to the
 * constructor.
 */
package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * Data access for the DeviceFirmwareStatus and DeviceFirmwareVersion tables. The inherited
 * shortcut methods work on statuses; saveVersion writes a version row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceFirmwareDao_Impl extends DeviceFirmwareDao {
  // Every adapter, shared statement and query in this class runs against this database, and each
  // write method uses it to open and close its transaction.
  private final RoomDatabase __db;

  // Upsert for statuses: with INSERT OR REPLACE, a row that clashes on a unique key is replaced by
  // the new values instead of making the insert fail.
  private final EntityInsertionAdapter<DeviceFirmwareStatus> __insertionAdapterOfDeviceFirmwareStatus;

  // Upsert for versions: a clashing row is replaced rather than raising a constraint error.
  private final EntityInsertionAdapter<DeviceFirmwareVersion> __insertionAdapterOfDeviceFirmwareVersion;

  // Removes a status by its deviceId alone, so the entity's other fields play no part in choosing
  // the row.
  private final EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus> __deletionAdapterOfDeviceFirmwareStatus;

  // Update adapter. OR ABORT makes a constraint conflict fail the statement and throw, and the
  // enclosing transaction then rolls back.
  private final EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus> __updateAdapterOfDeviceFirmwareStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVersions;

  public DeviceFirmwareDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceFirmwareStatus = new EntityInsertionAdapter<DeviceFirmwareStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DeviceFirmwareStatus` (`deviceId`,`deviceType`,`status`,`lastUpdatedTime`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceFirmwareStatus entity) {
        // Parameter order must follow the column list in the query: 1 deviceId, 2 deviceType, 3
        // status, 4 lastUpdatedTime. No null check is made before the strings are bound.
        statement.bindString(1, entity.getDeviceId());
        statement.bindString(2, entity.getDeviceType());
        statement.bindLong(3, entity.getStatus());
        statement.bindLong(4, entity.getLastUpdatedTime());
      }
    };
    this.__insertionAdapterOfDeviceFirmwareVersion = new EntityInsertionAdapter<DeviceFirmwareVersion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DeviceFirmwareVersion` (`deviceType`,`firmwareVersion`,`releasedTime`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceFirmwareVersion entity) {
        // Three parameters, in the column order of the query above. releasedTime is bound as a
        // 64-bit integer.
        statement.bindString(1, entity.getDeviceType());
        statement.bindString(2, entity.getFirmwareVersion());
        statement.bindLong(3, entity.getReleasedTime());
      }
    };
    this.__deletionAdapterOfDeviceFirmwareStatus = new EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DeviceFirmwareStatus` WHERE `deviceId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceFirmwareStatus entity) {
        statement.bindString(1, entity.getDeviceId());
      }
    };
    this.__updateAdapterOfDeviceFirmwareStatus = new EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // deviceId appears both in SET and in WHERE, so the row is chosen by the entity's own
        // deviceId and that same value is written back.
        return "UPDATE OR ABORT `DeviceFirmwareStatus` SET `deviceId` = ?,`deviceType` = ?,`status` = ?,`lastUpdatedTime` = ? WHERE `deviceId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceFirmwareStatus entity) {
        statement.bindString(1, entity.getDeviceId());
        statement.bindString(2, entity.getDeviceType());
        statement.bindLong(3, entity.getStatus());
        statement.bindLong(4, entity.getLastUpdatedTime());
        // The WHERE key comes from the same getter as parameter 1. An entity whose deviceId has no
        // row therefore changes nothing and adds 0 to the update count.
        statement.bindString(5, entity.getDeviceId());
      }
    };
    // Compiled once and shared across calls to deleteAllVersions through acquire and release.
    this.__preparedStmtOfDeleteAllVersions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every version row for every device type is removed.
        final String _query = "DELETE FROM DeviceFirmwareVersion";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required, because every column maps directly to a String, int or
    // long.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DeviceFirmwareStatus[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        // A single explicit transaction covers all the elements. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written.
        __db.beginTransaction();
        try {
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
  public Object insert(final List<? extends DeviceFirmwareStatus> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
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
  public long[] insertTransaction(final List<? extends DeviceFirmwareStatus> obj) {
    // Room check, done before the transaction opens, that guards against calling this blocking
    // method from inside a suspending Room transaction.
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
  public Object update(final DeviceFirmwareStatus[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The total starts at 0, so an empty array commits no change and returns 0.
          int _total = 0;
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
  public Object update(final List<? extends DeviceFirmwareStatus> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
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
  public Object delete(final List<? extends DeviceFirmwareStatus> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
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
  public Object saveVersion(final DeviceFirmwareVersion deviceFirmwareVersion, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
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
  public Object allStatuses(final Continuation<? super List<DeviceFirmwareStatus>> $completion) {
    final String _sql = "SELECT * FROM DeviceFirmwareStatus";
    // A pooled query with zero bind arguments. It must be released exactly once, which the finally
    // does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine fires this signal, which can interrupt the query while it
    // runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceFirmwareStatus>>() {
      @Override
      @NonNull
      public List<DeviceFirmwareStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing, instead of reading the wrong one.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
          // Pre-sized from the cursor's row count. An empty table gives an empty list, never null.
          final List<DeviceFirmwareStatus> _result = new ArrayList<DeviceFirmwareStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceFirmwareStatus _item;
            // Each row is built with the no-argument constructor and then filled one setter per
            // column.
            _item = new DeviceFirmwareStatus();
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final long _tmpLastUpdatedTime;
            _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            _item.setLastUpdatedTime(_tmpLastUpdatedTime);
            _result.add(_item);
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
  public Object typesVersions(final List<String> deviceTypes, final Continuation<? super List<DeviceFirmwareVersion>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per element. For example, ["a","b","c"] gives "IN (?,?,?)".
    // An empty list gives "IN ()", which SQLite accepts and which matches no row, so the result is
    // an empty list.
    _stringBuilder.append("SELECT * FROM DeviceFirmwareVersion WHERE deviceType IN (");
    final int _inputSize = deviceTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 is the count of fixed parameters before the list; this query has none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQL parameters are 1-based, so the three-element example binds indexes 1, 2 and 3.
    int _argIndex = 1;
    // Binding happens here, on the caller's thread, before the query runs. Changes made to the
    // list afterwards don't reach the query.
    for (String _item : deviceTypes) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceFirmwareVersion>>() {
      @Override
      @NonNull
      public List<DeviceFirmwareVersion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfReleasedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "releasedTime");
          final List<DeviceFirmwareVersion> _result = new ArrayList<DeviceFirmwareVersion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceFirmwareVersion _item;
            _item = new DeviceFirmwareVersion();
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _item.setFirmwareVersion(_tmpFirmwareVersion);
            final long _tmpReleasedTime;
            _tmpReleasedTime = _cursor.getLong(_cursorIndexOfReleasedTime);
            _item.setReleasedTime(_tmpReleasedTime);
            _result.add(_item);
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
  public Object findStatusByNaturalId(final String naturalId, final Continuation<? super DeviceFirmwareStatus> $completion) {
    final String _sql = "SELECT * FROM DeviceFirmwareStatus WHERE deviceId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceFirmwareStatus>() {
      @Override
      @Nullable
      public DeviceFirmwareStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
          final DeviceFirmwareStatus _result;
          // Only the first row is read, and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            _result = new DeviceFirmwareStatus();
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _result.setDeviceType(_tmpDeviceType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final long _tmpLastUpdatedTime;
            _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            _result.setLastUpdatedTime(_tmpLastUpdatedTime);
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

  @Override
  public Object getStatus(final String deviceType, final Continuation<? super List<DeviceFirmwareStatus>> $completion) {
    final String _sql = "SELECT * FROM DeviceFirmwareStatus WHERE deviceType == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deviceType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceFirmwareStatus>>() {
      @Override
      @NonNull
      public List<DeviceFirmwareStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
          // Same row mapping as allStatuses, with the same column lookups and setters.
          final List<DeviceFirmwareStatus> _result = new ArrayList<DeviceFirmwareStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceFirmwareStatus _item;
            _item = new DeviceFirmwareStatus();
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final long _tmpLastUpdatedTime;
            _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            _item.setLastUpdatedTime(_tmpLastUpdatedTime);
            _result.add(_item);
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
  public Object deleteVersionsExcept(final List<String> deviceTypes, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL text depends on the list size, so unlike deleteAllVersions this can't use a
        // prebuilt shared statement and is compiled on each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DeviceFirmwareVersion WHERE deviceType NOT IN (");
        final int _inputSize = deviceTypes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // Compiling and binding happen before the transaction begins; only the execution runs
        // inside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : deviceTypes) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is discarded.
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
  public Object deleteAllVersions(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrowed shared statement. The outer finally returns it even when the delete or the
        // transaction throws, so later calls can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVersions.acquire();
        int _argIndex = 1;
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllVersions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteStatusesExcept(final List<String> naturalIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DeviceFirmwareStatus WHERE deviceId NOT IN (");
        final int _inputSize = naturalIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // One bound parameter per id, starting at index 1, matching the placeholders appended
        // above.
        for (String _item : naturalIds) {
          _stmt.bindString(_argIndex, _item);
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
}
