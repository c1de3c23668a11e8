/*
 * Stores and loads GasSensor objects in the GasSensor table of a Room database, implementing the
 * abstract GasSensorDao. Writes go through three reusable statement adapters built in the
 * constructor. Insert-or-replace and update bind all 28 columns in one fixed order, while delete
 * matches rows on parentCCPlusId alone. Reads run SELECT * queries and rebuild each sensor field
 * by field, using the two converters for deviceView and deviceType and turning the name column
 * back into a Room. Suspending methods hand their work to CoroutinesRoom with the shared database,
 * and write paths wrap their statements in a transaction that is committed only when nothing
 * throws.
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
import com.valsavo.client.modules.devices.cc.GasSensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method works through the one RoomDatabase passed to the constructor. The adapters and
 * converters are created once per instance and reused by all calls, so the column lists written by
 * the adapters and the column names read back by the queries must stay in step with the GasSensor
 * table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryGasSensorDao_Impl extends RealDevicesDaoRepository.GasSensorDao {
  // Database that every statement compiles against and every transaction opens on; it is set once
  // in the constructor and never replaced.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement shared by both insert overloads and insertNotSuspend. A
  // row that clashes with a stored row on a unique or primary key replaces that row instead of
  // failing the insert.
  private final EntityInsertionAdapter<GasSensor> __insertionAdapterOfGasSensor;

  // Turns the deviceView value into text for column 7 on write and back into a value on read. A
  // null result on write is stored as NULL, and a NULL column is handed to the converter as null
  // on read.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Does the same for deviceType in column 25: it converts to text on write and from text on read,
  // with null mapped to NULL and back.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Delete statement shared by both delete overloads. It matches on parentCCPlusId only, so every
  // other field of the passed sensors is ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<GasSensor> __deletionAdapterOfGasSensor;

  // Update statement shared by both update overloads; it rewrites all 28 columns of the row found
  // through the sensor's own parentCCPlusId.
  private final EntityDeletionOrUpdateAdapter<GasSensor> __updateAdapterOfGasSensor;

  // Statement behind deleteByParentCCPlusId. It is acquired and released on each call, so one
  // compiled statement can serve repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Only builds the adapters and the shared statement; no SQL is run here. Each adapter compiles
  // its statement when it is first acquired.
  public RealDevicesDaoRepositoryGasSensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter for inserts: createQuery supplies the SQL and bind fills it from one sensor at a
    // time.
    this.__insertionAdapterOfGasSensor = new EntityInsertionAdapter<GasSensor>(__db) {
      @Override
      public String createQuery() {
        // The 28 placeholders follow this column order, and bind below must fill index n with the
        // value for the nth column. Adding or moving a column means changing the list and the
        // binding together, and the update adapter as well.
        return "INSERT OR REPLACE INTO `GasSensor` (`battery`,`isGasAlarm`,`signal`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GasSensor value) {
        // Booleans are stored as 1 or 0. Nullable text is checked first and bound with bindNull,
        // because Android's bindString rejects a null argument.
        stmt.bindLong(1, value.getBattery());
        final int _tmp;
        _tmp = value.isGasAlarm() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getSignal());
        // parentCCPlusId is used as a plain field rather than through an accessor. The same holds
        // in the other adapters and in both queries below.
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
        // Whatever the converter returns is stored as text; a null result is stored as NULL.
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
        // isPropertyUpdated is read as a plain field here, unlike the other flags, which go
        // through accessors.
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
        // Column 25 takes the deviceType converter's text, and NULL when the converter returns
        // null.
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
        // Only the Room's name is persisted, in column 28. A missing Room and a Room whose name is
        // null both end up as NULL, and both read back as a null Room, so a Room without a name
        // does not survive a save and a load.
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
    // Adapter for deletes. handleMultiple binds and runs it once per sensor and adds up the rows
    // each run removed.
    this.__deletionAdapterOfGasSensor = new EntityDeletionOrUpdateAdapter<GasSensor>(__db) {
      @Override
      public String createQuery() {
        // All rows that share the sensor's parentCCPlusId go at once. A null parentCCPlusId binds
        // NULL, which equals nothing in SQL, so nothing is deleted for that sensor.
        return "DELETE FROM `GasSensor` WHERE `parentCCPlusId` = ?";
      }

      // Binds only the one WHERE argument; the rest of the sensor is not read.
      @Override
      public void bind(SupportSQLiteStatement stmt, GasSensor value) {
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    // Adapter for updates. Like the deletion adapter, handleMultiple runs it once per sensor and
    // sums the changed row counts.
    this.__updateAdapterOfGasSensor = new EntityDeletionOrUpdateAdapter<GasSensor>(__db) {
      @Override
      public String createQuery() {
        // The 28 SET values use the same order as the insert column list, and the 29th placeholder
        // is the WHERE key. OR ABORT makes a constraint violation fail the statement with an
        // exception, and that exception then also rolls back the surrounding transaction in
        // update.
        return "UPDATE OR ABORT `GasSensor` SET `battery` = ?,`isGasAlarm` = ?,`signal` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GasSensor value) {
        // Indexes 1 to 28 mirror the insert binding exactly; only index 29 is new.
        stmt.bindLong(1, value.getBattery());
        final int _tmp;
        _tmp = value.isGasAlarm() ? 1 : 0;
        stmt.bindLong(2, _tmp);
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
        // The same parentCCPlusId just written to column 4 locates the row, so an update cannot
        // move a sensor to a different parentCCPlusId. A sensor with no stored row, or with a null
        // parentCCPlusId, updates nothing and adds 0 to the count.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.parentCCPlusId);
        }
      }
    };
    // SQL behind deleteByParentCCPlusId. It uses the same condition as the deletion adapter but is
    // bound from a plain string instead of a sensor.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GasSensor WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // Reports no converter classes; the two converters this class uses are created directly as
  // fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes every row whose deviceID equals deviceId and completes with Unit. A null deviceId
  // binds NULL and deletes nothing. The statement is compiled on each call and closed in finally,
  // unlike deleteByParentCCPlusId, which reuses a shared statement.
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    // The true flag marks the work as a write that runs in a transaction context. The Object
    // returned is the result of the suspending call as seen from Java.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM GasSensor WHERE deviceID = ?");
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // The transaction begins after binding. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is closed after endTransaction, on success and failure alike.
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Removes every row with the given parentCCPlusId. Example: with three sensors stored under "A"
  // and one under "B", calling with "A" leaves only the "B" row. A null argument binds NULL and
  // removes nothing.
  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It must go back through release in
        // finally, or later calls would each have to compile a fresh one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        if (parentCCPlusId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentCCPlusId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but that count is dropped and
          // the method completes with Unit either way.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the statement is returned only once the
          // transaction is closed.
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one sensor by deviceID and parentCCID and completes with it, or with null when no row
  // matches.
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String deviceId, final String parentCCID,
      Continuation<? super GasSensor> $completion) {
    // == is SQLite's equality operator, the same as =. A null argument binds NULL, which matches
    // no row, so the result is then null.
    final String _sql = "SELECT * FROM GasSensor WHERE deviceID == ? AND parentCCID == ?";
    // Pooled query object sized for two arguments. It is bound here on the caller's thread and
    // released in the finally block after the cursor is closed, so it must not be used after the
    // callable finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The first placeholder is bound to the second argument, the second placeholder to the first.
    int _argIndex = 1;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read that needs no transaction. The cancellation signal lets CoroutinesRoom
    // stop the query if the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GasSensor>() {
      @Override
      public GasSensor call() throws Exception {
        // false means the cursor is read directly rather than copied first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns every column, and each index is looked up by name, so the table's
          // column order does not matter. A missing column makes getColumnIndexOrThrow throw
          // instead of reading the wrong data.
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfIsGasAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isGasAlarm");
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
          final GasSensor _result;
          // Only the first row is used. If several rows match, the rest are ignored; if none
          // match, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // The Room is rebuilt from the name column alone, and only when that column is not
            // NULL.
            final Room _tmpRoom = _tmpName != null ? new Room(_tmpName) : null;
            _result = new GasSensor();
            _result.setBattery(_cursor.getInt(_cursorIndexOfBattery));
            final boolean _tmpIsGasAlarm;
            // Any nonzero integer reads as true, so a stored 1 and a stored 2 both give true and
            // only 0 gives false. The same rule applies to every flag below.
            _tmpIsGasAlarm = _cursor.getInt(_cursorIndexOfIsGasAlarm) != 0;
            _result.setIsGasAlarm(_tmpIsGasAlarm);
            _result.setSignal(_cursor.getInt(_cursorIndexOfSignal));
            // A NULL parentCCPlusId stays null on the plain field, matching how the adapters wrote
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
            // A NULL column reaches the converter as null, and whatever the converter returns is
            // set unchanged.
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp));
            _result.setRfBattery(_cursor.getInt(_cursorIndexOfRfBattery));
            final boolean _tmpHidden;
            _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _result.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            _result.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            _tmpIsPropertyUpdated = _cursor.getInt(_cursorIndexOfIsPropertyUpdated) != 0;
            _result.isPropertyUpdated = _tmpIsPropertyUpdated;
            final String _tmpParentCCID;
            if (_cursor.isNull(_cursorIndexOfParentCCID)) {
              _tmpParentCCID = null;
            } else {
              _tmpParentCCID = _cursor.getString(_cursorIndexOfParentCCID);
            }
            _result.setParentCCID(_tmpParentCCID);
            _result.setLastActivity(_cursor.getInt(_cursorIndexOfLastActivity));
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
            _result.setRealDeviceSignal(_cursor.getInt(_cursorIndexOfRealDeviceSignal));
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
            // deviceType follows the same path through its own converter.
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
            // The Room built before the other fields is attached last; a null here means the name
            // column was NULL.
            _result.setRoom(_tmpRoom);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool. Both steps run whether
          // mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads all sensors with the given parentCCID, in the order SQLite returns them. No match, or a
  // null parentCCID, completes with an empty list rather than null.
  @Override
  public Object getDevices(final String parentCCID,
      Continuation<? super List<? extends GasSensor>> $completion) {
    final String _sql = "SELECT * FROM GasSensor WHERE parentCCID == ?";
    // Pooled one-argument query, bound here and released in the finally block once every row has
    // been mapped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false again marks a plain read without a transaction, cancellable through the signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends GasSensor>>() {
      @Override
      public List<? extends GasSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfIsGasAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isGasAlarm");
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
          // Capacity comes from getCount, so the list does not need to grow. moveToNext starts
          // before the first row, so every row, the first included, is visited once.
          final List<GasSensor> _result = new ArrayList<GasSensor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Room _tmpRoom;
            // As in the single-row lookup, a NULL name gives a null Room; otherwise a Room is
            // created from the name.
            if (!(_cursor.isNull(_cursorIndexOfName))) {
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
            final GasSensor _item;
            // A fresh GasSensor is made for every row, so no item shares state with another.
            _item = new GasSensor();
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final boolean _tmpIsGasAlarm;
            _tmpIsGasAlarm = _cursor.getInt(_cursorIndexOfIsGasAlarm) != 0;
            _item.setIsGasAlarm(_tmpIsGasAlarm);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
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
            final int _tmp_1;
            // Flags follow the same rule as above: any nonzero value reads as true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _tmpIsPowerOn = _tmp_1 != 0;
            _item.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsTampered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTampered);
            _tmpIsTampered = _tmp_2 != 0;
            _item.setTampered(_tmpIsTampered);
            final boolean _tmpIsUpdating;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _tmpIsUpdating = _tmp_3 != 0;
            _item.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_4 != 0;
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
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_5 != 0;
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
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // A NULL deviceType reaches the converter as null.
            _item.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_6));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _item.setModelName(_tmpModelName);
            final boolean _tmpActive;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_7 != 0;
            _item.setActive(_tmpActive);
            _item.setRoom(_tmpRoom);
            // Items are added in cursor order, so the list keeps the query's row order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes the rows for all passed sensors in one transaction and completes with the total number
  // of rows removed. Because matching is on parentCCPlusId, two sensors that share "A" with two
  // such rows stored give 2 from the first and 0 from the second, for a total of 2.
  @Override
  public Object delete(final GasSensor[] value, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple binds and runs the delete once per element and sums the affected rows;
          // an empty array gives 0.
          _total +=__deletionAdapterOfGasSensor.handleMultiple(value);
          // Reached only when every delete succeeded. An exception skips it, and endTransaction
          // then rolls back every delete of this call.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces all sensors in one transaction and completes with their row ids, in the
  // same order as the array; two sensors give an array of length 2.
  @Override
  public Object insert(final GasSensor[] value, Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnIdsArray binds and runs the insert once per sensor and collects each
          // new row id at the sensor's position.
          final long[] _result = __insertionAdapterOfGasSensor.insertAndReturnIdsArray(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // If any insert throws, the transaction ends without being marked successful, so none of
          // this call's rows are kept.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking form of insert that runs on the caller's thread, with the same replace rule and
  // returned ids.
  @Override
  public long[] insertNotSuspend(final GasSensor... value) {
    // Fails fast when called from within a coroutine-based transaction, before any transaction is
    // begun here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfGasSensor.insertAndReturnIdsArray(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates all passed sensors in one transaction and completes with the total rows changed.
  // Example: three sensors, one of which has no stored row for its parentCCPlusId, give 2.
  @Override
  public Object update(final GasSensor[] value, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Each element is bound and run separately, and the per-row counts are added up.
          _total +=__updateAdapterOfGasSensor.handleMultiple(value);
          // Reached only if no update aborted; otherwise endTransaction rolls back the whole call.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of delete, with the same matching, transaction and count rules as the array form.
  @Override
  public Object delete(final List<? extends GasSensor> value, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // An empty list gives 0 and changes nothing.
          _total +=__deletionAdapterOfGasSensor.handleMultiple(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of insert; the ids come back in the list's iteration order.
  @Override
  public Object insert(final List<? extends GasSensor> value,
      Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the same insert-or-replace adapter once per element inside this call's
          // transaction.
          final long[] _result = __insertionAdapterOfGasSensor.insertAndReturnIdsArray(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of update, with the same WHERE key and counting as the array form.
  @Override
  public Object update(final List<? extends GasSensor> value, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // A sensor whose row is gone adds 0 instead of failing the call.
          _total +=__updateAdapterOfGasSensor.handleMultiple(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
