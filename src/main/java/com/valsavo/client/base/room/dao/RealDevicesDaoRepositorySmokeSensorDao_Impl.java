/*
 * Stores SmokeSensor objects in the SmokeSensor SQLite table and reads them back through the
 * RoomDatabase passed to the constructor. The constructor builds reusable insert, delete and
 * update adapters and one shared delete statement, and each adapter binds the same 28 columns in a
 * fixed order. Every method that takes a Continuation wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute. Writes run inside a transaction that commits only when
 * setTransactionSuccessful is reached. Reads bind their arguments first, then map each cursor row
 * back into a SmokeSensor, decoding deviceView and deviceType through the two converter fields and
 * rebuilding a Room from the name column.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.base.room.converters.DeviceTypeConverter;
import com.valsavo.client.base.room.converters.DeviceViewConverter;
import com.valsavo.client.modules.control_center.deviceNative.Room;
import com.valsavo.client.modules.devices.cc.SmokeSensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete SmokeSensorDao for RealDevicesDaoRepository; every statement, query and transaction
 * below goes through the single __db handed to the constructor, so all of them share that
 * database's connection pool and transaction state.
 */
public final class RealDevicesDaoRepositorySmokeSensorDao_Impl extends RealDevicesDaoRepository.SmokeSensorDao {
  /**
   * Database handle used to compile statements, run queries and open and close every transaction
   * in this class.
   */
  private final RoomDatabase __db;

  /**
   * Turns a DeviceView into the text stored in the deviceView column and back again; the bind
   * methods and both read methods use this one instance, so a value written by fromDeviceView must
   * be readable by toDeviceView.
   */
  private final DeviceViewConverter deviceViewConverter = new DeviceViewConverter();

  /**
   * Same round trip for the deviceType column, through fromDeviceType on writes and toDeviceType
   * on reads.
   */
  private final DeviceTypeConverter deviceTypeConverter = new DeviceTypeConverter();

  /**
   * Built once in the constructor and reused by both insert overloads and insertNotSuspend.
   */
  private final EntityInsertionAdapter<SmokeSensor> __insertionAdapterOfSmokeSensor;

  /**
   * Deletes by matching parentCCPlusId only; every other field of the passed object is ignored
   * when choosing rows.
   */
  private final EntityDeletionOrUpdateAdapter<SmokeSensor> __deletionAdapterOfSmokeSensor;

  /**
   * Rewrites all 28 columns of rows whose parentCCPlusId matches the object's value.
   */
  private final EntityDeletionOrUpdateAdapter<SmokeSensor> __updateAdapterOfSmokeSensor;

