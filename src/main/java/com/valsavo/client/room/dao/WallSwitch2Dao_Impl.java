/*
 * Stores and reads wall-switch rows of the WallSwitch2 SQLite table through Room, turning each
 * WallSwitch2Entity into 23 bound columns and back again. The constructor prepares the reusable
 * write statements once. The write methods run each statement inside a database transaction, while
 * the readers open a cursor, copy its rows into entities or plain values, and close it. Most
 * queries skip rows whose sync column is 3, the value markAsRemoved writes, so those rows stay in
 * the table but drop out of those reads. Several targeted updates set sync to 2 and stamp syncTime
 * with the caller's time.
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

import com.valsavo.client.house.model.WallSwitch2Entity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends the abstract WallSwitch2Dao, and each override below supplies the SQL and binding for
 * one of its declared methods. changeDevicesInGroup is the exception: it only wraps the inherited
 * body in a transaction. The unchecked warning is silenced because the adapter fields are raw
 * types, and the List overloads cast List<? extends WallSwitch2Entity> to List<WallSwitch2Entity>.
 */
@SuppressWarnings("unchecked")
public final class WallSwitch2Dao_Impl extends WallSwitch2Dao {
  /**
   * Database that owns the connection. Every method here uses it for transactions and queries, and
   * every adapter and shared statement below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert. Its SQL is INSERT OR REPLACE, so a new row that collides with an
   * existing one on a key or unique constraint replaces that row instead of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWallSwitch2Entity;

  /**
   * Deletes the row matched by an entity's houseId and deviceId. No other column of the passed
   * entity is read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWallSwitch2Entity;

  /**
   * Overwrites all 23 columns of the row matched by the entity's houseId and deviceId. It uses OR
   * ABORT, so a constraint failure throws instead of being skipped.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWallSwitch2Entity;

  /**
   * Shared statement for renameRoom1. acquire hands out the cached compiled statement, and a
   * matching release must follow so that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom1;

  /**
   * Same pattern as the room1 rename statement, applied to the room0 column.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom0;

  /**
   * Shared statement that sets the hidden column of one device in one house.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  /**
   * Shared statement that sets the hidden1 column, kept separate from the hidden statement so the
   * two flags change independently.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden1;

  /**
   * Shared statement that clears groupId on every row whose groupId equals the bound value, in any
   * house.
   */
  private final SharedSQLiteStatement __preparedStmtOfPullDevicesFromGroup;

