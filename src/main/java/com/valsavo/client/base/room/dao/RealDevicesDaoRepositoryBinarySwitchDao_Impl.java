/*
 * Stores BinarySwitch objects in a SQLite table named BinarySwitch through the Room library,
 * implementing the abstract BinarySwitchDao declared in RealDevicesDaoRepository. The constructor
 * builds four reusable SQL helpers on one RoomDatabase: an insert-or-replace adapter, a delete
 * adapter and an update adapter that both find rows by parentCCPlusId, and a shared delete
 * statement. Suspending methods take a Kotlin Continuation and pass their work to
 * CoroutinesRoom.execute, while insertNotSuspend blocks the calling thread. Writes run inside a
 * transaction that is marked successful only after the statement finishes and is ended in a
 * finally block, so a failure undoes the whole batch. Reads map each cursor row back to a
 * BinarySwitch column by column, using the two converter fields for deviceView and deviceType.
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
import com.valsavo.client.modules.devices.cc.BinarySwitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and is set once in the constructor. The adapters and the shared statement
 * hold SQL tied to the __db they were built with, so an instance works only against that one
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryBinarySwitchDao_Impl extends RealDevicesDaoRepository.BinarySwitchDao {
  // Database that every adapter, statement and query here runs against; it also supplies the
  // beginTransaction, setTransactionSuccessful and endTransaction calls the write methods depend
  // on.
  private final RoomDatabase __db;

  // Writes all 29 columns with INSERT OR REPLACE. When a row clashes on a unique key, SQLite
  // removes the old row and stores the new one instead of failing the insert.
  private final EntityInsertionAdapter<BinarySwitch> __insertionAdapterOfBinarySwitch;

  // Deletes by parentCCPlusId alone; every other field of the passed object is ignored when
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<BinarySwitch> __deletionAdapterOfBinarySwitch;

  // Rewrites all 29 columns of the row whose parentCCPlusId equals the object's own, including
  // parentCCPlusId itself, which is written back with the same value.
  private final EntityDeletionOrUpdateAdapter<BinarySwitch> __updateAdapterOfBinarySwitch;

  // Turns the deviceView value into a String for its column and back again; the insert and update
  // bindings and both queries share this one instance.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Turns the deviceType value into a String for its column and back again, shared the same way as
  // the deviceView converter.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Compiled SQL reused by deleteByParentCCPlusId through acquire and release, unlike deleteById,
  // which compiles its SQL afresh on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Only builds the adapters and the shared statement from __db; no SQL runs here. Every DAO
  // method afterwards uses these same objects.
  public RealDevicesDaoRepositoryBinarySwitchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBinarySwitch = new EntityInsertionAdapter<BinarySwitch>(__db) {
      @Override
      public String createQuery() {
        // The 29 placeholders follow the column list in order, and bind must use the same index
        // for each column. Adding a column therefore means changing the list, the placeholder
        // count and the bind indexes together, and the update adapter as well.
        return "INSERT OR REPLACE INTO `BinarySwitch` (`status`,`power`,`energy`,`switchType`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BinarySwitch value) {
        // Booleans are stored as 1 or 0. The read path treats any nonzero value as true.
        stmt.bindLong(1, value.isStatus() ? 1L : 0L);
        stmt.bindDouble(2, value.getPower());
        stmt.bindDouble(3, value.getEnergy());
        stmt.bindLong(4, value.getSwitchType());
        // A null String is bound as SQL NULL because Android's bindString rejects a null argument.
        // The same pattern covers every nullable text column below.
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
        // The converter's String result is what gets stored. If it returns null, NULL is written,
        // and a read passes that null back through toDeviceView.
        final String _tmpDeviceView = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmpDeviceView == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpDeviceView);
        }
        stmt.bindLong(9, value.getRfBattery());
        final int _tmpHidden = value.isHidden() ? 1 : 0;
        stmt.bindLong(10, _tmpHidden);
        final int _tmpIsFavorite = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmpIsFavorite);
        final int _tmpIsPropertyUpdated = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(12, _tmpIsPropertyUpdated);
        if (value.getParentCCID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getParentCCID());
        }
        stmt.bindLong(14, value.getLastActivity());
        final int _tmpIsPowerOn = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(15, _tmpIsPowerOn);
        final int _tmpIsTampered = value.isTampered() ? 1 : 0;
        stmt.bindLong(16, _tmpIsTampered);
        final int _tmpIsUpdating = value.isUpdating() ? 1 : 0;
        stmt.bindLong(17, _tmpIsUpdating);
        final int _tmpTest = value.isTest() ? 1 : 0;
        stmt.bindLong(18, _tmpTest);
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
        final int _tmpIsGroup = value.isGroup() ? 1 : 0;
        stmt.bindLong(21, _tmpIsGroup);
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
        // deviceType goes through its own converter the same way deviceView does; a null result
        // becomes NULL in column 26.
        final String _tmpDeviceType = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmpDeviceType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmpDeviceType);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getModelName());
        }
        final int _tmpActive = value.isActive() ? 1 : 0;
        stmt.bindLong(28, _tmpActive);
        // The Room object is flattened into the single name column. A missing Room and a Room with
        // a null name both store NULL, so the two cases look the same when read back, and a read
        // builds no Room at all when name is NULL.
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
    // Used only by the two delete overloads; handleMultiple runs this statement once for each
    // object passed in.
    this.__deletionAdapterOfBinarySwitch = new EntityDeletionOrUpdateAdapter<BinarySwitch>(__db) {
      @Override
      public String createQuery() {
        // Every row that shares the object's parentCCPlusId is removed, not just a row equal to
        // the object in all fields.
        return "DELETE FROM `BinarySwitch` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BinarySwitch value) {
        // Binding NULL makes the condition parentCCPlusId = NULL, which SQLite never treats as
        // true, so an object without a parentCCPlusId deletes nothing and adds zero to the count.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    this.__updateAdapterOfBinarySwitch = new EntityDeletionOrUpdateAdapter<BinarySwitch>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation stops the statement with an exception. The
        // caller's transaction then ends without success, and rows already updated earlier in the
        // same batch are undone.
        return "UPDATE OR ABORT `BinarySwitch` SET `status` = ?,`power` = ?,`energy` = ?,`switchType` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BinarySwitch value) {
        // Indexes 1 to 29 mirror the insert binding exactly; only index 30, for the WHERE clause,
        // is added. A change to one binding must be copied to the other.
        stmt.bindLong(1, value.isStatus() ? 1L : 0L);
        stmt.bindDouble(2, value.getPower());
        stmt.bindDouble(3, value.getEnergy());
        stmt.bindLong(4, value.getSwitchType());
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
        final String _tmpDeviceView = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmpDeviceView == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpDeviceView);
        }
        stmt.bindLong(9, value.getRfBattery());
        final int _tmpHidden = value.isHidden() ? 1 : 0;
        stmt.bindLong(10, _tmpHidden);
        final int _tmpIsFavorite = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmpIsFavorite);
        final int _tmpIsPropertyUpdated = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(12, _tmpIsPropertyUpdated);
        if (value.getParentCCID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getParentCCID());
        }
        stmt.bindLong(14, value.getLastActivity());
        final int _tmpIsPowerOn = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(15, _tmpIsPowerOn);
        final int _tmpIsTampered = value.isTampered() ? 1 : 0;
        stmt.bindLong(16, _tmpIsTampered);
        final int _tmpIsUpdating = value.isUpdating() ? 1 : 0;
        stmt.bindLong(17, _tmpIsUpdating);
        final int _tmpTest = value.isTest() ? 1 : 0;
        stmt.bindLong(18, _tmpTest);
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
        final int _tmpIsGroup = value.isGroup() ? 1 : 0;
        stmt.bindLong(21, _tmpIsGroup);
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
        final String _tmpDeviceType = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmpDeviceType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmpDeviceType);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getModelName());
        }
        final int _tmpActive = value.isActive() ? 1 : 0;
        stmt.bindLong(28, _tmpActive);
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
        // Index 30 supplies the WHERE clause with the same parentCCPlusId already written at index
        // 5, so the key is rewritten unchanged. A null key matches no row and counts as zero rows
        // updated.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.parentCCPlusId);
        }
      }
    };
    // Uses the same condition as the deletion adapter, but takes a bare id string instead of an
    // entity.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM BinarySwitch WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list, so the database does not need to supply any converter instances for
  // this DAO; the two converters it uses are created directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes rows by deviceID, which is a different column from the parentCCPlusId used by delete
  // and deleteByParentCCPlusId. The returned Object follows the Kotlin suspend convention, and
  // passing true to CoroutinesRoom.execute runs the callable on the database's transaction
  // executor.
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A new statement is compiled on each call and closed in finally, so calls share no
        // statement state.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM BinarySwitch WHERE deviceID = ?");
        // A null deviceId binds NULL. Since deviceID = NULL matches no row, the call completes but
        // deletes nothing.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // The value is bound before the transaction opens; only the execution runs inside it. If
        // executeUpdateDelete throws, endTransaction in finally rolls back because the transaction
        // was never marked successful.
        __db.beginTransaction();
        try {
          // The number of rows deleted is dropped; the caller only learns that the call finished,
          // through Unit.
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

  // Deletes every row whose parentCCPlusId matches, using the shared statement. The effect is the
  // same as the deletion adapter's, but no entity is needed; a null id binds NULL and therefore
  // matches nothing.
  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. release in finally returns it for the
        // next call even when execution throws.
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
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, continuation);
  }

  // The parameter order differs from the placeholder order: parentCCId comes first in the
  // signature but binds to the second placeholder, while deviceId binds to the first, matching the
  // SQL text. Returns the first matching row, or null when nothing matches; any further matches
  // are ignored.
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String parentCCId, final String deviceId,
      Continuation<? super BinarySwitch> continuation) {
    final String _sql = "SELECT * FROM BinarySwitch WHERE deviceID == ? AND parentCCID == ?";
    // Takes a pooled query with room for two arguments. Binding happens on the caller's thread
    // before execution, and the query is released in the callable's finally block after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The index is set to 2 explicitly instead of being incremented; swapping these two blocks
    // would bind each id to the other column.
    _argIndex = 2;
    if (parentCCId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCId);
    }
    // Passed to CoroutinesRoom.execute so the read can be cancelled when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without opening a write transaction, unlike the delete, insert and
    // update methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BinarySwitch>() {
      @Override
      public BinarySwitch call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is found by name once per query, so the column order of SELECT *
          // does not matter. A missing column makes getColumnIndexOrThrow throw before any row is
          // read.
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final int _cursorIndexOfSwitchType = CursorUtil.getColumnIndexOrThrow(_cursor, "switchType");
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
          final BinarySwitch _result;
          // moveToFirst returns false on an empty result, which leads to the null result below.
          if (_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // A Room is built only when name is non-null, so the inner null test always takes its
            // else branch here and the Room always gets a real name.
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
            // A BinarySwitch built with no arguments is filled in through setters, except
            // parentCCPlusId and isPropertyUpdated, which are assigned directly as fields.
            _result = new BinarySwitch();
            final boolean _tmpStatus;
            // Any nonzero integer counts as true. For example, a 2 written by other SQL still
            // reads back as true, and only 0 reads as false.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            _result.setStatus(_tmpStatus);
            _result.setPower(_cursor.getFloat(_cursorIndexOfPower));
            _result.setEnergy(_cursor.getFloat(_cursorIndexOfEnergy));
            _result.setSwitchType(_cursor.getInt(_cursorIndexOfSwitchType));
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
            final String _tmpDeviceView;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmpDeviceView = null;
            } else {
              _tmpDeviceView = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // A NULL column reaches toDeviceView as null, and whatever the converter returns for
            // that input is set on the object.
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmpDeviceView));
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
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // deviceType is restored through its converter the same way, with NULL passed in as
            // null.
            _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmpDeviceType));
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
            // Room is set last, after every column has been read; null here means the name column
            // was NULL.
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

  // Returns every switch whose parentCCID matches, in whatever order SQLite yields them, since the
  // query has no ORDER BY. A null or unknown parentCCID gives an empty list rather than null.
  @Override
  public Object getDevices(final String parentCCID,
      Continuation<? super List<? extends BinarySwitch>> continuation) {
    final String _sql = "SELECT * FROM BinarySwitch WHERE parentCCID == ?";
    // One argument is reserved for parentCCID; the query is released in finally once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends BinarySwitch>>() {
      @Override
      public List<? extends BinarySwitch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final int _cursorIndexOfSwitchType = CursorUtil.getColumnIndexOrThrow(_cursor, "switchType");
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
          // getCount sizes the list to the row count up front. The cursor starts before the first
          // row, so moveToNext visits each row exactly once and the loop body never runs for an
          // empty result.
          final List<BinarySwitch> _result = new ArrayList<BinarySwitch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Room _tmpRoom;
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
            // This mapping repeats the one in getDeviceByDeviceIdAndCCid for each row, so a column
            // change must be made in both places.
            final BinarySwitch _item;
            _item = new BinarySwitch();
            final boolean _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            _item.setStatus(_tmpStatus);
            _item.setPower(_cursor.getFloat(_cursorIndexOfPower));
            _item.setEnergy(_cursor.getFloat(_cursorIndexOfEnergy));
            _item.setSwitchType(_cursor.getInt(_cursorIndexOfSwitchType));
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
            final String _tmpDeviceView;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmpDeviceView = null;
            } else {
              _tmpDeviceView = _cursor.getString(_cursorIndexOfDeviceView);
            }
            _item.setDeviceView(__deviceViewConverter.toDeviceView(_tmpDeviceView));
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
            final String _tmpParentCCID;
            if (_cursor.isNull(_cursorIndexOfParentCCID)) {
              _tmpParentCCID = null;
            } else {
              _tmpParentCCID = _cursor.getString(_cursorIndexOfParentCCID);
            }
            _item.setParentCCID(_tmpParentCCID);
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
            _item.setRealDeviceSignal(_cursor.getInt(_cursorIndexOfRealDeviceSignal));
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
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(__deviceTypeConverter.toDeviceType(_tmpDeviceType));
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
            // Each row adds a new BinarySwitch and its own Room; no objects are shared between
            // rows.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even if mapping a row throws partway
          // through the list.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Deletes each passed object by its parentCCPlusId inside one transaction and returns the total
  // number of rows removed. handleMultiple adds up the count from each statement, so two objects
  // with the same key count that row once, because the second delete finds nothing and adds zero.
  @Override
  public Object delete(final BinarySwitch[] binarySwitches, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // _total starts at 0 and receives one sum. For example, three objects of which one has
          // no stored row give 2.
          _total +=__deletionAdapterOfBinarySwitch.handleMultiple(binarySwitches);
          __db.setTransactionSuccessful();
          // The total is returned only after the transaction is marked successful; if any delete
          // throws, nothing from this batch is kept.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns one SQLite row id per object, in input order, from insertAndReturnIdsArray. With OR
  // REPLACE, an object whose key already exists replaces the old row instead of failing.
  @Override
  public Object insert(final BinarySwitch[] binarySwitches, Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // If any insert throws, the transaction is never marked successful, and endTransaction
          // undoes the rows already inserted in this batch.
          long[] _result = __insertionAdapterOfBinarySwitch.insertAndReturnIdsArray(binarySwitches);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking counterpart of insert for callers outside coroutines. The work runs on the calling
  // thread with the same transaction and OR REPLACE rules, and the ids come back in argument
  // order.
  @Override
  public long[] insertNotSuspend(BinarySwitch... binarySwitches) {
    // Throws when called from a context inside a suspending Room transaction, where opening a
    // blocking transaction could deadlock against it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs array goes straight to the adapter; passing no arguments gives an empty id
      // array.
      long[] _result = __insertionAdapterOfBinarySwitch.insertAndReturnIdsArray(binarySwitches);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each object's row, found by parentCCPlusId, inside one transaction and returns the
  // total number of rows changed. An object with no matching row adds 0 and is not inserted.
  @Override
  public Object update(final BinarySwitch[] binarySwitches, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // If any statement aborts, the exception passes through finally and the updates already
          // made in this batch are rolled back.
          _total +=__updateAdapterOfBinarySwitch.handleMultiple(binarySwitches);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Works the same as the array form, handling the list in iteration order; an empty list returns
  // 0.
  @Override
  public Object delete(final List<? extends BinarySwitch> binarySwitches,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__deletionAdapterOfBinarySwitch.handleMultiple(binarySwitches);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Works the same as the array insert. An empty list returns an empty array, and the ids follow
  // the list's iteration order.
  @Override
  public Object insert(final List<? extends BinarySwitch> binarySwitches,
      Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfBinarySwitch.insertAndReturnIdsArray(binarySwitches);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Works the same as the array update, taking a List; the total counts only rows whose
  // parentCCPlusId matched.
  @Override
  public Object update(final List<? extends BinarySwitch> binarySwitches,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfBinarySwitch.handleMultiple(binarySwitches);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
