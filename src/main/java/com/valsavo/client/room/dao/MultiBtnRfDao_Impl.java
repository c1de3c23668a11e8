/*
 * Stores MultiBtnRfSwitch objects in the `MultiBtnRfSwitch` SQLite table through Room and reads
 * them back. The constructor builds the insert, delete and update adapters and three reusable
 * UPDATE statements, all bound to the one RoomDatabase held in __db. Each write method binds its
 * arguments in SQL placeholder order and runs inside a transaction on that database. Each read
 * method binds its arguments, runs a RoomSQLiteQuery, copies cursor columns into fresh
 * MultiBtnRfSwitch objects through their setters, then closes the cursor and releases the query.
 * Most reads skip rows whose sync is 3, while renameRoom and updateHidden also set sync to 2 and
 * stamp syncTime; the Flowable query re-runs whenever the table changes.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.house.model.MultiBtnRfSwitch;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete MultiBtnRfDao; every method override below maps one DAO call onto SQL against the table
 * named `MultiBtnRfSwitch`.
 */
public final class MultiBtnRfDao_Impl extends MultiBtnRfDao {
  /**
   * The database that every adapter, shared statement and query in this class is built on, and on
   * which each write method begins and ends its transaction.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for whole entities; used by both insert
   * overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMultiBtnRfSwitch;

  /**
   * Deletes rows by the (houseId, deviceId) pair taken from each passed entity; used by both
   * delete overloads.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMultiBtnRfSwitch;

  /**
   * Rewrites all thirteen columns of the row matched by (houseId, deviceId); used by both update
   * overloads.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMultiBtnRfSwitch;

  /**
   * Reusable statement for renameRoom; callers must pair acquire() with release() so the statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  /**
   * Reusable statement for updateHidden, acquired and released around each call in the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  /**
   * Reusable statement for updateAttention, acquired and released around each call in the same
   * way.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAttention;

  /**
   * Only builds the adapters and statements; no SQL runs until a method is called, and each
   * createQuery string is read when the statement is first compiled.
   */
  public MultiBtnRfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMultiBtnRfSwitch = new EntityInsertionAdapter<MultiBtnRfSwitch>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind positions 1 to 13 used in bind() below, so a new
        // column must be added to both in the same place. OR REPLACE makes a row that collides
        // with an existing one on a uniqueness constraint replace it rather than fail.
        return "INSERT OR REPLACE INTO `MultiBtnRfSwitch`(`battery`,`type`,`image`,`attention`,`lastActivity`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultiBtnRfSwitch value) {
        // Battery is written as a double but read back with getFloat, so it round-trips through
        // float precision.
        stmt.bindDouble(1, value.getBattery());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg());
        }
        // Booleans are stored as 1 or 0; the readers below turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getAttention() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getLastActivity());
        // The `deviceId` column is filled from getId(); the same pairing is used by the delete and
        // update adapters and by the readers.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoom());
        }
        // houseId is a primitive, so it is always bound, while the string fields bind SQL NULL
        // when absent.
        stmt.bindLong(9, value.getHouseId());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        // sync and syncTime are written as supplied; only renameRoom and updateHidden set them
        // themselves.
        stmt.bindLong(12, value.getSync());
        stmt.bindLong(13, value.getSyncTime());
      }
    };
    this.__deletionAdapterOfMultiBtnRfSwitch = new EntityDeletionOrUpdateAdapter<MultiBtnRfSwitch>(__db) {
      @Override
      public String createQuery() {
        // A row is identified by houseId together with deviceId, so the same deviceId in another
        // house is left in place.
        return "DELETE FROM `MultiBtnRfSwitch` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultiBtnRfSwitch value) {
        // Only the two key fields are bound; the other values on the passed object have no effect
        // on which row is removed.
        stmt.bindLong(1, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfMultiBtnRfSwitch = new EntityDeletionOrUpdateAdapter<MultiBtnRfSwitch>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement with an error instead of
        // replacing rows. The SET list writes the key columns too, and the WHERE clause at
        // positions 14 and 15 picks the row to change.
        return "UPDATE OR ABORT `MultiBtnRfSwitch` SET `battery` = ?,`type` = ?,`image` = ?,`attention` = ?,`lastActivity` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultiBtnRfSwitch value) {
        // Positions 1 to 13 repeat the insert binding exactly, so both adapters must change
        // together if a column is added.
        stmt.bindDouble(1, value.getBattery());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg());
        }
        final int _tmp;
        _tmp = value.getAttention() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getLastActivity());
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoom());
        }
        stmt.bindLong(9, value.getHouseId());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        stmt.bindLong(12, value.getSync());
        stmt.bindLong(13, value.getSyncTime());
        // The WHERE key is bound from the same object as the SET values, so a row is found by the
        // object's current houseId and deviceId and those key values are written back unchanged.
        stmt.bindLong(14, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders in order: new room, syncTime, old room, houseId. Matching rows get sync 2;
        // rows whose sync is already 3 are not touched.
        final String _query = "\n"
                + "        UPDATE MultiBtnRfSwitch\n"
                + "         SET room = ?, sync = 2, syncTime = ?\n"
                + "         WHERE room == ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders in order: hidden flag, syncTime, deviceId, houseId. Like renameRoom it sets
        // sync to 2 and skips rows with sync 3.
        final String _query = "\n"
                + "        UPDATE MultiBtnRfSwitch\n"
                + "         SET hidden = ?, sync = 2, syncTime = ?\n"
                + "          WHERE deviceId = ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAttention = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on deviceId alone, so the row for that device is updated in every house; sync
        // and syncTime are left unchanged here.
        final String _query = "\n"
                + "        UPDATE MultiBtnRfSwitch\n"
                + "         SET attention = ?, lastActivity = ? WHERE deviceId = ?\n"
                + "         ";
        return _query;
      }
    };
  }

  /**
   * Returns one row id per passed switch, in input order. The whole batch shares one transaction,
   * so a failure part way rolls back every row written before it.
   */
  @Override
  public long[] insert(MultiBtnRfSwitch... switches) {
    __db.beginTransaction();
    try {
      // The adapter compiles its statement once and rebinds it for each entity.
      long[] _result = __insertionAdapterOfMultiBtnRfSwitch.insertAndReturnIdsArray(switches);
      // Marking the transaction successful before endTransaction is what commits it; if the insert
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs overload but takes a List; an empty list yields an empty id array.
   */
  @Override
  public long[] insert(List<? extends MultiBtnRfSwitch> switches) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfMultiBtnRfSwitch.insertAndReturnIdsArray(switches);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows removed; a switch whose key matches no row adds 0, so the
   * result can be smaller than the number passed.
   */
  @Override
  public int delete(MultiBtnRfSwitch... switches) {
    __db.beginTransaction();
    try {
      int _total =0;
      // handleMultiple runs the delete once per entity and sums the affected-row counts.
      _total += __deletionAdapterOfMultiBtnRfSwitch.handleMultiple(switches);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of delete, with the same all-or-nothing transaction and row count.
   */
  @Override
  public int delete(List<? extends MultiBtnRfSwitch> switches) {
    __db.beginTransaction();
    try {
      int _total =0;
      _total += __deletionAdapterOfMultiBtnRfSwitch.handleMultiple(switches);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were changed; switches whose (houseId, deviceId) is not stored add 0 and
   * cause no insert.
   */
  @Override
  public int update(MultiBtnRfSwitch... switches) {
    __db.beginTransaction();
    try {
      int _total =0;
      // handleMultiple runs the update once per entity and adds up each affected-row count.
      _total += __updateAdapterOfMultiBtnRfSwitch.handleMultiple(switches);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of update, with the same transaction and count rules.
   */
  @Override
  public int update(List<? extends MultiBtnRfSwitch> switches) {
    __db.beginTransaction();
    try {
      int _total =0;
      _total += __updateAdapterOfMultiBtnRfSwitch.handleMultiple(switches);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The method arguments arrive as (houseId, oldName, newName, syncTime) but are bound in the
   * query's order. Example: renameRoom(5, "Kitchen", "Dining", 100) binds "Dining", 100,
   * "Kitchen", 5, so every switch in house 5 whose room is "Kitchen" moves to "Dining" with
   * syncTime 100.
   */
  @Override
  public void renameRoom(int houseId, String oldName, String newName, long syncTime) {
    // The statement is acquired before the transaction begins and released only after it ends, in
    // the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null newName sets room to NULL on the matched rows. A null oldName binds NULL into `room
      // == ?`, which is never true in SQL, so nothing is renamed.
      if (newName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newName);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      if (oldName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldName);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      // The count of changed rows is discarded; callers cannot tell whether any room matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs first, then release hands the statement back for the next call; both
      // happen even when binding or execution throws.
      __db.endTransaction();
      __preparedStmtOfRenameRoom.release(_stmt);
    }
  }

  /**
   * Sets the hidden flag of one device in one house and marks it with sync 2 and the given
   * syncTime.
   */
  @Override
  public void updateHidden(String deviceId, int houseId, boolean hidden, long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The boolean is stored as 1 or 0 to match the insert and update adapters.
      _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      // A null deviceId binds NULL into `deviceId = ?`, which matches no row.
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _argIndex = 4;
      // houseId goes last because it is the fourth placeholder in the WHERE clause.
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction lets the shared statement be reused by a later updateHidden
      // call.
      __preparedStmtOfUpdateHidden.release(_stmt);
    }
  }

  /**
   * Sets attention and lastActivity for every row with this deviceId; the argument order here
   * already matches the placeholder order.
   */
  @Override
  public void updateAttention(boolean attention, long lastActivity, String deviceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttention.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = attention ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, lastActivity);
      _argIndex = 3;
      // With a null deviceId the WHERE clause matches nothing and no row changes.
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAttention.release(_stmt);
    }
  }

  /**
   * Returns the first row with this deviceId and sync not equal to 3, or null when there is none.
   * The query has no ORDER BY, so if several houses hold the device, which row comes back is up to
   * SQLite.
   */
  @Override
  public MultiBtnRfSwitch find(String deviceId) {
    final String _sql = "SELECT * FROM MultiBtnRfSwitch WHERE deviceId = ? AND sync != 3";
    // The query object is taken from a pool sized for one argument and must be released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The query runs on the calling thread and blocks it until the cursor is returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAttention = _cursor.getColumnIndexOrThrow("attention");
      final int _cursorIndexOfLastActivity = _cursor.getColumnIndexOrThrow("lastActivity");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final MultiBtnRfSwitch _result;
      // moveToFirst returns false on an empty cursor, which takes the null branch.
      if(_cursor.moveToFirst()) {
        _result = new MultiBtnRfSwitch();
        final float _tmpBattery;
        _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
        _result.setBattery(_tmpBattery);
        final String _tmpType;
        // Text columns are checked with isNull so a SQL NULL stays a Java null on the entity.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        _result.setImg(_tmpImg);
        final boolean _tmpAttention;
        final int _tmp;
        // Any nonzero stored value reads as true, mirroring the 1 or 0 written by the adapters.
        _tmp = _cursor.getInt(_cursorIndexOfAttention);
        _tmpAttention = _tmp != 0;
        _result.setAttention(_tmpAttention);
        final long _tmpLastActivity;
        _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
        _result.setLastActivity(_tmpLastActivity);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpIdInHouse;
        if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
          _tmpIdInHouse = null;
        } else {
          _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        }
        _result.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        if (_cursor.isNull(_cursorIndexOfRoom)) {
          _tmpRoom = null;
        } else {
          _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        }
        _result.setRoom(_tmpRoom);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _result.setHouseId(_tmpHouseId);
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        _result.setHidden(_tmpHidden);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _result.setSync(_tmpSync);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _result.setSyncTime(_tmpSyncTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like find(deviceId) but narrowed to one house; the (houseId, deviceId) pair is the same key
   * the delete and update adapters use.
   */
  @Override
  public MultiBtnRfSwitch find(String deviceId, int houseId) {
    final String _sql = "SELECT * FROM MultiBtnRfSwitch WHERE deviceId = ? AND houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    // houseId binds at position 2, after deviceId, following the WHERE clause order.
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAttention = _cursor.getColumnIndexOrThrow("attention");
      final int _cursorIndexOfLastActivity = _cursor.getColumnIndexOrThrow("lastActivity");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final MultiBtnRfSwitch _result;
      // An empty result gives null, so callers must check before using the switch.
      if(_cursor.moveToFirst()) {
        _result = new MultiBtnRfSwitch();
        final float _tmpBattery;
        _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
        _result.setBattery(_tmpBattery);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        _result.setImg(_tmpImg);
        final boolean _tmpAttention;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAttention);
        _tmpAttention = _tmp != 0;
        _result.setAttention(_tmpAttention);
        final long _tmpLastActivity;
        _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
        _result.setLastActivity(_tmpLastActivity);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpIdInHouse;
        if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
          _tmpIdInHouse = null;
        } else {
          _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        }
        _result.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        if (_cursor.isNull(_cursorIndexOfRoom)) {
          _tmpRoom = null;
        } else {
          _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        }
        _result.setRoom(_tmpRoom);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _result.setHouseId(_tmpHouseId);
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        _result.setHidden(_tmpHidden);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _result.setSync(_tmpSync);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _result.setSyncTime(_tmpSyncTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each house id that holds this device with sync not 3, once each because of DISTINCT;
   * an unknown device gives an empty list.
   */
  @Override
  public List<Integer> getHousesOfDevice(String deviceId) {
    final String _sql = "SELECT DISTINCT houseId FROM MultiBtnRfSwitch WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is presized from the cursor's row count.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is the only selected column; a NULL value would become a null Integer.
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

  /**
   * Returns the distinct room values of one house among rows with sync not 3; switches with no
   * room add a single null entry.
   */
  @Override
  public List<String> rooms(int houseId) {
    final String _sql = "SELECT DISTINCT room FROM MultiBtnRfSwitch WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // NULL rooms are kept as null entries instead of being dropped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every switch of one house except rows whose sync is 3; an empty house gives an empty
   * list.
   */
  @Override
  public List<MultiBtnRfSwitch> allDevicesWithoutDeleted(int houseId) {
    final String _sql = "SELECT * FROM MultiBtnRfSwitch WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAttention = _cursor.getColumnIndexOrThrow("attention");
      final int _cursorIndexOfLastActivity = _cursor.getColumnIndexOrThrow("lastActivity");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      // The list is presized to the row count, and every row becomes its own new MultiBtnRfSwitch.
      final List<MultiBtnRfSwitch> _result = new ArrayList<MultiBtnRfSwitch>(_cursor.getCount());
      // A fresh cursor starts before the first row, so the first moveToNext lands on row one and
      // the loop stops after the last.
      while(_cursor.moveToNext()) {
        final MultiBtnRfSwitch _item;
        _item = new MultiBtnRfSwitch();
        final float _tmpBattery;
        _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
        _item.setBattery(_tmpBattery);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        _item.setImg(_tmpImg);
        final boolean _tmpAttention;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAttention);
        _tmpAttention = _tmp != 0;
        _item.setAttention(_tmpAttention);
        final long _tmpLastActivity;
        _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
        _item.setLastActivity(_tmpLastActivity);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpIdInHouse;
        if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
          _tmpIdInHouse = null;
        } else {
          _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        }
        _item.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        if (_cursor.isNull(_cursorIndexOfRoom)) {
          _tmpRoom = null;
        } else {
          _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        }
        _item.setRoom(_tmpRoom);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        _item.setHidden(_tmpHidden);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _item.setSync(_tmpSync);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _item.setSyncTime(_tmpSyncTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike allDevicesWithoutDeleted, this applies no sync filter, so rows with sync 3 are
   * included.
   */
  @Override
  public List<MultiBtnRfSwitch> allDevices(int houseId) {
    final String _sql = "SELECT * FROM MultiBtnRfSwitch WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAttention = _cursor.getColumnIndexOrThrow("attention");
      final int _cursorIndexOfLastActivity = _cursor.getColumnIndexOrThrow("lastActivity");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      // One entity per row, built with the same column mapping as the other readers.
      final List<MultiBtnRfSwitch> _result = new ArrayList<MultiBtnRfSwitch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MultiBtnRfSwitch _item;
        _item = new MultiBtnRfSwitch();
        final float _tmpBattery;
        _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
        _item.setBattery(_tmpBattery);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        _item.setImg(_tmpImg);
        final boolean _tmpAttention;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAttention);
        _tmpAttention = _tmp != 0;
        _item.setAttention(_tmpAttention);
        final long _tmpLastActivity;
        _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
        _item.setLastActivity(_tmpLastActivity);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpIdInHouse;
        if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
          _tmpIdInHouse = null;
        } else {
          _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        }
        _item.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        if (_cursor.isNull(_cursorIndexOfRoom)) {
          _tmpRoom = null;
        } else {
          _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        }
        _item.setRoom(_tmpRoom);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        _item.setHidden(_tmpHidden);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _item.setSync(_tmpSync);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _item.setSyncTime(_tmpSyncTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the list of all switches in every house except rows with sync 3, and emits again each
   * time the table changes.
   */
  @Override
  public Flowable<List<MultiBtnRfSwitch>> allDevices() {
    final String _sql = "SELECT * FROM MultiBtnRfSwitch WHERE sync != 3";
    // The query is acquired once and bound to no arguments, so the same object is reused for every
    // emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom watches the `MultiBtnRfSwitch` table; each time it is invalidated the Callable runs
    // again and the Flowable emits a new list.
    return RxRoom.createFlowable(__db, new String[]{"MultiBtnRfSwitch"}, new Callable<List<MultiBtnRfSwitch>>() {
      @Override
      public List<MultiBtnRfSwitch> call() throws Exception {
        // Each emission opens a new cursor over the shared query object.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfAttention = _cursor.getColumnIndexOrThrow("attention");
          final int _cursorIndexOfLastActivity = _cursor.getColumnIndexOrThrow("lastActivity");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
          // Every emission builds a new list and new entities, so earlier emissions are not
          // changed by later ones.
          final List<MultiBtnRfSwitch> _result = new ArrayList<MultiBtnRfSwitch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MultiBtnRfSwitch _item;
            _item = new MultiBtnRfSwitch();
            final float _tmpBattery;
            _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            _tmpAttention = _tmp != 0;
            _item.setAttention(_tmpAttention);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _item.setLastActivity(_tmpLastActivity);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _item.setRoom(_tmpRoom);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _item.setHidden(_tmpHidden);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object is kept for the next emission.
          _cursor.close();
        }
      }

      // The shared query is returned to its pool when this Callable is finalized, since it must
      // outlive every single call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
