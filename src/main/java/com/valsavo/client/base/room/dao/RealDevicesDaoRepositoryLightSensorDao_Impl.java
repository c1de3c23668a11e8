/*
 * Stores LightSensor objects in the LightSensor SQLite table through the androidx.room runtime,
 * and reads them back. Each write flattens a sensor into 27 columns. Booleans become 0 or 1, the
 * device view and device type become strings through the two converters, and the attached Room
 * object is reduced to its name. The readers reverse the same mapping column by column.
 * Whole-object insert, update and delete go through three statement adapters built once in the
 * constructor, while the key-based deletes and the two queries bind their arguments directly.
 * Every data method except insertNotSuspend is suspending and runs through CoroutinesRoom.execute,
 * and each write commits only if no exception escapes its transaction.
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
import com.valsavo.client.modules.devices.cc.LightSensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implementation of LightSensorDao tied to a single database. Its converters, adapters and shared
 * statement are created per instance and used by every call made on that instance.
 */
@SuppressWarnings("unchecked")
public final class RealDevicesDaoRepositoryLightSensorDao_Impl extends RealDevicesDaoRepository.LightSensorDao {
  /**
   * The database every statement here is compiled against and every transaction is opened on.
   */
  private final RoomDatabase __db;

  /**
   * Turns a sensor's device view into the string kept in the deviceView column, and back again on
   * read. A null string is stored and read as SQL NULL.
   */
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  /**
   * Turns a sensor's device type into the string kept in the deviceType column, and back again on
   * read, with the same NULL handling as the device view converter.
   */
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  /**
   * Writes whole sensors with INSERT OR REPLACE. It is shared by both insert overloads and by
   * insertNotSuspend.
   */
  private final EntityInsertionAdapter<LightSensor> __insertionAdapterOfLightSensor;

  /**
   * Deletes rows by the passed sensor's parentCCPlusId. No other field of that sensor is read.
   */
  private final EntityDeletionOrUpdateAdapter<LightSensor> __deletionAdapterOfLightSensor;

