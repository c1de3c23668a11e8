/*
 * Stores, updates, deletes and reads flood sensor records in the FloodSensor table of a Room
 * database, converting each FloodSensor object to and from 28 table columns. The constructor
 * builds the insert, delete and update adapters and one shared delete statement, and the DAO
 * methods reuse them for every call. Each write is a suspending call that runs through
 * CoroutinesRoom inside a database transaction, except insertNotSuspend, which runs on the
 * caller's thread. The two queries bind their arguments first and then build FloodSensor objects
 * from the cursor, filling in their Room from the name column.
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
import com.valsavo.client.modules.devices.cc.FloodSensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete DAO for the abstract FloodSensorDao. Every statement it runs goes through the one
 * RoomDatabase passed to the constructor, and all methods share the adapters and converters held
 * in its fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryFloodSensorDao_Impl extends RealDevicesDaoRepository.FloodSensorDao {
  // Database handle used to run every statement, open and close transactions and compile the
  // deleteById statement.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement. It is used by both insert overloads and by
  // insertNotSuspend, so any change to its column order affects all three.
  private final EntityInsertionAdapter<FloodSensor> __insertionAdapterOfFloodSensor;

  // Deletes a FloodSensor by matching its parentCCPlusId value only; the other fields of the
  // passed object play no part in which rows are removed.
  private final EntityDeletionOrUpdateAdapter<FloodSensor> __deletionAdapterOfFloodSensor;

  // Rewrites all 28 columns of the rows whose parentCCPlusId matches the object's own
  // parentCCPlusId.
  private final EntityDeletionOrUpdateAdapter<FloodSensor> __updateAdapterOfFloodSensor;

  // Reusable DELETE statement for deleteByParentCCPlusId. Callers must acquire it, bind it and
  // release it, so that later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Turns the deviceView value into a column string when writing, and turns that string back into
  // a deviceView when reading. The bind methods and both queries share this single instance.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Converts deviceType to a column string and back. Writes and reads must use the same converter
  // so that stored strings map back to the same types.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Creates the three adapters and the shared statement once. Each one compiles its SQL lazily
  // through the given database and keeps it for later calls.
  public RealDevicesDaoRepositoryFloodSensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFloodSensor = new EntityInsertionAdapter<FloodSensor>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique constraint
        // before it inserts the new row, so re-inserting an existing sensor replaces it instead of
        // failing. The 28 placeholders are filled, in column order, by bind below.
        return "INSERT OR REPLACE INTO `FloodSensor` (`isFloodAlart`,`battery`,`signal`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 28 in the column order of the INSERT. Nullable strings become SQL
      // NULL, and booleans become 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, FloodSensor value) {
        final int _tmp;
        // Booleans are stored as integers: a sensor in flood alarm writes 1, otherwise 0. The
        // queries turn any nonzero value back into true.
        _tmp = value.isFloodAlart() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getBattery());
        stmt.bindLong(3, value.getSignal());
        // parentCCPlusId is read straight from the field rather than through a getter, while most
        // other values go through getters.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParent_id());
        }
        // deviceView is stored in the form the converter returns; a null result is written as SQL
        // NULL rather than as a string.
        final String _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getRfBattery());
        final int _tmp_2;
        _tmp_2 = value.isHidden() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getParentCCID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getParentCCID());
        }
        stmt.bindLong(13, value.getLastActivity());
        final int _tmp_5;
        _tmp_5 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isTampered() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isTest() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupId());
        }
        final int _tmp_9;
        _tmp_9 = value.isGroup() ? 1 : 0;
        stmt.bindLong(20, _tmp_9);
        stmt.bindLong(21, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getModuleName());
        }
        final String _tmp_10 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_10 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_10);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getModelName());
        }
        final int _tmp_11;
        _tmp_11 = value.isActive() ? 1 : 0;
        stmt.bindLong(27, _tmp_11);
        // The room is stored only as its name in column 28. A null room and a room whose name is
        // null both write NULL, so either one reads back as a null room.
        final Room _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(28);
        }
      }
    };
    // Adapter used by both delete overloads. Each object runs this statement once, and the adapter
    // adds up the affected-row counts.
    this.__deletionAdapterOfFloodSensor = new EntityDeletionOrUpdateAdapter<FloodSensor>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FloodSensor` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloodSensor value) {
        // A null parentCCPlusId binds NULL. In SQL, `= NULL` never matches, so that object deletes
        // nothing and adds 0 to the count.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    // Adapter used by both update overloads. Placeholders 1 to 28 take the new values and
    // placeholder 29 takes the key in the WHERE clause.
    this.__updateAdapterOfFloodSensor = new EntityDeletionOrUpdateAdapter<FloodSensor>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement with an exception. Because the
        // callers wrap the batch in a transaction, any earlier updates in the same call are then
        // rolled back.
        return "UPDATE OR ABORT `FloodSensor` SET `isFloodAlart` = ?,`battery` = ?,`signal` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloodSensor value) {
        final int _tmp;
        _tmp = value.isFloodAlart() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getBattery());
        stmt.bindLong(3, value.getSignal());
        if (value.parentCCPlusId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParent_id());
        }
        final String _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getRfBattery());
        final int _tmp_2;
        _tmp_2 = value.isHidden() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getParentCCID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getParentCCID());
        }
        stmt.bindLong(13, value.getLastActivity());
        final int _tmp_5;
        _tmp_5 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isTampered() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isTest() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupId());
        }
        final int _tmp_9;
        _tmp_9 = value.isGroup() ? 1 : 0;
        stmt.bindLong(20, _tmp_9);
        stmt.bindLong(21, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getModuleName());
        }
        final String _tmp_10 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_10 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_10);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getModelName());
        }
        final int _tmp_11;
        _tmp_11 = value.isActive() ? 1 : 0;
        stmt.bindLong(27, _tmp_11);
        final Room _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(28);
        }
        // The WHERE key comes from the same parentCCPlusId field that is bound at placeholder 4.
        // The matched row's parentCCPlusId is therefore written back unchanged, and this update
        // cannot move a row to a new key.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.parentCCPlusId);
        }
      }
    };
    // Holds one compiled statement for reuse across calls, so deleteByParentCCPlusId does not
    // compile its SQL each time.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FloodSensor WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // Reports no converters that the database must supply. Both converters this class uses are
  // created in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts an array of sensors in a single transaction and returns their SQLite row ids, one per
  // element in array order. The true flag tells CoroutinesRoom to run the callable in a
  // transaction context.
  @Override
  public Object insert(FloodSensor[] obj, Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        // beginTransaction, then setTransactionSuccessful, then endTransaction in finally. If any
        // insert throws, the success flag is never set and endTransaction rolls back every row of
        // the batch.
        __db.beginTransaction();
        try {
          // With OR REPLACE, a replaced row gets a new row id. The array holds one id for each
          // element, so 3 sensors give 3 ids.
          long[] _result = __insertionAdapterOfFloodSensor.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking form of insert for callers outside coroutines. It runs synchronously on the calling
  // thread, with the same transaction and the same result as the suspending insert.
  @Override
  public long[] insertNotSuspend(FloodSensor... floodSensor) {
    // Room throws here if this blocking call is made while a suspending transaction is open, which
    // keeps a blocking write from running inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFloodSensor.insertAndReturnIdsArray(floodSensor);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each sensor by its parentCCPlusId in one transaction and returns the total number of
  // rows removed.
  @Override
  public Object delete(FloodSensor[] obj, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once for each element and adds up the affected counts.
          // For example, two sensors that each match one row give a total of 2.
          _total +=__deletionAdapterOfFloodSensor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates each sensor by its parentCCPlusId in one transaction and returns the total number of
  // rows changed; objects with no matching row add 0.
  @Override
  public Object update(FloodSensor[] obj, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The count only covers rows that matched the WHERE key. The sum is returned only after
          // setTransactionSuccessful, so a failure rolls back the batch and no count is returned.
          _total +=__updateAdapterOfFloodSensor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the sensor rows whose deviceID equals the argument and returns Unit. The number of
  // deleted rows is not passed back.
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiled fresh on every call, unlike deleteByParentCCPlusId, which reuses a shared
        // statement. Each call therefore owns its statement and must close it.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM FloodSensor WHERE deviceID = ?");
        // A null deviceId binds NULL, and `deviceID = NULL` matches no row, so the call deletes
        // nothing.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is closed after endTransaction inside the same finally block. This runs
          // whether the delete succeeds or throws.
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Removes every row whose parentCCPlusId equals the argument, using the shared prepared
  // statement. A null argument matches no rows.
  @Override
  public Object deleteByParentCCPlusId(String parentCCPlusId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. The parameter is bound on it before the
        // transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        if (parentCCPlusId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentCCPlusId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the statement for reuse even when the delete throws.
          // Without it, later calls could not reuse the shared statement.
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns all sensors whose parentCCID equals the argument, in the order SQLite returns them.
  // The call runs outside a transaction, as the false flag shows.
  @Override
  public Object getDevices(String parentCCID,
      Continuation<? super List<? extends FloodSensor>> continuation) {
    final String _sql = "SELECT * FROM FloodSensor WHERE parentCCID == ?";
    // Takes a query object with one argument slot from Room's pool. It must go back to the pool
    // through release once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null parentCCID, the `== ?` test compares against NULL and is never true, so the
    // result is an empty list rather than null.
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    // Passed to CoroutinesRoom so that the query can be tied to the cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends FloodSensor>>() {
      @Override
      public List<? extends FloodSensor> call() throws Exception {
        // Runs the bound query against the database. The cursor is closed in the finally block
        // whether or not reading succeeds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the row loop. getColumnIndexOrThrow throws
          // if a column is missing from the result, so a table without one of these 28 columns
          // fails here instead of reading wrong data.
          final int _cursorIndexOfIsFloodAlart = CursorUtil.getColumnIndexOrThrow(_cursor, "isFloodAlart");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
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
          // The list is sized from the cursor's row count up front. When no rows match, an empty
          // list is returned.
          final List<FloodSensor> _result = new ArrayList<FloodSensor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Room _tmpRoom;
            // A Room is built only when the name column is not NULL. A stored NULL name gives the
            // sensor a null room, not a Room with a null name.
            if (! (_cursor.isNull(_cursorIndexOfName))) {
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
            final FloodSensor _item;
            _item = new FloodSensor();
            final boolean _tmpIsFloodAlart;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFloodAlart);
            // Any nonzero stored value counts as true. For example, 1 or 2 both read as true and
            // only 0 reads as false.
            _tmpIsFloodAlart = _tmp != 0;
            _item.setIsFloodAlart(_tmpIsFloodAlart);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
            final String _tmpParentCCPlusId;
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              _tmpParentCCPlusId = null;
            } else {
              _tmpParentCCPlusId = _cursor.getString(_cursorIndexOfParentCCPlusId);
            }
            // parentCCPlusId and isPropertyUpdated are written straight to their fields, while the
            // other values go through setters.
            _item.parentCCPlusId = _tmpParentCCPlusId;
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // The stored string, or null, is turned back into a deviceView by the same converter
            // that the bind methods used.
            _item.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_1));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _item.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_2 != 0;
            _item.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPropertyUpdated);
            _tmpIsPropertyUpdated = _tmp_4 != 0;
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
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _tmpIsPowerOn = _tmp_5 != 0;
            _item.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsTampered;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsTampered);
            _tmpIsTampered = _tmp_6 != 0;
            _item.setTampered(_tmpIsTampered);
            final boolean _tmpIsUpdating;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _tmpIsUpdating = _tmp_7 != 0;
            _item.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_8 != 0;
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
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_9 != 0;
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
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_10));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _item.setModelName(_tmpModelName);
            final boolean _tmpActive;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_11 != 0;
            _item.setActive(_tmpActive);
            // The room built at the top of the loop is attached last, once all the column values
            // have been set.
            _item.setRoom(_tmpRoom);
            _result.add(_item);
          }
          // One FloodSensor is returned per matching row.
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen in finally, so an
          // exception while mapping a row still frees both.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // List form of insert: same transaction, same OR REPLACE behavior, and ids returned in list
  // order.
  @Override
  public Object insert(List<? extends FloodSensor> obj,
      Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfFloodSensor.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // List form of update. It returns the summed count of changed rows, and an abort rolls back the
  // whole list.
  @Override
  public Object update(List<? extends FloodSensor> obj,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfFloodSensor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // List form of delete, matching on parentCCPlusId. It returns the total number of rows deleted.
  @Override
  public Object delete(List<? extends FloodSensor> obj, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfFloodSensor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the first sensor whose deviceID and parentCCID both match, or null when none match.
  // This call also runs outside a transaction.
  @Override
  public Object getDeviceByDeviceIdAndCCid(String parentCCID, String deviceID,
      Continuation<? super FloodSensor> continuation) {
    final String _sql = "SELECT * FROM FloodSensor WHERE deviceID == ? AND parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The arguments are bound in the SQL's order: deviceID fills slot 1 and parentCCID fills slot
    // 2, even though the method takes parentCCID first. A null in either one matches nothing, and
    // the method returns null.
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    _argIndex = 2;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FloodSensor>() {
      @Override
      public FloodSensor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFloodAlart = CursorUtil.getColumnIndexOrThrow(_cursor, "isFloodAlart");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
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
          final FloodSensor _result;
          // Only the first row is mapped. If several rows share the same deviceID and parentCCID,
          // the rest are ignored.
          if(_cursor.moveToFirst()) {
            final Room _tmpRoom;
            if (! (_cursor.isNull(_cursorIndexOfName))) {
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
            _result = new FloodSensor();
            final boolean _tmpIsFloodAlart;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFloodAlart);
            _tmpIsFloodAlart = _tmp != 0;
            _result.setIsFloodAlart(_tmpIsFloodAlart);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            final String _tmpParentCCPlusId;
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              _tmpParentCCPlusId = null;
            } else {
              _tmpParentCCPlusId = _cursor.getString(_cursorIndexOfParentCCPlusId);
            }
            _result.parentCCPlusId = _tmpParentCCPlusId;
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceView);
            }
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_1));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _result.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_2 != 0;
            _result.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _result.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPropertyUpdated);
            _tmpIsPropertyUpdated = _tmp_4 != 0;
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
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _tmpIsPowerOn = _tmp_5 != 0;
            _result.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsTampered;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsTampered);
            _tmpIsTampered = _tmp_6 != 0;
            _result.setTampered(_tmpIsTampered);
            final boolean _tmpIsUpdating;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _tmpIsUpdating = _tmp_7 != 0;
            _result.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_8 != 0;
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
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_9 != 0;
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
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_10));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _result.setModelName(_tmpModelName);
            final boolean _tmpActive;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_11 != 0;
            _result.setActive(_tmpActive);
            _result.setRoom(_tmpRoom);
          } else {
            // An empty cursor gives a null result, so callers must check for null.
            _result = null;
          }
          return _result;
        } finally {
          // As in getDevices, the cursor is closed and the pooled query is released in finally on
          // every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
