/*
 * Reads and writes OrderInsideRoomEntity rows in the Order_inside_rooms table, where each row is
 * identified by houseId plus room_name and its device id list is stored as one string through
 * StringArrayConverter. The constructor builds three statement adapters (insert-or-replace,
 * delete, update) that share the database handle and the converter. Every write method runs one
 * adapter inside a beginTransaction/setTransactionSuccessful/endTransaction block, so a batch
 * either commits whole or rolls back. The suspending methods hand their work to
 * CoroutinesRoom.execute, while insertTransaction runs on the caller's thread.
 */
package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.database.converters.StringArrayConverter;
import com.valsavo.client.database.entities.OrderInsideRoomEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderInsideRoomDao_Impl extends OrderInsideRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderInsideRoomEntity> __insertionAdapterOfOrderInsideRoomEntity;

  private final EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity> __deletionAdapterOfOrderInsideRoomEntity;

  private final EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity> __updateAdapterOfOrderInsideRoomEntity;

  // A single converter instance serves the insert and update binds and the getOrders read, so the
  // string written for device_ids is parsed back by the same code.
  private final StringArrayConverter __stringArrayConverter = new StringArrayConverter();

  public OrderInsideRoomDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderInsideRoomEntity = new EntityInsertionAdapter<OrderInsideRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // The OR REPLACE clause makes a row that clashes on a uniqueness constraint get replaced
        // instead of aborting the insert.
        return "INSERT OR REPLACE INTO `Order_inside_rooms` (`houseId`,`room_name`,`device_ids`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderInsideRoomEntity value) {
        stmt.bindLong(1, value.getHouseId());
        stmt.bindString(2, value.getRoomName());
        // The device id list is flattened into one TEXT value; getOrders turns it back with
        // stringToList.
        final String _tmp = __stringArrayConverter.listToString(value.getDeviceIds());
        stmt.bindString(3, _tmp);
      }
    };
    this.__deletionAdapterOfOrderInsideRoomEntity = new EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only houseId and room_name are matched, so an entity whose device ids differ from the
        // stored row still deletes that row.
        return "DELETE FROM `Order_inside_rooms` WHERE `houseId` = ? AND `room_name` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderInsideRoomEntity value) {
        stmt.bindLong(1, value.getHouseId());
        stmt.bindString(2, value.getRoomName());
      }
    };
    this.__updateAdapterOfOrderInsideRoomEntity = new EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Parameters 1 to 3 carry the new values and 4 to 5 locate the row; both pairs come from
        // the same object, so the key is rewritten to itself.
        return "UPDATE OR ABORT `Order_inside_rooms` SET `houseId` = ?,`room_name` = ?,`device_ids` = ? WHERE `houseId` = ? AND `room_name` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderInsideRoomEntity value) {
        stmt.bindLong(1, value.getHouseId());
        stmt.bindString(2, value.getRoomName());
        final String _tmp = __stringArrayConverter.listToString(value.getDeviceIds());
        stmt.bindString(3, _tmp);
        // The key is bound a second time for the WHERE clause, e.g. entity (3, "Kitchen", ids)
        // binds 3, "Kitchen", converted ids, 3, "Kitchen".
        stmt.bindLong(4, value.getHouseId());
        stmt.bindString(5, value.getRoomName());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because the converter is created directly in a field rather than
    // supplied to the database.
    return Collections.emptyList();
  }

  @Override
  public Object getOrders(final int houseId, Continuation<? super List<OrderInsideRoomEntity>> arg1) {
    // Returns every row of the given house; with no ORDER BY, row order is whatever SQLite yields.
    final String _sql = "SELECT * FROM Order_inside_rooms WHERE ? = houseId";
    // The pooled statement has one argument slot and is released in the finally block once the
    // cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // The signal lets cancellation of the calling coroutine interrupt a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OrderInsideRoomEntity>>() {
      @Override
      public List<OrderInsideRoomEntity> call() throws IOException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name and a missing one throws, so the column order of SELECT *
          // does not matter.
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          // Pre-sized to the row count; a house with no rows yields an empty list, not null.
          final List<OrderInsideRoomEntity> _result = new ArrayList<OrderInsideRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderInsideRoomEntity _item;
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            final List<String> _tmpDeviceIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceIds);
            _tmpDeviceIds = __stringArrayConverter.stringToList(_tmp);
            _item = new OrderInsideRoomEntity(_tmpHouseId,_tmpRoomName,_tmpDeviceIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public long[] insertTransaction(List<? extends OrderInsideRoomEntity> entities) {
    // Asserts that no suspending transaction is active, since this blocking call opens its own
    // transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id comes back per entity, in input order; an empty list gives an empty array.
      long[] _result = __insertionAdapterOfOrderInsideRoomEntity.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If setTransactionSuccessful was not reached because the insert threw, ending the
      // transaction rolls back every row inserted so far.
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final OrderInsideRoomEntity[] entities,
      Continuation<? super Integer> arg1) {
    // The true flag marks the work as transactional for CoroutinesRoom; the explicit begin and end
    // calls still bound the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          // handleMultiple adds up the rows affected by each delete, so entities with no matching
          // row contribute zero to the total.
          int _total = __deletionAdapterOfOrderInsideRoomEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final OrderInsideRoomEntity[] entities,
      Continuation<? super long[]> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() {
        __db.beginTransaction();
        try {
          // Same as insertTransaction, but suspending and taking an array; ids match the array
          // order.
          long[] _result = __insertionAdapterOfOrderInsideRoomEntity.insertAndReturnIdsArray(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final OrderInsideRoomEntity[] entities,
      Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          // The total counts only rows whose houseId and room_name already existed; nothing is
          // inserted for missing keys.
          int _total = __updateAdapterOfOrderInsideRoomEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final List<? extends OrderInsideRoomEntity> entities,
      Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          // List form of the array delete; same count semantics.
          int _total = __deletionAdapterOfOrderInsideRoomEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final List<? extends OrderInsideRoomEntity> entities,
      Continuation<? super long[]> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() {
        __db.beginTransaction();
        try {
          // List form of the array insert; a failure rolls back the whole list.
          long[] _result = __insertionAdapterOfOrderInsideRoomEntity.insertAndReturnIdsArray(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final List<? extends OrderInsideRoomEntity> entities,
      Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          // List form of the array update; the returned count can be lower than the list size.
          int _total = __updateAdapterOfOrderInsideRoomEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
