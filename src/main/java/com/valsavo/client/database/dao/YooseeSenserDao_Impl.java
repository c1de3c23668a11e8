/*
 * Stores, reads and deletes camera sensor records in the YooseeSenserEntity table through Room.
 * The constructor builds reusable statement objects: two inserts that differ only in how they
 * handle a conflict, a delete and an update that both match on primary_id, and a delete that
 * matches on camera, group and item. Every public method routes its writes through one of these
 * objects inside a database transaction, while the reads turn cursor rows back into entities. All
 * SQL binding and row mapping sends the icon through the single shared DeviceViewConverter, and a
 * null icon is stored as SQL NULL.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.base.devices.base.views.DeviceView;
import com.valsavo.client.database.converters.DeviceViewConverter;
import com.valsavo.client.database.entities.YooseeSenserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class YooseeSenserDao_Impl extends YooseeSenserDao {
  // Database that every adapter, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Insert adapter with OR REPLACE, used by insertTransaction and both insert overloads: a row
  // that conflicts on a unique key is removed and this entity is written in its place.
  private final EntityInsertionAdapter<YooseeSenserEntity> __insertionAdapterOfYooseeSenserEntity;

  // Turns a DeviceView into the text stored in the icon column and back again; all adapters and
  // both read paths share this one instance.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Insert adapter with OR ABORT, used only by insertSensor: a conflicting row makes the statement
  // fail instead of overwriting it.
  private final EntityInsertionAdapter<YooseeSenserEntity> __insertionAdapterOfYooseeSenserEntity_1;

  // Deletes by primary_id alone, so the entity's other fields have no effect on which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<YooseeSenserEntity> __deletionAdapterOfYooseeSenserEntity;

  // Update adapter that rewrites every column of the row whose primary_id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<YooseeSenserEntity> __updateAdapterOfYooseeSenserEntity;

  // Reusable delete statement keyed on camera, group and item rather than primary_id; its
  // arguments are rebound on every use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSensor;

  public YooseeSenserDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfYooseeSenserEntity = new EntityInsertionAdapter<YooseeSenserEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id goes through nullif, so an id of 0 is inserted as NULL and any other id is kept;
        // for example getId() 0 becomes NULL, and 7 stays 7.
        return "INSERT OR REPLACE INTO `YooseeSenserEntity` (`camId`,`primary_id`,`group`,`item`,`icon`,`name`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, YooseeSenserEntity value) {
        stmt.bindString(1, value.getCamId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getGroup());
        stmt.bindLong(4, value.getItem());
        final String _tmp;
        // A null icon skips the converter and is bound as SQL NULL below, so the converter is
        // never given null.
        if (value.getIcon() == null) {
          _tmp = null;
        } else {
          _tmp = __deviceViewConverter.fromDeviceView(value.getIcon());
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Bound without a null check, so the entity's camId and name must be non-null when the row
        // is written.
        stmt.bindString(6, value.getName());
      }
    };
    this.__insertionAdapterOfYooseeSenserEntity_1 = new EntityInsertionAdapter<YooseeSenserEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and bindings as the REPLACE adapter above, including the nullif treatment
        // of a zero id.
        return "INSERT OR ABORT INTO `YooseeSenserEntity` (`camId`,`primary_id`,`group`,`item`,`icon`,`name`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, YooseeSenserEntity value) {
        stmt.bindString(1, value.getCamId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getGroup());
        stmt.bindLong(4, value.getItem());
        final String _tmp;
        if (value.getIcon() == null) {
          _tmp = null;
        } else {
          _tmp = __deviceViewConverter.fromDeviceView(value.getIcon());
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindString(6, value.getName());
      }
    };
    this.__deletionAdapterOfYooseeSenserEntity = new EntityDeletionOrUpdateAdapter<YooseeSenserEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `YooseeSenserEntity` WHERE `primary_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, YooseeSenserEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfYooseeSenserEntity = new EntityDeletionOrUpdateAdapter<YooseeSenserEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound twice: once as the new primary_id value and once in the WHERE clause.
        // The row is therefore found by its own key, and an id that is not in the table changes no
        // row.
        return "UPDATE OR ABORT `YooseeSenserEntity` SET `camId` = ?,`primary_id` = ?,`group` = ?,`item` = ?,`icon` = ?,`name` = ? WHERE `primary_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, YooseeSenserEntity value) {
        stmt.bindString(1, value.getCamId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getGroup());
        stmt.bindLong(4, value.getItem());
        final String _tmp;
        if (value.getIcon() == null) {
          _tmp = null;
        } else {
          _tmp = __deviceViewConverter.fromDeviceView(value.getIcon());
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindString(6, value.getName());
        // Seventh placeholder, the WHERE argument, which selects the row to overwrite.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSensor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is camId, group, item, and removeSensor binds its arguments to
        // match that order rather than its parameter order.
        final String _query = "DELETE FROM YooseeSenserEntity WHERE camId == ? AND `group` == ? AND item == ?";
        return _query;
      }
    };
  }

  @Override
  @NonNull
  public Flow<List<YooseeSenserEntity>> allSensorsFromCamFlow(final String camId) {
    final String _sql = "SELECT * FROM YooseeSenserEntity WHERE camId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, camId);
    // The table name array tells Room which table's changes should re-run the callable; false
    // means the query runs without opening a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"YooseeSenserEntity"}, new Callable<List<YooseeSenserEntity>>() {
      @Override
      @NonNull
      public List<YooseeSenserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCamId = CursorUtil.getColumnIndexOrThrow(_cursor, "camId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Pre-sizes the list to the cursor's row count, so a camera with no rows yields an empty
          // list rather than null.
          final List<YooseeSenserEntity> _result = new ArrayList<YooseeSenserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final YooseeSenserEntity _item;
            final String _tmpCamId;
            _tmpCamId = _cursor.getString(_cursorIndexOfCamId);
            // camId goes through the constructor, and every other column is applied with a setter
            // afterwards.
            _item = new YooseeSenserEntity(_tmpCamId);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setGroup(_cursor.getInt(_cursorIndexOfGroup));
            _item.setItem(_cursor.getInt(_cursorIndexOfItem));
            final DeviceView _tmpIcon;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfIcon);
            }
            // A NULL icon column leaves the entity's icon null; any other stored text is turned
            // back into a DeviceView by the converter.
            _tmpIcon = _tmp == null ? null : __deviceViewConverter.toDeviceView(_tmp);
            _item.setIcon(_tmpIcon);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is garbage-collected, not in the
        // finally block. The flow re-runs the same bound statement on every table change, so it
        // has to stay alive between runs.
        _statement.release();
      }
    });
  }

  @Override
  public Object insertSensor(final YooseeSenserEntity senser,
      Continuation<? super Unit> continuation) {
    // Runs the insert off the caller's coroutine, with true marking it as a transactional write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the OR ABORT adapter, so a conflict throws, endTransaction rolls back, and the
          // exception reaches the suspended caller.
          __insertionAdapterOfYooseeSenserEntity_1.insert(senser);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public long[] insertTransaction(final List<? extends YooseeSenserEntity> list) {
    // Blocks the calling thread, so it first checks that it is not being called from inside a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in list order. Because the adapter replaces rows on
      // conflict, a clash overwrites the older row instead of failing the batch.
      final long[] _result = __insertionAdapterOfYooseeSenserEntity.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object removeSensor(final YooseeSenserEntity senser,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted: 1 if a row had this id, 0 otherwise.
          int _result = __deletionAdapterOfYooseeSenserEntity.handle(senser);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object sensorFromCam(final String camId, final int group, final int item,
      Continuation<? super YooseeSenserEntity> continuation) {
    final String _sql = "SELECT * FROM YooseeSenserEntity WHERE camId == ? AND `group` == ? AND item == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, camId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, group);
    _argIndex = 3;
    _statement.bindLong(_argIndex, item);
    // The signal lets Room cancel the running query if the waiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YooseeSenserEntity>() {
      @Override
      public YooseeSenserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCamId = CursorUtil.getColumnIndexOrThrow(_cursor, "camId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final YooseeSenserEntity _result;
          // Only the first matching row is read, so if several rows share camId, group and item,
          // the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpCamId;
            _tmpCamId = _cursor.getString(_cursorIndexOfCamId);
            _result = new YooseeSenserEntity(_tmpCamId);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setGroup(_cursor.getInt(_cursorIndexOfGroup));
            _result.setItem(_cursor.getInt(_cursorIndexOfItem));
            final DeviceView _tmpIcon;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfIcon);
            }
            _tmpIcon = _tmp != null ? __deviceViewConverter.toDeviceView(_tmp) : null;
            _result.setIcon(_tmpIcon);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so the statement is released as soon as the cursor closes,
          // unlike the flow query above.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSensor(final YooseeSenserEntity senser,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the number of rows updated, which is 0 when no row has the entity's id.
          int _result = __updateAdapterOfYooseeSenserEntity.handle(senser);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final YooseeSenserEntity[] array,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes each array element by its primary_id inside one transaction and returns the
          // total count removed. An entity whose id is not present adds 0 to that total.
          int _result = __deletionAdapterOfYooseeSenserEntity.handleMultiple(array);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final YooseeSenserEntity[] array, Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements go in one transaction, so if any insert throws, the whole batch rolls
          // back.
          long[] _result = __insertionAdapterOfYooseeSenserEntity.insertAndReturnIdsArray(array);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeSensor(final int group, final int item, final String camId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquires the shared statement, which must be handed back in the outer finally so that
        // later calls can reuse it even if binding or execution fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSensor.acquire();
        int _argIndex = 1;
        // camId is bound first even though it is the last parameter, to match the placeholder
        // order in the SQL.
        _stmt.bindString(_argIndex, camId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, group);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, item);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteSensor.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final YooseeSenserEntity[] array,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Applies the full-row update to each element and returns the sum of rows changed; with
          // an empty array it returns 0.
          int _result = __updateAdapterOfYooseeSenserEntity.handleMultiple(array);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends YooseeSenserEntity> list,
      Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Same OR REPLACE batch insert as the array overload, returning ids in list order.
          long[] _result = __insertionAdapterOfYooseeSenserEntity.insertAndReturnIdsArray(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends YooseeSenserEntity> list,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes each listed entity by primary_id and returns how many rows were deleted in
          // total.
          int _result = __deletionAdapterOfYooseeSenserEntity.handleMultiple(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends YooseeSenserEntity> list,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates each listed entity by its own id inside one transaction, so a failure partway
          // through rolls back the earlier updates.
          int _result = __updateAdapterOfYooseeSenserEntity.handleMultiple(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so the database is asked to supply no converter instances; this class
    // creates its own DeviceViewConverter.
    return Collections.<Class<?>>emptyList();
  }
}
