/*
 * Maps Notification objects to and from rows of the Notification table in the RoomDatabase passed
 * to the constructor. The constructor builds the write adapters and prepared statements once, and
 * each is reused for the life of this DAO. Each adapter supplies its SQL and binds the entity
 * fields to numbered placeholders. Every write method wraps its adapter or statement in a begin,
 * setTransactionSuccessful and end sequence, so a thrown exception rolls the whole batch back. The
 * blocking reads bind the house id into a pooled RoomSQLiteQuery, map the rows into Notification
 * objects or a single number, and then close the cursor and release the query in finally. Methods
 * that take a Continuation run their work through CoroutinesRoom, while the others run on the
 * calling thread.
 */
package com.valsavo.client.modules.notifications;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
  // Database that every query, statement and transaction here runs against; it is package-visible
  // so that NotificationListCallable in this package can query through it.
  final RoomDatabase __db;

  // INSERT OR REPLACE adapter, used by insert and insertNotSuspend: a row that clashes with an
  // existing one on a unique key replaces it.
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  // INSERT OR IGNORE adapter, used only by insertIgnore: a conflicting new row is skipped, the
  // stored row stays as it is, and insertAndReturnIdsArray reports -1 for that element.
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification_1;

  // Deletes by push_uuid alone, so the entity's other fields have no effect on which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  // Overwrites all thirteen columns of the row whose push_uuid matches the entity's own push_uuid;
  // OR ABORT makes a constraint clash fail the statement.
  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  // Prepared statements are shared and compiled once; each call acquires one and must release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkReadBefore;

  // Builds every adapter and prepared statement once, so later calls reuse them instead of
  // rebuilding the SQL each time.
  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: device_id is 1,
        // push_uuid is 2, and so on up to isAlreadyRead at 13.
        return "INSERT OR REPLACE INTO `Notification` (`device_id`,`push_uuid`,`push_id`,`time`,`created_at`,`message`,`type`,`value`,`sub_device`,`snapshot_url`,`isLocal`,`house_id`,`isAlreadyRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification entity) {
        // Nullable String fields go through bindNull when null, because bindString expects a
        // non-null value; long and int fields are bound directly.
        if (entity.device_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.device_id);
        }
        if (entity.push_uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.push_uuid);
        }
        stmt.bindLong(3, entity.push_id);
        stmt.bindLong(4, entity.time);
        if (entity.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.created_at);
        }
        if (entity.message == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.message);
        }
        if (entity.type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.type);
        }
        if (entity.value == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.value);
        }
        if (entity.sub_device == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.sub_device);
        }
        if (entity.snapshot_url == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.snapshot_url);
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0, and the reads below turn any
        // non-zero value back into true.
        final int _tmp = entity.isLocal ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, entity.house_id);
        final int _tmp_1 = entity.isAlreadyRead ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
      }
    };
    this.__insertionAdapterOfNotification_1 = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // Same column list and the same binding as the REPLACE adapter; only the conflict clause
        // differs.
        return "INSERT OR IGNORE INTO `Notification` (`device_id`,`push_uuid`,`push_id`,`time`,`created_at`,`message`,`type`,`value`,`sub_device`,`snapshot_url`,`isLocal`,`house_id`,`isAlreadyRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification entity) {
        if (entity.device_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.device_id);
        }
        if (entity.push_uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.push_uuid);
        }
        stmt.bindLong(3, entity.push_id);
        stmt.bindLong(4, entity.time);
        if (entity.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.created_at);
        }
        if (entity.message == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.message);
        }
        if (entity.type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.type);
        }
        if (entity.value == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.value);
        }
        if (entity.sub_device == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.sub_device);
        }
        if (entity.snapshot_url == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.snapshot_url);
        }
        final int _tmp = entity.isLocal ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, entity.house_id);
        final int _tmp_1 = entity.isAlreadyRead ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
      }
    };
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // A null push_uuid binds NULL, and because NULL = NULL is not true in SQL, such an entity
        // deletes nothing.
        return "DELETE FROM `Notification` WHERE `push_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification entity) {
        if (entity.push_uuid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.push_uuid);
        }
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 13 are the new values and 14 is the WHERE key; push_uuid fills both 2
        // and 14, so an update always rewrites the row with the same uuid rather than moving it to
        // another one.
        return "UPDATE OR ABORT `Notification` SET `device_id` = ?,`push_uuid` = ?,`push_id` = ?,`time` = ?,`created_at` = ?,`message` = ?,`type` = ?,`value` = ?,`sub_device` = ?,`snapshot_url` = ?,`isLocal` = ?,`house_id` = ?,`isAlreadyRead` = ? WHERE `push_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification entity) {
        if (entity.device_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.device_id);
        }
        if (entity.push_uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.push_uuid);
        }
        stmt.bindLong(3, entity.push_id);
        stmt.bindLong(4, entity.time);
        if (entity.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.created_at);
        }
        if (entity.message == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.message);
        }
        if (entity.type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.type);
        }
        if (entity.value == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.value);
        }
        if (entity.sub_device == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.sub_device);
        }
        if (entity.snapshot_url == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.snapshot_url);
        }
        final int _tmp = entity.isLocal ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, entity.house_id);
        final int _tmp_1 = entity.isAlreadyRead ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // The key for the WHERE clause; a null uuid matches no row, so handleMultiple counts 0 for
        // that entity.
        if (entity.push_uuid == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.push_uuid);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notification WHERE house_id == ? AND isLocal == 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row carrying the bound uuid; deleteByUuid returns how many rows were
        // removed.
        final String _query = "DELETE FROM Notification WHERE push_uuid == ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row of the house as read, including rows that were already read.
        final String _query = "UPDATE Notification SET isAlreadyRead = 1 WHERE house_id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // time < ? is strict, so a row exactly at the cutoff stays unread; for example, rows at
        // times 100, 200 and 300 with a cutoff of 200 mark only the row at 100. Rows that are
        // already read are not touched again.
        final String _query = "UPDATE Notification SET isAlreadyRead = 1 WHERE house_id == ? AND time < ? AND isAlreadyRead == 0";
        return _query;
      }
    };
  }

  // Empty because every column maps directly to a String, long, int or boolean, so no type
  // converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns every notification of the house, newest first, as a new list; a house with no rows
  // gives an empty list, not null.
  @Override
  public List<Notification> getNotificationsByHouse(int houseId) {
    final String _sql = "SELECT * FROM Notification WHERE house_id == ? ORDER BY time DESC";
    // Takes a pooled query sized for one argument; it is released in finally so that the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Throws if this thread is inside a suspending coroutine transaction, where a blocking read
    // like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; if a column is missing, the lookup
      // throws IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfPushUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "push_uuid");
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSubDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_device");
      final int _cursorIndexOfSnapshotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "snapshot_url");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
      final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
      // getCount pre-sizes the list to the number of rows.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        // Each String column is checked with isNull first, so a SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.device_id = null;
        } else {
          _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfPushUuid)) {
          _item.push_uuid = null;
        } else {
          _item.push_uuid = _cursor.getString(_cursorIndexOfPushUuid);
        }
        _item.push_id = _cursor.getLong(_cursorIndexOfPushId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.created_at = null;
        } else {
          _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _item.value = null;
        } else {
          _item.value = _cursor.getString(_cursorIndexOfValue);
        }
        if (_cursor.isNull(_cursorIndexOfSubDevice)) {
          _item.sub_device = null;
        } else {
          _item.sub_device = _cursor.getString(_cursorIndexOfSubDevice);
        }
        if (_cursor.isNull(_cursorIndexOfSnapshotUrl)) {
          _item.snapshot_url = null;
        } else {
          _item.snapshot_url = _cursor.getString(_cursorIndexOfSnapshotUrl);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        // Any non-zero stored value reads as true.
        _item.isLocal = _tmp != 0;
        _item.house_id = _cursor.getInt(_cursorIndexOfHouseId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        _item.isAlreadyRead = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts on the calling thread and skips any entity that conflicts with an existing row. The
  // returned array holds one row id per entity, in argument order, with -1 for each skipped
  // entity; calling it with no arguments returns an empty array.
  @Override
  public long[] insertIgnore(Notification... notifications) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the batch all-or-nothing: if a later insert throws, endTransaction
    // runs without setTransactionSuccessful and the earlier inserts are rolled back.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfNotification_1.insertAndReturnIdsArray(notifications);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the notification with the smallest time for the house, or null when the house has
  // none; when two rows tie on time, SQLite decides which of them comes first.
  @Override
  public Notification getOldestNotification(int houseId) {
    final String _sql = "SELECT * FROM Notification WHERE house_id == ? ORDER BY time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfPushUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "push_uuid");
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSubDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_device");
      final int _cursorIndexOfSnapshotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "snapshot_url");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
      final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
      final Notification _result;
      // LIMIT 1 leaves at most one row, so moveToFirst failing means the house has no rows.
      if(_cursor.moveToFirst()) {
        _result = new Notification();
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.device_id = null;
        } else {
          _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfPushUuid)) {
          _result.push_uuid = null;
        } else {
          _result.push_uuid = _cursor.getString(_cursorIndexOfPushUuid);
        }
        _result.push_id = _cursor.getLong(_cursorIndexOfPushId);
        _result.time = _cursor.getLong(_cursorIndexOfTime);
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _result.value = null;
        } else {
          _result.value = _cursor.getString(_cursorIndexOfValue);
        }
        if (_cursor.isNull(_cursorIndexOfSubDevice)) {
          _result.sub_device = null;
        } else {
          _result.sub_device = _cursor.getString(_cursorIndexOfSubDevice);
        }
        if (_cursor.isNull(_cursorIndexOfSnapshotUrl)) {
          _result.snapshot_url = null;
        } else {
          _result.snapshot_url = _cursor.getString(_cursorIndexOfSnapshotUrl);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        _result.isLocal = _tmp != 0;
        _result.house_id = _cursor.getInt(_cursorIndexOfHouseId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        _result.isAlreadyRead = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest time among the house's read notifications; for example, read rows at 100
  // and 250 give 250.
  @Override
  public Integer getLastReadTime(int houseId) {
    final String _sql = "SELECT MAX(time) FROM Notification WHERE house_id == ? AND isAlreadyRead  == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        // MAX over zero matching rows still returns one row, holding NULL, so this check gives
        // null rather than 0 when nothing has been read yet.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the unread rows of the house on the calling thread; COUNT(*) always yields one row, so
  // a house with no rows gives 0.
  @Override
  public int countUnread(int houseId) {
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE house_id == ? AND isAlreadyRead == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that runs the unread count when collected and runs it again each time a write
  // invalidates the Notification table, so collectors see the count change after inserts, updates,
  // deletes and mark-read calls.
  @Override
  public Flow<Integer> countUnreadFlow(int houseId) {
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE house_id == ? AND isAlreadyRead == 0";
    // Unlike the blocking reads, this query is not released after each run, because every re-query
    // reuses it; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // false runs each query outside a transaction; the table array names what to observe for
    // invalidation.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one non-NULL row, so the null branches act only as guards.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is garbage-collected, after the Flow can no
      // longer re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, newest first, only the house's notifications whose snapshot_url is neither NULL nor
  // empty.
  @Override
  public List<Notification> getNotificationsWithSnapshots(int houseId) {
    // The line breaks and spaces inside the string do not change the SQL.
    final String _sql = "\n"
            + "    SELECT * FROM Notification\n"
            + "     WHERE\n"
            + "      house_id == ? AND\n"
            + "      snapshot_url IS NOT NULL AND\n"
            + "      snapshot_url != ''\n"
            + "     ORDER BY time DESC\n"
            + "      ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfPushUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "push_uuid");
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSubDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_device");
      final int _cursorIndexOfSnapshotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "snapshot_url");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
      final int _cursorIndexOfIsAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyRead");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.device_id = null;
        } else {
          _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfPushUuid)) {
          _item.push_uuid = null;
        } else {
          _item.push_uuid = _cursor.getString(_cursorIndexOfPushUuid);
        }
        _item.push_id = _cursor.getLong(_cursorIndexOfPushId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.created_at = null;
        } else {
          _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _item.value = null;
        } else {
          _item.value = _cursor.getString(_cursorIndexOfValue);
        }
        if (_cursor.isNull(_cursorIndexOfSubDevice)) {
          _item.sub_device = null;
        } else {
          _item.sub_device = _cursor.getString(_cursorIndexOfSubDevice);
        }
        if (_cursor.isNull(_cursorIndexOfSnapshotUrl)) {
          _item.snapshot_url = null;
        } else {
          _item.snapshot_url = _cursor.getString(_cursorIndexOfSnapshotUrl);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        _item.isLocal = _tmp != 0;
        _item.house_id = _cursor.getInt(_cursorIndexOfHouseId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        _item.isAlreadyRead = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row with the given push_uuid on the calling thread and returns how many rows
  // were removed, or 0 if none matched. A null uuid binds NULL, which matches no row.
  @Override
  public int deleteByUuid(String uuid) {
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement is handed out here and released in finally, after
    // endTransaction, so that the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUuid.release(_stmt);
    }
  }

  // Suspending version: CoroutinesRoom.execute with true runs the callable inside a transaction
  // off the caller's thread and then resumes arg1 with Unit. The number of rows changed is
  // discarded.
  @Override
  public Object markAllRead(final int houseId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired inside the callable, so it is bound and released on the same
        // thread that executes it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkAllRead.release(_stmt);
        }
      }
    }, arg1);
  }

  // Blocking call that marks the house's unread rows strictly older than time as read; the int
  // time is bound as a long.
  @Override
  public void markReadBefore(int houseId, int time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, houseId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkReadBefore.release(_stmt);
    }
  }

  // Suspending delete that removes each entity's row by push_uuid and resumes with the total
  // number of rows removed; an entity with no stored row adds 0.
  @Override
  public Object delete(final Notification[] notifications,
      Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple binds and runs the DELETE once per entity and sums the affected-row
          // counts.
          _total += __deletionAdapterOfNotification.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Suspending insert with REPLACE semantics: an entity that clashes with an existing row replaces
  // it, and the array holds one row id per entity, in order.
  @Override
  public Object insert(final Notification[] notifications,
      Continuation<? super long[]> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfNotification.insertAndReturnIdsArray(notifications);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Same REPLACE insert as insert, but it blocks the calling thread, so it must not be called from
  // inside a suspending transaction.
  @Override
  public long[] insertNotSuspend(Notification... notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfNotification.insertAndReturnIdsArray(notifications);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites rows matched by push_uuid and resumes with the number of rows changed; an entity
  // whose uuid is not stored adds 0 and is not inserted.
  @Override
  public Object update(final Notification[] notifications,
      Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Each entity runs its own UPDATE inside this one transaction, so either all of them
          // apply or none do.
          _total += __updateAdapterOfNotification.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // List counterpart of the array delete, with the same per-entity counting and the same
  // all-or-nothing transaction.
  @Override
  public Object delete(final List<? extends Notification> notifications,
      Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfNotification.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // List counterpart of the array insert; the ids come back in the list's iteration order.
  @Override
  public Object insert(final List<? extends Notification> notifications,
      Continuation<? super long[]> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfNotification.insertAndReturnIdsArray(notifications);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // List counterpart of the array update; the total is the sum of rows changed across the list.
  @Override
  public Object update(final List<? extends Notification> notifications,
      Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfNotification.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
