/*
 * Stores and reads WifiDevicesRfEntity rows in the SQLite table RfDevices through the Room
 * library. The constructor compiles the write statements against the shared database once. Each
 * write method runs its statement inside a transaction, so a batch either lands whole or not at
 * all. Reads bind their arguments into pooled queries and copy each cursor row, column by column,
 * into a new entity. Most reads and the rename and hidden updates skip rows whose sync column is
 * 3, while those two updates also set sync to 2 and stamp syncTime. One read returns a Flowable
 * that re-runs its query whenever RfDevices changes.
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

import com.valsavo.client.house.model.WifiDevicesRfEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared with raw types and used with entity arguments, which would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public final class WiFiRfDeviceDao_Impl extends WiFiRfDeviceDao {
  /**
   * Every adapter and shared statement below is bound to this database, and all transactions in
   * this class begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE lets SQLite replace an existing row when a new one conflicts with it on a
   * unique key, instead of failing the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWifiDevicesRfEntity;

  /**
   * Deletes match rows by houseId and deviceId only, so every other field of the passed entity is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWifiDevicesRfEntity;

  /**
   * Updates rewrite all thirteen columns of the row found by the entity's own houseId and
   * deviceId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWifiDevicesRfEntity;

  /**
   * Shared statements are compiled once and handed out through acquire and release, so each method
   * must release what it acquires.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAttention;

  public WiFiRfDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each bind index below must match the position of its column in the INSERT column list, so
    // reordering either side silently swaps stored values.
    this.__insertionAdapterOfWifiDevicesRfEntity = new EntityInsertionAdapter<WifiDevicesRfEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RfDevices`(`battery`,`type`,`image`,`attention`,`lastActivity`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiDevicesRfEntity value) {
        // Battery is written as a double here and read back with getFloat, so values pass through
        // float precision on the way out.
        stmt.bindDouble(1, value.getBattery());
        // Nullable string fields bind SQL NULL rather than an empty string, and getString returns
        // null for them on read.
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
        // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into true.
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
        // houseId, sync and syncTime come from primitive getters, so they are always bound as
        // integers and never as NULL.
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
      }
    };
    this.__deletionAdapterOfWifiDevicesRfEntity = new EntityDeletionOrUpdateAdapter<WifiDevicesRfEntity>(__db) {
      @Override
      public String createQuery() {
        // In SQL, a NULL deviceId compares as unknown, so an entity whose id is null deletes
        // nothing.
        return "DELETE FROM `RfDevices` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiDevicesRfEntity value) {
        // Index 1 is houseId and index 2 is deviceId, in the same order as the WHERE clause.
        stmt.bindLong(1, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfWifiDevicesRfEntity = new EntityDeletionOrUpdateAdapter<WifiDevicesRfEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail this statement and undo its changes.
        // The WHERE values come from the same entity as the SET values, so houseId and deviceId
        // are written back unchanged.
        return "UPDATE OR ABORT `RfDevices` SET `battery` = ?,`type` = ?,`image` = ?,`attention` = ?,`lastActivity` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiDevicesRfEntity value) {
        // Indices 1 to 13 follow the SET list, which has the same column order as the insertion
        // adapter.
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
        // Indices 14 and 15 fill the WHERE clause. To move a device to another house or id, a
        // caller must delete and insert, because an update looks up the row by the new values.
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
        // Rows with sync 3 are left untouched. A changed row gets sync 2 and the given syncTime. A
        // NULL old room matches nothing, because room == NULL is never true.
        final String _query = "\n"
                + "        UPDATE RfDevices\n"
                + "         SET room = ?, sync = 2, syncTime = ?\n"
                + "         WHERE room == ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause limits the change to one device in one house and skips rows with sync
        // 3.
        final String _query = "\n"
                + "        UPDATE RfDevices\n"
                + "         SET hidden = ?, sync = 2, syncTime = ?\n"
                + "          WHERE deviceId = ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAttention = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No houseId or sync filter applies here, so every row with this deviceId changes, in
        // every house and whatever its sync value. sync and syncTime keep their old values.
        final String _query = "\n"
                + "        UPDATE RfDevices\n"
                + "         SET attention = ?, lastActivity = ? WHERE deviceId = ?\n"
                + "         ";
        return _query;
      }
    };
  }

  /**
   * Inserts all entities in one transaction and returns the row ids in argument order. If any
   * insert throws, endTransaction runs without setTransactionSuccessful and every insert in the
   * batch rolls back.
   */
  @Override
  public long[] insert(final WifiDevicesRfEntity... entitys) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWifiDevicesRfEntity.insertAndReturnIdsArray(entitys);
      // setTransactionSuccessful must come after the last write, because endTransaction commits
      // only when this flag is set.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends WifiDevicesRfEntity> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWifiDevicesRfEntity.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final WifiDevicesRfEntity... entitys) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfWifiDevicesRfEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends WifiDevicesRfEntity> list) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfWifiDevicesRfEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final WifiDevicesRfEntity... entitys) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfWifiDevicesRfEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends WifiDevicesRfEntity> list) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfWifiDevicesRfEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void renameRoom(int houseId, String oldRoom, String newRoom, long syncTime) {
    // The statement is acquired before the transaction begins and released in finally, so it goes
    // back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (newRoom == null) {
        // Placeholder 1 is the new room. It can be set to NULL when newRoom is null.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoom);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      // Placeholder 3 is the old room, used in WHERE room == ?.
      _argIndex = 3;
      if (oldRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoom);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      // The number of affected rows is thrown away, so callers cannot tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not reused while the transaction
      // is still open.
      __preparedStmtOfRenameRoom.release(_stmt);
    }
  }

  @Override
  public void updateHidden(String deviceId, int houseId, boolean hidden, long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // true binds 1 and false binds 0, which is the encoding the readers decode.
      final int _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHidden.release(_stmt);
    }
  }

  @Override
  public void updateAttention(boolean attention, long lastActivity, String deviceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttention.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp = attention ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, lastActivity);
      _argIndex = 3;
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      // A null deviceId binds NULL, which matches no row, so the call then changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAttention.release(_stmt);
    }
  }

  @Override
  public WifiDevicesRfEntity find(String deviceId) {
    final String _sql = "SELECT * FROM RfDevices WHERE deviceId = ? AND sync != 3";
    // The pooled query is sized for one argument. It must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The query runs on the calling thread, and the result is not observed for later changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before reading. getColumnIndexOrThrow throws if
      // the result lacks a column.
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
      final WifiDevicesRfEntity _result;
      // Only the first row is read, and further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new WifiDevicesRfEntity();
        final float _tmpBattery;
        _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
        _result.setBattery(_tmpBattery);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _result.setImg(_tmpImg);
        final boolean _tmpAttention;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAttention);
        // Any nonzero stored value reads as true, not only 1.
        _tmpAttention = _tmp != 0;
        _result.setAttention(_tmpAttention);
        final long _tmpLastActivity;
        _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
        _result.setLastActivity(_tmpLastActivity);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpIdInHouse;
        _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        _result.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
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
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _result.setSync(_tmpSync);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _result.setSyncTime(_tmpSyncTime);
      } else {
        // No matching row gives null and not an empty entity, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. Both steps run even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WifiDevicesRfEntity find(String deviceId, int houseId) {
    final String _sql = "SELECT * FROM RfDevices WHERE deviceId = ? AND houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    // The house id is bound as a long into placeholder 2.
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
      final WifiDevicesRfEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new WifiDevicesRfEntity();
        final float _tmpBattery;
        _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
        _result.setBattery(_tmpBattery);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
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
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpIdInHouse;
        _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        _result.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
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
        _tmpName = _cursor.getString(_cursorIndexOfName);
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

  @Override
  public List<Integer> getHousesOfDevice(String deviceId) {
    final String _sql = "SELECT DISTINCT houseId FROM RfDevices WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the row count up front, which saves regrowth during the loop.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL houseId column is kept as a null element instead of being read as 0.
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
  public List<String> rooms(int houseId) {
    final String _sql = "SELECT DISTINCT room FROM RfDevices WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, room.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WifiDevicesRfEntity> allDevicesWithoutDeleted(int houseId) {
    final String _sql = "SELECT * FROM RfDevices WHERE houseId = ? AND sync != 3";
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
      // Rows map in the same way as in find. Each row gets its own new entity, so no entity is
      // shared between list items.
      final List<WifiDevicesRfEntity> _result = new ArrayList<WifiDevicesRfEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WifiDevicesRfEntity _item;
        _item = new WifiDevicesRfEntity();
        final float _tmpBattery;
        _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
        _item.setBattery(_tmpBattery);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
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
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdInHouse;
        _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        _item.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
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
        _tmpName = _cursor.getString(_cursorIndexOfName);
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

  @Override
  public List<WifiDevicesRfEntity> allDevices(int houseId) {
    final String _sql = "SELECT * FROM RfDevices WHERE houseId = ?";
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
      final List<WifiDevicesRfEntity> _result = new ArrayList<WifiDevicesRfEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WifiDevicesRfEntity _item;
        _item = new WifiDevicesRfEntity();
        final float _tmpBattery;
        _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
        _item.setBattery(_tmpBattery);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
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
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdInHouse;
        _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        _item.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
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
        _tmpName = _cursor.getString(_cursorIndexOfName);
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

  @Override
  public Flowable<List<WifiDevicesRfEntity>> allDevices() {
    final String _sql = "SELECT * FROM RfDevices WHERE sync != 3";
    // The query takes no arguments, so it is built once and shared by every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming RfDevices here is what ties emissions to writes on that table. A write to any other
    // table does not trigger a new query.
    return RxRoom.createFlowable(__db, new String[]{"RfDevices"}, new Callable<List<WifiDevicesRfEntity>>() {
      // The query is reused on every emission, so it is only released once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<WifiDevicesRfEntity> call() throws Exception {
        // Each emission opens a new cursor on the shared query and closes it after the list is
        // built.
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
          final List<WifiDevicesRfEntity> _result = new ArrayList<WifiDevicesRfEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WifiDevicesRfEntity _item;
            _item = new WifiDevicesRfEntity();
            final float _tmpBattery;
            _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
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
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpIdInHouse;
            _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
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
            _tmpName = _cursor.getString(_cursorIndexOfName);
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
        }
      }
    });
  }
}