  /**
   * Shared statement that writes sync 3 and a new syncTime for one deviceId in every house that
   * has it.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemoved;

  /**
   * Creates the three entity adapters and six shared statements up front, each tied to __db. Each
   * one compiles its SQL lazily, the first time it is acquired, so building this object runs no
   * SQL.
   */
  public WallSwitch2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallSwitch2Entity = new EntityInsertionAdapter<WallSwitch2Entity>(__db) {
      @Override
      public String createQuery() {
        // These 23 column names fix the placeholder order that bind below must follow. Adding or
        // moving a column means changing this list, both bind methods and every read loop
        // together.
        return "INSERT OR REPLACE INTO `WallSwitch2`(`name1`,`img1`,`room1`,`hidden1`,`name0`,`img0`,`room0`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 23 in the column order above. Nullable strings bind SQL NULL when
      // absent; key, houseId, sync and syncTime bind as longs; and the two boolean flags bind as 1
      // or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, WallSwitch2Entity value) {
        // Each nullable text field needs its own branch, because bindString does not accept null
        // and NULL must be bound explicitly.
        if (value.getName1() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName1());
        }
        if (value.getImg1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImg1());
        }
        if (value.getRoom1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoom1());
        }
        // hidden1 is stored as an integer, with true written as 1 and false as 0. The readers turn
        // any nonzero value back into true.
        final int _tmp;
        _tmp = value.getHidden1() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getName0() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName0());
        }
        if (value.getImg0() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg0());
        }
        if (value.getRoom0() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoom0());
        }
        // key is bound through bindLong with no NULL branch, so this column always gets a number.
        stmt.bindLong(8, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        // Getter names differ from column names in a few places: getImg fills image, getBrandName
        // fills brand, getStickType fills stick, and getId fills deviceId.
        if (value.getImg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImg());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStickType());
        }
        // A null groupId is stored as NULL. getDevicesInGroup can never find such rows, because a
        // comparison with NULL is never true.
        if (value.getGroupId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupId());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOnTimers());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOffTimers());
        }
        // getId fills deviceId. Together with houseId, this value identifies the row for the
        // update and delete adapters, so leaving it null makes the entity unreachable by them.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRoom());
        }
        // houseId is an int widened to a long for binding; reads convert it back with getInt.
        stmt.bindLong(19, value.getHouseId());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getName());
        }
        // sync and syncTime are written exactly as the entity holds them. Unlike the targeted
        // updates, insert does not stamp them itself.
        stmt.bindLong(22, value.getSync());
        stmt.bindLong(23, value.getSyncTime());
      }
    };
    // Deletes by the houseId and deviceId pair, so a row with the same deviceId in another house
    // is untouched.
    this.__deletionAdapterOfWallSwitch2Entity = new EntityDeletionOrUpdateAdapter<WallSwitch2Entity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WallSwitch2` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WallSwitch2Entity value) {
        // Only these two values are bound. A null id binds NULL, and because deviceId = NULL is
        // never true in SQL, such an entity deletes no row and adds 0 to the count.
        stmt.bindLong(1, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    // Updates a row matched on houseId and deviceId by rewriting every column from the entity, so
    // any field left unset on the entity overwrites the stored value.
    this.__updateAdapterOfWallSwitch2Entity = new EntityDeletionOrUpdateAdapter<WallSwitch2Entity>(__db) {
      @Override
      public String createQuery() {
        // SET lists all 23 columns, including houseId and deviceId themselves, and WHERE repeats
        // those two, so the statement has 25 placeholders in total.
        return "UPDATE OR ABORT `WallSwitch2` SET `name1` = ?,`img1` = ?,`room1` = ?,`hidden1` = ?,`name0` = ?,`img0` = ?,`room0` = ?,`key` = ?,`type` = ?,`image` = ?,`brand` = ?,`stick` = ?,`groupId` = ?,`onTimers` = ?,`offTimers` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      // Binds the same 23 values in the same order as the insert adapter, then binds houseId and
      // deviceId again as placeholders 24 and 25 for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, WallSwitch2Entity value) {
        if (value.getName1() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName1());
        }
        if (value.getImg1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImg1());
        }
        if (value.getRoom1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoom1());
        }
        final int _tmp;
        _tmp = value.getHidden1() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getName0() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName0());
        }
        if (value.getImg0() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg0());
        }
        if (value.getRoom0() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoom0());
        }
        stmt.bindLong(8, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImg());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupId());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOnTimers());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOffTimers());
        }
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRoom());
        }
        stmt.bindLong(19, value.getHouseId());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getName());
        }
        stmt.bindLong(22, value.getSync());
        stmt.bindLong(23, value.getSyncTime());
        // The WHERE pair comes from the same entity as the SET values. An update therefore writes
        // each row back with its own houseId and deviceId, and cannot move a row to another house
        // or device.
        stmt.bindLong(24, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
      }
    };
    // Placeholders in order are the new room name, time, the old room name and houseId. Rows
    // already at sync 3 are left alone.
    this.__preparedStmtOfRenameRoom1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL spans several lines with leading spaces; SQLite treats the newlines and spaces
        // as ordinary whitespace.
        String _query = "\n" +
                "        UPDATE WallSwitch2\n" +
                "         SET room1 = ?, sync = 2, syncTime = ?\n" +
                "         WHERE room1 == ? AND houseId == ? AND sync != 3\n" +
                "         ";
        return _query;
      }
    };
    // Same placeholder order as the room1 rename statement: new name, time, old name, houseId.
    this.__preparedStmtOfRenameRoom0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "\n" +
                "        UPDATE WallSwitch2\n" +
                "         SET room0 = ?, sync = 2, syncTime = ?\n" +
                "         WHERE room0 == ? AND houseId == ? AND sync != 3\n" +
                "         ";
        return _query;
      }
    };
    // Placeholders are the 1-or-0 flag, time, deviceId and houseId. A row already at sync 3 is not
    // matched.
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "\n" +
                "        UPDATE WallSwitch2\n" +
                "         SET hidden = ?, sync = 2, syncTime = ?\n" +
                "          WHERE deviceId = ? AND houseId == ? AND sync != 3\n" +
                "         ";
        return _query;
      }
    };
    // Same placeholder order as the hidden statement, but writes hidden1.
    this.__preparedStmtOfUpdateHidden1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "\n" +
                "        UPDATE WallSwitch2\n" +
                "         SET hidden1 = ?, sync = 2, syncTime = ?\n" +
                "          WHERE deviceId = ? AND houseId == ? AND sync != 3\n" +
                "         ";
        return _query;
      }
    };
    // Sets groupId to NULL and does not write sync or syncTime, unlike the rename and hidden
    // updates.
    this.__preparedStmtOfPullDevicesFromGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "\n" +
                "        UPDATE WallSwitch2\n" +
                "         SET groupId = NULL\n" +
                "         WHERE groupId = ? AND sync != 3\n" +
                "         ";
        return _query;
      }
    };
    // Has no sync term and no houseId term. A deviceId present in several houses is marked in each
    // of them, and calling it again on a row already marked only refreshes syncTime.
    this.__preparedStmtOfMarkAsRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "\n" +
                "        UPDATE WallSwitch2\n" +
                "         SET sync = 3, syncTime = ?\n" +
                "         WHERE deviceId = ?\n" +
                "         ";
        return _query;
      }
    };
  }

  /**
   * Inserts all entities in one transaction and returns one SQLite row ID per entity, in argument
   * order. An empty argument gives an empty array.
   */
  @Override
  public long[] insert(final WallSwitch2Entity... entitys) {
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only after every insert finishes. If
      // insertAndReturnIdsArray throws, the finally block ends the transaction without that mark,
      // and SQLite rolls back the rows written so far.
      long[] _result = __insertionAdapterOfWallSwitch2Entity.insertAndReturnIdsArray(entitys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Behaves the same as the varargs insert. The cast only narrows the generic type so the adapter
   * overload for List<WallSwitch2Entity> can be called.
   */
  @Override
  public long[] insert(final List<? extends WallSwitch2Entity> entitys) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWallSwitch2Entity.insertAndReturnIdsArray((List<WallSwitch2Entity>) entitys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by houseId and deviceId inside one transaction and returns the
   * number of rows removed. Example: three entities, of which only two have matching rows, returns
   * 2.
   */
  @Override
  public int delete(final WallSwitch2Entity... entitys) {
    // _total starts at 0 and is added to once, because handleMultiple already sums the counts from
    // each entity.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfWallSwitch2Entity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the varargs delete, with the same transaction and counting. An empty list removes
   * nothing and returns 0.
   */
  @Override
  public int delete(final List<? extends WallSwitch2Entity> entitys) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfWallSwitch2Entity.handleMultiple((List<WallSwitch2Entity>) entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each matched row in full and returns the number of rows changed. Because of UPDATE OR
   * ABORT, a constraint failure on any entity throws, and the transaction then rolls back the
   * entities already updated in this call.
   */
  @Override
  public int update(final WallSwitch2Entity... entitys) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfWallSwitch2Entity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the varargs update. An entity with no matching row adds 0 to the count and raises
   * no error.
   */
  @Override
  public int update(final List<? extends WallSwitch2Entity> entitys) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfWallSwitch2Entity.handleMultiple((List<WallSwitch2Entity>) entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base-class body inside one transaction. All writes it makes commit together, and none
   * are kept if it throws before setTransactionSuccessful.
   */
  @Override
  public void changeDevicesInGroup(final String newGroupId, final List<String> devices, final long time) {
    __db.beginTransaction();
    try {
      // A DAO write method called from this body begins a nested transaction. Its changes are
      // committed only when this outer transaction ends successfully.
      super.changeDevicesInGroup(newGroupId,devices,time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row of one house that is not at sync 3 from oldRoomName to newRoomName in the
   * room1 column, marking each changed row with sync 2 and the given time. Finding no match is not
   * an error.
   */
  @Override
  public void renameRoom1(final int houseId, final String oldRoomName, final String newRoomName,
      final long time) {
    // The statement is acquired before the transaction begins and released in finally after the
    // transaction ends. The cached statement is therefore always handed back, even when binding or
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom1.acquire();
    __db.beginTransaction();
    try {
      // Bind order follows the SQL, not the parameter list: newRoomName is 1, time is 2,
      // oldRoomName is 3 and houseId is 4.
      int _argIndex = 1;
      if (newRoomName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoomName);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, time);
      _argIndex = 3;
      // A null oldRoomName binds NULL, and room1 == NULL is never true in SQL, so rows whose room1
      // is NULL cannot be renamed this way.
      if (oldRoomName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoomName);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      // executeUpdateDelete returns the number of changed rows, which this method discards, so
      // callers cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameRoom1.release(_stmt);
    }
  }

  /**
   * Follows the same steps as renameRoom1, but on the room0 column with its own shared statement.
   * The two columns are renamed independently, so renaming a room in both takes both calls.
   */
  @Override
  public void renameRoom0(final int houseId, final String oldRoomName, final String newRoomName,
      final long time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom0.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (newRoomName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoomName);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, time);
      _argIndex = 3;
      if (oldRoomName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoomName);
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
   * Sets the hidden flag of one device in one house, sets sync to 2 and stamps syncTime with time.
   * A row already at sync 3 is skipped.
   */
  @Override
  public void updateHidden(final String deviceId, final int houseId, final boolean hidden,
      final long time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: hidden true binds 1 and false binds 0, matching how insert stores the flag.
      final int _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, time);
      _argIndex = 3;
      // A null deviceId binds NULL, which matches no row, so the call then changes nothing.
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
   * Works like updateHidden, but on the hidden1 column through its own shared statement, so the
   * two flags never overwrite each other.
   */
  @Override
  public void updateHidden1(final String deviceId, final int houseId, final boolean hidden,
      final long time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, time);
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
   * Sets groupId to NULL on every row not at sync 3 whose groupId equals the argument, in every
   * house. The value passed as deviceId is compared with the groupId column, not with deviceId.
   */
  @Override
  public void pullDevicesFromGroup(final String deviceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfPullDevicesFromGroup.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument binds NULL, and groupId = NULL matches nothing, so rows that already have
      // no group are left as they are.
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPullDevicesFromGroup.release(_stmt);
    }
  }

  /**
   * Marks every row with this deviceId, in every house, with sync 3 and the given syncTime, and
   * keeps the row in the table. After this, the reads that filter on sync != 3 no longer return
   * it, but allDevices(houseId) and the delete adapter still reach it.
   */
  @Override
  public void markAsRemoved(final String deviceId, final long time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRemoved.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 is the time and placeholder 2 is the deviceId, the order the SQL uses.
      _stmt.bindLong(_argIndex, time);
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
      __preparedStmtOfMarkAsRemoved.release(_stmt);
    }
  }

  /**
   * Returns each distinct deviceId among rows not at sync 3, across all houses, so a device
   * present in two houses appears once. There is no ORDER BY, so the order is whatever SQLite
   * returns.
   */
  @Override
  public List<String> allIds() {
    final String _sql = "SELECT DISTINCT deviceId FROM WallSwitch2 WHERE sync != 3";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for zero arguments. The release in
    // finally returns it to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount sizes the list up front. The loop then reads column 0, and a NULL deviceId comes
      // back as a null entry.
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
   * Returns each distinct type value among rows not at sync 3 in every house. Rows with a NULL
   * type contribute a single null entry, since DISTINCT groups NULLs together.
   */
  @Override
  public List<String> allTypes() {
    final String _sql = "SELECT DISTINCT type FROM WallSwitch2 WHERE sync != 3";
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
   * Returns a Flowable that runs the query when subscribed and again whenever Room reports a
   * change to the WallSwitch2 table. Each run emits a fresh list of every row not at sync 3, from
   * all houses.
   */
  @Override
  public Flowable<List<WallSwitch2Entity>> allDevices() {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE sync != 3";
    // The query object is acquired once and shared by every run of the Callable. It is therefore
    // released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes trigger a new emission. A query here
    // that also read another table would need that table listed too.
    return RxRoom.createFlowable(__db, new String[]{"WallSwitch2"}, new Callable<List<WallSwitch2Entity>>() {
      @Override
      public List<WallSwitch2Entity> call() throws Exception {
        // Each emission opens its own cursor and closes it in finally. The entities are built new
        // on every run, so lists already emitted are not changed by later ones.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws if a named column is absent from the result, so renaming
          // a column without updating these strings fails at read time.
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
          // getCount makes the cursor count its rows so the list can be sized before the loop
          // starts.
          final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WallSwitch2Entity _item;
            _item = new WallSwitch2Entity();
            final String _tmpName1;
            // Cursor.getString returns null for a NULL column, so nullable text fields come back
            // as null, just as insert stored them.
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
            // getInt yields 0 for NULL, so a NULL hidden1 reads back as false, while any nonzero
            // value reads as true.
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
            final long _tmpKey;
            // key and syncTime are read as longs and houseId and sync as ints, mirroring the types
            // the setters and bind methods use.
            _tmpKey = _cursor.getLong(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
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
            // houseId comes back as a primitive int, so a NULL stored here would read as 0.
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

      // Returns the shared query object to Room's pool once the Callable is garbage-collected. It
      // cannot be released inside call(), because later emissions reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of one house, including rows at sync 3, which the other entity queries leave
   * out. Returns an empty list when the house has no rows.
   */
  @Override
  public List<WallSwitch2Entity> allDevices(final int houseId) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE houseId = ?";
    // The second argument is the placeholder count; the only placeholder is houseId, bound just
    // below as index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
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
      // Builds one new entity per row, field by field, with the same column-to-setter mapping as
      // the other entity readers.
      final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WallSwitch2Entity _item;
        _item = new WallSwitch2Entity();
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
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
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
   * Uses the same mapping as allDevices(houseId), but adds sync != 3, so rows passed to
   * markAsRemoved are left out. Example: a house with three rows, one of them at sync 3, returns
   * two entities.
   */
  @Override
  public List<WallSwitch2Entity> allDevicesWithoutDeleted(final int houseId) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // If the entity gains a column, this block and the copy loop below must both change, along
      // with each of the other entity readers.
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
      final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WallSwitch2Entity _item;
        _item = new WallSwitch2Entity();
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
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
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
   * Looks up one row by houseId and deviceId. Returns null when no such row exists or when the row
   * is at sync 3.
   */
  @Override
  public WallSwitch2Entity getDevice(final String deviceId, final int houseId) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE houseId == ? AND deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // houseId is placeholder 1 and deviceId is placeholder 2, in the order the SQL names them.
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
      final WallSwitch2Entity _result;
      // moveToFirst reads only the first row, so any further matches are ignored. An empty result
      // returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new WallSwitch2Entity();
        final String _tmpName1;
        _tmpName1 = _cursor.getString(_cursorIndexOfName1);
        _result.setName1(_tmpName1);
        final String _tmpImg1;
        _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
        _result.setImg1(_tmpImg1);
        final String _tmpRoom1;
        _tmpRoom1 = _cursor.getString(_cursorIndexOfRoom1);
        _result.setRoom1(_tmpRoom1);
        final boolean _tmpHidden1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden1);
        _tmpHidden1 = _tmp != 0;
        _result.setHidden1(_tmpHidden1);
        final String _tmpName0;
        _tmpName0 = _cursor.getString(_cursorIndexOfName0);
        _result.setName0(_tmpName0);
        final String _tmpImg0;
        _tmpImg0 = _cursor.getString(_cursorIndexOfImg0);
        _result.setImg0(_tmpImg0);
        final String _tmpRoom0;
        _tmpRoom0 = _cursor.getString(_cursorIndexOfRoom0);
        _result.setRoom0(_tmpRoom0);
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _result.setImg(_tmpImg);
        final String _tmpBrandName;
        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        _result.setBrandName(_tmpBrandName);
        final String _tmpStickType;
        _tmpStickType = _cursor.getString(_cursorIndexOfStickType);
        _result.setStickType(_tmpStickType);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpOnTimers;
        _tmpOnTimers = _cursor.getString(_cursorIndexOfOnTimers);
        _result.setOnTimers(_tmpOnTimers);
        final String _tmpOffTimers;
        _tmpOffTimers = _cursor.getString(_cursorIndexOfOffTimers);
        _result.setOffTimers(_tmpOffTimers);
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
   * Lists each house that has a row not at sync 3 for deviceId, once per house. Example: a device
   * in houses 4 and 7, where the house-7 row is at sync 3, returns [4].
   */
  @Override
  public List<Integer> getHousesOfDevice(final String deviceId) {
    final String _sql = "SELECT DISTINCT houseId FROM WallSwitch2 WHERE deviceId == ? AND sync != 3";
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
        // houseId is read as a nullable Integer here, so a NULL column gives a null element rather
        // than 0.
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
   * Performs the same single-row lookup as getDevice, but matches idInHouse instead of deviceId.
   * Returns null when nothing matches or the only match is at sync 3.
   */
  @Override
  public WallSwitch2Entity getDeviceInHouse(final String idInHouse, final int houseId) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE houseId == ? AND idInHouse == ? AND sync != 3";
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
      final WallSwitch2Entity _result;
      // When several rows of the house share an idInHouse, only the first row the cursor returns
      // is used.
      if(_cursor.moveToFirst()) {
        _result = new WallSwitch2Entity();
        final String _tmpName1;
        _tmpName1 = _cursor.getString(_cursorIndexOfName1);
        _result.setName1(_tmpName1);
        final String _tmpImg1;
        _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
        _result.setImg1(_tmpImg1);
        final String _tmpRoom1;
        _tmpRoom1 = _cursor.getString(_cursorIndexOfRoom1);
        _result.setRoom1(_tmpRoom1);
        final boolean _tmpHidden1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden1);
        _tmpHidden1 = _tmp != 0;
        _result.setHidden1(_tmpHidden1);
        final String _tmpName0;
        _tmpName0 = _cursor.getString(_cursorIndexOfName0);
        _result.setName0(_tmpName0);
        final String _tmpImg0;
        _tmpImg0 = _cursor.getString(_cursorIndexOfImg0);
        _result.setImg0(_tmpImg0);
        final String _tmpRoom0;
        _tmpRoom0 = _cursor.getString(_cursorIndexOfRoom0);
        _result.setRoom0(_tmpRoom0);
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _result.setImg(_tmpImg);
        final String _tmpBrandName;
        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        _result.setBrandName(_tmpBrandName);
        final String _tmpStickType;
        _tmpStickType = _cursor.getString(_cursorIndexOfStickType);
        _result.setStickType(_tmpStickType);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpOnTimers;
        _tmpOnTimers = _cursor.getString(_cursorIndexOfOnTimers);
        _result.setOnTimers(_tmpOnTimers);
        final String _tmpOffTimers;
        _tmpOffTimers = _cursor.getString(_cursorIndexOfOffTimers);
        _result.setOffTimers(_tmpOffTimers);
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
   * Returns the distinct room1 values of one house's rows that are not at sync 3. If any of those
   * rows has no room1, the list includes null once.
   */
  @Override
  public List<String> rooms1(final int houseId) {
    final String _sql = "SELECT DISTINCT room1 FROM WallSwitch2 WHERE houseId == ? AND sync != 3";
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
   * Same as rooms1 but reads the room0 column, so a room used only in room1 does not appear here.
   */
  @Override
  public List<String> rooms0(final int houseId) {
    final String _sql = "SELECT DISTINCT room0 FROM WallSwitch2 WHERE houseId == ? AND sync != 3";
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
   * Returns every row not at sync 3 whose groupId equals groupId, across houses. A null groupId
   * binds NULL and yields an empty list, because NULL never compares equal.
   */
  @Override
  public List<WallSwitch2Entity> getDevicesInGroup(final String groupId) {
    final String _sql = "SELECT * FROM WallSwitch2 WHERE groupId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<WallSwitch2Entity> _result = new ArrayList<WallSwitch2Entity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WallSwitch2Entity _item;
        _item = new WallSwitch2Entity();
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
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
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
   * Sets groupId, sync 2 and syncTime on the rows whose idInHouse is in the list. The match uses
   * idInHouse only, with no houseId or sync term, so it reaches every house and also rows at sync
   * 3.
   */
  @Override
  public void addDevicesToGroup(final String groupId, final List<String> idInHouses,
      final long time) {
    // The SQL is built on each call because the IN list needs one placeholder per element. It
    // therefore cannot be a shared statement and is compiled fresh every time.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE WallSwitch2");
    _stringBuilder.append("\n");
    _stringBuilder.append("         SET groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync = 2, syncTime = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("         WHERE idInHouse IN (");
    // idInHouses must not be null, since size() is called on it directly. Example: three IDs give
    // IN (?,?,?), with groupId at 1, time at 2, and the IDs at 3, 4 and 5.
    final int _inputSize = idInHouses.size();
    // Writes one question mark per element, separated by commas. An empty list gives IN (), which
    // SQLite accepts as matching no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("         ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    // _argIndex advances once per element, including null elements, so each ID lands on its own
    // placeholder in list order. A null element binds NULL and matches nothing.
    for (String _item : idInHouses) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution runs inside the transaction; binding happens before it, on a statement
    // that no other call shares.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties onTimers and offTimers on every row not at sync 3 whose deviceId is in the list,
   * across all houses, and sets syncTime to time. This statement does not write sync.
   */
  @Override
  public void clearTimers(final List<String> deviceIds, final long time) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE WallSwitch2");
    _stringBuilder.append("\n");
    _stringBuilder.append("         SET onTimers = \"\", offTimers = \"\", syncTime = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("         WHERE deviceId IN (");
    // Example: two device IDs give IN (?,?), with time at placeholder 1 and the IDs at 2 and 3. An
    // empty list gives IN () and updates nothing.
    final int _inputSize = deviceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The sync != 3 term follows the closing parenthesis, so it joins the whole IN match and
    // leaves rows at sync 3 unchanged.
    _stringBuilder.append(") AND sync != 3");
    _stringBuilder.append("\n");
    _stringBuilder.append("         ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    // Binding starts at index 2 because index 1 already holds time. Each element, null or not,
    // uses up one index.
    for (String _item : deviceIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is executed once inside a transaction, and the changed-row count it returns is
    // discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
