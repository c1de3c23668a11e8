/*
 * Reads and writes ControllerEntity rows in the Room database across nine columns, and matches
 * rows for delete and update on the pair houseId and deviceId. The constructor builds three
 * statement adapters, for insert-or-replace, delete and update, and each binds an entity's fields
 * to positional parameters. Every batch write method wraps its adapter call in a transaction.
 * Every read skips rows whose sync column equals 3 and maps each cursor row onto a fresh
 * ControllerEntity. Two queries return a Flowable that re-runs when the ControllerEntity table
 * changes, and one count returns a Single that runs its query only on subscription.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.house.model.ControllerEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one database handle and three adapters, all built once in the constructor and reused by
 * every write method; the adapter fields are declared without type arguments, which the unchecked
 * suppression covers.
 */
@SuppressWarnings("unchecked")
public final class TSUDao_Impl extends TSUDao {
  /**
   * The database that every query, statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Inserts whole entities; when a row clashes with an existing one, the old row is replaced
   * instead of the insert failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfControllerEntity;

  /**
   * Deletes rows by an entity's houseId and deviceId only; the entity's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfControllerEntity;

  /**
   * Rewrites all nine columns of the row found by houseId and deviceId; a constraint conflict
   * aborts that statement.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfControllerEntity;

  public TSUDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfControllerEntity = new EntityInsertionAdapter<ControllerEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes parameter positions 1 to 9 in bind below, so the two must
        // change together.
        return "INSERT OR REPLACE INTO `ControllerEntity`(`pin`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControllerEntity value) {
        // pin is read as a field while the other values come through getters; each nullable string
        // is checked so that null is bound with bindNull as SQL NULL.
        if (value.pin == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pin);
        }
        // getId supplies the deviceId column at position 2.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoom());
        }
        // houseId, sync and syncTime are primitives, so they are bound with no null check.
        stmt.bindLong(5, value.getHouseId());
        final int _tmp;
        // hidden is stored as an integer, with true as 1 and false as 0; the reads below turn any
        // non-zero value back into true.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        stmt.bindLong(8, value.getSync());
        stmt.bindLong(9, value.getSyncTime());
      }
    };
    this.__deletionAdapterOfControllerEntity = new EntityDeletionOrUpdateAdapter<ControllerEntity>(__db) {
      @Override
      public String createQuery() {
        // Position 1 is houseId and position 2 is deviceId; an entity with a null id binds NULL,
        // and since NULL = NULL is not true in SQL, that entity deletes no row.
        return "DELETE FROM `ControllerEntity` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControllerEntity value) {
        stmt.bindLong(1, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfControllerEntity = new EntityDeletionOrUpdateAdapter<ControllerEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 9 carry the new values and 10 and 11 the key; deviceId and houseId also
        // sit in SET, so the key columns are written back with the same values they were matched
        // on.
        return "UPDATE OR ABORT `ControllerEntity` SET `pin` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControllerEntity value) {
        if (value.pin == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pin);
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoom());
        }
        stmt.bindLong(5, value.getHouseId());
        final int _tmp;
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        stmt.bindLong(8, value.getSync());
        stmt.bindLong(9, value.getSyncTime());
        // The key is bound from the same entity, so an entity with no stored row under its houseId
        // and deviceId changes nothing and adds 0 to the returned total.
        stmt.bindLong(10, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
  }

  @Override
  public long[] insert(ControllerEntity... group) {
    // The transaction makes a batch all-or-nothing: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already inserted in that batch.
    __db.beginTransaction();
    try {
      // Gives one row id per entity in input order; an empty group gives an empty array.
      long[] _result = __insertionAdapterOfControllerEntity.insertAndReturnIdsArray(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends ControllerEntity> group) {
    __db.beginTransaction();
    try {
      // Same path as the varargs form, taking a list.
      long[] _result = __insertionAdapterOfControllerEntity.insertAndReturnIdsArray(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(ControllerEntity... group) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity and adds up the affected rows, so two
      // entities that each match one row return 2.
      int _total = __deletionAdapterOfControllerEntity.handleMultiple(group);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends ControllerEntity> group) {
    __db.beginTransaction();
    try {
      // Same as the varargs delete; a list whose entities match nothing returns 0 and still
      // commits.
      int _total = __deletionAdapterOfControllerEntity.handleMultiple(group);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ControllerEntity... group) {
    __db.beginTransaction();
    try {
      // The total counts rows actually changed, so it can be smaller than the group size when some
      // entities have no stored row.
      int _total = __updateAdapterOfControllerEntity.handleMultiple(group);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends ControllerEntity> group) {
    __db.beginTransaction();
    try {
      // Same as the varargs update, under one transaction for the whole list.
      int _total = __updateAdapterOfControllerEntity.handleMultiple(group);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ControllerEntity>> allControllers() {
    // Rows with sync equal to 3 are left out here and in every read below.
    final String _sql = "SELECT * FROM ControllerEntity WHERE sync != 3";
    // The statement is acquired once and shared by every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing the ControllerEntity table name makes the Flowable run call again after that table
    // is invalidated, emitting a fresh full list each time.
    return RxRoom.createFlowable(__db, new String[]{"ControllerEntity"}, new Callable<List<ControllerEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ControllerEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name on each run; getColumnIndexOrThrow throws if a
          // column is missing from the result.
          final int _cursorIndexOfPin = _cursor.getColumnIndexOrThrow("pin");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
          // Sized to the row count up front; an empty result gives an empty list, never null.
          final List<ControllerEntity> _result = new ArrayList<ControllerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ControllerEntity _item;
            _item = new ControllerEntity();
            final String _tmpPin;
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
            _item.pin = _tmpPin;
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
            // houseId is read as an int and syncTime as a long, matching the types the entity
            // setters take.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final boolean _tmpHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp != 0;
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
          // The cursor is closed after every run, even on error, while the statement is kept for
          // the next run.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int housesCount(String idWho) {
    // Counts kept rows whose deviceId equals idWho; a null idWho binds NULL, which == never
    // matches, so the count comes out 0.
    final String _sql = "\n        SELECT COUNT(*) FROM ControllerEntity\n         WHERE sync != 3 AND deviceId == ? AND sync != 3\n         ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idWho == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idWho);
    }
    // Runs at once on the calling thread, unlike the Flowable and Single queries.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row, so the 0 fallback only covers a cursor with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flowable and Single queries, the statement is released right after its single
      // use.
      _statement.release();
    }
  }

  @Override
  public ControllerEntity getForHouse(int houseId) {
    // LIMIT 1 with no ORDER BY leaves it to SQLite which row comes back when a house has several.
    final String _sql = "\n        SELECT * FROM ControllerEntity\n         WHERE houseId == ? AND sync != 3 LIMIT 1\n          ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPin = _cursor.getColumnIndexOrThrow("pin");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final ControllerEntity _result;
      // Returns null instead of throwing when the house has no kept row, so callers must check for
      // null.
      if(_cursor.moveToFirst()) {
        _result = new ControllerEntity();
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        _result.pin = _tmpPin;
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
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
  public List<ControllerEntity> getAllForHouse(int houseId) {
    // Returns every kept row for the house; an unknown houseId gives an empty list.
    final String _sql = "\n        SELECT * FROM ControllerEntity\n         WHERE houseId == ? AND sync != 3\n          ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPin = _cursor.getColumnIndexOrThrow("pin");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final List<ControllerEntity> _result = new ArrayList<ControllerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ControllerEntity _item;
        _item = new ControllerEntity();
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        _item.pin = _tmpPin;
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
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
  public ControllerEntity getAnyForHouse(int houseId) {
    // Same filter and one-row limit as getForHouse, mapped field by field in the same way.
    final String _sql = "SELECT * FROM ControllerEntity WHERE houseId == ? AND sync != 3 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPin = _cursor.getColumnIndexOrThrow("pin");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final ControllerEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ControllerEntity();
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        _result.pin = _tmpPin;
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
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
        // No matching row yields null here too.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // Counts all rows except those with sync equal to 3; an empty table gives 0.
    final String _sql = "SELECT COUNT(*) FROM ControllerEntity WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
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

  @Override
  public Flowable<List<Integer>> getHouseIdsWithControllers() {
    // Emits one entry per row, so a house with three kept controllers appears three times in each
    // emitted list.
    final String _sql = "SELECT houseId FROM ControllerEntity WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs after each invalidation of ControllerEntity, like allControllers.
    return RxRoom.createFlowable(__db, new String[]{"ControllerEntity"}, new Callable<List<Integer>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // The NULL check turns a null houseId into a null entry instead of the 0 getInt would
            // return.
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
        }
      }
    });
  }

  @Override
  public Single<Integer> count(String mac) {
    // The same count as housesCount with the sync test written once, but delivered through a
    // Single.
    final String _sql = "SELECT COUNT(*) FROM ControllerEntity WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound now, when count is called, not when the Single is subscribed.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    // Single.fromCallable waits for a subscriber before querying, and each subscription re-runs
    // the same bound statement.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      protected void finalize() {
        // Released only when the callable is finalized, since every subscription reuses the
        // statement.
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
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
          // COUNT(*) returns a row, so this throw only fires on an empty cursor or a NULL count;
          // the Single then fails with EmptyResultSetException, whose message carries the SQL
          // text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays open for later subscriptions.
          _cursor.close();
        }
      }
    });
  }
}
