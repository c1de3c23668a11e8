/*
 * Keeps SIP session rows in the sip_sessions table and reads them back as SipSession objects
 * through Room. There are two writes: an insert-or-replace and an age-based delete. Each runs as a
 * suspend call inside a transaction. The two lookups run outside a transaction and can be
 * cancelled. The insert adapter and the delete statement are built once in the constructor and
 * reused by every call on the same database. The ten flag columns are written as 1 or 0, and rows
 * are mapped back to SipSession by column name, not position.
 */
package com.valsavo.client.database.sip;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SipSessionDao_Impl implements SipSessionDao {
  /**
   * Database that every statement here is compiled against and every transaction is opened on.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused; on each insert it binds the thirteen SipSession fields into the
   * statement below.
   */
  private final EntityInsertionAdapter<SipSession> __insertionAdapterOfSipSession;

  /**
   * One compiled DELETE shared between calls. Each call takes it with acquire and must hand it
   * back with release so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldSessions;

  public SipSessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSipSession = new EntityInsertionAdapter<SipSession>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif sends an id of 0 as NULL, so an entity with id 0 is inserted without an explicit
        // key. With OR REPLACE, a row that clashes on a unique key is deleted and replaced instead
        // of failing.
        return "INSERT OR REPLACE INTO `sip_sessions` (`id`,`sessionId`,`isAdded`,`isActive`,`isStarted`,`isAccepted`,`isDeclined`,`isMissed`,`isStopped`,`isEnded`,`isRemoved`,`isMissingNotified`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SipSession entity) {
        // Parameters bind by position in the column order of the query above: 1 is id and 13 is
        // timestamp. Reordering one side without the other stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSessionId());
        // SQLite has no boolean type, so each flag is stored as 1 or 0. The readers below turn any
        // non-zero value back into true.
        final int _isAddedInt = entity.isAdded() ? 1 : 0;
        statement.bindLong(3, _isAddedInt);
        final int _isActiveInt = entity.isActive() ? 1 : 0;
        statement.bindLong(4, _isActiveInt);
        final int _isStartedInt = entity.isStarted() ? 1 : 0;
        statement.bindLong(5, _isStartedInt);
        final int _isAcceptedInt = entity.isAccepted() ? 1 : 0;
        statement.bindLong(6, _isAcceptedInt);
        final int _isDeclinedInt = entity.isDeclined() ? 1 : 0;
        statement.bindLong(7, _isDeclinedInt);
        final int _isMissedInt = entity.isMissed() ? 1 : 0;
        statement.bindLong(8, _isMissedInt);
        final int _isStoppedInt = entity.isStopped() ? 1 : 0;
        statement.bindLong(9, _isStoppedInt);
        final int _isEndedInt = entity.isEnded() ? 1 : 0;
        statement.bindLong(10, _isEndedInt);
        final int _isRemovedInt = entity.isRemoved() ? 1 : 0;
        statement.bindLong(11, _isRemovedInt);
        final int _isMissingNotifiedInt = entity.isMissingNotified() ? 1 : 0;
        statement.bindLong(12, _isMissingNotifiedInt);
        statement.bindLong(13, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteOldSessions = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Deletes rows whose timestamp plus 86400000 is below the argument. With an argument of
        // 100000000, a row stamped 13000000 is deleted because 99400000 is below it. A row stamped
        // 14000000 stays because 100400000 is not below it.
        final String _query = "DELETE FROM sip_sessions WHERE (timestamp + 86400000) < ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is read and written as a plain integer.
    return Collections.emptyList();
  }

  @Override
  public Object putSipSession(final SipSession sipSession, final Continuation<? super Unit> $completion) {
    // true marks the work as a transaction, so CoroutinesRoom runs it on the transaction executor.
    // The caller suspends until the callable returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful must run before endTransaction or the insert is rolled back. If
        // insert throws, that call is skipped, and the finally block closes the transaction with
        // the row discarded.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSipSession.insert(sipSession);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldSessions(final long timestamp, final Continuation<? super Integer> $completion) {
    // Resumes the caller with the number of rows deleted.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The statement is bound before the transaction opens. Because the object is shared, the
        // outer finally returns it even if execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldSessions.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestamp);
        try {
          __db.beginTransaction();
          try {
            // Gives the count of deleted rows, which is 0 when no row is old enough.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldSessions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getActiveSession(final Continuation<? super SipSession> $completion) {
    // A row counts as active when it is not ended, missed, declined or removed; other flags such
    // as isActive are not tested. The query has no ORDER BY, so when several rows match, the one
    // read is whichever SQLite yields first.
    final String _sql = "SELECT * FROM sip_sessions WHERE isEnded = 0 AND isMissed = 0 AND isDeclined = 0 AND isRemoved = 0";
    // 0 is the number of bind arguments. The query object comes from a pool and is released in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SipSession>() {
      @Override
      @Nullable
      public SipSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the mapping does not depend on the column order of
          // SELECT *. A missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarted");
          final int _cursorIndexOfIsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccepted");
          final int _cursorIndexOfIsDeclined = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeclined");
          final int _cursorIndexOfIsMissed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMissed");
          final int _cursorIndexOfIsStopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isStopped");
          final int _cursorIndexOfIsEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnded");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
          final int _cursorIndexOfIsMissingNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "isMissingNotified");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final SipSession _result;
          // Only the first row is mapped; an empty result gives null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSessionId;
            _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            final boolean _tmpIsAdded;
            final int _isAddedInt;
            _isAddedInt = _cursor.getInt(_cursorIndexOfIsAdded);
            // Any non-zero stored value reads as true, matching the 1 written by the insert
            // adapter.
            _tmpIsAdded = _isAddedInt != 0;
            final boolean _tmpIsActive;
            final int _isActiveInt;
            _isActiveInt = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _isActiveInt != 0;
            final boolean _tmpIsStarted;
            final int _isStartedInt;
            _isStartedInt = _cursor.getInt(_cursorIndexOfIsStarted);
            _tmpIsStarted = _isStartedInt != 0;
            final boolean _tmpIsAccepted;
            final int _isAcceptedInt;
            _isAcceptedInt = _cursor.getInt(_cursorIndexOfIsAccepted);
            _tmpIsAccepted = _isAcceptedInt != 0;
            final boolean _tmpIsDeclined;
            final int _isDeclinedInt;
            _isDeclinedInt = _cursor.getInt(_cursorIndexOfIsDeclined);
            _tmpIsDeclined = _isDeclinedInt != 0;
            final boolean _tmpIsMissed;
            final int _isMissedInt;
            _isMissedInt = _cursor.getInt(_cursorIndexOfIsMissed);
            _tmpIsMissed = _isMissedInt != 0;
            final boolean _tmpIsStopped;
            final int _isStoppedInt;
            _isStoppedInt = _cursor.getInt(_cursorIndexOfIsStopped);
            _tmpIsStopped = _isStoppedInt != 0;
            final boolean _tmpIsEnded;
            final int _isEndedInt;
            _isEndedInt = _cursor.getInt(_cursorIndexOfIsEnded);
            _tmpIsEnded = _isEndedInt != 0;
            final boolean _tmpIsRemoved;
            final int _isRemovedInt;
            _isRemovedInt = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _isRemovedInt != 0;
            final boolean _tmpIsMissingNotified;
            final int _isMissingNotifiedInt;
            _isMissingNotifiedInt = _cursor.getInt(_cursorIndexOfIsMissingNotified);
            _tmpIsMissingNotified = _isMissingNotifiedInt != 0;
            final long _tmpTimestamp;
            // timestamp is read as a long, while both ids are read as int.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // Constructor arguments follow the table's column order, from id first to timestamp
            // last.
            _result = new SipSession(_tmpId,_tmpSessionId,_tmpIsAdded,_tmpIsActive,_tmpIsStarted,_tmpIsAccepted,_tmpIsDeclined,_tmpIsMissed,_tmpIsStopped,_tmpIsEnded,_tmpIsRemoved,_tmpIsMissingNotified,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws, so
          // neither leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSipSession(final int sessionId, final Continuation<? super SipSession> $completion) {
    // Looks up by the sessionId column, not by the primary key id.
    final String _sql = "SELECT * FROM sip_sessions WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int sessionId is widened to long for binding; there is one placeholder, so it uses index
    // 1.
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SipSession>() {
      @Override
      @Nullable
      public SipSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarted");
          final int _cursorIndexOfIsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccepted");
          final int _cursorIndexOfIsDeclined = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeclined");
          final int _cursorIndexOfIsMissed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMissed");
          final int _cursorIndexOfIsStopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isStopped");
          final int _cursorIndexOfIsEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnded");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
          final int _cursorIndexOfIsMissingNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "isMissingNotified");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final SipSession _result;
          // If several rows share this sessionId only the first is mapped; no match gives null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSessionId;
            _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            final boolean _tmpIsAdded;
            final int _isAddedInt;
            _isAddedInt = _cursor.getInt(_cursorIndexOfIsAdded);
            _tmpIsAdded = _isAddedInt != 0;
            final boolean _tmpIsActive;
            final int _isActiveInt;
            _isActiveInt = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _isActiveInt != 0;
            final boolean _tmpIsStarted;
            final int _isStartedInt;
            _isStartedInt = _cursor.getInt(_cursorIndexOfIsStarted);
            _tmpIsStarted = _isStartedInt != 0;
            final boolean _tmpIsAccepted;
            final int _isAcceptedInt;
            _isAcceptedInt = _cursor.getInt(_cursorIndexOfIsAccepted);
            _tmpIsAccepted = _isAcceptedInt != 0;
            final boolean _tmpIsDeclined;
            final int _isDeclinedInt;
            _isDeclinedInt = _cursor.getInt(_cursorIndexOfIsDeclined);
            _tmpIsDeclined = _isDeclinedInt != 0;
            final boolean _tmpIsMissed;
            final int _isMissedInt;
            _isMissedInt = _cursor.getInt(_cursorIndexOfIsMissed);
            _tmpIsMissed = _isMissedInt != 0;
            final boolean _tmpIsStopped;
            final int _isStoppedInt;
            _isStoppedInt = _cursor.getInt(_cursorIndexOfIsStopped);
            _tmpIsStopped = _isStoppedInt != 0;
            final boolean _tmpIsEnded;
            final int _isEndedInt;
            _isEndedInt = _cursor.getInt(_cursorIndexOfIsEnded);
            _tmpIsEnded = _isEndedInt != 0;
            final boolean _tmpIsRemoved;
            final int _isRemovedInt;
            _isRemovedInt = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _isRemovedInt != 0;
            final boolean _tmpIsMissingNotified;
            final int _isMissingNotifiedInt;
            _isMissingNotifiedInt = _cursor.getInt(_cursorIndexOfIsMissingNotified);
            _tmpIsMissingNotified = _isMissingNotifiedInt != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new SipSession(_tmpId,_tmpSessionId,_tmpIsAdded,_tmpIsActive,_tmpIsStarted,_tmpIsAccepted,_tmpIsDeclined,_tmpIsMissed,_tmpIsStopped,_tmpIsEnded,_tmpIsRemoved,_tmpIsMissingNotified,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on success, on a mapping failure and when the cursor read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
