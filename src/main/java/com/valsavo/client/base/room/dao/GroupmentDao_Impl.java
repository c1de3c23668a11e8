/*
 * Persists groupments in the Groupments table through Room, turning GroupmentEntity objects into
 * rows and back. A StringArrayConverter held by the instance turns the two channel id lists into
 * strings for the channel_1 and channel_2 columns, and booleans are stored as 1 or 0. Writes run
 * inside a transaction, mostly as suspending calls. Reads come back as RxJava Singles, suspending
 * one-shot results, or Flows that re-query when Groupments changes. Every read uses one cursor
 * converter, and the insert and update adapters bind the same eleven columns in the same order, so
 * a schema change has to touch all three.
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
import com.valsavo.client.base.room.converters.StringArrayConverter;
import com.valsavo.client.base.room.entities.GroupmentEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of GroupmentDao over the Groupments table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupmentDao_Impl extends GroupmentDao {
  // Database that owns the connection, the transactions and the invalidation tracking used by
  // every statement and Flow below.
  private final RoomDatabase __db;

  // One converter instance serves both the adapters and the cursor converter, so lists are encoded
  // and decoded the same way.
  private final StringArrayConverter __stringArrayConverter = new StringArrayConverter();

  // Compiled once and reused; each deleteById acquires it and hands it back in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final EntityInsertionAdapter<GroupmentEntity> __insertionAdapterOfGroupmentEntity;

  private final EntityDeletionOrUpdateAdapter<GroupmentEntity> __updateAdapterOfGroupmentEntity;

  private final EntityDeletionOrUpdateAdapter<GroupmentEntity> __deletionAdapterOfGroupmentEntity;

  public GroupmentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite treats == as =, so this is an ordinary equality match on id.
        final String _query = "DELETE FROM Groupments WHERE id == ?";
        return _query;
      }
    };
    this.__insertionAdapterOfGroupmentEntity = new EntityInsertionAdapter<GroupmentEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // INSERT OR REPLACE: a row that clashes on a key or unique column is replaced rather
          // than rejected.
          return "INSERT OR REPLACE INTO `Groupments` (`id`,`houseId`,`name`,`image`,`room`,`type`,`channel_1`,`channel_2`,`hidden`,`favorite`,`needSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final GroupmentEntity entity) {
          // Each nullable string goes through bindNull because bindString rejects null; indexes 1
          // to 11 follow the column list.
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
          if (entity.getHouseId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getHouseId());
          }
          if (entity.getName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getName());
          }
          if (entity.getImage() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getImage());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getRoom());
          }
          if (entity.getType() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getType());
          }
          // A null list is stored as NULL without calling the converter; a non-null list, even an
          // empty one, is stored as whatever string listToString returns.
          final String _tmp_7 = entity.getFirstChIds() == null ? null : __stringArrayConverter.listToString(entity.getFirstChIds());
          if (_tmp_7 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_7);
          }
          final String _tmp_8 = entity.getSecondChIds() == null ? null : __stringArrayConverter.listToString(entity.getSecondChIds());
          if (_tmp_8 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_8);
          }
          // Booleans are stored as 1 or 0; the cursor converter reads any nonzero value back as
          // true.
          final int _tmp_9 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(9, _tmp_9);
          final int _tmp_10 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(10, _tmp_10);
          final int _tmp_11 = entity.getNeedSync() ? 1 : 0;
          stmt.bindLong(11, _tmp_11);
        }
      };
    this.__updateAdapterOfGroupmentEntity = new EntityDeletionOrUpdateAdapter<GroupmentEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // UPDATE OR ABORT: a constraint violation aborts the statement and throws, which also
          // rolls back the surrounding transaction.
          return "UPDATE OR ABORT `Groupments` SET `id` = ?,`houseId` = ?,`name` = ?,`image` = ?,`room` = ?,`type` = ?,`channel_1` = ?,`channel_2` = ?,`hidden` = ?,`favorite` = ?,`needSync` = ? WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final GroupmentEntity entity) {
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
          if (entity.getHouseId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getHouseId());
          }
          if (entity.getName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getName());
          }
          if (entity.getImage() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getImage());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getRoom());
          }
          if (entity.getType() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getType());
          }
          final String _tmp_7 = entity.getFirstChIds() == null ? null : __stringArrayConverter.listToString(entity.getFirstChIds());
          if (_tmp_7 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_7);
          }
          final String _tmp_8 = entity.getSecondChIds() == null ? null : __stringArrayConverter.listToString(entity.getSecondChIds());
          if (_tmp_8 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_8);
          }
          final int _tmp_9 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(9, _tmp_9);
          final int _tmp_10 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(10, _tmp_10);
          final int _tmp_11 = entity.getNeedSync() ? 1 : 0;
          stmt.bindLong(11, _tmp_11);
          // Index 12 fills the WHERE clause with the same id as index 1, so the row keeps its id;
          // a null id matches no row.
          if (entity.getId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getId());
          }
        }
      };
    this.__deletionAdapterOfGroupmentEntity = new EntityDeletionOrUpdateAdapter<GroupmentEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "DELETE FROM `Groupments` WHERE `id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final GroupmentEntity entity) {
          // Only the id picks the deleted row; a null id deletes nothing because NULL never equals
          // a value.
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
        }
      };
  }

  // Reads every groupment lazily when the Single is subscribed; the list may be empty, and its
  // order is whatever SQLite yields, since there is no ORDER BY.
  @Override
  public Single<List<GroupmentEntity>> getGroups() {
    final String _sql = "SELECT * FROM Groupments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<GroupmentEntity>>() {
      @Override
      public List<GroupmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GroupmentEntity> _result = new ArrayList<GroupmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupmentEntity _item_1 = __entityCursorConverter_GroupmentEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is kept until this callable is garbage collected, because each
      // subscription re-runs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same as getGroups but filtered by houseId; a null houseId is compared with NULL and therefore
  // yields an empty list.
  @Override
  public Single<List<GroupmentEntity>> getGroupsForHouse(final String houseId) {
    final String _sql = "SELECT * FROM Groupments WHERE houseId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseId);
    }
    _argIndex++;
    return Single.fromCallable(new Callable<List<GroupmentEntity>>() {
      @Override
      public List<GroupmentEntity> call() throws Exception {
        // The cursor is closed in finally on every run, but the statement stays bound for later
        // subscriptions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GroupmentEntity> _result = new ArrayList<GroupmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupmentEntity _item_1 = __entityCursorConverter_GroupmentEntity(_cursor);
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

  // Flow of the whole table: it emits when collected and again each time a write invalidates
  // Groupments.
  @Override
  public Flow<List<GroupmentEntity>> allGroupments() {
    final String _sql = "SELECT * FROM Groupments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query without an explicit transaction; the table array names what the
    // invalidation tracker watches.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Groupments"}, new Callable<List<GroupmentEntity>>() {
      @Override
      public List<GroupmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GroupmentEntity> _result = new ArrayList<GroupmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupmentEntity _item_1 = __entityCursorConverter_GroupmentEntity(_cursor);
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

  // Suspending one-shot read of one house's groupments; the query runs once, so the statement is
  // released in the finally block rather than in finalize.
  @Override
  public Object houseGroupments(final String houseIdV5, final Continuation<? super List<GroupmentEntity>> $completion) {
    final String _sql = "SELECT * FROM Groupments WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    // The cancellation signal lets Room abort the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GroupmentEntity>>() {
      @Override
      public List<GroupmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GroupmentEntity> _result = new ArrayList<GroupmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupmentEntity _item_1 = __entityCursorConverter_GroupmentEntity(_cursor);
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

  // Flow form of houseGroupments that re-queries after any change to Groupments, even to other
  // houses' rows, so it may emit equal lists in a row.
  @Override
  public Flow<List<GroupmentEntity>> allGroupments(final String houseIdV5) {
    final String _sql = "SELECT * FROM Groupments WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Groupments"}, new Callable<List<GroupmentEntity>>() {
      @Override
      public List<GroupmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GroupmentEntity> _result = new ArrayList<GroupmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupmentEntity _item_1 = __entityCursorConverter_GroupmentEntity(_cursor);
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

  // Suspends and returns the groupment with this id, or null when no row matches; only the first
  // row is read.
  @Override
  public Object get(final String groupmentId, final Continuation<? super GroupmentEntity> $completion) {
    final String _sql = "SELECT * FROM Groupments WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupmentId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupmentEntity>() {
      @Override
      public GroupmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final GroupmentEntity _result;
          // moveToFirst is false on an empty cursor, which is the path that yields null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_GroupmentEntity(_cursor);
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

  // Runs the same query as get and gives the same result, including null when the id is absent.
  @Override
  public Object getGroup(final String groupmentId, final Continuation<? super GroupmentEntity> $completion) {
    final String _sql = "SELECT * FROM Groupments WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupmentId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupmentEntity>() {
      @Override
      public GroupmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final GroupmentEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_GroupmentEntity(_cursor);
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

  // Deletes by id inside a transaction; it returns Unit, so the caller cannot tell whether any row
  // was removed.
  @Override
  public Object deleteById(final String groupmentId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (groupmentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupmentId);
        }
        _argIndex++;
        // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // while the finally still hands the shared statement back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Flow of one groupment that emits null while no row has this id and the row once it exists,
  // re-querying after every Groupments change.
  @Override
  public Flow<GroupmentEntity> getAsFlow(final String id) {
    final String _sql = "SELECT * FROM Groupments WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Groupments"}, new Callable<GroupmentEntity>() {
      @Override
      public GroupmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final GroupmentEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_GroupmentEntity(_cursor);
          } else {
            _result = null;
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

  // Inserts the entities in one transaction and returns one row id per entity, in input order; a
  // failure on any entity discards them all.
  @Override
  public Object insert(final List<? extends GroupmentEntity> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfGroupmentEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking insert for plain threads; it throws if called from inside a suspending transaction,
  // and otherwise behaves like insert.
  @Override
  public long[] insertNotSuspend(final GroupmentEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfGroupmentEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity's row by id in one transaction and returns the total rows changed; an
  // entity with no matching id adds 0.
  @Override
  public Object update(final List<? extends GroupmentEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfGroupmentEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes each entity's row by id in one transaction; five entities of which two ids are absent
  // return 3.
  @Override
  public Object delete(final List<? extends GroupmentEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfGroupmentEntity.handleMultiple(obj);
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
  public Object insert(final GroupmentEntity[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfGroupmentEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the list update; the result is the sum of rows changed.
  @Override
  public Object update(final GroupmentEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfGroupmentEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the list delete; the result is the sum of rows removed.
  @Override
  public Object delete(final GroupmentEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfGroupmentEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Tells Room this DAO needs no type converters supplied from outside; the string list converter
  // is created by the class itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds an entity from the cursor's current row, looking up each column index by name on every
  // call; a missing column throws IllegalArgumentException.
  private GroupmentEntity __entityCursorConverter_GroupmentEntity(final Cursor _cursor) {
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOf_image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOf_room = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
    final int _cursorIndexOf_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOf_channel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_1");
    final int _cursorIndexOf_channel_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_2");
    final int _cursorIndexOf_hidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
    final int _cursorIndexOf_favorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
    final int _cursorIndexOf_needSync = CursorUtil.getColumnIndexOrThrow(_cursor, "needSync");
    final String _tmp_id;
    if (_cursor.isNull(_cursorIndexOf_id)) {
      _tmp_id = null;
    } else {
      _tmp_id = _cursor.getString(_cursorIndexOf_id);
    }
    final String _tmp_houseId;
    if (_cursor.isNull(_cursorIndexOf_houseId)) {
      _tmp_houseId = null;
    } else {
      _tmp_houseId = _cursor.getString(_cursorIndexOf_houseId);
    }
    final String _tmp_name;
    if (_cursor.isNull(_cursorIndexOf_name)) {
      _tmp_name = null;
    } else {
      _tmp_name = _cursor.getString(_cursorIndexOf_name);
    }
    final String _tmp_image;
    if (_cursor.isNull(_cursorIndexOf_image)) {
      _tmp_image = null;
    } else {
      _tmp_image = _cursor.getString(_cursorIndexOf_image);
    }
    final String _tmp_room;
    if (_cursor.isNull(_cursorIndexOf_room)) {
      _tmp_room = null;
    } else {
      _tmp_room = _cursor.getString(_cursorIndexOf_room);
    }
    final String _tmp_type;
    if (_cursor.isNull(_cursorIndexOf_type)) {
      _tmp_type = null;
    } else {
      _tmp_type = _cursor.getString(_cursorIndexOf_type);
    }
    final String _tmpS__tmp_channel_1;
    if (_cursor.isNull(_cursorIndexOf_channel_1)) {
      _tmpS__tmp_channel_1 = null;
    } else {
      _tmpS__tmp_channel_1 = _cursor.getString(_cursorIndexOf_channel_1);
    }
    // A NULL column gives a null list, and a stored string is decoded by stringToList, mirroring
    // how the adapters encoded it.
    final List<String> _tmp_channel_1 = _tmpS__tmp_channel_1 == null ? null : __stringArrayConverter.stringToList(_tmpS__tmp_channel_1);
    final String _tmpS__tmp_channel_2;
    if (_cursor.isNull(_cursorIndexOf_channel_2)) {
      _tmpS__tmp_channel_2 = null;
    } else {
      _tmpS__tmp_channel_2 = _cursor.getString(_cursorIndexOf_channel_2);
    }
    final List<String> _tmp_channel_2 = _tmpS__tmp_channel_2 == null ? null : __stringArrayConverter.stringToList(_tmpS__tmp_channel_2);
    // Any nonzero value counts as true, matching the 1 or 0 the adapters write.
    final boolean _tmp_hidden = _cursor.getInt(_cursorIndexOf_hidden) != 0;
    final boolean _tmp_favorite = _cursor.getInt(_cursorIndexOf_favorite) != 0;
    final boolean _tmp_needSync = _cursor.getInt(_cursorIndexOf_needSync) != 0;
    final GroupmentEntity _item;
    _item = new GroupmentEntity(_tmp_id, _tmp_houseId, _tmp_name, _tmp_image, _tmp_room, _tmp_type, _tmp_channel_1, _tmp_channel_2, _tmp_hidden, _tmp_favorite);
    // needSync is not a constructor argument, so it is set after construction; without this line
    // the stored flag would not reach the entity.
    _item.setNeedSync(_tmp_needSync);
    return _item;
  }
}
