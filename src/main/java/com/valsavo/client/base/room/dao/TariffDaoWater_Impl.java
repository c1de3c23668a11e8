/*
 * Stores and reads water tariff rows through Room, one row per id holding a nullable house key, a
 * cold price and a hot price. Three adapters built in the constructor turn entities into INSERT OR
 * REPLACE, UPDATE OR ABORT and DELETE statements on the shared database. The suspending methods
 * pass a callable to CoroutinesRoom, and insertNotSuspend runs the same kind of transaction on the
 * caller's thread. waterTariffByHouseId binds the house key into a pooled query and maps the first
 * row through the private cursor converter.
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
import com.valsavo.client.modules.statistics.StatisticTariffWater;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of TariffDaoWater over the StatisticTariffWater table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TariffDaoWater_Impl extends TariffDaoWater {
  // Shared by every adapter and query here; each adapter caches its compiled statement against
  // this database.
  private final RoomDatabase __db;

  // On an id conflict the stored row is replaced, not rejected, so inserting an existing id
  // overwrites its prices.
  private final EntityInsertionAdapter<StatisticTariffWater> __insertionAdapterOfStatisticTariffWater;

  // Matches by id; OR ABORT makes a constraint failure throw and undo this statement only, while
  // the caller's transaction decides the rest.
  private final EntityDeletionOrUpdateAdapter<StatisticTariffWater> __updateAdapterOfStatisticTariffWater;

  // Only the entity's id reaches the statement; its other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<StatisticTariffWater> __deletionAdapterOfStatisticTariffWater;

  public TariffDaoWater_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticTariffWater = new EntityInsertionAdapter<StatisticTariffWater>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "INSERT OR REPLACE INTO `StatisticTariffWater` (`id`,`houseIdV5`,`cold_price`,`hot_price`) VALUES (?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final StatisticTariffWater entity) {
          // Positions follow createQuery: id, houseIdV5, cold_price, hot_price; the Kotlin getters
          // map onto the snake_case columns.
          stmt.bindLong(1, entity.getId());
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getHouseIdV5());
          }
          // Cold and hot prices go to positions 3 and 4; swapping these two lines would store each
          // price in the other's column.
          stmt.bindDouble(3, entity.getColdPrice());
          stmt.bindDouble(4, entity.getHotPrice());
        }
      };
    this.__updateAdapterOfStatisticTariffWater = new EntityDeletionOrUpdateAdapter<StatisticTariffWater>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "UPDATE OR ABORT `StatisticTariffWater` SET `id` = ?,`houseIdV5` = ?,`cold_price` = ?,`hot_price` = ? WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final StatisticTariffWater entity) {
          stmt.bindLong(1, entity.getId());
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getHouseIdV5());
          }
          stmt.bindDouble(3, entity.getColdPrice());
          stmt.bindDouble(4, entity.getHotPrice());
          // Position 5 is the WHERE id, so the same id fills both the SET and the WHERE slot.
          stmt.bindLong(5, entity.getId());
        }
      };
    this.__deletionAdapterOfStatisticTariffWater = new EntityDeletionOrUpdateAdapter<StatisticTariffWater>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "DELETE FROM `StatisticTariffWater` WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final StatisticTariffWater entity) {
          stmt.bindLong(1, entity.getId());
        }
      };
  }

  @Override
  public Object waterTariffByHouseId(final String houseIdV5, final Continuation<? super StatisticTariffWater> $completion) {
    // A null houseIdV5 binds NULL, and "= NULL" never matches in SQL, so the method then yields
    // null.
    final String _sql = "SELECT * FROM StatisticTariffWater WHERE houseIdV5 = ?";
    // Taken from Room's query pool with one argument slot and returned by release after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this single read; the cancellation signal stops the
    // query if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StatisticTariffWater>() {
      @Override
      public StatisticTariffWater call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final StatisticTariffWater _result;
          // Only the first row is mapped; with no ORDER BY the choice among several rows for one
          // house is SQLite's, and an empty result gives null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_StatisticTariffWater(_cursor);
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
  public Object insertWaterTariffs(final StatisticTariffWater event, final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction dispatcher, and the result reaches the caller through
    // $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStatisticTariffWater.insert(event);
          // Reached only if insert did not throw; otherwise endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends StatisticTariffWater> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // One row id per entity in input order, with all rows committed together or none of
          // them.
          final long[] _result = __insertionAdapterOfStatisticTariffWater.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final StatisticTariffWater... obj) {
    // Blocks the calling thread, and Room refuses the call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfStatisticTariffWater.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends StatisticTariffWater> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Counts the rows changed across all entities; an entity whose id is not stored adds 0.
          _total += __updateAdapterOfStatisticTariffWater.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends StatisticTariffWater> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Returns how many rows were really removed, for example 1 for a list of two where only
          // one id exists.
          _total += __deletionAdapterOfStatisticTariffWater.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the List insert, with the same single transaction and returned row ids.
  @Override
  public Object insert(final StatisticTariffWater[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfStatisticTariffWater.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final StatisticTariffWater[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfStatisticTariffWater.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final StatisticTariffWater[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfStatisticTariffWater.handleMultiple(obj);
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
    // No converters are required, since id, houseIdV5 and both prices are native SQLite types.
    return Collections.emptyList();
  }

  // Reads the row the cursor is on and finds columns by name, so SELECT * column order does not
  // matter; a missing column throws.
  private StatisticTariffWater __entityCursorConverter_StatisticTariffWater(final Cursor _cursor) {
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOf_houseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
    final int _cursorIndexOf_cold_price = CursorUtil.getColumnIndexOrThrow(_cursor, "cold_price");
    final int _cursorIndexOf_hot_price = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_price");
    final long _tmp_id = _cursor.getLong(_cursorIndexOf_id);
    final String _tmp_houseIdV5;
    if (_cursor.isNull(_cursorIndexOf_houseIdV5)) {
      _tmp_houseIdV5 = null;
    } else {
      _tmp_houseIdV5 = _cursor.getString(_cursorIndexOf_houseIdV5);
    }
    // Cold and hot prices are read from their own columns and passed to the constructor in that
    // order.
    final double _tmp_cold_price = _cursor.getDouble(_cursorIndexOf_cold_price);
    final double _tmp_hot_price = _cursor.getDouble(_cursorIndexOf_hot_price);
    final StatisticTariffWater _item;
    _item = new StatisticTariffWater(_tmp_id, _tmp_houseIdV5, _tmp_cold_price, _tmp_hot_price);
    return _item;
  }
}
