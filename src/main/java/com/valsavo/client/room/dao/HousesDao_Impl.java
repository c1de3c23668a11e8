/*
 * Maps House rows and several per-house device tables of a local Room SQLite database to model
 * objects and back. Writes go through statement objects built once in the constructor and reused,
 * and each write method runs inside a transaction on the one shared database, so a failure
 * part-way through a call rolls the whole call back. Reads either run once on the calling thread
 * and return a list, a single object or null, or return an RxJava Flowable that re-runs its query
 * whenever Room reports a change to the table it watches. Most reads skip rows whose sync value is
 * 3; getHouse and getAllHousesSync do not.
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

import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.MultiBtnRfSwitch;
import com.valsavo.client.house.model.Relay2;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.house.model.WifiDevicesRfEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements HousesDao against a single RoomDatabase. The unchecked suppression covers calls made
 * through the raw-typed adapter fields below, whose bind methods are declared for House.
 */
@SuppressWarnings("unchecked")
public final class HousesDao_Impl extends HousesDao {
  /**
   * Database that every statement, cursor and transaction in this class runs on; its
   * beginTransaction, setTransactionSuccessful and endTransaction calls are what make the
   * multi-row writes all-or-nothing.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR REPLACE for House, created once and shared by both insert overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHouse;

  /**
   * DELETE keyed on the primary key id, shared by the two delete overloads that take House
   * objects.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHouse;

  /**
   * Full-row UPDATE keyed on id, shared by both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHouse;

  /**
   * Reusable statement for delete(int); each acquire must be paired with a release so the compiled
   * statement can be handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement that empties the House table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that sets isAlarmed on rows matched by the houseId column, not by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetHouseAlarmed;

  public HousesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds each House into the eleven placeholders in the same order as the column list in the
    // query; changing one list without the other would write values into the wrong columns.
    this.__insertionAdapterOfHouse = new EntityInsertionAdapter<House>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a House still holding the default id is
        // never stored under key 0, while any other id is written as given. OR REPLACE removes an
        // existing row that clashes on a unique key, such as the same id, before inserting, so
        // inserting a House with id 5 overwrites row 5 instead of throwing.
        return "INSERT OR REPLACE INTO `House`(`id`,`houseId`,`id_v5`,`user_id`,`role`,`isAlarmed`,`show_hidden`,`accessUntil`,`name`,`sync`,`syncTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, House value) {
        // Position 1 feeds the nullif above; a House whose getId() returns 0 is inserted with NULL
        // in that slot.
        stmt.bindLong(1, value.getId());
        // getOldId is stored in the houseId column; every reader in this class maps houseId back
        // through setOldId, and setHouseAlarmed and findByOldId match on it.
        stmt.bindLong(2, value.getOldId());
        // bindString does not accept null, so each nullable String is bound with bindNull instead;
        // the same check is repeated for userId, role and name.
        if (value.getIdV5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdV5());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getRole() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRole());
        }
        final int _tmp;
        // SQLite has no boolean type: true is stored as 1 and false as 0, and every reader below
        // turns any non-zero value back into true.
        _tmp = value.isAlarmed ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.show_hidden ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // accessUntil, sync and syncTime are primitives, so they are bound directly with no null
        // check.
        stmt.bindLong(8, value.accessUntil);
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, value.getSync());
        stmt.bindLong(11, value.getSyncTime());
      }
    };
    // Matches on id alone; every other field of the passed House is ignored, so a House with the
    // right id but stale data still removes its row.
    this.__deletionAdapterOfHouse = new EntityDeletionOrUpdateAdapter<House>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `House` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, House value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Writes every column of each passed House over the stored row with the same id, using the
    // same bind order as the insert for the first eleven slots.
    this.__updateAdapterOfHouse = new EntityDeletionOrUpdateAdapter<House>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: the first eleven set every column and the twelfth picks the row by
        // its current id. OR ABORT makes a constraint clash throw, which leaves the surrounding
        // transaction unmarked so endTransaction rolls the call back.
        return "UPDATE OR ABORT `House` SET `id` = ?,`houseId` = ?,`id_v5` = ?,`user_id` = ?,`role` = ?,`isAlarmed` = ?,`show_hidden` = ?,`accessUntil` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, House value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOldId());
        if (value.getIdV5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdV5());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getRole() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRole());
        }
        final int _tmp;
        _tmp = value.isAlarmed ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.show_hidden ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.accessUntil);
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, value.getSync());
        stmt.bindLong(11, value.getSyncTime());
        // The WHERE value is the same id bound at position 1, so an update never moves a row to a
        // new key; a House whose id has no row changes nothing and adds 0 to the count.
        stmt.bindLong(12, value.getId());
      }
    };
    // In SQLite == is the same equality test as =, so this matches exactly one id.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM House WHERE id == ?";
        return _query;
      }
    };
    // No WHERE clause: every House row is removed, whatever its sync value.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM House";
        return _query;
      }
    };
    // Binding order follows the SQL: the 1/0 alarm value first, then the houseId to match.
    this.__preparedStmtOfSetHouseAlarmed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE House SET isAlarmed = ? WHERE houseId == ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final House... items) {
    // All items are written in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped, endTransaction rolls back, and no item from this call is kept.
    this.__db.beginTransaction();
    try {
      // Returns one row id per item, in the order the items were passed.
      long[] __result = __insertionAdapterOfHouse.insertAndReturnIdsArray(items);
      this.__db.setTransactionSuccessful();
      return __result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends House> items) {
    // Same transaction and return rules as the varargs overload, for callers that already hold a
    // List.
    this.__db.beginTransaction();
    try {
      long[] __result = __insertionAdapterOfHouse.insertAndReturnIdsArray(items);
      this.__db.setTransactionSuccessful();
      return __result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int delete(final House... items) {
    // _total sums the rows each DELETE affected; handleMultiple runs the statement once per item,
    // so deleting houses 1 and 2 when only 1 exists returns 1.
    int _total = 0;
    this.__db.beginTransaction();
    try {
      _total += __deletionAdapterOfHouse.handleMultiple(items);
      // Marked successful only after every item was handled; an exception from any item skips this
      // line and the whole call is rolled back.
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends House> items) {
    // List form of the delete above, with the same per-item count and rollback behaviour.
    int _total = 0;
    this.__db.beginTransaction();
    try {
      _total += __deletionAdapterOfHouse.handleMultiple(items);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final House... items) {
    // Returns how many rows were changed in total, e.g. 2 when both passed Houses match existing
    // ids; a House whose id has no row adds 0 instead of failing.
    int _total = 0;
    this.__db.beginTransaction();
    try {
      _total += __updateAdapterOfHouse.handleMultiple(items);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends House> items) {
    // List form of the update above; the count and the all-or-nothing rule are the same.
    int _total = 0;
    this.__db.beginTransaction();
    try {
      _total += __updateAdapterOfHouse.handleMultiple(items);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final int id) {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    this.__db.beginTransaction();
    try {
      int _argIndex = 1;
      // Deleting an id that has no row is not an error; the count from executeUpdateDelete is
      // dropped, so callers cannot tell whether a row was removed.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // Empties the House table in one statement; rows marked sync 3, which most reads hide, are
      // removed as well.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void setHouseAlarmed(final long houseId, final boolean alarmed) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHouseAlarmed.acquire();
    this.__db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true becomes 1 and false 0, matching how the insert and update adapters store isAlarmed.
      _tmp = alarmed ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // houseId is a long here, matching the long that setOldId receives when the column is read
      // back.
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfSetHouseAlarmed.release(_stmt);
    }
  }

  @Override
  public Flowable<List<House>> getHouses() {
    // Rows with sync 3 are left out, and names are compared in lower case, so "beach" sorts before
    // "Cabin"; a plain ORDER BY name would put "Cabin" first because upper-case letters sort
    // before lower-case ones. Rows with a NULL name come first.
    final String _sql = "SELECT * FROM House WHERE sync != 3 ORDER BY LOWER(name)";
    // Acquired once and reused on every re-run of the query below, so it is released only when the
    // Callable is finalized rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable calls call() again whenever Room marks the House table changed and emits a
    // fresh list each time; writes to other tables do not trigger it.
    return RxRoom.createFlowable(__db, new String[]{"House"}, new Callable<List<House>>() {
      @Override
      public List<House> call() throws Exception {
        // Each run opens its own cursor and closes it in finally, even if mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run; a missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException, so the SELECT * result must
          // contain every column read here.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOldId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfIdV5 = _cursor.getColumnIndexOrThrow("id_v5");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfIsAlarmed = _cursor.getColumnIndexOrThrow("isAlarmed");
          final int _cursorIndexOfShowHidden = _cursor.getColumnIndexOrThrow("show_hidden");
          final int _cursorIndexOfAccessUntil = _cursor.getColumnIndexOrThrow("accessUntil");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
          // Presized to the row count; an empty result gives an empty list, never null.
          final List<House> _result = new ArrayList<House>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final House _item;
            _item = new House();
            final int _tmpId;
            // id is read as int and houseId as long, matching the parameter types of setId and
            // setOldId.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpOldId;
            _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
            _item.setOldId(_tmpOldId);
            final String _tmpIdV5;
            _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            _item.setIdV5(_tmpIdV5);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final boolean _tmpIsAlarmed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAlarmed);
            // Any non-zero stored value reads back as true, the reverse of the 1/0 written by the
            // adapters.
            _tmpIsAlarmed = _tmp != 0;
            _item.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShowHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShowHidden = _tmp_1 != 0;
            _item.show_hidden = _tmpShowHidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _item.accessUntil = _tmpAccessUntil;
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

      // Releases the pooled query when the Callable is garbage-collected, since the same statement
      // must stay bound for every re-run while the Flowable is in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public House getHouse(final int id) {
    // Unlike findById, this lookup has no sync filter, so it can return a House whose sync is 3.
    final String _sql = "SELECT * FROM House WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Runs synchronously on the calling thread, with no Flowable around it.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOldId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfIdV5 = _cursor.getColumnIndexOrThrow("id_v5");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfIsAlarmed = _cursor.getColumnIndexOrThrow("isAlarmed");
      final int _cursorIndexOfShowHidden = _cursor.getColumnIndexOrThrow("show_hidden");
      final int _cursorIndexOfAccessUntil = _cursor.getColumnIndexOrThrow("accessUntil");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final House _result;
      // Only the first matching row is read; when none matches the method returns null, so callers
      // must check the result.
      if(_cursor.moveToFirst()) {
        _result = new House();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpOldId;
        _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
        _result.setOldId(_tmpOldId);
        final String _tmpIdV5;
        _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
        _result.setIdV5(_tmpIdV5);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final boolean _tmpIsAlarmed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAlarmed);
        _tmpIsAlarmed = _tmp != 0;
        _result.isAlarmed = _tmpIsAlarmed;
        final boolean _tmpShowHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
        _tmpShowHidden = _tmp_1 != 0;
        _result.show_hidden = _tmpShowHidden;
        final long _tmpAccessUntil;
        _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
        _result.accessUntil = _tmpAccessUntil;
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
      // Both the cursor and the pooled query are released here, because this statement serves a
      // single run.
      _statement.release();
    }
  }

  @Override
  public List<House> getAllHousesSync() {
    // Returns every House row, including those marked sync 3, in no guaranteed order, and runs on
    // the calling thread.
    final String _sql = "SELECT * FROM House";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOldId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfIdV5 = _cursor.getColumnIndexOrThrow("id_v5");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfIsAlarmed = _cursor.getColumnIndexOrThrow("isAlarmed");
      final int _cursorIndexOfShowHidden = _cursor.getColumnIndexOrThrow("show_hidden");
      final int _cursorIndexOfAccessUntil = _cursor.getColumnIndexOrThrow("accessUntil");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      // An empty table yields an empty list rather than null.
      final List<House> _result = new ArrayList<House>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final House _item;
        _item = new House();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOldId;
        _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
        _item.setOldId(_tmpOldId);
        final String _tmpIdV5;
        _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
        _item.setIdV5(_tmpIdV5);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final boolean _tmpIsAlarmed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAlarmed);
        _tmpIsAlarmed = _tmp != 0;
        _item.isAlarmed = _tmpIsAlarmed;
        final boolean _tmpShowHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
        _tmpShowHidden = _tmp_1 != 0;
        _item.show_hidden = _tmpShowHidden;
        final long _tmpAccessUntil;
        _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
        _item.accessUntil = _tmpAccessUntil;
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
   * Watches the WifiDevices rows of one house that are not marked sync 3; houseId is bound once,
   * so every re-run of this Flowable stays tied to that house.
   */
  @Override
  public Flowable<List<WifiDevicesEntity>> getSimpleWifiDevices(final int houseId) {
    // The line breaks and indentation inside the SQL text are whitespace to SQLite and do not
    // change the query.
    final String _sql = "\n"
            + "        SELECT * FROM WifiDevices\n"
            + "          WHERE houseId == ?\n"
            + "           AND sync != 3\n"
            + "         ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Only WifiDevices is observed, so changes to House or to other device tables do not re-emit
    // this list.
    return RxRoom.createFlowable(__db, new String[]{"WifiDevices"}, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // The key column fills setKey and deviceId fills setId, so the entity's id is the String
          // device id, not the numeric key.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("key");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand");
          final int _cursorIndexOfStickType = _cursor.getColumnIndexOrThrow("stick");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfOnTimers = _cursor.getColumnIndexOrThrow("onTimers");
          final int _cursorIndexOfOffTimers = _cursor.getColumnIndexOrThrow("offTimers");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item;
            _item = new WifiDevicesEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setKey(_tmpId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final String _tmpBrandName;
            _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            _item.setBrandName(_tmpBrandName);
            final String _tmpStickType;
            _tmpStickType = _cursor.getString(_cursorIndexOfStickType);
            _item.setStickType(_tmpStickType);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpOnTimers;
            _tmpOnTimers = _cursor.getString(_cursorIndexOfOnTimers);
            _item.setOnTimers(_tmpOnTimers);
            final String _tmpOffTimers;
            _tmpOffTimers = _cursor.getString(_cursorIndexOfOffTimers);
            _item.setOffTimers(_tmpOffTimers);
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            _item.setId(_tmpId_1);
            final String _tmpIdInHouse;
            _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            _item.setRoom(_tmpRoom);
            final int _tmpHouseId;
            // houseId here is the device's own column, read as int to match setHouseId.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final boolean _tmpHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHidden);
            // hidden follows the same 1/0 convention as the House flags: any non-zero value is
            // true.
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
        }
      }

      // Keeps the bound query alive for as long as the Callable can be re-run and releases it only
      // when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches Relay2 rows of one house that are not marked sync 3, emitting a new list whenever Room
   * reports a change to Relay2.
   */
  @Override
  public Flowable<List<Relay2>> getRelay2(final int houseId) {
    final String _sql = "\n"
            + "        SELECT * FROM Relay2\n"
            + "          WHERE houseId == ?\n"
            + "           AND sync != 3\n"
            + "         ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return RxRoom.createFlowable(__db, new String[]{"Relay2"}, new Callable<List<Relay2>>() {
      @Override
      public List<Relay2> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Relay2 rows carry extra columns with the suffixes 0, 1 and _roller, plus advanced, on
          // top of the WifiDevices set; every one must be present or getColumnIndexOrThrow throws.
          final int _cursorIndexOfName_roller = _cursor.getColumnIndexOrThrow("name_roller");
          final int _cursorIndexOfImg_roller = _cursor.getColumnIndexOrThrow("img_roller");
          final int _cursorIndexOfRoom_roller = _cursor.getColumnIndexOrThrow("room_roller");
          final int _cursorIndexOfAdvanced = _cursor.getColumnIndexOrThrow("advanced");
          final int _cursorIndexOfName1 = _cursor.getColumnIndexOrThrow("name1");
          final int _cursorIndexOfImg1 = _cursor.getColumnIndexOrThrow("img1");
          final int _cursorIndexOfRoom1 = _cursor.getColumnIndexOrThrow("room1");
          final int _cursorIndexOfHidden1 = _cursor.getColumnIndexOrThrow("hidden1");
          final int _cursorIndexOfName0 = _cursor.getColumnIndexOrThrow("name0");
          final int _cursorIndexOfImg0 = _cursor.getColumnIndexOrThrow("img0");
          final int _cursorIndexOfRoom0 = _cursor.getColumnIndexOrThrow("room0");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("key");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand");
          final int _cursorIndexOfStickType = _cursor.getColumnIndexOrThrow("stick");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfOnTimers = _cursor.getColumnIndexOrThrow("onTimers");
          final int _cursorIndexOfOffTimers = _cursor.getColumnIndexOrThrow("offTimers");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Relay2 _item;
            _item = new Relay2();
            final String _tmpName_roller;
            _tmpName_roller = _cursor.getString(_cursorIndexOfName_roller);
            // The _roller fields and advanced are written straight to public fields, while the
            // remaining values go through setters.
            _item.name_roller = _tmpName_roller;
            final String _tmpImg_roller;
            _tmpImg_roller = _cursor.getString(_cursorIndexOfImg_roller);
            _item.img_roller = _tmpImg_roller;
            final String _tmpRoom_roller;
            _tmpRoom_roller = _cursor.getString(_cursorIndexOfRoom_roller);
            _item.room_roller = _tmpRoom_roller;
            final int _tmpAdvanced;
            _tmpAdvanced = _cursor.getInt(_cursorIndexOfAdvanced);
            _item.advanced = _tmpAdvanced;
            final String _tmpName1;
            _tmpName1 = _cursor.getString(_cursorIndexOfName1);
            _item.setName1(_tmpName1);
            final String _tmpImg1;
            _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
            _item.setImg1(_tmpImg1);
            final String _tmpRoom1;
            _tmpRoom1 = _cursor.getString(_cursorIndexOfRoom1);
            _item.setRoom1(_tmpRoom1);
            final boolean _tmpHidden1;
            final int _tmp;
            // _tmp holds hidden1 and _tmp_1 holds hidden further down; keep that pairing if the
            // mapping is reordered.
            _tmp = _cursor.getInt(_cursorIndexOfHidden1);
            _tmpHidden1 = _tmp != 0;
            _item.setHidden1(_tmpHidden1);
            final String _tmpName0;
            _tmpName0 = _cursor.getString(_cursorIndexOfName0);
            _item.setName0(_tmpName0);
            final String _tmpImg0;
            _tmpImg0 = _cursor.getString(_cursorIndexOfImg0);
            _item.setImg0(_tmpImg0);
            final String _tmpRoom0;
            _tmpRoom0 = _cursor.getString(_cursorIndexOfRoom0);
            _item.setRoom0(_tmpRoom0);
            final long _tmpId;
            // key fills setKey and deviceId fills setId, the same split as in
            // getSimpleWifiDevices.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setKey(_tmpId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final String _tmpBrandName;
            _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            _item.setBrandName(_tmpBrandName);
            final String _tmpStickType;
            _tmpStickType = _cursor.getString(_cursorIndexOfStickType);
            _item.setStickType(_tmpStickType);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpOnTimers;
            _tmpOnTimers = _cursor.getString(_cursorIndexOfOnTimers);
            _item.setOnTimers(_tmpOnTimers);
            final String _tmpOffTimers;
            _tmpOffTimers = _cursor.getString(_cursorIndexOfOffTimers);
            _item.setOffTimers(_tmpOffTimers);
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            _item.setId(_tmpId_1);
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

      // Same rule as the other Flowable reads: the statement outlives each run and is released
      // only on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the RfDevices table into WifiDevicesRfEntity objects for one house, skipping sync 3; the
   * table and class names differ, so renaming one does not rename the other.
   */
  @Override
  public Flowable<List<WifiDevicesRfEntity>> getSimpleRfDevices(final int houseId) {
    final String _sql = "\n"
            + "        SELECT * FROM RfDevices\n"
            + "          WHERE houseId == ?\n"
            + "           AND sync != 3\n"
            + "         ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // The change listener names RfDevices, the table queried above; only writes to that table
    // cause a new emission.
    return RxRoom.createFlowable(__db, new String[]{"RfDevices"}, new Callable<List<WifiDevicesRfEntity>>() {
      @Override
      public List<WifiDevicesRfEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // These rows have no key column; deviceId is the only id read.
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
          while (_cursor.moveToNext()) {
            final WifiDevicesRfEntity _item;
            _item = new WifiDevicesRfEntity();
            final float _tmpBattery;
            // battery is read as a float, so fractional stored values keep their fraction.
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
            // attention, like hidden, is any non-zero value read as true.
            _tmpAttention = _tmp != 0;
            _item.setAttention(_tmpAttention);
            final long _tmpLastActivity;
            // lastActivity is kept as a long with no conversion.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same columns and mapping as getSimpleRfDevices, but read from MultiBtnRfSwitch and observed on
   * that table only.
   */
  @Override
  public Flowable<List<MultiBtnRfSwitch>> getRfButtonDevices(final int houseId) {
    final String _sql = "\n"
            + "        SELECT * FROM MultiBtnRfSwitch\n"
            + "          WHERE houseId == ?\n"
            + "           AND sync != 3\n"
            + "         ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Subscribers get a new list each time MultiBtnRfSwitch changes; houseId stays the value bound
    // when this Flowable was built.
    return RxRoom.createFlowable(__db, new String[]{"MultiBtnRfSwitch"}, new Callable<List<MultiBtnRfSwitch>>() {
      @Override
      public List<MultiBtnRfSwitch> call() throws Exception {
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
          final List<MultiBtnRfSwitch> _result = new ArrayList<MultiBtnRfSwitch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiBtnRfSwitch _item;
            _item = new MultiBtnRfSwitch();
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

      // Releases the query bound with houseId once the Callable is collected, after its last
      // possible run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads TemperatureHumidityRfEntity rows of one house that are not sync 3, re-emitting when that
   * table changes.
   */
  @Override
  public Flowable<List<TemperatureHumidityRfEntity>> getRfTermDevices(final int houseId) {
    final String _sql = "\n"
            + "        SELECT * FROM TemperatureHumidityRfEntity\n"
            + "          WHERE houseId == ?\n"
            + "           AND sync != 3\n"
            + "         ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return RxRoom.createFlowable(__db, new String[]{"TemperatureHumidityRfEntity"}, new Callable<List<TemperatureHumidityRfEntity>>() {
      @Override
      public List<TemperatureHumidityRfEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // temperature and humidity come before the shared RF columns; both must exist in the
          // table or the lookup throws.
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
          final List<TemperatureHumidityRfEntity> _result = new ArrayList<TemperatureHumidityRfEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TemperatureHumidityRfEntity _item;
            _item = new TemperatureHumidityRfEntity();
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            // temperature and humidity are assigned to public fields as floats; the rest use the
            // same setters as the other RF readers.
            _item.temperature = _tmpTemperature;
            final float _tmpHumidity;
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _item.humidity = _tmpHumidity;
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

      // Same lifetime rule as the other observed queries: the statement is released only on
      // collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the House with this id unless it is marked sync 3; in that case, or when no row
   * exists, it returns null. The id parameter is a long, while ids are read back as int.
   */
  @Override
  public House findById(final long id) {
    final String _sql = "\n"
            + "        SELECT * FROM House\n"
            + "         WHERE id == ? AND sync != 3\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOldId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfIdV5 = _cursor.getColumnIndexOrThrow("id_v5");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfIsAlarmed = _cursor.getColumnIndexOrThrow("isAlarmed");
      final int _cursorIndexOfShowHidden = _cursor.getColumnIndexOrThrow("show_hidden");
      final int _cursorIndexOfAccessUntil = _cursor.getColumnIndexOrThrow("accessUntil");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final House _result;
      if(_cursor.moveToFirst()) {
        _result = new House();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpOldId;
        _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
        _result.setOldId(_tmpOldId);
        final String _tmpIdV5;
        _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
        _result.setIdV5(_tmpIdV5);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final boolean _tmpIsAlarmed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAlarmed);
        _tmpIsAlarmed = _tmp != 0;
        _result.isAlarmed = _tmpIsAlarmed;
        final boolean _tmpShowHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
        _tmpShowHidden = _tmp_1 != 0;
        _result.show_hidden = _tmpShowHidden;
        final long _tmpAccessUntil;
        _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
        _result.accessUntil = _tmpAccessUntil;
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
      // Releases the pooled statement right after the single run, unlike the observed queries.
      _statement.release();
    }
  }

  /**
   * Looks a House up by its houseId column, the value held as oldId, ignoring rows marked sync 3.
   */
  @Override
  public House findByOldId(final long oldId) {
    final String _sql = "\n"
            + "        SELECT * FROM House\n"
            + "         WHERE houseId == ? AND sync != 3 LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, oldId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOldId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfIdV5 = _cursor.getColumnIndexOrThrow("id_v5");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfIsAlarmed = _cursor.getColumnIndexOrThrow("isAlarmed");
      final int _cursorIndexOfShowHidden = _cursor.getColumnIndexOrThrow("show_hidden");
      final int _cursorIndexOfAccessUntil = _cursor.getColumnIndexOrThrow("accessUntil");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final House _result;
      if(_cursor.moveToFirst()) {
        _result = new House();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpOldId;
        _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
        _result.setOldId(_tmpOldId);
        final String _tmpIdV5;
        _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
        _result.setIdV5(_tmpIdV5);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final boolean _tmpIsAlarmed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAlarmed);
        _tmpIsAlarmed = _tmp != 0;
        _result.isAlarmed = _tmpIsAlarmed;
        final boolean _tmpShowHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
        _tmpShowHidden = _tmp_1 != 0;
        _result.show_hidden = _tmpShowHidden;
        final long _tmpAccessUntil;
        _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
        _result.accessUntil = _tmpAccessUntil;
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
        // No matching row, or only a sync 3 row, gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id of some other House not marked sync 3, or null if there is none. With rows 3
   * and 7 stored, anyIdExcept(3) returns 7; with only row 3, it returns null.
   */
  @Override
  public Integer anyIdExcept(final int id) {
    final String _sql = "SELECT id FROM House WHERE id != ? AND sync != 3 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // Only id is selected, so column 0 is read; a NULL value becomes null rather than the 0
        // that getInt would give.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        // Reached when no other qualifying row exists, e.g. an empty table or one holding just the
        // excluded id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
