/*
 * Stores, changes and queries Notification rows in a Room SQLite table, and almost every query is
 * scoped by an integer house id. The constructor builds the insert, delete and update adapters and
 * two shared statements once, all on the same RoomDatabase. Each write opens a transaction, runs
 * one adapter or statement, marks it successful and ends it in finally, so an exception leaves the
 * write uncommitted. Each read binds the house id into a pooled RoomSQLiteQuery, copies cursor
 * rows into Notification objects or boxed values, then closes the cursor and releases the query in
 * finally. Deletes and updates find a row by the pair push_id and push_uuid.
 */
package com.valsavo.client.notifications;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NotificationDao_Impl extends NotificationDao {
  /**
   * Database that every adapter, shared statement and query in this class runs on; write methods
   * use its transactions.
   */
  private final RoomDatabase db;

  /**
   * Used by both insert overloads; with INSERT OR REPLACE, a new row that conflicts on a unique
   * key replaces the existing row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotification;

  /**
   * Used only by insertOrIgnore; with INSERT OR IGNORE, a conflicting row is skipped and the
   * existing row stays unchanged.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotification_1;

  /**
   * Used by both delete overloads; matches rows on push_id and push_uuid only, so the other fields
   * of the passed objects do not matter.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotification;

  /**
   * Used by both update overloads; rewrites every column of the row whose push_id and push_uuid
   * equal the object's.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotification;

  /**
   * Reused by setReadLine, which binds the house id and the cutoff time on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetReadLine;

  /**
   * Reused by clearEventsHouse to remove every row of one house.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearEventsHouse;

  /**
   * Only builds objects; no SQL runs here, and each adapter takes its SQL from its own
   * createQuery.
   */
  public NotificationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Notification`(`device_id`,`push_uuid`,`push_id`,`time`,`message`,`type`,`value`,`sub_device`,`snapshot_url`,`house_id`,`isAlreadyRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Nullable string fields bind SQL NULL when they are null, because bindString does not
        // take a null value.
        if (value.device_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.device_id);
        }
        if (value.push_uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.push_uuid);
        }
        // push_id and time are bound with no null branch; house_id below is handled the same way.
        stmt.bindLong(3, value.push_id);
        stmt.bindLong(4, value.time);
        if (value.message == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.message);
        }
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        if (value.value == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.value);
        }
        if (value.sub_device == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sub_device);
        }
        if (value.snapshot_url == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.snapshot_url);
        }
        stmt.bindLong(10, value.house_id);
        final int _tmp;
        // SQLite has no boolean type, so the read flag is stored as 1 or 0; the readers turn any
        // nonzero value back into true.
        _tmp = value.isAlreadyRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    // Binds exactly like the adapter above, so both insert kinds write the same columns; only the
    // conflict clause differs.
    this.__insertionAdapterOfNotification_1 = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Notification`(`device_id`,`push_uuid`,`push_id`,`time`,`message`,`type`,`value`,`sub_device`,`snapshot_url`,`house_id`,`isAlreadyRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.device_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.device_id);
        }
        if (value.push_uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.push_uuid);
        }
        stmt.bindLong(3, value.push_id);
        stmt.bindLong(4, value.time);
        if (value.message == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.message);
        }
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        if (value.value == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.value);
        }
        if (value.sub_device == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sub_device);
        }
        if (value.snapshot_url == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.snapshot_url);
        }
        stmt.bindLong(10, value.house_id);
        final int _tmp;
        _tmp = value.isAlreadyRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // If push_uuid is null, the second parameter is NULL and `push_uuid = NULL` is never true
        // in SQL, so that object deletes no row.
        return "DELETE FROM `Notification` WHERE `push_id` = ? AND `push_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Parameter order is push_id and then push_uuid, as in the WHERE clause.
        stmt.bindLong(1, value.push_id);
        if (value.push_uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.push_uuid);
        }
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 11 set the new values and 12 and 13 repeat the key in WHERE; OR ABORT
        // stops the statement if a constraint is violated.
        return "UPDATE OR ABORT `Notification` SET `device_id` = ?,`push_uuid` = ?,`push_id` = ?,`time` = ?,`message` = ?,`type` = ?,`value` = ?,`sub_device` = ?,`snapshot_url` = ?,`house_id` = ?,`isAlreadyRead` = ? WHERE `push_id` = ? AND `push_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.device_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.device_id);
        }
        if (value.push_uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.push_uuid);
        }
        stmt.bindLong(3, value.push_id);
        stmt.bindLong(4, value.time);
        if (value.message == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.message);
        }
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        if (value.value == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.value);
        }
        if (value.sub_device == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sub_device);
        }
        if (value.snapshot_url == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.snapshot_url);
        }
        stmt.bindLong(10, value.house_id);
        final int _tmp;
        _tmp = value.isAlreadyRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // The WHERE key comes from the same object as the new values, so changing push_id or
        // push_uuid on an object makes it miss its stored row instead of renaming it.
        stmt.bindLong(12, value.push_id);
        if (value.push_uuid == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.push_uuid);
        }
      }
    };
    this.__preparedStmtOfSetReadLine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only unread rows of the house with time strictly below the cutoff change; with a cutoff
        // of 100, a row at time 99 is marked read but one at time 100 is not.
        final String _query = "UPDATE Notification SET isAlreadyRead = 1 WHERE house_id == ? AND time < ? AND isAlreadyRead == 0";
        return _query;
      }
    };
    this.__preparedStmtOfClearEventsHouse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notification WHERE house_id == ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(Notification... notifications) {
    // One transaction covers the whole batch, so either all rows are committed or none are;
    // endTransaction in finally commits only if setTransactionSuccessful was reached.
    db.beginTransaction();
    try {
      // Gives one row id per input notification, in the order they were passed.
      long[] _result = __insertionAdapterOfNotification.insertAndReturnIdsArray(notifications);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends Notification> list) {
    db.beginTransaction();
    try {
      // Same as the varargs overload, but the rows come from a list.
      long[] _result = __insertionAdapterOfNotification.insertAndReturnIdsArray(list);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long[] insertOrIgnore(Notification... notifications) {
    db.beginTransaction();
    try {
      // Uses the OR IGNORE adapter, so a notification that conflicts with a stored row leaves that
      // row as it is.
      long[] _result = __insertionAdapterOfNotification_1.insertAndReturnIdsArray(notifications);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delete(Notification... notifications) {
    int _total = 0;
    db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per object and returns the total number of rows
      // removed; objects that match nothing add zero.
      _total +=__deletionAdapterOfNotification.handleMultiple(notifications);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends Notification> list) {
    int _total = 0;
    db.beginTransaction();
    try {
      // Same as the varargs overload, but the objects come from a list.
      _total +=__deletionAdapterOfNotification.handleMultiple(list);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(Notification... notifications) {
    int _total = 0;
    db.beginTransaction();
    try {
      // Returns the number of rows actually changed; an object whose key matches no stored row
      // adds zero.
      _total +=__updateAdapterOfNotification.handleMultiple(notifications);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends Notification> list) {
    int _total = 0;
    db.beginTransaction();
    try {
      // Same as the varargs overload, but the objects come from a list.
      _total +=__updateAdapterOfNotification.handleMultiple(list);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void setReadLine(int houseId, int beforeTime) {
    // The shared statement is acquired before the transaction starts and released in finally after
    // it ends, so it can be reused by the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReadLine.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, houseId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, beforeTime);
      // The count of rows marked read is dropped, and the method returns nothing.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfSetReadLine.release(_stmt);
    }
  }

  @Override
  public int clearEventsHouse(int houseId) {
    // Same acquire, transaction and release pattern as setReadLine, but the number of deleted rows
    // is returned.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEventsHouse.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, houseId);
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfClearEventsHouse.release(_stmt);
    }
  }

  @Override
  public List<Notification> notificationWithPictures(int houseId) {
    // Keeps only rows of the house whose snapshot_url is neither NULL nor empty, newest time
    // first.
    final String _sql = "\n"
            + "        SELECT * FROM Notification\n"
            + "         WHERE\n"
            + "          house_id == ? AND\n"
            + "          snapshot_url IS NOT NULL AND\n"
            + "          snapshot_url != ''\n"
            + "         ORDER BY time DESC\n"
            + "          ";
    // Takes a query with one argument slot from Room's pool; it is released in finally after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      // Columns are looked up by name once before the loop, so the column order of SELECT * does
      // not matter; a missing column throws.
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfPushUuid = _cursor.getColumnIndexOrThrow("push_uuid");
      final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("push_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfSubDevice = _cursor.getColumnIndexOrThrow("sub_device");
      final int _cursorIndexOfSnapshotUrl = _cursor.getColumnIndexOrThrow("snapshot_url");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("house_id");
      final int _cursorIndexOfIsAlreadyRead = _cursor.getColumnIndexOrThrow("isAlreadyRead");
      // Sized to the cursor's row count; if no rows match, an empty list is returned, never null.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        _item.push_uuid = _cursor.getString(_cursorIndexOfPushUuid);
        _item.push_id = _cursor.getLong(_cursorIndexOfPushId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        // message goes through setMessage, while most other fields are assigned directly.
        _item.setMessage(_tmpMessage);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.value = _cursor.getString(_cursorIndexOfValue);
        _item.sub_device = _cursor.getString(_cursorIndexOfSubDevice);
        _item.snapshot_url = _cursor.getString(_cursorIndexOfSnapshotUrl);
        _item.house_id = _cursor.getInt(_cursorIndexOfHouseId);
        final boolean _tmpIsAlreadyRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by the adapters.
        _tmpIsAlreadyRead = _tmp != 0;
        _item.setAlreadyRead(_tmpIsAlreadyRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> notificationTime(int houseId) {
    // Returns one entry per row of the house, newest first, read as Integer even though the
    // adapters write time as a long.
    final String _sql = "SELECT time FROM Notification WHERE house_id == ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL time gives a null list entry instead of 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notification> getNotifications(int houseId) {
    // Builds objects the same way as notificationWithPictures, but returns every row of the house,
    // newest first.
    final String _sql = "SELECT * FROM Notification WHERE house_id == ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfPushUuid = _cursor.getColumnIndexOrThrow("push_uuid");
      final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("push_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfSubDevice = _cursor.getColumnIndexOrThrow("sub_device");
      final int _cursorIndexOfSnapshotUrl = _cursor.getColumnIndexOrThrow("snapshot_url");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("house_id");
      final int _cursorIndexOfIsAlreadyRead = _cursor.getColumnIndexOrThrow("isAlreadyRead");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        _item.push_uuid = _cursor.getString(_cursorIndexOfPushUuid);
        _item.push_id = _cursor.getLong(_cursorIndexOfPushId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.value = _cursor.getString(_cursorIndexOfValue);
        _item.sub_device = _cursor.getString(_cursorIndexOfSubDevice);
        _item.snapshot_url = _cursor.getString(_cursorIndexOfSnapshotUrl);
        _item.house_id = _cursor.getInt(_cursorIndexOfHouseId);
        final boolean _tmpIsAlreadyRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAlreadyRead);
        _tmpIsAlreadyRead = _tmp != 0;
        _item.setAlreadyRead(_tmpIsAlreadyRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long lastEventId(int houseId) {
    // Looks only at negative push_id values and returns the one nearest zero, negated; with ids -3
    // and -7, MAX is -3 and the result is 3.
    final String _sql = "SELECT -MAX(push_id) FROM Notification WHERE house_id == ? AND push_id < 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final Long _result;
      // An aggregate query returns one row even when nothing matches, and then its value is NULL,
      // so callers get null when the house has no matching ids.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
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

  @Override
  public Long lastPushId(int houseId) {
    // Largest positive push_id of the house; negative and zero ids are ignored, and the result is
    // null when there is none.
    final String _sql = "SELECT MAX(push_id) FROM Notification WHERE house_id == ? AND push_id > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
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

  @Override
  public Integer maxTime(int houseId) {
    // Latest time stored for the house, or null when the house has no rows.
    final String _sql = "SELECT MAX(time) FROM Notification WHERE house_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final Integer _result;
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
      _statement.release();
    }
  }

  @Override
  public Integer lastReadNotificationTime(int houseId) {
    // Latest time among rows already marked read; null when none of the house's rows is read.
    final String _sql = "SELECT MAX(time) FROM Notification WHERE house_id == ? AND isAlreadyRead  == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final Integer _result;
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
      _statement.release();
    }
  }

  @Override
  public Integer minTime(int houseId) {
    // Earliest time stored for the house, or null when the house has no rows.
    final String _sql = "SELECT MIN(time) FROM Notification WHERE house_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final Integer _result;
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
      _statement.release();
    }
  }

  @Override
  public int newCount(int houseId) {
    // Number of unread rows of the house; COUNT gives 0 rather than NULL when nothing matches.
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE house_id == ? AND isAlreadyRead == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row; COUNT(*) always yields one row, so this gives the
        // same 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count(int houseId) {
    // Total number of rows of the house, read or unread.
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE house_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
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
}