  /**
   * Shared statement for deleteByParentCCPlusId; callers take it with acquire and must hand it
   * back with release so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  public RealDevicesDaoRepositorySmokeSensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSmokeSensor = new EntityInsertionAdapter<SmokeSensor>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here defines the bind positions used below: battery is 1 and name is
        // 28. Adding or reordering a column means changing both this string and every index in
        // bind. INSERT OR REPLACE replaces a conflicting row instead of failing the insert.
        return "INSERT OR REPLACE INTO `SmokeSensor` (`battery`,`isSmokeAlarm`,`signal`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, SmokeSensor value) {
        // Fills the 28 placeholders for one object. Booleans go in as 1 or 0, ints go in as longs,
        // and null strings go through bindNull instead of bindString.
        stmt.bindLong(1, value.getBattery());
        final int _tmp;
        _tmp = value.isSmokeAlarm() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getSignal());
        // parentCCPlusId is read straight from the field rather than through a getter, and the
        // read methods set it the same way.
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
        // The converter's output decides what is stored, so a converter that returns null for a
        // given DeviceView leaves the column NULL.
        final String _tmp_1 = deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // rfBattery is a plain number with no null check, so it always gets a value.
        stmt.bindLong(8, value.getRfBattery());
        final int _tmp_2;
        _tmp_2 = value.isHidden() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        // isPropertyUpdated is a field read directly; it is stored as 1 when true and 0 when
        // false.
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
        // deviceType is converted to text the same way as deviceView at position 7, and a null
        // result becomes NULL.
        final String _tmp_10 = deviceTypeConverter.fromDeviceType(value.getDeviceType());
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
        // The Room object is flattened into the single name column. A null Room and a Room whose
        // name is null both store NULL, and on reading a NULL name yields no Room at all, so the
        // second case does not round-trip as a Room object.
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
    this.__deletionAdapterOfSmokeSensor = new EntityDeletionOrUpdateAdapter<SmokeSensor>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // One object can remove several rows, because every row that shares its parentCCPlusId
        // matches this WHERE clause.
        return "DELETE FROM `SmokeSensor` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, SmokeSensor value) {
        // A null parentCCPlusId binds NULL, and `= NULL` matches no row in SQL, so deleting such
        // an object removes nothing.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    this.__updateAdapterOfSmokeSensor = new EntityDeletionOrUpdateAdapter<SmokeSensor>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Positions 1 to 28 set the columns in the same order as the insert, and position 29 is
        // the WHERE key. OR ABORT stops the statement when it breaks a constraint. The key column
        // is also rewritten at position 4 with the same value it is matched on.
        return "UPDATE OR ABORT `SmokeSensor` SET `battery` = ?,`isSmokeAlarm` = ?,`signal` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, SmokeSensor value) {
        // Positions 1 to 28 repeat the insert binding exactly, so a change to one bind method has
        // to be mirrored in the other.
        stmt.bindLong(1, value.getBattery());
        final int _tmp;
        _tmp = value.isSmokeAlarm() ? 1 : 0;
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
        final String _tmp_1 = deviceViewConverter.fromDeviceView(value.getDeviceView());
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
        final String _tmp_10 = deviceTypeConverter.fromDeviceType(value.getDeviceType());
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
        // The WHERE value comes from the object's current parentCCPlusId. If no stored row has
        // that value, nothing is updated and this object adds 0 to the count.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.parentCCPlusId);
        }
      }
    };
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same DELETE as the deletion adapter, but it takes a bare string instead of an entity.
        final String _query = "DELETE FROM SmokeSensor WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The database does not need to supply any type converters, because this class creates its own
    // two converter instances in its field initialisers.
    return Collections.emptyList();
  }

  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Unlike the shared statement, this one is compiled fresh on each call and closed in the
        // finally block.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM SmokeSensor WHERE deviceID = ?");
        // A null deviceId binds NULL, which the `=` comparison never matches, so nothing is
        // deleted.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // Binding happens before the transaction opens. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is closed only after the transaction has ended, on both the success and
          // failure paths.
          _stmt.close();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared statement. The matching release in the finally block has to
        // run even when the delete throws, or the statement would stay taken.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        // As with deleteById, a null argument binds NULL and matches no row.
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
    }, $completion);
  }

  @Override
  public Object getDeviceByDeviceIdAndCCid(final String ccId, final String deviceId,
      Continuation<? super SmokeSensor> $completion) {
    // In SQLite `==` means the same as `=`. The first placeholder is deviceID and the second is
    // parentCCID, which is the reverse of the parameter order (ccId, deviceId).
    final String _sql = "SELECT * FROM SmokeSensor WHERE deviceID == ? AND parentCCID == ?";
    // Takes a pooled query with room for 2 arguments; the callable releases it in its finally
    // block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (ccId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ccId);
    }
    // The signal is passed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read does not open a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SmokeSensor>() {
      @Override
      public SmokeSensor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once by name before any row is read.
          // getColumnIndexOrThrow throws if a column is missing, so a table without one of these
          // 28 columns fails here rather than while reading fields.
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfIsSmokeAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmokeAlarm");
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
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfRealDeviceSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "realDeviceSignal");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final SmokeSensor _result;
          // Only the first row is mapped. Any other rows that match the same deviceID and
          // parentCCID are ignored, and an empty result gives null.
          if (_cursor.moveToFirst()) {
            final Room _room;
            // Both operands test the same column, so the condition is true exactly when name is
            // not NULL. For example, a stored name "Hall" gives Room("Hall"), while NULL gives a
            // null Room.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _room = new Room(_tmpName);
            } else {
              _room = null;
            }
            // The sensor is built with the no-argument constructor, and each column is then
            // applied through its setter or field.
            _result = new SmokeSensor();
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final boolean _tmpIsSmokeAlarm;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSmokeAlarm);
            // Stored integers become booleans by comparing with zero: 1 gives true, 0 gives false,
            // and any other non-zero value also gives true.
            _tmpIsSmokeAlarm = _tmp != 0;
            _result.setIsSmokeAlarm(_tmpIsSmokeAlarm);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              // The field is written directly, matching how the bind methods read it.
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // The converter receives null when the column is NULL, so how it maps a missing value
            // decides the DeviceView set here.
            _result.setDeviceView(deviceViewConverter.toDeviceView(_tmp_1));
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
            // Set as a field, the same way the bind methods read it.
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
            final boolean _tmpGroup;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfGroup);
            _tmpGroup = _tmp_9 != 0;
            _result.setGroup(_tmpGroup);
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
            // Decoded through the same converter that produced the stored text in bind.
            _result.setDeviceType(deviceTypeConverter.toDeviceType(_tmp_10));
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
            // The Room built before the sensor existed is attached last.
            _result.setRoom(_room);
          } else {
            _result = null;
          }
          // The result is either the mapped first row or null.
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path. After release the
          // query object goes back to the pool and must not be touched.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDevices(final String parentCCID,
      Continuation<? super List<? extends SmokeSensor>> $completion) {
    final String _sql = "SELECT * FROM SmokeSensor WHERE parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentCCID binds NULL, and `==` NULL never matches, so the list comes back empty.
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SmokeSensor>>() {
      @Override
      @NonNull
      public List<? extends SmokeSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfIsSmokeAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmokeAlarm");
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
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfRealDeviceSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "realDeviceSignal");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is sized from the cursor's row count so that adding rows does not have to
          // grow it.
          final List<SmokeSensor> _result = new ArrayList<SmokeSensor>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once. A query
          // with no rows returns an empty list, never null.
          while (_cursor.moveToNext()) {
            final Room _tmpRoom;
            // As in the single-row lookup, a Room is created only when the name column is not
            // NULL.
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
            final SmokeSensor _item;
            // A new SmokeSensor is created for each row, so no object is shared between list
            // entries.
            _item = new SmokeSensor();
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final boolean _tmpIsSmokeAlarm;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSmokeAlarm);
            _tmpIsSmokeAlarm = _tmp != 0;
            _item.setIsSmokeAlarm(_tmpIsSmokeAlarm);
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceView);
            }
            _item.setDeviceView(deviceViewConverter.toDeviceView(_tmp_1));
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
            final boolean _tmpGroup;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfGroup);
            _tmpGroup = _tmp_9 != 0;
            _item.setGroup(_tmpGroup);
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
            _item.setDeviceType(deviceTypeConverter.toDeviceType(_tmp_10));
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
            // The Room for this row is attached after all the scalar fields have been set.
            _item.setRoom(_tmpRoom);
            _result.add(_item);
          }
          // The list holds one sensor per matched row.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SmokeSensor[] obj,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The total adds up the rows each object's DELETE removed. Because the match is by
        // parentCCPlusId, two objects with the same key count the shared rows only once (the
        // second finds nothing left), while one object can remove many rows.
        int _total = 0;
        __db.beginTransaction();
        try {
          // The objects are processed in array order inside the same transaction, so a failure
          // partway through rolls back the earlier deletes too.
          _total += __deletionAdapterOfSmokeSensor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final SmokeSensor[] objects,
      Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Each object is written with INSERT OR REPLACE, so an object that clashes with an
          // existing row replaces that row instead of aborting the batch.
          long[] _result = __insertionAdapterOfSmokeSensor.insertAndReturnIdsArray(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final SmokeSensor... item) {
    // Throws if the current thread is inside a suspending Room transaction, before any transaction
    // is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs array is passed straight to the adapter, so calling with no arguments inserts
      // nothing and returns an empty array.
      long[] _result = __insertionAdapterOfSmokeSensor.insertAndReturnIdsArray(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final SmokeSensor[] items,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Each object contributes the number of rows that share its parentCCPlusId. An object
          // whose key matches nothing adds 0 and does not insert a row.
          _total += __updateAdapterOfSmokeSensor.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends SmokeSensor> obj,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfSmokeSensor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends SmokeSensor> obj,
      Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Same INSERT OR REPLACE adapter as the array overload and insertNotSuspend.
          long[] _result = __insertionAdapterOfSmokeSensor.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends SmokeSensor> obj,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfSmokeSensor.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
