/*
 * Persists power strip devices in a Room-backed SQLite table named PowerStrip and reads them back
 * as PowerStripEntity objects. Bulk writes go through adapters, while targeted column updates use
 * shared prepared statements. Each write runs inside a transaction on the one RoomDatabase held by
 * the instance. Deletes and full updates match rows on the pair houseId and deviceId. The sync
 * column works as a state: markAsRemoved sets it to 3, every read except allDevices(int) filters
 * such rows out with sync != 3, and renameRoom and updateHidden set it to 2 along with a new
 * syncTime.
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

import com.valsavo.client.house.model.PowerStripEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields below are declared without type arguments, so calls through them raise
 * unchecked warnings; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PowerStripDao_Impl extends PowerStripDao {
  // Every query, adapter and transaction in this class runs against this one database, so all
  // writes made through an instance share its transaction and invalidation tracking.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so an incoming row that conflicts with an existing row on a uniqueness
  // constraint deletes that row and writes the new one, instead of failing the batch.
  private final EntityInsertionAdapter __insertionAdapterOfPowerStripEntity;

  // Reads only houseId and id from each entity. Every other field of the entity passed in is
  // ignored when it picks the row to delete.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPowerStripEntity;

  // Rewrites all twenty columns of the row that matches the entity's houseId and id, with OR ABORT
  // conflict handling.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPowerStripEntity;

  // Soft-delete statement: it flags rows with sync 3 instead of removing them from the table.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemoved;

  // Moves every live row of one house from one room name to another.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  // Sets the hidden flag of one device in one house.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  // The constructor only wires up the adapters and shared statements; no SQL runs here. Each
  // createQuery supplies the SQL text Room compiles when the statement is first needed.
  public PowerStripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPowerStripEntity = new EntityInsertionAdapter<PowerStripEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the twenty placeholders must stay in the same order as the bind
        // indexes below; moving one without the other stores values in the wrong columns. For
        // example, position 13 is deviceId and is filled from getId().
        return "INSERT OR REPLACE INTO `PowerStrip`(`usb_name`,`socket1_name`,`socket2_name`,`socket3_name`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerStripEntity value) {
        // Every nullable string is checked first, because binding null through bindString is not
        // allowed; a null value takes the bindNull branch and is stored as SQL NULL.
        if (value.getUsbName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsbName());
        }
        if (value.getSocket1Name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSocket1Name());
        }
        if (value.getSocket2Name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSocket2Name());
        }
        if (value.getSocket3Name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSocket3Name());
        }
        // key is a primitive long, so it is bound with no null check; the same holds for houseId,
        // sync and syncTime.
        stmt.bindLong(5, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImg());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupId());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOnTimers());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOffTimers());
        }
        // The entity's id property is what fills the deviceId column, both here and in the row
        // readers further down.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRoom());
        }
        // houseId is the first half of the delete/update key. It is always bound as a number, so a
        // stored row never has a NULL houseId from this path.
        stmt.bindLong(16, value.getHouseId());
        final int _tmp;
        // SQLite has no boolean type, so hidden is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getName());
        }
        // sync and syncTime are written exactly as the entity holds them, so inserting an entity
        // whose sync is 3 stores a row that the filtered reads already skip.
        stmt.bindLong(19, value.getSync());
        stmt.bindLong(20, value.getSyncTime());
      }
    };
    this.__deletionAdapterOfPowerStripEntity = new EntityDeletionOrUpdateAdapter<PowerStripEntity>(__db) {
      @Override
      public String createQuery() {
        // The pair houseId and deviceId picks the row to delete. Matching on deviceId alone would
        // remove the same device from every house.
        return "DELETE FROM `PowerStrip` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerStripEntity value) {
        // With a null id the second parameter is NULL, and deviceId = NULL is never true in SQL,
        // so such an entity deletes nothing and adds 0 to the returned count.
        stmt.bindLong(1, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfPowerStripEntity = new EntityDeletionOrUpdateAdapter<PowerStripEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-two placeholders: the first twenty are the new column values and the last two
        // fill the WHERE clause. Both halves come from the same entity, so the key columns are
        // rewritten with the values they already have and the row never moves to a different key.
        // On a constraint violation, OR ABORT cancels the statement and undoes its changes.
        return "UPDATE OR ABORT `PowerStrip` SET `usb_name` = ?,`socket1_name` = ?,`socket2_name` = ?,`socket3_name` = ?,`key` = ?,`type` = ?,`image` = ?,`brand` = ?,`stick` = ?,`groupId` = ?,`onTimers` = ?,`offTimers` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerStripEntity value) {
        // Indexes 1 to 20 repeat the insert binding exactly, so a column added to the entity must
        // be added to both lists and to the readers.
        if (value.getUsbName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsbName());
        }
        if (value.getSocket1Name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSocket1Name());
        }
        if (value.getSocket2Name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSocket2Name());
        }
        if (value.getSocket3Name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSocket3Name());
        }
        stmt.bindLong(5, value.getKey());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImg());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupId());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOnTimers());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOffTimers());
        }
        // Index 13 writes deviceId in the SET part; the same id is bound again at index 22 for the
        // WHERE part.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRoom());
        }
        stmt.bindLong(16, value.getHouseId());
        final int _tmp;
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getName());
        }
        stmt.bindLong(19, value.getSync());
        stmt.bindLong(20, value.getSyncTime());
        // The WHERE pair is bound last, at 21 and 22, after all SET values, following the order of
        // the placeholders in the query.
        stmt.bindLong(21, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
      }
    };
    this.__preparedStmtOfMarkAsRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets sync to 3, the value that the filtered reads exclude, so the row stays in the table
        // but stops showing up in them. It matches on deviceId alone, so the device is flagged in
        // every house at once. Placeholder 1 is syncTime and placeholder 2 is the device id.
        String _query = "\n"
                + "        UPDATE PowerStrip\n"
                + "         SET sync = 3, syncTime = ?\n"
                + "         WHERE deviceId = ?\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders, in order, are the new room, syncTime, the old room and houseId. Rows
        // already flagged 3 are skipped, so a removed device keeps state 3 instead of being moved
        // to 2. Touched rows get sync 2 and the given syncTime.
        String _query = "\n"
                + "        UPDATE PowerStrip\n"
                + "         SET room = ?, sync = 2, syncTime = ?\n"
                + "         WHERE room == ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders, in order, are the hidden flag as 1 or 0, syncTime, the device id and
        // houseId. As with renameRoom, rows already flagged 3 are left alone and changed rows get
        // sync 2.
        String _query = "\n"
                + "        UPDATE PowerStrip\n"
                + "         SET hidden = ?, sync = 2, syncTime = ?\n"
                + "          WHERE deviceId = ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final PowerStripEntity... entities) {
    // The whole batch runs in one transaction. If any insert throws, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back.
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in the order given; an empty varargs call returns an empty
      // array.
      long[] _result = __insertionAdapterOfPowerStripEntity.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends PowerStripEntity> list) {
    __db.beginTransaction();
    try {
      // Under INSERT OR REPLACE, a replaced row is deleted and re-inserted, so its returned row id
      // may differ from the one it had before.
      long[] _result = __insertionAdapterOfPowerStripEntity.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final PowerStripEntity... entities) {
    // handleMultiple runs the delete once per entity and returns the summed count of changed rows.
    // An entity with no matching row adds 0, so the result can be smaller than the number of
    // entities.
    int _result = 0;
    __db.beginTransaction();
    try {
      // The sum starts at 0, so an empty call returns 0 and still opens and commits an empty
      // transaction.
      _result += __deletionAdapterOfPowerStripEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends PowerStripEntity> list) {
    int _result = 0;
    __db.beginTransaction();
    try {
      // Same counting as the varargs delete, applied to each element of the list in turn.
      _result += __deletionAdapterOfPowerStripEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PowerStripEntity... entities) {
    // The count is the number of rows actually rewritten; entities whose houseId and id match
    // nothing add 0 and are not inserted.
    int _result = 0;
    __db.beginTransaction();
    try {
      // An abort from OR ABORT on one entity throws out of handleMultiple, so
      // setTransactionSuccessful is skipped and earlier updates in the same call are rolled back
      // too.
      _result += __updateAdapterOfPowerStripEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends PowerStripEntity> list) {
    int _result = 0;
    __db.beginTransaction();
    try {
      // Same behaviour as the varargs update, applied to each element of the list in turn.
      _result += __updateAdapterOfPowerStripEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAsRemoved(final String devId, final long syncTime) {
    // acquire hands out the one shared compiled statement. The finally block ends the transaction
    // first and only then releases the statement, so it is reused only after this call's work is
    // finished.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRemoved.acquire();
    __db.beginTransaction();
    try {
      // Binding order follows the placeholders: syncTime first, then the device id.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 2;
      // A null devId binds NULL; deviceId = NULL matches no row, so nothing is flagged.
      if (devId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, devId);
      }
      // The changed-row count is discarded and the method returns void, so a caller cannot tell
      // whether any row was flagged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsRemoved.release(_stmt);
    }
  }

  @Override
  public void renameRoom(final int houseId, final String oldRoom, final String newRoom,
      final long syncTime) {
    // Uses the same acquire, transaction and release pattern as markAsRemoved, with four
    // parameters bound before execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The new room name goes first because the SET clause comes before the WHERE clause in the
      // SQL; the old name is bound third.
      if (newRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoom);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      // A null oldRoom binds NULL, and room == NULL is never true, so rows whose room is NULL
      // cannot be renamed by this method.
      if (oldRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoom);
      }
      _argIndex = 4;
      // houseId keeps the rename inside one house; rooms with the same name in other houses are
      // untouched.
      _stmt.bindLong(_argIndex, houseId);
      // Every matching live row changes in this one statement. A house with five strips in the old
      // room gets all five moved and stamped with the same syncTime.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameRoom.release(_stmt);
    }
  }

  @Override
  public void updateHidden(final String devId, final int houseId, final boolean hidden,
      final long syncTime) {
    // Same acquire, transaction and release pattern as the other targeted updates.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The flag is turned into 1 or 0 here, matching how the adapters store hidden.
      _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      // A null devId binds NULL and so updates no row.
      if (devId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, devId);
      }
      _argIndex = 4;
      // houseId restricts the change to one house, unlike markAsRemoved, which flags the device in
      // every house.
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHidden.release(_stmt);
    }
  }

  @Override
  public List<String> allIds() {
    // A deviceId can appear in rows of several houses, since rows are keyed by the pair; DISTINCT
    // returns it only once. Rows flagged 3 are left out.
    final String _sql = "SELECT DISTINCT deviceId FROM PowerStrip WHERE sync != 3";
    // The 0 is the number of bound arguments. The query object is taken from a shared pool and
    // returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads run outside any transaction, since they change nothing.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount is used only to size the list up front; rows are still read one by one.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is deviceId, the only selected column; a NULL value becomes a null list
        // element.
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
  public Flowable<List<PowerStripEntity>> allDevices() {
    // Only live rows, across all houses.
    final String _sql = "SELECT * FROM PowerStrip WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable re-runs the callable each time the PowerStrip table is reported as changed by
    // a write through this database, and emits the fresh list each time. The query object is
    // acquired once, outside the callable, and reused on every run.
    return RxRoom.createFlowable(__db, new String[]{"PowerStrip"}, new Callable<List<PowerStripEntity>>() {
      @Override
      public List<PowerStripEntity> call() throws Exception {
        // Each run opens its own cursor and closes it in finally, so an exception while mapping a
        // row does not leave the cursor open.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per run, so the table's column order does
          // not matter. getColumnIndexOrThrow throws if a column is missing, which fails the whole
          // run.
          final int _cursorIndexOfUsbName = _cursor.getColumnIndexOrThrow("usb_name");
          final int _cursorIndexOfSocket1Name = _cursor.getColumnIndexOrThrow("socket1_name");
          final int _cursorIndexOfSocket2Name = _cursor.getColumnIndexOrThrow("socket2_name");
          final int _cursorIndexOfSocket3Name = _cursor.getColumnIndexOrThrow("socket3_name");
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
          // getCount is only a capacity hint for the list; rows are appended in cursor order.
          final List<PowerStripEntity> _result = new ArrayList<PowerStripEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PowerStripEntity _item;
            // Each row becomes a new entity filled through its setters, one column at a time.
            _item = new PowerStripEntity();
            final String _tmpUsbName;
            _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
            _item.setUsbName(_tmpUsbName);
            final String _tmpSocket1Name;
            _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
            _item.setSocket1Name(_tmpSocket1Name);
            final String _tmpSocket2Name;
            _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
            _item.setSocket2Name(_tmpSocket2Name);
            final String _tmpSocket3Name;
            _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
            _item.setSocket3Name(_tmpSocket3Name);
            final long _tmpKey;
            // key is read with getLong to match the bindLong used when writing it.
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHidden);
            // Any non-zero stored value maps to true, so only 0 reads back as false.
            _tmpHidden = _tmp != 0;
            _item.setHidden(_tmpHidden);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpSync;
            // sync comes back as stored, 0 to 3 or any other integer; since the query excludes 3,
            // this reader never sees a removed row.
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

      // The pooled query object is returned only when the callable itself is garbage collected.
      // That is because the Flowable can re-query any number of times, with no single call marking
      // the end of its use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PowerStripEntity> allDevices(final int houseId) {
    // There is no sync filter here, so rows flagged 3 are included, unlike
    // allDevicesWithoutDeleted, which runs the same query plus sync != 3.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId = ?";
    // The 1 is the number of bound arguments; houseId fills it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUsbName = _cursor.getColumnIndexOrThrow("usb_name");
      final int _cursorIndexOfSocket1Name = _cursor.getColumnIndexOrThrow("socket1_name");
      final int _cursorIndexOfSocket2Name = _cursor.getColumnIndexOrThrow("socket2_name");
      final int _cursorIndexOfSocket3Name = _cursor.getColumnIndexOrThrow("socket3_name");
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
      // Same row-to-entity mapping as in the Flowable reader, run once, synchronously, on the
      // calling thread.
      final List<PowerStripEntity> _result = new ArrayList<PowerStripEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PowerStripEntity _item;
        _item = new PowerStripEntity();
        final String _tmpUsbName;
        _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
        _item.setUsbName(_tmpUsbName);
        final String _tmpSocket1Name;
        _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
        _item.setSocket1Name(_tmpSocket1Name);
        final String _tmpSocket2Name;
        _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
        _item.setSocket2Name(_tmpSocket2Name);
        final String _tmpSocket3Name;
        _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
        _item.setSocket3Name(_tmpSocket3Name);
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
        // Every matching row is returned, including ones whose sync marks them as removed.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PowerStripEntity> allDevicesWithoutDeleted(final int houseId) {
    // Same query as allDevices(int) except for the sync filter, so this one returns only live rows
    // of the house.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUsbName = _cursor.getColumnIndexOrThrow("usb_name");
      final int _cursorIndexOfSocket1Name = _cursor.getColumnIndexOrThrow("socket1_name");
      final int _cursorIndexOfSocket2Name = _cursor.getColumnIndexOrThrow("socket2_name");
      final int _cursorIndexOfSocket3Name = _cursor.getColumnIndexOrThrow("socket3_name");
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
      // The mapping below is field for field the same as in the other list readers; a column
      // change has to be made in each of them.
      final List<PowerStripEntity> _result = new ArrayList<PowerStripEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PowerStripEntity _item;
        _item = new PowerStripEntity();
        final String _tmpUsbName;
        _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
        _item.setUsbName(_tmpUsbName);
        final String _tmpSocket1Name;
        _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
        _item.setSocket1Name(_tmpSocket1Name);
        final String _tmpSocket2Name;
        _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
        _item.setSocket2Name(_tmpSocket2Name);
        final String _tmpSocket3Name;
        _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
        _item.setSocket3Name(_tmpSocket3Name);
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
      // An empty list, never null, is returned when the house has no live rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getHousesOfDevice(final String devId) {
    // In SQLite, == compares the same way as =. DISTINCT collapses duplicates, so each house
    // holding the device appears once.
    final String _sql = "SELECT DISTINCT houseId FROM PowerStrip WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null devId binds NULL, which matches nothing and yields an empty list.
    if (devId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // getInt would turn a NULL into 0, so the isNull check keeps a NULL houseId as a null
        // element instead of a fake house 0.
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
  public List<String> allTypes() {
    // Only live rows count, so a type whose rows are all flagged 3 is not listed.
    final String _sql = "SELECT DISTINCT type FROM PowerStrip WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL type becomes a null element; DISTINCT keeps at most one such element.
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
  public List<String> rooms(final int houseId) {
    // Rooms of one house that have at least one live device; a room whose strips are all flagged 3
    // drops out.
    final String _sql = "SELECT DISTINCT room FROM PowerStrip WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Strips with no room set contribute a single null element.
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
  public PowerStripEntity getDevice(final String devId, final int houseId) {
    // Looks up one live row by the same pair that keys deletes and updates.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId == ? AND deviceId == ? AND sync != 3";
    // Two arguments, bound in query order: houseId first, then the device id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    // A null devId binds NULL, which matches no row, so the method returns null.
    if (devId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUsbName = _cursor.getColumnIndexOrThrow("usb_name");
      final int _cursorIndexOfSocket1Name = _cursor.getColumnIndexOrThrow("socket1_name");
      final int _cursorIndexOfSocket2Name = _cursor.getColumnIndexOrThrow("socket2_name");
      final int _cursorIndexOfSocket3Name = _cursor.getColumnIndexOrThrow("socket3_name");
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
      final PowerStripEntity _result;
      // If no row matches, moveToFirst is false and null is returned. If several match, only the
      // first is read, and without ORDER BY which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new PowerStripEntity();
        final String _tmpUsbName;
        _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
        _result.setUsbName(_tmpUsbName);
        final String _tmpSocket1Name;
        _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
        _result.setSocket1Name(_tmpSocket1Name);
        final String _tmpSocket2Name;
        _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
        _result.setSocket2Name(_tmpSocket2Name);
        final String _tmpSocket3Name;
        _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
        _result.setSocket3Name(_tmpSocket3Name);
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
        // Callers have to handle null here; no exception is raised for a missing device.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PowerStripEntity getDeviceInHouse(final String idInHouse, final int houseId) {
    // Same as getDevice, but matches on idInHouse instead of deviceId.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId == ? AND idInHouse == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    // A null idInHouse binds NULL and so finds nothing, giving a null result.
    if (idInHouse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idInHouse);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUsbName = _cursor.getColumnIndexOrThrow("usb_name");
      final int _cursorIndexOfSocket1Name = _cursor.getColumnIndexOrThrow("socket1_name");
      final int _cursorIndexOfSocket2Name = _cursor.getColumnIndexOrThrow("socket2_name");
      final int _cursorIndexOfSocket3Name = _cursor.getColumnIndexOrThrow("socket3_name");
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
      final PowerStripEntity _result;
      // Only the first matching row is read; any further rows with the same idInHouse in the house
      // are ignored.
      if(_cursor.moveToFirst()) {
        _result = new PowerStripEntity();
        final String _tmpUsbName;
        _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
        _result.setUsbName(_tmpUsbName);
        final String _tmpSocket1Name;
        _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
        _result.setSocket1Name(_tmpSocket1Name);
        final String _tmpSocket2Name;
        _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
        _result.setSocket2Name(_tmpSocket2Name);
        final String _tmpSocket3Name;
        _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
        _result.setSocket3Name(_tmpSocket3Name);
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
        // No live row with that idInHouse in the house gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearTimers(final List<String> ids, final long syncTime) {
    // The SQL is built on every call because the number of placeholders in the IN list depends on
    // how many ids are passed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE PowerStrip");
    _stringBuilder.append("\n");
    // syncTime is the first placeholder. Unlike renameRoom and updateHidden, this statement leaves
    // the sync column unchanged.
    _stringBuilder.append("         SET onTimers = \"\", offTimers = \"\", syncTime = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("         WHERE deviceId IN (");
    // ids must not be null, since size() is called on it. An empty list produces IN (), which
    // SQLite accepts and which matches no row.
    final int _inputSize = ids.size();
    // Appends one ? per id, separated by commas; for three ids the clause becomes IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows already flagged 3 keep their timers.
    _stringBuilder.append(") AND sync != 3");
    _stringBuilder.append("\n");
    _stringBuilder.append("         ");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh here rather than taken from a shared one, because its text
    // varies with the id count.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // syncTime fills index 1, so the ids begin at index 2.
    _stmt.bindLong(_argIndex, syncTime);
    _argIndex = 2;
    // Each id takes the next index in list order; for ["a", "b"] they are bound at 2 and 3. A null
    // id binds NULL and matches nothing.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Compiling and binding happen before the transaction starts; only the execution is inside it,
    // and its changed-row count is discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
