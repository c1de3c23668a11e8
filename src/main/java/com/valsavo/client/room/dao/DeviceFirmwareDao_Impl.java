/*
 * Stores and reads device firmware data in two SQLite tables through Room. One table holds
 * per-device status rows, which deletes and updates identify by deviceId; the other holds firmware
 * version rows per device type. Every write runs inside a transaction on the shared RoomDatabase
 * and commits only if setTransactionSuccessful is reached, so an exception rolls back the whole
 * batch. Reads bind their arguments into a pooled RoomSQLiteQuery, map each cursor row onto a new
 * entity through its setters, and close the cursor and release the query in a finally block. The
 * two "Except" deletes and typesVersions build their SQL per call, with one placeholder per list
 * element.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.model.entity.DeviceFirmwareStatus;
import com.valsavo.client.model.entity.DeviceFirmwareVersion;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DeviceFirmwareDao_Impl extends DeviceFirmwareDao {
  private final RoomDatabase __db;

  /**
   * Writes DeviceFirmwareStatus rows with INSERT OR REPLACE, so an insert that hits a uniqueness
   * conflict replaces the stored row instead of failing; both insert overloads share it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeviceFirmwareStatus;

  /**
   * Inserts DeviceFirmwareVersion rows with the same replace-on-conflict behaviour; only
   * saveVersion uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeviceFirmwareVersion;

  /**
   * Deletes one status row per entity, matching on deviceId alone, so the other fields of the
   * passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceFirmwareStatus;

  /**
   * Rewrites all four columns of the row whose deviceId matches the entity's deviceId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceFirmwareStatus;

  /**
   * Holds one compiled, unconditional DELETE of every firmware version row, which
   * deleteAllVersions reuses through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVersions;

  public DeviceFirmwareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceFirmwareStatus = new EntityInsertionAdapter<DeviceFirmwareStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeviceFirmwareStatus`(`deviceId`,`deviceType`,`status`,`lastUpdatedTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceFirmwareStatus value) {
        // Placeholder indexes are 1-based and follow the column list in createQuery: deviceId 1,
        // deviceType 2, status 3, lastUpdatedTime 4. Null strings are bound as SQL NULL, while the
        // primitive numeric fields are bound directly.
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceType());
        }
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getLastUpdatedTime());
      }
    };
    this.__insertionAdapterOfDeviceFirmwareVersion = new EntityInsertionAdapter<DeviceFirmwareVersion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeviceFirmwareVersion`(`deviceType`,`firmwareVersion`,`releasedTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceFirmwareVersion value) {
        // Binding follows the column order deviceType 1, firmwareVersion 2, releasedTime 3, and
        // null strings become SQL NULL.
        if (value.getDeviceType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceType());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirmwareVersion());
        }
        stmt.bindLong(3, value.getReleasedTime());
      }
    };
    this.__deletionAdapterOfDeviceFirmwareStatus = new EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeviceFirmwareStatus` WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceFirmwareStatus value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
      }
    };
    this.__updateAdapterOfDeviceFirmwareStatus = new EntityDeletionOrUpdateAdapter<DeviceFirmwareStatus>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The caller's transaction then ends without
        // being marked successful, so every row updated earlier in the same batch is rolled back
        // too.
        return "UPDATE OR ABORT `DeviceFirmwareStatus` SET `deviceId` = ?,`deviceType` = ?,`status` = ?,`lastUpdatedTime` = ? WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceFirmwareStatus value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceType());
        }
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getLastUpdatedTime());
        // The fifth placeholder is the WHERE key, bound from the same deviceId as the SET column,
        // so this update never changes a row's deviceId. A null deviceId matches no row, because
        // NULL = NULL is not true in SQL.
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllVersions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceFirmwareVersion";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final DeviceFirmwareStatus... obj) {
    // The transaction makes a multi-entity insert atomic: if any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row inserted so far.
    __db.beginTransaction();
    try {
      // Returns one rowid per input entity, in input order; an empty argument yields an empty
      // array.
      long[] _result = __insertionAdapterOfDeviceFirmwareStatus.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends DeviceFirmwareStatus> obj) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfDeviceFirmwareStatus.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveVersion(final DeviceFirmwareVersion obj) {
    __db.beginTransaction();
    try {
      // Inserts a single version row, replacing an existing row on a uniqueness conflict, and
      // returns nothing.
      __insertionAdapterOfDeviceFirmwareVersion.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final DeviceFirmwareStatus... obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the DELETE once per entity and sums the affected row counts. The
      // result is therefore the number of rows actually removed: for example, three entities of
      // which one has no stored row give 2.
      _total += __deletionAdapterOfDeviceFirmwareStatus.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends DeviceFirmwareStatus> obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfDeviceFirmwareStatus.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DeviceFirmwareStatus... obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sums the rows changed per entity. An entity whose deviceId is not stored contributes 0 and
      // is not inserted.
      _total += __updateAdapterOfDeviceFirmwareStatus.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends DeviceFirmwareStatus> obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfDeviceFirmwareStatus.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllVersions() {
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVersions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllVersions.release(_stmt);
    }
  }

  @Override
  public List<DeviceFirmwareStatus> getStatus(final String injection) {
    final String _sql = "\n"
            + "        SELECT * FROM DeviceFirmwareStatus\n"
            + "         WHERE deviceType == ?\n"
            + "    ";
    // Borrows a pooled query with one bind slot; it must be released after the cursor is finished,
    // which the finally block does in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. Since deviceType == NULL is never true in SQL, the query
    // then returns an empty list rather than rows with a null type.
    if (injection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, injection);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLastUpdatedTime = _cursor.getColumnIndexOrThrow("lastUpdatedTime");
      // The list is presized to the cursor's row count, and each row becomes a fresh entity filled
      // through its setters.
      final List<DeviceFirmwareStatus> _result = new ArrayList<DeviceFirmwareStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceFirmwareStatus _item;
        _item = new DeviceFirmwareStatus();
        final String _tmpDeviceId;
        // A NULL text column reads back as null, while a NULL in the integer columns reads back as
        // 0.
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpLastUpdatedTime;
        _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        _item.setLastUpdatedTime(_tmpLastUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceFirmwareStatus> allStatuses() {
    // Uses the same row mapping as getStatus but has no filter, so the pooled query is acquired
    // with zero bind slots.
    final String _sql = "SELECT * FROM DeviceFirmwareStatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLastUpdatedTime = _cursor.getColumnIndexOrThrow("lastUpdatedTime");
      final List<DeviceFirmwareStatus> _result = new ArrayList<DeviceFirmwareStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceFirmwareStatus _item;
        _item = new DeviceFirmwareStatus();
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpLastUpdatedTime;
        _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        _item.setLastUpdatedTime(_tmpLastUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceFirmwareStatus findStatusById(final String deviceId) {
    final String _sql = "SELECT * FROM DeviceFirmwareStatus WHERE deviceId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceId is bound as NULL, which matches no row, so the method returns null.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLastUpdatedTime = _cursor.getColumnIndexOrThrow("lastUpdatedTime");
      final DeviceFirmwareStatus _result;
      // Only the first row is mapped even if several match; with no match the result is null
      // rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new DeviceFirmwareStatus();
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpLastUpdatedTime;
        _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        _result.setLastUpdatedTime(_tmpLastUpdatedTime);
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
  public List<DeviceFirmwareVersion> typesVersions(final List<String> deviceTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DeviceFirmwareVersion WHERE deviceType IN (");
    // A null list throws NullPointerException here before any SQL runs. The SQL text depends on
    // the list length, so it is built per call: a list of three types gives IN (?,?,?), and the
    // three values are bound in list order starting at index 1.
    final int _inputSize = deviceTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : deviceTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final int _cursorIndexOfReleasedTime = _cursor.getColumnIndexOrThrow("releasedTime");
      // Each row maps to a new DeviceFirmwareVersion with its three columns. With no ORDER BY, the
      // result order is not tied to the order of deviceTypes.
      final List<DeviceFirmwareVersion> _result = new ArrayList<DeviceFirmwareVersion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceFirmwareVersion _item_1;
        _item_1 = new DeviceFirmwareVersion();
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item_1.setFirmwareVersion(_tmpFirmwareVersion);
        final long _tmpReleasedTime;
        _tmpReleasedTime = _cursor.getLong(_cursorIndexOfReleasedTime);
        _item_1.setReleasedTime(_tmpReleasedTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteStatusesExcept(final List<String> deviceIds) {
    // Deletes every status row whose deviceId is absent from deviceIds. The statement is compiled
    // per call because its placeholder count equals the list size: ["a","b"] gives NOT IN (?,?)
    // and keeps only rows a and b.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM DeviceFirmwareStatus");
    _stringBuilder.append("\n");
    _stringBuilder.append("         WHERE deviceId NOT IN (");
    final int _inputSize = deviceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // If any entry is null, NOT IN evaluates to NULL for every row not equal to a listed id, so no
    // row is deleted.
    for (String _item : deviceIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Arguments are bound before the transaction opens; only the execution is wrapped, so the
    // delete commits or rolls back as one step.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVersionsExcept(final List<String> deviceTypes) {
    // Mirrors deleteStatusesExcept for version rows keyed by deviceType. Rows whose type is
    // missing from deviceTypes are removed, with the same per-call placeholder count and the same
    // effect of a null entry.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM DeviceFirmwareVersion");
    _stringBuilder.append("\n");
    _stringBuilder.append("         WHERE deviceType NOT IN (");
    final int _inputSize = deviceTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : deviceTypes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
