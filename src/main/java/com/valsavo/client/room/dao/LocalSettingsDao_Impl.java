/*
 * Stores and reads LocalSettingsIOS rows in a Room database, each row holding a settings string
 * keyed by a house id and a device id. The constructor builds an insert, a delete and an update
 * adapter plus a shared delete-all statement, all on the same database handle. Each write method
 * wraps its adapter call in a transaction so a batch commits or rolls back as one. Delete and
 * update find rows by the houseId and deviceId pair, while getFor runs a fresh query and maps each
 * cursor row back into an object.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.house.model.LocalSettingsIOS;

import java.util.ArrayList;
import java.util.List;

public final class LocalSettingsDao_Impl extends LocalSettingsDao {
  /**
   * Database handle used by every adapter and query below; each write opens and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLocalSettingsIOS;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocalSettingsIOS;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalSettingsIOS;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocalSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a new row that clashes with an existing key replaces that row
    // instead of failing, so inserting the same house and device twice leaves one row holding the
    // later settings.
    this.__insertionAdapterOfLocalSettingsIOS = new EntityInsertionAdapter<LocalSettingsIOS>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalSettingsIOS`(`settings`,`houseId`,`deviceId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSettingsIOS value) {
        // Nullable strings go through bindNull because bindString does not take null; houseId is a
        // primitive long and is bound directly.
        if (value.getSettings() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSettings());
        }
        stmt.bindLong(2, value.getHouseId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
      }
    };
    this.__deletionAdapterOfLocalSettingsIOS = new EntityDeletionOrUpdateAdapter<LocalSettingsIOS>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalSettingsIOS` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSettingsIOS value) {
        // A null deviceId binds NULL, and `deviceId = NULL` is never true in SQL, so such an
        // object deletes nothing and adds 0 to the count.
        stmt.bindLong(1, value.getHouseId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
      }
    };
    this.__updateAdapterOfLocalSettingsIOS = new EntityDeletionOrUpdateAdapter<LocalSettingsIOS>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT raises an error on a constraint violation; inside update() that
        // exception skips setTransactionSuccessful, so the whole batch rolls back.
        return "UPDATE OR ABORT `LocalSettingsIOS` SET `settings` = ?,`houseId` = ?,`deviceId` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSettingsIOS value) {
        if (value.getSettings() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSettings());
        }
        stmt.bindLong(2, value.getHouseId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
        // Places 4 and 5 repeat the key values bound in 2 and 3, so the key columns are rewritten
        // to themselves and only settings changes; an object with houseId 7 and deviceId "a"
        // touches only the row already keyed 7 and "a", and counts 0 if there is none.
        stmt.bindLong(4, value.getHouseId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceId());
        }
      }
    };
    // Compiled once and reused through acquire and release, so deleteAll does not build a new
    // statement on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalSettingsIOS";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final LocalSettingsIOS... models) {
    __db.beginTransaction();
    try {
      // Yields one row id per input, in input order; an empty input gives an empty array and the
      // transaction commits nothing.
      long[] _result = __insertionAdapterOfLocalSettingsIOS.insertAndReturnIdsArray(models);
      // Reached only when no exception was thrown; without it endTransaction would roll back the
      // inserts.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends LocalSettingsIOS> models) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfLocalSettingsIOS.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final LocalSettingsIOS... models) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per object and sums the rows each removed, so two
      // objects that each match one row give 2.
      _total += __deletionAdapterOfLocalSettingsIOS.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends LocalSettingsIOS> models) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfLocalSettingsIOS.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LocalSettingsIOS... models) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Same summing as delete, counting rows changed; a key that matches no row adds 0.
      _total += __updateAdapterOfLocalSettingsIOS.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends LocalSettingsIOS> models) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfLocalSettingsIOS.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LocalSettingsIOS> getFor(final String deviceId, final long hid) {
    // The surrounding whitespace is only layout; deviceId takes place 1 and the house id place 2,
    // matching the binds below.
    final String _sql = "\n"
            + "        SELECT * FROM LocalSettingsIOS\n"
            + "         WHERE deviceId == ? AND houseId == ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null deviceId binds NULL, which `==` never matches, so the call then returns an empty list
    // rather than rows with no device.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, hid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      // Sized by the row count up front; no matching rows gives an empty list, not null.
      final List<LocalSettingsIOS> _result = new ArrayList<LocalSettingsIOS>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalSettingsIOS _item;
        final long _tmpHouseId;
        _tmpHouseId = _cursor.getLong(_cursorIndexOfHouseId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        // The constructor takes only the key columns, so settings is filled through its setter
        // right after.
        _item = new LocalSettingsIOS(_tmpHouseId,_tmpDeviceId);
        final String _tmpSettings;
        _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
        _item.setSettings(_tmpSettings);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and query release sit in finally, so both happen even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
