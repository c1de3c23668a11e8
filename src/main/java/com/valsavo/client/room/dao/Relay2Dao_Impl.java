/*
 * Stores and reads Relay2 device rows in the local SQLite database through Room. Writes go through
 * the insert, delete and update adapters or through fixed SQL statements that are compiled once
 * and reused. Reads map each result row column by column onto a new Relay2 object. Most reads, and
 * most writes other than markAsRemoved, skip rows whose sync column is 3, the value markAsRemoved
 * writes, so marked rows stay in the table but drop out of the device lists. Every write runs
 * inside its own database transaction, which is committed only when the statement finishes without
 * an exception.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.house.model.Relay2;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract Relay2Dao against one RoomDatabase; every statement and query below runs
 * on the connection held in __db.
 */
@SuppressWarnings("unchecked")
public final class Relay2Dao_Impl extends Relay2Dao {
  /**
   * Database handle shared by every adapter and statement below; it supplies the transactions and
   * runs each query.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by both insert overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRelay2;

  /**
   * Deletes rows located by the houseId and deviceId of each object passed in; no other field
   * takes part in the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRelay2;

  /**
   * Rewrites all 27 columns of rows located by houseId and deviceId; used by both update
   * overloads.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRelay2;

  /**
   * Reused compiled statement that renames the room column; the three that follow do the same for
   * room1, room0 and room_roller.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  private final SharedSQLiteStatement __preparedStmtOfRenameRoom1;

  private final SharedSQLiteStatement __preparedStmtOfRenameRoom0;

  private final SharedSQLiteStatement __preparedStmtOfRenameRoomRoller;

  /**
   * Reused statement that sets the hidden flag of one device in one house; the next field sets
   * hidden1 the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden1;

  /**
   * Reused statement that clears groupId on every row that still has the given group.
   */
  private final SharedSQLiteStatement __preparedStmtOfPullDevicesFromGroup;

