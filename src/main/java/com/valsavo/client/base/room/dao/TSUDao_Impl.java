/*
 * Runs the controller queries and writes against the ControllerEntity table on one RoomDatabase.
 * Writes go through three entity adapters and one shared UPDATE statement, all built in the
 * constructor. Each write runs in its own transaction, which commits only when the statement
 * finishes without throwing. Reads either return a stream (an RxJava Flowable or a Flow) that
 * keeps its bound query and reruns it after any ControllerEntity change, or run once in a suspend
 * call that releases the query in finally. All reads that return entities share one cursor
 * converter, and the update and delete adapters find a row by the pair houseId and deviceId.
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
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.modules.house.house.model.ControllerEntity;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of TSUDao over the ControllerEntity table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TSUDao_Impl extends TSUDao {
  // Each adapter, the shared statement and every query are tied to this database, and each write
  // opens and closes its transaction on it.
  private final RoomDatabase __db;

  // Eleven placeholders are bound in column order. INSERT OR REPLACE deletes a row that conflicts
  // on a key or unique constraint and inserts the new one, which gets a new rowid.
  private final EntityInsertionAdapter<ControllerEntity> __insertionAdapterOfControllerEntity;

  // Updates every column of the row whose houseId and deviceId equal the entity's own, which are
  // bound again at placeholders 12 and 13. A controller id used in two houses is two separate
  // rows, and only the row in the entity's house changes.
  private final EntityDeletionOrUpdateAdapter<ControllerEntity> __updateAdapterOfControllerEntity;

  // Compiled once and reused across updateHidden calls. acquire hands out the statement and
  // release gives it back, so every acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  // Removes the row outright by houseId and deviceId whatever its sync value, so unlike marking
  // sync 3, nothing of the row remains.
  private final EntityDeletionOrUpdateAdapter<ControllerEntity> __deletionAdapterOfControllerEntity;

  public TSUDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfControllerEntity = new EntityInsertionAdapter<ControllerEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "INSERT OR REPLACE INTO `ControllerEntity` (`pin`,`deviceId`,`idInHouse`,`room`,`house_id`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final ControllerEntity entity) {
          // pin is read as a field, while the rest go through getters. getId() feeds the deviceId
          // column and getHouseIdV5() feeds the text house_id column, which is separate from the
          // int houseId bound at placeholder 8.
          if (entity.pin == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.pin);
          }
          if (entity.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getRoom());
          }
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getHouseIdV5());
          }
          // Booleans become 1 or 0; for example, favorite false and hidden true bind 0 and 1.
          final int _tmp_6 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(6, _tmp_6);
          final int _tmp_7 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(7, _tmp_7);
          stmt.bindLong(8, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, entity.getName());
          }
          stmt.bindLong(10, entity.getSync());
          stmt.bindLong(11, entity.getSyncTime());
        }
      };
    this.__updateAdapterOfControllerEntity = new EntityDeletionOrUpdateAdapter<ControllerEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "UPDATE OR ABORT `ControllerEntity` SET `pin` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`house_id` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final ControllerEntity entity) {
          if (entity.pin == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.pin);
          }
          if (entity.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getRoom());
          }
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getHouseIdV5());
          }
          final int _tmp_6 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(6, _tmp_6);
          final int _tmp_7 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(7, _tmp_7);
          stmt.bindLong(8, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, entity.getName());
          }
          stmt.bindLong(10, entity.getSync());
          stmt.bindLong(11, entity.getSyncTime());
          stmt.bindLong(12, entity.getHouseId());
          // A null id binds NULL, and `deviceId = NULL` is never true, so the entity updates no
          // row and adds 0 to the count.
          if (entity.getId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, entity.getId());
          }
        }
      };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholders run hidden, syncTime, deviceId, houseId, and updateHidden binds in
        // exactly that order; reordering either side swaps the values.
        final String _query = "UPDATE ControllerEntity SET hidden = ?, sync = 2, syncTime = ? WHERE deviceId = ? AND houseId = ? AND sync != 3";
        return _query;
      }
    };
    this.__deletionAdapterOfControllerEntity = new EntityDeletionOrUpdateAdapter<ControllerEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "DELETE FROM `ControllerEntity` WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final ControllerEntity entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getId());
          }
        }
      };
  }

  @Override
  public Object insert(final ControllerEntity controller, final Continuation<? super Long> $completion) {
    // Passing true runs the block on the transaction dispatcher. An exception leaves
    // setTransactionSuccessful unreached, so endTransaction rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the row written, which is a new rowid when REPLACE removed an
          // older conflicting row.
          final Long _result = __insertionAdapterOfControllerEntity.insertAndReturnId(controller);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ControllerEntity controller, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the rows changed by the single UPDATE, which is 0 when no row has the
          // entity's houseId and deviceId.
          _total += __updateAdapterOfControllerEntity.handle(controller);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flowable<List<Integer>> getHouseIdsWithControllers() {
    final String _sql = "SELECT houseId FROM ControllerEntity WHERE sync != 3";
    // The SQL has no placeholders, so the pooled query is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom emits the list on subscription and again after every committed write to
    // ControllerEntity. Each emission reruns the statement, so it is released only in finalize.
    return RxRoom.createFlowable(__db, new String[] {"ControllerEntity"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Nothing removes duplicates: rows with houseId 4, 4 and 7 give [4, 4, 7].
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item_1;
            // Column 0 is the only selected column; a NULL houseId becomes a null element rather
            // than 0.
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getInt(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only once the Callable is garbage-collected, after every subscriber has let go
      // of it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Integer>> getAllHouseWithCurrentController(final String controllerId) {
    final String _sql = "SELECT houseId FROM ControllerEntity WHERE deviceId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null controllerId binds NULL, which matches no row, so the stream emits only empty lists.
    if (controllerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, controllerId);
    }
    _argIndex++;
    // Passing false runs the read outside a transaction. The table array tells the invalidation
    // tracker to rerun this query after writes to ControllerEntity.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ControllerEntity"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getInt(0);
            }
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

  @Override
  public Object getFirstHouseController(final int houseId, final Continuation<? super ControllerEntity> $completion) {
    final String _sql = "SELECT * FROM ControllerEntity WHERE houseId = ? AND sync != 3 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseId is the only argument and fills placeholder 1.
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A one-shot read without a transaction. The query runs exactly once, so the finally releases
    // it together with the cursor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ControllerEntity>() {
      @Override
      public ControllerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ControllerEntity _result;
          // moveToFirst is false on an empty result, which gives null. LIMIT 1 caps the result at
          // one row, but with no ORDER BY SQLite decides which matching row that is.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_ControllerEntity(_cursor);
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
  public Object count(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM ControllerEntity WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row even when nothing matches, so this branch gives the count, 0
          // included; the else branch gives 0 for a cursor with no rows.
          if (_cursor.moveToFirst()) {
            final int _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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
  public Flow<List<ControllerEntity>> allControllers() {
    final String _sql = "SELECT * FROM ControllerEntity WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits every controller whose sync is not 3 and reruns after each write to ControllerEntity;
    // the held query is released only in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ControllerEntity"}, new Callable<List<ControllerEntity>>() {
      @Override
      public List<ControllerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ControllerEntity> _result = new ArrayList<ControllerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The shared converter resolves column indices by name for each row it maps.
            final ControllerEntity _item_1 = __entityCursorConverter_ControllerEntity(_cursor);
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

  @Override
  public Object getAllForHouse(final int houseId, final Continuation<? super List<ControllerEntity>> $completion) {
    final String _sql = "SELECT * FROM ControllerEntity WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A one-shot read; no live controllers in the house gives an empty list, not null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ControllerEntity>>() {
      @Override
      public List<ControllerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ControllerEntity> _result = new ArrayList<ControllerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ControllerEntity _item_1 = __entityCursorConverter_ControllerEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released right after its single run; the next call acquires a fresh one.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getController(final int houseId, final String controllerId, final Continuation<? super ControllerEntity> $completion) {
    final String _sql = "SELECT * FROM ControllerEntity WHERE houseId = ? AND deviceId = ? AND sync != 3 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // houseId fills placeholder 1 and controllerId fills placeholder 2. A null controllerId binds
    // NULL, so the call returns null because no row can match.
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    if (controllerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, controllerId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ControllerEntity>() {
      @Override
      public ControllerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ControllerEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_ControllerEntity(_cursor);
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
  public Object getForHouse(final int houseId, final Continuation<? super ControllerEntity> $completion) {
    // Same SQL, binding and mapping as getFirstHouseController.
    final String _sql = "SELECT * FROM ControllerEntity WHERE houseId = ? AND sync != 3 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ControllerEntity>() {
      @Override
      public ControllerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ControllerEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_ControllerEntity(_cursor);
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
  public Object housesCount(final String controllerId, final Continuation<? super Integer> $completion) {
    // Counts one deviceId's rows across houses; a controller in houses 2 and 5 gives 2, and a null
    // controllerId gives 0.
    final String _sql = "SELECT COUNT(*) FROM ControllerEntity WHERE deviceId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (controllerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, controllerId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row here, so the 0 fallback covers only a cursor with no
          // rows.
          if (_cursor.moveToFirst()) {
            final int _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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
  public Flow<List<ControllerEntity>> actualControllers(final int houseId) {
    final String _sql = "SELECT * FROM ControllerEntity WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // Same filter as getAllForHouse, but kept live: the query reruns after each write to
    // ControllerEntity and is released only in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ControllerEntity"}, new Callable<List<ControllerEntity>>() {
      @Override
      public List<ControllerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ControllerEntity> _result = new ArrayList<ControllerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ControllerEntity _item_1 = __entityCursorConverter_ControllerEntity(_cursor);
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

  @Override
  public Object updateHidden(final String controllerId, final int houseId, final boolean hidden, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. The finally
        // releases it after endTransaction, so it goes back even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
        int _argIndex = 1;
        // With hidden true and time 1000, the statement binds 1 and 1000, then the device id and
        // houseId.
        final int _tmp_hidden = hidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_hidden);
        _argIndex++;
        _stmt.bindLong(_argIndex, time);
        _argIndex++;
        if (controllerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, controllerId);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, houseId);
        _argIndex++;
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so a call that matches no row still completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateHidden.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends ControllerEntity> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one rowid per entity in list order. An empty list gives an empty array, and an
          // exception on any entity rolls back the whole batch.
          final long[] _result = __insertionAdapterOfControllerEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking form for callers outside coroutines. beginTransaction on the main thread is rejected
  // unless the database allows main-thread queries.
  @Override
  public long[] insertNotSuspend(final ControllerEntity... obj) {
    // Throws when called from a coroutine context that carries a suspending Room transaction on a
    // thread outside that transaction, instead of running outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfControllerEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends ControllerEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Sums the per-entity update counts: three entities where one key is missing give 2. All
          // the changes roll back together if one throws.
          _total += __updateAdapterOfControllerEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends ControllerEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Sums the rows removed per entity, so entities with no matching row add 0. sync is not
          // checked, so rows at sync 3 are removed too.
          _total += __deletionAdapterOfControllerEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array overload of the list insert, with the same transaction and ids in array order.
  @Override
  public Object insert(final ControllerEntity[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfControllerEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array overload of the list update; returns the summed row count.
  @Override
  public Object update(final ControllerEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfControllerEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array overload of the list delete; returns the total rows removed.
  @Override
  public Object delete(final ControllerEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfControllerEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empty because every column maps to a String, int, long or a boolean stored as 0 or 1.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Resolves each column by name on every row, so SELECT * column order does not matter; a missing
  // column throws IllegalArgumentException.
  private ControllerEntity __entityCursorConverter_ControllerEntity(final Cursor _cursor) {
    final int _cursorIndexOf_pin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
    final int _cursorIndexOf_deviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
    final int _cursorIndexOf_idInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
    final int _cursorIndexOf_room = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
    final int _cursorIndexOf_house_id = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
    final int _cursorIndexOf_favorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
    final int _cursorIndexOf_hidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOf_sync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
    final int _cursorIndexOf_syncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
    final String _tmp_pin;
    if (_cursor.isNull(_cursorIndexOf_pin)) {
      _tmp_pin = null;
    } else {
      _tmp_pin = _cursor.getString(_cursorIndexOf_pin);
    }
    final String _tmp_deviceId;
    if (_cursor.isNull(_cursorIndexOf_deviceId)) {
      _tmp_deviceId = null;
    } else {
      _tmp_deviceId = _cursor.getString(_cursorIndexOf_deviceId);
    }
    final String _tmp_idInHouse;
    if (_cursor.isNull(_cursorIndexOf_idInHouse)) {
      _tmp_idInHouse = null;
    } else {
      _tmp_idInHouse = _cursor.getString(_cursorIndexOf_idInHouse);
    }
    final String _tmp_room;
    if (_cursor.isNull(_cursorIndexOf_room)) {
      _tmp_room = null;
    } else {
      _tmp_room = _cursor.getString(_cursorIndexOf_room);
    }
    final String _tmp_house_id;
    if (_cursor.isNull(_cursorIndexOf_house_id)) {
      _tmp_house_id = null;
    } else {
      _tmp_house_id = _cursor.getString(_cursorIndexOf_house_id);
    }
    // Any nonzero stored value reads as true; for example, hidden stored as 2 gives true.
    final boolean _tmp_favorite = _cursor.getInt(_cursorIndexOf_favorite) != 0;
    final boolean _tmp_hidden = _cursor.getInt(_cursorIndexOf_hidden) != 0;
    // houseId, sync and syncTime are read without a NULL check, unlike the string columns above.
    final int _tmp_houseId = _cursor.getInt(_cursorIndexOf_houseId);
    final String _tmp_name;
    if (_cursor.isNull(_cursorIndexOf_name)) {
      _tmp_name = null;
    } else {
      _tmp_name = _cursor.getString(_cursorIndexOf_name);
    }
    final int _tmp_sync = _cursor.getInt(_cursorIndexOf_sync);
    final long _tmp_syncTime = _cursor.getLong(_cursorIndexOf_syncTime);
    final ControllerEntity _item;
    // Built with the no-argument constructor and filled through setters. pin is set as a field,
    // deviceId goes through setId and house_id through setHouseIdV5.
    _item = new ControllerEntity();
    _item.pin = _tmp_pin;
    _item.setId(_tmp_deviceId);
    _item.setIdInHouse(_tmp_idInHouse);
    _item.setRoom(_tmp_room);
    _item.setHouseIdV5(_tmp_house_id);
    _item.setFavorite(_tmp_favorite);
    _item.setHidden(_tmp_hidden);
    _item.setHouseId(_tmp_houseId);
    _item.setName(_tmp_name);
    _item.setSync(_tmp_sync);
    _item.setSyncTime(_tmp_syncTime);
    return _item;
  }
}
