/*
 * Stores thermometer device records in a SQLite table through AndroidX Room. Each Thermometer is
 * mapped to 27 columns and back, and its attached Room is flattened to the single `name` column.
 * Writes go through adapters built once in the constructor: insert-or-replace, and a delete and an
 * update that both match rows on parentCCPlusId. Two extra delete methods run single statements,
 * and every write runs inside a transaction. Reads bind their arguments first, then map cursor
 * columns by name onto new Thermometer objects, using the two converter fields for the device view
 * and device type columns. Every public method except insertNotSuspend and getRequiredConverters
 * is suspending and returns its result through the supplied Continuation.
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
import com.valsavo.client.modules.devices.cc.Thermometer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete ThermometerDao bound to one database for its lifetime; the adapters and shared
 * statement are created once and reused by every call on this instance.
 */
@SuppressWarnings("unchecked")
public final class RealDevicesDaoRepositoryThermometerDao_Impl extends RealDevicesDaoRepository.ThermometerDao {
  /**
   * Every statement, query and transaction in this class goes through this database, including the
   * adapters built from it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Turns a DeviceView into the text stored in `deviceView` and back; the same instance serves
   * writes and reads, so both directions go through its matching pair of methods.
   */
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  /**
   * Writes whole Thermometer rows with INSERT OR REPLACE; used by both insert overloads and
   * insertNotSuspend.
   */
  private final EntityInsertionAdapter<Thermometer> __insertionAdapterOfThermometer;

  /**
   * Turns a device type into the text stored in `deviceType` and back, in the same way as the view
   * converter.
   */
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  /**
   * Deletes the one row whose parentCCPlusId equals the entity's; no other field of the entity is
   * looked at.
   */
  private final EntityDeletionOrUpdateAdapter<Thermometer> __deletionAdapterOfThermometer;

  /**
   * Rewrites every column of the row whose parentCCPlusId equals the entity's.
   */
  private final EntityDeletionOrUpdateAdapter<Thermometer> __updateAdapterOfThermometer;

