/*
 * Reads and writes Room entities in the Room table using Room's DAO classes. Three entity adapters
 * turn an entity's fields into insert, delete and update statements. One shared statement changes
 * only the collapsed flag. The suspending writes pass their work to CoroutinesRoom.execute, while
 * insertTransaction, getRoom and setRoomCollapsedState block the calling thread. Every write opens
 * its own transaction and marks it successful only after its statement returns, so an exception
 * rolls the write back. getAllRoomConditions returns a Flow that reads a house's rows again
 * whenever the Room table changes.
 */
package com.valsavo.client.database.dao;

import android.database.Cursor;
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
import com.valsavo.client.database.entities.Room;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the Room table, which keeps the collapsed state and position of each room. A row
 * is keyed by houseId, context and roomName together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomConditionDao_Impl extends RoomConditionDao {
  // Database that every adapter and statement here is bound to; it supplies the transactions, the
  // executors and the table invalidation that drives the Flow.
  private final RoomDatabase __db;

  // Shared insert statement. Because of OR REPLACE, a Room whose houseId, context and roomName
  // already exist overwrites that row instead of failing, so both insert overloads and
  // setConditionToRoom act as upserts.
  private final EntityInsertionAdapter<Room> __insertionAdapterOfRoom;

  // Matches on the three key columns alone, so the isCollapsed and room_position of the passed
  // entity play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<Room> __deletionAdapterOfRoom;

  // Rewrites all five columns of the row that matches the entity's key. The key values are bound
  // both as new values and as the WHERE values, so this adapter can never move a row to a
  // different key.
  private final EntityDeletionOrUpdateAdapter<Room> __updateAdapterOfRoom;

  // Compiled once and reused. A caller must acquire it, bind, execute and then release it, in that
  // order, so the next caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfSetRoomCollapsedState;

  public RoomConditionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoom = new EntityInsertionAdapter<Room>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indices 1 to 5 below. Changing one without the
        // other puts values into the wrong columns.
        return "INSERT OR REPLACE INTO `Room` (`houseId`,`context`,`roomName`,`isCollapsed`,`room_position`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Room entity) {
        statement.bindLong(1, entity.getHouseId());
        statement.bindString(2, entity.getContextUsage());
        statement.bindString(3, entity.getRoomName());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false, the
        // same encoding the readers decode with != 0.
        final int _tmp = entity.isCollapsed() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getRoomPosition());
      }
    };
    this.__deletionAdapterOfRoom = new EntityDeletionOrUpdateAdapter<Room>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Room` WHERE `houseId` = ? AND `context` = ? AND `roomName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Room entity) {
        statement.bindLong(1, entity.getHouseId());
        statement.bindString(2, entity.getContextUsage());
        statement.bindString(3, entity.getRoomName());
      }
    };
    this.__updateAdapterOfRoom = new EntityDeletionOrUpdateAdapter<Room>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops the statement on a constraint violation and throws. The caller's
        // transaction is then never marked successful, so endTransaction rolls it back.
        return "UPDATE OR ABORT `Room` SET `houseId` = ?,`context` = ?,`roomName` = ?,`isCollapsed` = ?,`room_position` = ? WHERE `houseId` = ? AND `context` = ? AND `roomName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Room entity) {
        statement.bindLong(1, entity.getHouseId());
        statement.bindString(2, entity.getContextUsage());
        statement.bindString(3, entity.getRoomName());
        final int _tmp = entity.isCollapsed() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getRoomPosition());
        // Indices 6 to 8 feed the WHERE clause with the same values as indices 1 to 3. A Room
        // whose key matches no stored row therefore changes nothing and adds 0 to the count.
        statement.bindLong(6, entity.getHouseId());
        statement.bindString(7, entity.getContextUsage());
        statement.bindString(8, entity.getRoomName());
      }
    };
    this.__preparedStmtOfSetRoomCollapsedState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches only isCollapsed. A key with no stored row stays absent rather than being
        // inserted, unlike setConditionToRoom.
        final String _query = "UPDATE Room SET isCollapsed = ? WHERE houseId = ? AND context = ? AND roomName = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to an int, a String or a boolean, none of which needs a type
    // converter.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Room[] obj, final Continuation<? super long[]> $completion) {
    // The true flag runs the callable on Room's transaction executor, so the suspending caller
    // does not block and this write is serialised with other transactions.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per element, in input order; for example, three new rooms give an
          // array of length 3.
          final long[] _result = __insertionAdapterOfRoom.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends Room> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfRoom.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertTransaction(final List<? extends Room> obj) {
    // Runs on the caller's thread. Room throws here if the thread carries a suspending
    // transaction's context without being inside that transaction, rather than letting the write
    // run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfRoom.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Room[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple adds up the rows changed for each entity. Updating 4 rooms, one of
          // which is no longer stored, returns 3.
          int _total = 0;
          _total += __updateAdapterOfRoom.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends Room> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfRoom.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Room[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Each entity adds the number of rows its key matched, so the total counts only rows
          // that were actually removed.
          _total += __deletionAdapterOfRoom.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends Room> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfRoom.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setConditionToRoom(final Room room, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Single-entity upsert through the same OR REPLACE statement. The row id is discarded
          // and Unit is returned to fit the Kotlin suspend signature.
          __insertionAdapterOfRoom.insert(room);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Room>> getAllRoomConditions(final int houseId, final String contextUsage) {
    final String _sql = "SELECT * FROM Room WHERE houseId = ? AND context = ?";
    // Takes a pooled query object sized for 2 arguments. It stays bound for the whole life of the
    // Flow and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    _statement.bindString(_argIndex, contextUsage);
    // createFlow runs the callable again each time a write invalidates the Room table, and emits a
    // fresh list. The true flag selects the transaction executor, matching the transaction the
    // callable opens itself.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Room"}, new Callable<List<Room>>() {
      @Override
      @NonNull
      public List<Room> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indices are looked up by name once per query, not once per row. A missing
            // column throws IllegalArgumentException rather than reading the wrong one.
            final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
            final int _cursorIndexOfContextUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final int _cursorIndexOfIsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollapsed");
            final int _cursorIndexOfRoomPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "room_position");
            // Sized to the row count up front. A house and context with no rows give an empty
            // list, never null.
            final List<Room> _result = new ArrayList<Room>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Room _item;
              final int _tmpHouseId;
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
              final String _tmpContextUsage;
              _tmpContextUsage = _cursor.getString(_cursorIndexOfContextUsage);
              final String _tmpRoomName;
              _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
              final boolean _tmpIsCollapsed;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsCollapsed);
              // Any nonzero value counts as collapsed: a stored 1 or 2 gives true, and 0 gives
              // false.
              _tmpIsCollapsed = _tmp != 0;
              final int _tmpRoomPosition;
              _tmpRoomPosition = _cursor.getInt(_cursorIndexOfRoomPosition);
              _item = new Room(_tmpHouseId,_tmpContextUsage,_tmpRoomName,_tmpIsCollapsed,_tmpRoomPosition);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the callable is garbage-collected, because every
        // later emission runs the same bound statement again.
        _statement.release();
      }
    });
  }

  @Override
  public Room getRoom(final int houseId, final String context, final String name) {
    final String _sql = "SELECT * FROM Room WHERE houseId = ? AND context = ? AND roomName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    _statement.bindString(_argIndex, context);
    _argIndex = 3;
    _statement.bindString(_argIndex, name);
    // Blocking read on the caller's thread, wrapped in a transaction like the writes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
        final int _cursorIndexOfContextUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
        final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
        final int _cursorIndexOfIsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollapsed");
        final int _cursorIndexOfRoomPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "room_position");
        final Room _result;
        // Only the first matching row is read. When no row matches, the method returns null, so
        // callers must handle a room that was never stored.
        if (_cursor.moveToFirst()) {
          final int _tmpHouseId;
          _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
          final String _tmpContextUsage;
          _tmpContextUsage = _cursor.getString(_cursorIndexOfContextUsage);
          final String _tmpRoomName;
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
          final boolean _tmpIsCollapsed;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsCollapsed);
          _tmpIsCollapsed = _tmp != 0;
          final int _tmpRoomPosition;
          _tmpRoomPosition = _cursor.getInt(_cursorIndexOfRoomPosition);
          _result = new Room(_tmpHouseId,_tmpContextUsage,_tmpRoomName,_tmpIsCollapsed,_tmpRoomPosition);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released as soon as the cursor closes, because this one-shot query is never run again.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setRoomCollapsedState(final int houseId, final String context, final String roomName, final boolean isCollapsed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRoomCollapsedState.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0, the same encoding the insert adapter uses.
    final int _tmp = isCollapsed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, houseId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, context);
    _argIndex = 4;
    _stmt.bindString(_argIndex, roomName);
    try {
      __db.beginTransaction();
      try {
        // The count of affected rows is dropped, so updating a room with no stored row silently
        // does nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Sits in the outer finally so the shared statement goes back to its owner even when the
      // transaction throws.
      __preparedStmtOfSetRoomCollapsedState.release(_stmt);
    }
  }
}