  /**
   * Reused statement that sets sync to 3 on the rows of one deviceId, which hides them from most
   * reads here.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemoved;

  /**
   * Builds each adapter and shared statement up front; each one only supplies SQL text and binding
   * code here and compiles its statement when it is first used.
   */
  public Relay2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both insert overloads use this adapter, so the column order below and the bind positions
    // must change together.
    this.__insertionAdapterOfRelay2 = new EntityInsertionAdapter<Relay2>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a key or unique
        // constraint replaces that row and does not fail, so insert works as an upsert.
        return "INSERT OR REPLACE INTO `Relay2`(`name_roller`,`img_roller`,`room_roller`,`advanced`,`name1`,`img1`,`room1`,`hidden1`,`name0`,`img0`,`room0`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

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
        // advanced is a primitive int field, so it is bound directly with no null check.
        stmt.bindLong(4, value.advanced);
        if (value.getName1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName1());
        }
        if (value.getImg1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg1());
        }
        if (value.getRoom1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoom1());
        }
        // SQLite has no boolean type, so hidden1 is stored as 1 for true and 0 for false; the
        // reads below turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.getHidden1() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getName0() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName0());
        }
        if (value.getImg0() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImg0());
        }
        if (value.getRoom0() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoom0());
        }
        // key is read through a primitive getter and bound as a long, so it is never NULL.
        stmt.bindLong(12, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImg());
        }
        // The getter and column names differ here: getBrandName goes to the brand column,
        // getStickType to stick, and at position 14 getImg goes to image.
        if (value.getBrandName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupId());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOnTimers());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOffTimers());
        }
        // getId supplies the deviceId column, the value that the delete, update and lookup queries
        // match on.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRoom());
        }
        // houseId is an int and together with deviceId locates a row for delete and update.
        stmt.bindLong(23, value.getHouseId());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getName());
        }
        // sync and syncTime are copied as stored on the object; the insert itself does not change
        // them, unlike the rename and hidden statements.
        stmt.bindLong(26, value.getSync());
        stmt.bindLong(27, value.getSyncTime());
      }
    };
    // The delete binds only two values, so every other field of the object passed in is ignored.
    this.__deletionAdapterOfRelay2 = new EntityDeletionOrUpdateAdapter<Relay2>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Relay2` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Relay2 value) {
        // Position 1 is houseId and position 2 is deviceId, matching the order of the WHERE
        // clause.
        stmt.bindLong(1, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    // UPDATE OR ABORT stops the current statement when it breaks a constraint, and SQLite undoes
    // that statement's changes.
    this.__updateAdapterOfRelay2 = new EntityDeletionOrUpdateAdapter<Relay2>(__db) {
      @Override
      public String createQuery() {
        // The 27 SET placeholders repeat the insert column order, and the WHERE clause adds two
        // more placeholders, for 29 in all.
        return "UPDATE OR ABORT `Relay2` SET `name_roller` = ?,`img_roller` = ?,`room_roller` = ?,`advanced` = ?,`name1` = ?,`img1` = ?,`room1` = ?,`hidden1` = ?,`name0` = ?,`img0` = ?,`room0` = ?,`key` = ?,`type` = ?,`image` = ?,`brand` = ?,`stick` = ?,`groupId` = ?,`onTimers` = ?,`offTimers` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Relay2 value) {
        // Positions 1 to 27 are bound exactly as in the insert adapter; only positions 28 and 29
        // are new.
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
        if (value.getName1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName1());
        }
        if (value.getImg1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg1());
        }
        if (value.getRoom1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoom1());
        }
        final int _tmp;
        _tmp = value.getHidden1() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getName0() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName0());
        }
        if (value.getImg0() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImg0());
        }
        if (value.getRoom0() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoom0());
        }
        stmt.bindLong(12, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImg());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupId());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOnTimers());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOffTimers());
        }
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRoom());
        }
        stmt.bindLong(23, value.getHouseId());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getName());
        }
        stmt.bindLong(26, value.getSync());
        stmt.bindLong(27, value.getSyncTime());
        // The WHERE values come from the same object as the SET values, so the update matches only
        // a row whose stored houseId and deviceId already equal the object's; it cannot move a row
        // to a new key. For example, an object with houseId 4 and deviceId "abc" updates only the
        // row stored under 4 and "abc".
        stmt.bindLong(28, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getId());
        }
      }
    };
    // Placeholders in order: new room, syncTime, old room, houseId. Matching rows get sync set to
    // 2 along with the new room name.
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Relay2\n"
                + "         SET room = ?, sync = 2, syncTime = ?\n"
                + "         WHERE room == ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    // Same as the room rename, but on the room1 column; the same four placeholders in the same
    // order.
    this.__preparedStmtOfRenameRoom1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Relay2\n"
                + "         SET room1 = ?, sync = 2, syncTime = ?\n"
                + "         WHERE room1 == ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    // Same as the room rename, but on the room0 column.
    this.__preparedStmtOfRenameRoom0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Relay2\n"
                + "         SET room0 = ?, sync = 2, syncTime = ?\n"
                + "         WHERE room0 == ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    // Same as the room rename, but on the room_roller column.
    this.__preparedStmtOfRenameRoomRoller = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Relay2\n"
                + "         SET room_roller = ?, sync = 2, syncTime = ?\n"
                + "         WHERE room_roller == ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    // Placeholders: hidden as 1 or 0, syncTime, deviceId, houseId; the change also sets sync to 2.
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Relay2\n"
                + "         SET hidden = ?, sync = 2, syncTime = ?\n"
                + "          WHERE deviceId = ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    // Same as updateHidden, but writes the hidden1 column.
    this.__preparedStmtOfUpdateHidden1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Relay2\n"
                + "         SET hidden1 = ?, sync = 2, syncTime = ?\n"
                + "          WHERE deviceId = ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    // Only groupId changes here; sync and syncTime are left as they are.
    this.__preparedStmtOfPullDevicesFromGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Relay2\n"
                + "         SET groupId = NULL\n"
                + "         WHERE groupId = ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    // The only filter is deviceId, so the mark applies to that device in every house, and rows
    // already at sync 3 are rewritten with the new syncTime.
    this.__preparedStmtOfMarkAsRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Relay2\n"
                + "         SET sync = 3, syncTime = ?\n"
                + "         WHERE deviceId = ?\n"
                + "         ";
        return _query;
      }
    };
  }

  /**
   * Inserts all values in one transaction and returns one row id per value, in the same order as
   * the input.
   */
  @Override
  public long[] insert(final Relay2... values) {
    __db.beginTransaction();
    try {
      // If any value fails, the exception skips setTransactionSuccessful, so endTransaction rolls
      // back all the rows already inserted in this call.
      long[] _result = __insertionAdapterOfRelay2.insertAndReturnIdsArray(values);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally always closes the transaction: it commits when it was marked
      // successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * List form of insert, with the same transaction and return rules as the varargs form.
   */
  @Override
  public long[] insert(final List<? extends Relay2> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfRelay2.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows removed across all values; a value that matches no row adds
   * 0.
   */
  @Override
  public int delete(final Relay2... values) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per value and adds up the affected row counts.
      _total +=__deletionAdapterOfRelay2.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of delete; the count and rollback rules match the varargs form.
   */
  @Override
  public int delete(final List<? extends Relay2> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfRelay2.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were changed in total; a value with no stored row under its houseId and
   * deviceId adds 0 and is not inserted.
   */
  @Override
  public int update(final Relay2... values) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Any failing value rolls back the updates already made in this call, because
      // setTransactionSuccessful is never reached.
      _total +=__updateAdapterOfRelay2.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of update, with the same counting and transaction behaviour.
   */
  @Override
  public int update(final List<? extends Relay2> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRelay2.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited implementation in one transaction, so every statement it runs commits
   * together or none of them do.
   */
  @Override
  public void changeDevicesInGroup(final String groupId, final List<String> idsInHouse,
      final long syncTime) {
    __db.beginTransaction();
    try {
      // Statements run by the superclass join this open transaction instead of committing on their
      // own.
      super.changeDevicesInGroup(groupId, idsInHouse, syncTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Renames one room within one house, for example oldRoom "Kitchen" to newRoom "Dining" in house
   * 5: each row of house 5 with room "Kitchen" and sync not 3 gets room "Dining", sync 2 and the
   * given syncTime. Rows in other houses are not touched.
   */
  @Override
  public void renameRoom(final int houseId, final String oldRoom, final String newRoom,
      final long syncTime) {
    // The shared statement is taken before the transaction starts and handed back in finally, so
    // it returns to the pool even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null newRoom is bound as NULL, which writes NULL into room on each matched row.
      if (newRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoom);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      // A null oldRoom is bound as NULL, and in SQL "room == NULL" is never true, so the statement
      // then changes no rows.
      if (oldRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoom);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      // The number of changed rows is dropped; the method gives the caller no sign of whether any
      // row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction so the statement is reused only once this call is
      // finished with it.
      __preparedStmtOfRenameRoom.release(_stmt);
    }
  }

  /**
   * Same steps as renameRoom, but on the room1 column; null handling and binding order are the
   * same.
   */
  @Override
  public void renameRoom1(final int houseId, final String oldRoom, final String newRoom,
      final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (newRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoom);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      if (oldRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoom);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameRoom1.release(_stmt);
    }
  }

  /**
   * Same steps as renameRoom, but on the room0 column.
   */
  @Override
  public void renameRoom0(final int houseId, final String oldRoom, final String newRoom,
      final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom0.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (newRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoom);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      if (oldRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoom);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameRoom0.release(_stmt);
    }
  }

  /**
   * Same steps as renameRoom, but on the room_roller column.
   */
  @Override
  public void renameRoomRoller(final int houseId, final String oldRoom, final String newRoom,
      final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoomRoller.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (newRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoom);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      if (oldRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoom);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameRoomRoller.release(_stmt);
    }
  }

  /**
   * Sets hidden for one device in one house, also setting sync to 2 and stamping syncTime; rows at
   * sync 3 are left alone.
   */
  @Override
  public void updateHidden(final String deviceId, final int houseId, final boolean hidden,
      final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The boolean is stored as 1 or 0 to match how the adapters write the hidden column.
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHidden.release(_stmt);
    }
  }

  /**
   * Same as updateHidden, but on hidden1; the argument order and binding positions are the same.
   */
  @Override
  public void updateHidden1(final String deviceId, final int houseId, final boolean hidden,
      final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden1.acquire();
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHidden1.release(_stmt);
    }
  }

  /**
   * Detaches every row from groupId across all houses; a null groupId matches nothing, because
   * "groupId = NULL" is never true.
   */
  @Override
  public void pullDevicesFromGroup(final String groupId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfPullDevicesFromGroup.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (groupId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, groupId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPullDevicesFromGroup.release(_stmt);
    }
  }

  /**
   * After this call the device drops out of every read here that filters on sync != 3; only
   * allDevices(houseId) still returns its rows.
   */
  @Override
  public void markAsRemoved(final String id, final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRemoved.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsRemoved.release(_stmt);
    }
  }

  /**
   * Returns each distinct deviceId among rows not marked with sync 3, so a device held by several
   * houses appears once.
   */
  @Override
  public List<String> allIds() {
    final String _sql = "SELECT DISTINCT deviceId FROM Relay2 WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount presizes the list to the row count; the loop then reads column 0, the only
      // selected column.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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
   * Returns the distinct type values of rows not at sync 3; a NULL type, if stored, comes back as
   * one null entry.
   */
  @Override
  public List<String> allTypes() {
    final String _sql = "SELECT DISTINCT type FROM Relay2 WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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
   * Returns a stream that emits the full list of rows not at sync 3, and emits again whenever Room
   * reports that the Relay2 table changed.
   */
  @Override
  public Flowable<List<Relay2>> allDevices() {
    final String _sql = "SELECT * FROM Relay2 WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which table to watch; any write to Relay2, including those
    // from this class, makes the callable run again.
    return RxRoom.createFlowable(__db, new String[]{"Relay2"}, new Callable<List<Relay2>>() {
      @Override
      public List<Relay2> call() throws Exception {
        // The query runs fresh on each emission, reusing the one statement acquired above, which
        // has no bound arguments.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run; getColumnIndexOrThrow throws if a
          // column is missing, which would end the stream with an error.
          final int _cursorIndexOfNameRoller = _cursor.getColumnIndexOrThrow("name_roller");
          final int _cursorIndexOfImgRoller = _cursor.getColumnIndexOrThrow("img_roller");
          final int _cursorIndexOfRoomRoller = _cursor.getColumnIndexOrThrow("room_roller");
          final int _cursorIndexOfAdvanced = _cursor.getColumnIndexOrThrow("advanced");
          final int _cursorIndexOfName1 = _cursor.getColumnIndexOrThrow("name1");
          final int _cursorIndexOfImg1 = _cursor.getColumnIndexOrThrow("img1");
          final int _cursorIndexOfRoom1 = _cursor.getColumnIndexOrThrow("room1");
          final int _cursorIndexOfHidden1 = _cursor.getColumnIndexOrThrow("hidden1");
          final int _cursorIndexOfName0 = _cursor.getColumnIndexOrThrow("name0");
          final int _cursorIndexOfImg0 = _cursor.getColumnIndexOrThrow("img0");
          final int _cursorIndexOfRoom0 = _cursor.getColumnIndexOrThrow("room0");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand");
          final int _cursorIndexOfStickType = _cursor.getColumnIndexOrThrow("stick");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfOnTimers = _cursor.getColumnIndexOrThrow("onTimers");
          final int _cursorIndexOfOffTimers = _cursor.getColumnIndexOrThrow("offTimers");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
          final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Relay2 _item;
            // A new Relay2 is made for each row, so each emission holds objects separate from
            // earlier emissions.
            _item = new Relay2();
            _item.name_roller = _cursor.getString(_cursorIndexOfNameRoller);
            _item.img_roller = _cursor.getString(_cursorIndexOfImgRoller);
            _item.room_roller = _cursor.getString(_cursorIndexOfRoomRoller);
            _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
            _item.setName1(_cursor.getString(_cursorIndexOfName1));
            _item.setImg1(_cursor.getString(_cursorIndexOfImg1));
            _item.setRoom1(_cursor.getString(_cursorIndexOfRoom1));
            final boolean _tmpHidden1;
            // Any non-zero stored value reads back as true, the reverse of the 1 or 0 the adapters
            // write.
            _tmpHidden1 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
            _item.setHidden1(_tmpHidden1);
            _item.setName0(_cursor.getString(_cursorIndexOfName0));
            _item.setImg0(_cursor.getString(_cursorIndexOfImg0));
            _item.setRoom0(_cursor.getString(_cursorIndexOfRoom0));
            _item.setKey(_cursor.getLong(_cursorIndexOfKey));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.setImg(_cursor.getString(_cursorIndexOfImg));
            _item.setBrandName(_cursor.getString(_cursorIndexOfBrandName));
            _item.setStickType(_cursor.getString(_cursorIndexOfStickType));
            _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
            _item.setOnTimers(_cursor.getString(_cursorIndexOfOnTimers));
            _item.setOffTimers(_cursor.getString(_cursorIndexOfOffTimers));
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setIdInHouse(_cursor.getString(_cursorIndexOfIdInHouse));
            _item.setRoom(_cursor.getString(_cursorIndexOfRoom));
            _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
            final boolean _tmpHidden;
            _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmpHidden);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement is shared by all runs, so it is released only when this callable is
      // finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Unlike the other device reads, this one has no sync filter, so it also returns rows marked
   * with sync 3.
   */
  @Override
  public List<Relay2> allDevices(final int houseId) {
    // One placeholder, bound to houseId just below.
    final String _sql = "SELECT * FROM Relay2 WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNameRoller = _cursor.getColumnIndexOrThrow("name_roller");
      final int _cursorIndexOfImgRoller = _cursor.getColumnIndexOrThrow("img_roller");
      final int _cursorIndexOfRoomRoller = _cursor.getColumnIndexOrThrow("room_roller");
      final int _cursorIndexOfAdvanced = _cursor.getColumnIndexOrThrow("advanced");
      final int _cursorIndexOfName1 = _cursor.getColumnIndexOrThrow("name1");
      final int _cursorIndexOfImg1 = _cursor.getColumnIndexOrThrow("img1");
      final int _cursorIndexOfRoom1 = _cursor.getColumnIndexOrThrow("room1");
      final int _cursorIndexOfHidden1 = _cursor.getColumnIndexOrThrow("hidden1");
      final int _cursorIndexOfName0 = _cursor.getColumnIndexOrThrow("name0");
      final int _cursorIndexOfImg0 = _cursor.getColumnIndexOrThrow("img0");
      final int _cursorIndexOfRoom0 = _cursor.getColumnIndexOrThrow("room0");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfStickType = _cursor.getColumnIndexOrThrow("stick");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOnTimers = _cursor.getColumnIndexOrThrow("onTimers");
      final int _cursorIndexOfOffTimers = _cursor.getColumnIndexOrThrow("offTimers");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      // The field mapping matches allDevices(): same columns, same setters and the same 1 or 0
      // reading of the two hidden flags.
      final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Relay2 _item;
        _item = new Relay2();
        _item.name_roller = _cursor.getString(_cursorIndexOfNameRoller);
        _item.img_roller = _cursor.getString(_cursorIndexOfImgRoller);
        _item.room_roller = _cursor.getString(_cursorIndexOfRoomRoller);
        _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
        _item.setName1(_cursor.getString(_cursorIndexOfName1));
        _item.setImg1(_cursor.getString(_cursorIndexOfImg1));
        _item.setRoom1(_cursor.getString(_cursorIndexOfRoom1));
        final boolean _tmpHidden1;
        _tmpHidden1 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
        _item.setHidden1(_tmpHidden1);
        _item.setName0(_cursor.getString(_cursorIndexOfName0));
        _item.setImg0(_cursor.getString(_cursorIndexOfImg0));
        _item.setRoom0(_cursor.getString(_cursorIndexOfRoom0));
        _item.setKey(_cursor.getLong(_cursorIndexOfKey));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setImg(_cursor.getString(_cursorIndexOfImg));
        _item.setBrandName(_cursor.getString(_cursorIndexOfBrandName));
        _item.setStickType(_cursor.getString(_cursorIndexOfStickType));
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setOnTimers(_cursor.getString(_cursorIndexOfOnTimers));
        _item.setOffTimers(_cursor.getString(_cursorIndexOfOffTimers));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setIdInHouse(_cursor.getString(_cursorIndexOfIdInHouse));
        _item.setRoom(_cursor.getString(_cursorIndexOfRoom));
        _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        final boolean _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
        _item.setHidden(_tmpHidden);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSync(_cursor.getInt(_cursorIndexOfSync));
        _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as allDevices(houseId), but rows with sync 3 are left out, so a device marked by
   * markAsRemoved is no longer listed.
   */
  @Override
  public List<Relay2> allDevicesWithoutDeleted(final int houseId) {
    final String _sql = "SELECT * FROM Relay2 WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNameRoller = _cursor.getColumnIndexOrThrow("name_roller");
      final int _cursorIndexOfImgRoller = _cursor.getColumnIndexOrThrow("img_roller");
      final int _cursorIndexOfRoomRoller = _cursor.getColumnIndexOrThrow("room_roller");
      final int _cursorIndexOfAdvanced = _cursor.getColumnIndexOrThrow("advanced");
      final int _cursorIndexOfName1 = _cursor.getColumnIndexOrThrow("name1");
      final int _cursorIndexOfImg1 = _cursor.getColumnIndexOrThrow("img1");
      final int _cursorIndexOfRoom1 = _cursor.getColumnIndexOrThrow("room1");
      final int _cursorIndexOfHidden1 = _cursor.getColumnIndexOrThrow("hidden1");
      final int _cursorIndexOfName0 = _cursor.getColumnIndexOrThrow("name0");
      final int _cursorIndexOfImg0 = _cursor.getColumnIndexOrThrow("img0");
      final int _cursorIndexOfRoom0 = _cursor.getColumnIndexOrThrow("room0");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfStickType = _cursor.getColumnIndexOrThrow("stick");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOnTimers = _cursor.getColumnIndexOrThrow("onTimers");
      final int _cursorIndexOfOffTimers = _cursor.getColumnIndexOrThrow("offTimers");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Relay2 _item;
        _item = new Relay2();
        _item.name_roller = _cursor.getString(_cursorIndexOfNameRoller);
        _item.img_roller = _cursor.getString(_cursorIndexOfImgRoller);
        _item.room_roller = _cursor.getString(_cursorIndexOfRoomRoller);
        _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
        _item.setName1(_cursor.getString(_cursorIndexOfName1));
        _item.setImg1(_cursor.getString(_cursorIndexOfImg1));
        _item.setRoom1(_cursor.getString(_cursorIndexOfRoom1));
        final boolean _tmpHidden1;
        _tmpHidden1 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
        _item.setHidden1(_tmpHidden1);
        _item.setName0(_cursor.getString(_cursorIndexOfName0));
        _item.setImg0(_cursor.getString(_cursorIndexOfImg0));
        _item.setRoom0(_cursor.getString(_cursorIndexOfRoom0));
        _item.setKey(_cursor.getLong(_cursorIndexOfKey));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setImg(_cursor.getString(_cursorIndexOfImg));
        _item.setBrandName(_cursor.getString(_cursorIndexOfBrandName));
        _item.setStickType(_cursor.getString(_cursorIndexOfStickType));
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setOnTimers(_cursor.getString(_cursorIndexOfOnTimers));
        _item.setOffTimers(_cursor.getString(_cursorIndexOfOffTimers));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setIdInHouse(_cursor.getString(_cursorIndexOfIdInHouse));
        _item.setRoom(_cursor.getString(_cursorIndexOfRoom));
        _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        final boolean _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
        _item.setHidden(_tmpHidden);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSync(_cursor.getInt(_cursorIndexOfSync));
        _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one device in one house, returning null when no live row matches; a null deviceId
   * also gives null, because "deviceId == NULL" is never true.
   */
  @Override
  public Relay2 getDevice(final String deviceId, final int houseId) {
    final String _sql = "SELECT * FROM Relay2 WHERE houseId == ? AND deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNameRoller = _cursor.getColumnIndexOrThrow("name_roller");
      final int _cursorIndexOfImgRoller = _cursor.getColumnIndexOrThrow("img_roller");
      final int _cursorIndexOfRoomRoller = _cursor.getColumnIndexOrThrow("room_roller");
      final int _cursorIndexOfAdvanced = _cursor.getColumnIndexOrThrow("advanced");
      final int _cursorIndexOfName1 = _cursor.getColumnIndexOrThrow("name1");
      final int _cursorIndexOfImg1 = _cursor.getColumnIndexOrThrow("img1");
      final int _cursorIndexOfRoom1 = _cursor.getColumnIndexOrThrow("room1");
      final int _cursorIndexOfHidden1 = _cursor.getColumnIndexOrThrow("hidden1");
      final int _cursorIndexOfName0 = _cursor.getColumnIndexOrThrow("name0");
      final int _cursorIndexOfImg0 = _cursor.getColumnIndexOrThrow("img0");
      final int _cursorIndexOfRoom0 = _cursor.getColumnIndexOrThrow("room0");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfStickType = _cursor.getColumnIndexOrThrow("stick");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOnTimers = _cursor.getColumnIndexOrThrow("onTimers");
      final int _cursorIndexOfOffTimers = _cursor.getColumnIndexOrThrow("offTimers");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final Relay2 _result;
      // Only the first row is read; if more than one row matched, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Relay2();
        _result.name_roller = _cursor.getString(_cursorIndexOfNameRoller);
        _result.img_roller = _cursor.getString(_cursorIndexOfImgRoller);
        _result.room_roller = _cursor.getString(_cursorIndexOfRoomRoller);
        _result.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
        _result.setName1(_cursor.getString(_cursorIndexOfName1));
        _result.setImg1(_cursor.getString(_cursorIndexOfImg1));
        _result.setRoom1(_cursor.getString(_cursorIndexOfRoom1));
        final boolean _tmpHidden1;
        _tmpHidden1 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
        _result.setHidden1(_tmpHidden1);
        _result.setName0(_cursor.getString(_cursorIndexOfName0));
        _result.setImg0(_cursor.getString(_cursorIndexOfImg0));
        _result.setRoom0(_cursor.getString(_cursorIndexOfRoom0));
        _result.setKey(_cursor.getLong(_cursorIndexOfKey));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setImg(_cursor.getString(_cursorIndexOfImg));
        _result.setBrandName(_cursor.getString(_cursorIndexOfBrandName));
        _result.setStickType(_cursor.getString(_cursorIndexOfStickType));
        _result.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _result.setOnTimers(_cursor.getString(_cursorIndexOfOnTimers));
        _result.setOffTimers(_cursor.getString(_cursorIndexOfOffTimers));
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setIdInHouse(_cursor.getString(_cursorIndexOfIdInHouse));
        _result.setRoom(_cursor.getString(_cursorIndexOfRoom));
        _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        final boolean _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
        _result.setHidden(_tmpHidden);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSync(_cursor.getInt(_cursorIndexOfSync));
        _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
      } else {
        // No match leaves the result null, so callers must check before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists each distinct houseId that still holds a live row for this deviceId, for example [2, 7]
   * when both houses have it.
   */
  @Override
  public List<Integer> getHousesOfDevice(final String deviceId) {
    final String _sql = "SELECT DISTINCT houseId FROM Relay2 WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // isNull is checked because getInt cannot return null; a NULL houseId becomes a null
        // Integer in the list.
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
   * Same as getDevice, but finds the row by idInHouse instead of deviceId; null is returned when
   * nothing matches.
   */
  @Override
  public Relay2 getDeviceInHouse(final String idInHouse, final int houseId) {
    final String _sql = "SELECT * FROM Relay2 WHERE houseId == ? AND idInHouse == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    if (idInHouse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idInHouse);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNameRoller = _cursor.getColumnIndexOrThrow("name_roller");
      final int _cursorIndexOfImgRoller = _cursor.getColumnIndexOrThrow("img_roller");
      final int _cursorIndexOfRoomRoller = _cursor.getColumnIndexOrThrow("room_roller");
      final int _cursorIndexOfAdvanced = _cursor.getColumnIndexOrThrow("advanced");
      final int _cursorIndexOfName1 = _cursor.getColumnIndexOrThrow("name1");
      final int _cursorIndexOfImg1 = _cursor.getColumnIndexOrThrow("img1");
      final int _cursorIndexOfRoom1 = _cursor.getColumnIndexOrThrow("room1");
      final int _cursorIndexOfHidden1 = _cursor.getColumnIndexOrThrow("hidden1");
      final int _cursorIndexOfName0 = _cursor.getColumnIndexOrThrow("name0");
      final int _cursorIndexOfImg0 = _cursor.getColumnIndexOrThrow("img0");
      final int _cursorIndexOfRoom0 = _cursor.getColumnIndexOrThrow("room0");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfStickType = _cursor.getColumnIndexOrThrow("stick");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOnTimers = _cursor.getColumnIndexOrThrow("onTimers");
      final int _cursorIndexOfOffTimers = _cursor.getColumnIndexOrThrow("offTimers");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final Relay2 _result;
      if(_cursor.moveToFirst()) {
        _result = new Relay2();
        _result.name_roller = _cursor.getString(_cursorIndexOfNameRoller);
        _result.img_roller = _cursor.getString(_cursorIndexOfImgRoller);
        _result.room_roller = _cursor.getString(_cursorIndexOfRoomRoller);
        _result.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
        _result.setName1(_cursor.getString(_cursorIndexOfName1));
        _result.setImg1(_cursor.getString(_cursorIndexOfImg1));
        _result.setRoom1(_cursor.getString(_cursorIndexOfRoom1));
        final boolean _tmpHidden1;
        _tmpHidden1 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
        _result.setHidden1(_tmpHidden1);
        _result.setName0(_cursor.getString(_cursorIndexOfName0));
        _result.setImg0(_cursor.getString(_cursorIndexOfImg0));
        _result.setRoom0(_cursor.getString(_cursorIndexOfRoom0));
        _result.setKey(_cursor.getLong(_cursorIndexOfKey));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setImg(_cursor.getString(_cursorIndexOfImg));
        _result.setBrandName(_cursor.getString(_cursorIndexOfBrandName));
        _result.setStickType(_cursor.getString(_cursorIndexOfStickType));
        _result.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _result.setOnTimers(_cursor.getString(_cursorIndexOfOnTimers));
        _result.setOffTimers(_cursor.getString(_cursorIndexOfOffTimers));
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setIdInHouse(_cursor.getString(_cursorIndexOfIdInHouse));
        _result.setRoom(_cursor.getString(_cursorIndexOfRoom));
        _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        final boolean _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
        _result.setHidden(_tmpHidden);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSync(_cursor.getInt(_cursorIndexOfSync));
        _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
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
   * Distinct values of the room column for one house, ignoring rows at sync 3; a NULL room appears
   * once as a null entry.
   */
  @Override
  public List<String> rooms(final int houseId) {
    final String _sql = "SELECT DISTINCT room FROM Relay2 WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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
   * Same as rooms, but reads room1.
   */
  @Override
  public List<String> rooms1(final int houseId) {
    final String _sql = "SELECT DISTINCT room1 FROM Relay2 WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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
   * Same as rooms, but reads room0.
   */
  @Override
  public List<String> rooms0(final int houseId) {
    final String _sql = "SELECT DISTINCT room0 FROM Relay2 WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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
   * Same as rooms, but reads room_roller.
   */
  @Override
  public List<String> roomsRoller(final int houseId) {
    final String _sql = "SELECT DISTINCT room_roller FROM Relay2 WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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
   * Returns the live rows of one group across all houses; a null groupId returns an empty list,
   * because "groupId == NULL" is never true.
   */
  @Override
  public List<Relay2> getDevicesInGroup(final String groupId) {
    final String _sql = "SELECT * FROM Relay2 WHERE groupId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNameRoller = _cursor.getColumnIndexOrThrow("name_roller");
      final int _cursorIndexOfImgRoller = _cursor.getColumnIndexOrThrow("img_roller");
      final int _cursorIndexOfRoomRoller = _cursor.getColumnIndexOrThrow("room_roller");
      final int _cursorIndexOfAdvanced = _cursor.getColumnIndexOrThrow("advanced");
      final int _cursorIndexOfName1 = _cursor.getColumnIndexOrThrow("name1");
      final int _cursorIndexOfImg1 = _cursor.getColumnIndexOrThrow("img1");
      final int _cursorIndexOfRoom1 = _cursor.getColumnIndexOrThrow("room1");
      final int _cursorIndexOfHidden1 = _cursor.getColumnIndexOrThrow("hidden1");
      final int _cursorIndexOfName0 = _cursor.getColumnIndexOrThrow("name0");
      final int _cursorIndexOfImg0 = _cursor.getColumnIndexOrThrow("img0");
      final int _cursorIndexOfRoom0 = _cursor.getColumnIndexOrThrow("room0");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfStickType = _cursor.getColumnIndexOrThrow("stick");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOnTimers = _cursor.getColumnIndexOrThrow("onTimers");
      final int _cursorIndexOfOffTimers = _cursor.getColumnIndexOrThrow("offTimers");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final List<Relay2> _result = new ArrayList<Relay2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Relay2 _item;
        _item = new Relay2();
        _item.name_roller = _cursor.getString(_cursorIndexOfNameRoller);
        _item.img_roller = _cursor.getString(_cursorIndexOfImgRoller);
        _item.room_roller = _cursor.getString(_cursorIndexOfRoomRoller);
        _item.advanced = _cursor.getInt(_cursorIndexOfAdvanced);
        _item.setName1(_cursor.getString(_cursorIndexOfName1));
        _item.setImg1(_cursor.getString(_cursorIndexOfImg1));
        _item.setRoom1(_cursor.getString(_cursorIndexOfRoom1));
        final boolean _tmpHidden1;
        _tmpHidden1 = _cursor.getInt(_cursorIndexOfHidden1) != 0;
        _item.setHidden1(_tmpHidden1);
        _item.setName0(_cursor.getString(_cursorIndexOfName0));
        _item.setImg0(_cursor.getString(_cursorIndexOfImg0));
        _item.setRoom0(_cursor.getString(_cursorIndexOfRoom0));
        _item.setKey(_cursor.getLong(_cursorIndexOfKey));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setImg(_cursor.getString(_cursorIndexOfImg));
        _item.setBrandName(_cursor.getString(_cursorIndexOfBrandName));
        _item.setStickType(_cursor.getString(_cursorIndexOfStickType));
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setOnTimers(_cursor.getString(_cursorIndexOfOnTimers));
        _item.setOffTimers(_cursor.getString(_cursorIndexOfOffTimers));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setIdInHouse(_cursor.getString(_cursorIndexOfIdInHouse));
        _item.setRoom(_cursor.getString(_cursorIndexOfRoom));
        _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        final boolean _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
        _item.setHidden(_tmpHidden);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSync(_cursor.getInt(_cursorIndexOfSync));
        _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Puts the listed devices into groupId, sets sync to 2 and stamps syncTime; rows are chosen by
   * idInHouse alone, with no house or sync filter.
   */
  @Override
  public void addDevicesToGroup(final String groupId, final List<String> idsInHouse,
      final long syncTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE Relay2");
    _stringBuilder.append("\n");
    _stringBuilder.append("         SET groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync = 2, syncTime = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("         WHERE idInHouse IN (");
    // The SQL is rebuilt on every call because the number of placeholders follows the list size;
    // for three ids, appendPlaceholders writes "?,?,?". idsInHouse must not be null, since size()
    // is called on it.
    final int _inputSize = idsInHouse.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("         ");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh rather than taken from a shared pool, since its text depends
    // on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncTime);
    _argIndex = 3;
    // Positions 1 and 2 hold groupId and syncTime, so the ids start at 3; for ["a","b","c"] they
    // go to positions 3, 4 and 5.
    for (String _item : idsInHouse) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction opens; only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets onTimers and offTimers to an empty value and stamps syncTime on the listed devices in
   * every house; rows at sync 3 are not matched.
   */
  @Override
  public void clearTimers(final List<String> deviceIds, final long syncTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE Relay2");
    _stringBuilder.append("\n");
    _stringBuilder.append("         SET onTimers = \"\", offTimers = \"\", syncTime = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("         WHERE deviceId IN (");
    // The placeholder count follows the list size, so for ["x","y"] the clause becomes "IN (?,?)";
    // deviceIds must not be null.
    final int _inputSize = deviceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync != 3");
    _stringBuilder.append("\n");
    _stringBuilder.append("         ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // syncTime is position 1, so the device ids start at 2; for ["x","y"] they go to positions 2
    // and 3.
    _stmt.bindLong(_argIndex, syncTime);
    _argIndex = 2;
    for (String _item : deviceIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The update runs in its own transaction, so a failure leaves every timer column as it was.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
