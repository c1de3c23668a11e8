/*
 * Maps PowerStripEntity objects to rows of the PowerStrip SQLite table and back through Room.
 * Reads come either as one-shot suspending calls or as Flows that re-run when the table changes.
 * Writes go through three entity adapters and three reusable UPDATE statements. The adapters are
 * insert-or-replace, plus delete and full update, both matched on houseId and deviceId; the UPDATE
 * statements also stamp sync and syncTime. Every write opens its own transaction and commits only
 * after its statement succeeds, so a throw rolls it back. Most reads skip rows whose sync is 3,
 * the value markAsRemoved writes, so a marked row drops out of them without being deleted.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.modules.house.house.model.PowerStripEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract PowerStripDao. Its only state is the database handle plus six statement
 * helpers, built once in the constructor and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PowerStripDao_Impl extends PowerStripDao {
  // Database that every query, statement and transaction in this class runs against; it comes from
  // the caller and is not created here.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE; used by insertNotSuspend and by both insert
  // overloads.
  private final EntityInsertionAdapter<PowerStripEntity> __insertionAdapterOfPowerStripEntity;

  // Deletes rows matched by an entity's houseId and id. Its bind reads only those two values, so
  // the other fields of the passed entities make no difference.
  private final EntityDeletionOrUpdateAdapter<PowerStripEntity> __deletionAdapterOfPowerStripEntity;

  // Overwrites all 22 columns of the row whose houseId and deviceId equal the entity's; used by
  // both update overloads.
  private final EntityDeletionOrUpdateAdapter<PowerStripEntity> __updateAdapterOfPowerStripEntity;

  // Reusable UPDATE that sets sync to 3 and a new syncTime for one deviceId; acquired and released
  // inside markAsRemoved.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemoved;

  // Reusable UPDATE that moves rows from one room name to another within a house; used only by
  // renameRoom.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  // Reusable UPDATE of the hidden flag for one device in one house; used only by updateHidden.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  // Builds the three entity adapters and three shared statements, each holding only its SQL text
  // and a bind routine. No SQL runs here, so constructing the DAO does not touch the database.
  public PowerStripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPowerStripEntity = new EntityInsertionAdapter<PowerStripEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter order: the column at position n is bound at index n
        // in bind below, from 1 for usb_name to 22 for syncTime. OR REPLACE means a row that
        // collides with an existing key or unique constraint replaces that row instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `PowerStrip` (`usb_name`,`socket1_name`,`socket2_name`,`socket3_name`,`key`,`type`,`image`,`brand`,`stick`,`groupId`,`offTimers`,`onTimers`,`deviceId`,`idInHouse`,`room`,`house_id`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerStripEntity value) {
        // Each nullable text property is checked before binding: a null getter result is bound as
        // SQL NULL, and only a non-null string reaches bindString.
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
        // key is a primitive long, so it is always bound as a number and never as NULL.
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
        if (value.getOffTimers() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOffTimers());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOnTimers());
        }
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
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHouseIdV5());
        }
        // favorite and hidden are stored as integers, true as 1 and false as 0. The readers below
        // turn any non-zero value back into true.
        final int _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        // houseId is an int widened to long for binding. It is also the first of the two values
        // that the delete and update adapters match on.
        stmt.bindLong(19, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getName());
        }
        // sync and syncTime are written exactly as the entity holds them; the adapter never
        // changes them, so any new sync state must be set on the entity before the call.
        stmt.bindLong(21, value.getSync());
        stmt.bindLong(22, value.getSyncTime());
      }
    };
    this.__deletionAdapterOfPowerStripEntity = new EntityDeletionOrUpdateAdapter<PowerStripEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches one row per entity by houseId and deviceId. An entity whose pair matches no row
        // deletes nothing and adds 0 to the count that handleMultiple returns.
        return "DELETE FROM `PowerStrip` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerStripEntity value) {
        // houseId fills the first placeholder and the entity id the second, in the order the WHERE
        // clause names them. A null id binds NULL, and deviceId = NULL is never true in SQL, so
        // such an entity deletes nothing.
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
        // There are 24 placeholders. Indexes 1 to 22 are the SET values in the same order as the
        // insert, and 23 and 24 are the WHERE key. OR ABORT makes a constraint violation throw;
        // the throw escapes before setTransactionSuccessful in the update methods, so the whole
        // batch rolls back.
        return "UPDATE OR ABORT `PowerStrip` SET `usb_name` = ?,`socket1_name` = ?,`socket2_name` = ?,`socket3_name` = ?,`key` = ?,`type` = ?,`image` = ?,`brand` = ?,`stick` = ?,`groupId` = ?,`offTimers` = ?,`onTimers` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`house_id` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerStripEntity value) {
        // Bindings 1 to 22 repeat the insertion adapter's exactly. A column added to one list has
        // to be added to the other at the same index, or values land in the wrong columns.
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
        if (value.getOffTimers() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOffTimers());
        }
        if (value.getOnTimers() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOnTimers());
        }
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
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHouseIdV5());
        }
        final int _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        stmt.bindLong(19, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getName());
        }
        stmt.bindLong(21, value.getSync());
        stmt.bindLong(22, value.getSyncTime());
        // The WHERE key comes from the same entity as the new values, so an update can only reach
        // the row whose houseId and deviceId the entity already carries. Example: an entity with
        // houseId 4 and id "a" rewrites row (4, "a"). Setting its houseId to 5 first makes the
        // update look for (5, "a") and leave (4, "a") as it was.
        stmt.bindLong(23, value.getHouseId());
        // As in the delete adapter, a null id binds NULL in the WHERE clause, so that entity
        // matches no row and counts 0.
        if (value.getId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getId());
        }
      }
    };
    this.__preparedStmtOfMarkAsRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is syncTime and parameter 2 is the deviceId. The filter is on deviceId
        // alone, so matching rows in every house are marked, and rows already at sync 3 get the
        // new time again. The surrounding newlines are only whitespace to SQLite.
        final String _query = "\n"
                + "UPDATE PowerStrip\n"
                + "SET sync = 3, syncTime = ?\n"
                + "WHERE deviceId = ?\n";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameters in order are the new room name, syncTime, the old room name and houseId.
        // Rows at sync 3 are left untouched; every other matched row gets the new name, sync 2 and
        // the new time.
        final String _query = "\n"
                + "UPDATE PowerStrip\n"
                + "SET room = ?, sync = 2, syncTime = ?\n"
                + "WHERE room == ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameters in order are hidden as 0 or 1, syncTime, deviceId and houseId. Like the
        // rename, it sets sync to 2 and skips rows at sync 3.
        final String _query = "\n"
                + "UPDATE PowerStrip\n"
                + "SET hidden = ?, sync = 2, syncTime = ?\n"
                + "WHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
  }

  // Returns an empty list because every column is a String, long, int or boolean that the code
  // binds and reads directly, so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insertNotSuspend(PowerStripEntity... deviceEntity) {
    // Blocking insert on the calling thread. Room's assert throws if this is called inside a
    // transaction opened through its suspending API.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps all the entities, so if any single insert throws, none of the rows
    // from this call stay written.
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in argument order. An empty argument gives an empty array
      // and writes nothing.
      long[] _result = __insertionAdapterOfPowerStripEntity.insertAndReturnIdsArray(deviceEntity);
      // Must run after the insert and before endTransaction; without it, endTransaction rolls the
      // inserts back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed before the
      // method returns or throws.
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<PowerStripEntity>> actualHouseDevices(final int houseId) {
    // Rows of one house, leaving out those at sync 3.
    final String _sql = "SELECT * FROM PowerStrip WHERE sync != 3 AND houseId = ?";
    // Takes a pooled query object sized for one argument. It is bound once and reused by every
    // re-run of the Flow, so it is released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseId is bound now, when the Flow is created. A collector that starts later still queries
    // this same house.
    _statement.bindLong(_argIndex, houseId);
    // createFlow watches the PowerStrip table. It runs call when the Flow is collected and again
    // after writes to that table through this database, emitting the new list each time. The false
    // flag means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PowerStrip"}, new Callable<List<PowerStripEntity>>() {
      @Override
      public List<PowerStripEntity> call() throws Exception {
        // The false flag asks for no cursor copy, and null passes no cancellation signal to the
        // query itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column makes getColumnIndexOrThrow throw, and the exception propagates out of call.
          final int _cursorIndexOfUsbName = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_name");
          final int _cursorIndexOfSocket1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket1_name");
          final int _cursorIndexOfSocket2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket2_name");
          final int _cursorIndexOfSocket3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket3_name");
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
          // The list is sized to the cursor's row count so it does not regrow. An empty result
          // gives an empty list, never null.
          final List<PowerStripEntity> _result = new ArrayList<PowerStripEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // returns false after the last.
          while(_cursor.moveToNext()) {
            final PowerStripEntity _item;
            _item = new PowerStripEntity();
            final String _tmpUsbName;
            // Every text column is checked for NULL first, so an absent value comes back as a null
            // property instead of being read through getString.
            if (_cursor.isNull(_cursorIndexOfUsbName)) {
              _tmpUsbName = null;
            } else {
              _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
            }
            _item.setUsbName(_tmpUsbName);
            final String _tmpSocket1Name;
            if (_cursor.isNull(_cursorIndexOfSocket1Name)) {
              _tmpSocket1Name = null;
            } else {
              _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
            }
            _item.setSocket1Name(_tmpSocket1Name);
            final String _tmpSocket2Name;
            if (_cursor.isNull(_cursorIndexOfSocket2Name)) {
              _tmpSocket2Name = null;
            } else {
              _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
            }
            _item.setSocket2Name(_tmpSocket2Name);
            final String _tmpSocket3Name;
            if (_cursor.isNull(_cursorIndexOfSocket3Name)) {
              _tmpSocket3Name = null;
            } else {
              _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
            }
            _item.setSocket3Name(_tmpSocket3Name);
            final long _tmpKey;
            // key, houseId, sync and syncTime are read into primitives with no NULL check, unlike
            // the text columns.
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
            final int _tmp;
            // Any non-zero integer reads back as true: 1 or 5 give true, and only 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpHouseId;
            // houseId is read as an int, the same type the queries bind for it, even though the
            // adapters write it with bindLong.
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
          // The cursor is closed on every path, including a throw while mapping. The pooled
          // statement stays acquired for the next re-run.
          _cursor.close();
        }
      }

      // Returns the pooled statement once this Callable is garbage-collected; until then it stays
      // out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object allDevices(final Continuation<? super List<PowerStripEntity>> $completion) {
    // Rows of every house, leaving out those at sync 3.
    final String _sql = "SELECT * FROM PowerStrip WHERE sync != 3";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A new signal for this call, handed to execute so that Room can link it to cancellation of
    // the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Suspends the caller until call returns on Room's query executor. The false flag means no
    // transaction is opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PowerStripEntity>>() {
      @Override
      public List<PowerStripEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsbName = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_name");
          final int _cursorIndexOfSocket1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket1_name");
          final int _cursorIndexOfSocket2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket2_name");
          final int _cursorIndexOfSocket3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket3_name");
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
          // The same field mapping as actualHouseDevices. An empty table gives an empty list.
          final List<PowerStripEntity> _result = new ArrayList<PowerStripEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerStripEntity _item;
            _item = new PowerStripEntity();
            final String _tmpUsbName;
            if (_cursor.isNull(_cursorIndexOfUsbName)) {
              _tmpUsbName = null;
            } else {
              _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
            }
            _item.setUsbName(_tmpUsbName);
            final String _tmpSocket1Name;
            if (_cursor.isNull(_cursorIndexOfSocket1Name)) {
              _tmpSocket1Name = null;
            } else {
              _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
            }
            _item.setSocket1Name(_tmpSocket1Name);
            final String _tmpSocket2Name;
            if (_cursor.isNull(_cursorIndexOfSocket2Name)) {
              _tmpSocket2Name = null;
            } else {
              _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
            }
            _item.setSocket2Name(_tmpSocket2Name);
            final String _tmpSocket3Name;
            if (_cursor.isNull(_cursorIndexOfSocket3Name)) {
              _tmpSocket3Name = null;
            } else {
              _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
            }
            _item.setSocket3Name(_tmpSocket3Name);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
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
          // A one-shot read releases its pooled statement right after its single run, unlike the
          // Flow queries, so the statement must not be used again after this.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PowerStripEntity>> allHouseDevices(final int houseId) {
    // There is no sync filter, unlike actualHouseDevices: rows at sync 3 are included, so
    // collectors also see rows that markAsRemoved has marked.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Re-runs after writes to PowerStrip, including markAsRemoved, whose rows this query still
    // returns with sync 3.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PowerStrip"}, new Callable<List<PowerStripEntity>>() {
      @Override
      public List<PowerStripEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsbName = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_name");
          final int _cursorIndexOfSocket1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket1_name");
          final int _cursorIndexOfSocket2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket2_name");
          final int _cursorIndexOfSocket3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket3_name");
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
          final List<PowerStripEntity> _result = new ArrayList<PowerStripEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerStripEntity _item;
            _item = new PowerStripEntity();
            final String _tmpUsbName;
            if (_cursor.isNull(_cursorIndexOfUsbName)) {
              _tmpUsbName = null;
            } else {
              _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
            }
            _item.setUsbName(_tmpUsbName);
            final String _tmpSocket1Name;
            if (_cursor.isNull(_cursorIndexOfSocket1Name)) {
              _tmpSocket1Name = null;
            } else {
              _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
            }
            _item.setSocket1Name(_tmpSocket1Name);
            final String _tmpSocket2Name;
            if (_cursor.isNull(_cursorIndexOfSocket2Name)) {
              _tmpSocket2Name = null;
            } else {
              _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
            }
            _item.setSocket2Name(_tmpSocket2Name);
            final String _tmpSocket3Name;
            if (_cursor.isNull(_cursorIndexOfSocket3Name)) {
              _tmpSocket3Name = null;
            } else {
              _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
            }
            _item.setSocket3Name(_tmpSocket3Name);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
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
          // The cursor is closed after each run; the statement is kept for the next re-run and
          // released only in finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back only when this Callable is collected, because every emission
        // of the Flow reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Object allDevicesWithoutDeleted(final int houseId,
      final Continuation<? super List<PowerStripEntity>> $completion) {
    // One-shot read of one house's rows that are not at sync 3. It uses the same filter as
    // actualHouseDevices but does not watch for changes.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseId is the only argument and fills the single placeholder.
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PowerStripEntity>>() {
      @Override
      public List<PowerStripEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsbName = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_name");
          final int _cursorIndexOfSocket1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket1_name");
          final int _cursorIndexOfSocket2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket2_name");
          final int _cursorIndexOfSocket3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket3_name");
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
          final List<PowerStripEntity> _result = new ArrayList<PowerStripEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerStripEntity _item;
            _item = new PowerStripEntity();
            final String _tmpUsbName;
            if (_cursor.isNull(_cursorIndexOfUsbName)) {
              _tmpUsbName = null;
            } else {
              _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
            }
            _item.setUsbName(_tmpUsbName);
            final String _tmpSocket1Name;
            if (_cursor.isNull(_cursorIndexOfSocket1Name)) {
              _tmpSocket1Name = null;
            } else {
              _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
            }
            _item.setSocket1Name(_tmpSocket1Name);
            final String _tmpSocket2Name;
            if (_cursor.isNull(_cursorIndexOfSocket2Name)) {
              _tmpSocket2Name = null;
            } else {
              _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
            }
            _item.setSocket2Name(_tmpSocket2Name);
            final String _tmpSocket3Name;
            if (_cursor.isNull(_cursorIndexOfSocket3Name)) {
              _tmpSocket3Name = null;
            } else {
              _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
            }
            _item.setSocket3Name(_tmpSocket3Name);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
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
          // Released after the single run, whether mapping succeeded or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object allIds(final Continuation<? super List<String>> $completion) {
    // DISTINCT lists each deviceId once, even when it appears in several houses; the query sets no
    // order. Example: unmarked rows (house 1, "a"), (house 2, "a") and (house 2, "b") give "a" and
    // "b". An id whose only rows are at sync 3 is not listed.
    final String _sql = "SELECT DISTINCT deviceId FROM PowerStrip WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Reads column 0, the only column the query selects, so no name lookup is needed.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL deviceId becomes a single null entry in the list.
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

  @Override
  public Object allTypes(final Continuation<? super List<String>> $completion) {
    // Distinct device types across every house, leaving out rows at sync 3. A NULL type counts as
    // one distinct value and comes back as a null element.
    final String _sql = "SELECT DISTINCT type FROM PowerStrip WHERE sync != 3";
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

  @Override
  public Object clearTimers(final List<String> devicesIds, final long syncTime,
      final Continuation<? super Unit> $completion) {
    // The true flag sends the work to Room's transaction executor; the callable itself opens and
    // closes the transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built on each call because the IN list needs one placeholder per id, so no
        // fixed shared statement can serve it.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("UPDATE PowerStrip");
        _stringBuilder.append("\n");
        // Both timer columns and syncTime change, but sync is left as it is, unlike in renameRoom
        // and updateHidden.
        _stringBuilder.append("SET onTimers = \"\", offTimers = \"\", syncTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("WHERE deviceId IN (");
        final int _inputSize = devicesIds.size();
        // Appends one placeholder per id. Example: three ids append "?,?,?", so syncTime is at
        // index 1 and the ids at 2, 3 and 4. An empty list appends no placeholders at all.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sync != 3");
        _stringBuilder.append("\n");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled from the text just built, with all placeholders still unbound.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // syncTime takes index 1 because its placeholder comes before the IN list in the text.
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 2;
        // Ids are bound in list order starting at index 2. A null id binds NULL, which matches no
        // row; a duplicate id only repeats a value inside the IN list.
        for (String _item : devicesIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          // Moves to the next placeholder, so the last id lands at index size + 1.
          _argIndex ++;
        }
        // The statement is compiled and bound before the transaction starts; only its execution
        // runs inside it.
        __db.beginTransaction();
        try {
          // The number of changed rows is discarded; the method returns Unit whether or not any
          // row matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<PowerStripEntity> flowDevice(final String id, final int houseId) {
    // One device in one house, skipping rows at sync 3. houseId fills the first placeholder and id
    // the second, following their order in the text.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId == ? AND deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    // A null id binds NULL. deviceId == NULL is never true, so the Flow then only ever emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Emits the current row, or null when none matches, and emits again after writes to
    // PowerStrip. For example it emits null once markAsRemoved sets this device's sync to 3.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PowerStrip"}, new Callable<PowerStripEntity>() {
      @Override
      public PowerStripEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsbName = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_name");
          final int _cursorIndexOfSocket1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket1_name");
          final int _cursorIndexOfSocket2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket2_name");
          final int _cursorIndexOfSocket3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket3_name");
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
          final PowerStripEntity _result;
          // Only the first row is read; any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new PowerStripEntity();
            // The same null-aware mapping as the list readers, written inline for each property.
            _result.setUsbName(_cursor.isNull(_cursorIndexOfUsbName) ? null : _cursor.getString(_cursorIndexOfUsbName));
            _result.setSocket1Name(_cursor.isNull(_cursorIndexOfSocket1Name) ? null : _cursor.getString(_cursorIndexOfSocket1Name));
            _result.setSocket2Name(_cursor.isNull(_cursorIndexOfSocket2Name) ? null : _cursor.getString(_cursorIndexOfSocket2Name));
            _result.setSocket3Name(_cursor.isNull(_cursorIndexOfSocket3Name) ? null : _cursor.getString(_cursorIndexOfSocket3Name));
            _result.setKey(_cursor.getLong(_cursorIndexOfKey));
            _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            _result.setImg(_cursor.isNull(_cursorIndexOfImg) ? null : _cursor.getString(_cursorIndexOfImg));
            _result.setBrandName(_cursor.isNull(_cursorIndexOfBrandName) ? null : _cursor.getString(_cursorIndexOfBrandName));
            _result.setStickType(_cursor.isNull(_cursorIndexOfStickType) ? null : _cursor.getString(_cursorIndexOfStickType));
            _result.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId));
            _result.setOffTimers(_cursor.isNull(_cursorIndexOfOffTimers) ? null : _cursor.getString(_cursorIndexOfOffTimers));
            _result.setOnTimers(_cursor.isNull(_cursorIndexOfOnTimers) ? null : _cursor.getString(_cursorIndexOfOnTimers));
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            _result.setIdInHouse(_cursor.isNull(_cursorIndexOfIdInHouse) ? null : _cursor.getString(_cursorIndexOfIdInHouse));
            _result.setRoom(_cursor.isNull(_cursorIndexOfRoom) ? null : _cursor.getString(_cursorIndexOfRoom));
            _result.setHouseIdV5(_cursor.isNull(_cursorIndexOfHouseIdV5) ? null : _cursor.getString(_cursorIndexOfHouseIdV5));
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _result.setHidden(_tmpHidden);
            _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
            _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.setSync(_cursor.getInt(_cursorIndexOfSync));
            _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
          } else {
            // No matching row gives null, not an exception, and the Flow keeps running.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returned to the pool only when the Callable is collected, since each emission reuses the
        // bound query.
        _statement.release();
      }
    });
  }

  @Override
  public Object getDevice(final String id, final int houseId,
      final Continuation<? super PowerStripEntity> $completion) {
    // One-shot version of flowDevice, with the same filter and bind order. It returns the entity,
    // or null if none matches.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId == ? AND deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    // A null id binds NULL and can match no row, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PowerStripEntity>() {
      @Override
      public PowerStripEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsbName = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_name");
          final int _cursorIndexOfSocket1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket1_name");
          final int _cursorIndexOfSocket2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket2_name");
          final int _cursorIndexOfSocket3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket3_name");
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
          final PowerStripEntity _result;
          // moveToFirst returns false on an empty result, which takes the null branch.
          if(_cursor.moveToFirst()) {
            _result = new PowerStripEntity();
            _result.setUsbName(_cursor.isNull(_cursorIndexOfUsbName) ? null : _cursor.getString(_cursorIndexOfUsbName));
            _result.setSocket1Name(_cursor.isNull(_cursorIndexOfSocket1Name) ? null : _cursor.getString(_cursorIndexOfSocket1Name));
            _result.setSocket2Name(_cursor.isNull(_cursorIndexOfSocket2Name) ? null : _cursor.getString(_cursorIndexOfSocket2Name));
            _result.setSocket3Name(_cursor.isNull(_cursorIndexOfSocket3Name) ? null : _cursor.getString(_cursorIndexOfSocket3Name));
            _result.setKey(_cursor.getLong(_cursorIndexOfKey));
            _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            _result.setImg(_cursor.isNull(_cursorIndexOfImg) ? null : _cursor.getString(_cursorIndexOfImg));
            _result.setBrandName(_cursor.isNull(_cursorIndexOfBrandName) ? null : _cursor.getString(_cursorIndexOfBrandName));
            _result.setStickType(_cursor.isNull(_cursorIndexOfStickType) ? null : _cursor.getString(_cursorIndexOfStickType));
            _result.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId));
            _result.setOffTimers(_cursor.isNull(_cursorIndexOfOffTimers) ? null : _cursor.getString(_cursorIndexOfOffTimers));
            _result.setOnTimers(_cursor.isNull(_cursorIndexOfOnTimers) ? null : _cursor.getString(_cursorIndexOfOnTimers));
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            _result.setIdInHouse(_cursor.isNull(_cursorIndexOfIdInHouse) ? null : _cursor.getString(_cursorIndexOfIdInHouse));
            _result.setRoom(_cursor.isNull(_cursorIndexOfRoom) ? null : _cursor.getString(_cursorIndexOfRoom));
            _result.setHouseIdV5(_cursor.isNull(_cursorIndexOfHouseIdV5) ? null : _cursor.getString(_cursorIndexOfHouseIdV5));
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _result.setHidden(_tmpHidden);
            _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
            _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.setSync(_cursor.getInt(_cursorIndexOfSync));
            _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once the single read is done, whether a row was found or not.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDeviceInHouse(final String idInHouse, final int houseId,
      final Continuation<? super PowerStripEntity> $completion) {
    // Looks a device up by idInHouse instead of deviceId, within one house and skipping rows at
    // sync 3. A null idInHouse binds NULL and finds nothing.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId == ? AND idInHouse == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    if (idInHouse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idInHouse);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PowerStripEntity>() {
      @Override
      public PowerStripEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsbName = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_name");
          final int _cursorIndexOfSocket1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket1_name");
          final int _cursorIndexOfSocket2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket2_name");
          final int _cursorIndexOfSocket3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket3_name");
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
          final PowerStripEntity _result;
          // Only the first match is mapped, even if several rows share the same idInHouse in this
          // house.
          if(_cursor.moveToFirst()) {
            _result = new PowerStripEntity();
            _result.setUsbName(_cursor.isNull(_cursorIndexOfUsbName) ? null : _cursor.getString(_cursorIndexOfUsbName));
            _result.setSocket1Name(_cursor.isNull(_cursorIndexOfSocket1Name) ? null : _cursor.getString(_cursorIndexOfSocket1Name));
            _result.setSocket2Name(_cursor.isNull(_cursorIndexOfSocket2Name) ? null : _cursor.getString(_cursorIndexOfSocket2Name));
            _result.setSocket3Name(_cursor.isNull(_cursorIndexOfSocket3Name) ? null : _cursor.getString(_cursorIndexOfSocket3Name));
            _result.setKey(_cursor.getLong(_cursorIndexOfKey));
            _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            _result.setImg(_cursor.isNull(_cursorIndexOfImg) ? null : _cursor.getString(_cursorIndexOfImg));
            _result.setBrandName(_cursor.isNull(_cursorIndexOfBrandName) ? null : _cursor.getString(_cursorIndexOfBrandName));
            _result.setStickType(_cursor.isNull(_cursorIndexOfStickType) ? null : _cursor.getString(_cursorIndexOfStickType));
            _result.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId));
            _result.setOffTimers(_cursor.isNull(_cursorIndexOfOffTimers) ? null : _cursor.getString(_cursorIndexOfOffTimers));
            _result.setOnTimers(_cursor.isNull(_cursorIndexOfOnTimers) ? null : _cursor.getString(_cursorIndexOfOnTimers));
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            _result.setIdInHouse(_cursor.isNull(_cursorIndexOfIdInHouse) ? null : _cursor.getString(_cursorIndexOfIdInHouse));
            _result.setRoom(_cursor.isNull(_cursorIndexOfRoom) ? null : _cursor.getString(_cursorIndexOfRoom));
            _result.setHouseIdV5(_cursor.isNull(_cursorIndexOfHouseIdV5) ? null : _cursor.getString(_cursorIndexOfHouseIdV5));
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _result.setHidden(_tmpHidden);
            _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
            _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.setSync(_cursor.getInt(_cursorIndexOfSync));
            _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
          } else {
            _result = null;
          }
          // The mapped entity, or null when no row matched.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getHousesOfDevice(final String id,
      final Continuation<? super List<Integer>> $completion) {
    // Houses that hold a row for this deviceId not at sync 3. DISTINCT keeps each house number
    // once, and a null id finds no houses.
    final String _sql = "SELECT DISTINCT houseId FROM PowerStrip WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
          // An id with no unmarked rows gives an empty list, not null.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              // getInt is boxed into an Integer, so the NULL branch above can put a null into the
              // list.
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

  @Override
  public Object markAsRemoved(final String deviceId, final long syncTime,
      final Continuation<? super Unit> $completion) {
    // Marks the rows instead of deleting them: they stay in the table with sync 3 and the given
    // syncTime, and the filtered reads stop returning them.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement. If another call is already using it,
        // SharedSQLiteStatement hands out a new one instead.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRemoved.acquire();
        int _argIndex = 1;
        // syncTime goes to index 1 and deviceId to index 2, following the SET-then-WHERE order of
        // the SQL text.
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 2;
        // A null deviceId binds NULL, so no row is marked and the call still completes normally.
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        __db.beginTransaction();
        try {
          // The number of changed rows is ignored; a deviceId with no rows completes without
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction on both success and failure, so the shared statement is
          // free for the next call.
          __preparedStmtOfMarkAsRemoved.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object renameRoom(final int houseId, final String oldRoom, final String nowRoom,
      final long syncTime, final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction executor, like the other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
        int _argIndex = 1;
        // Binding follows the SQL text, not the parameter list: nowRoom at 1, syncTime at 2,
        // oldRoom at 3, houseId at 4. Example: renameRoom(7, "Kitchen", "Dining", t) binds
        // "Dining", t, "Kitchen", 7 and moves house 7's unmarked Kitchen rows to Dining. A null
        // nowRoom sets the room to NULL.
        if (nowRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, nowRoom);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        // A null oldRoom makes the filter room == NULL, which is never true, so no row changes;
        // rows whose room is NULL cannot be renamed this way.
        if (oldRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, oldRoom);
        }
        _argIndex = 4;
        // houseId binds last, limiting the rename to one house, so rooms with the same name in
        // other houses keep their name.
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRenameRoom.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object rooms(final int houseId, final Continuation<? super List<String>> $completion) {
    // Distinct room names of one house, leaving out rows at sync 3. A NULL room shows up as one
    // null element.
    final String _sql = "SELECT DISTINCT room FROM PowerStrip WHERE houseId == ? AND sync != 3";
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
          // An empty house gives an empty list.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateHidden(final String deviceId, final int houseId, final boolean hidden,
      final long synTime, final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction executor; the callable opens its own transaction around the
    // single UPDATE.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
        int _argIndex = 1;
        // The boolean is stored as 1 or 0, the same encoding the adapters use for hidden.
        final int _tmp = hidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The synTime parameter goes into the syncTime column at index 2.
        _stmt.bindLong(_argIndex, synTime);
        _argIndex = 3;
        // A null deviceId binds NULL, which matches no row, so nothing changes.
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex = 4;
        // houseId binds last, at index 4, after deviceId at index 3.
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, whether the update succeeded or threw.
          __preparedStmtOfUpdateHidden.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final PowerStripEntity[] devices,
      final Continuation<? super Integer> $completion) {
    // All the deletions run in one transaction, and the method returns the total number of rows
    // deleted.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple binds and runs the delete once per entity and adds up the changed-row
          // counts. An empty array gives 0.
          _total += __deletionAdapterOfPowerStripEntity.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final PowerStripEntity[] deviceEntity,
      final Continuation<? super long[]> $completion) {
    // Suspending counterpart of insertNotSuspend, with the same REPLACE behaviour and the same
    // row-id array result.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // One row id per entity in array order; any throw rolls back every insert of this call.
          long[] _result = __insertionAdapterOfPowerStripEntity.insertAndReturnIdsArray(deviceEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PowerStripEntity[] devicesEntity,
      final Continuation<? super Integer> $completion) {
    // All the updates share one transaction, so an abort in any one of them rolls back the earlier
    // ones too.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Total rows changed. Entities whose houseId and id match no row add 0.
          _total += __updateAdapterOfPowerStripEntity.handleMultiple(devicesEntity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends PowerStripEntity> devices,
      final Continuation<? super Integer> $completion) {
    // List form of the array delete, with the same key match, transaction and summed count.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // An empty list gives 0 and deletes nothing.
          _total += __deletionAdapterOfPowerStripEntity.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends PowerStripEntity> deviceEntity,
      final Continuation<? super long[]> $completion) {
    // List form of the array insert: one transaction, row ids returned in list order.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfPowerStripEntity.insertAndReturnIdsArray(deviceEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends PowerStripEntity> devicesEntity,
      final Continuation<? super Integer> $completion) {
    // List form of the array update: one transaction for the whole list, returning the summed
    // count.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfPowerStripEntity.handleMultiple(devicesEntity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object allDevices(final int houseId,
      final Continuation<? super List<PowerStripEntity>> $completion) {
    // One-shot read of one house's rows with no sync filter, so rows at sync 3 are included,
    // unlike in allDevicesWithoutDeleted.
    final String _sql = "SELECT * FROM PowerStrip WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs once on Room's query executor with no transaction, and it does not watch the table for
    // later changes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PowerStripEntity>>() {
      @Override
      public List<PowerStripEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsbName = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_name");
          final int _cursorIndexOfSocket1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket1_name");
          final int _cursorIndexOfSocket2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket2_name");
          final int _cursorIndexOfSocket3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "socket3_name");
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
          // Sized to the row count; a house with no rows gives an empty list.
          final List<PowerStripEntity> _result = new ArrayList<PowerStripEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerStripEntity _item;
            _item = new PowerStripEntity();
            final String _tmpUsbName;
            if (_cursor.isNull(_cursorIndexOfUsbName)) {
              _tmpUsbName = null;
            } else {
              _tmpUsbName = _cursor.getString(_cursorIndexOfUsbName);
            }
            _item.setUsbName(_tmpUsbName);
            final String _tmpSocket1Name;
            if (_cursor.isNull(_cursorIndexOfSocket1Name)) {
              _tmpSocket1Name = null;
            } else {
              _tmpSocket1Name = _cursor.getString(_cursorIndexOfSocket1Name);
            }
            _item.setSocket1Name(_tmpSocket1Name);
            final String _tmpSocket2Name;
            if (_cursor.isNull(_cursorIndexOfSocket2Name)) {
              _tmpSocket2Name = null;
            } else {
              _tmpSocket2Name = _cursor.getString(_cursorIndexOfSocket2Name);
            }
            _item.setSocket2Name(_tmpSocket2Name);
            final String _tmpSocket3Name;
            if (_cursor.isNull(_cursorIndexOfSocket3Name)) {
              _tmpSocket3Name = null;
            } else {
              _tmpSocket3Name = _cursor.getString(_cursorIndexOfSocket3Name);
            }
            _item.setSocket3Name(_tmpSocket3Name);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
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
          // The pooled statement is given back after this single run, on success or on a throw.
          _statement.release();
        }
      }
    }, $completion);
  }
}
