/*
 * Stores and reads Relay2 device rows in the SQLite table Relay2 through Room, mapping every
 * column to and from a Relay2 object, and exposes each operation as a suspending call, a Flow or,
 * for one insert, a blocking call. The constructor sets up one insert adapter, one delete adapter,
 * one update adapter and eight pooled UPDATE statements against a single database handle. Every
 * method binds its arguments, runs writes inside a transaction that commits only after the
 * statement succeeds, and hands pooled queries or statements back in finally blocks. markAsRemoved
 * sets a row's sync column to 3 instead of deleting it, and most reads and edits skip rows with
 * that value, while delete removes rows outright. The rename, hide and add-to-group edits also set
 * sync to 2 and write the caller's syncTime. clearTimers and markAsRemoved write syncTime only,
 * and pullDevicesFromGroup writes neither.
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

import com.valsavo.client.modules.house.house.model.Relay2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of the abstract Relay2Dao. All of its state is final and set in the
 * constructor: the database handle, three entity adapters that share one column layout, and eight
 * SharedSQLiteStatement objects, one for each fixed UPDATE the DAO issues. Beyond that it holds no
 * per-call state. Each method acquires its own cursor, query or statement and gives it back before
 * returning. The Flow methods are the exception: they give theirs back when their callable is
 * collected.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Relay2Dao_Impl extends Relay2Dao {
  // Database that every query, adapter and shared statement in this class runs against. All of
  // them are bound to this one instance, so a transaction begun on it also covers the adapters'
  // writes and the pooled UPDATEs.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE used by both suspending insert overloads and
  // insertNotSuspend. Its bind writes all 31 columns by position in the order createQuery lists
  // them. Adding, removing or reordering a column therefore means changing the column list and
  // every bind index together.
  private final EntityInsertionAdapter<Relay2> __insertionAdapterOfRelay2;

  // Deletes one row per entity, matched on houseId and deviceId only; every other field of the
  // entity passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<Relay2> __deletionAdapterOfRelay2;

  // Rewrites all 31 columns of the row whose houseId and deviceId equal the entity's own values,
  // binding 33 arguments per entity: 31 for SET and 2 for WHERE.
  private final EntityDeletionOrUpdateAdapter<Relay2> __updateAdapterOfRelay2;

  // Pooled UPDATE of the room column, used only by renameRoom; it is compiled on first acquire and
  // reused after release.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  // Pooled UPDATE of the room0 column, used only by renameRoom0.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom0;

  // Pooled UPDATE of the room1 column, used only by renameRoom1.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom1;

  // Pooled UPDATE of the room_roller column, used only by renameRoomRoller.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoomRoller;

  // Pooled UPDATE of the hidden flag for one deviceId in one house, used by updateHidden.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  // Pooled UPDATE of the hidden1 flag for one deviceId in one house, used by updateHidden1.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden1;

  // Pooled UPDATE that writes sync 3 and a syncTime for a deviceId, used by markAsRemoved.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemoved;

  // Pooled UPDATE that nulls groupId for every row in a group, used by pullDevicesFromGroup.
  private final SharedSQLiteStatement __preparedStmtOfPullDevicesFromGroup;

  // Only wires objects to the database. Each adapter and shared statement compiles its SQL from
  // createQuery lazily, the first time it is acquired. Building this DAO therefore runs no SQL and
  // does not open the database.
  public Relay2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelay2 = new EntityInsertionAdapter<Relay2>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing one on a primary key or unique
        // constraint makes SQLite delete the old row and insert this one. Re-inserting a stored
        // device therefore overwrites every column instead of throwing. The 31 placeholders line
        // up one-to-one with the column list, and bind fills them as indexes 1 to 31.
        return "INSERT OR REPLACE INTO `Relay2` (`name_roller`,`img_roller`,`room_roller`,`advanced`,`favorite0`,`favorite1`,`hidden1`,`img0`,`img1`,`name0`,`name1`,`room0`,`room1`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`offTimers`,`onTimers`,`deviceId`,`idInHouse`,`room`,`house_id`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Relay2 into the insert statement. A null String field becomes SQL NULL rather
      // than failing, a boolean becomes 1 or 0, and an int is widened for bindLong. Index n must
      // match the n-th name in createQuery, or values land in the wrong columns with no error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Relay2 value) {
        // name_roller, img_roller, room_roller and advanced are read straight from public fields
        // of the entity; the other columns go through getters.
        if (value.name_roller == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name_roller);
        }
        if (value.img_roller == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.img_roller);
        }
        if (value.room_roller == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.room_roller);
        }
        // advanced is a primitive int, so it needs no null check and column 4 is never NULL from
        // this path.
        stmt.bindLong(4, value.advanced);
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers turn any
        // non-zero value back into true, so a stored 5 would read as true.
        _tmp = value.getFavorite0() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getFavorite1() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getHidden1() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getImg0() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImg0());
        }
        if (value.getImg1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImg1());
        }
        if (value.getName0() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName0());
        }
        if (value.getName1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName1());
        }
        if (value.getRoom0() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRoom0());
        }
        if (value.getRoom1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRoom1());
        }
        // key is a primitive long, so column 14 always gets a number here.
        stmt.bindLong(14, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImg());
        }
        // Getter and column names differ here: getBrandName fills brand, getStickType (next) fills
        // stick, and getImg above filled image. The cursor readers below use the same pairs in
        // reverse.
        if (value.getBrandName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupId());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOffTimers());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOnTimers());
        }
        // getId supplies the deviceId column. The delete and update adapters also match rows on
        // this value, so a null id binds NULL here.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRoom());
        }
        // There are two house columns. house_id takes the nullable String from getHouseIdV5.
        // houseId, column 28, takes the int from getHouseId, and every WHERE clause in this class
        // filters on that one.
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHouseIdV5());
        }
        final int _tmp_3;
        _tmp_3 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(26, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHidden() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        // houseId is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(28, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getName());
        }
        // sync and syncTime are written exactly as the entity holds them. Inserting stamps
        // neither, so the caller decides the sync state and time of each inserted row.
        stmt.bindLong(30, value.getSync());
        stmt.bindLong(31, value.getSyncTime());
      }
    };
    this.__deletionAdapterOfRelay2 = new EntityDeletionOrUpdateAdapter<Relay2>(__db) {
      @Override
      public String createQuery() {
        // Two entities with the same houseId and deviceId target the same row, so the second one
        // of a batch affects 0 rows.
        return "DELETE FROM `Relay2` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      // Binds just the key: argument 1 is houseId and argument 2 is deviceId or NULL. With a null
      // id the WHERE becomes deviceId = NULL, which is never true in SQL, so nothing is deleted.
      @Override
      public void bind(SupportSQLiteStatement stmt, Relay2 value) {
        stmt.bindLong(1, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfRelay2 = new EntityDeletionOrUpdateAdapter<Relay2>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure aborts this statement and throws. The callers mark
        // the transaction successful only afterwards, so the whole batch rolls back. SET rewrites
        // houseId and deviceId to the same values the WHERE matched, so an update never moves a
        // row. Changing houseId on the entity instead makes it match another row or none.
        return "UPDATE OR ABORT `Relay2` SET `name_roller` = ?,`img_roller` = ?,`room_roller` = ?,`advanced` = ?,`favorite0` = ?,`favorite1` = ?,`hidden1` = ?,`img0` = ?,`img1` = ?,`name0` = ?,`name1` = ?,`room0` = ?,`room1` = ?,`key` = ?,`type` = ?,`image` = ?,`brand` = ?,`stick` = ?,`groupId` = ?,`offTimers` = ?,`onTimers` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`house_id` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      // Arguments 1 to 31 carry the same values in the same order as the insert adapter's bind.
      // Arguments 32 and 33 repeat houseId and deviceId for the WHERE clause. A change to the
      // column list shifts both tail indexes as well.
      @Override
      public void bind(SupportSQLiteStatement stmt, Relay2 value) {
        if (value.name_roller == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name_roller);
        }
        if (value.img_roller == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.img_roller);
        }
        if (value.room_roller == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.room_roller);
        }
        stmt.bindLong(4, value.advanced);
        final int _tmp;
        _tmp = value.getFavorite0() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getFavorite1() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getHidden1() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getImg0() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImg0());
        }
        if (value.getImg1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImg1());
        }
        if (value.getName0() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName0());
        }
        if (value.getName1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName1());
        }
        if (value.getRoom0() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRoom0());
        }
        if (value.getRoom1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRoom1());
        }
        stmt.bindLong(14, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImg());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupId());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOffTimers());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOnTimers());
        }
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRoom());
        }
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHouseIdV5());
        }
        final int _tmp_3;
        _tmp_3 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(26, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHidden() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        stmt.bindLong(28, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getName());
        }
        stmt.bindLong(30, value.getSync());
        stmt.bindLong(31, value.getSyncTime());
        // WHERE arguments: 32 is houseId and 33 is deviceId, read from the same getters that
        // filled SET arguments 28 and 22.
        stmt.bindLong(32, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getId());
        }
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Arguments in order: 1 new room, 2 syncTime, 3 current room, 4 houseId. Every matched row
        // gets sync 2, and rows already at sync 3 are left as they are. A NULL current room
        // matches nothing, because room == NULL is never true.
        final String _query = "\n"
                + "UPDATE Relay2\n"
                + "SET room = ?, sync = 2, syncTime = ?\n"
                + "WHERE room == ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoom0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the room rename but on column room0. Its arguments are bound by
        // renameRoom0 in the same 1 to 4 order.
        final String _query = "\n"
                + "UPDATE Relay2\n"
                + "SET room0 = ?, sync = 2, syncTime = ?\n"
                + "WHERE room0 == ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoom1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape again on column room1, bound by renameRoom1; rows at sync 3 are skipped here
        // too.
        final String _query = "\n"
                + "UPDATE Relay2\n"
                + "SET room1 = ?, sync = 2, syncTime = ?\n"
                + "WHERE room1 == ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoomRoller = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape on column room_roller, bound by renameRoomRoller.
        final String _query = "\n"
                + "UPDATE Relay2\n"
                + "SET room_roller = ?, sync = 2, syncTime = ?\n"
                + "WHERE room_roller == ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets hidden to 1 or 0 for one device in one house, with sync 2 and the given syncTime.
        // Rows at sync 3 are skipped. In SQLite, = and == both mean equality, so mixing them in
        // the WHERE changes nothing.
        final String _query = "\n"
                + "UPDATE Relay2\n"
                + "SET hidden = ?, sync = 2, syncTime = ?\n"
                + "WHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the hidden update but writes hidden1; arguments are flag, syncTime, deviceId and
        // houseId.
        final String _query = "\n"
                + "UPDATE Relay2\n"
                + "SET hidden1 = ?, sync = 2, syncTime = ?\n"
                + "WHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets sync to 3 and stamps syncTime on every row with this deviceId in every house, since
        // there is no houseId filter. There is no sync != 3 guard, so marking an already removed
        // row just moves its syncTime. The row stays in the table, and only queries that filter
        // sync != 3 stop returning it.
        final String _query = "\n"
                + "UPDATE Relay2\n"
                + "SET sync = 3, syncTime = ?\n"
                + "WHERE deviceId = ?\n";
        return _query;
      }
    };
    this.__preparedStmtOfPullDevicesFromGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears groupId on every row of the given group, in any house, skipping rows at sync 3.
        // Unlike the other edits it leaves sync and syncTime untouched.
        final String _query = "\n"
                + "UPDATE Relay2\n"
                + "SET groupId = NULL\n"
                + "WHERE groupId = ? AND sync != 3\n";
        return _query;
      }
    };
  }

  // Returns an empty list because every column here maps to a String, boolean, int or long that
  // the bind and read code handles directly, so Room needs no TypeConverter for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspending insert of an array. CoroutinesRoom.execute runs the callable away from the caller
  // and resumes p1 with the row ids. The true flag tells Room the callable opens a transaction, so
  // Room dispatches it as a write.
  @Override
  public Object insert(final Relay2[] devices, final Continuation<? super long[]> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        // All devices are inserted under one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written.
        __db.beginTransaction();
        try {
          // Returns one rowid per device, in input order; three devices give an array of length 3.
          // Under REPLACE each id is that of the row just written, not of any row it displaced.
          long[] _result = __insertionAdapterOfRelay2.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran first. It sits in finally
          // so that every path, including a thrown exception, leaves the transaction.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Blocking form of insert for callers outside a coroutine. It runs on the calling thread, so
  // Room's thread rule applies: RoomDatabase.beginTransaction rejects the main thread unless
  // main-thread queries were allowed when the database was built.
  @Override
  public long[] insertNotSuspend(final Relay2... devices) {
    // Throws if this thread is inside a suspending withTransaction block. Room does not allow a
    // blocking transaction to be nested in a suspending one, and the check fails before any row is
    // touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfRelay2.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Rolls back when the insert threw, commits otherwise; the ids are returned only on the
      // success path.
      __db.endTransaction();
    }
  }

  // Suspending delete of an array. It resolves to the total number of rows removed, as a boxed
  // Integer.
  @Override
  public Object delete(final Relay2[] devices, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple binds and runs the delete once per device and sums the affected-row
          // counts. Devices with no matching row add 0, so three devices of which two are stored
          // give 2.
          _total +=__deletionAdapterOfRelay2.handleMultiple(devices);
          __db.setTransactionSuccessful();
          // The total is returned only after the transaction is marked successful; endTransaction
          // in finally then commits it.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Suspending update of an array. It resolves to the number of rows changed across all devices.
  @Override
  public Object update(final Relay2[] devices, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Sums the rows matched per entity. An entity whose houseId and deviceId are not in the
          // table adds 0 and is not inserted, so a result below the array length means some
          // devices were missing.
          _total +=__updateAdapterOfRelay2.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // List overload of insert. It runs the same single transaction as the array form, and the
  // returned ids follow the list's iteration order.
  @Override
  public Object insert(final List<? extends Relay2> devices,
      final Continuation<? super long[]> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfRelay2.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // List overload of delete. It removes rows by houseId and deviceId and resolves to the summed
  // count, all within one transaction.
  @Override
  public Object delete(final List<? extends Relay2> devices,
      final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__deletionAdapterOfRelay2.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // List overload of update. It has the same OR ABORT semantics and single-transaction rollback as
  // the array form.
  @Override
  public Object update(final List<? extends Relay2> devices,
      final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfRelay2.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Suspending read of every row not at sync 3, across all houses. The query is acquired before
  // execute and released in finally after its one run, so it is never reused by a second call.
  @Override
  public Object allDevices(final Continuation<? super List<? extends Relay2>> p0) {
    final String _sql = "SELECT * FROM Relay2 WHERE sync != 3";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for 0 arguments. It goes back to
    // the pool in the finally block below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute, which cancels this signal if the calling coroutine is cancelled while the
    // read is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read that opens no transaction, so Room dispatches it on its query
    // executor instead of the transaction one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Relay2>>() {
      @Override
      public List<? extends Relay2> call() throws Exception {
        // Opens a cursor over the whole result. It is closed in finally even if mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
          // IllegalArgumentException if any name is missing from the result, so a schema mismatch
          // shows up before any row is mapped.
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
          // Presized to the row count, so the list never has to grow while rows are added.
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Relay2 _item;
            _item = new Relay2();
            // Each nullable text column is tested with isNull first, so SQL NULL becomes a Java
            // null instead of being read as a string.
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
            // advanced is written to the public field as an int, the counterpart of bindLong(4,
            // value.advanced) in the adapters.
            _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            final boolean _tmp;
            // Integer to boolean: 0 is false and any other value is true, the inverse of the 1/0
            // binding in the adapters.
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0) != 0;
            _item.setFavorite0(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1) != 0;
            _item.setFavorite1(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _item.setHidden1(_tmp_2);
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
            // key is read back as a long, matching bindLong(14, ...) on the write side.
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
            // The deviceId column fills the entity through setId, mirroring getId in the adapters'
            // bind.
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
            // house_id, a String, goes to setHouseIdV5, while houseId, an int, goes to setHouseId
            // below; they are separate columns and neither is derived from the other.
            _item.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _item.setFavorite(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmp_4);
            final int _tmpHouseId;
            // houseId is read as an int, so values outside int range would be cut when mapped.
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
            // sync and syncTime are copied as stored. Since this query filters sync != 3, any row
            // reaching here holds some other sync value.
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            // Rows are appended in cursor order. With no ORDER BY, that order is whatever SQLite
            // returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor before handing the pooled query back; both steps run whether mapping
          // succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Observable read of every row in one house, including rows at sync 3. The same bound query is
  // re-run on each emission, so it is released only in the callable's finalize and not after a
  // run.
  @Override
  public Flow<List<Relay2>> allHouseDevices(final int houseId) {
    final String _sql = "SELECT * FROM Relay2 WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseId is bound once here, and every later emission re-runs the query with this same value.
    _statement.bindLong(_argIndex, houseId);
    // createFlow re-runs call whenever rows of table Relay2 change. A write through any method of
    // this class, even for another house, makes the Flow emit a fresh list. A house with no rows
    // emits an empty list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Relay2"}, new Callable<List<Relay2>>() {
      @Override
      public List<Relay2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Presizing by getCount also means an empty house yields an empty list rather than null.
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Relay2 _item;
            _item = new Relay2();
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
            _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0) != 0;
            _item.setFavorite0(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1) != 0;
            _item.setFavorite1(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _item.setHidden1(_tmp_2);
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
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _item.setFavorite(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmp_4);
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
          // Only the cursor is closed per run; the bound query stays alive for the next emission.
          _cursor.close();
        }
      }

      // Gives the pooled query back once the callable itself is garbage-collected, which happens
      // only after the Flow is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same as allHouseDevices but skips rows at sync 3. A device therefore drops out of the next
  // emission as soon as markAsRemoved runs for it.
  @Override
  public Flow<List<Relay2>> actualHouseDevices(final int houseId) {
    // sync != 3 comes before houseId in the text, but houseId is still the only placeholder, bound
    // at index 1.
    final String _sql = "SELECT * FROM Relay2 WHERE sync != 3 AND houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Relay2"}, new Callable<List<Relay2>>() {
      @Override
      public List<Relay2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The same full mapping as the other readers. Any column added to the entity has to be
          // read in each of them separately.
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Relay2 _item;
            _item = new Relay2();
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
            _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0) != 0;
            _item.setFavorite0(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1) != 0;
            _item.setFavorite1(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _item.setHidden1(_tmp_2);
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
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _item.setFavorite(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmp_4);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one device by deviceId in one house. It resolves to null when nothing matches or when
  // the only match is at sync 3.
  @Override
  public Object getDevice(final String id, final int houseId,
      final Continuation<? super Relay2> p2) {
    final String _sql = "SELECT * FROM Relay2 WHERE houseId == ? AND deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows the SQL, not the parameter list: houseId is argument 1 and id argument 2,
    // although the method takes id first.
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    // A null id binds NULL, and deviceId == NULL is never true, so a null id always resolves to
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Relay2>() {
      @Override
      public Relay2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final Relay2 _result;
          // Only the first row is mapped. If several rows share this houseId and deviceId, the
          // others are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Relay2();
            if (_cursor.isNull(_cursorIndexOfNameRoller)) {
              _result.name_roller = null;
            } else {
              _result.name_roller = _cursor.getString(_cursorIndexOfNameRoller);
            }
            if (_cursor.isNull(_cursorIndexOfImgRoller)) {
              _result.img_roller = null;
            } else {
              _result.img_roller = _cursor.getString(_cursorIndexOfImgRoller);
            }
            if (_cursor.isNull(_cursorIndexOfRoomRoller)) {
              _result.room_roller = null;
            } else {
              _result.room_roller = _cursor.getString(_cursorIndexOfRoomRoller);
            }
            _result.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0) != 0;
            _result.setFavorite0(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1) != 0;
            _result.setFavorite1(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _result.setHidden1(_tmp_2);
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
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _result.setFavorite(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _result.setHidden(_tmp_4);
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
            // No matching row leaves the result null instead of throwing, which is why the
            // Continuation's type allows null.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and releases the query in that order, on every path, since this
          // lookup runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Same lookup as getDevice but keyed on idInHouse instead of deviceId. It resolves to null on no
  // match or sync 3.
  @Override
  public Object getDeviceInHouse(final String idInHouse, final int houseId,
      final Continuation<? super Relay2> p2) {
    final String _sql = "SELECT * FROM Relay2 WHERE houseId == ? AND idInHouse == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // houseId binds first again, matching houseId == ? at the start of the WHERE clause.
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    // A null idInHouse binds NULL and so matches no row, and the result is null.
    if (idInHouse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idInHouse);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Relay2>() {
      @Override
      public Relay2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final Relay2 _result;
          // moveToFirst returns false on an empty cursor, which selects the null branch at the
          // end.
          if(_cursor.moveToFirst()) {
            _result = new Relay2();
            if (_cursor.isNull(_cursorIndexOfNameRoller)) {
              _result.name_roller = null;
            } else {
              _result.name_roller = _cursor.getString(_cursorIndexOfNameRoller);
            }
            if (_cursor.isNull(_cursorIndexOfImgRoller)) {
              _result.img_roller = null;
            } else {
              _result.img_roller = _cursor.getString(_cursorIndexOfImgRoller);
            }
            if (_cursor.isNull(_cursorIndexOfRoomRoller)) {
              _result.room_roller = null;
            } else {
              _result.room_roller = _cursor.getString(_cursorIndexOfRoomRoller);
            }
            _result.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0) != 0;
            _result.setFavorite0(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1) != 0;
            _result.setFavorite1(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _result.setHidden1(_tmp_2);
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
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _result.setFavorite(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _result.setHidden(_tmp_4);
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
    }, p2);
  }

  // One-shot list of live devices in a group, from any house, since the query has no houseId
  // filter.
  @Override
  public Object getDevicesInGroup(final String groupId,
      final Continuation<? super List<? extends Relay2>> p1) {
    final String _sql = "SELECT * FROM Relay2 WHERE groupId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL and yields an empty list, because groupId == NULL matches no row.
    // Devices without a group cannot be fetched this way.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Relay2>>() {
      @Override
      public List<? extends Relay2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Presized to the match count; a group with no live members gives an empty list.
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Relay2 _item;
            _item = new Relay2();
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
            _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0) != 0;
            _item.setFavorite0(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1) != 0;
            _item.setFavorite1(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _item.setHidden1(_tmp_2);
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
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _item.setFavorite(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmp_4);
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
    }, p1);
  }

  // Observable form of getDevicesInGroup. Like the other Flows it keeps the bound query until
  // finalize and re-queries on each change to Relay2.
  @Override
  public Flow<List<Relay2>> getDevicesInGroupFlow(final String groupId) {
    final String _sql = "SELECT * FROM Relay2 WHERE groupId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // After pullDevicesFromGroup clears this group, the next emission is an empty list, because no
    // row still carries the groupId.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Relay2"}, new Callable<List<Relay2>>() {
      @Override
      public List<Relay2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Relay2 _item;
            _item = new Relay2();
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
            _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0) != 0;
            _item.setFavorite0(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1) != 0;
            _item.setFavorite1(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _item.setHidden1(_tmp_2);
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
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _item.setFavorite(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmp_4);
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

      // Frees the pooled query only when this callable is collected, after the Flow's last
      // collector is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Soft-deletes a device by setting sync 3 and syncTime on every row with that deviceId. Rows of
  // other houses are included, since the statement has no houseId filter.
  @Override
  public Object markAsRemoved(final String id, final long syncTime,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or compiles a fresh one if another call
        // currently holds it. release below must receive this same object.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRemoved.acquire();
        int _argIndex = 1;
        // syncTime is argument 1 and id argument 2, matching SET syncTime = ? before WHERE
        // deviceId = ?.
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 2;
        // A null id binds NULL, so deviceId = NULL matches no row and nothing is marked.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The transaction wraps only the execute step. Binding happens first, outside it.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the affected row count, which is dropped here. Callers get
          // Unit whether 0 or many rows changed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Gives the shared statement back after the transaction ends. Without it the shared copy
          // stays locked, and every later call compiles a new statement.
          __preparedStmtOfMarkAsRemoved.release(_stmt);
        }
      }
    }, p2);
  }

  // Detaches every device from a group by nulling its groupId, in any house. Rows at sync 3 keep
  // their groupId.
  @Override
  public Object pullDevicesFromGroup(final String group, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPullDevicesFromGroup.acquire();
        int _argIndex = 1;
        // A null group binds NULL, and groupId = NULL matches nothing, so no row changes.
        if (group == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, group);
        }
        __db.beginTransaction();
        try {
          // Runs in its own transaction, so a Flow watching Relay2 sees all devices leave the
          // group in one change.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfPullDevicesFromGroup.release(_stmt);
        }
      }
    }, p1);
  }

  // Every row of one house, including rows at sync 3; allDevicesWithoutDeleted is the filtered
  // form.
  @Override
  public Object allDevices(final int houseId, final Continuation<? super List<? extends Relay2>> p1) {
    // No sync filter here, so soft-deleted rows come back with sync 3 and callers must check that
    // value themselves.
    final String _sql = "SELECT * FROM Relay2 WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int houseId is bound as a long; with no other placeholder it takes index 1.
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Relay2>>() {
      @Override
      public List<? extends Relay2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Relay2 _item;
            _item = new Relay2();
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
            _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0) != 0;
            _item.setFavorite0(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1) != 0;
            _item.setFavorite1(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _item.setHidden1(_tmp_2);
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
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _item.setFavorite(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmp_4);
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
    }, p1);
  }

  // Every row of one house except those at sync 3. It returns the same rows as one emission of
  // actualHouseDevices, but once.
  @Override
  public Object allDevicesWithoutDeleted(final int houseId,
      final Continuation<? super List<? extends Relay2>> p1) {
    // Both conditions together: one house, and no row that markAsRemoved has reached.
    final String _sql = "SELECT * FROM Relay2 WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Relay2>>() {
      @Override
      public List<? extends Relay2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Relay2 _item;
            _item = new Relay2();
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
            _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite0) != 0;
            _item.setFavorite0(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite1) != 0;
            _item.setFavorite1(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _item.setHidden1(_tmp_2);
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
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _item.setFavorite(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmp_4);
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
    }, p1);
  }

  // Distinct deviceId values of live rows across all houses. A device stored in two houses appears
  // once.
  @Override
  public Object allIds(final Continuation<? super List<String>> p0) {
    final String _sql = "SELECT DISTINCT deviceId FROM Relay2 WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The result has one string per distinct value, in the order SQLite returns them.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL deviceId is kept as one null element, because DISTINCT treats all NULLs as
            // equal.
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
    }, p0);
  }

  // Distinct type values of live rows in any house. A NULL type shows up as a single null element.
  @Override
  public Object allTypes(final Continuation<? super List<String>> p0) {
    final String _sql = "SELECT DISTINCT type FROM Relay2 WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only column selected, so it is read by position with no name lookup.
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
    }, p0);
  }

  // Distinct values of the room column among live rows of one house. Order is whatever SQLite
  // returns, since there is no ORDER BY.
  @Override
  public Object rooms(final int houseId, final Continuation<? super List<String>> p1) {
    final String _sql = "SELECT DISTINCT room FROM Relay2 WHERE houseId == ? AND sync != 3";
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
          while(_cursor.moveToNext()) {
            final String _item;
            // A row with no room adds one null to the list, so callers may need to skip it.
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
    }, p1);
  }

  // Distinct values of room0 among live rows of one house, read the same way as rooms.
  @Override
  public Object rooms0(final int houseId, final Continuation<? super List<String>> p1) {
    final String _sql = "SELECT DISTINCT room0 FROM Relay2 WHERE houseId == ? AND sync != 3";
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
          while(_cursor.moveToNext()) {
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
    }, p1);
  }

  // Distinct values of room1 among live rows of one house; a NULL room1 gives one null element.
  @Override
  public Object rooms1(final int houseId, final Continuation<? super List<String>> p1) {
    final String _sql = "SELECT DISTINCT room1 FROM Relay2 WHERE houseId == ? AND sync != 3";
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
          while(_cursor.moveToNext()) {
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
    }, p1);
  }

  // Distinct values of room_roller among live rows of one house.
  @Override
  public Object roomsRoller(final int houseId, final Continuation<? super List<String>> p1) {
    final String _sql = "SELECT DISTINCT room_roller FROM Relay2 WHERE houseId == ? AND sync != 3";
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
          while(_cursor.moveToNext()) {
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
    }, p1);
  }

  // Renames a value in the room column for one house and stamps the changed rows with sync 2 and
  // syncTime.
  @Override
  public Object renameRoom(final int houseId, final String currentRoom, final String room,
      final long syncTime, final Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
        // Binding follows the SQL, not the signature. For example, renameRoom(7, "Hall", "Lobby",
        // 1000) binds 1 = "Lobby", 2 = 1000, 3 = "Hall", 4 = 7, so live rows of house 7 with room
        // Hall become Lobby.
        int _argIndex = 1;
        // A null new room writes NULL into room on every matched row.
        if (room == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, room);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        // A null currentRoom matches nothing, because room == NULL is never true. Rows with no
        // room cannot be renamed this way.
        if (currentRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, currentRoom);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          // A name present in no live row changes 0 rows, and the call still resolves to Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRenameRoom.release(_stmt);
        }
      }
    }, p4);
  }

  // Renames a value in the room0 column for one house, binding room, syncTime, currentRoom and
  // houseId in that order.
  @Override
  public Object renameRoom0(final int houseId, final String currentRoom, final String room,
      final long syncTime, final Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom0.acquire();
        int _argIndex = 1;
        if (room == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, room);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        // As with renameRoom, a null currentRoom matches no row because of the == NULL comparison.
        if (currentRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, currentRoom);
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
          __preparedStmtOfRenameRoom0.release(_stmt);
        }
      }
    }, p4);
  }

  // Renames a value in the room1 column for one house; rows at sync 3 are not touched.
  @Override
  public Object renameRoom1(final int houseId, final String currentRoom, final String room,
      final long syncTime, final Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom1.acquire();
        int _argIndex = 1;
        if (room == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, room);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        if (currentRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, currentRoom);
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
    }, p4);
  }

  // Renames a value in the room_roller column for one house, using the same 4-argument binding
  // order as the other renames.
  @Override
  public Object renameRoomRoller(final int houseId, final String currentRoom, final String room,
      final long syncTime, final Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoomRoller.acquire();
        int _argIndex = 1;
        if (room == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, room);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        if (currentRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, currentRoom);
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
          __preparedStmtOfRenameRoomRoller.release(_stmt);
        }
      }
    }, p4);
  }

  // Hides or shows one device in one house, stamping sync 2 and syncTime, and leaves a row at sync
  // 3 untouched.
  @Override
  public Object updateHidden(final String id, final int houseId, final boolean hidden,
      final long syncTime, final Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding order: the flag, then syncTime, then id, then houseId, following the SET and
        // WHERE text.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
        int _argIndex = 1;
        final int _tmp;
        // hidden is stored as 1 or 0, the same encoding the adapters use, so readers get the
        // boolean back exactly.
        _tmp = hidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        // A null id binds NULL, and deviceId = NULL matches no row.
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
          __preparedStmtOfUpdateHidden.release(_stmt);
        }
      }
    }, p4);
  }

  // Same as updateHidden but writes the hidden1 column.
  @Override
  public Object updateHidden1(final String id, final int houseId, final boolean hidden1,
      final long syncTime, final Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden1.acquire();
        int _argIndex = 1;
        final int _tmp;
        // hidden1 is stored as 1 or 0 at argument 1, before syncTime at 2.
        _tmp = hidden1 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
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
    }, p4);
  }

  // Runs the inherited changeDevicesInGroup inside Room's withTransaction. Every database call it
  // makes through this DAO then commits together or rolls back together.
  @Override
  public Object changeDevicesInGroup(final String newGroup, final List<String> ids,
      final long syncTime, final Continuation<? super Unit> p3) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Relay2Dao_Impl.super reaches the inherited implementation rather than this override;
        // calling changeDevicesInGroup directly would recurse into this method forever.
        return Relay2Dao_Impl.super.changeDevicesInGroup(newGroup, ids, syncTime, __cont);
      }
    }, p3);
  }

  // Puts devices, chosen by idInHouse, into a group. Each live row whose idInHouse is in ids, in
  // any house, gets the new groupId, sync 2 and syncTime.
  @Override
  public Object addDevicesToGroup(final String group, final List<String> ids, final long syncTime,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is assembled on every call because the IN list needs one placeholder per id.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("UPDATE Relay2");
        _stringBuilder.append("\n");
        _stringBuilder.append("SET groupId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync = 2, syncTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("WHERE idInHouse IN (");
        // ids must not be null, since its size is read here. For example, 3 ids give IN (?,?,?),
        // which take arguments 3, 4 and 5 after group and syncTime.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sync != 3");
        _stringBuilder.append("\n");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh from the database each time rather than pooled, since the text changes
        // with the list length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null group binds NULL, so the matched devices end up with no group, the same state
        // pullDevicesFromGroup leaves.
        if (group == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, group);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        // Each id takes the next index after the two fixed arguments. A null id binds NULL, which
        // matches no row.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // All listed devices change in one statement inside one transaction, so either all
          // matches move or none do.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Clears both timer columns for the given deviceIds in any house, skipping rows at sync 3.
  @Override
  public Object clearTimers(final List<String> ids, final long syncTime,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("UPDATE Relay2");
        _stringBuilder.append("\n");
        // Sets onTimers and offTimers to empty strings, not NULL, so readers get "" back. Only
        // syncTime is written; sync keeps its value.
        _stringBuilder.append("SET onTimers = \"\", offTimers = \"\", syncTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("WHERE deviceId IN (");
        // ids must not be null. For example, 2 ids give IN (?,?), bound at arguments 2 and 3 after
        // syncTime at 1.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sync != 3");
        _stringBuilder.append("\n");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // syncTime is the only fixed argument here, so the ids start at index 2, not 3 as in
        // addDevicesToGroup.
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 2;
        // Each id binds in list order, and a null id matches no row.
        for (String _item : ids) {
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
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  // Lists each house that holds a live row for this deviceId. A device in houses 1 and 4 yields 1
  // and 4, in the order SQLite returns them.
  @Override
  public Object getHousesOfDevice(final String id, final Continuation<? super List<Integer>> p1) {
    final String _sql = "SELECT DISTINCT houseId FROM Relay2 WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and deviceId == NULL matches nothing, so the result is an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // houseId is boxed into Integer, so a NULL value is kept as a null element instead of
            // turning into 0.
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
    }, p1);
  }
}
