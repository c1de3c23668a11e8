/*
 * Maps WallSwitch2Entity objects to and from rows of the SQLite table WallSwitch2 through Room, as
 * the concrete subclass of WallSwitch2Dao. Writes use three entity adapters: one inserts or
 * replaces, and the other two delete or update rows matched on houseId and deviceId. Writes also
 * use six shared statements compiled once and reused, and two statements rebuilt per call because
 * their IN lists grow with the input. Reads bind into pooled RoomSQLiteQuery objects and copy each
 * cursor row into a fresh entity, through CoroutinesRoom.execute for suspending calls or
 * CoroutinesRoom.createFlow for live streams. markAsRemoved writes sync 3, and most reads and
 * edits then skip that row.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.modules.house.house.model.WallSwitch2Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Keeps no per-call state in fields. Each method acquires its own pooled query, shared statement
 * or cursor for the call and hands it back when done, so the fields hold only the database handle
 * and the reusable write helpers built in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WallSwitch2Dao_Impl extends WallSwitch2Dao {
  // The one database that every adapter, shared statement and query here runs against. Each write
  // pairs beginTransaction with endTransaction on it, so a batch that throws midway is rolled back
  // as a whole rather than left half applied.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE. When a new row conflicts with a unique or
  // primary key, SQLite deletes the old row and inserts the new one instead of failing, so every
  // column of the old row, including sync and syncTime, is overwritten.
  private final EntityInsertionAdapter<WallSwitch2Entity> __insertionAdapterOfWallSwitch2Entity;

  // Deletes rows one entity at a time, matching only houseId and deviceId. No other field of the
  // passed entity is bound, so two entities that differ only in name or room delete the same row.
  private final EntityDeletionOrUpdateAdapter<WallSwitch2Entity> __deletionAdapterOfWallSwitch2Entity;

  // Rewrites all 27 columns of the row matched by houseId and deviceId. UPDATE OR ABORT makes a
  // constraint violation abort that one statement, and the exception then unwinds the surrounding
  // transaction.
  private final EntityDeletionOrUpdateAdapter<WallSwitch2Entity> __updateAdapterOfWallSwitch2Entity;

  // Backs markAsRemoved. Shared statements are compiled lazily on the first acquire and reused
  // while idle. Each caller must pair acquire with release, and the methods below do this in
  // finally blocks so a failed update still returns the statement.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemoved;

  // Backs pullDevicesFromGroup and takes one argument, the group id whose members are detached.
  private final SharedSQLiteStatement __preparedStmtOfPullDevicesFromGroup;

  // Backs renameRoom0, with four arguments in the order new name, syncTime, old name, houseId,
  // following the SQL text rather than the method's parameter order.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom0;

  // Backs renameRoom1, with the same four-argument order as the room0 statement.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom1;

  // Backs updateHidden, with arguments in the order hidden flag as 0 or 1, syncTime, deviceId,
  // houseId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  // Backs updateHidden1, with the same argument order as the hidden statement but targeting the
  // hidden1 column.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden1;

  // Builds all three adapters and six shared statements up front. Each only supplies its SQL here,
  // and the SQL is compiled the first time the helper is acquired, so constructing this object
  // does not touch the database file.
  public WallSwitch2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room compiles this INSERT once and calls bind for each entity handed to
    // insertAndReturnIdsArray. The same compiled statement is reused across the batch, which is
    // why all 27 positions are rebound every time.
    this.__insertionAdapterOfWallSwitch2Entity = new EntityInsertionAdapter<WallSwitch2Entity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes bind indexes 1 to 27 below. Adding or reordering a column
        // means changing the column list and every bind index together, or values land in the
        // wrong columns without any error.
        return "INSERT OR REPLACE INTO `WallSwitch2` (`favorite0`,`favorite1`,`hidden1`,`img0`,`img1`,`name0`,`name1`,`room0`,`room1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`offTimers`,`onTimers`,`deviceId`,`idInHouse`,`room`,`house_id`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the compiled INSERT. Positions must line up one to one with the
      // column list, including the mismatched pairs: getImg to image, getBrandName to brand,
      // getStickType to stick, getId to deviceId and getHouseIdV5 to house_id.
      @Override
      public void bind(SupportSQLiteStatement stmt, WallSwitch2Entity value) {
        // Booleans are stored as 1 or 0. The readers below turn any non-zero value back into true,
        // so this encoding and that decoding must stay in step.
        stmt.bindLong(1, value.getFavorite0() ? 1L : 0L);
        stmt.bindLong(2, value.getFavorite1() ? 1L : 0L);
        stmt.bindLong(3, value.getHidden1() ? 1L : 0L);
        // Each nullable String is bound as SQL NULL when absent, so the column holds NULL. The
        // readers map that NULL back to a null field, giving a round trip that keeps null distinct
        // from any text value.
        if (value.getImg0() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg0());
        }
        if (value.getImg1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg1());
        }
        if (value.getName0() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName0());
        }
        if (value.getName1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName1());
        }
        if (value.getRoom0() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoom0());
        }
        if (value.getRoom1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoom1());
        }
        // key is a primitive long with no null case, so it is bound directly. The same holds for
        // houseId, sync and syncTime further down.
        stmt.bindLong(10, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImg());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGroupId());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOffTimers());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOnTimers());
        }
        // getId feeds the deviceId column, one of the two columns the delete and update adapters
        // match on. A null id here stores a row that those adapters can never reach, because
        // deviceId = NULL is never true in SQL.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRoom());
        }
        // getHouseIdV5 is a String stored in house_id. It is separate from the integer houseId at
        // position 24, which is the one used for key matching and for every house filter in this
        // class.
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHouseIdV5());
        }
        stmt.bindLong(22, value.getFavorite() ? 1L : 0L);
        stmt.bindLong(23, value.getHidden() ? 1L : 0L);
        // houseId is a Java int bound with bindLong. It is one of the two key columns that the
        // delete and update adapters match on.
        stmt.bindLong(24, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getName());
        }
        // sync and syncTime are written as the entity carries them, so an insert or replace
        // overwrites whatever markAsRemoved or the edit statements stamped on an existing row.
        stmt.bindLong(26, value.getSync());
        stmt.bindLong(27, value.getSyncTime());
      }
    };
    // The DELETE needs only the two key columns, so this binder ignores every other field of the
    // entity.
    this.__deletionAdapterOfWallSwitch2Entity = new EntityDeletionOrUpdateAdapter<WallSwitch2Entity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WallSwitch2` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      // handleMultiple calls bind once per entity, runs the DELETE and adds its changed-row count
      // to the running total that the delete methods return.
      @Override
      public void bind(SupportSQLiteStatement stmt, WallSwitch2Entity value) {
        stmt.bindLong(1, value.getHouseId());
        // A null id binds NULL. Since deviceId = NULL is never true in SQL, such an entity deletes
        // nothing and adds 0 to the total.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    // The update binder reuses the insert adapter's column order for positions 1 to 27, then
    // appends the two key values for the WHERE clause.
    this.__updateAdapterOfWallSwitch2Entity = new EntityDeletionOrUpdateAdapter<WallSwitch2Entity>(__db) {
      @Override
      public String createQuery() {
        // The SQL has 29 placeholders: 27 for SET and 2 for WHERE. The WHERE pair comes from the
        // same entity as the SET values, so houseId and deviceId are written back unchanged and an
        // update cannot move a row to another key.
        return "UPDATE OR ABORT `WallSwitch2` SET `favorite0` = ?,`favorite1` = ?,`hidden1` = ?,`img0` = ?,`img1` = ?,`name0` = ?,`name1` = ?,`room0` = ?,`room1` = ?,`key` = ?,`type` = ?,`image` = ?,`brand` = ?,`stick` = ?,`groupId` = ?,`offTimers` = ?,`onTimers` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`house_id` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      // Called once per entity by handleMultiple. If no row matches the entity's key, the UPDATE
      // changes nothing, adds 0 to the count and inserts no new row.
      @Override
      public void bind(SupportSQLiteStatement stmt, WallSwitch2Entity value) {
        stmt.bindLong(1, value.getFavorite0() ? 1L : 0L);
        stmt.bindLong(2, value.getFavorite1() ? 1L : 0L);
        stmt.bindLong(3, value.getHidden1() ? 1L : 0L);
        if (value.getImg0() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg0());
        }
        if (value.getImg1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg1());
        }
        if (value.getName0() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName0());
        }
        if (value.getName1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName1());
        }
        if (value.getRoom0() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoom0());
        }
        if (value.getRoom1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoom1());
        }
        stmt.bindLong(10, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImg());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGroupId());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOffTimers());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOnTimers());
        }
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRoom());
        }
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHouseIdV5());
        }
        stmt.bindLong(22, value.getFavorite() ? 1L : 0L);
        stmt.bindLong(23, value.getHidden() ? 1L : 0L);
        stmt.bindLong(24, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getName());
        }
        stmt.bindLong(26, value.getSync());
        stmt.bindLong(27, value.getSyncTime());
        // Positions 28 and 29 repeat houseId and id for the WHERE clause. For an entity with
        // houseId 4 and id x, SET houseId and WHERE houseId both receive 4, and SET deviceId and
        // WHERE deviceId both receive x.
        stmt.bindLong(28, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getId());
        }
      }
    };
    // Matches on deviceId alone, so the row for that device in every house is flagged at once. It
    // has no sync != 3 guard, so flagging an already removed row again only refreshes its
    // syncTime.
    this.__preparedStmtOfMarkAsRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE WallSwitch2\n"
                + "SET sync = 3, syncTime = ?\n"
                + "WHERE deviceId = ?\n";
        return _query;
      }
    };
    // Clears groupId without touching sync or syncTime, unlike the rename and hidden edits, and
    // skips rows already at sync 3.
    this.__preparedStmtOfPullDevicesFromGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE WallSwitch2\n"
                + "SET groupId = NULL\n"
                + "WHERE groupId = ? AND sync != 3\n";
        return _query;
      }
    };
    // Renames only rows in one house whose room0 equals the old name. In SQLite, == and = compare
    // alike, and a NULL old name matches nothing.
    this.__preparedStmtOfRenameRoom0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE WallSwitch2\n"
                + "SET room0 = ?, sync = 2, syncTime = ?\n"
                + "WHERE room0 == ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    // Same as the room0 rename but applied to room1. Rows whose room0 happens to hold the old name
    // are left untouched by this statement.
    this.__preparedStmtOfRenameRoom1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE WallSwitch2\n"
                + "SET room1 = ?, sync = 2, syncTime = ?\n"
                + "WHERE room1 == ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    // Sets hidden for one device in one house and stamps sync 2 with the given time. Rows at sync
    // 3 are left as they are.
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE WallSwitch2\n"
                + "SET hidden = ?, sync = 2, syncTime = ?\n"
                + "WHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    // Counterpart of the hidden statement that writes hidden1 instead. The two flags are
    // independent columns, and changing one never changes the other.
    this.__preparedStmtOfUpdateHidden1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE WallSwitch2\n"
                + "SET hidden1 = ?, sync = 2, syncTime = ?\n"
                + "WHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps straight to a primitive or a String, so no
  // type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Updates each array element by key inside one write transaction and returns the sum of rows
  // changed. Elements with no matching row contribute 0, so a result smaller than the array length
  // means some keys were absent.
  @Override
  public Object update(final WallSwitch2Entity[] value, Continuation<? super Integer> $completion) {
    // Passing true runs the callable on Room's transaction dispatcher, keeping the write off the
    // caller's thread and ordered with other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The explicit transaction spans the whole batch. If any element throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the elements already
        // updated.
        __db.beginTransaction();
        try {
          // Example: three entities where only the first two exist in the table give a total of 2,
          // and all three UPDATEs run under the same transaction.
          int _total = __updateAdapterOfWallSwitch2Entity.handleMultiple(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          // endTransaction runs in finally whether or not the body threw, and it commits only when
          // setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of the update, with the same per-element counting and the same single transaction.
  @Override
  public Object update(final List<? extends WallSwitch2Entity> value,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty list skips the loop inside handleMultiple, so the result is 0 and no row
          // changes, though the transaction is still opened and committed.
          int _total = __updateAdapterOfWallSwitch2Entity.handleMultiple(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes each listed entity by houseId and deviceId in one transaction and returns the total
  // rows removed. This removes rows physically, unlike markAsRemoved, which keeps the row and only
  // sets sync to 3.
  @Override
  public Object delete(final List<? extends WallSwitch2Entity> value,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Duplicates in the list are harmless: the second delete for the same key finds nothing
          // and adds 0, so the total counts each removed row once.
          int _total = __deletionAdapterOfWallSwitch2Entity.handleMultiple(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces each entity and returns the SQLite row ids in the same order as the input
  // list, all within one transaction.
  @Override
  public Object insert(final List<? extends WallSwitch2Entity> value,
      Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // With REPLACE, a conflicting row is deleted before the new one is written, so the id
          // returned for that element belongs to the newly written row and may differ from the old
          // row's id.
          long[] _result = __insertionAdapterOfWallSwitch2Entity.insertAndReturnIdsArray(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the delete, with the same key matching, the same single transaction and the same
  // summed row count.
  @Override
  public Object delete(final WallSwitch2Entity[] value, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // If a delete in the middle throws, the earlier deletions in this call are rolled back
          // too, because the transaction is never marked successful.
          int _total = __deletionAdapterOfWallSwitch2Entity.handleMultiple(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the insert. For two entities it returns a long[2] holding one row id per
  // element, in array order.
  @Override
  public Object insert(final WallSwitch2Entity[] value, Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfWallSwitch2Entity.insertAndReturnIdsArray(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking insert for callers outside coroutines, running on the calling thread. Room's
  // beginTransaction rejects the main thread unless main-thread queries were enabled when the
  // database was built.
  @Override
  public long[] insertNotSuspend(final WallSwitch2Entity... devices) {
    // Fails fast when called from inside a suspending Room transaction such as withTransaction,
    // where Room does not allow a blocking transaction to be mixed in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs arrive as an array, so a call with no arguments inserts nothing and returns an
      // empty array after an empty transaction.
      long[] _result = __insertionAdapterOfWallSwitch2Entity.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Streams every row of one house, including rows at sync 3, and emits a fresh list each time the
  // table changes. actualHouseDevices is the variant that drops those rows.
  @Override
  public Flow<List<WallSwitch2Entity>> allHouseDevices(final int houseId) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE houseId = ?";
    // The pooled query is acquired and bound once per Flow, then reused for every re-run. That is
    // why it is released in finalize rather than after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // createFlow observes the WallSwitch2 table and re-runs call after each committed write to it,
    // emitting the new list. The false flag means the read itself is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"WallSwitch2"}, new Callable<List<WallSwitch2Entity>>() {
      @Override
      public List<WallSwitch2Entity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row. A renamed or
          // missing column throws IllegalArgumentException here, before any row is read.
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
          // deviceId is read into setId, the same pairing the adapters use when writing getId into
          // deviceId.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          // house_id is read as a String into houseIdV5, while the houseId column below is read as
          // an int.
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // The cursor's row count sizes the list up front. An empty result yields an empty list,
          // not null.
          final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once and
          // does not run at all on an empty cursor.
          while (_cursor.moveToNext()) {
            final WallSwitch2Entity _item;
            _item = new WallSwitch2Entity();
            final boolean _tmpFavorite0;
            final int _tmp;
            // Booleans are decoded from the 0/1 encoding the adapters write: 0 gives false, and
            // any other stored integer, 2 for example, gives true.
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
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1);
            _tmpHidden1 = _tmp_2 != 0;
            _item.setHidden1(_tmpHidden1);
            final String _tmpImg0;
            // Each String column is checked with isNull first, so a NULL in the table becomes a
            // null field, mirroring how the binders store null as NULL.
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
            // key and syncTime are read as long to match bindLong on write, while houseId and sync
            // are read with getInt because their entity fields are ints.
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
            // Each row builds a new entity, so items of one emission share nothing with items of
            // the next and can be changed by callers without affecting later lists.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or getter throws. The
          // bound statement stays available for the next emission.
          _cursor.close();
        }
      }

      // Returns the pooled query only when this callable is garbage collected, since the same
      // bound statement serves every re-run of the flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same live stream as allHouseDevices, but the SQL drops rows at sync 3, so a device disappears
  // from the next emission once markAsRemoved runs for it.
  @Override
  public Flow<List<WallSwitch2Entity>> actualHouseDevices(final int houseId) {
    // Example: a house holding one row at sync 2 and one at sync 3 emits a one-element list here,
    // but a two-element list from allHouseDevices.
    final String _sql = "SELECT * FROM WallSwitch2 WHERE sync != 3 AND houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Room reruns this query only when a write invalidates WallSwitch2, so changes to other tables
    // never cause an emission from this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"WallSwitch2"}, new Callable<List<WallSwitch2Entity>>() {
      @Override
      public List<WallSwitch2Entity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WallSwitch2Entity _item;
            _item = new WallSwitch2Entity();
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
          _cursor.close();
        }
      }

      // As in allHouseDevices, the bound query lives as long as the flow's callable and is
      // returned to the pool from finalize.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of every row not at sync 3, across all houses. A deviceId present in two houses
  // appears as two separate entities, one per house.
  @Override
  public Object allDevices(Continuation<? super List<WallSwitch2Entity>> $completion) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE sync != 3";
    // There are no placeholders, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute receives this signal and cancels it if the calling coroutine is
    // cancelled while the read is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read is not wrapped in a transaction, so it runs on Room's query
    // dispatcher rather than the transaction one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WallSwitch2Entity>>() {
      @Override
      public List<WallSwitch2Entity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WallSwitch2Entity _item;
            _item = new WallSwitch2Entity();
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
          // A one-shot read releases its pooled query right after the single use, in the same
          // finally as the cursor, unlike the flow readers, which keep theirs.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot read of one house's rows, including rows at sync 3. It is the suspending counterpart
  // of allHouseDevices.
  @Override
  public Object allDevices(final int houseId,
      Continuation<? super List<WallSwitch2Entity>> $completion) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseId is the only argument and is bound at position 1 as a long.
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WallSwitch2Entity>>() {
      @Override
      public List<WallSwitch2Entity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WallSwitch2Entity _item;
            _item = new WallSwitch2Entity();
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
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot read of one house's rows without those at sync 3. It returns the same rows as one
  // emission of actualHouseDevices for the same house.
  @Override
  public Object allDevicesWithoutDeleted(final int houseId,
      Continuation<? super List<WallSwitch2Entity>> $completion) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WallSwitch2Entity>>() {
      @Override
      public List<WallSwitch2Entity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WallSwitch2Entity _item;
            _item = new WallSwitch2Entity();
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
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one row by houseId and deviceId, skipping rows at sync 3, and resolves to null when
  // none exists.
  @Override
  public Object getDevice(final String id, final int houseId,
      Continuation<? super WallSwitch2Entity> $completion) {
    // houseId comes first in the SQL, so it is bound at index 1 and id at index 2, the reverse of
    // the method's parameter order.
    final String _sql = "SELECT * FROM WallSwitch2 WHERE houseId == ? AND deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    // A null id binds NULL, which deviceId == NULL never matches, so the method then resolves to
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal is handed to execute so that cancelling the caller's coroutine can cancel the
    // pending read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WallSwitch2Entity>() {
      @Override
      public WallSwitch2Entity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final WallSwitch2Entity _result;
          // Only the first row is read. The SQL has no ORDER BY, so if more than one row matched,
          // SQLite decides which one comes first.
          if (_cursor.moveToFirst()) {
            _result = new WallSwitch2Entity();
            final boolean _tmpFavorite0;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0);
            _tmpFavorite0 = _tmp != 0;
            _result.setFavorite0(_tmpFavorite0);
            final boolean _tmpFavorite1;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1);
            _tmpFavorite1 = _tmp_1 != 0;
            _result.setFavorite1(_tmpFavorite1);
            final boolean _tmpHidden1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1);
            _tmpHidden1 = _tmp_2 != 0;
            _result.setHidden1(_tmpHidden1);
            final String _tmpImg0;
            if (_cursor.isNull(_cursorIndexOfImg0)) {
              _tmpImg0 = null;
            } else {
              _tmpImg0 = _cursor.getString(_cursorIndexOfImg0);
            }
            _result.setImg0(_tmpImg0);
            final String _tmpImg1;
            if (_cursor.isNull(_cursorIndexOfImg1)) {
              _tmpImg1 = null;
            } else {
              _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
            }
            _result.setImg1(_tmpImg1);
            final String _tmpName0;
            if (_cursor.isNull(_cursorIndexOfName0)) {
              _tmpName0 = null;
            } else {
              _tmpName0 = _cursor.getString(_cursorIndexOfName0);
            }
            _result.setName0(_tmpName0);
            final String _tmpName1;
            if (_cursor.isNull(_cursorIndexOfName1)) {
              _tmpName1 = null;
            } else {
              _tmpName1 = _cursor.getString(_cursorIndexOfName1);
            }
            _result.setName1(_tmpName1);
            final String _tmpRoom0;
            if (_cursor.isNull(_cursorIndexOfRoom0)) {
              _tmpRoom0 = null;
            } else {
              _tmpRoom0 = _cursor.getString(_cursorIndexOfRoom0);
            }
            _result.setRoom0(_tmpRoom0);
            final String _tmpRoom1;
            if (_cursor.isNull(_cursorIndexOfRoom1)) {
              _tmpRoom1 = null;
            } else {
              _tmpRoom1 = _cursor.getString(_cursorIndexOfRoom1);
            }
            _result.setRoom1(_tmpRoom1);
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfKey);
            _result.setKey(_tmpKey);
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
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            _result.setBrandName(_tmpBrandName);
            final String _tmpStickType;
            if (_cursor.isNull(_cursorIndexOfStickType)) {
              _tmpStickType = null;
            } else {
              _tmpStickType = _cursor.getString(_cursorIndexOfStickType);
            }
            _result.setStickType(_tmpStickType);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _result.setGroupId(_tmpGroupId);
            final String _tmpOffTimers;
            if (_cursor.isNull(_cursorIndexOfOffTimers)) {
              _tmpOffTimers = null;
            } else {
              _tmpOffTimers = _cursor.getString(_cursorIndexOfOffTimers);
            }
            _result.setOffTimers(_tmpOffTimers);
            final String _tmpOnTimers;
            if (_cursor.isNull(_cursorIndexOfOnTimers)) {
              _tmpOnTimers = null;
            } else {
              _tmpOnTimers = _cursor.getString(_cursorIndexOfOnTimers);
            }
            _result.setOnTimers(_tmpOnTimers);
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
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _result.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_4 != 0;
            _result.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _result.setHouseId(_tmpHouseId);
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
            // An empty cursor gives null rather than throwing, so callers have to handle the
            // missing-device case themselves.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same lookup as getDevice, but the id is matched against idInHouse instead of deviceId. It also
  // skips rows at sync 3 and resolves to null when nothing matches.
  @Override
  public Object getDeviceInHouse(final String id, final int houseId,
      Continuation<? super WallSwitch2Entity> $completion) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE houseId == ? AND idInHouse == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // houseId is again bound first, at index 1, with the idInHouse value at index 2.
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WallSwitch2Entity>() {
      @Override
      public WallSwitch2Entity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final WallSwitch2Entity _result;
          // moveToFirst returns false on an empty result, which leads to the null branch below.
          if (_cursor.moveToFirst()) {
            _result = new WallSwitch2Entity();
            final boolean _tmpFavorite0;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0);
            _tmpFavorite0 = _tmp != 0;
            _result.setFavorite0(_tmpFavorite0);
            final boolean _tmpFavorite1;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1);
            _tmpFavorite1 = _tmp_1 != 0;
            _result.setFavorite1(_tmpFavorite1);
            final boolean _tmpHidden1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1);
            _tmpHidden1 = _tmp_2 != 0;
            _result.setHidden1(_tmpHidden1);
            final String _tmpImg0;
            if (_cursor.isNull(_cursorIndexOfImg0)) {
              _tmpImg0 = null;
            } else {
              _tmpImg0 = _cursor.getString(_cursorIndexOfImg0);
            }
            _result.setImg0(_tmpImg0);
            final String _tmpImg1;
            if (_cursor.isNull(_cursorIndexOfImg1)) {
              _tmpImg1 = null;
            } else {
              _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
            }
            _result.setImg1(_tmpImg1);
            final String _tmpName0;
            if (_cursor.isNull(_cursorIndexOfName0)) {
              _tmpName0 = null;
            } else {
              _tmpName0 = _cursor.getString(_cursorIndexOfName0);
            }
            _result.setName0(_tmpName0);
            final String _tmpName1;
            if (_cursor.isNull(_cursorIndexOfName1)) {
              _tmpName1 = null;
            } else {
              _tmpName1 = _cursor.getString(_cursorIndexOfName1);
            }
            _result.setName1(_tmpName1);
            final String _tmpRoom0;
            if (_cursor.isNull(_cursorIndexOfRoom0)) {
              _tmpRoom0 = null;
            } else {
              _tmpRoom0 = _cursor.getString(_cursorIndexOfRoom0);
            }
            _result.setRoom0(_tmpRoom0);
            final String _tmpRoom1;
            if (_cursor.isNull(_cursorIndexOfRoom1)) {
              _tmpRoom1 = null;
            } else {
              _tmpRoom1 = _cursor.getString(_cursorIndexOfRoom1);
            }
            _result.setRoom1(_tmpRoom1);
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfKey);
            _result.setKey(_tmpKey);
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
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            _result.setBrandName(_tmpBrandName);
            final String _tmpStickType;
            if (_cursor.isNull(_cursorIndexOfStickType)) {
              _tmpStickType = null;
            } else {
              _tmpStickType = _cursor.getString(_cursorIndexOfStickType);
            }
            _result.setStickType(_tmpStickType);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _result.setGroupId(_tmpGroupId);
            final String _tmpOffTimers;
            if (_cursor.isNull(_cursorIndexOfOffTimers)) {
              _tmpOffTimers = null;
            } else {
              _tmpOffTimers = _cursor.getString(_cursorIndexOfOffTimers);
            }
            _result.setOffTimers(_tmpOffTimers);
            final String _tmpOnTimers;
            if (_cursor.isNull(_cursorIndexOfOnTimers)) {
              _tmpOnTimers = null;
            } else {
              _tmpOnTimers = _cursor.getString(_cursorIndexOfOnTimers);
            }
            _result.setOnTimers(_tmpOnTimers);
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
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _result.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_4 != 0;
            _result.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _result.setHouseId(_tmpHouseId);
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
    }, $completion);
  }

  // Lists the distinct deviceIds of rows not at sync 3, across all houses. A device stored in two
  // houses appears once, and the order is whatever SQLite returns.
  @Override
  public Object allIds(Continuation<? super List<String>> $completion) {
    // DISTINCT is applied in SQLite, so the loop below only copies the already deduplicated
    // values.
    final String _sql = "SELECT DISTINCT deviceId FROM WallSwitch2 WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only selected column, so no lookup by name is needed. A NULL
            // deviceId would appear as a null element.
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
    }, $completion);
  }

  // Lists the distinct type values of rows not at sync 3. DISTINCT treats NULLs as equal, so a
  // NULL type appears once as a single null element.
  @Override
  public Object allTypes(Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT type FROM WallSwitch2 WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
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
    }, $completion);
  }

  // Collects, one entry per house, the houses that hold a row for the given deviceId not at sync
  // 3. An unknown id, or a null id, gives an empty list.
  @Override
  public Object getHousesOfDevice(final String deviceId,
      Continuation<? super List<Integer>> $completion) {
    // In SQLite, == is the same comparison as =, so this matches deviceId exactly, with case and
    // spacing significant.
    final String _sql = "SELECT DISTINCT houseId FROM WallSwitch2 WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            // getInt is autoboxed into an Integer. Only a NULL houseId would produce a null entry.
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
    }, $completion);
  }

  // Live list of the rows in one group that are not at sync 3, re-queried after each write to
  // WallSwitch2.
  @Override
  public Flow<List<WallSwitch2Entity>> getDevicesInGroupFlow(final String groupId) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE groupId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding a null group id turns the filter into groupId == NULL, which matches nothing, so
    // rows without a group cannot be listed through this method.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Writes anywhere in the table trigger a re-query, including writes to rows in other groups,
    // and each emission carries the full group list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"WallSwitch2"}, new Callable<List<WallSwitch2Entity>>() {
      @Override
      public List<WallSwitch2Entity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WallSwitch2Entity _item;
            _item = new WallSwitch2Entity();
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
          _cursor.close();
        }
      }

      // Released only when the flow's callable is collected, because each re-emission reuses this
      // already bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of getDevicesInGroupFlow, with the same filter and the same null-group
  // behaviour.
  @Override
  public Object getDevicesInGroup(final String groupId,
      Continuation<? super List<WallSwitch2Entity>> $completion) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE groupId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The signal ties the read to the caller's coroutine so that cancelling the caller cancels the
    // pending query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WallSwitch2Entity>>() {
      @Override
      public List<WallSwitch2Entity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WallSwitch2Entity _item;
            _item = new WallSwitch2Entity();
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
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flags every row with the given deviceId, in any house, as sync 3 at syncTime instead of
  // deleting it. The row stays in the table and remains visible only to allHouseDevices and
  // allDevices(houseId).
  @Override
  public Object markAsRemoved(final String id, final long syncTime,
      Continuation<? super Unit> $completion) {
    // The true flag routes the work through Room's transaction dispatcher, like the other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a freshly compiled one if another
        // call currently holds it, so concurrent calls do not overwrite each other's bindings.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRemoved.acquire();
        int _argIndex = 1;
        // syncTime is bound first because SET comes before WHERE in the SQL, with deviceId at
        // position 2.
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // Arguments are bound before the transaction starts, and the transaction wraps only the
        // execute.
        __db.beginTransaction();
        try {
          // The changed-row count returned here is discarded, so the method resolves to Unit
          // whether zero or many rows changed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release follows endTransaction in the same finally, so the statement goes back for
          // reuse even if the update threw.
          __preparedStmtOfMarkAsRemoved.release(_stmt);
        }
      }
    }, $completion);
  }

  // Detaches all rows not at sync 3 from one group by setting their groupId to NULL. It returns
  // Unit, so the caller learns no count.
  @Override
  public Object pullDevicesFromGroup(final String groupId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPullDevicesFromGroup.acquire();
        int _argIndex = 1;
        // A null group id matches no row, so the call then changes nothing.
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfPullDevicesFromGroup.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears onTimers and offTimers for the listed deviceIds in every house and stamps syncTime. It
  // leaves sync unchanged and skips rows at sync 3.
  @Override
  public Object clearTimers(final List<String> ids, final long syncTime,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is rebuilt on each call because the number of IN placeholders depends on
        // ids.size(), so a shared statement with fixed text cannot serve it.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("UPDATE WallSwitch2");
        _stringBuilder.append("\n");
        _stringBuilder.append("SET onTimers = \"\", offTimers = \"\", syncTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("WHERE deviceId IN (");
        // With ids [a, b] the text ends with WHERE deviceId IN (?,?) AND sync != 3: index 1 takes
        // syncTime, 2 takes a and 3 takes b. An empty list yields IN (), which SQLite accepts and
        // which matches no row.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sync != 3");
        _stringBuilder.append("\n");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh for this call only, outside any pool, since its text may differ from the
        // previous call's.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 2;
        // Indexes advance from 2 in list order, so argument positions follow the list. A null
        // entry binds NULL, still uses up its placeholder, and matches nothing.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction wraps the single UPDATE, so all listed devices change together or none
        // do.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Renames room0 from oldRoomName to newRoomName on the rows of one house that are not at sync 3,
  // setting sync 2 and syncTime on each renamed row. Rows with any other room0 value are
  // untouched.
  @Override
  public Object renameRoom0(final int houseId, final String oldRoomName, final String newRoomName,
      final long syncTime, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom0.acquire();
        // Binding follows the SQL text, not the parameter list: new name 1, syncTime 2, old name
        // 3, houseId 4. Renaming Hall to Lobby in house 9 at time 1000 fills the positions with
        // Lobby, 1000, Hall, 9.
        int _argIndex = 1;
        if (newRoomName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newRoomName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        // A null oldRoomName cannot match, because room0 == NULL is not true in SQL. A null
        // newRoomName writes NULL into room0 of the matched rows.
        if (oldRoomName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, oldRoomName);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, houseId);
        // One UPDATE in its own transaction, so every matching row is renamed together or, on
        // failure, none is.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRenameRoom0.release(_stmt);
        }
      }
    }, $completion);
  }

  // Applies the same rename to room1, with an identical binding order. room0 is left alone, so
  // replacing a name wherever it appears in a house takes both renameRoom0 and renameRoom1.
  @Override
  public Object renameRoom1(final int houseId, final String oldRoomName, final String newRoomName,
      final long syncTime, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom1.acquire();
        // new name at 1, syncTime at 2, old name at 3 and houseId at 4, as in renameRoom0.
        int _argIndex = 1;
        if (newRoomName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newRoomName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        if (oldRoomName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, oldRoomName);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRenameRoom1.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the hidden flag of one device in one house and marks the row sync 2 at syncTime. Rows at
  // sync 3 are skipped.
  @Override
  public Object updateHidden(final String id, final int houseId, final boolean hidden,
      final long syncTime, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
        int _argIndex = 1;
        // true binds 1 and false binds 0, the same encoding the readers decode with != 0.
        _stmt.bindLong(_argIndex, hidden ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        // id fills deviceId at index 3 and houseId fills index 4, following the order of the WHERE
        // clause.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 4;
        // houseId narrows the change to one house, unlike markAsRemoved, which matches on deviceId
        // alone.
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateHidden.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same as updateHidden but writes hidden1 instead. hidden keeps its value, and the row is still
  // marked sync 2 at syncTime.
  @Override
  public Object updateHidden1(final String id, final int houseId, final boolean hidden,
      final long syncTime, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden1.acquire();
        int _argIndex = 1;
        // The flag is encoded as 1 or 0 at position 1, ahead of syncTime, deviceId and houseId.
        _stmt.bindLong(_argIndex, hidden ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateHidden1.release(_stmt);
        }
      }
    }, $completion);
  }

  // Distinct room0 names among the rows of one house that are not at sync 3. A row with a NULL
  // room0 adds one null entry.
  @Override
  public Object rooms0(final int houseId, Continuation<? super List<String>> $completion) {
    // DISTINCT collapses repeats, so ten devices sharing the same room0 give a single entry.
    final String _sql = "SELECT DISTINCT room0 FROM WallSwitch2 WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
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
    }, $completion);
  }

  // Distinct room1 names for one house, the companion of rooms0. The two lists are built
  // separately and may share names.
  @Override
  public Object rooms1(final int houseId, Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT room1 FROM WallSwitch2 WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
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
    }, $completion);
  }

  // Runs the inherited WallSwitch2Dao.changeDevicesInGroup inside one suspending transaction, so
  // whatever database work that body does commits together or rolls back together.
  @Override
  public Object changeDevicesInGroup(final String groupId, final List<String> deviceIds,
      final long time, Continuation<? super Unit> $completion) {
    // withTransaction gives the inner body a transaction context. Suspending DAO calls made from
    // inside it join that transaction rather than opening their own.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The qualified super call reaches the parent's implementation directly. A plain call
        // would re-enter this override and recurse.
        return WallSwitch2Dao_Impl.super.changeDevicesInGroup(groupId, deviceIds, time, __cont);
      }
    }, $completion);
  }

  // Assigns groupId to the rows not at sync 3 whose idInHouse is in ids, setting sync 2 and
  // syncTime to date. The match is on idInHouse, not on deviceId as in clearTimers.
  @Override
  public Object addDevicesToGroup(final String groupId, final List<String> ids, final long date,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The newlines only lay out the SQL text, and SQLite ignores them.
        _stringBuilder.append("\n");
        _stringBuilder.append("UPDATE WallSwitch2");
        _stringBuilder.append("\n");
        _stringBuilder.append("SET groupId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync = 2, syncTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        // With ids [k1, k2, k3] the SQL ends with idInHouse IN (?,?,?) AND sync != 3: index 1
        // takes groupId, 2 takes date, and 3 to 5 take the ids. An empty list yields IN (), which
        // matches no row.
        _stringBuilder.append("WHERE idInHouse IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sync != 3");
        _stringBuilder.append("\n");
        final String _sql = _stringBuilder.toString();
        // Compiled for this call only, because the placeholder count changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null groupId writes NULL, which detaches the matched rows while still marking them
        // sync 2 at the given time.
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, date);
        _argIndex = 3;
        for (String _item : ids) {
          // A null id binds NULL and matches no row, but it still takes one placeholder, so the
          // later ids keep their positions.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // One transaction around a single UPDATE. On failure, endTransaction rolls it back and
        // leaves no partial change.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
