/*
 * Stores which rooms are collapsed for each house in the Cams_collapsed_rooms table of a Room
 * database. The constructor builds adapters once, and these bind an entity's fields for insert,
 * delete and update. A shared statement also deletes rows by house and room name. Each write
 * method opens its own transaction and marks it successful only after the work finishes, then ends
 * it in finally, so an exception rolls the work back. getCollapsedRooms returns an RxJava Single,
 * and the query runs only when that Single is subscribed.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.room.entities.CamsCollapsedRoomsEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CamsCollapsedRoomsDao_Impl extends CamsCollapsedRoomsDao {
  private final RoomDatabase __db;

  /**
   * Inserts with INSERT OR REPLACE, so a row whose id already exists is overwritten rather than
   * rejected.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCamsCollapsedRoomsEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCamsCollapsedRoomsEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCamsCollapsedRoomsEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFromCollapsed;

  public CamsCollapsedRoomsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCamsCollapsedRoomsEntity = new EntityInsertionAdapter<CamsCollapsedRoomsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of 0, so an entity whose id is still 0 does not write 0
        // into the id column. An entity with id 5 goes in as 5.
        return "INSERT OR REPLACE INTO `Cams_collapsed_rooms`(`id`,`houseId`,`room_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CamsCollapsedRoomsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHouseId());
        // A missing room name is stored as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value.getRoomName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomName());
        }
      }
    };
    this.__deletionAdapterOfCamsCollapsedRoomsEntity = new EntityDeletionOrUpdateAdapter<CamsCollapsedRoomsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Cams_collapsed_rooms` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CamsCollapsedRoomsEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCamsCollapsedRoomsEntity = new EntityDeletionOrUpdateAdapter<CamsCollapsedRoomsEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: once as the new value and once in the WHERE clause. An entity
        // therefore updates only the row that already has its id, and a constraint conflict aborts
        // the statement.
        return "UPDATE OR ABORT `Cams_collapsed_rooms` SET `id` = ?,`houseId` = ?,`room_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CamsCollapsedRoomsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHouseId());
        if (value.getRoomName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomName());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfRemoveFromCollapsed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement is compiled once and then shared through acquire and release instead of
        // being rebuilt on every call.
        final String _query = "DELETE FROM Cams_collapsed_rooms WHERE houseId = ? AND room_name = ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(CamsCollapsedRoomsEntity... entries) {
    __db.beginTransaction();
    try {
      // The returned row ids come back in the same order as the entries.
      long[] _result = __insertionAdapterOfCamsCollapsedRoomsEntity.insertAndReturnIdsArray(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends CamsCollapsedRoomsEntity> entries) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCamsCollapsedRoomsEntity.insertAndReturnIdsArray(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(CamsCollapsedRoomsEntity... entries) {
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows affected by each entity. An entity whose id matches no row
      // adds 0 to the total.
      int _total = __deletionAdapterOfCamsCollapsedRoomsEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends CamsCollapsedRoomsEntity> entries) {
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfCamsCollapsedRoomsEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(CamsCollapsedRoomsEntity... entries) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfCamsCollapsedRoomsEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends CamsCollapsedRoomsEntity> entries) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfCamsCollapsedRoomsEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFromCollapsed(int houseId, String roomName) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromCollapsed.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, houseId);
      _argIndex = 2;
      // A null roomName is bound as NULL. Because room_name = NULL is never true in SQL, that call
      // deletes nothing.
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
  public Single<List<CamsCollapsedRoomsEntity>> getCollapsedRooms(int houseId) {
    final String _sql = "SELECT * FROM Cams_collapsed_rooms WHERE houseId = ?";
    // The houseId is bound now, when the method is called, but the query itself runs later inside
    // the Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return Single.fromCallable(new Callable<List<CamsCollapsedRoomsEntity>>() {
      @Override
      public List<CamsCollapsedRoomsEntity> call() throws Exception {
        // Each subscription runs the query again, on whatever thread subscribes.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("room_name");
          // The list is sized from the cursor's row count so it does not need to grow while rows
          // are read.
          final List<CamsCollapsedRoomsEntity> _result = new ArrayList<CamsCollapsedRoomsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CamsCollapsedRoomsEntity _item;
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            // The constructor takes only houseId and room name, so the id is read and set
            // afterwards.
            _item = new CamsCollapsedRoomsEntity(_tmpHouseId,_tmpRoomName);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if reading a column throws.
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is collected, not after each query, so it
      // stays bound and usable for every later subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
