/*
 * Stores ButtonsSensor objects in the ButtonsSensor SQLite table through Room and reads them back.
 * Writes use three adapters built once in the constructor. Each adapter pairs an SQL text with a
 * bind method that copies object fields into numbered statement slots. Reads look up cursor
 * columns by name and copy each row onto a new ButtonsSensor. Device view and device type pass
 * through two converter instances in both directions, and the room is reduced to the single name
 * column. Each write runs inside a database transaction that commits only when no exception is
 * thrown; the suspending methods hand their work to CoroutinesRoom.execute.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.base.room.converters.DeviceTypeConverter;
import com.valsavo.client.base.room.converters.DeviceViewConverter;
import com.valsavo.client.modules.control_center.deviceNative.Room;
import com.valsavo.client.modules.devices.cc.ButtonsSensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract ButtonsSensorDao nested in RealDevicesDaoRepository. Its adapters and
 * shared statement are tied to the RoomDatabase passed to the constructor, so every call runs
 * against that one database.
 */
public final class RealDevicesDaoRepositoryButtonsSensorDao_Impl extends RealDevicesDaoRepository.ButtonsSensorDao {
  /**
   * Database that every statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT OR REPLACE statement. With that conflict clause, a row that clashes with an
   * existing one on a unique or primary key replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<ButtonsSensor> __insertionAdapterOfButtonsSensor;

  /**
   * Deletes rows matching the parentCCPlusId of each object passed in. No other field of the
   * object is read.
   */
  private final EntityDeletionOrUpdateAdapter<ButtonsSensor> __deletionAdapterOfButtonsSensor;

  /**
   * Rewrites all 29 columns of the row whose parentCCPlusId equals the object's current value.
   */
  private final EntityDeletionOrUpdateAdapter<ButtonsSensor> __updateAdapterOfButtonsSensor;

