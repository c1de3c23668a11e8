/*
 * Stores and reads settings strings keyed by house and device in the LocalSettingsIOS table. The
 * constructor builds four reusable statements: one that empties the table, an insert-or-replace,
 * and an update and a delete that both find a row by houseId plus deviceId. Every write method
 * runs one of them inside a transaction, so a batch either commits whole or is rolled back when an
 * exception escapes before setTransactionSuccessful. getFor binds its arguments first, then maps
 * each cursor row through the private row converter.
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
import com.valsavo.client.modules.house.house.model.LocalSettingsIOS;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of LocalSettingsDao over the LocalSettingsIOS table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSettingsDao_Impl extends LocalSettingsDao {
  // Database handle shared by every statement and adapter below; it supplies the transactions and
  // the thread checks.
  private final RoomDatabase __db;

  // Reusable statement that empties the table; deleteAll must hand it back with release after each
  // use so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Insert adapter whose OR REPLACE clause makes a conflicting insert overwrite the existing row
  // instead of failing.
  private final EntityInsertionAdapter<LocalSettingsIOS> __insertionAdapterOfLocalSettingsIOS;

  // Update adapter that finds the target row by houseId and deviceId, the same pair the delete
  // adapter matches on.
  private final EntityDeletionOrUpdateAdapter<LocalSettingsIOS> __updateAdapterOfLocalSettingsIOS;

  private final EntityDeletionOrUpdateAdapter<LocalSettingsIOS> __deletionAdapterOfLocalSettingsIOS;

  public LocalSettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LocalSettingsIOS";
        return _query;
      }
    };
    this.__insertionAdapterOfLocalSettingsIOS = new EntityInsertionAdapter<LocalSettingsIOS>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "INSERT OR REPLACE INTO `LocalSettingsIOS` (`houseId`,`deviceId`,`settings`) VALUES (?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final LocalSettingsIOS entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getDeviceId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getDeviceId());
          }
          if (entity.getSettings() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getSettings());
          }
        }
      };
    this.__updateAdapterOfLocalSettingsIOS = new EntityDeletionOrUpdateAdapter<LocalSettingsIOS>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Placeholders 1 to 3 carry the new values and 4 to 5 locate the row; OR ABORT makes a
          // constraint clash throw, which rolls back the caller's transaction.
          return "UPDATE OR ABORT `LocalSettingsIOS` SET `houseId` = ?,`deviceId` = ?,`settings` = ? WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final LocalSettingsIOS entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getDeviceId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getDeviceId());
          }
          if (entity.getSettings() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getSettings());
          }
          // Slots 4 and 5 repeat the key from the same entity; for example an entity with houseId
          // 7 and deviceId "abc" binds 7, "abc", settings, 7, "abc", so the key columns are
          // rewritten with their own values.
          stmt.bindLong(4, entity.getHouseId());
          if (entity.getDeviceId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getDeviceId());
          }
        }
      };
    this.__deletionAdapterOfLocalSettingsIOS = new EntityDeletionOrUpdateAdapter<LocalSettingsIOS>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Only the key columns are bound, so the settings value of the passed entity has no
          // effect on which row is removed.
          return "DELETE FROM `LocalSettingsIOS` WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final LocalSettingsIOS entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getDeviceId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getDeviceId());
          }
        }
      };
  }

  @Override
  public Object getFor(final String deviceId, final long houseId, final Continuation<? super List<LocalSettingsIOS>> $completion) {
    // SQLite treats == as =, so this selects rows where both columns equal the bound values.
    final String _sql = "\n    SELECT * FROM LocalSettingsIOS\n    WHERE deviceId == ? AND houseId == ?\n";
    // The 2 is the placeholder count; the query comes from a shared pool and must be released once
    // the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // Lets cancelling the calling coroutine interrupt a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction; the result list is handed to the
    // continuation when the callable returns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalSettingsIOS>>() {
      @Override
      public List<LocalSettingsIOS> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count, so no resizing happens while rows are added.
          final List<LocalSettingsIOS> _result = new ArrayList<LocalSettingsIOS>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalSettingsIOS _item_1 = __entityCursorConverter_LocalSettingsIOS(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Release happens after the cursor is closed, since the pooled statement may be rebound
          // by another caller once released.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // true asks CoroutinesRoom to run the callable as a transaction on the database's executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released only after it ends,
        // so it stays bound for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded; callers only get Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran, otherwise the delete is
          // rolled back.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends LocalSettingsIOS> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per element in input order; an empty list yields an empty array.
          final long[] _result = __insertionAdapterOfLocalSettingsIOS.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final LocalSettingsIOS... obj) {
    // Fails when called inside a suspending transaction, because this path blocks and opens its
    // own transaction on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfLocalSettingsIOS.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends LocalSettingsIOS> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple sums the rows changed per entity, so an entity whose key matches no row
          // adds 0 and the total can be smaller than the list size.
          _total += __updateAdapterOfLocalSettingsIOS.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends LocalSettingsIOS> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same counting as update: entities with no matching row add 0 to the total.
          _total += __deletionAdapterOfLocalSettingsIOS.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final LocalSettingsIOS[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Array form of the list insert; ids come back in the array's order.
          final long[] _result = __insertionAdapterOfLocalSettingsIOS.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final LocalSettingsIOS[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same transaction and counting as the list update, applied to an array.
          _total += __updateAdapterOfLocalSettingsIOS.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final LocalSettingsIOS[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same transaction and counting as the list delete, applied to an array.
          _total += __deletionAdapterOfLocalSettingsIOS.handleMultiple(obj);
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
    // Empty list: this DAO needs no type converters supplied by the database.
    return Collections.emptyList();
  }

  private LocalSettingsIOS __entityCursorConverter_LocalSettingsIOS(final Cursor _cursor) {
    // Columns are found by name and a missing one throws, so the mapping holds whatever column
    // order SELECT * returns; the lookups repeat for every row.
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_deviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
    final int _cursorIndexOf_settings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
    final long _tmp_houseId = _cursor.getLong(_cursorIndexOf_houseId);
    final String _tmp_deviceId;
    if (_cursor.isNull(_cursorIndexOf_deviceId)) {
      _tmp_deviceId = null;
    } else {
      _tmp_deviceId = _cursor.getString(_cursorIndexOf_deviceId);
    }
    final String _tmp_settings;
    if (_cursor.isNull(_cursorIndexOf_settings)) {
      _tmp_settings = null;
    } else {
      _tmp_settings = _cursor.getString(_cursorIndexOf_settings);
    }
    final LocalSettingsIOS _item;
    // The constructor takes only houseId and deviceId, so settings is assigned afterwards through
    // its setter.
    _item = new LocalSettingsIOS(_tmp_houseId, _tmp_deviceId);
    _item.setSettings(_tmp_settings);
    return _item;
  }
}