  /**
   * One reusable compiled DELETE for deleteByParentCCPlusId; callers must acquire it and release
   * it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  /**
   * Only supplies SQL text and binding code here; nothing touches the database until a method
   * hands entities or arguments to these adapters.
   */
  public RealDevicesDaoRepositoryThermometerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThermometer = new EntityInsertionAdapter<Thermometer>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique key replaces it
        // instead of failing, so re-inserting a stored thermometer overwrites it. The 27 columns
        // here fix the parameter indexes that bind must use, so a column added or moved here must
        // be matched in both bind methods and both readers.
        return "INSERT OR REPLACE INTO `Thermometer` (`battery`,`temperature`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Thermometer value) {
        stmt.bindLong(1, value.getBattery());
        // The temperature is written as a double, while the readers below fetch it with getFloat.
        stmt.bindDouble(2, value.getTemperature());
        // parentCCPlusId is read from the public field rather than through a getter; it is the
        // same value the delete and update adapters match rows on.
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
        // The converter may return null, and that is stored as NULL instead of being passed to
        // bindString.
        _tmp = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // rfBattery, like battery and realDeviceSignal, is a primitive number bound directly, so
        // it has no null case.
        stmt.bindLong(7, value.getRfBattery());
        final int _tmp_1;
        // Booleans are stored as 1 or 0; the readers turn any nonzero value back into true.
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
        // lastActivity is written as a long, but both readers fetch it with getInt.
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
        // The device type goes through its converter and a null result is stored as NULL, the same
        // way as the device view.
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
        // The Room is flattened into the `name` column. A null Room and a Room with a null name
        // both store NULL, so on reading, for example, Room(null) comes back as no Room at all.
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
    // A null parentCCPlusId binds NULL, and in SQL `= NULL` never matches, so deleting such an
    // entity removes nothing and adds 0 to the count.
    this.__deletionAdapterOfThermometer = new EntityDeletionOrUpdateAdapter<Thermometer>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Thermometer` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Thermometer value) {
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    this.__updateAdapterOfThermometer = new EntityDeletionOrUpdateAdapter<Thermometer>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and undo its changes, which
        // then fails the enclosing transaction in update. The statement has 28 parameters: the 27
        // SET values in insert order, then the WHERE key.
        return "UPDATE OR ABORT `Thermometer` SET `battery` = ?,`temperature` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Thermometer value) {
        // Parameters 1 to 27 are bound exactly as in the insertion adapter, so the two bind
        // methods must stay in step with each other and with the column lists.
        stmt.bindLong(1, value.getBattery());
        stmt.bindDouble(2, value.getTemperature());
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
        // Parameter 28 is the WHERE key and holds the same value as parameter 3, so the key column
        // is rewritten with itself. An entity with a null key matches no row and updates nothing.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.parentCCPlusId);
        }
      }
    };
    // This is the same DELETE the deletion adapter runs, but it is bound from a plain string
    // argument instead of an entity.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Thermometer WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the two converters are created directly as fields of this class
   * and are not supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    // The true flag asks Room to run the callable as a transaction; the explicit begin and end
    // calls inside wrap the statement itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM Thermometer WHERE deviceID = ?");
        // A null deviceId binds NULL, which `deviceID = ?` never matches, so the call deletes
        // nothing.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and endTransaction
        // in the finally block then rolls the change back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is closed only after the transaction ends, because it is compiled for
          // this single call and never reused.
          _stmt.close();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Each acquire is paired with the release in the finally block, which hands the compiled
        // statement back for the next call even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        // The shared statement may keep a binding from an earlier call, so index 1 is always set,
        // either to the string or explicitly to NULL.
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
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getDeviceByDeviceIdAndCCid(final String parentCCID, final String deviceID,
      Continuation<? super Thermometer> arg2) {
    final String _sql = "SELECT * FROM Thermometer WHERE deviceID == ? AND parentCCID == ?";
    // The query object comes from a shared pool sized for two arguments and is returned to the
    // pool in the finally block of the callable, so it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    _argIndex = 2;
    // A null for either id binds NULL, which `== ?` never matches, so the method then returns
    // null.
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    // The cancellation signal lets a cancelled coroutine interrupt the running query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read runs without a transaction, still off the caller's thread, and
    // its result resumes the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Thermometer>() {
      @Override
      public Thermometer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column makes getColumnIndexOrThrow throw instead of reading the wrong data.
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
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
          final Thermometer _result;
          // Only the first row is mapped. If several rows match, the rest are ignored, and if none
          // match, the result is null.
          if(_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // A NULL name yields a null Room; otherwise a Room is built from the stored name,
            // reversing the flattening done in bind.
            if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpRoom = null;
            } else {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpRoom = new Room(_tmpName);
            }
            // The object is created with its no-arg constructor and then filled through setters
            // and public fields, so any field that has no column here keeps the value the
            // constructor gives it.
            _result = new Thermometer();
            _result.setBattery(_cursor.getInt(_cursorIndexOfBattery));
            // The temperature is fetched as a float, so a double written by bind comes back at
            // float precision.
            _result.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              _result.parentCCPlusId = null;
            } else {
              _result.parentCCPlusId = _cursor.getString(_cursorIndexOfParentCCPlusId);
            }
            if (_cursor.isNull(_cursorIndexOfFloor)) {
              _result.setFloor(null);
            } else {
              _result.setFloor(_cursor.getString(_cursorIndexOfFloor));
            }
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _result.setParent_id(null);
            } else {
              _result.setParent_id(_cursor.getString(_cursorIndexOfParentId));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // The converter receives null when the column is NULL and decides itself what view
            // that becomes.
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp));
            _result.setRfBattery(_cursor.getInt(_cursorIndexOfRfBattery));
            final boolean _tmpHidden;
            // Any nonzero integer reads as true: a stored 1 gives true and a stored 0 gives false.
            _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _result.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            _result.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            _tmpIsPropertyUpdated = _cursor.getInt(_cursorIndexOfIsPropertyUpdated) != 0;
            _result.isPropertyUpdated = _tmpIsPropertyUpdated;
            if (_cursor.isNull(_cursorIndexOfParentCCID)) {
              _result.setParentCCID(null);
            } else {
              _result.setParentCCID(_cursor.getString(_cursorIndexOfParentCCID));
            }
            // lastActivity is fetched as an int, although bind wrote it with bindLong.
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
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _result.setIdInHouse(null);
            } else {
              _result.setIdInHouse(_cursor.getString(_cursorIndexOfIdInHouse));
            }
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _result.setGroupId(null);
            } else {
              _result.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
            }
            final boolean _tmpIsGroup;
            _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
            _result.setGroup(_tmpIsGroup);
            _result.setRealDeviceSignal(_cursor.getInt(_cursorIndexOfRealDeviceSignal));
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _result.setDeviceID(null);
            } else {
              _result.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
            }
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _result.setDeviceName(null);
            } else {
              _result.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
            }
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _result.setModuleName(null);
            } else {
              _result.setModuleName(_cursor.getString(_cursorIndexOfModuleName));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // As with the view, a NULL deviceType reaches the converter as null, and its result is
            // set unchanged.
            _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_1));
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _result.setModelName(null);
            } else {
              _result.setModelName(_cursor.getString(_cursorIndexOfModelName));
            }
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            _result.setActive(_tmpActive);
            // The Room decided at the top of the row is attached last, after all scalar fields are
            // set.
            _result.setRoom(_tmpRoom);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and the pooled query is released afterwards; both happen
          // whether the mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object getDevices(final String parentCCID,
      Continuation<? super List<? extends Thermometer>> arg1) {
    final String _sql = "SELECT * FROM Thermometer WHERE parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Thermometer>>() {
      @Override
      public List<? extends Thermometer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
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
          // The list is sized to the row count. An empty result gives an empty list, never null.
          final List<Thermometer> _result = new ArrayList<Thermometer>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // returns false after the last.
          while(_cursor.moveToNext()) {
            final Thermometer _item;
            final Room _tmpRoom;
            // Each row builds its own Room from `name` in the same way as the single-row reader,
            // so two items never share a Room object.
            if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpRoom = null;
            } else {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpRoom = new Room(_tmpName);
            }
            _item = new Thermometer();
            _item.setBattery(_cursor.getInt(_cursorIndexOfBattery));
            _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              _item.parentCCPlusId = null;
            } else {
              _item.parentCCPlusId = _cursor.getString(_cursorIndexOfParentCCPlusId);
            }
            if (_cursor.isNull(_cursorIndexOfFloor)) {
              _item.setFloor(null);
            } else {
              _item.setFloor(_cursor.getString(_cursorIndexOfFloor));
            }
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _item.setParent_id(null);
            } else {
              _item.setParent_id(_cursor.getString(_cursorIndexOfParentId));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceView);
            }
            _item.setDeviceView(__deviceViewConverter.toDeviceView(_tmp));
            _item.setRfBattery(_cursor.getInt(_cursorIndexOfRfBattery));
            final boolean _tmpHidden;
            _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
            _item.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            _tmpIsPropertyUpdated = _cursor.getInt(_cursorIndexOfIsPropertyUpdated) != 0;
            _item.isPropertyUpdated = _tmpIsPropertyUpdated;
            if (_cursor.isNull(_cursorIndexOfParentCCID)) {
              _item.setParentCCID(null);
            } else {
              _item.setParentCCID(_cursor.getString(_cursorIndexOfParentCCID));
            }
            _item.setLastActivity(_cursor.getInt(_cursorIndexOfLastActivity));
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
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _item.setIdInHouse(null);
            } else {
              _item.setIdInHouse(_cursor.getString(_cursorIndexOfIdInHouse));
            }
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.setGroupId(null);
            } else {
              _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
            }
            final boolean _tmpIsGroup;
            _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
            _item.setGroup(_tmpIsGroup);
            _item.setRealDeviceSignal(_cursor.getInt(_cursorIndexOfRealDeviceSignal));
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _item.setDeviceID(null);
            } else {
              _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
            }
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _item.setDeviceName(null);
            } else {
              _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
            }
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _item.setModuleName(null);
            } else {
              _item.setModuleName(_cursor.getString(_cursorIndexOfModuleName));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_1));
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _item.setModelName(null);
            } else {
              _item.setModelName(_cursor.getString(_cursorIndexOfModelName));
            }
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            _item.setActive(_tmpActive);
            _item.setRoom(_tmpRoom);
            // Items are added in cursor order, and each one is fully populated before being added.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final Thermometer[] devices, Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple runs the bound DELETE once per element and sums the affected row
          // counts; an empty array returns 0.
          _total += __deletionAdapterOfThermometer.handleMultiple(devices);
          __db.setTransactionSuccessful();
          // The count is returned only after the transaction is marked successful; a throw before
          // this point rolls back every delete in the batch.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final Thermometer[] devices, Continuation<? super long[]> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Because every insert shares one transaction, a failure partway through undoes the
          // devices already written in this call.
          long[] _result = __insertionAdapterOfThermometer.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long[] insertNotSuspend(final Thermometer... devices) {
    // Room rejects this blocking transaction when it is called from inside a suspending
    // transaction, so coroutine callers must use insert instead.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfThermometer.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Thermometer[] devices, Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Each element runs the 28-parameter UPDATE once; an abort on any element fails the
          // whole transaction, so no partial update is kept.
          _total += __updateAdapterOfThermometer.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final List<? extends Thermometer> devices, Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The list is handed to the adapter as is; an empty list deletes nothing and returns 0.
          _total += __deletionAdapterOfThermometer.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final List<? extends Thermometer> devices, Continuation<? super long[]> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfThermometer.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final List<? extends Thermometer> devices, Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple sums the changed rows over the list, so the result is at most the list
          // size.
          _total += __updateAdapterOfThermometer.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
