/*
 * Stores favorite scenarios in the FavoriteScenarios table through Room, mapping
 * FavoriteScenarioEntity objects to rows and back. The constructor compiles the fixed delete and
 * partial-update statements once so later calls can reuse them. Entity-level insert, update and
 * delete go through adapters that bind every column. Writes run inside a database transaction,
 * most of them as suspending calls on Room's coroutine executor. Reads come back as an RxJava
 * Single, a blocking list, or a Flow that re-runs the query when the table changes, and all of
 * them pass rows through one cursor converter, so its column names must match what SELECT *
 * returns.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.base.room.entities.FavoriteScenarioEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of FavoriteScenariosDao over the FavoriteScenarios table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteScenariosDao_Impl extends FavoriteScenariosDao {
  // Database that owns the connection, the transactions and the invalidation tracking used by
  // every statement and Flow below.
  private final RoomDatabase __db;

  // Reused compiled statement: acquire() hands out the bound statement and release() must follow
  // so the next call can reuse it, which is why every user releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // The insert adapter writes with INSERT OR REPLACE, so a row that clashes on a key or unique
  // column is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<FavoriteScenarioEntity> __insertionAdapterOfFavoriteScenarioEntity;

  // The update and delete adapters both find the row by the entity's id column, not by scenarioId.
  private final EntityDeletionOrUpdateAdapter<FavoriteScenarioEntity> __updateAdapterOfFavoriteScenarioEntity;

  private final EntityDeletionOrUpdateAdapter<FavoriteScenarioEntity> __deletionAdapterOfFavoriteScenarioEntity;

  public FavoriteScenariosDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteScenarios WHERE scenarioId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows whose scenarioId is null are deleted, so a favorite that carries a scenarioId
        // survives even when its name matches.
        final String _query = "DELETE FROM FavoriteScenarios WHERE scenarioName = ? AND scenarioId is null";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only the name and img columns of every row with the given scenarioId, leaving
        // houseId and id as they were.
        final String _query = "\nUPDATE FavoriteScenarios\nSET scenarioName = ?, img = ?\nWHERE scenarioId = ?\n";
        return _query;
      }
    };
    this.__insertionAdapterOfFavoriteScenarioEntity = new EntityInsertionAdapter<FavoriteScenarioEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "INSERT OR REPLACE INTO `FavoriteScenarios` (`scenarioId`,`scenarioName`,`houseId`,`img`,`id`) VALUES (?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final FavoriteScenarioEntity entity) {
          // Nullable strings must go through bindNull because bindString rejects null; indexes 1
          // to 5 follow the column list of the INSERT.
          if (entity.getScenarioId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getScenarioId());
          }
          if (entity.getScenarioName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getScenarioName());
          }
          stmt.bindLong(3, entity.getHouseId());
          // The entity's dvValue fills the img column; the cursor converter reads img back into
          // the same constructor position.
          stmt.bindLong(4, entity.getDvValue());
          stmt.bindLong(5, entity.getId());
        }
      };
    this.__updateAdapterOfFavoriteScenarioEntity = new EntityDeletionOrUpdateAdapter<FavoriteScenarioEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "UPDATE OR ABORT `FavoriteScenarios` SET `scenarioId` = ?,`scenarioName` = ?,`houseId` = ?,`img` = ?,`id` = ? WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final FavoriteScenarioEntity entity) {
          if (entity.getScenarioId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getScenarioId());
          }
          if (entity.getScenarioName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getScenarioName());
          }
          stmt.bindLong(3, entity.getHouseId());
          stmt.bindLong(4, entity.getDvValue());
          stmt.bindLong(5, entity.getId());
          // Index 6 feeds the WHERE clause with the same id as index 5, so the matched row keeps
          // its id.
          stmt.bindLong(6, entity.getId());
        }
      };
    this.__deletionAdapterOfFavoriteScenarioEntity = new EntityDeletionOrUpdateAdapter<FavoriteScenarioEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "DELETE FROM `FavoriteScenarios` WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final FavoriteScenarioEntity entity) {
          // Only id is bound, so the entity's other fields play no part in choosing the deleted
          // row.
          stmt.bindLong(1, entity.getId());
        }
      };
  }

  // Binds now but runs the query only when the Single is subscribed, emitting the first matching
  // row or failing with EmptyResultSetException when none matches. A null scenarioId is bound as
  // NULL, and since NULL never equals a value, that case always ends in the exception.
  @Override
  public Single<FavoriteScenarioEntity> isFavorite(final String scenarioId) {
    final String _sql = "SELECT * FROM FavoriteScenarios WHERE scenarioId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scenarioId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scenarioId);
    }
    _argIndex++;
    return Single.fromCallable(new Callable<FavoriteScenarioEntity>() {
      @Override
      public FavoriteScenarioEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FavoriteScenarioEntity _result;
          // Only the first row is used; further rows with the same scenarioId are ignored.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_FavoriteScenarioEntity(_cursor);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage collected, because the
      // Single may be subscribed, and the query run, more than once.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends while the delete runs on Room's transaction executor and returns the number of rows
  // removed, 0 when none match or scenarioId is null.
  @Override
  public Object deleteById(final String scenarioId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (scenarioId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, scenarioId);
        }
        _argIndex++;
        // Binding happens before the transaction; if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Without this release the statement would stay marked in use, and every later call
          // would have to compile a fresh one.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Follows the same path as deleteById with the by-name statement and returns how many rows with
  // that name and a null scenarioId were removed.
  @Override
  public Object deleteByName(final String scenarioName, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
        int _argIndex = 1;
        if (scenarioName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, scenarioName);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByName.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking read on the calling thread; returns a list that may be empty, in whatever order
  // SQLite yields rows, since the query has no ORDER BY.
  @Override
  public List<FavoriteScenarioEntity> getAllFavoritesForHouse(final int houseId) {
    final String _sql = "SELECT * FROM FavoriteScenarios WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // Room throws here when this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizing the list from getCount avoids regrowth while rows are added.
      final List<FavoriteScenarioEntity> _result = new ArrayList<FavoriteScenarioEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteScenarioEntity _item_1 = __entityCursorConverter_FavoriteScenarioEntity(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after its single run, unlike the Single and Flow variants, which may re-run
      // the query.
      _statement.release();
    }
  }

  // Emits the house's favorites when collected and again after every write that invalidates
  // FavoriteScenarios, including writes to other houses' rows.
  @Override
  public Flow<List<FavoriteScenarioEntity>> getAllFavoritesForHouseFlow(final int houseId) {
    final String _sql = "SELECT * FROM FavoriteScenarios WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // false means each re-query runs without a transaction; the table array names what Room's
    // invalidation tracker watches to trigger re-queries.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FavoriteScenarios"}, new Callable<List<FavoriteScenarioEntity>>() {
      @Override
      public List<FavoriteScenarioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FavoriteScenarioEntity> _result = new ArrayList<FavoriteScenarioEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteScenarioEntity _item_1 = __entityCursorConverter_FavoriteScenarioEntity(_cursor);
            _result.add(_item_1);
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

  // Sets the name, and the img column from scenarioDV, on every row with scenarioId; it returns
  // nothing, so a call that matches no row passes silently.
  @Override
  public Object update(final String scenarioId, final String scenarioName, final int scenarioDV, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        // Bind order mirrors the SQL: name at 1, scenarioDV at 2, scenarioId at 3 in the WHERE
        // clause.
        if (scenarioName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, scenarioName);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, scenarioDV);
        _argIndex++;
        if (scenarioId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, scenarioId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts all entities in one transaction and returns one row id per entity, in input order; if
  // any insert throws, none of them are kept.
  @Override
  public Object insert(final List<? extends FavoriteScenarioEntity> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfFavoriteScenarioEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking counterpart of insert for callers on a plain thread, with the same all-or-nothing
  // transaction and id results.
  @Override
  public long[] insertNotSuspend(final FavoriteScenarioEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFavoriteScenarioEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the id-keyed update for each entity and sums the rows changed; an entity whose id matches
  // no row adds 0, so a total below the list size means some were absent.
  @Override
  public Object update(final List<? extends FavoriteScenarioEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfFavoriteScenarioEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes each entity's row by id in one transaction and returns the total removed; three
  // entities of which one was already gone give 2.
  @Override
  public Object delete(final List<? extends FavoriteScenarioEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfFavoriteScenarioEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the list insert, with the same transaction and id results.
  @Override
  public Object insert(final FavoriteScenarioEntity[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfFavoriteScenarioEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the list update; the result is again the sum of rows changed.
  @Override
  public Object update(final FavoriteScenarioEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfFavoriteScenarioEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the list delete; the result is again the sum of rows removed.
  @Override
  public Object delete(final FavoriteScenarioEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfFavoriteScenarioEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Tells Room this DAO needs no type converters supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row to an entity; column indexes are looked up by name on every
  // call, and a missing column throws IllegalArgumentException.
  private FavoriteScenarioEntity __entityCursorConverter_FavoriteScenarioEntity(final Cursor _cursor) {
    final int _cursorIndexOf_scenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
    final int _cursorIndexOf_scenarioName = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioName");
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_img = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final String _tmp_scenarioId;
    if (_cursor.isNull(_cursorIndexOf_scenarioId)) {
      _tmp_scenarioId = null;
    } else {
      _tmp_scenarioId = _cursor.getString(_cursorIndexOf_scenarioId);
    }
    final String _tmp_scenarioName;
    if (_cursor.isNull(_cursorIndexOf_scenarioName)) {
      _tmp_scenarioName = null;
    } else {
      _tmp_scenarioName = _cursor.getString(_cursorIndexOf_scenarioName);
    }
    final int _tmp_houseId = _cursor.getInt(_cursorIndexOf_houseId);
    // img is read as an int and passed to the constructor in the position the insert adapter
    // filled from getDvValue.
    final int _tmp_img = _cursor.getInt(_cursorIndexOf_img);
    final int _tmp_id = _cursor.getInt(_cursorIndexOf_id);
    final FavoriteScenarioEntity _item;
    _item = new FavoriteScenarioEntity(_tmp_scenarioId, _tmp_scenarioName, _tmp_houseId, _tmp_img);
    // id is not a constructor argument, so it is set afterwards; it is read as an int although the
    // adapters bind it as a long.
    _item.setId(_tmp_id);
    return _item;
  }
}
