/*
 * Reads and writes Colors rows, each a preset of r, g, b, w and br values with a date. Writes go
 * through three statement adapters built once in the constructor (insert-or-replace, delete by id,
 * update by id) and one shared DELETE-all statement. Each suspending method runs its work in a
 * Room transaction through CoroutinesRoom.execute, while insertTransaction does the same insert
 * blocking on the caller's thread. Reads order by date, newest first: colors() is a Flow of the
 * six newest that re-runs when Colors changes, and allColors() is a one-shot list of the ten
 * newest.
 */
package com.valsavo.client.database.dao;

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
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.database.entities.Colors;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the Colors table, the saved colour presets. A row is keyed by id; a null id lets
 * SQLite assign the rowid on insert.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ColorDao_Impl extends ColorDao {
  private final RoomDatabase __db;

  // Shared by insert, insertTransaction and saveAll; built once and reused for every call.
  private final EntityInsertionAdapter<Colors> __insertionAdapterOfColors;

  // Shared by both delete overloads and deleteAll(list).
  private final EntityDeletionOrUpdateAdapter<Colors> __deletionAdapterOfColors;

  private final EntityDeletionOrUpdateAdapter<Colors> __updateAdapterOfColors;

  // A reusable compiled DELETE with no WHERE clause, acquired and released on each call to
  // deleteAll().
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ColorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfColors = new EntityInsertionAdapter<Colors>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row whose id already exists is deleted and re-inserted with the new
        // values instead of failing, so inserting id 3 twice keeps only the second; a null id
        // makes SQLite assign the next rowid.
        return "INSERT OR REPLACE INTO `Colors` (`id`,`date`,`r`,`g`,`b`,`w`,`br`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Colors entity) {
        // A missing id is bound as SQL NULL; the other six fields are primitives and are always
        // bound as longs, in the column order of the statement above.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getDate());
        statement.bindLong(3, entity.getR());
        statement.bindLong(4, entity.getG());
        statement.bindLong(5, entity.getB());
        statement.bindLong(6, entity.getW());
        statement.bindLong(7, entity.getBr());
      }
    };
    this.__deletionAdapterOfColors = new EntityDeletionOrUpdateAdapter<Colors>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SQL NULL never equals anything, so deleting an entity whose id is null binds NULL here
        // and removes no row; such an entity adds 0 to the returned total.
        return "DELETE FROM `Colors` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Colors entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfColors = new EntityDeletionOrUpdateAdapter<Colors>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is both set and matched, bound to slots 1 and 8 with the same value, so an update
        // never moves a row to another id, and a null id matches no row. OR ABORT turns a
        // constraint failure into an exception, which skips setTransactionSuccessful so
        // endTransaction rolls back the whole batch.
        return "UPDATE OR ABORT `Colors` SET `id` = ?,`date` = ?,`r` = ?,`g` = ?,`b` = ?,`w` = ?,`br` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Colors entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getDate());
        statement.bindLong(3, entity.getR());
        statement.bindLong(4, entity.getG());
        statement.bindLong(5, entity.getB());
        statement.bindLong(6, entity.getW());
        statement.bindLong(7, entity.getBr());
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Colors";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every Colors column maps straight to an integer type.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Colors[] obj, final Continuation<? super long[]> $completion) {
    // The true flag runs the callable inside a Room transaction away from the caller's thread; the
    // whole array is one transaction, so an error partway through leaves none of it inserted. It
    // returns one rowid per element in input order, e.g. [7, 8] for two new presets when rowid 6
    // is the highest.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfColors.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends Colors> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfColors.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertTransaction(final List<? extends Colors> obj) {
    // Blocking counterpart of insert(list): it runs on the caller's thread in its own transaction
    // and returns the rowids directly instead of suspending.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfColors.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Colors[] obj, final Continuation<? super Integer> $completion) {
    // handleMultiple returns the number of rows changed, so the Integer is how many of the given
    // presets matched an existing id; three entities, one with a null id and two that exist, give
    // 2.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfColors.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends Colors> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfColors.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Colors[] obj, final Continuation<? super Integer> $completion) {
    // The total counts only rows actually removed, so entities whose id is null or absent from the
    // table add 0.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfColors.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends Colors> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfColors.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveAll(final List<Colors> list, final Continuation<? super Unit> $completion) {
    // The same insert-or-replace as insert, but the rowids are dropped and the caller gets Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfColors.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final List<Colors> list, final Continuation<? super Unit> $completion) {
    // Deletes the given presets by id in one transaction and discards the removed count.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfColors.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it returns to the pool even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Colors>> colors() {
    // LIMIT 6 after ORDER BY date DESC keeps the six newest dates: with presets dated 1 to 8 the
    // list is 8, 7, 6, 5, 4, 3. Rows with equal dates come back in no defined order.
    final String _sql = "SELECT * FROM Colors ORDER BY date DESC LIMIT 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the query each time Colors is written through Room, reading outside a
    // transaction; every run shares the one statement, which is released only in finalize, when
    // the callable itself is collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Colors"}, new Callable<List<Colors>>() {
      @Override
      @NonNull
      public List<Colors> call() throws Exception {
        // getColumnIndexOrThrow fails the query if a column is missing, and the list is sized up
        // front to the cursor's row count.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfR = CursorUtil.getColumnIndexOrThrow(_cursor, "r");
          final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "g");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
          final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
          final List<Colors> _result = new ArrayList<Colors>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Colors _item;
            _item = new Colors();
            final Long _tmpId;
            // A NULL id maps back to a null Long; the other columns are read as primitives
            // straight into the setters.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final int _tmpR;
            _tmpR = _cursor.getInt(_cursorIndexOfR);
            _item.setR(_tmpR);
            final int _tmpG;
            _tmpG = _cursor.getInt(_cursorIndexOfG);
            _item.setG(_tmpG);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            _item.setB(_tmpB);
            final int _tmpW;
            _tmpW = _cursor.getInt(_cursorIndexOfW);
            _item.setW(_tmpW);
            final int _tmpBr;
            _tmpBr = _cursor.getInt(_cursorIndexOfBr);
            _item.setBr(_tmpBr);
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
  public Object allColors(final Continuation<? super List<Colors>> $completion) {
    // One-shot read of up to ten of the newest presets: with twelve presets dated 1 to 12 it
    // returns 12 down to 3. The cancellation signal lets the query stop if the calling coroutine
    // is cancelled.
    final String _sql = "SELECT * FROM Colors ORDER BY date DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Colors>>() {
      @Override
      @NonNull
      public List<Colors> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfR = CursorUtil.getColumnIndexOrThrow(_cursor, "r");
          final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "g");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
          final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
          final List<Colors> _result = new ArrayList<Colors>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Colors _item;
            _item = new Colors();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final int _tmpR;
            _tmpR = _cursor.getInt(_cursorIndexOfR);
            _item.setR(_tmpR);
            final int _tmpG;
            _tmpG = _cursor.getInt(_cursorIndexOfG);
            _item.setG(_tmpG);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            _item.setB(_tmpB);
            final int _tmpW;
            _tmpW = _cursor.getInt(_cursorIndexOfW);
            _item.setW(_tmpW);
            final int _tmpBr;
            _tmpBr = _cursor.getInt(_cursorIndexOfBr);
            _item.setBr(_tmpBr);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike colors(), this query runs once, so the statement is released in the same
          // finally that closes the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }
}
