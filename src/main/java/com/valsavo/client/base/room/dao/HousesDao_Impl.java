/*
 * Stores, changes and reads House rows in a SQLite database through Room, and also reads
 * WifiDevices, RfDevices and Relay2 rows for one house. Writes use three entity adapters and three
 * shared single statements, all built once in the constructor on the same RoomDatabase. Each write
 * runs inside a begin, mark-successful, end transaction, so a thrown error rolls back the whole
 * batch. Reads either run once as suspending calls that map at most one row, or become a Flow or
 * Flowable that re-runs its query whenever a named table changes. The entity reads map columns the
 * same way: find each column index once, turn SQL NULL into Java null, and treat any non-zero
 * integer as true.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.modules.house.house.model.House;
import com.valsavo.client.modules.house.house.model.Relay2;
import com.valsavo.client.modules.house.house.model.RfDeviceEntity;
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract HousesDao. Each override pairs one SQL string with binding or
 * row-mapping code, so adding a House column means updating the insert and update bind code, the
 * column list in both adapter queries and every House mapping block below, all in step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HousesDao_Impl extends HousesDao {
  // The database behind every adapter, shared statement and query in this class; every
  // beginTransaction and endTransaction pair here is called on it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for House. Both suspending insert overloads and
  // insertNotSuspend go through it and get back one row id per item.
  private final EntityInsertionAdapter<House> __insertionAdapterOfHouse;

  // Deletes House rows by the id column only. The other fields of the passed objects are never
  // read, so a House with only its id set is enough to remove its row.
  private final EntityDeletionOrUpdateAdapter<House> __deletionAdapterOfHouse;

  // Rewrites all thirteen House columns of the row whose id matches. An object whose id has no row
  // adds 0 to the count and is not inserted.
  private final EntityDeletionOrUpdateAdapter<House> __updateAdapterOfHouse;

  // Compiled statement that deletes one House by id, shared across calls to delete(int) through
  // acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Compiled statement that empties the House table; it takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Compiled statement that sets isAlarmed on rows matched by the houseId column, not by the id
  // column.
  private final SharedSQLiteStatement __preparedStmtOfSetHouseAlarmed;

  // Only builds the statement holders and runs no SQL. Each holder gives its SQL through
  // createQuery when a statement is needed.
  public HousesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL and bind copies one House into it; insertAndReturnIdsArray
    // calls bind once per item.
    this.__insertionAdapterOfHouse = new EntityInsertionAdapter<House>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 13 below. nullif(?, 0) writes a House
        // whose id is 0 with a NULL id, which makes SQLite choose the key when id is an integer
        // primary key; any other id is written as given. OR REPLACE removes a row that clashes on
        // a unique key before inserting, so inserting a House with id 7 when row 7 exists
        // overwrites row 7 instead of failing.
        return "INSERT OR REPLACE INTO `House` (`id`,`houseId`,`id_v5`,`iot_id`,`user_id`,`role`,`iotLocked`,`isAlarmed`,`show_hidden`,`accessUntil`,`name`,`sync`,`syncTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, House value) {
        // Index 1 feeds the nullif above, so getId() returning 0 becomes NULL in the statement.
        stmt.bindLong(1, value.getId());
        // The houseId column is filled from the oldId property; the read mappings set it back
        // through setOldId.
        stmt.bindLong(2, value.getOldId());
        // Nullable strings go through bindNull when null, because bindString does not accept a
        // null value.
        if (value.getIdV5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdV5());
        }
        if (value.getIotId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIotId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
        // iotLocked is a nullable Boolean stored in three states: null stays SQL NULL, true
        // becomes 1 and false becomes 0.
        final Integer _tmp = value.getIotLocked() == null ? null : (value.getIotLocked() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // isAlarmed and show_hidden are primitive booleans read from public fields and written as
        // 1 or 0, with no null case.
        final int _tmp_1 = value.isAlarmed ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.show_hidden ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // accessUntil is written as a raw long with no conversion.
        stmt.bindLong(10, value.accessUntil);
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        // sync and syncTime end the column list and are written as given; a House saved with sync
        // 3 is then skipped by every query below that filters on sync != 3.
        stmt.bindLong(12, value.getSync());
        stmt.bindLong(13, value.getSyncTime());
      }
    };
    // Deletion needs only the id; handleMultiple runs this statement once per item and adds up the
    // rows removed.
    this.__deletionAdapterOfHouse = new EntityDeletionOrUpdateAdapter<House>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `House` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, House value) {
        // Because only getId() is bound, two House objects with the same id target the same row,
        // and the second one adds 0 to the count.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter; the bind code below must keep the same order as the SET list.
    this.__updateAdapterOfHouse = new EntityDeletionOrUpdateAdapter<House>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint failure, such as setting a value that breaks a unique
        // key, abort the statement with an exception, and the caller's transaction then rolls
        // back. The id is set and matched with the same value, so an update never moves a row to a
        // different id.
        return "UPDATE OR ABORT `House` SET `id` = ?,`houseId` = ?,`id_v5` = ?,`iot_id` = ?,`user_id` = ?,`role` = ?,`iotLocked` = ?,`isAlarmed` = ?,`show_hidden` = ?,`accessUntil` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, House value) {
        // Indexes 1 to 13 mirror the insert binding exactly; change both together when a column
        // changes.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOldId());
        if (value.getIdV5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdV5());
        }
        if (value.getIotId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIotId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
        // The same three-state encoding for iotLocked as the insert: null to NULL, true to 1,
        // false to 0.
        final Integer _tmp = value.getIotLocked() == null ? null : (value.getIotLocked() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final int _tmp_1 = value.isAlarmed ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.show_hidden ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.accessUntil);
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        stmt.bindLong(12, value.getSync());
        stmt.bindLong(13, value.getSyncTime());
        // Index 14 fills WHERE id = ?, using the same id as index 1. Example: a House with id 5
        // changes only row 5 and sets its id to 5 again.
        stmt.bindLong(14, value.getId());
      }
    };
    // Shared statement for delete(int); acquire hands it out bound to nothing, and release returns
    // it for the next call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQLite == is the same equality test as =.
        final String _query = "DELETE FROM House WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row goes, rows with sync 3 included.
        final String _query = "DELETE FROM House";
        return _query;
      }
    };
    this.__preparedStmtOfSetHouseAlarmed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument 1 is the new flag as 1 or 0 and argument 2 the houseId value. Nothing limits
        // the update to one row, so every row with that houseId changes.
        final String _query = "UPDATE House SET isAlarmed = ? WHERE houseId == ?";
        return _query;
      }
    };
  }

  // Suspending delete of an array of houses; the Integer from the callable resumes the
  // continuation p1.
  @Override
  public Object delete(final House[] items, final Continuation<? super Integer> p1) {
    // Passing true tells Room the callable is a transaction, so Room runs it through its
    // transaction dispatching and not the plain query path.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The transaction makes the batch all-or-nothing: if deleting the third of five houses
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back the first two.
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple returns the total rows removed. Example: houses with ids 1, 2 and 9
          // where only 1 and 2 exist give 2.
          _total +=__deletionAdapterOfHouse.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          // endTransaction sits in finally so it runs on success and on failure and the
          // transaction is never left open.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Suspending insert of an array; the result holds one row id per item, in array order.
  @Override
  public Object insert(final House[] items, final Continuation<? super long[]> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty array gives an empty result, yet it still opens and commits a transaction.
          long[] _result = __insertionAdapterOfHouse.insertAndReturnIdsArray(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Blocking insert for callers that are not coroutines. It runs on the calling thread until the
  // transaction ends.
  @Override
  public long[] insertNotSuspend(final House... items) {
    // Fails at once when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The items come as varargs, so insertNotSuspend(a, b) and insertNotSuspend(new House[]{a,
      // b}) behave the same.
      long[] _result = __insertionAdapterOfHouse.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending update that returns how many rows changed. Objects with no matching row add nothing
  // and are not inserted.
  @Override
  public Object update(final House[] items, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Example: updating houses 3 and 4 when only 3 exists returns 1. A constraint failure on
          // any item throws and rolls back the items already applied.
          _total +=__updateAdapterOfHouse.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // List form of the array delete, with the same transaction and counting.
  @Override
  public Object delete(final List<? extends House> items, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple walks the list in iteration order, one delete per element.
          _total +=__deletionAdapterOfHouse.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // List form of insert; the returned array matches the list's iteration order.
  @Override
  public Object insert(final List<? extends House> items, final Continuation<? super long[]> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty list gives an empty array.
          long[] _result = __insertionAdapterOfHouse.insertAndReturnIdsArray(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // List form of update, matching each item by id like the array form.
  @Override
  public Object update(final List<? extends House> items, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Items are applied in list order, so if the same id appears twice the later object's
          // values end up in the row.
          _total +=__updateAdapterOfHouse.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Deletes one house by id and resumes with Unit. The deleted-row count is dropped, so an id with
  // no row deletes nothing and raises no error.
  @Override
  public Object delete(final int id, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins. Release in finally
        // returns it even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // One placeholder, so the index is 1.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction keeps the statement held until the transaction has
          // finished.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, p1);
  }

  // Empties the House table in a transaction, after which each Flow on House re-runs and the list
  // flows emit an empty list. The Flowables over WifiDevices, RfDevices and Relay2 watch only
  // their own tables and do not re-run.
  @Override
  public Object deleteAll(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the row count, which is dropped.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  // Sets the alarm flag on each House whose houseId column equals the given long, the column
  // backed by the oldId property and not the id key.
  @Override
  public Object setHouseAlarmed(final long houseId, final boolean state,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetHouseAlarmed.acquire();
        int _argIndex = 1;
        // Example: state true with houseId 42 binds 1 at index 1 and 42 at index 2, giving UPDATE
        // House SET isAlarmed = 1 WHERE houseId == 42.
        final int _tmp = state ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          // If no row has that houseId the update changes nothing and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetHouseAlarmed.release(_stmt);
        }
      }
    }, p2);
  }

  // Flow of every House row, rows with sync 3 included, sorted by lower-cased name. It re-queries
  // and emits a new list after each change to the House table.
  @Override
  public Flow<List<House>> allHouses() {
    // LOWER(name) sorts case-insensitively for ASCII letters. Rows with a NULL name come first,
    // because SQLite sorts NULL before other values in ascending order.
    final String _sql = "SELECT * FROM House ORDER BY LOWER(name)";
    // No placeholders, so the argument count is 0. The query is acquired once and reused on every
    // re-run of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each re-run is not wrapped in a transaction. The table array tells Room which
    // table changes start a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<List<House>>() {
      @Override
      public List<House> call() throws Exception {
        // Each run opens a fresh cursor on the same statement and maps all of it before closing
        // it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are found by name once per run. A missing column throws
          // IllegalArgumentException before any row is read, and the flow fails with it.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfIotId = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfIotLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLocked");
          final int _cursorIndexOfIsAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmed");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "show_hidden");
          final int _cursorIndexOfAccessUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUntil");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // getCount sizes the list up front; an empty table gives an empty list, never null.
          final List<House> _result = new ArrayList<House>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final House _item;
            _item = new House();
            final int _tmpId;
            // id is read as an int, while houseId below is read as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpOldId;
            // The houseId column goes back into oldId, the reverse of bind index 2 in the insert
            // adapter.
            _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
            _item.setOldId(_tmpOldId);
            final String _tmpIdV5;
            // Each nullable text column is checked with isNull before getString, so SQL NULL
            // reaches the setter as null.
            if (_cursor.isNull(_cursorIndexOfIdV5)) {
              _tmpIdV5 = null;
            } else {
              _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            }
            _item.setIdV5(_tmpIdV5);
            final String _tmpIotId;
            if (_cursor.isNull(_cursorIndexOfIotId)) {
              _tmpIotId = null;
            } else {
              _tmpIotId = _cursor.getString(_cursorIndexOfIotId);
            }
            _item.setIotId(_tmpIotId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _item.setRole(_tmpRole);
            final Boolean _tmpIotLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIotLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIotLocked);
            }
            // Three-way mapping for iotLocked: NULL gives null, 0 gives false and any other
            // integer gives true. Example: a stored 2 reads back as true.
            _tmpIotLocked = _tmp == null ? null : _tmp != 0;
            _item.setIotLocked(_tmpIotLocked);
            final boolean _tmpIsAlarmed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarmed);
            _tmpIsAlarmed = _tmp_1 != 0;
            // isAlarmed, show_hidden and accessUntil are set on public fields, the same fields the
            // adapters read, not through setters.
            _item.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShow_hidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShow_hidden = _tmp_2 != 0;
            // show_hidden uses the non-zero rule, so a stored 1 means true and 0 means false.
            _item.show_hidden = _tmpShow_hidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _item.accessUntil = _tmpAccessUntil;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpSync;
            // sync keeps its raw integer; in this query rows with sync 3 are included, so callers
            // can see that value here.
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            // syncTime is copied as a long with no conversion.
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement stays acquired for later runs.
          _cursor.close();
        }
      }

      // The shared query goes back to the pool only when this callable is garbage collected,
      // because every emission of the flow re-runs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Flow of House rows whose sync is not 3, sorted by lower-cased name. Its SQL and mapping are
  // the same as getHousesFlow, so both emit equal lists.
  @Override
  public Flow<List<House>> actualHouses() {
    // Example: rows with sync 0, 3 and 1 give a list of two, leaving out the row with sync 3.
    final String _sql = "SELECT * FROM House WHERE sync != 3 ORDER BY LOWER(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A change anywhere in House, such as setHouseAlarmed or an insert, makes this flow emit a
    // fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<List<House>>() {
      @Override
      public List<House> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order in the table does not affect this
          // mapping, only the names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfIotId = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfIotLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLocked");
          final int _cursorIndexOfIsAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmed");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "show_hidden");
          final int _cursorIndexOfAccessUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUntil");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // An empty result after filtering still gives an empty list, not null.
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
            if (_cursor.isNull(_cursorIndexOfIdV5)) {
              _tmpIdV5 = null;
            } else {
              _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            }
            _item.setIdV5(_tmpIdV5);
            final String _tmpIotId;
            if (_cursor.isNull(_cursorIndexOfIotId)) {
              _tmpIotId = null;
            } else {
              _tmpIotId = _cursor.getString(_cursorIndexOfIotId);
            }
            _item.setIotId(_tmpIotId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _item.setRole(_tmpRole);
            final Boolean _tmpIotLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIotLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIotLocked);
            }
            // Same three-state rule for iotLocked as every other House read; change every copy
            // together when the column changes.
            _tmpIotLocked = _tmp == null ? null : _tmp != 0;
            _item.setIotLocked(_tmpIotLocked);
            final boolean _tmpIsAlarmed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarmed);
            _tmpIsAlarmed = _tmp_1 != 0;
            _item.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShow_hidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShow_hidden = _tmp_2 != 0;
            _item.show_hidden = _tmpShow_hidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _item.accessUntil = _tmpAccessUntil;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            // sync is still read back, though every row here holds a value other than 3.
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
        // Released on finalization like the other flows, not after each run.
        _statement.release();
      }
    });
  }

  // Same query and mapping as actualHouses; the two are separate DAO methods and can be changed
  // independently, so edit the one the caller uses.
  @Override
  public Flow<List<House>> getHousesFlow() {
    // Example: ORDER BY LOWER(name) puts "alpha" before "Beta", while a plain ORDER BY name would
    // put "Beta" first because uppercase letters sort before lowercase in binary order.
    final String _sql = "SELECT * FROM House WHERE sync != 3 ORDER BY LOWER(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<List<House>>() {
      @Override
      public List<House> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfIotId = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfIotLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLocked");
          final int _cursorIndexOfIsAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmed");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "show_hidden");
          final int _cursorIndexOfAccessUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUntil");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // Rows are added in cursor order, so the list keeps the SQL ordering.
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
            if (_cursor.isNull(_cursorIndexOfIdV5)) {
              _tmpIdV5 = null;
            } else {
              _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            }
            _item.setIdV5(_tmpIdV5);
            final String _tmpIotId;
            if (_cursor.isNull(_cursorIndexOfIotId)) {
              _tmpIotId = null;
            } else {
              _tmpIotId = _cursor.getString(_cursorIndexOfIotId);
            }
            _item.setIotId(_tmpIotId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _item.setRole(_tmpRole);
            final Boolean _tmpIotLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIotLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIotLocked);
            }
            // Example: a row with iotLocked NULL, isAlarmed 1 and show_hidden 0 becomes a House
            // with iotLocked null, isAlarmed true and show_hidden false.
            _tmpIotLocked = _tmp == null ? null : _tmp != 0;
            _item.setIotLocked(_tmpIotLocked);
            final boolean _tmpIsAlarmed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarmed);
            _tmpIsAlarmed = _tmp_1 != 0;
            _item.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShow_hidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShow_hidden = _tmp_2 != 0;
            _item.show_hidden = _tmpShow_hidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _item.accessUntil = _tmpAccessUntil;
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
          // Closing the cursor in finally frees it even when a mapping step throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query as allHouses with no sync filter, unlike getHousesFlow.
  @Override
  public Flow<List<House>> getHousesFlowWithDeleted() {
    // Example: rows with sync 0 and 3 both appear here, while getHousesFlow would emit only the
    // first.
    final String _sql = "SELECT * FROM House ORDER BY LOWER(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<List<House>>() {
      @Override
      public List<House> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The lookups repeat on every run because each emission gets a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfIotId = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfIotLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLocked");
          final int _cursorIndexOfIsAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmed");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "show_hidden");
          final int _cursorIndexOfAccessUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUntil");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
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
            if (_cursor.isNull(_cursorIndexOfIdV5)) {
              _tmpIdV5 = null;
            } else {
              _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            }
            _item.setIdV5(_tmpIdV5);
            final String _tmpIotId;
            if (_cursor.isNull(_cursorIndexOfIotId)) {
              _tmpIotId = null;
            } else {
              _tmpIotId = _cursor.getString(_cursorIndexOfIotId);
            }
            _item.setIotId(_tmpIotId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _item.setRole(_tmpRole);
            final Boolean _tmpIotLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIotLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIotLocked);
            }
            _tmpIotLocked = _tmp == null ? null : _tmp != 0;
            _item.setIotLocked(_tmpIotLocked);
            final boolean _tmpIsAlarmed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarmed);
            _tmpIsAlarmed = _tmp_1 != 0;
            _item.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShow_hidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShow_hidden = _tmp_2 != 0;
            _item.show_hidden = _tmpShow_hidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _item.accessUntil = _tmpAccessUntil;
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
            // Each run builds new House objects, so lists from two emissions never share
            // instances.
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

  // Suspending lookup of one House by id that skips a row with sync 3 and resumes with null when
  // nothing matches.
  @Override
  public Object findById(final int houseId, final Continuation<? super House> p1) {
    // The leading and trailing newlines are only whitespace to SQLite.
    final String _sql = "\n"
            + "SELECT * FROM House\n"
            + "WHERE id == ? AND sync != 3\n";
    // One placeholder, bound from houseId at once before the query is handed to Room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // The signal goes to execute so that cancelling the calling coroutine can signal the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read, not a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<House>() {
      @Override
      public House call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfIotId = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfIotLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLocked");
          final int _cursorIndexOfIsAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmed");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "show_hidden");
          final int _cursorIndexOfAccessUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUntil");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final House _result;
          // Only the first row is mapped; with no LIMIT, any further rows with the same id would
          // be ignored.
          if(_cursor.moveToFirst()) {
            _result = new House();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpOldId;
            _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
            _result.setOldId(_tmpOldId);
            final String _tmpIdV5;
            if (_cursor.isNull(_cursorIndexOfIdV5)) {
              _tmpIdV5 = null;
            } else {
              _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            }
            _result.setIdV5(_tmpIdV5);
            final String _tmpIotId;
            if (_cursor.isNull(_cursorIndexOfIotId)) {
              _tmpIotId = null;
            } else {
              _tmpIotId = _cursor.getString(_cursorIndexOfIotId);
            }
            _result.setIotId(_tmpIotId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _result.setRole(_tmpRole);
            final Boolean _tmpIotLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIotLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIotLocked);
            }
            _tmpIotLocked = _tmp == null ? null : _tmp != 0;
            _result.setIotLocked(_tmpIotLocked);
            final boolean _tmpIsAlarmed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarmed);
            _tmpIsAlarmed = _tmp_1 != 0;
            _result.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShow_hidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShow_hidden = _tmp_2 != 0;
            _result.show_hidden = _tmpShow_hidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _result.accessUntil = _tmpAccessUntil;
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
            // No matching row, or a match whose sync is 3, gives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot read releases its statement in finally, unlike the flows, which keep theirs
          // until finalization.
          _statement.release();
        }
      }
    }, p1);
  }

  // Looks up by the houseId column, which feeds the oldId property, again skipping sync 3 and
  // giving null when absent.
  @Override
  public Object findByOldId(final long houseId, final Continuation<? super House> p1) {
    final String _sql = "\n"
            + "SELECT * FROM House\n"
            + "WHERE houseId == ? AND sync != 3 LIMIT 1\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseId is a long here, matching the long oldId property, while findById takes an int.
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<House>() {
      @Override
      public House call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfIotId = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfIotLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLocked");
          final int _cursorIndexOfIsAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmed");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "show_hidden");
          final int _cursorIndexOfAccessUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUntil");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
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
            if (_cursor.isNull(_cursorIndexOfIdV5)) {
              _tmpIdV5 = null;
            } else {
              _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            }
            _result.setIdV5(_tmpIdV5);
            final String _tmpIotId;
            if (_cursor.isNull(_cursorIndexOfIotId)) {
              _tmpIotId = null;
            } else {
              _tmpIotId = _cursor.getString(_cursorIndexOfIotId);
            }
            _result.setIotId(_tmpIotId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _result.setRole(_tmpRole);
            final Boolean _tmpIotLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIotLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIotLocked);
            }
            _tmpIotLocked = _tmp == null ? null : _tmp != 0;
            _result.setIotLocked(_tmpIotLocked);
            final boolean _tmpIsAlarmed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarmed);
            _tmpIsAlarmed = _tmp_1 != 0;
            _result.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShow_hidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShow_hidden = _tmp_2 != 0;
            _result.show_hidden = _tmpShow_hidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _result.accessUntil = _tmpAccessUntil;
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
            // An empty cursor resumes the caller with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Looks up one House by its id_v5 text, skipping sync 3, and resumes with null when none
  // matches.
  @Override
  public Object findByIdv5(final String idv5, final Continuation<? super House> p1) {
    // As in findById there is no LIMIT; only the first returned row is used.
    final String _sql = "\n"
            + "SELECT * FROM House\n"
            + "WHERE id_v5 == ? AND sync != 3\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null idv5 is bound as SQL NULL. Since id_v5 == NULL is never true in SQL, such a call
    // always resumes with null.
    if (idv5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idv5);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The suspending read shares the same execute path as findById, with its own cancellation
    // signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<House>() {
      @Override
      public House call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfIotId = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfIotLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLocked");
          final int _cursorIndexOfIsAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmed");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "show_hidden");
          final int _cursorIndexOfAccessUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUntil");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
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
            if (_cursor.isNull(_cursorIndexOfIdV5)) {
              _tmpIdV5 = null;
            } else {
              _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            }
            _result.setIdV5(_tmpIdV5);
            final String _tmpIotId;
            if (_cursor.isNull(_cursorIndexOfIotId)) {
              _tmpIotId = null;
            } else {
              _tmpIotId = _cursor.getString(_cursorIndexOfIotId);
            }
            _result.setIotId(_tmpIotId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _result.setRole(_tmpRole);
            final Boolean _tmpIotLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIotLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIotLocked);
            }
            _tmpIotLocked = _tmp == null ? null : _tmp != 0;
            _result.setIotLocked(_tmpIotLocked);
            final boolean _tmpIsAlarmed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarmed);
            _tmpIsAlarmed = _tmp_1 != 0;
            _result.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShow_hidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShow_hidden = _tmp_2 != 0;
            _result.show_hidden = _tmpShow_hidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _result.accessUntil = _tmpAccessUntil;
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
            // No match gives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released once the single read is done.
          _statement.release();
        }
      }
    }, p1);
  }

  // RxJava Flowable of WifiDevices rows for one house whose sync is not 3. It re-queries whenever
  // WifiDevices changes and ignores changes to House.
  @Override
  public Flowable<List<WifiDevicesEntity>> getSimpleWifiDevices(final int houseId) {
    // The filter uses WifiDevices' own houseId column and joins nothing, so devices are returned
    // even when no House row has that value.
    final String _sql = "\n"
            + "SELECT * FROM WifiDevices\n"
            + "WHERE houseId == ?\n"
            + "AND sync != 3\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // createFlowable emits a first result on subscription and a new one after each change to
    // WifiDevices.
    return RxRoom.createFlowable(__db, new String[] {"WifiDevices"}, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Some columns fill fields with other names: image fills img, brand fills brandName,
          // stick fills stickType, deviceId fills id and house_id fills houseIdV5.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfStickType = CursorUtil.getColumnIndexOrThrow(_cursor, "stick");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfOffTimers = CursorUtil.getColumnIndexOrThrow(_cursor, "offTimers");
          final int _cursorIndexOfOnTimers = CursorUtil.getColumnIndexOrThrow(_cursor, "onTimers");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // The list is sized from getCount; a house with no devices gives an empty list.
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WifiDevicesEntity _item;
            _item = new WifiDevicesEntity();
            final long _tmpKey;
            // key is read as a long with no null check, unlike the text columns.
            _tmpKey = _cursor.getLong(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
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
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            _item.setBrandName(_tmpBrandName);
            final String _tmpStickType;
            if (_cursor.isNull(_cursorIndexOfStickType)) {
              _tmpStickType = null;
            } else {
              _tmpStickType = _cursor.getString(_cursorIndexOfStickType);
            }
            _item.setStickType(_tmpStickType);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final String _tmpOffTimers;
            if (_cursor.isNull(_cursorIndexOfOffTimers)) {
              _tmpOffTimers = null;
            } else {
              _tmpOffTimers = _cursor.getString(_cursorIndexOfOffTimers);
            }
            _item.setOffTimers(_tmpOffTimers);
            final String _tmpOnTimers;
            if (_cursor.isNull(_cursorIndexOfOnTimers)) {
              _tmpOnTimers = null;
            } else {
              _tmpOnTimers = _cursor.getString(_cursorIndexOfOnTimers);
            }
            _item.setOnTimers(_tmpOnTimers);
            final String _tmpId;
            // deviceId is text mapped to the entity's id, while House keeps an integer id.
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
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _item.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp;
            // favorite and hidden become booleans, any non-zero value meaning true.
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpHouseId;
            // houseId is read as an int, the same type as the filter argument.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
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
          // Only the cursor is closed here; the statement lives as long as the Flowable's
          // callable.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to the pool once the callable is collected.
        _statement.release();
      }
    });
  }

  // Flowable of RfDevices rows for one house, leaving out sync 3, refreshed on every change to
  // RfDevices.
  @Override
  public Flowable<List<RfDeviceEntity>> getSimpleRfDevices(final int houseId) {
    final String _sql = "\n"
            + "SELECT * FROM RfDevices\n"
            + "WHERE houseId == ?\n"
            + "AND sync != 3\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return RxRoom.createFlowable(__db, new String[] {"RfDevices"}, new Callable<List<RfDeviceEntity>>() {
      @Override
      public List<RfDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is found once per run; relay_ch_0 to relay_ch_7 and switch_0 to
          // switch_3 each map to a boolean below.
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // Each emission holds a newly built list in cursor order.
          final List<RfDeviceEntity> _result = new ArrayList<RfDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RfDeviceEntity _item;
            _item = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            // Battery levels are read as plain ints with no null handling.
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _item.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _item.setSecondaryBattery(_tmpSecondaryBattery);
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
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _item.setTamper(_tmpTamper);
            final float _tmpHumidity;
            // humidity and temperature are read with getFloat, so a stored real is narrowed to
            // float precision.
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _item.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _item.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            // last_activity is read as a raw long.
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _item.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            // ball_valve_state and signal keep their stored integer values with no mapping.
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _item.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            // Each relay channel is true when its column holds any non-zero value. Example:
            // relay_ch_0 = 1 and relay_ch_1 = 0 give relayCh0 true and relayCh1 false.
            _tmpRelayCh0 = _tmp_2 != 0;
            _item.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _item.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _item.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _item.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _item.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _item.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _item.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _item.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            // The four switch columns follow the same non-zero rule as the relay channels.
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _item.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _item.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _item.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _item.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            // volume and flow are ints copied as stored.
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _item.setFlow(_tmpFlow);
            final String _tmpSn;
            // sn is the one text column here that the WifiDevices read does not also have.
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _item.setSn(_tmpSn);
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
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _item.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            // favorite and hidden use the non-zero rule, as in the other device reads.
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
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
          // The cursor is closed even when mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only on finalization.
        _statement.release();
      }
    });
  }

  // Flowable of Relay2 rows for one house, leaving out sync 3, refreshed on every change to
  // Relay2.
  @Override
  public Flowable<List<Relay2>> getRelay2(final int houseId) {
    final String _sql = "\n"
            + "SELECT * FROM Relay2\n"
            + "WHERE houseId == ?\n"
            + "AND sync != 3\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return RxRoom.createFlowable(__db, new String[] {"Relay2"}, new Callable<List<Relay2>>() {
      @Override
      public List<Relay2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Relay2 adds roller columns and paired columns ending in 0 and 1 on top of the same
          // columns the WifiDevices read uses.
          final int _cursorIndexOfNameRoller = CursorUtil.getColumnIndexOrThrow(_cursor, "name_roller");
          final int _cursorIndexOfImgRoller = CursorUtil.getColumnIndexOrThrow(_cursor, "img_roller");
          final int _cursorIndexOfRoomRoller = CursorUtil.getColumnIndexOrThrow(_cursor, "room_roller");
          final int _cursorIndexOfAdvanced = CursorUtil.getColumnIndexOrThrow(_cursor, "advanced");
          final int _cursorIndexOfFavorite0 = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite0");
          final int _cursorIndexOfFavorite1 = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite1");
          final int _cursorIndexOfHidden1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden1");
          final int _cursorIndexOfImg0 = CursorUtil.getColumnIndexOrThrow(_cursor, "img0");
          final int _cursorIndexOfImg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "img1");
          final int _cursorIndexOfName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "name0");
          final int _cursorIndexOfName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name1");
          final int _cursorIndexOfRoom0 = CursorUtil.getColumnIndexOrThrow(_cursor, "room0");
          final int _cursorIndexOfRoom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "room1");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfStickType = CursorUtil.getColumnIndexOrThrow(_cursor, "stick");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfOffTimers = CursorUtil.getColumnIndexOrThrow(_cursor, "offTimers");
          final int _cursorIndexOfOnTimers = CursorUtil.getColumnIndexOrThrow(_cursor, "onTimers");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // The list is pre-sized from the row count.
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Relay2 _item;
            _item = new Relay2();
            // The three roller strings are assigned to public fields directly instead of through
            // setters.
            if (_cursor.isNull(_cursorIndexOfNameRoller)) {
              _item.name_roller = null;
            } else {
              _item.name_roller = _cursor.getString(_cursorIndexOfNameRoller);
            }
            if (_cursor.isNull(_cursorIndexOfImgRoller)) {
              _item.img_roller = null;
            } else {
              _item.img_roller = _cursor.getString(_cursorIndexOfImgRoller);
            }
            if (_cursor.isNull(_cursorIndexOfRoomRoller)) {
              _item.room_roller = null;
            } else {
              _item.room_roller = _cursor.getString(_cursorIndexOfRoomRoller);
            }
            final int _tmpAdvanced;
            _tmpAdvanced = _cursor.getInt(_cursorIndexOfAdvanced);
            // advanced stays an int and is not turned into a boolean.
            _item.advanced = _tmpAdvanced;
            final boolean _tmpFavorite0;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0);
            _tmpFavorite0 = _tmp != 0;
            _item.setFavorite0(_tmpFavorite0);
            final boolean _tmpFavorite1;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1);
            _tmpFavorite1 = _tmp_1 != 0;
            _item.setFavorite1(_tmpFavorite1);
            final boolean _tmpHidden1;
            final int _tmp_2;
            // favorite0, favorite1 and hidden1 use the non-zero rule.
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1);
            _tmpHidden1 = _tmp_2 != 0;
            _item.setHidden1(_tmpHidden1);
            final String _tmpImg0;
            if (_cursor.isNull(_cursorIndexOfImg0)) {
              _tmpImg0 = null;
            } else {
              _tmpImg0 = _cursor.getString(_cursorIndexOfImg0);
            }
            _item.setImg0(_tmpImg0);
            final String _tmpImg1;
            if (_cursor.isNull(_cursorIndexOfImg1)) {
              _tmpImg1 = null;
            } else {
              _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
            }
            _item.setImg1(_tmpImg1);
            final String _tmpName0;
            if (_cursor.isNull(_cursorIndexOfName0)) {
              _tmpName0 = null;
            } else {
              _tmpName0 = _cursor.getString(_cursorIndexOfName0);
            }
            _item.setName0(_tmpName0);
            final String _tmpName1;
            if (_cursor.isNull(_cursorIndexOfName1)) {
              _tmpName1 = null;
            } else {
              _tmpName1 = _cursor.getString(_cursorIndexOfName1);
            }
            _item.setName1(_tmpName1);
            final String _tmpRoom0;
            if (_cursor.isNull(_cursorIndexOfRoom0)) {
              _tmpRoom0 = null;
            } else {
              _tmpRoom0 = _cursor.getString(_cursorIndexOfRoom0);
            }
            _item.setRoom0(_tmpRoom0);
            final String _tmpRoom1;
            if (_cursor.isNull(_cursorIndexOfRoom1)) {
              _tmpRoom1 = null;
            } else {
              _tmpRoom1 = _cursor.getString(_cursorIndexOfRoom1);
            }
            _item.setRoom1(_tmpRoom1);
            final long _tmpKey;
            // From key on, the mapping matches getSimpleWifiDevices column for column.
            _tmpKey = _cursor.getLong(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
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
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            _item.setBrandName(_tmpBrandName);
            final String _tmpStickType;
            if (_cursor.isNull(_cursorIndexOfStickType)) {
              _tmpStickType = null;
            } else {
              _tmpStickType = _cursor.getString(_cursorIndexOfStickType);
            }
            _item.setStickType(_tmpStickType);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final String _tmpOffTimers;
            if (_cursor.isNull(_cursorIndexOfOffTimers)) {
              _tmpOffTimers = null;
            } else {
              _tmpOffTimers = _cursor.getString(_cursorIndexOfOffTimers);
            }
            _item.setOffTimers(_tmpOffTimers);
            final String _tmpOnTimers;
            if (_cursor.isNull(_cursorIndexOfOnTimers)) {
              _tmpOnTimers = null;
            } else {
              _tmpOnTimers = _cursor.getString(_cursorIndexOfOnTimers);
            }
            _item.setOnTimers(_tmpOnTimers);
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
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _item.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_4 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpHouseId;
            // houseId is read as an int, the same type as the filter argument.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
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
          // Closing the cursor after each run keeps only the statement alive between emissions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query when the callable is collected.
        _statement.release();
      }
    });
  }

  // Flow of one House by id with no sync filter. It emits null while no row has that id, and emits
  // again after every change to the House table, even changes to other rows.
  @Override
  public Flow<House> getHouseFlow(final int houseId) {
    // No sync != 3 condition here, so a row with sync 3 still comes through, unlike findById.
    final String _sql = "SELECT * FROM House WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // The callable yields one House or null, not a list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<House>() {
      @Override
      public House call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfIotId = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfIotLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLocked");
          final int _cursorIndexOfIsAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmed");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "show_hidden");
          final int _cursorIndexOfAccessUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUntil");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final House _result;
          // moveToFirst returns false on an empty result, which gives the null emission.
          if(_cursor.moveToFirst()) {
            _result = new House();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpOldId;
            _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
            _result.setOldId(_tmpOldId);
            final String _tmpIdV5;
            if (_cursor.isNull(_cursorIndexOfIdV5)) {
              _tmpIdV5 = null;
            } else {
              _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            }
            _result.setIdV5(_tmpIdV5);
            final String _tmpIotId;
            if (_cursor.isNull(_cursorIndexOfIotId)) {
              _tmpIotId = null;
            } else {
              _tmpIotId = _cursor.getString(_cursorIndexOfIotId);
            }
            _result.setIotId(_tmpIotId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _result.setRole(_tmpRole);
            final Boolean _tmpIotLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIotLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIotLocked);
            }
            _tmpIotLocked = _tmp == null ? null : _tmp != 0;
            _result.setIotLocked(_tmpIotLocked);
            final boolean _tmpIsAlarmed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarmed);
            _tmpIsAlarmed = _tmp_1 != 0;
            _result.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShow_hidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShow_hidden = _tmp_2 != 0;
            _result.show_hidden = _tmpShow_hidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _result.accessUntil = _tmpAccessUntil;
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
          // The cursor is closed after each emission; the statement is kept for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query when the callable is collected.
        _statement.release();
      }
    });
  }

  // One-shot form of getHouseFlow with the same SQL and no sync filter; unlike findById it also
  // returns a row whose sync is 3.
  @Override
  public Object getHouse(final int houseId, final Continuation<? super House> p1) {
    final String _sql = "SELECT * FROM House WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // The signal is handed to execute so that cancelling the coroutine can signal this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<House>() {
      @Override
      public House call() throws Exception {
        // The same bound statement is queried once and then released below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfIotId = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfIotLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLocked");
          final int _cursorIndexOfIsAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmed");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "show_hidden");
          final int _cursorIndexOfAccessUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUntil");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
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
            if (_cursor.isNull(_cursorIndexOfIdV5)) {
              _tmpIdV5 = null;
            } else {
              _tmpIdV5 = _cursor.getString(_cursorIndexOfIdV5);
            }
            _result.setIdV5(_tmpIdV5);
            final String _tmpIotId;
            if (_cursor.isNull(_cursorIndexOfIotId)) {
              _tmpIotId = null;
            } else {
              _tmpIotId = _cursor.getString(_cursorIndexOfIotId);
            }
            _result.setIotId(_tmpIotId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _result.setRole(_tmpRole);
            final Boolean _tmpIotLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIotLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIotLocked);
            }
            _tmpIotLocked = _tmp == null ? null : _tmp != 0;
            _result.setIotLocked(_tmpIotLocked);
            final boolean _tmpIsAlarmed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarmed);
            _tmpIsAlarmed = _tmp_1 != 0;
            _result.isAlarmed = _tmpIsAlarmed;
            final boolean _tmpShow_hidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShow_hidden = _tmp_2 != 0;
            _result.show_hidden = _tmpShow_hidden;
            final long _tmpAccessUntil;
            _tmpAccessUntil = _cursor.getLong(_cursorIndexOfAccessUntil);
            _result.accessUntil = _tmpAccessUntil;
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
          // Released in finally because this statement is used once.
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns the id of some House other than houseId whose sync is not 3, or null when there is
  // none.
  @Override
  public Object anyIdExcept(final int houseId, final Continuation<? super Integer> p1) {
    // Example: with rows id 1 (sync 0), id 2 (sync 3) and id 4 (sync 0), anyIdExcept(1) returns 4
    // and anyIdExcept(4) returns 1; with only row 1 present, anyIdExcept(1) returns null. With
    // several candidates and no ORDER BY, which one is picked is not fixed.
    final String _sql = "SELECT id FROM House WHERE id != ? AND sync != 3 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty result gives null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The single selected column is read by position 0; a NULL there also gives null.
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
    }, p1);
  }

  // Gives the list of type converter classes this DAO needs. The list is empty because every
  // column maps straight to a primitive, a boxed value or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
