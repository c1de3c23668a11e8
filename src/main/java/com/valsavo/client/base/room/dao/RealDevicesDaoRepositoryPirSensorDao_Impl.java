/*
 * Stores PIR sensor objects in a SQLite table named PirSensor through Room, turning each object
 * into a 28-column row and back again. The constructor builds every write adapter once. Those are
 * an insert-or-replace, a delete and an update that both match on parentCCPlusId, and a shared
 * delete statement. The suspending methods run these inside CoroutinesRoom.execute with an
 * explicit transaction, so each batch commits or rolls back as a unit. Reads filter on parentCCID,
 * and optionally deviceID, then rebuild objects column by column. Booleans come back from 0/1,
 * device view and type go through the two converter fields, and the room comes from the single
 * name column.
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
import com.valsavo.client.modules.devices.cc.PirSensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract PirSensorDao declared inside RealDevicesDaoRepository. Every method
 * works through the one database handle and the adapters built in the constructor, so no method
 * depends on another having been called first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryPirSensorDao_Impl extends RealDevicesDaoRepository.PirSensorDao {
  // Database handle passed in by the caller. It opens every transaction, compiles ad-hoc
  // statements and runs the read queries.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. Shared by both insert overloads and
  // insertNotSuspend, so a change to the column list here changes all three.
  private final EntityInsertionAdapter<PirSensor> __insertionAdapterOfPirSensor;

  // Deletes by parentCCPlusId only. The other fields of the passed object are ignored when it
  // chooses which rows to remove.
  private final EntityDeletionOrUpdateAdapter<PirSensor> __deletionAdapterOfPirSensor;

  // Rewrites all 28 columns of any row whose parentCCPlusId equals the object's own value. Used by
  // both update overloads.
  private final EntityDeletionOrUpdateAdapter<PirSensor> __updateAdapterOfPirSensor;

  // Reusable DELETE keyed on parentCCPlusId. It is acquired and released per call rather than
  // compiled each time, unlike the deviceID delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Turns the object's device view into a string column and back. The same instance serves writes
  // (fromDeviceView) and reads (toDeviceView).
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Turns the device type into a string column and back. A null string from the converter is
  // stored as SQL NULL.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Only stores the handle and creates the adapters. Nothing touches the database until a method
  // runs, because each adapter compiles its SQL lazily from createQuery.
  public RealDevicesDaoRepositoryPirSensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one PirSensor onto the 28 placeholders of the INSERT below, in exactly the column order
    // the SQL lists.
    this.__insertionAdapterOfPirSensor = new EntityInsertionAdapter<PirSensor>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing with an existing row on a unique or primary-key
        // constraint is deleted and the new row is inserted in its place, rather than the insert
        // failing.
        return "INSERT OR REPLACE INTO `PirSensor` (`isPirAlarm`,`battery`,`signal`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding positions run from 1 to 28 and must match the column list above one for one.
      // Adding a column to the SQL without a matching bind here would shift every later value.
      @Override
      public void bind(SupportSQLiteStatement stmt, PirSensor value) {
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false. The readers turn any
        // non-zero value back into true.
        _tmp = value.isPirAlarm() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getBattery());
        stmt.bindLong(3, value.getSignal());
        // parentCCPlusId is read as a public field rather than through a getter. A null value is
        // bound as SQL NULL instead of a string.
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
        // The converter may return null, for example when the object has no device view, and the
        // column then holds NULL.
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
        // isPropertyUpdated is also accessed as a field, not through an accessor, both here and
        // when reading rows back.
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
        // Device type is stored as the converter's string form. On reads, toDeviceType receives
        // that same string, or null when the column is NULL.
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
        // The Room object contributes only its name, in column 28. Both a missing room and a room
        // whose name is null store NULL there, so the two cases cannot be told apart after
        // writing.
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
    // Binds a single value, the object's parentCCPlusId, into the DELETE's one placeholder.
    this.__deletionAdapterOfPirSensor = new EntityDeletionOrUpdateAdapter<PirSensor>(__db) {
      @Override
      public String createQuery() {
        // Every row sharing that parentCCPlusId is removed, so deleting one object can remove
        // several rows if the value is not unique.
        return "DELETE FROM `PirSensor` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PirSensor value) {
        // Binding NULL makes the comparison `= NULL`, which is never true in SQL. An object with a
        // null parentCCPlusId therefore deletes nothing and adds 0 to the count.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    // Update binding repeats the insert mapping for positions 1 to 28 and adds the WHERE key as
    // position 29.
    this.__updateAdapterOfPirSensor = new EntityDeletionOrUpdateAdapter<PirSensor>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. Because every call runs inside
        // a transaction, the whole batch is rolled back.
        return "UPDATE OR ABORT `PirSensor` SET `isPirAlarm` = ?,`battery` = ?,`signal` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      // Positions 1 to 28 mirror the insert adapter's bind. Keep the two in step when columns
      // change, or updates will write values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, PirSensor value) {
        final int _tmp;
        _tmp = value.isPirAlarm() ? 1 : 0;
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
        // Position 29 is the WHERE key. It binds the same parentCCPlusId that position 4 writes,
        // so the key column is set to its current value. A null key matches no row and the update
        // counts 0.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.parentCCPlusId);
        }
      }
    };
    // Only the SQL text is defined here. The library compiles the statement on first acquire and
    // hands the same compiled statement back on later calls when it is free.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PirSensor WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // Empty because both converters are created directly as fields of this class rather than
  // supplied through the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspending delete of all rows whose deviceID equals the argument. The caller receives Unit and
  // is given no row count.
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiled fresh on each call and closed in the finally block. Repeated calls pay the
        // compile cost, unlike the shared statement used by deleteByParentCCPlusId.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM PirSensor WHERE deviceID = ?");
        // A null deviceId binds NULL, and `deviceID = NULL` matches nothing, so the call completes
        // without deleting any row.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // The statement is bound before the transaction begins. Only the execution and the success
        // mark are inside it, so a failure in executeUpdateDelete skips setTransactionSuccessful
        // and endTransaction rolls back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is closed. Both steps run even when
          // execution throws.
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Same effect as removing every row with the given parentCCPlusId, but it goes through the
  // shared prepared statement instead of an entity object.
  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement. It must be returned with release, which the
        // finally block does, or later calls will compile a new statement each time.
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
          // Released after the transaction ends, so the statement is not handed to another caller
          // while still in use here.
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspending lookup of one sensor by deviceID and parentCCID. The result is null when no row
  // matches.
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String parentCcId, final String deviceId,
      final Continuation<? super PirSensor> continuation) {
    final String _sql = "SELECT * FROM PirSensor WHERE deviceID == ? AND parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders follow the SQL's order rather than the method's parameter order. deviceId fills
    // position 1 and parentCcId fills position 2, even though parentCcId is declared first.
    int _argIndex = 1;
    // A null argument binds NULL and `== NULL` is never true. Either argument being null makes the
    // query return no row, so the method returns null.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (parentCcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCcId);
    }
    // A cancellation signal is created and handed to CoroutinesRoom.execute together with the read
    // callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is false, so this read runs without a transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PirSensor>() {
      @Override
      public PirSensor call() throws Exception {
        // The cursor is opened inside call(), so the query runs when the coroutine executes, not
        // when this method returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A missing column
          // throws IllegalArgumentException instead of reading the wrong data.
          final int _cursorIndexOfIsPirAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isPirAlarm");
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
          final PirSensor _result;
          // Only the first matching row is used. If several rows share the same deviceID and
          // parentCCID, the rest are ignored, and their order is whatever SQLite returns.
          if(_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // A Room is created only when the name column is non-null. A row written with a null
            // room, or with a room whose name is null, reads back with no room.
            if (!_cursor.isNull(_cursorIndexOfName)) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpRoom = new Room(_tmpName);
            } else  {
              _tmpRoom = null;
            }
            // Built with the no-argument constructor and filled through setters and public fields.
            // The order of these assignments does not affect the resulting object.
            _result = new PirSensor();
            final boolean _tmpIsPirAlarm;
            // Any non-zero integer reads as true. A stored 1 gives true and 0 gives false,
            // matching how the bind methods wrote them.
            _tmpIsPirAlarm = _cursor.getInt(_cursorIndexOfIsPirAlarm) != 0;
            _result.setIsPirAlarm(_tmpIsPirAlarm);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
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
            // A NULL column passes null into the converter. What toDeviceView returns for null is
            // decided by the converter, not here.
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _result.setRfBattery(_tmpRfBattery);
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
            // The room built before the object existed is attached last, so the null-name case
            // above yields a sensor whose room is null.
            _result.setRoom(_tmpRoom);
          } else {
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

  // Suspending read of every sensor with the given parentCCID. It returns an empty list, not null,
  // when nothing matches or when parentCcId is null.
  @Override
  public Object getDevices(final String parentCcId,
      final Continuation<? super List<? extends PirSensor>> continuation) {
    final String _sql = "SELECT * FROM PirSensor WHERE parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentCcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCcId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends PirSensor>>() {
      @Override
      public List<? extends PirSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsPirAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isPirAlarm");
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
          // Sized from the cursor's row count so the list does not grow while rows are added. With
          // zero rows it starts with capacity 0 and is returned empty.
          final List<PirSensor> _result = new ArrayList<PirSensor>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once. Each row yields
          // a new, separate PirSensor.
          while(_cursor.moveToNext()) {
            final Room _tmpRoom;
            // Same room rule as the single-row read: a NULL name column gives the sensor no room
            // at all.
            if (!_cursor.isNull(_cursorIndexOfName)) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpRoom = new Room(_tmpName);
            } else  {
              _tmpRoom = null;
            }
            final PirSensor _item;
            _item = new PirSensor();
            final boolean _tmpIsPirAlarm;
            _tmpIsPirAlarm = _cursor.getInt(_cursorIndexOfIsPirAlarm) != 0;
            _item.setIsPirAlarm(_tmpIsPirAlarm);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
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
            // Items are appended in cursor order. The SQL has no ORDER BY, so callers should not
            // rely on any particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Deletes each array element by its parentCCPlusId in one transaction. The returned count is the
  // total of rows removed across all elements.
  @Override
  public Object delete(final PirSensor[] devices, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element and sums the affected-row counts. For
          // example, two elements whose keys match 1 and 0 rows return 1.
          int _result = __deletionAdapterOfPirSensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the array in one transaction and returns one row id per element, in the same order as
  // the input.
  @Override
  public Object insert(final PirSensor[] devices, final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // With OR REPLACE, a clashing row is removed and the new row's id is returned, so the
          // ids can differ from those the replaced rows had.
          long[] _result = __insertionAdapterOfPirSensor.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking variant of insert for callers that are not in a coroutine. It uses the same adapter
  // and SQL, and also runs in one transaction.
  @Override
  public long[] insertNotSuspend(final PirSensor... devices) {
    // Guards against calling this blocking insert from inside a suspending Room transaction. The
    // check runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfPirSensor.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the array in one transaction. The result is the number of rows changed in total, and
  // elements with no matching key add 0.
  @Override
  public Object update(final PirSensor[] devices, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint failure during any element aborts the statement and throws.
          // endTransaction then rolls back the elements already updated.
          int _result = __updateAdapterOfPirSensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // List form of delete. It behaves exactly like the array overload, with rows matched by
  // parentCCPlusId and the counts summed.
  @Override
  public Object delete(final List<? extends PirSensor> devices, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _result = __deletionAdapterOfPirSensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // List form of insert. It returns the row ids in list order, and an empty list gives an empty
  // array.
  @Override
  public Object insert(final List<? extends PirSensor> devices, final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfPirSensor.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // List form of update. It uses the same 29-position binding and UPDATE OR ABORT, with the whole
  // list in one transaction.
  @Override
  public Object update(final List<? extends PirSensor> devices, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _result = __updateAdapterOfPirSensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
