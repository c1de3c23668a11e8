/*
 * Stores and reads Notification rows in SQLite through Room, with blocking queries, suspend
 * methods that take a Continuation, and two Flows that re-query on change. Writes go through
 * adapters and shared statements built once in the constructor. Every write runs inside a
 * beginTransaction, setTransactionSuccessful, endTransaction block, so an exception before the
 * success mark rolls the whole call back. Reads bind a house id, walk a cursor and rebuild each
 * Notification column by column. On the way they turn 0, 1 and NULL integers back into Boolean
 * values and pass the data text through the shared converter. Most statements filter by houseId,
 * and several split rows on whether type equals the iot_call_session literal.
 */
package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valsavo.client.database.converters.NotificationDataConverter;
import com.valsavo.client.database.dao.submodel.NotificationIdAndCreatedAt;
import com.valsavo.client.database.entities.Notification;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the Notification table. A row is keyed by id; data is stored as one text column
 * through NotificationDataConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
  // The database that every adapter, shared statement and query in this class runs against; the
  // blocking readers assert on it before touching a cursor.
  private final RoomDatabase __db;

  // Insert adapter with REPLACE conflict handling: when a row with the same id already exists it
  // is removed and the new values are written, so insert() behaves as an upsert keyed by id.
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  // Insert adapter with IGNORE conflict handling, used only by insertOrIgnore: when the id already
  // exists the stored row is kept unchanged and the new entity is skipped.
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification_1;

  // Deletes by id alone; every other field of the entity passed in plays no part in choosing the
  // row.
  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  // Overwrites all nine columns of the row whose id matches the entity's id; an entity whose id is
  // not stored changes no row.
  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  // Shared statements are compiled once and reused by later calls; each caller acquires one, binds
  // it, and releases it in a finally so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearEventsHouse;

  // Deletes one row by a bare id string; used by removeNotificationByPushUUID.
  private final SharedSQLiteStatement __preparedStmtOfRemoveNotificationByPushUUID;

  // Marks every row of one house as read; used by setNotificationRead.
  private final SharedSQLiteStatement __preparedStmtOfSetNotificationRead;

  // Marks only the unread rows of one house as read; used by setReadLine.
  private final SharedSQLiteStatement __preparedStmtOfSetReadLine;

  // One converter instance serves every write adapter, through fromJsonObject, and every reader,
  // through toJsonObject.
  private final NotificationDataConverter __notificationDataConverter = new NotificationDataConverter();

  // Builds each adapter and shared statement against the given database; the SQL for each comes
  // from its createQuery override below.
  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The REPLACE adapter, used by both insert overloads and insertTransaction.
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 9 used in bind below; reordering one
        // without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `Notification` (`id`,`createdAt`,`type`,`houseId`,`cc`,`text`,`data`,`isLocal`,`isAlreadyRead`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Notification entity) {
        // id, text and data are bound without a null check, so they are treated as required;
        // nullable fields such as createdAt, type and houseId get bindNull instead.
        statement.bindString(1, entity.getId());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCreatedAt());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getHouseIdV5() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHouseIdV5());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays NULL,
        // so all three states survive a round trip. Example: getCc() returning false binds 0 at
        // index 5.
        final Integer _tmp;
        if (entity.getCc() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getCc() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // The text column takes the value as is, with no null handling, unlike the optional string
        // columns above.
        statement.bindString(6, entity.getText());
        // The data object is turned into its string form before binding; the readers reverse this
        // with toJsonObject on the same converter.
        final String _tmp_1 = __notificationDataConverter.fromJsonObject(entity.getData());
        statement.bindString(7, _tmp_1);
        final Integer _tmp_2;
        // isLocal uses the same three-state mapping as cc; clearEventsHouse later relies on the
        // stored value being exactly 0 for rows it deletes.
        if (entity.isLocal() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isLocal() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        // isAlreadyRead keeps NULL distinct from 0, which matters to setReadLine, newCount and
        // lastReadNotificationTimeData, since each of them treats NULL differently.
        final Integer _tmp_3;
        if (entity.isAlreadyRead() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isAlreadyRead() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
      }
    };
    // Same column list and bindings as the REPLACE adapter; only the conflict clause in the SQL
    // differs.
    this.__insertionAdapterOfNotification_1 = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row whose id already exists instead of failing the whole batch.
        return "INSERT OR IGNORE INTO `Notification` (`id`,`createdAt`,`type`,`houseId`,`cc`,`text`,`data`,`isLocal`,`isAlreadyRead`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Notification entity) {
        // The bind layout below matches the REPLACE adapter index for index, so a change to one
        // binder has to be copied to the other.
        statement.bindString(1, entity.getId());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCreatedAt());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getHouseIdV5() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHouseIdV5());
        }
        final Integer _tmp;
        if (entity.getCc() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getCc() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        statement.bindString(6, entity.getText());
        final String _tmp_1 = __notificationDataConverter.fromJsonObject(entity.getData());
        statement.bindString(7, _tmp_1);
        final Integer _tmp_2;
        if (entity.isLocal() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isLocal() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isAlreadyRead() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isAlreadyRead() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
      }
    };
    // Deletion adapter used by both delete overloads.
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A single placeholder, so bind fills index 1 only.
        return "DELETE FROM `Notification` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Notification entity) {
        // Only the id is bound; a Notification built with just the right id is enough to delete
        // the stored row.
        statement.bindString(1, entity.getId());
      }
    };
    // Update adapter used by both update overloads.
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Ten placeholders: nine for the SET list in table order and a tenth for the WHERE id. OR
        // ABORT stops this statement on a constraint error, and the exception then rolls back the
        // surrounding transaction.
        return "UPDATE OR ABORT `Notification` SET `id` = ?,`createdAt` = ?,`type` = ?,`houseId` = ?,`cc` = ?,`text` = ?,`data` = ?,`isLocal` = ?,`isAlreadyRead` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Notification entity) {
        // Index 1 sets id to the entity's own id and index 10 below matches on that same id, so an
        // update through this adapter cannot move a row to a different id.
        statement.bindString(1, entity.getId());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCreatedAt());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getHouseIdV5() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHouseIdV5());
        }
        final Integer _tmp;
        if (entity.getCc() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getCc() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // Same conversion as on insert: text bound as is, data serialized by the converter, then
        // the three Boolean columns as 0, 1 or NULL.
        statement.bindString(6, entity.getText());
        final String _tmp_1 = __notificationDataConverter.fromJsonObject(entity.getData());
        statement.bindString(7, _tmp_1);
        final Integer _tmp_2;
        if (entity.isLocal() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isLocal() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isAlreadyRead() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isAlreadyRead() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        // The tenth placeholder picks the row to update and repeats the id bound at index 1.
        statement.bindString(10, entity.getId());
      }
    };
    // Used by clearEventsHouse.
    this.__preparedStmtOfClearEventsHouse = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows with isLocal exactly 0 are deleted; rows with isLocal 1 or NULL stay, because
        // NULL == 0 is not true in SQLite.
        final String _query = "DELETE FROM Notification WHERE houseId == ? AND isLocal == 0";
        return _query;
      }
    };
    // Used by removeNotificationByPushUUID.
    this.__preparedStmtOfRemoveNotificationByPushUUID = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the deletion adapter, but keyed by a plain string instead of an entity.
        final String _query = "DELETE FROM Notification WHERE id == ?";
        return _query;
      }
    };
    // Used by setNotificationRead.
    this.__preparedStmtOfSetNotificationRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets every row of the house to read, including rows whose isAlreadyRead is NULL.
        final String _query = "UPDATE Notification SET isAlreadyRead = 1 WHERE houseId == ?";
        return _query;
      }
    };
    // Used by setReadLine.
    this.__preparedStmtOfSetReadLine = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the statement above, rows with isAlreadyRead NULL are left NULL, because NULL ==
        // 0 is not true; only rows stored as 0 change.
        final String _query = "UPDATE Notification SET isAlreadyRead = 1 WHERE houseId == ? AND isAlreadyRead == 0";
        return _query;
      }
    };
  }

  // Lists type converters the database must supply for this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this class creates its NotificationDataConverter itself instead of getting one
    // from the database.
    return Collections.emptyList();
  }

  // Suspend insert of an array through the REPLACE adapter; the caller receives the long[] through
  // $completion.
  @Override
  public Object insert(final Notification[] obj, final Continuation<? super long[]> $completion) {
    // The true flag asks Room to run the callable in its transaction context for coroutines rather
    // than the plain query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        // The transaction covers the whole batch: if any element throws, endTransaction runs
        // without the success mark and every earlier insert of this call is rolled back.
        __db.beginTransaction();
        try {
          // Returns one row id per element in input order; with REPLACE, a conflicting id is
          // removed and written again, so its entry is the row id of the new row.
          final long[] _result = __insertionAdapterOfNotification.insertAndReturnIdsArray(obj);
          // Marking success here commits the batch when endTransaction runs in the finally block.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on failure alike; without the success mark it rolls the
          // transaction back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of insert with the same REPLACE behaviour and the same all-or-nothing transaction.
  @Override
  public Object insert(final List<? extends Notification> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty list inserts nothing and returns an empty array.
          final long[] _result = __insertionAdapterOfNotification.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking version of insert(List) for callers that are not coroutines.
  @Override
  public long[] insertTransaction(final List<? extends Notification> obj) {
    // Fails fast when called while the current thread is inside a suspending Room transaction,
    // instead of running a blocking write there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same REPLACE adapter as the suspend overloads, so the upsert behaviour and returned row
      // ids match.
      final long[] _result = __insertionAdapterOfNotification.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend update of an array; resumes with the number of rows changed.
  @Override
  public Object update(final Notification[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // All updates of the call commit together or roll back together.
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple runs the update once per entity and sums the affected rows; ids that
          // are not stored add 0. Example: three entities of which two exist give 2.
          _total += __updateAdapterOfNotification.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of update with the same counting rule.
  @Override
  public Object update(final List<? extends Notification> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // An empty list returns 0 without touching any row.
          _total += __updateAdapterOfNotification.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend delete of an array; resumes with the number of rows removed.
  @Override
  public Object delete(final Notification[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The count is summed per entity, so a repeated id adds only once. Example: [a, a] with
          // a stored gives 1, because the second delete finds no row.
          _total += __deletionAdapterOfNotification.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of delete with the same counting rule.
  @Override
  public Object delete(final List<? extends Notification> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Ids not in the table add 0 to the total.
          _total += __deletionAdapterOfNotification.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend insert through the IGNORE adapter, used when stored rows must not be overwritten.
  @Override
  public Object insertOrIgnore(final Notification[] notifications, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // An element that is skipped because its id exists yields -1 in the returned array
          // instead of a row id. Example: two entities where only the first id is already stored
          // give -1 followed by a new row id.
          final long[] _result = __insertionAdapterOfNotification_1.insertAndReturnIdsArray(notifications);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read of every iot_call_session row of one house, in no particular order.
  @Override
  public List<Notification> getNotificationAllIOT(final String houseIdV5) throws IOException {
    // SQLite reads the double-quoted "iot_call_session" as a string literal because no column has
    // that name; only rows whose type is exactly that text match.
    final String _sql = "SELECT * FROM Notification WHERE houseId == ? AND type = \"iot_call_session\"";
    // acquire takes a query object from Room's pool sized for one argument; release in the finally
    // block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    // This is a blocking query, so it is refused inside a suspending transaction on this thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first; it is read and closed within this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the order of SELECT * need not match the field
      // order; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
      // getCount sizes the list up front; a house with no matching rows gives an empty list, not
      // null.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item;
        final String _tmpId;
        // id is read without an isNull check, which matches the non-null bind on write.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCreatedAt;
        // Optional text columns read NULL back as null rather than as an empty string.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpHouseIdV5;
        if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
          _tmpHouseIdV5 = null;
        } else {
          _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
        }
        // Integer to Boolean: any nonzero value reads true, 0 reads false, NULL reads null.
        // Example: a stored 2 comes back true.
        final Boolean _tmpCc;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCc);
        }
        if (_tmp == null) {
          _tmpCc = null;
        } else {
          _tmpCc = _tmp != 0;
        }
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final Notification.NotificationData _tmpData;
        final String _tmp_1;
        // data is read without an isNull check; a NULL column gives null from getString, and that
        // null is passed on to toJsonObject.
        _tmp_1 = _cursor.getString(_cursorIndexOfData);
        _tmpData = __notificationDataConverter.toJsonObject(_tmp_1);
        final Boolean _tmpIsLocal;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLocal)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocal);
        }
        if (_tmp_2 == null) {
          _tmpIsLocal = null;
        } else {
          _tmpIsLocal = _tmp_2 != 0;
        }
        final Boolean _tmpIsAlreadyRead;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAlreadyRead)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        }
        if (_tmp_3 == null) {
          _tmpIsAlreadyRead = null;
        } else {
          _tmpIsAlreadyRead = _tmp_3 != 0;
        }
        // The constructor arguments follow the column order of the insert statements: id,
        // createdAt, type, houseId, cc, text, data, isLocal, isAlreadyRead.
        _item = new Notification(_tmpId,_tmpCreatedAt,_tmpType,_tmpHouseIdV5,_tmpCc,_tmpText,_tmpData,_tmpIsLocal,_tmpIsAlreadyRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even when reading throws, so neither the cursor nor the pooled query object
      // is left held.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the single row of a house whose createdAt sorts highest.
  @Override
  public Notification newestNotification(final String houseIdV5) throws IOException {
    // createdAt is compared as text, so "9" sorts above "10". SQLite sorts NULL lowest, so with
    // DESC a NULL createdAt row comes back only when every row of the house has NULL.
    final String _sql = "SELECT * FROM Notification WHERE houseId == ? ORDER BY createdAt DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
      final Notification _result;
      // moveToFirst returns false when the house has no rows, and the method then returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpHouseIdV5;
        if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
          _tmpHouseIdV5 = null;
        } else {
          _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
        }
        final Boolean _tmpCc;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCc);
        }
        if (_tmp == null) {
          _tmpCc = null;
        } else {
          _tmpCc = _tmp != 0;
        }
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final Notification.NotificationData _tmpData;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfData);
        _tmpData = __notificationDataConverter.toJsonObject(_tmp_1);
        final Boolean _tmpIsLocal;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLocal)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocal);
        }
        if (_tmp_2 == null) {
          _tmpIsLocal = null;
        } else {
          _tmpIsLocal = _tmp_2 != 0;
        }
        final Boolean _tmpIsAlreadyRead;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAlreadyRead)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        }
        if (_tmp_3 == null) {
          _tmpIsAlreadyRead = null;
        } else {
          _tmpIsAlreadyRead = _tmp_3 != 0;
        }
        _result = new Notification(_tmpId,_tmpCreatedAt,_tmpType,_tmpHouseIdV5,_tmpCc,_tmpText,_tmpData,_tmpIsLocal,_tmpIsAlreadyRead);
      } else {
        // The null result means there is no row for this house, not an error.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the single row of a house whose createdAt sorts lowest.
  @Override
  public Notification oldestNotification(final String houseIdV5) throws IOException {
    // With ASC, SQLite puts NULL createdAt first, so any row with a NULL createdAt is returned
    // ahead of every dated row.
    final String _sql = "SELECT * FROM Notification WHERE houseId == ? ORDER BY createdAt ASC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
      final Notification _result;
      // An empty house gives null, as in newestNotification.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpHouseIdV5;
        if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
          _tmpHouseIdV5 = null;
        } else {
          _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
        }
        final Boolean _tmpCc;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCc);
        }
        if (_tmp == null) {
          _tmpCc = null;
        } else {
          _tmpCc = _tmp != 0;
        }
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final Notification.NotificationData _tmpData;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfData);
        _tmpData = __notificationDataConverter.toJsonObject(_tmp_1);
        final Boolean _tmpIsLocal;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLocal)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocal);
        }
        if (_tmp_2 == null) {
          _tmpIsLocal = null;
        } else {
          _tmpIsLocal = _tmp_2 != 0;
        }
        final Boolean _tmpIsAlreadyRead;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAlreadyRead)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        }
        if (_tmp_3 == null) {
          _tmpIsAlreadyRead = null;
        } else {
          _tmpIsAlreadyRead = _tmp_3 != 0;
        }
        _result = new Notification(_tmpId,_tmpCreatedAt,_tmpType,_tmpHouseIdV5,_tmpCc,_tmpText,_tmpData,_tmpIsLocal,_tmpIsAlreadyRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspend read of the id and createdAt pairs of a house, newest text first.
  @Override
  public Object getIdAndDate(final String houseIdV5, final Continuation<? super List<NotificationIdAndCreatedAt>> $completion) {
    // Only two columns are selected, so their positions are fixed. The != test skips
    // iot_call_session rows and also skips rows whose type is NULL, because a comparison with NULL
    // is not true.
    final String _sql = "SELECT (id), createdAt FROM Notification WHERE houseId == ? AND type != \"iot_call_session\" ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    // The signal is handed to execute so Room can stop the running query when the caller's
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read on the query executor without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotificationIdAndCreatedAt>>() {
      @Override
      @NonNull
      public List<NotificationIdAndCreatedAt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions 0 and 1 follow the SELECT list instead of a lookup by name; adding a column
          // before them would shift both.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCreatedAt = 1;
          final List<NotificationIdAndCreatedAt> _result = new ArrayList<NotificationIdAndCreatedAt>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotificationIdAndCreatedAt _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCreatedAt;
            // createdAt has no isNull check here, unlike the full-row readers; a NULL value gives
            // null from getString.
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item = new NotificationIdAndCreatedAt(_tmpId,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released inside the callable, once the list is built.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking read of a house's iot_call_session rows whose createdAt text lies within a range
  // given by first and last.
  @Override
  public List<Notification> getNotificationIOT(final String houseIdV5, final String first, final String last) throws IOException {
    // BETWEEN is inclusive at both ends and compares the createdAt values as text.
    final String _sql = "SELECT * FROM Notification WHERE houseId == ? AND type = \"iot_call_session\" AND createdAt BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    _argIndex = 2;
    // Parameter 2, the lower bound, takes last and parameter 3, the upper bound, takes first.
    // Example: first "b" and last "a" match createdAt from "a" to "b"; first "a" and last "b" give
    // BETWEEN "b" AND "a", which matches nothing.
    _statement.bindString(_argIndex, last);
    _argIndex = 3;
    // The bind order is last then first, as described above; swapping the arguments at a call site
    // reverses the bounds.
    _statement.bindString(_argIndex, first);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpHouseIdV5;
        if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
          _tmpHouseIdV5 = null;
        } else {
          _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
        }
        final Boolean _tmpCc;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCc);
        }
        if (_tmp == null) {
          _tmpCc = null;
        } else {
          _tmpCc = _tmp != 0;
        }
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final Notification.NotificationData _tmpData;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfData);
        _tmpData = __notificationDataConverter.toJsonObject(_tmp_1);
        final Boolean _tmpIsLocal;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLocal)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocal);
        }
        if (_tmp_2 == null) {
          _tmpIsLocal = null;
        } else {
          _tmpIsLocal = _tmp_2 != 0;
        }
        final Boolean _tmpIsAlreadyRead;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAlreadyRead)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        }
        if (_tmp_3 == null) {
          _tmpIsAlreadyRead = null;
        } else {
          _tmpIsAlreadyRead = _tmp_3 != 0;
        }
        _item = new Notification(_tmpId,_tmpCreatedAt,_tmpType,_tmpHouseIdV5,_tmpCc,_tmpText,_tmpData,_tmpIsLocal,_tmpIsAlreadyRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of one iot_call_session row of a house, chosen by createdAt order.
  @Override
  public Notification lastNotificationIOT(final String houseIdV5) throws IOException {
    // ASC with LIMIT 1 returns the iot_call_session row with the lowest createdAt text, or a NULL
    // createdAt row if the house has one, since NULL sorts first.
    final String _sql = "SELECT * FROM Notification WHERE houseId == ? AND type = \"iot_call_session\" ORDER BY createdAt ASC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
      final Notification _result;
      // No iot_call_session row for the house gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpHouseIdV5;
        if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
          _tmpHouseIdV5 = null;
        } else {
          _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
        }
        final Boolean _tmpCc;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCc);
        }
        if (_tmp == null) {
          _tmpCc = null;
        } else {
          _tmpCc = _tmp != 0;
        }
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final Notification.NotificationData _tmpData;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfData);
        _tmpData = __notificationDataConverter.toJsonObject(_tmp_1);
        final Boolean _tmpIsLocal;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLocal)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocal);
        }
        if (_tmp_2 == null) {
          _tmpIsLocal = null;
        } else {
          _tmpIsLocal = _tmp_2 != 0;
        }
        final Boolean _tmpIsAlreadyRead;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAlreadyRead)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        }
        if (_tmp_3 == null) {
          _tmpIsAlreadyRead = null;
        } else {
          _tmpIsAlreadyRead = _tmp_3 != 0;
        }
        _result = new Notification(_tmpId,_tmpCreatedAt,_tmpType,_tmpHouseIdV5,_tmpCc,_tmpText,_tmpData,_tmpIsLocal,_tmpIsAlreadyRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspend delete of a house's rows whose type is in typeDelete, sparing ids listed in excluding.
  @Override
  public Object removeAllNotification(final String houseIdV5, final List<String> typeDelete, final List<String> excluding, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built on each call because the two IN lists vary in size; appendPlaceholders
        // writes n comma-separated question marks.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Notification WHERE houseId == ");
        _stringBuilder.append("?");
        // type IN matches exact strings only, so rows with a NULL type are never deleted here.
        _stringBuilder.append(" AND type IN (");
        final int _inputSize = typeDelete.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // With an empty list appendPlaceholders writes nothing, leaving IN (), which SQLite
        // accepts: an empty typeDelete deletes no row, and an empty excluding spares no row.
        _stringBuilder.append(") AND id NOT IN (");
        final int _inputSize_1 = excluding.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh for this call, since its SQL depends on the list sizes.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Example layout: with two types and three excluded ids, the house id goes to 1, the types
        // to 2 and 3, and the excluded ids to 4, 5 and 6.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, houseIdV5);
        _argIndex = 2;
        for (String _item : typeDelete) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // Reset to 2 + typeDelete size so the excluded ids start right after the type values,
        // which is where the loop above already stopped.
        _argIndex = 2 + _inputSize;
        for (String _item : excluding) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // Binding happens before the transaction opens; only the delete itself runs inside it.
        __db.beginTransaction();
        try {
          // The count of deleted rows is dropped and the caller receives Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend one-shot read of all rows of a house, newest createdAt text first;
  // getNotificationsFlowData runs the same query as a Flow.
  @Override
  public Object notificationTimeData(final String houseIdV5, final Continuation<? super List<Notification>> $completion) {
    // With DESC, rows with a NULL createdAt come last.
    final String _sql = "SELECT * FROM Notification WHERE houseId == ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs on the query executor and can be cancelled through the signal, like getIdAndDate.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Notification>>() {
      @Override
      @NonNull
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
          final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final Boolean _tmpCc;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCc)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCc);
            }
            if (_tmp == null) {
              _tmpCc = null;
            } else {
              _tmpCc = _tmp != 0;
            }
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Notification.NotificationData _tmpData;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfData);
            _tmpData = __notificationDataConverter.toJsonObject(_tmp_1);
            final Boolean _tmpIsLocal;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocal);
            }
            if (_tmp_2 == null) {
              _tmpIsLocal = null;
            } else {
              _tmpIsLocal = _tmp_2 != 0;
            }
            final Boolean _tmpIsAlreadyRead;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsAlreadyRead)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
            }
            if (_tmp_3 == null) {
              _tmpIsAlreadyRead = null;
            } else {
              _tmpIsAlreadyRead = _tmp_3 != 0;
            }
            _item = new Notification(_tmpId,_tmpCreatedAt,_tmpType,_tmpHouseIdV5,_tmpCc,_tmpText,_tmpData,_tmpIsLocal,_tmpIsAlreadyRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspend read of the newest row of a house that counts as read.
  @Override
  public Object lastReadNotificationTimeData(final String houseIdV5, final Continuation<? super Notification> $completion) {
    // A NULL isAlreadyRead counts as read here, so a row never marked either way can be returned.
    // The method resumes with null when no row qualifies.
    final String _sql = "SELECT * FROM Notification WHERE houseId == ? AND (isAlreadyRead == 1 OR isAlreadyRead IS NULL) ORDER BY createdAt DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Notification>() {
      @Override
      @Nullable
      public Notification call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
          final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
          final Notification _result;
          // A null result means no read or unmarked row exists for the house.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final Boolean _tmpCc;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCc)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCc);
            }
            if (_tmp == null) {
              _tmpCc = null;
            } else {
              _tmpCc = _tmp != 0;
            }
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Notification.NotificationData _tmpData;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfData);
            _tmpData = __notificationDataConverter.toJsonObject(_tmp_1);
            final Boolean _tmpIsLocal;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocal);
            }
            if (_tmp_2 == null) {
              _tmpIsLocal = null;
            } else {
              _tmpIsLocal = _tmp_2 != 0;
            }
            final Boolean _tmpIsAlreadyRead;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsAlreadyRead)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
            }
            if (_tmp_3 == null) {
              _tmpIsAlreadyRead = null;
            } else {
              _tmpIsAlreadyRead = _tmp_3 != 0;
            }
            _result = new Notification(_tmpId,_tmpCreatedAt,_tmpType,_tmpHouseIdV5,_tmpCc,_tmpText,_tmpData,_tmpIsLocal,_tmpIsAlreadyRead);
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

  // Suspend count of all rows of a house.
  @Override
  public Object count(final String houseIdV5, final Continuation<? super Integer> $completion) {
    // COUNT(*) yields one row with a number, 0 when the house has no rows, so the null branches
    // below only cover a missing row.
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE houseId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Example: a house with five rows returns 5, and an unknown house returns 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Suspend delete of a house's rows with isLocal exactly 0; resumes with the number removed.
  @Override
  public Object clearEventsHouse(final String houseIdV5, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement; it is returned in the outer finally
        // even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEventsHouse.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens, so a bind failure never starts one.
        _stmt.bindString(_argIndex, houseIdV5);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, which becomes the method's
            // result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The release sits outside the transaction's finally, so the statement is freed after
          // the transaction has ended.
          __preparedStmtOfClearEventsHouse.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspend delete of listed ids within one house, skipping iot_call_session rows.
  @Override
  public Object deleteListNotification(final String houseIdV5, final List<String> listId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Notification WHERE houseId == ");
        _stringBuilder.append("?");
        // Listed ids that belong to another house or are iot_call_session rows stay. Rows with a
        // NULL type also stay, since != with NULL is not true.
        _stringBuilder.append(" AND type != \"iot_call_session\" AND id IN (");
        final int _inputSize = listId.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call, because the placeholder count follows listId's size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, houseIdV5);
        // List ids start at index 2 because index 1 holds the house. Example: ids x and y bind at
        // 2 and 3.
        _argIndex = 2;
        for (String _item : listId) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend delete of listed ids within one house, limited to iot_call_session rows.
  @Override
  public Object deleteListNotificationIOT(final String houseIdV5, final List<String> listId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Notification WHERE houseId == ");
        _stringBuilder.append("?");
        // The counterpart of deleteListNotification: the same id list, but only rows whose type is
        // exactly iot_call_session are deleted.
        _stringBuilder.append(" AND type = \"iot_call_session\" AND id IN (");
        final int _inputSize = listId.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, houseIdV5);
        _argIndex = 2;
        for (String _item : listId) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // A Flow of a house's rows, newest first, that emits again after changes to the table.
  @Override
  public Flow<List<Notification>> getNotificationsFlowData(final String houseIdV5) {
    // Same query as notificationTimeData, so both return the same rows in the same order.
    final String _sql = "SELECT * FROM Notification WHERE houseId == ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    // Room watches the Notification table and reruns the callable after each write that touches
    // it, such as any insert, update or delete in this class, emitting a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification"}, new Callable<List<Notification>>() {
      @Override
      @NonNull
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
          final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final Boolean _tmpCc;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCc)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCc);
            }
            if (_tmp == null) {
              _tmpCc = null;
            } else {
              _tmpCc = _tmp != 0;
            }
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Notification.NotificationData _tmpData;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfData);
            _tmpData = __notificationDataConverter.toJsonObject(_tmp_1);
            final Boolean _tmpIsLocal;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocal);
            }
            if (_tmp_2 == null) {
              _tmpIsLocal = null;
            } else {
              _tmpIsLocal = _tmp_2 != 0;
            }
            final Boolean _tmpIsAlreadyRead;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsAlreadyRead)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
            }
            if (_tmp_3 == null) {
              _tmpIsAlreadyRead = null;
            } else {
              _tmpIsAlreadyRead = _tmp_3 != 0;
            }
            _item = new Notification(_tmpId,_tmpCreatedAt,_tmpType,_tmpHouseIdV5,_tmpCc,_tmpText,_tmpData,_tmpIsLocal,_tmpIsAlreadyRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object is kept because the Flow runs the
          // callable again on every table change.
          _cursor.close();
        }
      }

      // Frees the pooled query object once the callable is garbage-collected, since no single run
      // of the Flow can tell that it is the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend delete of the row whose id equals push_uuid; resumes with 0 or 1.
  @Override
  public Object removeNotificationByPushUUID(final String push_uuid, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The push_uuid value is matched against the id column, the same key the deletion adapter
        // uses.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveNotificationByPushUUID.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, push_uuid);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveNotificationByPushUUID.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspend update that marks every row of a house read, including rows whose flag is NULL.
  @Override
  public Object setNotificationRead(final String houseIdV5, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, bind, transaction and release order as clearEventsHouse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetNotificationRead.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, houseIdV5);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is dropped and the caller receives Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetNotificationRead.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspend update that marks only a house's rows stored as 0 as read; rows with NULL keep NULL.
  @Override
  public Object setReadLine(final String houseIdV5, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Shared statement handling is the same as in setNotificationRead; only the SQL differs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetReadLine.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, houseIdV5);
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
          __preparedStmtOfSetReadLine.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspend delete of the listed ids; resumes with the number removed.
  @Override
  public Object removeListNotificationByID(final List<String> idList, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // There is no house filter, so a listed id is deleted whatever house it belongs to.
        _stringBuilder.append("DELETE FROM Notification WHERE id IN (");
        final int _inputSize = idList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // An empty idList gives IN (), which matches nothing, so 0 is returned.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : idList) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // A Flow of the count of a house's unread rows, emitted again after each change to the table.
  @Override
  public Flow<Integer> newNotificationCount(final String houseIdV5) {
    // Unread means isAlreadyRead exactly 0; NULL rows are not counted. COUNT returns one aggregate
    // row, so ORDER BY and LIMIT 100 act on that single row and do not cap the count.
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE houseId == ? AND isAlreadyRead == 0 ORDER BY createdAt DESC Limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    // Room watches the Notification table, so every write in this class makes this count be taken
    // again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // getInt is read without an isNull check; COUNT(*) gives a number here.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Falls back to 0 when the cursor has no row, so each emission carries a number.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with getNotificationsFlowData, the query object is freed only when the callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend form of newNotificationCount, with the same SQL and counting rule.
  @Override
  public Object newCount(final String houseIdV5, final Continuation<? super Integer> $completion) {
    // The same unread rule applies: only rows stored as 0 count, and the LIMIT does not cap the
    // total.
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE houseId == ? AND isAlreadyRead == 0 ORDER BY createdAt DESC Limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // Unlike newNotificationCount, a missing row gives null here rather than 0.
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
}
