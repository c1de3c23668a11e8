/*
 * Keeps electricity tariff rows in Room, each with a nullable start string, a price, a nullable
 * house key and an id. Writes go through an INSERT OR REPLACE adapter, an UPDATE OR ABORT adapter,
 * a DELETE-by-id adapter and a shared DELETE-all statement, each call wrapped in its own
 * transaction. Reads return every row, the rows of one house, or a Flow that re-runs the full
 * query when the StatisticTariff table changes. Every read maps rows through the private cursor
 * converter, which builds the entity from three fields and then sets its id.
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
import com.valsavo.client.modules.statistics.StatisticTariff;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of TariffDao over the StatisticTariff table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TariffDao_Impl extends TariffDao {
  private final RoomDatabase __db;

  // Replaces a stored row when the bound id already exists.
  private final EntityInsertionAdapter<StatisticTariff> __insertionAdapterOfStatisticTariff;

  // One compiled DELETE statement reused by every deleteAll call, which acquires and releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Changes the row whose id equals the entity's id and aborts on a constraint failure.
  private final EntityDeletionOrUpdateAdapter<StatisticTariff> __updateAdapterOfStatisticTariff;

  // Removes rows by id only.
  private final EntityDeletionOrUpdateAdapter<StatisticTariff> __deletionAdapterOfStatisticTariff;

  public TariffDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticTariff = new EntityInsertionAdapter<StatisticTariff>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "INSERT OR REPLACE INTO `StatisticTariff` (`start`,`price`,`houseIdV5`,`id`) VALUES (?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final StatisticTariff entity) {
          // Positions follow the column list: start, price, houseIdV5, id; start and houseIdV5
          // need the null branch because binding a null string throws.
          if (entity.getStart() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getStart());
          }
          stmt.bindDouble(2, entity.getPrice());
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getHouseIdV5());
          }
          // The id goes last here, unlike the other two tariff tables where it is bound first.
          stmt.bindLong(4, entity.getId());
        }
      };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it empties the table for every house.
        final String _query = "DELETE FROM StatisticTariff";
        return _query;
      }
    };
    this.__updateAdapterOfStatisticTariff = new EntityDeletionOrUpdateAdapter<StatisticTariff>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "UPDATE OR ABORT `StatisticTariff` SET `start` = ?,`price` = ?,`houseIdV5` = ?,`id` = ? WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final StatisticTariff entity) {
          if (entity.getStart() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getStart());
          }
          stmt.bindDouble(2, entity.getPrice());
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getHouseIdV5());
          }
          stmt.bindLong(4, entity.getId());
          // Positions 4 and 5 both carry the id: one for SET, one for the WHERE match.
          stmt.bindLong(5, entity.getId());
        }
      };
    this.__deletionAdapterOfStatisticTariff = new EntityDeletionOrUpdateAdapter<StatisticTariff>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "DELETE FROM `StatisticTariff` WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final StatisticTariff entity) {
          stmt.bindLong(1, entity.getId());
        }
      };
  }

  @Override
  public Object allTariffs(final Continuation<? super List<StatisticTariff>> $completion) {
    // Takes no arguments, so the pooled query is acquired with zero bind slots.
    final String _sql = "SELECT * FROM StatisticTariff";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatisticTariff>>() {
      @Override
      public List<StatisticTariff> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count; an empty table returns an empty list, never null.
          final List<StatisticTariff> _result = new ArrayList<StatisticTariff>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatisticTariff _item_1 = __entityCursorConverter_StatisticTariff(_cursor);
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

  // Each change to StatisticTariff re-runs the callable and emits a fresh list to the collector.
  @Override
  public Flow<List<StatisticTariff>> allTariffsAsFlow() {
    final String _sql = "SELECT * FROM StatisticTariff";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array decides which writes wake the Flow; writes to other tables do not
    // trigger a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StatisticTariff"}, new Callable<List<StatisticTariff>>() {
      @Override
      public List<StatisticTariff> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatisticTariff> _result = new ArrayList<StatisticTariff>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatisticTariff _item_1 = __entityCursorConverter_StatisticTariff(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the same statement is queried again on each
          // emission.
          _cursor.close();
        }
      }

      // The pooled statement is released once the callable object is finalized, since every
      // re-query of the Flow reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object electricityTariffsByHouseId(final String houseIdV5, final Continuation<? super List<StatisticTariff>> $completion) {
    // A null houseIdV5 matches no row, because "= NULL" is never true in SQL, so the list comes
    // back empty.
    final String _sql = "SELECT * FROM StatisticTariff WHERE houseIdV5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatisticTariff>>() {
      @Override
      public List<StatisticTariff> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatisticTariff> _result = new ArrayList<StatisticTariff>(_cursor.getCount());
          // Every matching row is kept, unlike the single-entity lookups of the heat and water
          // tariffs.
          while (_cursor.moveToNext()) {
            final StatisticTariff _item_1 = __entityCursorConverter_StatisticTariff(_cursor);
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

  // Inserts or replaces each element in one transaction and returns their row ids in list order.
  @Override
  public Object saveAll(final List<StatisticTariff> list, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfStatisticTariff.insertAndReturnIdsArray(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same statement and result as saveAll: each element is inserted or replaced, and no rows are
  // removed beforehand.
  @Override
  public Object saveAllByHouseId(final List<StatisticTariff> list, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfStatisticTariff.insertAndReturnIdsArray(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    // Returns the number of rows deleted, which is 0 on an empty table.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Acquired before the transaction begins and released only after endTransaction, so the
        // shared statement is not handed to another caller mid-use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release must stay in the finally so the shared statement returns to reuse even when
          // the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends StatisticTariff> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element; if any element fails, the whole batch rolls back.
          final long[] _result = __insertionAdapterOfStatisticTariff.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final StatisticTariff... obj) {
    // Blocking insert on the caller's thread; Room rejects it inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfStatisticTariff.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends StatisticTariff> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The total is the sum of rows changed; for ids 3 and 4 where only 3 exists it is 1.
          _total += __updateAdapterOfStatisticTariff.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends StatisticTariff> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Entities with no stored id add nothing to the count.
          _total += __deletionAdapterOfStatisticTariff.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the List insert, with the same transaction and result.
  @Override
  public Object insert(final StatisticTariff[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfStatisticTariff.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final StatisticTariff[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfStatisticTariff.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final StatisticTariff[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfStatisticTariff.handleMultiple(obj);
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
    // Empty because start and houseIdV5 are strings, price a double and id a long, all stored
    // directly.
    return Collections.emptyList();
  }

  // Finds each column by name on the current row, so column order does not matter and a missing
  // column throws.
  private StatisticTariff __entityCursorConverter_StatisticTariff(final Cursor _cursor) {
    final int _cursorIndexOf_start = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
    final int _cursorIndexOf_price = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOf_houseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final String _tmp_start;
    if (_cursor.isNull(_cursorIndexOf_start)) {
      _tmp_start = null;
    } else {
      _tmp_start = _cursor.getString(_cursorIndexOf_start);
    }
    final double _tmp_price = _cursor.getDouble(_cursorIndexOf_price);
    final String _tmp_houseIdV5;
    if (_cursor.isNull(_cursorIndexOf_houseIdV5)) {
      _tmp_houseIdV5 = null;
    } else {
      _tmp_houseIdV5 = _cursor.getString(_cursorIndexOf_houseIdV5);
    }
    final long _tmp_id = _cursor.getLong(_cursorIndexOf_id);
    final StatisticTariff _item;
    // The constructor takes no id, so setId on the next line is what carries the stored id into
    // the entity; without it the loaded entity would keep its default id.
    _item = new StatisticTariff(_tmp_start, _tmp_price, _tmp_houseIdV5);
    _item.setId(_tmp_id);
    return _item;
  }
}
