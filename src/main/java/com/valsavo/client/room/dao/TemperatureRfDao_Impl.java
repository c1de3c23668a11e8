/*
 * Stores and reads temperature and humidity sensor rows in the TemperatureHumidityRfEntity table
 * of a Room database, implementing the abstract TemperatureRfDao. The constructor builds one
 * insert adapter, one delete adapter and one update adapter, plus four reusable UPDATE statements,
 * all tied to the same RoomDatabase. Each write method wraps its adapter or statement call in a
 * transaction that commits only when the call returns normally. Each read method binds its
 * arguments to a pooled RoomSQLiteQuery, copies every cursor row column by column onto a new
 * entity, then closes the cursor and hands the query back. Most reads skip rows whose sync column
 * is 3. The room and hidden updates set sync to 2 along with the given syncTime, while
 * updateAttention and updateValues leave sync and syncTime unchanged.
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

import com.valsavo.client.house.model.TemperatureHumidityRfEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields below are declared with raw types, so passing entity arrays and lists to them
 * is unchecked; the annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class TemperatureRfDao_Impl extends TemperatureRfDao {
  /**
   * Database that every adapter, shared statement and query here runs against; its
   * beginTransaction, setTransactionSuccessful and endTransaction calls give each write method its
   * all-or-nothing behaviour.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so an entity that conflicts with an existing row
   * on a unique or primary key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTemperatureHumidityRfEntity;

  /**
   * Deletes rows matched only by the houseId and id taken from each entity; every other field of
   * the entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTemperatureHumidityRfEntity;

  /**
   * Rewrites all fifteen columns of the row whose houseId and deviceId equal the entity's own
   * values.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTemperatureHumidityRfEntity;

  /**
   * Compiled statement lent out through acquire and released after each use, so repeated calls to
   * renameRoom reuse one statement object.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  /**
   * Reusable statement behind updateHidden, lent and returned the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  /**
   * Reusable statement behind updateAttention.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAttention;

  /**
   * Reusable statement behind updateValues.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateValues;

  /**
   * Only wires the adapters and statements to the database; each createQuery below supplies its
   * SQL later, when Room first needs that statement.
   */
  public TemperatureRfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemperatureHumidityRfEntity = new EntityInsertionAdapter<TemperatureHumidityRfEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 15, which bind must fill in the
        // same order; changing one side without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `TemperatureHumidityRfEntity`(`temperature`,`humidity`,`battery`,`type`,`image`,`attention`,`lastActivity`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureHumidityRfEntity value) {
        // temperature and humidity are read as fields, while the other values come through
        // getters; bindDouble widens all three float readings to double.
        stmt.bindDouble(1, value.temperature);
        stmt.bindDouble(2, value.humidity);
        stmt.bindDouble(3, value.getBattery());
        // A null string is stored as SQL NULL, not as an empty string, so the readers later hand
        // back null for it.
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers turn any nonzero value back into true.
        _tmp = value.getAttention() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getLastActivity());
        // The entity's id fills the deviceId column, the same column the delete and update
        // adapters match on.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRoom());
        }
        // houseId is an int widened to long for binding; it is read back with getInt.
        stmt.bindLong(11, value.getHouseId());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        // sync and syncTime are stored exactly as the entity holds them; insert does not stamp
        // them, unlike renameRoom and updateHidden.
        stmt.bindLong(14, value.getSync());
        stmt.bindLong(15, value.getSyncTime());
      }
    };
    this.__deletionAdapterOfTemperatureHumidityRfEntity = new EntityDeletionOrUpdateAdapter<TemperatureHumidityRfEntity>(__db) {
      @Override
      public String createQuery() {
        // A row is matched by house and device together, so the same deviceId in another house is
        // left alone.
        return "DELETE FROM `TemperatureHumidityRfEntity` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureHumidityRfEntity value) {
        stmt.bindLong(1, value.getHouseId());
        // A null id binds NULL, and deviceId = NULL is never true in SQL, so such an entity
        // deletes nothing and adds 0 to the count.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfTemperatureHumidityRfEntity = new EntityDeletionOrUpdateAdapter<TemperatureHumidityRfEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation aborts the statement and throws; the update
        // methods then skip setTransactionSuccessful, so endTransaction rolls back the whole
        // batch.
        return "UPDATE OR ABORT `TemperatureHumidityRfEntity` SET `temperature` = ?,`humidity` = ?,`battery` = ?,`type` = ?,`image` = ?,`attention` = ?,`lastActivity` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureHumidityRfEntity value) {
        // Positions 1 to 15 are bound exactly as in the insert adapter, keeping the SET list in
        // step with the column order above.
        stmt.bindDouble(1, value.temperature);
        stmt.bindDouble(2, value.humidity);
        stmt.bindDouble(3, value.getBattery());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg());
        }
        final int _tmp;
        _tmp = value.getAttention() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getLastActivity());
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRoom());
        }
        stmt.bindLong(11, value.getHouseId());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        stmt.bindLong(14, value.getSync());
        stmt.bindLong(15, value.getSyncTime());
        // Positions 16 and 17 repeat houseId and id from the same entity for the WHERE clause, so
        // an update only rewrites a row whose keys already equal the entity's. For example, an
        // entity with houseId 5 and id "a" rewrites row (5, "a"); if that row is missing, nothing
        // changes and the count is 0.
        stmt.bindLong(16, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row of one house from oldRoom to newRoom, skipping rows whose sync is 3, and
        // sets sync to 2 and syncTime on each row it moves.
        final String _query = "\n        UPDATE TemperatureHumidityRfEntity\n         SET room = ?, sync = 2, syncTime = ?\n         WHERE room == ? AND houseId == ? AND sync != 3\n         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the hidden flag of a device within one house, skipping rows whose sync is 3, and
        // sets sync to 2 and syncTime on each changed row.
        final String _query = "\n        UPDATE TemperatureHumidityRfEntity\n         SET hidden = ?, sync = 2, syncTime = ?\n          WHERE deviceId = ? AND houseId == ? AND sync != 3\n         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAttention = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on deviceId alone, so the flag changes in every house holding the device,
        // including rows with sync 3, and sync is not touched.
        final String _query = "\n        UPDATE TemperatureHumidityRfEntity\n         SET attention = ? WHERE deviceId = ?\n         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateValues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the attention statement, this matches deviceId across all houses with no sync
        // filter, and it leaves sync and syncTime as they were.
        final String _query = "\n        UPDATE TemperatureHumidityRfEntity\n         SET temperature = ?, humidity = ?, battery = ?, lastActivity = ? WHERE deviceId = ?\n         ";
        return _query;
      }
    };
  }

  /**
   * Inserts all entities in one transaction and returns one row id per entity, in argument order;
   * if any insert throws, none of them persist.
   */
  @Override
  public long[] insert(final TemperatureHumidityRfEntity... es) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTemperatureHumidityRfEntity.insertAndReturnIdsArray(es);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs insert; an empty list runs an empty transaction and returns an empty
   * array.
   */
  @Override
  public long[] insert(final List<? extends TemperatureHumidityRfEntity> es) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTemperatureHumidityRfEntity.insertAndReturnIdsArray(es);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows removed, summed over the entities by handleMultiple; an
   * entity with no matching row adds 0.
   */
  @Override
  public int delete(final TemperatureHumidityRfEntity... es) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfTemperatureHumidityRfEntity.handleMultiple(es);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of delete, with the same single transaction and summed count.
   */
  @Override
  public int delete(final List<? extends TemperatureHumidityRfEntity> es) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfTemperatureHumidityRfEntity.handleMultiple(es);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were changed; entities whose houseId and id match no row add nothing.
   */
  @Override
  public int update(final TemperatureHumidityRfEntity... es) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfTemperatureHumidityRfEntity.handleMultiple(es);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of update, with the same single transaction and summed count.
   */
  @Override
  public int update(final List<? extends TemperatureHumidityRfEntity> es) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfTemperatureHumidityRfEntity.handleMultiple(es);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Parameters arrive as houseId, oldRoom, newRoom, syncTime but are bound in SQL order: newRoom,
   * syncTime, oldRoom, houseId. For renameRoom(7, "Kitchen", "Den", 100), every house-7 row whose
   * room is "Kitchen" and whose sync is not 3 gets room "Den", sync 2 and syncTime 100.
   */
  @Override
  public void renameRoom(final int houseId, final String oldRoom, final String newRoom,
      final long syncTime) {
    // The statement is acquired before the transaction begins and released only after it ends, in
    // the finally block, so it returns to the shared pool even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (newRoom == null) {
        // A null newRoom stores NULL as the room of every matched row.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoom);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      // A null oldRoom binds NULL, and room == NULL is never true, so no row is renamed.
      if (oldRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoom);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      // The changed-row count from executeUpdateDelete is discarded, so callers cannot tell
      // whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameRoom.release(_stmt);
    }
  }

  /**
   * Binds hidden as 1 or 0, then syncTime, deviceId and houseId in placeholder order; only that
   * device's rows in the given house change, and only if their sync is not 3.
   */
  @Override
  public void updateHidden(final String deviceId, final int houseId, final boolean hidden,
      final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = hidden ? 1 : 0;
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
      // As in renameRoom, a null deviceId matches nothing and the result count is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHidden.release(_stmt);
    }
  }

  /**
   * Sets the attention flag to 1 or 0 on every row with this deviceId, in any house and with any
   * sync value.
   */
  @Override
  public void updateAttention(final boolean attention, final String deviceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttention.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = attention ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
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
   * Overwrites the four live readings on every row with this deviceId, in any house. bindDouble
   * widens each float and the readers narrow it back with getFloat, so a value such as 21.5f reads
   * back unchanged.
   */
  @Override
  public void updateValues(final String deviceId, final float temperature, final float humidity,
      final float battery, final long lastActivity) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValues.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindDouble(_argIndex, temperature);
      _argIndex = 2;
      _stmt.bindDouble(_argIndex, humidity);
      _argIndex = 3;
      _stmt.bindDouble(_argIndex, battery);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, lastActivity);
      _argIndex = 5;
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateValues.release(_stmt);
    }
  }

  /**
   * Looks up the device in any house, skipping rows whose sync is 3. Returns null when no row
   * matches, including when deviceId is null.
   */
  @Override
  public TemperatureHumidityRfEntity find(final String deviceId) {
    final String _sql = "SELECT * FROM TemperatureHumidityRfEntity WHERE deviceId = ? AND sync != 3";
    // acquire takes a query object from Room's shared pool with room for one argument; release in
    // the finally block gives it back, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query; getColumnIndexOrThrow throws
      // IllegalArgumentException for a missing column before any row is read.
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfHumidity = _cursor.getColumnIndexOrThrow("humidity");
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
      final TemperatureHumidityRfEntity _result;
      // Only the first row is read. The query has no ORDER BY, so if the device has rows in
      // several houses, which one comes back is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new TemperatureHumidityRfEntity();
        // temperature and humidity are assigned as fields, and the other columns go through
        // setters, mirroring how the insert adapter reads them.
        _result.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _result.humidity = _cursor.getFloat(_cursorIndexOfHumidity);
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
        // Any nonzero stored integer, not just 1, maps to true.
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
      // The cursor is closed and the query released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as the one-argument find, narrowed to one house; returns null when nothing
   * matches or when deviceId is null.
   */
  @Override
  public TemperatureHumidityRfEntity find(final String deviceId, final int houseId) {
    final String _sql = "SELECT * FROM TemperatureHumidityRfEntity WHERE deviceId = ? AND houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    // houseId fills the second placeholder, after deviceId.
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfHumidity = _cursor.getColumnIndexOrThrow("humidity");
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
      final TemperatureHumidityRfEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new TemperatureHumidityRfEntity();
        _result.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _result.humidity = _cursor.getFloat(_cursorIndexOfHumidity);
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

  /**
   * Lists each distinct houseId holding the device, skipping rows whose sync is 3; an unknown or
   * null deviceId gives an empty list, never null.
   */
  @Override
  public List<Integer> getHousesOfDevice(final String deviceId) {
    final String _sql = "SELECT DISTINCT houseId FROM TemperatureHumidityRfEntity WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount sizes the list up front to the number of distinct rows.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL houseId would be added as a null element rather than 0, which the Integer element
        // type allows.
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
   * Returns distinct room names in one house among rows whose sync is not 3; a NULL room comes
   * back as a null element. Order is whatever SQLite yields, as there is no ORDER BY.
   */
  @Override
  public List<String> rooms(final int houseId) {
    final String _sql = "SELECT DISTINCT room FROM TemperatureHumidityRfEntity WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // getString returns null for a NULL room, so no separate isNull check is needed here.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every device row of one house except those with sync 3; the result is an empty list,
   * not null, when the house has none.
   */
  @Override
  public List<TemperatureHumidityRfEntity> allDevicesWithoutDeleted(final int houseId) {
    final String _sql = "SELECT * FROM TemperatureHumidityRfEntity WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfHumidity = _cursor.getColumnIndexOrThrow("humidity");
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
      // Unlike find, every row is mapped, each into its own new entity.
      final List<TemperatureHumidityRfEntity> _result = new ArrayList<TemperatureHumidityRfEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemperatureHumidityRfEntity _item;
        _item = new TemperatureHumidityRfEntity();
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.humidity = _cursor.getFloat(_cursorIndexOfHumidity);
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

  /**
   * Unlike allDevicesWithoutDeleted, this has no sync filter, so rows with sync 3 are included;
   * the row mapping is otherwise the same.
   */
  @Override
  public List<TemperatureHumidityRfEntity> allDevices(final int houseId) {
    final String _sql = "SELECT * FROM TemperatureHumidityRfEntity WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfHumidity = _cursor.getColumnIndexOrThrow("humidity");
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
      // The list is sized from getCount, so the whole result for the house is loaded into memory
      // at once.
      final List<TemperatureHumidityRfEntity> _result = new ArrayList<TemperatureHumidityRfEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemperatureHumidityRfEntity _item;
        _item = new TemperatureHumidityRfEntity();
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.humidity = _cursor.getFloat(_cursorIndexOfHumidity);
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

  /**
   * Returns a stream that runs the query on subscription and again each time Room reports a change
   * to the TemperatureHumidityRfEntity table, emitting a fresh list each time; it covers all
   * houses and skips rows whose sync is 3.
   */
  @Override
  public Flowable<List<TemperatureHumidityRfEntity>> allDevices() {
    final String _sql = "SELECT * FROM TemperatureHumidityRfEntity WHERE sync != 3";
    // The query has no arguments and is acquired once, then shared by every run of the callable
    // below, so it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes trigger a rerun; writes to other
    // tables do not cause a new emission.
    return RxRoom.createFlowable(__db, new String[]{"TemperatureHumidityRfEntity"}, new Callable<List<TemperatureHumidityRfEntity>>() {
      @Override
      public List<TemperatureHumidityRfEntity> call() throws Exception {
        // Each run opens and closes its own cursor; only the query object carries over between
        // runs.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
          final int _cursorIndexOfHumidity = _cursor.getColumnIndexOrThrow("humidity");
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
          // Each emission is a new list of new entities, so a list handed to a subscriber is not
          // altered by later runs.
          final List<TemperatureHumidityRfEntity> _result = new ArrayList<TemperatureHumidityRfEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemperatureHumidityRfEntity _item;
            _item = new TemperatureHumidityRfEntity();
            _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _item.humidity = _cursor.getFloat(_cursorIndexOfHumidity);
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

      // The shared query goes back to the pool only when the callable itself is finalized by the
      // garbage collector, not when a subscriber cancels.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
