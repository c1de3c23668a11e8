/*
 * Persists, per house and room name, a list of device ids in the Order_inside_rooms table. Rows
 * are keyed by houseId plus room_name; the device id list is turned into one string by
 * StringArrayConverter on write and split back on read, while a null list is stored as SQL NULL.
 * Each write method runs an insert-or-replace, update or delete adapter inside its own
 * transaction. getOrders reads through CoroutinesRoom and maps rows with the private converter,
 * and insertNotSuspend is the only write that runs on the calling thread.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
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
import com.valsavo.client.base.room.converters.StringArrayConverter;
import com.valsavo.client.base.room.entities.OrderInsideRoomEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of OrderInsideRoomDao over the Order_inside_rooms table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderInsideRoomDao_Impl extends OrderInsideRoomDao {
  private final RoomDatabase __db;

  // One converter instance serves the insert and update adapters and the row converter, so rows
  // are read back with the same converter that wrote them.
  private final StringArrayConverter __stringArrayConverter = new StringArrayConverter();

  // Insert adapter whose OR REPLACE clause overwrites an existing row with the same key instead of
  // failing.
  private final EntityInsertionAdapter<OrderInsideRoomEntity> __insertionAdapterOfOrderInsideRoomEntity;

  // Update adapter that locates rows by houseId and room_name.
  private final EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity> __updateAdapterOfOrderInsideRoomEntity;

  private final EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity> __deletionAdapterOfOrderInsideRoomEntity;

  public OrderInsideRoomDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderInsideRoomEntity = new EntityInsertionAdapter<OrderInsideRoomEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "INSERT OR REPLACE INTO `Order_inside_rooms` (`houseId`,`room_name`,`device_ids`) VALUES (?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final OrderInsideRoomEntity entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getRoomName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getRoomName());
          }
          // A null list never reaches the converter and is bound as NULL below.
          final String _tmp_3 = entity.getDeviceIds() == null ? null : __stringArrayConverter.listToString(entity.getDeviceIds());
          if (_tmp_3 == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp_3);
          }
        }
      };
    this.__updateAdapterOfOrderInsideRoomEntity = new EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Placeholders 1 to 3 carry new values and 4 to 5 the key; OR ABORT makes a constraint
          // clash throw and roll back the caller's transaction.
          return "UPDATE OR ABORT `Order_inside_rooms` SET `houseId` = ?,`room_name` = ?,`device_ids` = ? WHERE `houseId` = ? AND `room_name` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final OrderInsideRoomEntity entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getRoomName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getRoomName());
          }
          final String _tmp_3 = entity.getDeviceIds() == null ? null : __stringArrayConverter.listToString(entity.getDeviceIds());
          if (_tmp_3 == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp_3);
          }
          // Key slots repeat values from the same entity; for houseId 3 and room "Kitchen" the
          // binding is 3, "Kitchen", list string, 3, "Kitchen".
          stmt.bindLong(4, entity.getHouseId());
          if (entity.getRoomName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getRoomName());
          }
        }
      };
    this.__deletionAdapterOfOrderInsideRoomEntity = new EntityDeletionOrUpdateAdapter<OrderInsideRoomEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Deletes by key only; the device id list of the passed entity is ignored.
          return "DELETE FROM `Order_inside_rooms` WHERE `houseId` = ? AND `room_name` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final OrderInsideRoomEntity entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getRoomName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getRoomName());
          }
        }
      };
  }

  @Override
  public Object getOrders(final int houseId, final Continuation<? super List<OrderInsideRoomEntity>> $completion) {
    // Operand order makes no difference to the equality, so this returns all rooms of the given
    // house.
    final String _sql = "SELECT * FROM Order_inside_rooms WHERE ? = houseId";
    // The 1 is the placeholder count; the pooled query is released after the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int house id is widened to long for binding.
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // Lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OrderInsideRoomEntity>>() {
      @Override
      public List<OrderInsideRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized from the cursor's row count to avoid growth while filling.
          final List<OrderInsideRoomEntity> _result = new ArrayList<OrderInsideRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrderInsideRoomEntity _item_1 = __entityCursorConverter_OrderInsideRoomEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Release comes after close so the pooled statement is not reused while rows are still
          // being read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends OrderInsideRoomEntity> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per element in input order; an empty list gives an empty array.
          final long[] _result = __insertionAdapterOfOrderInsideRoomEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final OrderInsideRoomEntity... obj) {
    // Fails if called inside a suspending transaction, because this method blocks and opens its
    // own transaction on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfOrderInsideRoomEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends OrderInsideRoomEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Total is the sum of rows changed per entity; entities whose key matches no row add 0.
          _total += __updateAdapterOfOrderInsideRoomEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends OrderInsideRoomEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Counts removed rows the same way; a missing row contributes 0.
          _total += __deletionAdapterOfOrderInsideRoomEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final OrderInsideRoomEntity[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Array form of the list insert, in the same transaction shape.
          final long[] _result = __insertionAdapterOfOrderInsideRoomEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final OrderInsideRoomEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Array form of the list update with the same counting.
          _total += __updateAdapterOfOrderInsideRoomEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final OrderInsideRoomEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Array form of the list delete with the same counting.
          _total += __deletionAdapterOfOrderInsideRoomEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No database-supplied type converters are required; StringArrayConverter is created inside
    // this class.
    return Collections.emptyList();
  }

  private OrderInsideRoomEntity __entityCursorConverter_OrderInsideRoomEntity(final Cursor _cursor) {
    // Column indexes are looked up by name for each row and throw if a column is absent.
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_room_name = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
    final int _cursorIndexOf_device_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
    // houseId is read as int, matching the int house id that getOrders takes.
    final int _tmp_houseId = _cursor.getInt(_cursorIndexOf_houseId);
    final String _tmp_room_name;
    if (_cursor.isNull(_cursorIndexOf_room_name)) {
      _tmp_room_name = null;
    } else {
      _tmp_room_name = _cursor.getString(_cursorIndexOf_room_name);
    }
    final String _tmpS__tmp_device_ids;
    if (_cursor.isNull(_cursorIndexOf_device_ids)) {
      _tmpS__tmp_device_ids = null;
    } else {
      _tmpS__tmp_device_ids = _cursor.getString(_cursorIndexOf_device_ids);
    }
    // A NULL column yields a null list and is never passed to the converter, mirroring how the
    // adapters store a null list.
    final List<String> _tmp_device_ids = _tmpS__tmp_device_ids == null ? null : __stringArrayConverter.stringToList(_tmpS__tmp_device_ids);
    final OrderInsideRoomEntity _item;
    // All three values go through the constructor, so no setters are needed afterwards.
    _item = new OrderInsideRoomEntity(_tmp_houseId, _tmp_room_name, _tmp_device_ids);
    return _item;
  }
}
