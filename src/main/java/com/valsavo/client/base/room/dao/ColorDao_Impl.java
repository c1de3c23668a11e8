/*
 * Stores colour records in the Color table and reads back the newest ones: a one-shot suspending
 * read of up to ten rows, and a Flow of up to six, both ordered by date descending. The
 * constructor builds one shared delete statement and three adapters once (insert-or-replace,
 * delete by id, update by id), and every write method borrows one of them inside its own database
 * transaction. All read paths turn rows into entities through a single cursor mapper that looks
 * columns up by name. insertNotSuspend is the only method that blocks its caller, and it must not
 * be called inside a suspending transaction.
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
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.ColorRepository;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of ColorDao over the Color table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ColorDao_Impl extends ColorDao {
  // Database that owns every statement, adapter and transaction in this class; each method's
  // transaction begins and ends on it.
  private final RoomDatabase __db;

  // Reusable compiled statement that empties the table. deleteAll borrows it with acquire and must
  // hand it back with release in a finally block, even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Insert adapter with OR REPLACE, so inserting an entity whose row already exists overwrites
  // that row instead of failing.
  private final EntityInsertionAdapter<ColorRepository.Color> __insertionAdapterOfColorRepositoryColor;

  // Delete adapter that matches on id alone; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<ColorRepository.Color> __deletionAdapterOfColorRepositoryColor;

  // Update adapter that rewrites all seven columns of the row selected by the entity's id.
  private final EntityDeletionOrUpdateAdapter<ColorRepository.Color> __updateAdapterOfColorRepositoryColor;

  // Builds the statement holders once against the given database; every method below reuses them
  // rather than building its own.
  public ColorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Color";
        return _query;
      }
    };
    this.__insertionAdapterOfColorRepositoryColor = new EntityInsertionAdapter<ColorRepository.Color>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Seven placeholders, which bind below fills in column order: id, date, r, g, b, w, br.
          return "INSERT OR REPLACE INTO `Color` (`id`,`date`,`r`,`g`,`b`,`w`,`br`) VALUES (?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final ColorRepository.Color entity) {
          // The id is a nullable Long, so null is bound as SQL NULL; unboxing it for bindLong
          // would throw NullPointerException.
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindLong(1, entity.getId());
          }
          // The remaining fields are primitives and are widened to long for bindLong, so they need
          // no null check.
          stmt.bindLong(2, entity.getDate());
          stmt.bindLong(3, entity.getR());
          stmt.bindLong(4, entity.getG());
          stmt.bindLong(5, entity.getB());
          stmt.bindLong(6, entity.getW());
          stmt.bindLong(7, entity.getBr());
        }
      };
    this.__deletionAdapterOfColorRepositoryColor = new EntityDeletionOrUpdateAdapter<ColorRepository.Color>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "DELETE FROM `Color` WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final ColorRepository.Color entity) {
          // A null id binds NULL, and "id = NULL" is never true in SQL, so deleting an entity that
          // has no id removes no row.
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindLong(1, entity.getId());
          }
        }
      };
    this.__updateAdapterOfColorRepositoryColor = new EntityDeletionOrUpdateAdapter<ColorRepository.Color>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Eight placeholders: the first seven set every column and the eighth selects the row,
          // so the id is both written and matched. Under OR ABORT a constraint violation throws;
          // the transaction then ends without being marked successful, and the whole batch rolls
          // back.
          return "UPDATE OR ABORT `Color` SET `id` = ?,`date` = ?,`r` = ?,`g` = ?,`b` = ?,`w` = ?,`br` = ? WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final ColorRepository.Color entity) {
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindLong(1, entity.getId());
          }
          stmt.bindLong(2, entity.getDate());
          stmt.bindLong(3, entity.getR());
          stmt.bindLong(4, entity.getG());
          stmt.bindLong(5, entity.getB());
          stmt.bindLong(6, entity.getW());
          stmt.bindLong(7, entity.getBr());
          // The id is bound again for the WHERE clause; a null id matches nothing, so that entity
          // adds 0 to the update count.
          if (entity.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, entity.getId());
          }
        }
      };
  }

  @Override
  public Object allColors(final Continuation<? super List<ColorRepository.Color>> $completion) {
    // Newest first by date, at most ten rows. An empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM Color ORDER BY date DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets CoroutinesRoom stop the running query when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read that needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ColorRepository.Color>>() {
      @Override
      public List<ColorRepository.Color> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity comes from the row count, which the LIMIT caps at ten, so the list never has
          // to grow.
          final List<ColorRepository.Color> _result = new ArrayList<ColorRepository.Color>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ColorRepository.Color _item_1 = __entityCursorConverter_ColorRepositoryColor(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally returns the statement to
          // the pool exactly once, whether mapping succeeds or throws; after this it must not be
          // used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ColorRepository.Color>> colors() {
    // Same ordering as allColors, but capped at six rows.
    final String _sql = "SELECT * FROM Color ORDER BY date DESC LIMIT 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // One statement serves every re-run of this Flow. The table array lists only Color, so changes
    // to other tables do not trigger a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Color"}, new Callable<List<ColorRepository.Color>>() {
      @Override
      public List<ColorRepository.Color> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ColorRepository.Color> _result = new ArrayList<ColorRepository.Color>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ColorRepository.Color _item_1 = __entityCursorConverter_ColorRepositoryColor(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement is needed for the next re-query;
          // it is released in finalize, once the callable itself is discarded.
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
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // The true flag marks a write, so CoroutinesRoom runs it on a write context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is borrowed before the transaction opens and is released only after
        // endTransaction, so it is returned on both the commit path and the failure path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row regardless of id; the affected-row count is discarded, so the caller
          // gets Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveAll(final List<ColorRepository.Color> list, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Goes through insert-or-replace: entities whose rows already exist overwrite them, and
          // the whole list commits together or not at all.
          __insertionAdapterOfColorRepositoryColor.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final List<ColorRepository.Color> list, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes each entity by id. Unlike delete, the count of removed rows is thrown away.
          __deletionAdapterOfColorRepositoryColor.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends ColorRepository.Color> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one rowid per element, in input order; an empty list gives an empty array.
          final long[] _result = __insertionAdapterOfColorRepositoryColor.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final ColorRepository.Color... obj) {
    // Fails fast when the current thread is inside a suspending transaction, where opening a
    // blocking transaction is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs input: a call with no arguments commits an empty transaction and returns an empty
      // array.
      final long[] _result = __insertionAdapterOfColorRepositoryColor.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends ColorRepository.Color> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple sums the rows each statement changed. Entities with no matching id add
          // 0, so for three entities where one lacks a stored row the total is 2.
          _total += __updateAdapterOfColorRepositoryColor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends ColorRepository.Color> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The total counts only rows actually removed, so duplicates in the list count once; the
          // second delete of the same id adds 0.
          _total += __deletionAdapterOfColorRepositoryColor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final ColorRepository.Color[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // The array overload behaves like the list overload: rowids come back in array order.
          final long[] _result = __insertionAdapterOfColorRepositoryColor.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ColorRepository.Color[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same counting as the list update: the result can be smaller than the array length.
          _total += __updateAdapterOfColorRepositoryColor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ColorRepository.Color[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same counting as the list delete, summed over the array.
          _total += __deletionAdapterOfColorRepositoryColor.handleMultiple(obj);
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
    // The list is empty because every column maps straight to a primitive or a Long.
    return Collections.emptyList();
  }

  private ColorRepository.Color __entityCursorConverter_ColorRepositoryColor(final Cursor _cursor) {
    // Columns are looked up by name for each row, so the column order of SELECT * does not matter;
    // a missing column makes CursorUtil throw.
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOf_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOf_r = CursorUtil.getColumnIndexOrThrow(_cursor, "r");
    final int _cursorIndexOf_g = CursorUtil.getColumnIndexOrThrow(_cursor, "g");
    final int _cursorIndexOf_b = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
    final int _cursorIndexOf_w = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
    final int _cursorIndexOf_br = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
    final Long _tmp_id;
    // Only id is read as nullable. The other columns are read as primitives, and a NULL in one of
    // them reads back as 0.
    if (_cursor.isNull(_cursorIndexOf_id)) {
      _tmp_id = null;
    } else {
      _tmp_id = _cursor.getLong(_cursorIndexOf_id);
    }
    final long _tmp_date = _cursor.getLong(_cursorIndexOf_date);
    final int _tmp_r = _cursor.getInt(_cursorIndexOf_r);
    final int _tmp_g = _cursor.getInt(_cursorIndexOf_g);
    final int _tmp_b = _cursor.getInt(_cursorIndexOf_b);
    final int _tmp_w = _cursor.getInt(_cursorIndexOf_w);
    final int _tmp_br = _cursor.getInt(_cursorIndexOf_br);
    final ColorRepository.Color _item;
    // The entity is built through its no-argument constructor and then filled field by field
    // through setters.
    _item = new ColorRepository.Color();
    _item.setId(_tmp_id);
    _item.setDate(_tmp_date);
    _item.setR(_tmp_r);
    _item.setG(_tmp_g);
    _item.setB(_tmp_b);
    _item.setW(_tmp_w);
    _item.setBr(_tmp_br);
    return _item;
  }
}
