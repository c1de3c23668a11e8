/*
 * Stores a collapsed flag per room for each house and user in the RoomCondition table, and reads
 * those flags back. The constructor builds three statement adapters over one RoomDatabase:
 * insert-or-replace, update and delete. Each write method wraps one adapter call in its own
 * transaction, so a batch either commits fully or rolls back. The single read,
 * getAllRoomConditions, returns a stream that reruns its bound query and maps each row through the
 * shared cursor converter. Updates and deletes find a row by houseId, userId and roomName
 * together, so these three values act as the row's identity.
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
import com.valsavo.client.base.room.entities.RoomCondition;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of RoomConditionDao over the RoomCondition table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomConditionDao_Impl extends RoomConditionDao {
  // Each adapter and query here is tied to this database, and each write method opens and closes
  // its transaction on it.
  private final RoomDatabase __db;

  // Four placeholders are bound in column order. INSERT OR REPLACE deletes any row that conflicts
  // on a key or unique constraint and inserts the new one instead of failing.
  private final EntityInsertionAdapter<RoomCondition> __insertionAdapterOfRoomCondition;

  // Placeholders 1 to 4 set every column, and 5 to 7 repeat houseId, userId and roomName for the
  // WHERE. The entity's own key values therefore both find the row and are written back unchanged.
  // OR ABORT fails the statement on a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<RoomCondition> __updateAdapterOfRoomCondition;

  // Only the three WHERE columns are bound; isCollapsed plays no part in finding the row to
  // delete.
  private final EntityDeletionOrUpdateAdapter<RoomCondition> __deletionAdapterOfRoomCondition;

  public RoomConditionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomCondition = new EntityInsertionAdapter<RoomCondition>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "INSERT OR REPLACE INTO `RoomCondition` (`houseId`,`userId`,`roomName`,`isCollapsed`) VALUES (?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final RoomCondition entity) {
          // Null strings are bound as SQL NULL rather than throwing. isCollapsed is stored as 1 or
          // 0, so true binds 1.
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getUserId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getUserId());
          }
          if (entity.getRoomName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getRoomName());
          }
          final int _tmp_4 = entity.isCollapsed() ? 1 : 0;
          stmt.bindLong(4, _tmp_4);
        }
      };
    this.__updateAdapterOfRoomCondition = new EntityDeletionOrUpdateAdapter<RoomCondition>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "UPDATE OR ABORT `RoomCondition` SET `houseId` = ?,`userId` = ?,`roomName` = ?,`isCollapsed` = ? WHERE `houseId` = ? AND `userId` = ? AND `roomName` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final RoomCondition entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getUserId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getUserId());
          }
          if (entity.getRoomName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getRoomName());
          }
          final int _tmp_4 = entity.isCollapsed() ? 1 : 0;
          stmt.bindLong(4, _tmp_4);
          stmt.bindLong(5, entity.getHouseId());
          // A null userId or roomName binds NULL here, and `= NULL` is never true in SQL. Such an
          // entity matches no row and adds 0 to the update count.
          if (entity.getUserId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getUserId());
          }
          if (entity.getRoomName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, entity.getRoomName());
          }
        }
      };
    this.__deletionAdapterOfRoomCondition = new EntityDeletionOrUpdateAdapter<RoomCondition>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "DELETE FROM `RoomCondition` WHERE `houseId` = ? AND `userId` = ? AND `roomName` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final RoomCondition entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getUserId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getUserId());
          }
          if (entity.getRoomName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getRoomName());
          }
        }
      };
  }

  @Override
  public Object setConditionToRoom(final RoomCondition roomCondition, final Continuation<? super Unit> $completion) {
    // Passing true runs the block on the database's transaction dispatcher.
    // setTransactionSuccessful is reached only if insert returns normally; an exception skips it,
    // so endTransaction rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The rowid is discarded; callers learn of a failure only through the thrown exception.
          __insertionAdapterOfRoomCondition.insert(roomCondition);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RoomCondition>> getAllRoomConditions(final int houseId, final String userId) {
    // For houseId 5 and userId "u1", placeholder 1 takes 5 and placeholder 2 takes "u1". A null
    // userId binds NULL, which `userId = NULL` never matches, so the stream then emits only empty
    // lists.
    final String _sql = "SELECT * FROM RoomCondition WHERE houseId = ? AND userId = ?";
    // The query is acquired once and reused for every emission, so it cannot be released after the
    // first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // Passing false runs the read outside a transaction. The table array tells Room's invalidation
    // tracker what to watch, so any committed write to RoomCondition, including one through this
    // class's adapters, triggers a fresh query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RoomCondition"}, new Callable<List<RoomCondition>>() {
      @Override
      public List<RoomCondition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count; no matching rows gives an empty list,
          // never null.
          final List<RoomCondition> _result = new ArrayList<RoomCondition>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomCondition _item_1 = __entityCursorConverter_RoomCondition(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only when the Callable is garbage-collected, after the stream and its collectors
      // drop it; until then the pooled query stays held.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final List<? extends RoomCondition> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one rowid per entity in input order; an empty list returns an empty array.
          final long[] _result = __insertionAdapterOfRoomCondition.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking form for callers outside coroutines. Room rejects beginTransaction on the main thread
  // unless the database allows main-thread queries.
  @Override
  public long[] insertNotSuspend(final RoomCondition... obj) {
    // Throws when called from a coroutine context that carries a suspending Room transaction on a
    // thread not inside that transaction, rather than quietly running outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfRoomCondition.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends RoomCondition> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple runs the update once per entity and sums the affected-row counts. For
          // example, three entities where one has no matching key give 2.
          _total += __updateAdapterOfRoomCondition.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends RoomCondition> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Sums the rows removed per entity; an entity whose key matches nothing adds 0 instead
          // of failing.
          _total += __deletionAdapterOfRoomCondition.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array overload of the list insert, with ids returned in array order.
  @Override
  public Object insert(final RoomCondition[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfRoomCondition.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final RoomCondition[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfRoomCondition.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final RoomCondition[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfRoomCondition.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // No column needs a TypeConverter: houseId maps to an int, the two strings to TEXT, and
  // isCollapsed to 0 or 1.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Columns are looked up by name on every call, so SELECT * column order does not matter, and a
  // missing column throws IllegalArgumentException. A stored 0 gives isCollapsed false and any
  // other integer, such as 2, gives true.
  private RoomCondition __entityCursorConverter_RoomCondition(final Cursor _cursor) {
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_userId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOf_roomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
    final int _cursorIndexOf_isCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollapsed");
    final int _tmp_houseId = _cursor.getInt(_cursorIndexOf_houseId);
    final String _tmp_userId;
    if (_cursor.isNull(_cursorIndexOf_userId)) {
      _tmp_userId = null;
    } else {
      _tmp_userId = _cursor.getString(_cursorIndexOf_userId);
    }
    final String _tmp_roomName;
    if (_cursor.isNull(_cursorIndexOf_roomName)) {
      _tmp_roomName = null;
    } else {
      _tmp_roomName = _cursor.getString(_cursorIndexOf_roomName);
    }
    final boolean _tmp_isCollapsed = _cursor.getInt(_cursorIndexOf_isCollapsed) != 0;
    final RoomCondition _item;
    _item = new RoomCondition(_tmp_houseId, _tmp_userId, _tmp_roomName, _tmp_isCollapsed);
    return _item;
  }
}