  /**
   * Converts the device view to and from the text in the deviceView column. The write adapters and
   * the read mappers share this one instance, so both directions use the same conversion.
   */
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  /**
   * Does the same for the deviceType column, shared by the writes and the reads.
   */
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  /**
   * Delete statement that deleteByParentCCPlusId reuses across calls. acquire hands out the cached
   * statement and release returns it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  /**
   * Builds each statement holder up front without touching the database. The SQL is compiled only
   * when an adapter or the shared statement is first acquired.
   */
  public RealDevicesDaoRepositoryButtonsSensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfButtonsSensor = new EntityInsertionAdapter<ButtonsSensor>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the slot numbers used by bind below: battery is slot 1 and name
        // is slot 29. Adding or moving a column means renumbering every bind call to match.
        return "INSERT OR REPLACE INTO `ButtonsSensor` (`battery`,`signal`,`btn1`,`btn2`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 29 slots from the object. Booleans become 1 or 0, and absent strings become SQL
      // NULL. For example, a sensor with btn1 true, btn2 false and no floor binds 1 to slot 3, 0
      // to slot 4 and NULL to slot 6.
      @Override
      public void bind(SupportSQLiteStatement stmt, ButtonsSensor value) {
        stmt.bindLong(1, value.getBattery());
        stmt.bindLong(2, value.getSignal());
        final int _tmp = value.isBtn1() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1 = value.isBtn2() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // A null parentCCPlusId is stored as NULL in the key column. The delete and update
        // adapters match on that column.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParent_id());
        }
        // A null result from the converter is stored as NULL rather than as text.
        final String _tmp_2 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        stmt.bindLong(9, value.getRfBattery());
        final int _tmp_3 = value.isHidden() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        // isPropertyUpdated and parentCCPlusId are read as fields directly, not through getters
        // like the other values.
        final int _tmp_5 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getParentCCID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getParentCCID());
        }
        stmt.bindLong(14, value.getLastActivity());
        final int _tmp_6 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7 = value.isTampered() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        final int _tmp_9 = value.isTest() ? 1 : 0;
        stmt.bindLong(18, _tmp_9);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGroupId());
        }
        final int _tmp_10 = value.isGroup() ? 1 : 0;
        stmt.bindLong(21, _tmp_10);
        stmt.bindLong(22, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getModuleName());
        }
        final String _tmp_11 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_11 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_11);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getModelName());
        }
        final int _tmp_12 = value.isActive() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
        // The room is reduced to the name column. A missing room and a room with a null name both
        // store NULL in slot 29, so once saved the two cases cannot be told apart.
        final Room _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(29);
        }
      }
    };
    // Bound only from the key, so the other 28 values of the object passed in have no effect on
    // what is deleted.
    this.__deletionAdapterOfButtonsSensor = new EntityDeletionOrUpdateAdapter<ButtonsSensor>(__db) {
      @Override
      public String createQuery() {
        // A null parentCCPlusId binds NULL. In SQL "= NULL" is never true, so such an object
        // deletes nothing and counts as 0.
        return "DELETE FROM `ButtonsSensor` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ButtonsSensor value) {
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    // Writes every column from the object in one statement; no column is left unchanged.
    this.__updateAdapterOfButtonsSensor = new EntityDeletionOrUpdateAdapter<ButtonsSensor>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and throws on a constraint violation. That skips
        // setTransactionSuccessful in the calling method and rolls back the whole batch. The WHERE
        // placeholder is slot 30, after the 29 SET slots.
        return "UPDATE OR ABORT `ButtonsSensor` SET `battery` = ?,`signal` = ?,`btn1` = ?,`btn2` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      // Slots 1 to 29 are bound exactly as in the insert adapter; only slot 30 is added.
      @Override
      public void bind(SupportSQLiteStatement stmt, ButtonsSensor value) {
        stmt.bindLong(1, value.getBattery());
        stmt.bindLong(2, value.getSignal());
        final int _tmp = value.isBtn1() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1 = value.isBtn2() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.parentCCPlusId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParent_id());
        }
        final String _tmp_2 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        stmt.bindLong(9, value.getRfBattery());
        final int _tmp_3 = value.isHidden() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getParentCCID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getParentCCID());
        }
        stmt.bindLong(14, value.getLastActivity());
        final int _tmp_6 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7 = value.isTampered() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        final int _tmp_9 = value.isTest() ? 1 : 0;
        stmt.bindLong(18, _tmp_9);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGroupId());
        }
        final int _tmp_10 = value.isGroup() ? 1 : 0;
        stmt.bindLong(21, _tmp_10);
        stmt.bindLong(22, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getModuleName());
        }
        final String _tmp_11 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_11 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_11);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getModelName());
        }
        final int _tmp_12 = value.isActive() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
        final Room _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(29);
        }
        // Slot 30 uses the object's current parentCCPlusId for the WHERE clause, and slot 5 writes
        // that same value back. So this statement cannot move a row to a new key: an object whose
        // parentCCPlusId differs from the stored one matches no row and counts as 0.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.parentCCPlusId);
        }
      }
    };
    // Same SQL as the deletion adapter, but bound from a bare id string instead of an entity.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ButtonsSensor WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because both converters are created here as fields and none is supplied
   * by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes all given sensors in one transaction and resolves to the total number of rows removed.
   * If any delete throws, none are kept. For example, three objects of which two keys exist in the
   * table yield 2.
   */
  @Override
  public Object delete(final ButtonsSensor[] items, final Continuation<? super Integer> continuation) {
    // The true flag runs the callable on Room's transaction executor. The callable still opens its
    // own transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // endTransaction commits only if setTransactionSuccessful ran first. An exception from
        // handleMultiple therefore rolls back any rows already deleted in this batch.
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the DELETE once per element and adds up the changed-row
          // counts.
          int _result = __deletionAdapterOfButtonsSensor.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts the array in one transaction and resolves to one row id per element, in input order. A
   * failure part way rolls back every insert in the call.
   */
  @Override
  public Object insert(final ButtonsSensor[] device, final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and executes the insert once per element, reusing the adapter's compiled
          // statement between elements.
          long[] _result = __insertionAdapterOfButtonsSensor.insertAndReturnIdsArray(device);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking form of insert for callers outside coroutines. It runs on the calling thread and
   * holds it until the transaction ends.
   */
  @Override
  public long[] insertNotSuspend(final ButtonsSensor... device) {
    // Throws if the current thread is inside a suspending Room transaction, where a blocking call
    // here would step outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfButtonsSensor.insertAndReturnIdsArray(device);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each sensor's row by its parentCCPlusId and resolves to the number of rows changed.
   * Objects with no matching row add 0 rather than failing.
   */
  @Override
  public Object update(final ButtonsSensor[] items, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The sum covers rows actually changed. Three objects with one unknown key give 2.
          int _result = __updateAdapterOfButtonsSensor.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Lists the sensors whose parentCCID equals the argument, in whatever order SQLite returns them.
   * Resolves to an empty list when none match.
   */
  @Override
  public Object getDevices(final String parentCcId,
      final Continuation<? super List<? extends ButtonsSensor>> continuation) {
    final String _sql = "SELECT * FROM ButtonsSensor WHERE parentCCID == ?";
    // Takes a one-argument query from Room's pool. The callable's finally block returns it, so it
    // is bound here, before the work is scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL, and "parentCCID == NULL" is never true. So null gives an empty
    // list, not the rows that have no parentCCID.
    if (parentCcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCcId);
    }
    // The false flag below runs this read outside a transaction. The signal is handed to
    // CoroutinesRoom.execute together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends ButtonsSensor>>() {
      @Override
      public List<? extends ButtonsSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once, before the loop. If a column is missing from
          // the result, getColumnIndexOrThrow throws instead of reading the wrong column.
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfBtn1 = CursorUtil.getColumnIndexOrThrow(_cursor, "btn1");
          final int _cursorIndexOfBtn2 = CursorUtil.getColumnIndexOrThrow(_cursor, "btn2");
          final int _cursorIndexOfParentCCPlusId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCCPlusId");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfDeviceView = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceView");
          final int _cursorIndexOfRfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "rfBattery");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsPropertyUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isPropertyUpdated");
          final int _cursorIndexOfParentCCID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCCID");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfIsPowerOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPowerOn");
          final int _cursorIndexOfIsTampered = CursorUtil.getColumnIndexOrThrow(_cursor, "isTampered");
          final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfRealDeviceSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "realDeviceSignal");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized from the cursor's row count, so the list does not grow while being filled.
          final List<ButtonsSensor> _result = new ArrayList<ButtonsSensor>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ButtonsSensor _item;
            final Room _tmpRoom;
            // A Room is built only when the name column is not NULL. A NULL name leaves the room
            // null, so a room saved with a null name comes back as no room at all.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpRoom = new Room(_tmpName);
            } else {
              _tmpRoom = null;
            }
            // The object is built with no arguments and filled through setters. The exceptions are
            // parentCCPlusId and isPropertyUpdated, which are assigned directly.
            _item = new ButtonsSensor();
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
            final boolean _tmpBtn1;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBtn1);
            // Any non-zero stored value reads as true. The insert binding's 1 and any other
            // non-zero integer both become true; only 0 gives false.
            _tmpBtn1 = _tmp != 0;
            _item.setBtn1(_tmpBtn1);
            final boolean _tmpBtn2;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBtn2);
            _tmpBtn2 = _tmp_1 != 0;
            _item.setBtn2(_tmpBtn2);
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              _item.parentCCPlusId = null;
            } else {
              _item.parentCCPlusId = _cursor.getString(_cursorIndexOfParentCCPlusId);
            }
            final String _tmpFloor;
            if (_cursor.isNull(_cursorIndexOfFloor)) {
              _tmpFloor = null;
            } else {
              _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
            }
            _item.setFloor(_tmpFloor);
            final String _tmpParent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
            }
            _item.setParent_id(_tmpParent_id);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // The converter receives null when the column is NULL, so its own null handling
            // decides the resulting view.
            _item.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_2));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _item.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_3 != 0;
            _item.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_4 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPropertyUpdated);
            _tmpIsPropertyUpdated = _tmp_5 != 0;
            _item.isPropertyUpdated = _tmpIsPropertyUpdated;
            final String _tmpParentCCID;
            if (_cursor.isNull(_cursorIndexOfParentCCID)) {
              _tmpParentCCID = null;
            } else {
              _tmpParentCCID = _cursor.getString(_cursorIndexOfParentCCID);
            }
            _item.setParentCCID(_tmpParentCCID);
            final int _tmpLastActivity;
            _tmpLastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
            _item.setLastActivity(_tmpLastActivity);
            final boolean _tmpIsPowerOn;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _tmpIsPowerOn = _tmp_6 != 0;
            _item.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsTampered;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTampered);
            _tmpIsTampered = _tmp_7 != 0;
            _item.setTampered(_tmpIsTampered);
            final boolean _tmpIsUpdating;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _tmpIsUpdating = _tmp_8 != 0;
            _item.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_9 != 0;
            _item.setTest(_tmpTest);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final boolean _tmpIsGroup;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_10 != 0;
            _item.setGroup(_tmpIsGroup);
            final int _tmpRealDeviceSignal;
            _tmpRealDeviceSignal = _cursor.getInt(_cursorIndexOfRealDeviceSignal);
            _item.setRealDeviceSignal(_tmpRealDeviceSignal);
            final String _tmpDeviceID;
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _tmpDeviceID = null;
            } else {
              _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
            }
            _item.setDeviceID(_tmpDeviceID);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _item.setDeviceName(_tmpDeviceName);
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            _item.setModuleName(_tmpModuleName);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // Same pattern for the device type: a NULL column passes null to the converter.
            _item.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_11));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _item.setModelName(_tmpModelName);
            final boolean _tmpActive;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_12 != 0;
            _item.setActive(_tmpActive);
            // The room is attached last, from the value worked out at the top of the loop body.
            _item.setRoom(_tmpRoom);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally returns the pooled query
          // even when mapping throws. The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes every row whose deviceID equals the argument, whatever its parentCCID, and resolves to
   * Unit without reporting how many rows went.
   */
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiled fresh on each call and closed in finally. deleteByParentCCPlusId instead reuses
        // one shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ButtonsSensor WHERE deviceID = ?");
        // A null deviceId binds NULL, which matches no row, so nothing is deleted.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // The argument is bound before the transaction starts; only the execution runs inside it.
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, arg1);
  }

  /**
   * Same effect as passing an entity with this parentCCPlusId to delete. It takes the bare id and
   * returns no count; a null id binds NULL and deletes nothing.
   */
  @Override
  public Object deleteByParentCCPlusId(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the cached statement if no other caller holds it, otherwise a new one. A
        // matching release must always follow so the cached copy becomes free again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release runs after endTransaction, so the statement is returned whether the delete
          // committed or threw.
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Looks up one sensor by deviceID and parentCCID. parentCcId comes first in the signature but is
   * bound to the second placeholder, and id to the first.
   */
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String parentCcId, final String id,
      final Continuation<? super ButtonsSensor> continuation) {
    final String _sql = "SELECT * FROM ButtonsSensor WHERE deviceID == ? AND parentCCID == ?";
    // Two placeholders: slot 1 for deviceID and slot 2 for parentCCID, filled in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null for either argument binds NULL, so the lookup matches nothing and resolves to null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (parentCcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCcId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ButtonsSensor>() {
      @Override
      public ButtonsSensor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfBtn1 = CursorUtil.getColumnIndexOrThrow(_cursor, "btn1");
          final int _cursorIndexOfBtn2 = CursorUtil.getColumnIndexOrThrow(_cursor, "btn2");
          final int _cursorIndexOfParentCCPlusId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCCPlusId");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfDeviceView = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceView");
          final int _cursorIndexOfRfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "rfBattery");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsPropertyUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isPropertyUpdated");
          final int _cursorIndexOfParentCCID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCCID");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfIsPowerOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPowerOn");
          final int _cursorIndexOfIsTampered = CursorUtil.getColumnIndexOrThrow(_cursor, "isTampered");
          final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfRealDeviceSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "realDeviceSignal");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final ButtonsSensor _result;
          // Only the first row is read. Further rows sharing the same deviceID and parentCCID are
          // ignored, and with no row the result is null.
          if(_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // Same rule as in getDevices: a NULL name column yields a null room.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpRoom = new Room(_tmpName);
            } else {
              _tmpRoom = null;
            }
            _result = new ButtonsSensor();
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            final boolean _tmpBtn1;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBtn1);
            _tmpBtn1 = _tmp != 0;
            _result.setBtn1(_tmpBtn1);
            final boolean _tmpBtn2;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBtn2);
            _tmpBtn2 = _tmp_1 != 0;
            _result.setBtn2(_tmpBtn2);
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              _result.parentCCPlusId = null;
            } else {
              _result.parentCCPlusId = _cursor.getString(_cursorIndexOfParentCCPlusId);
            }
            final String _tmpFloor;
            if (_cursor.isNull(_cursorIndexOfFloor)) {
              _tmpFloor = null;
            } else {
              _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
            }
            _result.setFloor(_tmpFloor);
            final String _tmpParent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
            }
            _result.setParent_id(_tmpParent_id);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceView);
            }
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_2));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _result.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_3 != 0;
            _result.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_4 != 0;
            _result.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPropertyUpdated);
            _tmpIsPropertyUpdated = _tmp_5 != 0;
            _result.isPropertyUpdated = _tmpIsPropertyUpdated;
            final String _tmpParentCCID;
            if (_cursor.isNull(_cursorIndexOfParentCCID)) {
              _tmpParentCCID = null;
            } else {
              _tmpParentCCID = _cursor.getString(_cursorIndexOfParentCCID);
            }
            _result.setParentCCID(_tmpParentCCID);
            final int _tmpLastActivity;
            _tmpLastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
            _result.setLastActivity(_tmpLastActivity);
            final boolean _tmpIsPowerOn;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _tmpIsPowerOn = _tmp_6 != 0;
            _result.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsTampered;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTampered);
            _tmpIsTampered = _tmp_7 != 0;
            _result.setTampered(_tmpIsTampered);
            final boolean _tmpIsUpdating;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _tmpIsUpdating = _tmp_8 != 0;
            _result.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_9 != 0;
            _result.setTest(_tmpTest);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _result.setIdInHouse(_tmpIdInHouse);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _result.setGroupId(_tmpGroupId);
            final boolean _tmpIsGroup;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_10 != 0;
            _result.setGroup(_tmpIsGroup);
            final int _tmpRealDeviceSignal;
            _tmpRealDeviceSignal = _cursor.getInt(_cursorIndexOfRealDeviceSignal);
            _result.setRealDeviceSignal(_tmpRealDeviceSignal);
            final String _tmpDeviceID;
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _tmpDeviceID = null;
            } else {
              _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
            }
            _result.setDeviceID(_tmpDeviceID);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _result.setDeviceName(_tmpDeviceName);
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            _result.setModuleName(_tmpModuleName);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_11));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _result.setModelName(_tmpModelName);
            final boolean _tmpActive;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_12 != 0;
            _result.setActive(_tmpActive);
            _result.setRoom(_tmpRoom);
          } else {
            // With no matching row the continuation resolves to null, so callers must handle a
            // missing sensor.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * List form of delete, with the same single transaction and summed count. An empty list deletes
   * nothing and resolves to 0.
   */
  @Override
  public Object delete(final List<? extends ButtonsSensor> items,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _result = __deletionAdapterOfButtonsSensor.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * List form of insert. The returned array has one id per list element in iteration order, and an
   * empty list yields an empty array.
   */
  @Override
  public Object insert(final List<? extends ButtonsSensor> items, final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfButtonsSensor.insertAndReturnIdsArray(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * List form of update. A constraint failure aborts and rolls back the whole list, and objects
   * whose key matches no stored row add 0 to the result.
   */
  @Override
  public Object update(final List<? extends ButtonsSensor> items,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _result = __updateAdapterOfButtonsSensor.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
