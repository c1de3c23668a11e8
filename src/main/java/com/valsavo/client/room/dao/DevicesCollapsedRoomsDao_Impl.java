/*
 * Persists which rooms are collapsed per house, as one row per houseId and room_name pair in
 * Devices_collapsed_rooms. Inserts, deletes and updates run inside a RoomDatabase transaction that
 * commits only if the adapter call returns normally. removeFromCollapsed deletes by the same pair
 * without needing an entity. getCollapsedRooms binds its house id at once but defers the query to
 * each subscription of the returned Single.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.room.entities.DevicesCollapsedRoomsEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DevicesCollapsedRoomsDao_Impl extends DevicesCollapsedRoomsDao {
  private final RoomDatabase __db;

  /**
   * Replaces an existing row when the insert hits a uniqueness conflict instead of failing; both
   * insert overloads share it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDevicesCollapsedRoomsEntity;

  /**
   * Matches a row on both houseId and room_name. A null room name matches nothing, because NULL =
   * NULL is not true in SQL.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDevicesCollapsedRoomsEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDevicesCollapsedRoomsEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFromCollapsed;

  public DevicesCollapsedRoomsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevicesCollapsedRoomsEntity = new EntityInsertionAdapter<DevicesCollapsedRoomsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Devices_collapsed_rooms`(`houseId`,`room_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevicesCollapsedRoomsEntity value) {
        // Binding follows the column list: houseId at 1 as a long, room_name at 2, and a null name
        // is bound as SQL NULL.
        stmt.bindLong(1, value.getHouseId());
        if (value.getRoomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomName());
        }
      }
    };
    this.__deletionAdapterOfDevicesCollapsedRoomsEntity = new EntityDeletionOrUpdateAdapter<DevicesCollapsedRoomsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Devices_collapsed_rooms` WHERE `houseId` = ? AND `room_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevicesCollapsedRoomsEntity value) {
        stmt.bindLong(1, value.getHouseId());
        if (value.getRoomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomName());
        }
      }
    };
    this.__updateAdapterOfDevicesCollapsedRoomsEntity = new EntityDeletionOrUpdateAdapter<DevicesCollapsedRoomsEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Devices_collapsed_rooms` SET `houseId` = ?,`room_name` = ? WHERE `houseId` = ? AND `room_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevicesCollapsedRoomsEntity value) {
        stmt.bindLong(1, value.getHouseId());
        if (value.getRoomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomName());
        }
        // The WHERE pair is bound from the same values as the SET pair, so this update can never
        // move a row to another house or room. It only rewrites the matching row with identical
        // values.
        stmt.bindLong(3, value.getHouseId());
        if (value.getRoomName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoomName());
        }
      }
    };
    // Compiled once and reused. acquire hands it out for binding, and release must follow, which
    // removeFromCollapsed does in its finally block.
    this.__preparedStmtOfRemoveFromCollapsed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Devices_collapsed_rooms WHERE houseId = ? AND room_name = ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final DevicesCollapsedRoomsEntity... obj) {
    __db.beginTransaction();
    try {
      // Returns one rowid per entity in input order; any failure rolls back the whole batch
      // because setTransactionSuccessful is skipped.
      long[] _result = __insertionAdapterOfDevicesCollapsedRoomsEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends DevicesCollapsedRoomsEntity> obj) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfDevicesCollapsedRoomsEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final DevicesCollapsedRoomsEntity... obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the per-entity delete counts: for example, two entities of which only
      // one is stored return 1.
      _total += __deletionAdapterOfDevicesCollapsedRoomsEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends DevicesCollapsedRoomsEntity> obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfDevicesCollapsedRoomsEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DevicesCollapsedRoomsEntity... obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Counts the rows matched per entity. Because SET equals WHERE, an entity that is stored
      // counts 1 even though nothing changes, and a missing one counts 0.
      _total += __updateAdapterOfDevicesCollapsedRoomsEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends DevicesCollapsedRoomsEntity> obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfDevicesCollapsedRoomsEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFromCollapsed(final int houseId, final String roomName) {
    // The shared statement is acquired before the transaction opens, and binding happens inside
    // it: houseId at 1, roomName at 2. release runs after endTransaction, even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromCollapsed.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, houseId);
      _argIndex = 2;
      if (roomName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, roomName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFromCollapsed.release(_stmt);
    }
  }

  @Override
  public Single<List<DevicesCollapsedRoomsEntity>> getCollapsedRooms(final int houseId) {
    // The argument is bound now, outside the callable, so houseId is fixed when the Single is
    // created rather than when it runs.
    final String _sql = "SELECT * FROM Devices_collapsed_rooms WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Nothing touches the database until a subscriber arrives. Each subscription runs the query
    // again on the subscribing thread, and the returned list may be empty but is never null.
    return Single.fromCallable(new Callable<List<DevicesCollapsedRoomsEntity>>() {
      @Override
      public List<DevicesCollapsedRoomsEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("room_name");
          final List<DevicesCollapsedRoomsEntity> _result = new ArrayList<DevicesCollapsedRoomsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DevicesCollapsedRoomsEntity _item;
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            // The entity is built through its two-argument constructor rather than setters; a NULL
            // houseId reads back as 0.
            _item = new DevicesCollapsedRoomsEntity(_tmpHouseId,_tmpRoomName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound query stays alive so later subscriptions
          // can reuse it, and finalize returns it to the pool.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