  /**
   * Rewrites all 27 columns of every row whose parentCCPlusId equals the sensor's. It is used by
   * both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter<LightSensor> __updateAdapterOfLightSensor;

  /**
   * A single compiled DELETE statement that deleteByParentCCPlusId borrows through acquire and
   * returns through release, so it is not recompiled on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  /**
   * Each adapter pairs the SQL text from its createQuery with a bind method. The placeholder order
   * in that text is the contract bind must follow position by position.
   */
  public RealDevicesDaoRepositoryLightSensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLightSensor = new EntityInsertionAdapter<LightSensor>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique or primary-key
        // constraint makes SQLite delete the old row first. Inserting a sensor whose key is
        // already stored therefore overwrites it instead of failing. The 27 listed columns fix
        // placeholder positions 1 to 27 for bind.
        return "INSERT OR REPLACE INTO `LightSensor` (`battery`,`luminance`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders in exactly the column order above. Shifting one position would put
      // a value into the neighbouring column with no error whenever the types are compatible.
      // Nullable strings and converter results are checked first, so bindString is never handed
      // null and NULL is bound explicitly instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, LightSensor value) {
        stmt.bindLong(1, value.getBattery());
        stmt.bindLong(2, value.getLuminance());
        // parentCCPlusId is read as a public field rather than through a getter, in every bind and
        // reader in this class.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParent_id());
        }
        final String _tmp;
        // The converter may return null. In that case the column is stored as NULL, and
        // toDeviceView later receives null when the row is read.
        _tmp = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getRfBattery());
        final int _tmp_1;
        // SQLite has no boolean type, so every flag is stored as 1 for true and 0 for false. The
        // readers turn any nonzero value back into true.
        _tmp_1 = value.isHidden() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        // isPropertyUpdated is another public field, accessed directly in bind and in both
        // readers.
        _tmp_3 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getParentCCID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getParentCCID());
        }
        stmt.bindLong(12, value.getLastActivity());
        final int _tmp_4;
        _tmp_4 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isTampered() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isTest() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGroupId());
        }
        final int _tmp_8;
        _tmp_8 = value.isGroup() ? 1 : 0;
        stmt.bindLong(19, _tmp_8);
        stmt.bindLong(20, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getModuleName());
        }
        final String _tmp_9;
        // The device type is stored as whatever string fromDeviceType returns, with null becoming
        // NULL, just like the device view at position 6.
        _tmp_9 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_9 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_9);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getModelName());
        }
        final int _tmp_10;
        _tmp_10 = value.isActive() ? 1 : 0;
        stmt.bindLong(26, _tmp_10);
        // Only the Room object's name is stored, in the name column. A null Room and a Room with a
        // null name both end up as NULL. For example, a sensor saved with a Room whose name is
        // null reads back with a null room.
        final Room _tmpRoom;
        _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(27);
        }
      }
    };
    this.__deletionAdapterOfLightSensor = new EntityDeletionOrUpdateAdapter<LightSensor>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on parentCCPlusId alone, so every stored row sharing that value
        // is removed. A sensor with a null parentCCPlusId binds NULL, and "= NULL" is never true
        // in SQL, so such a sensor deletes nothing.
        return "DELETE FROM `LightSensor` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LightSensor value) {
        // The only parameter is the key, so the sensor's other fields can hold anything and still
        // delete the same rows.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    this.__updateAdapterOfLightSensor = new EntityDeletionOrUpdateAdapter<LightSensor>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation makes SQLite abort this statement and raise an
        // error. That error escapes the caller's transaction, so the whole batch rolls back.
        // Placeholders 1 to 27 carry the new values and placeholder 28 is the WHERE key.
        return "UPDATE OR ABORT `LightSensor` SET `battery` = ?,`luminance` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LightSensor value) {
        // Positions 1 to 27 are bound exactly as in the insert adapter's bind. A change to the
        // column list has to be made in both places and in both readers.
        stmt.bindLong(1, value.getBattery());
        stmt.bindLong(2, value.getLuminance());
        if (value.parentCCPlusId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParent_id());
        }
        final String _tmp;
        _tmp = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getRfBattery());
        final int _tmp_1;
        _tmp_1 = value.isHidden() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getParentCCID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getParentCCID());
        }
        stmt.bindLong(12, value.getLastActivity());
        final int _tmp_4;
        _tmp_4 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isTampered() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isTest() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGroupId());
        }
        final int _tmp_8;
        _tmp_8 = value.isGroup() ? 1 : 0;
        stmt.bindLong(19, _tmp_8);
        stmt.bindLong(20, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getModuleName());
        }
        final String _tmp_9;
        _tmp_9 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_9 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_9);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getModelName());
        }
        final int _tmp_10;
        _tmp_10 = value.isActive() ? 1 : 0;
        stmt.bindLong(26, _tmp_10);
        final Room _tmpRoom;
        _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(27);
        }
        // The WHERE key is the same parentCCPlusId written to column 3, so an update can never
        // move a row to a different key. A sensor whose key is not stored, or is null, updates
        // zero rows.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.parentCCPlusId);
        }
      }
    };
    // Deletes every row with the given parentCCPlusId. The SQL is the same as the deletion
    // adapter's, but it takes a plain string instead of a sensor.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LightSensor WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  /**
   * Both converters are constructed directly as fields of this class, so the database builder does
   * not need to supply any converter instances. That is why the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts the whole array in one transaction (the true flag), so either every row is written or
   * none is. It returns one row id per element, in input order, and an empty array yields an empty
   * id array.
   */
  @Override
  public Object insert(final LightSensor[] LightSensor, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        // beginTransaction is paired with endTransaction in finally. The transaction commits only
        // if setTransactionSuccessful was reached, so an exception on any row rolls back the rows
        // inserted before it.
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfLightSensor.insertAndReturnIdsArray(LightSensor);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking form of the array insert, for callers that are not coroutines. It keeps the same
   * all-or-nothing transaction and returns the same per-element row ids.
   */
  @Override
  public long[] insertNotSuspend(final LightSensor... list) {
    // Throws if the calling thread is already inside a transaction started from suspending code,
    // where a blocking call could deadlock against that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfLightSensor.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows removed across all elements, as summed by handleMultiple. For
   * example, deleting sensors A and B, where A's parentCCPlusId matches one stored row and B's
   * matches none, returns 1.
   */
  @Override
  public Object delete(final LightSensor[] LightSensor, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // _total starts at 0 and receives a single addition, because handleMultiple already sums
          // the counts of each element.
          _total +=__deletionAdapterOfLightSensor.handleMultiple(LightSensor);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the summed count of updated rows. An element whose key matches nothing adds 0 rather
   * than raising an error, so a sensor that was never stored shows up only as a smaller count.
   */
  @Override
  public Object update(final LightSensor[] LightSensor, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // If one element violates a constraint, the OR ABORT error skips
          // setTransactionSuccessful, and the updates already applied for earlier elements roll
          // back too.
          _total +=__updateAdapterOfLightSensor.handleMultiple(LightSensor);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * List form of the array insert, with the same single transaction, all-or-nothing result and ids
   * returned in list order.
   */
  @Override
  public Object insert(final List<? extends LightSensor> LightSensor,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back as a primitive array even though the input is a list, one entry per list
          // element.
          long[] _result = __insertionAdapterOfLightSensor.insertAndReturnIdsArray(LightSensor);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * List form of the array delete. It returns the summed count of rows removed by matching each
   * element's parentCCPlusId.
   */
  @Override
  public Object delete(final List<? extends LightSensor> LightSensor,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfLightSensor.handleMultiple(LightSensor);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * List form of the array update. It returns the summed count of rows rewritten, and the whole
   * list succeeds or rolls back together.
   */
  @Override
  public Object update(final List<? extends LightSensor> LightSensor,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfLightSensor.handleMultiple(LightSensor);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Matches on deviceID, not on parentCCPlusId, so it removes every stored sensor with that device
   * id whatever its parentCCID is. Unlike deleteByParentCCPlusId, it compiles a fresh statement on
   * each call and closes it afterwards.
   */
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is compiled inside the callable, on the thread that then opens the
        // transaction.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM LightSensor WHERE deviceID = ?");
        // A null deviceId binds NULL. Since "deviceID = NULL" is never true in SQL, nothing is
        // deleted in that case, not even rows whose deviceID is NULL.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // The single DELETE runs inside its own transaction, so it commits only if
        // executeUpdateDelete returns without throwing.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // endTransaction runs before close, and both run even when the delete throws, so the
          // compiled statement is closed on every path.
          _stmt.close();
        }
      }
    }, arg1);
  }

  /**
   * Borrows the shared compiled statement, binds the key, deletes every matching row inside a
   * transaction and hands the statement back.
   */
  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement when it is free and a new one otherwise. Each
        // acquire must be matched by exactly one release, which the finally below guarantees, so
        // the shared statement can be reused.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        if (parentCCPlusId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentCCPlusId);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded, so callers cannot tell whether any row
          // matched. A null key matches nothing, for the same NULL reason as in deleteById.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a stored sensor whose deviceID and parentCCID both equal the arguments, or null when
   * none does. The query has no ORDER BY, so when several rows match, which one is returned is
   * left to SQLite. It reads outside a transaction (the false flag), and the cancellation signal
   * lets the query stop when the calling coroutine is cancelled.
   */
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String parentCCID, final String deviceID,
      final Continuation<? super LightSensor> $completion) {
    final String _sql = "SELECT * FROM LightSensor WHERE deviceID == ? AND parentCCID == ?";
    // acquire takes a pooled query object sized for two arguments. The callable's finally releases
    // it, so it must not be used once the query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Argument 1 is deviceID because it comes first in the SQL, even though parentCCID is the
    // method's first parameter. Swapping them would compare each id against the wrong column. A
    // null argument binds NULL, "== NULL" never matches, and the method then returns null.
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
    // Arguments are bound on the caller's thread before execute is entered. Only the cursor work
    // inside the callable runs on the query thread.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LightSensor>() {
      @Override
      public LightSensor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws if a column named here is missing from the result, which
          // aborts the call before any sensor is built.
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfLuminance = CursorUtil.getColumnIndexOrThrow(_cursor, "luminance");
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
          final LightSensor _result;
          // Only the first row is read. An empty result leaves _result null, and null is what the
          // method returns.
          if(_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // A Room object is built only when the name column holds a value. A NULL name gives a
            // null room, so the room set below is either a Room with a non-null name or null.
            if (!(_cursor.isNull(_cursorIndexOfName)) || !(_cursor.isNull(_cursorIndexOfName))) {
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
            // The sensor is built with its no-argument constructor, then filled through setters
            // and the two public fields in the same column order the writers bind.
            _result = new LightSensor();
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final int _tmpLuminance;
            _tmpLuminance = _cursor.getInt(_cursorIndexOfLuminance);
            _result.setLuminance(_tmpLuminance);
            // A NULL key is restored as null on the public field, matching how the writers bound
            // it.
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // toDeviceView receives null for a NULL column. What it returns in that case is left
            // to the converter.
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _result.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            // Any nonzero stored value reads as true. A flag written as 1 reads true and one
            // written as 0 reads false.
            _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _result.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            _result.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            _tmpIsPropertyUpdated = _cursor.getInt(_cursorIndexOfIsPropertyUpdated) != 0;
            // Assigned directly to the public field, mirroring how the writers read it.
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
            _tmpIsPowerOn = _cursor.getInt(_cursorIndexOfIsPowerOn) != 0;
            _result.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsTampered;
            _tmpIsTampered = _cursor.getInt(_cursorIndexOfIsTampered) != 0;
            _result.setTampered(_tmpIsTampered);
            final boolean _tmpIsUpdating;
            _tmpIsUpdating = _cursor.getInt(_cursorIndexOfIsUpdating) != 0;
            _result.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            _tmpTest = _cursor.getInt(_cursorIndexOfTest) != 0;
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
            _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // The stored type string, or null, is turned back into a device type by the same
            // converter instance the writers use.
            _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_1));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _result.setModelName(_tmpModelName);
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            _result.setActive(_tmpActive);
            // The room is attached last, after every scalar field has been set.
            _result.setRoom(_tmpRoom);
          } else {
            _result = null;
          }
          // The finally closes the cursor and releases the pooled query on every path, including
          // when a column lookup throws.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every sensor whose parentCCID equals the argument, in a new list in the order SQLite
   * yields the rows. No match gives an empty list, never null. A null parentCCID binds NULL and so
   * also gives an empty list.
   */
  @Override
  public Object getDevices(final String parentCCID,
      final Continuation<? super List<? extends LightSensor>> $completion) {
    final String _sql = "SELECT * FROM LightSensor WHERE parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    // Same cancellable read path outside a transaction as getDeviceByDeviceIdAndCCid, with the
    // argument bound before execute is called.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends LightSensor>>() {
      @Override
      public List<? extends LightSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfLuminance = CursorUtil.getColumnIndexOrThrow(_cursor, "luminance");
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
          // getCount is used only to presize the list to the number of rows returned.
          final List<LightSensor> _result = new ArrayList<LightSensor>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0. The
          // loop visits each row once and ends when moveToNext returns false.
          while(_cursor.moveToNext()) {
            final Room _tmpRoom;
            // Same room rule as the single-row reader: a NULL name gives this item a null room.
            if (!(_cursor.isNull(_cursorIndexOfName)) || !(_cursor.isNull(_cursorIndexOfName))) {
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
            final LightSensor _item;
            // A fresh sensor is created for each row, so no object is shared between list items.
            _item = new LightSensor();
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final int _tmpLuminance;
            _tmpLuminance = _cursor.getInt(_cursorIndexOfLuminance);
            _item.setLuminance(_tmpLuminance);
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // The device view string goes through the shared converter exactly as in the
            // single-row reader, with NULL passed on as null.
            _item.setDeviceView(__deviceViewConverter.toDeviceView(_tmp));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _item.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            _tmpIsPropertyUpdated = _cursor.getInt(_cursorIndexOfIsPropertyUpdated) != 0;
            // Assigned to the public field directly, as in the single-row reader.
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
            _tmpIsPowerOn = _cursor.getInt(_cursorIndexOfIsPowerOn) != 0;
            _item.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsTampered;
            _tmpIsTampered = _cursor.getInt(_cursorIndexOfIsTampered) != 0;
            _item.setTampered(_tmpIsTampered);
            final boolean _tmpIsUpdating;
            _tmpIsUpdating = _cursor.getInt(_cursorIndexOfIsUpdating) != 0;
            _item.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            _tmpTest = _cursor.getInt(_cursorIndexOfTest) != 0;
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
            _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // The device type is rebuilt per row from its stored string, with NULL handed to the
            // converter as null.
            _item.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_1));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _item.setModelName(_tmpModelName);
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            _item.setActive(_tmpActive);
            _item.setRoom(_tmpRoom);
            // The item is added only after all its fields and its room have been set.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are released even if a row fails to map, so a partly
          // built list is never returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
