/*
 * Maps WifiDevicesEntity objects to and from rows of the WifiDevices table through Room, by
 * implementing the abstract WiFiDeviceDao. The constructor builds one insertion adapter, one
 * delete adapter and one update adapter, plus four shared statements; the write methods borrow
 * these inside a transaction. Readers run one-off pooled queries and copy each cursor row into a
 * new entity field by field. The two list-based group and timer updates build their SQL per call,
 * because the number of placeholders follows the list size. Most statements skip rows whose sync
 * is 3, which is the value markAsRemoved writes.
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

import com.valsavo.client.house.model.WifiDevicesEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked and deprecation warnings are suppressed for the whole class, covering all the adapter
 * and query code below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WiFiDeviceDao_Impl extends WiFiDeviceDao {
  // Database every statement is compiled against and every transaction is opened on; all adapters
  // and shared statements below are bound to this same instance.
  private final RoomDatabase __db;

  // Builds and binds the insert-or-replace statement for all sixteen columns, so inserting an
  // entity whose key already exists overwrites that row.
  private final EntityInsertionAdapter<WifiDevicesEntity> __insertionAdapterOfWifiDevicesEntity;

  // Deletes by the houseId and deviceId pair only; every other field of the passed entity is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<WifiDevicesEntity> __deletionAdapterOfWifiDevicesEntity;

  // Rewrites every column of the row matched by the entity's own houseId and deviceId, aborting on
  // a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<WifiDevicesEntity> __updateAdapterOfWifiDevicesEntity;

  // Each shared statement holds one compiled statement that acquire lends out and release hands
  // back; a caller that skips release keeps it locked, so later calls compile a fresh one each
  // time.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemoved;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  private final SharedSQLiteStatement __preparedStmtOfPullDevicesFromGroup;

  // All adapters and shared statements are created here once and reused for the life of this
  // object; their SQL is only compiled when first used.
  public WiFiDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWifiDevicesEntity = new EntityInsertionAdapter<WifiDevicesEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions used in bind below: key is 1, deviceId is
        // 9, houseId is 12, hidden is 13 and syncTime is 16.
        return "INSERT OR REPLACE INTO `WifiDevices`(`key`,`type`,`image`,`brand`,`stick`,`groupId`,`onTimers`,`offTimers`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiDevicesEntity value) {
        // Primitive fields (key, houseId, sync, syncTime) are bound directly, while each String
        // getter is checked so a null field is stored as SQL NULL instead of throwing.
        stmt.bindLong(1, value.getKey());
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
        if (value.getBrandName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupId());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOnTimers());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOffTimers());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoom());
        }
        // houseId is an int widened to a long for binding, so it can never be NULL in a row
        // written here.
        stmt.bindLong(12, value.getHouseId());
        final int _tmp;
        // SQLite has no boolean type, so hidden is stored as 1 for true and 0 for false; the
        // readers below turn any nonzero value back into true.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        // sync and syncTime are copied as given; this adapter does not set them itself, unlike the
        // query-based updates below.
        stmt.bindLong(15, value.getSync());
        stmt.bindLong(16, value.getSyncTime());
      }
    };
    this.__deletionAdapterOfWifiDevicesEntity = new EntityDeletionOrUpdateAdapter<WifiDevicesEntity>(__db) {
      @Override
      public String createQuery() {
        // If the entity's id is null, the second placeholder is bound to NULL, and deviceId = NULL
        // is never true in SQL, so nothing is deleted.
        return "DELETE FROM `WifiDevices` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiDevicesEntity value) {
        // Position 1 is houseId and position 2 is deviceId, matching the order of the WHERE clause
        // above.
        stmt.bindLong(1, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfWifiDevicesEntity = new EntityDeletionOrUpdateAdapter<WifiDevicesEntity>(__db) {
      @Override
      public String createQuery() {
        // The row to change is found by the same houseId and deviceId that the SET clause writes,
        // so this statement can change any column except the identity of the row.
        return "UPDATE OR ABORT `WifiDevices` SET `key` = ?,`type` = ?,`image` = ?,`brand` = ?,`stick` = ?,`groupId` = ?,`onTimers` = ?,`offTimers` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiDevicesEntity value) {
        // Positions 1 to 16 repeat the insertion binding exactly; keep both in step when a column
        // is added or renamed.
        stmt.bindLong(1, value.getKey());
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
        if (value.getBrandName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrandName());
        }
        if (value.getStickType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStickType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupId());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOnTimers());
        }
        if (value.getOffTimers() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOffTimers());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoom());
        }
        stmt.bindLong(12, value.getHouseId());
        final int _tmp;
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        stmt.bindLong(15, value.getSync());
        stmt.bindLong(16, value.getSyncTime());
        // Positions 17 and 18 bind the WHERE clause from the same getters as positions 12 and 9.
        // An entity whose houseId or id was changed in memory therefore matches no row, and the
        // update counts 0.
        stmt.bindLong(17, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders in order: new room, syncTime, old room, houseId. Rows with sync 3 are left
        // alone, and a matching row gets sync 2 together with the new syncTime.
        final String _query = "\n"
                + "        UPDATE WifiDevices\n"
                + "         SET room = ?, sync = 2, syncTime = ?\n"
                + "         WHERE room == ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no houseId condition, so the device's rows in every house are changed. Rows
        // that already have sync 3 also match, so their syncTime is refreshed.
        final String _query = "\n"
                + "        UPDATE WifiDevices\n"
                + "         SET sync = 3, syncTime = ?\n"
                + "         WHERE deviceId = ?\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders in order: hidden flag, syncTime, deviceId, houseId; as in the rename query,
        // rows with sync 3 are skipped and a hit sets sync to 2.
        final String _query = "\n"
                + "        UPDATE WifiDevices\n"
                + "         SET hidden = ?, sync = 2, syncTime = ?\n"
                + "          WHERE deviceId = ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfPullDevicesFromGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only groupId is cleared; sync and syncTime keep their old values, unlike the other group
        // update, addDevicesToGroup.
        final String _query = "\n"
                + "        UPDATE WifiDevices\n"
                + "         SET groupId = NULL\n"
                + "         WHERE groupId = ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
  }

  // All entities are inserted in one transaction, so a failure part-way rolls back the earlier
  // rows. The returned array holds one row id per entity, in argument order.
  @Override
  public long[] insert(final WifiDevicesEntity... objects) {
    __db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is never reached, and endTransaction in
      // finally rolls the inserts back.
      long[] _result = __insertionAdapterOfWifiDevicesEntity.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the varargs insert, but for a list; an empty list inserts nothing and returns an empty
  // array.
  @Override
  public long[] insert(final List<? extends WifiDevicesEntity> objectList) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWifiDevicesEntity.insertAndReturnIdsArray(objectList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total number of rows removed across all entities; an entity whose houseId and
  // deviceId pair matches nothing adds 0.
  @Override
  public int delete(final WifiDevicesEntity... objects) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity and sums the affected-row counts; for
      // example, three entities where two match gives 2.
      _total += __deletionAdapterOfWifiDevicesEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of delete, with the same single transaction and summed count.
  @Override
  public int delete(final List<? extends WifiDevicesEntity> objectList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfWifiDevicesEntity.handleMultiple(objectList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were rewritten in total; entities that match no row add 0 to the count.
  @Override
  public int update(final WifiDevicesEntity... objects) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfWifiDevicesEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of update, run in one transaction so either every entity is applied or none are.
  @Override
  public int update(final List<? extends WifiDevicesEntity> objectList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfWifiDevicesEntity.handleMultiple(objectList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass version inside one transaction, so whatever rows it writes are committed
  // together or all rolled back if it throws.
  @Override
  public void changeDevicesInGroup(final String groupId, final List<String> idsInHouse,
      final long syncTime) {
    __db.beginTransaction();
    try {
      super.changeDevicesInGroup(groupId, idsInHouse, syncTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves the devices of one house from oldRoom to newRoom. A null oldRoom is bound as NULL, and
  // room == NULL never matches, so that call changes nothing.
  @Override
  public void renameRoom(final int houseId, final String oldRoom, final String newRoom,
      final long syncTime) {
    // The statement is acquired before the transaction begins and released only in finally, so it
    // is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
    __db.beginTransaction();
    try {
      // Bind positions follow the placeholder order in the query (new room, syncTime, old room,
      // houseId), not the order of the method's parameters.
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
      // The number of rows affected is discarded, so callers cannot tell whether any device was
      // renamed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released; both run in finally so neither
      // leaks on an exception.
      __db.endTransaction();
      __preparedStmtOfRenameRoom.release(_stmt);
    }
  }

  // Sets sync to 3 on every row with this deviceId, whatever its house. Such rows then drop out of
  // every reader below that filters on sync != 3.
  @Override
  public void markAsRemoved(final String id, final long syncTime) {
    // Uses the shared statement, so repeated calls reuse one compiled statement instead of
    // compiling the SQL each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRemoved.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 2;
      // A null id binds NULL, and deviceId = NULL matches no row, so the call is a no-op.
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

  // Changes the hidden flag of one device in one house, unless the row has sync 3, and stamps it
  // with sync 2 and the given syncTime.
  @Override
  public void updateHidden(final String deviceId, final int houseId, final boolean hidden,
      final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true is bound as 1 and false as 0, the same encoding the insertion adapter uses.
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
      // houseId is bound last, at position 4, because it is the last placeholder in the WHERE
      // clause.
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHidden.release(_stmt);
    }
  }

  // Detaches every device, in any house, from the given group by setting its groupId to NULL; rows
  // with sync 3 are skipped.
  @Override
  public void pullDevicesFromGroup(final String groupId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfPullDevicesFromGroup.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null groupId matches nothing, since groupId = NULL is never true; this is not a way to
      // clear devices that have no group.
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

  // Returns each distinct deviceId among rows whose sync is not 3; a device stored in several
  // houses appears once. There is no ORDER BY, so the order is not defined.
  @Override
  public List<String> allIds() {
    final String _sql = "SELECT DISTINCT deviceId FROM WifiDevices WHERE sync != 3";
    // The pooled query has zero arguments; it is returned to the pool in finally after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount is used only to size the list up front; the result still grows correctly if the
      // count is off.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column; a NULL deviceId comes back as a null list entry.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Distinct device types among rows whose sync is not 3; a NULL type shows up as one null entry.
  @Override
  public List<String> allTypes() {
    final String _sql = "SELECT DISTINCT type FROM WifiDevices WHERE sync != 3";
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

  // Returns a Flowable that emits the full list of rows whose sync is not 3, and emits it again
  // each time Room reports a change to the WifiDevices table.
  @Override
  public Flowable<List<WifiDevicesEntity>> allDevices() {
    final String _sql = "SELECT * FROM WifiDevices WHERE sync != 3";
    // One pooled query is acquired here and shared by every re-run of the callable below, so it
    // must not be released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array is what Room watches; if this query ever reads another table, that
    // table must be added here or its changes will not trigger a new emission.
    return RxRoom.createFlowable(__db, new String[]{"WifiDevices"}, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        // Each emission opens a new cursor and closes it in finally; the shared query is left
        // untouched.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if a
          // column is absent, so a renamed column fails fast instead of reading the wrong data.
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
          // Every row becomes a new entity, built by calling the setters in column-declaration
          // order.
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WifiDevicesEntity _item;
            _item = new WifiDevicesEntity();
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
            // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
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

      // The pooled query is returned only when the callable is garbage-collected, because the
      // Flowable may re-run it at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists each distinct house that holds a live copy (sync not 3) of the given device; a null id
  // binds NULL and yields an empty list.
  @Override
  public List<Integer> getHousesOfDevice(final String id) {
    final String _sql = "SELECT DISTINCT houseId FROM WifiDevices WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // isNull is checked first because getInt on a NULL column returns 0, which would be
        // indistinguishable from a real house 0.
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

  // Unlike most readers here, this query has no sync filter, so it also returns rows that
  // markAsRemoved set to 3.
  @Override
  public List<WifiDevicesEntity> allDevices(final int houseId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseId is an int, so it is bound as a long and can never be NULL.
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WifiDevicesEntity _item;
        _item = new WifiDevicesEntity();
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as allDevices(int), but rows with sync 3 are excluded.
  @Override
  public List<WifiDevicesEntity> allDevicesWithoutDeleted(final int houseId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WifiDevicesEntity _item;
        _item = new WifiDevicesEntity();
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one live device by the houseId and deviceId pair, the same key the delete and update
  // adapters match on.
  @Override
  public WifiDevicesEntity getDevice(final String id, final int houseId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId == ? AND deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // houseId is bound first, at position 1, because it comes first in the WHERE clause, even
    // though it is the second method parameter.
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final WifiDevicesEntity _result;
      // moveToFirst reads only the first row; if several rows match, the rest are ignored and
      // which one comes first is not defined.
      if(_cursor.moveToFirst()) {
        _result = new WifiDevicesEntity();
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
        // Returns null when no live row matches, including when id is null; callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getDevice but matched on idInHouse; a null idInHouse never matches and gives null.
  @Override
  public WifiDevicesEntity getDeviceInHouse(final String idInHouse, final int houseId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId == ? AND idInHouse == ? AND sync != 3";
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
      final WifiDevicesEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new WifiDevicesEntity();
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Distinct rooms used by live devices in one house; a device with no room adds a single null
  // entry.
  @Override
  public List<String> rooms(final int houseId) {
    final String _sql = "SELECT DISTINCT room FROM WifiDevices WHERE houseId == ? AND sync != 3";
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

  // Live devices whose groupId equals the argument. A null groupId returns an empty list rather
  // than the ungrouped devices.
  @Override
  public List<WifiDevicesEntity> getDevicesInGroup(final String groupId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE groupId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WifiDevicesEntity _item;
        _item = new WifiDevicesEntity();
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Assigns every live device whose idInHouse is in the list to groupId, setting sync 2 and the
  // given syncTime. There is no houseId condition, so matching idInHouse values in any house are
  // changed.
  @Override
  public void addDevicesToGroup(final String groupId, final List<String> idsInHouse,
      final long syncTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE WifiDevices");
    _stringBuilder.append("\n");
    _stringBuilder.append("         SET groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync = 2, syncTime = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("         WHERE idInHouse IN (");
    // The list is read twice, once for its size and once for binding; a null list throws
    // NullPointerException before any SQL is built.
    final int _inputSize = idsInHouse.size();
    // Writes one comma-separated ? per id; for example, three ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync != 3");
    _stringBuilder.append("\n");
    _stringBuilder.append("         ");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so it is compiled on each call rather than held as a
    // shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncTime);
    // List items start at position 3, after groupId and syncTime; for three ids they fill
    // positions 3, 4 and 5.
    _argIndex = 3;
    for (String _item : idsInHouse) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution is inside the transaction; building and binding happen before it and
    // touch no data.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears both timer columns and sets syncTime on every live row whose deviceId is in the list,
  // across all houses. sync is left as it is, unlike in the rename, hide and group updates.
  @Override
  public void clearTimers(final List<String> deviceIds, final long syncTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE WifiDevices");
    _stringBuilder.append("\n");
    _stringBuilder.append("         SET onTimers = \"\", offTimers = \"\", syncTime = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("         WHERE deviceId IN (");
    final int _inputSize = deviceIds.size();
    // One placeholder per device id; for example, two ids give IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync != 3");
    _stringBuilder.append("\n");
    _stringBuilder.append("         ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncTime);
    // The ids start at position 2, right after syncTime; for two ids they take positions 2 and 3.
    _argIndex = 2;
    for (String _item : deviceIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // If the update throws, endTransaction in finally rolls it back; the number of affected rows
    // is not returned.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
