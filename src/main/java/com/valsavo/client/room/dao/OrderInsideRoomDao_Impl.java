/*
 * Stores and reads Order_inside_rooms rows in a Room database, each holding a room name and a list
 * of device ids for one house. The list becomes a single string column through a
 * StringArrayConverter on every write and is turned back into a list on read. Each write runs its
 * adapter inside a transaction so a batch commits or rolls back as one, and delete and update find
 * rows by the houseId and room_name pair. getOrders returns an RxJava Single whose query runs only
 * when it is subscribed.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.room.converters.StringArrayConverter;
import com.valsavo.client.room.entities.OrderInsideRoomEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrderInsideRoomDao_Impl extends OrderInsideRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfOrderInsideRoomEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOrderInsideRoomEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOrderInsideRoomEntity;

  /**
   * One converter instance serves the insert, update and read paths, so the stored string and the
   * parsed list go through the same converter.
   */
  private final StringArrayConverter __stringArrayConverter = new StringArrayConverter();

  public OrderInsideRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderInsideRoomEntity = new EntityInsertionAdapter<OrderInsideRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row clashing with an existing key is replaced, so inserting a room
        // again for the same house overwrites its device list.
        return "INSERT OR REPLACE INTO `Order_inside_rooms`(`houseId`,`room_name`,`device_ids`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderInsideRoomEntity value) {
        stmt.bindLong(1, value.getHouseId());
        if (value.getRoomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomName());
        }
        // A null result from the converter is stored as NULL rather than as a string.
        final String _tmp = __stringArrayConverter.listToString(value.getDeviceIds());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfOrderInsideRoomEntity = new EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Order_inside_rooms` WHERE `houseId` = ? AND `room_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderInsideRoomEntity value) {
        stmt.bindLong(1, value.getHouseId());
        // A null room name binds NULL, which `=` never matches in SQL, so such an object deletes
        // nothing and adds 0 to the count.
        if (value.getRoomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomName());
        }
      }
    };
    this.__updateAdapterOfOrderInsideRoomEntity = new EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT raises an error on a constraint violation; inside update() that skips
        // setTransactionSuccessful, so the whole batch rolls back.
        return "UPDATE OR ABORT `Order_inside_rooms` SET `houseId` = ?,`room_name` = ?,`device_ids` = ? WHERE `houseId` = ? AND `room_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderInsideRoomEntity value) {
        stmt.bindLong(1, value.getHouseId());
        if (value.getRoomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomName());
        }
        final String _tmp = __stringArrayConverter.listToString(value.getDeviceIds());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Places 4 and 5 repeat the key bound in 1 and 2, so only device_ids can change; an object
        // whose room name differs from every stored row matches nothing and counts 0.
        stmt.bindLong(4, value.getHouseId());
        if (value.getRoomName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoomName());
        }
      }
    };
  }

  @Override
  public long[] insert(final OrderInsideRoomEntity... models) {
    __db.beginTransaction();
    try {
      // Yields one row id per input, in input order; an empty input gives an empty array.
      long[] _result = __insertionAdapterOfOrderInsideRoomEntity.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends OrderInsideRoomEntity> models) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfOrderInsideRoomEntity.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final OrderInsideRoomEntity... models) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per object and sums the rows each removed, so two
      // objects that each match one row give 2.
      _total += __deletionAdapterOfOrderInsideRoomEntity.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends OrderInsideRoomEntity> models) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfOrderInsideRoomEntity.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final OrderInsideRoomEntity... models) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Same summing as delete, counting rows changed rather than removed.
      _total += __updateAdapterOfOrderInsideRoomEntity.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends OrderInsideRoomEntity> models) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfOrderInsideRoomEntity.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<OrderInsideRoomEntity>> getOrders(final int houseId) {
    // `? = houseId` compares the same way as `houseId = ?`; the int house id is widened to long
    // when bound.
    final String _sql = "SELECT * FROM Order_inside_rooms WHERE ? = houseId";
    // Arguments are bound now, when getOrders is called, while the database read itself waits
    // inside the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // fromCallable defers the read until subscription, and each subscription runs call() again
    // with the same bound statement, so subscribing again reads the rows current at that time.
    return Single.fromCallable(new Callable<List<OrderInsideRoomEntity>>() {
      @Override
      public List<OrderInsideRoomEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("room_name");
          final int _cursorIndexOfDeviceIds = _cursor.getColumnIndexOrThrow("device_ids");
          final List<OrderInsideRoomEntity> _result = new ArrayList<OrderInsideRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderInsideRoomEntity _item;
            final int _tmpHouseId;
            // Read as int to match the entity constructor, which takes the house id as an int.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            final List<String> _tmpDeviceIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceIds);
            // Whatever the column holds, NULL included, goes to stringToList, so the converter
            // decides what list the entity receives.
            _tmpDeviceIds = __stringArrayConverter.stringToList(_tmp);
            _item = new OrderInsideRoomEntity(_tmpHouseId,_tmpRoomName,_tmpDeviceIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound because later subscriptions
          // run the same query again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this callable is garbage-collected, so the statement
        // lives as long as the Single that holds it.
        _statement.release();
      }
    });
  }
}
