/*
 * Stores WifiDevicesEntity objects in the WifiDevices table, reads them back and runs the fixed
 * queries and bulk updates that WiFiDeviceDao declares. The constructor builds reusable statements
 * and entity adapters, all tied to the one RoomDatabase held in __db. Each write runs its
 * statement inside a database transaction. Each read binds its arguments to a RoomSQLiteQuery,
 * walks the cursor and turns every full row into an entity through the private converter at the
 * end. Most reads and updates skip rows whose sync column is 3, the value markAsRemoved writes,
 * while allDevices(houseId), allDevicesFlow, allHouseDevices and allHouseDevicesList return every
 * row of a house regardless of sync.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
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
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of WiFiDeviceDao over the WifiDevices table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WiFiDeviceDao_Impl extends WiFiDeviceDao {
  // The one database handle shared by every statement, adapter, query and transaction in this
  // class; every method reaches the table through it.
  private final RoomDatabase __db;

  // Reusable statement for pullDevicesFromGroup; acquire hands out a compiled statement and
  // release returns it, so each acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfPullDevicesFromGroup;

  // Reusable statement for markAsRemoved, acquired and released around each call in the same way.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemoved;

  // Reusable statement for updateHidden, holding four placeholders bound in SQL order: hidden,
  // syncTime, deviceId and houseId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  // Reusable statement for renameRoom, holding four placeholders bound in SQL order: new room,
  // syncTime, old room and houseId.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  // Writes whole entities with INSERT OR REPLACE, so a row that clashes with an existing key or
  // unique constraint replaces the old row instead of failing the insert.
  private final EntityInsertionAdapter<WifiDevicesEntity> __insertionAdapterOfWifiDevicesEntity;

  // Rewrites all eighteen columns of the row matched by the entity's houseId and deviceId;
  // handleMultiple returns how many rows changed.
  private final EntityDeletionOrUpdateAdapter<WifiDevicesEntity> __updateAdapterOfWifiDevicesEntity;

  // Deletes the row matched by the entity's houseId and deviceId pair; the other fields of the
  // entity are ignored.
  private final EntityDeletionOrUpdateAdapter<WifiDevicesEntity> __deletionAdapterOfWifiDevicesEntity;

  // Only builds statement and adapter objects that remember __db; no SQL runs here, and each
  // object compiles its query the first time it is used.
  public WiFiDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfPullDevicesFromGroup = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears groupId on every row of the given group that does not have sync 3. It leaves sync
        // and syncTime as they are, unlike addDevicesToGroup. A null groupId matches no row,
        // because an SQL comparison with NULL is never true.
        final String _query = "\nUPDATE WifiDevices\nSET groupId = NULL\nWHERE groupId = ? AND sync != 3\n";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsRemoved = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on deviceId alone with no houseId term, so the device is marked in every house
        // it belongs to. There is no sync != 3 filter, so a second call on the same device just
        // rewrites syncTime.
        final String _query = "\nUPDATE WifiDevices\nSET sync = 3, syncTime = ?\nWHERE deviceId = ?\n";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes the flag only for the device in one house, and only while its sync is not 3; the
        // same write sets sync to 2 and records the caller's time.
        final String _query = "\nUPDATE WifiDevices\nSET hidden = ?, sync = 2, syncTime = ?\nWHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Renames the room on every row of the house whose room equals the old name exactly,
        // including rows of different devices. A null old name matches nothing, because an SQL
        // comparison with NULL is never true.
        final String _query = "\nUPDATE WifiDevices\nSET room = ?, sync = 2, syncTime = ?\nWHERE room == ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    this.__insertionAdapterOfWifiDevicesEntity = new EntityInsertionAdapter<WifiDevicesEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // The column order here fixes the bind positions below: key is 1, deviceId is 9,
          // house_id is 12, houseId is 15 and syncTime is 18. Reordering one side without the
          // other writes values into the wrong columns.
          return "INSERT OR REPLACE INTO `WifiDevices` (`key`,`type`,`image`,`brand`,`stick`,`groupId`,`offTimers`,`onTimers`,`deviceId`,`idInHouse`,`room`,`house_id`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final WifiDevicesEntity entity) {
          // key is bound as a plain long, while each nullable string is checked and sent through
          // bindNull when it is absent, so a missing string is stored as SQL NULL.
          stmt.bindLong(1, entity.getKey());
          if (entity.getType() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getType());
          }
          if (entity.getImg() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getImg());
          }
          if (entity.getBrandName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getBrandName());
          }
          if (entity.getStickType() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getStickType());
          }
          if (entity.getGroupId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getGroupId());
          }
          if (entity.getOffTimers() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, entity.getOffTimers());
          }
          if (entity.getOnTimers() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, entity.getOnTimers());
          }
          if (entity.getId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getRoom());
          }
          // getHouseIdV5 is written to the text column house_id, which is a separate column from
          // the integer houseId bound at position 15.
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getHouseIdV5());
          }
          // Booleans are stored as 1 or 0; the converter reads any non-zero value back as true.
          final int _tmp_13 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(13, _tmp_13);
          final int _tmp_14 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(14, _tmp_14);
          stmt.bindLong(15, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, entity.getName());
          }
          // sync and syncTime are bound as longs; the converter reads sync back with getInt and
          // syncTime with getLong.
          stmt.bindLong(17, entity.getSync());
          stmt.bindLong(18, entity.getSyncTime());
        }
      };
    this.__updateAdapterOfWifiDevicesEntity = new EntityDeletionOrUpdateAdapter<WifiDevicesEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Positions 1 to 18 set the new values and positions 19 and 20 pick the row. OR ABORT
          // makes a constraint violation fail the statement and roll back the change it made.
          return "UPDATE OR ABORT `WifiDevices` SET `key` = ?,`type` = ?,`image` = ?,`brand` = ?,`stick` = ?,`groupId` = ?,`offTimers` = ?,`onTimers` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`house_id` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final WifiDevicesEntity entity) {
          // The eighteen SET values are bound in the same order as in the insertion adapter, so
          // both adapters must change together when a column is added.
          stmt.bindLong(1, entity.getKey());
          if (entity.getType() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getType());
          }
          if (entity.getImg() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getImg());
          }
          if (entity.getBrandName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getBrandName());
          }
          if (entity.getStickType() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getStickType());
          }
          if (entity.getGroupId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getGroupId());
          }
          if (entity.getOffTimers() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, entity.getOffTimers());
          }
          if (entity.getOnTimers() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, entity.getOnTimers());
          }
          if (entity.getId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getRoom());
          }
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getHouseIdV5());
          }
          final int _tmp_13 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(13, _tmp_13);
          final int _tmp_14 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(14, _tmp_14);
          stmt.bindLong(15, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, entity.getName());
          }
          stmt.bindLong(17, entity.getSync());
          stmt.bindLong(18, entity.getSyncTime());
          // The WHERE values come from the same entity that supplies the new values. If a caller
          // changes houseId or id on an entity before updating it, the statement looks for a row
          // with the new pair and updates nothing, or a different row, instead of the old one.
          stmt.bindLong(19, entity.getHouseId());
          if (entity.getId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, entity.getId());
          }
        }
      };
    this.__deletionAdapterOfWifiDevicesEntity = new EntityDeletionOrUpdateAdapter<WifiDevicesEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Rows are matched by the same houseId and deviceId pair the update adapter uses, so a
          // device present in two houses is removed only from the house named in the entity.
          return "DELETE FROM `WifiDevices` WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final WifiDevicesEntity entity) {
          // houseId is bound first and deviceId second, matching the order of the placeholders in
          // the DELETE.
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getId());
          }
        }
      };
  }

  // Finds the device with a given idInHouse in one house, skipping rows with sync 3. It resolves
  // to the first matching row, or to null when no row matches.
  @Override
  public Object getDeviceInHouse(final String idInHouse, final int houseId, final Continuation<? super WifiDevicesEntity> $completion) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId == ? AND idInHouse == ? AND sync != 3";
    // The placeholder count of 2 must match the question marks in _sql, and houseId is bound first
    // because it comes first in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    if (idInHouse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idInHouse);
    }
    _argIndex++;
    // The signal lets cancelling the calling coroutine interrupt a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WifiDevicesEntity>() {
      @Override
      public WifiDevicesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final WifiDevicesEntity _result;
          // Only the first row is read; if several rows match, the rest are ignored, and in that
          // case which row comes first is not fixed because the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_WifiDevicesEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The one-shot query object goes back to Room's pool here, in finally, so it is returned
          // even when conversion throws; it must not be used after this.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same lookup as getDeviceInHouse but keyed on deviceId. It resolves to the first non-removed
  // row of that device in the given house, or to null.
  @Override
  public Object getDevice(final String deviceId, final int houseId, final Continuation<? super WifiDevicesEntity> $completion) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId == ? AND deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WifiDevicesEntity>() {
      @Override
      public WifiDevicesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final WifiDevicesEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_WifiDevicesEntity(_cursor);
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

  // Resolves to every row of the group whose sync is not 3, across all houses. A null groupId
  // matches nothing and gives an empty list, not the ungrouped devices.
  @Override
  public Object getDevicesInGroup(final String groupId, final Continuation<? super List<? extends WifiDevicesEntity>> $completion) {
    final String _sql = "SELECT * FROM WifiDevices WHERE groupId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count, so the loop below never has to grow it.
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow version of getDevicesInGroup. The query is built once and rerun for each emission, so the
  // statement must outlive any single call.
  @Override
  public Flow<List<WifiDevicesEntity>> getDevicesInGroupFlow(final String groupId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE groupId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex++;
    // Watching the WifiDevices table makes any write to it, from any method here, rerun the query
    // and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WifiDevices"}, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound because the flow reruns it
          // after each table change.
          _cursor.close();
        }
      }

      // The statement is released only when the callable is finalized, because the flow may call
      // it again at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Moves every non-removed member of the group out of it by clearing groupId, and leaves sync and
  // syncTime unchanged.
  @Override
  public Object pullDevicesFromGroup(final String groupId, final Continuation<? super Unit> $completion) {
    // Passing true runs the callable on Room's transaction path, so it is not mixed with other
    // writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPullDevicesFromGroup.acquire();
        int _argIndex = 1;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        _argIndex++;
        // The statement is bound before the transaction opens. If executeUpdateDelete throws,
        // endTransaction runs without setTransactionSuccessful and the change is rolled back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The shared statement goes back to its owner only after the transaction ends, in
          // finally, so a failed update still frees it for the next caller.
          __preparedStmtOfPullDevicesFromGroup.release(_stmt);
        }
      }
    }, $completion);
  }

  // Puts devices into a group by their idInHouse values, not their deviceId, and marks each
  // changed row with sync 2 and the given time. Rows with sync 3 are left alone.
  @Override
  public Object addDevicesToGroup(final String groupId, final List<String> deviceIdsInHouse, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built on every call because the IN list needs one placeholder per id. For
        // three ids it ends in IN (?,?,?), with groupId at position 1, time at 2 and the ids at 3,
        // 4 and 5.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\nUPDATE WifiDevices\nSET groupId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync = 2, syncTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\nWHERE idInHouse IN (");
        final int _inputSize_deviceIdsInHouse = deviceIdsInHouse.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_deviceIdsInHouse);
        _stringBuilder.append(") AND sync != 3\n");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh for this one list and used only once.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, time);
        _argIndex++;
        // Ids are bound in list order right after groupId and time; a null entry is bound as NULL
        // and can match no row.
        for (String _item_deviceIdsInHouse : deviceIdsInHouse) {
          if (_item_deviceIdsInHouse == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item_deviceIdsInHouse);
          }
          _argIndex++;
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
    }, $completion);
  }

  // Runs the inherited changeDevicesInGroup body inside Room's withTransaction, so every write
  // that body makes commits together or is rolled back together if it throws.
  @Override
  public Object changeDevicesInGroup(final String groupId, final List<String> deviceIds, final long time, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WiFiDeviceDao_Impl.super.changeDevicesInGroup(groupId, deviceIds, time, __cont), $completion);
  }

  // Overwrites onTimers and offTimers on the listed devices and sets syncTime. It leaves sync
  // unchanged, unlike updateHidden and renameRoom. Rows are matched by deviceId across all houses,
  // skipping rows with sync 3.
  @Override
  public Object clearTimers(final List<String> deviceIds, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Built per call so the IN list fits the list size: with two ids the statement ends in IN
        // (?,?), with time at position 1 and the ids at 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\nUPDATE WifiDevices\nSET onTimers = \"\", offTimers = \"\", syncTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\nWHERE deviceId IN (");
        final int _inputSize_deviceIds = deviceIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_deviceIds);
        _stringBuilder.append(") AND sync != 3\n");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex++;
        // Ids follow the time value in list order; a null id is bound as NULL and so matches no
        // row.
        for (String _item_deviceIds : deviceIds) {
          if (_item_deviceIds == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item_deviceIds);
          }
          _argIndex++;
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
    }, $completion);
  }

  // Sets sync to 3 and syncTime to the given time on every row carrying this deviceId. From then
  // on the filtered queries in this class stop returning those rows.
  @Override
  public Object markAsRemoved(final String id, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRemoved.acquire();
        int _argIndex = 1;
        // time is bound before id because syncTime appears before deviceId in the prepared SQL.
        _stmt.bindLong(_argIndex, time);
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkAsRemoved.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the hidden flag for one device in one house, marking the row with sync 2 and the given
  // time. A row that already has sync 3 is not touched.
  @Override
  public Object updateHidden(final String deviceId, final int houseId, final boolean hidden, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
        int _argIndex = 1;
        // The boolean is stored as 1 for true and 0 for false, the same encoding the insertion
        // adapter uses for the hidden column.
        final int _tmp_hidden = hidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_hidden);
        _argIndex++;
        _stmt.bindLong(_argIndex, time);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, houseId);
        _argIndex++;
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

  // Resolves to the rows of every house whose sync is not 3, so a device in two houses appears
  // twice.
  @Override
  public Object allDevices(final Continuation<? super List<? extends WifiDevicesEntity>> $completion) {
    final String _sql = "SELECT * FROM WifiDevices WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Unlike the other allDevices overload and allDevicesWithoutDeleted, this query has no sync
  // filter, so rows marked by markAsRemoved are included.
  @Override
  public Object allDevices(final int houseId, final Continuation<? super List<? extends WifiDevicesEntity>> $completion) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking counterpart of allDevices() that runs on the calling thread and also skips rows with
  // sync 3.
  @Override
  public List<WifiDevicesEntity> allDevicesNotSuspend() {
    final String _sql = "SELECT * FROM WifiDevices WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if called from inside a suspending transaction, where a blocking query could not
    // take part in that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as allDevices(houseId) but without rows whose sync is 3.
  @Override
  public Object allDevicesWithoutDeleted(final int houseId, final Continuation<? super List<? extends WifiDevicesEntity>> $completion) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the house's rows whose sync is not 3, and emits again after each write to WifiDevices.
  @Override
  public Flow<List<WifiDevicesEntity>> actualHouseDevices(final int houseId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE sync != 3 AND houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WifiDevices"}, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement is kept for the next run and
          // freed in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every row of the house including those with sync 3, using the same query as
  // allHouseDevices.
  @Override
  public Flow<List<WifiDevicesEntity>> allDevicesFlow(final int houseId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WifiDevices"}, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
            _result.add(_item_1);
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

  // Same query and behaviour as allDevicesFlow; callers get every row of the house, whatever its
  // sync value.
  @Override
  public Flow<List<WifiDevicesEntity>> allHouseDevices(final int houseId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WifiDevices"}, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
            _result.add(_item_1);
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

  // Blocking list of every row in the house, including rows with sync 3, read on the calling
  // thread.
  @Override
  public List<WifiDevicesEntity> allHouseDevicesList(final int houseId) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // Checked before the query runs, so a call from inside a suspending transaction fails before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Resolves to the distinct houseIds that hold a non-removed row for this deviceId; one device in
  // houses 1 and 4 gives [1, 4], in no fixed order.
  @Override
  public Object getHousesOfDevice(final String deviceId, final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT DISTINCT houseId FROM WifiDevices WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item_1;
            // A stored NULL houseId becomes a null Integer rather than 0, so the list can contain
            // nulls.
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getInt(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Distinct deviceId values over all houses whose rows do not have sync 3; a device in several
  // houses appears once, and NULL ids become one null entry.
  @Override
  public Object allIds(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT deviceId FROM WifiDevices WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Distinct type values over all non-removed rows of every house; NULL types become one null
  // entry.
  @Override
  public Object allTypes(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT type FROM WifiDevices WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Distinct room names used in one house among rows without sync 3; rows with no room add a
  // single null to the list.
  @Override
  public Object rooms(final int houseId, final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT room FROM WifiDevices WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Renames a room across every device in the house: with houseId 5, "Kitchen" becomes "Dining" on
  // each row of house 5 whose room is "Kitchen" and whose sync is not 3, and each changed row also
  // gets sync 2 and syncTime set to time.
  @Override
  public Object renameRoom(final int houseId, final String previousName, final String newName, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
        int _argIndex = 1;
        // Bind order follows the SQL placeholders: new name, time, old name, then houseId.
        // Swapping the two names would rename in the opposite direction.
        if (newName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newName);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, time);
        _argIndex++;
        if (previousName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, previousName);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, houseId);
        _argIndex++;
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

  // Resolves to the rows of one house whose type is exactly 'wifi_hub_v1' and whose sync is not 3.
  @Override
  public Object getHubs(final int houseId, final Continuation<? super List<? extends WifiDevicesEntity>> $completion) {
    final String _sql = "SELECT * FROM WifiDevices WHERE houseId == ? AND sync != 3 AND type == 'wifi_hub_v1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WifiDevicesEntity>>() {
      @Override
      public List<WifiDevicesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WifiDevicesEntity> _result = new ArrayList<WifiDevicesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiDevicesEntity _item_1 = __entityCursorConverter_WifiDevicesEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Inserts or replaces every entity in one transaction, so either all rows are written or none
  // are. It resolves to the row ids in the same order as the list.
  @Override
  public Object insert(final List<? extends WifiDevicesEntity> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnIdsArray binds each entity through the insertion adapter's bind method
          // and collects the row id of each insert.
          final long[] _result = __insertionAdapterOfWifiDevicesEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking varargs form of insert that runs on the calling thread. It is refused inside a
  // suspending transaction, and otherwise writes all given entities in one transaction.
  @Override
  public long[] insertNotSuspend(final WifiDevicesEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfWifiDevicesEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity's row, matched by houseId and deviceId, in one transaction and resolves to
  // the number of rows changed. An entity whose pair matches no row adds 0 to that count.
  @Override
  public Object update(final List<? extends WifiDevicesEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple runs the update adapter once per entity and returns the summed change
          // counts, so the total can be lower than the list size.
          _total += __updateAdapterOfWifiDevicesEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes each entity's row by houseId and deviceId in one transaction and resolves to how many
  // rows were removed, which can be lower than the list size.
  @Override
  public Object delete(final List<? extends WifiDevicesEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfWifiDevicesEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of insert, with the same transaction, INSERT OR REPLACE behaviour and order of
  // returned row ids.
  @Override
  public Object insert(final WifiDevicesEntity[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfWifiDevicesEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of update. It resolves to the summed count of changed rows, and entities whose pair
  // matches nothing count 0.
  @Override
  public Object update(final WifiDevicesEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfWifiDevicesEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of delete. It resolves to the number of rows actually removed.
  @Override
  public Object delete(final WifiDevicesEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfWifiDevicesEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column here is a primitive, a boolean stored as an
  // integer, or a string, so no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks up each column by name on every call, so it works for any cursor that carries all
  // eighteen columns. It throws if one is missing, which is why only SELECT * queries use it and
  // the single-column DISTINCT queries read column 0 directly.
  private WifiDevicesEntity __entityCursorConverter_WifiDevicesEntity(final Cursor _cursor) {
    final int _cursorIndexOf_key = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
    final int _cursorIndexOf_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOf_image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOf_brand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
    final int _cursorIndexOf_stick = CursorUtil.getColumnIndexOrThrow(_cursor, "stick");
    final int _cursorIndexOf_groupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
    final int _cursorIndexOf_offTimers = CursorUtil.getColumnIndexOrThrow(_cursor, "offTimers");
    final int _cursorIndexOf_onTimers = CursorUtil.getColumnIndexOrThrow(_cursor, "onTimers");
    final int _cursorIndexOf_deviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
    final int _cursorIndexOf_idInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
    final int _cursorIndexOf_room = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
    final int _cursorIndexOf_house_id = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
    final int _cursorIndexOf_favorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
    final int _cursorIndexOf_hidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOf_sync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
    final int _cursorIndexOf_syncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
    // key, favorite, hidden, houseId, sync and syncTime are read without a null check, while every
    // text column is checked with isNull first so NULL stays null instead of becoming text.
    final long _tmp_key = _cursor.getLong(_cursorIndexOf_key);
    final String _tmp_type;
    if (_cursor.isNull(_cursorIndexOf_type)) {
      _tmp_type = null;
    } else {
      _tmp_type = _cursor.getString(_cursorIndexOf_type);
    }
    final String _tmp_image;
    if (_cursor.isNull(_cursorIndexOf_image)) {
      _tmp_image = null;
    } else {
      _tmp_image = _cursor.getString(_cursorIndexOf_image);
    }
    final String _tmp_brand;
    if (_cursor.isNull(_cursorIndexOf_brand)) {
      _tmp_brand = null;
    } else {
      _tmp_brand = _cursor.getString(_cursorIndexOf_brand);
    }
    final String _tmp_stick;
    if (_cursor.isNull(_cursorIndexOf_stick)) {
      _tmp_stick = null;
    } else {
      _tmp_stick = _cursor.getString(_cursorIndexOf_stick);
    }
    final String _tmp_groupId;
    if (_cursor.isNull(_cursorIndexOf_groupId)) {
      _tmp_groupId = null;
    } else {
      _tmp_groupId = _cursor.getString(_cursorIndexOf_groupId);
    }
    final String _tmp_offTimers;
    if (_cursor.isNull(_cursorIndexOf_offTimers)) {
      _tmp_offTimers = null;
    } else {
      _tmp_offTimers = _cursor.getString(_cursorIndexOf_offTimers);
    }
    final String _tmp_onTimers;
    if (_cursor.isNull(_cursorIndexOf_onTimers)) {
      _tmp_onTimers = null;
    } else {
      _tmp_onTimers = _cursor.getString(_cursorIndexOf_onTimers);
    }
    final String _tmp_deviceId;
    if (_cursor.isNull(_cursorIndexOf_deviceId)) {
      _tmp_deviceId = null;
    } else {
      _tmp_deviceId = _cursor.getString(_cursorIndexOf_deviceId);
    }
    final String _tmp_idInHouse;
    if (_cursor.isNull(_cursorIndexOf_idInHouse)) {
      _tmp_idInHouse = null;
    } else {
      _tmp_idInHouse = _cursor.getString(_cursorIndexOf_idInHouse);
    }
    final String _tmp_room;
    if (_cursor.isNull(_cursorIndexOf_room)) {
      _tmp_room = null;
    } else {
      _tmp_room = _cursor.getString(_cursorIndexOf_room);
    }
    // The text column house_id is read into a separate value from the integer houseId column read
    // below; the two are set through different setters.
    final String _tmp_house_id;
    if (_cursor.isNull(_cursorIndexOf_house_id)) {
      _tmp_house_id = null;
    } else {
      _tmp_house_id = _cursor.getString(_cursorIndexOf_house_id);
    }
    // Any non-zero stored value reads as true, matching the 1 or 0 the adapters write.
    final boolean _tmp_favorite = _cursor.getInt(_cursorIndexOf_favorite) != 0;
    final boolean _tmp_hidden = _cursor.getInt(_cursorIndexOf_hidden) != 0;
    final int _tmp_houseId = _cursor.getInt(_cursorIndexOf_houseId);
    final String _tmp_name;
    if (_cursor.isNull(_cursorIndexOf_name)) {
      _tmp_name = null;
    } else {
      _tmp_name = _cursor.getString(_cursorIndexOf_name);
    }
    final int _tmp_sync = _cursor.getInt(_cursorIndexOf_sync);
    final long _tmp_syncTime = _cursor.getLong(_cursorIndexOf_syncTime);
    final WifiDevicesEntity _item;
    // The entity is built with its no-argument constructor and filled through setters, one per
    // column; the deviceId column goes to setId and house_id to setHouseIdV5.
    _item = new WifiDevicesEntity();
    _item.setKey(_tmp_key);
    _item.setType(_tmp_type);
    _item.setImg(_tmp_image);
    _item.setBrandName(_tmp_brand);
    _item.setStickType(_tmp_stick);
    _item.setGroupId(_tmp_groupId);
    _item.setOffTimers(_tmp_offTimers);
    _item.setOnTimers(_tmp_onTimers);
    _item.setId(_tmp_deviceId);
    _item.setIdInHouse(_tmp_idInHouse);
    _item.setRoom(_tmp_room);
    _item.setHouseIdV5(_tmp_house_id);
    _item.setFavorite(_tmp_favorite);
    _item.setHidden(_tmp_hidden);
    _item.setHouseId(_tmp_houseId);
    _item.setName(_tmp_name);
    _item.setSync(_tmp_sync);
    _item.setSyncTime(_tmp_syncTime);
    return _item;
  }
}
