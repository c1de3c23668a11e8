/*
 * Stores VirtualRelay objects in the VirtualRelay table of a Room database and reads them back
 * through suspending insert, update, delete and query methods, plus one blocking insert. Every
 * write runs its SQL inside a transaction that is marked successful only after the statement
 * completes, so an exception leaves endTransaction to roll the change back. Insert and update bind
 * the same 28 columns in the same order. Booleans become 1 or 0, the device view and device type
 * become strings through two converters, and the relay's Room becomes its name column. Entity
 * deletes and updates match rows on parentCCPlusId, while the two queries match on parentCCID and,
 * for the single lookup, also deviceID, rebuilding each object column by column.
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
import com.valsavo.client.modules.devices.cc.VirtualRelay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract VirtualRelayDao by pairing each method with its SQL and with the code
 * that binds VirtualRelay fields to placeholders or reads them back from a cursor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryVirtualRelayDao_Impl extends RealDevicesDaoRepository.VirtualRelayDao {
  // Every adapter, statement and transaction in this class runs against this database, so they all
  // share its connection and its transaction state.
  private final RoomDatabase __db;

  // Turns the device view into its stored string in both binders, and turns that string back into
  // a view when rows are read. This DAO creates its own instance.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Converts the device type to and from its stored string in the same way as the view converter,
  // for column 25.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Writes whole rows with INSERT OR REPLACE, so a row that clashes with an existing key or unique
  // constraint replaces the old row instead of failing.
  private final EntityInsertionAdapter<VirtualRelay> __insertionAdapterOfVirtualRelay;

  // Deletes by parentCCPlusId, so deleting one relay removes every row whose parentCCPlusId equals
  // that relay's value.
  private final EntityDeletionOrUpdateAdapter<VirtualRelay> __deletionAdapterOfVirtualRelay;

  // Rewrites all 28 columns of the rows that match the relay's parentCCPlusId. The 29th
  // placeholder holds that key.
  private final EntityDeletionOrUpdateAdapter<VirtualRelay> __updateAdapterOfVirtualRelay;

  // Compiled once and reused by deleteByParentCCPlusId. Each use must acquire it and release it
  // afterwards so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Builds the adapters and the shared statement once for this database. Room compiles their SQL
  // when a statement is first acquired, not here.
  public RealDevicesDaoRepositoryVirtualRelayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVirtualRelay = new EntityInsertionAdapter<VirtualRelay>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the placeholder numbers used in bind below, with
        // status at 1 and name at 28. Changing the list without changing bind shifts every value
        // into the wrong column.
        return "INSERT OR REPLACE INTO `VirtualRelay` (`status`,`power`,`energy`,`switchType`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VirtualRelay value) {
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0, which matches the != 0
        // test used when reading.
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Power and energy widen from float to double here and are read back with getFloat, so the
        // stored float value comes back unchanged.
        stmt.bindDouble(2, value.getPower());
        stmt.bindDouble(3, value.getEnergy());
        stmt.bindLong(4, value.getSwitchType());
        // parentCCPlusId is read as a field, not through a getter. It is also the key that the
        // delete and update statements match on.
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
        // The converter may return null, and column 8 then gets NULL. The query methods hand that
        // NULL back to the converter as null.
        final String _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // rfBattery and, below, realDeviceSignal and switchType are primitives, so they are always
        // bound as numbers and never as NULL.
        stmt.bindLong(9, value.getRfBattery());
        final int _tmp_2;
        _tmp_2 = value.isHidden() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getParentCCID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getParentCCID());
        }
        stmt.bindLong(14, value.getLastActivity());
        final int _tmp_5;
        _tmp_5 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isTest() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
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
        final int _tmp_8;
        _tmp_8 = value.isGroup() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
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
        // The device type goes through its converter in the same way as the device view. A null
        // result binds NULL to column 25.
        final String _tmp_9 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_9 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_9);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getModelName());
        }
        final int _tmp_10;
        _tmp_10 = value.isActive() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        // The room is flattened into the single name column. A null room and a room with a null
        // name both store NULL, and both read back as a null room.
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
    // The delete adapter binds only the key column, so every other field of the relay passed in is
    // ignored.
    this.__deletionAdapterOfVirtualRelay = new EntityDeletionOrUpdateAdapter<VirtualRelay>(__db) {
      @Override
      public String createQuery() {
        // Any row whose parentCCPlusId equals the bound value is removed, not just the row the
        // object was loaded from.
        return "DELETE FROM `VirtualRelay` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VirtualRelay value) {
        // A null key binds NULL. Because = NULL is never true in SQL, deleting a relay that has no
        // parentCCPlusId removes 0 rows.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    // Used by both update overloads. Like the delete adapter, it locates rows only through
    // parentCCPlusId.
    this.__updateAdapterOfVirtualRelay = new EntityDeletionOrUpdateAdapter<VirtualRelay>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops the statement and throws. The surrounding
        // transaction is then never marked successful and rolls back.
        return "UPDATE OR ABORT `VirtualRelay` SET `status` = ?,`power` = ?,`energy` = ?,`switchType` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VirtualRelay value) {
        // Placeholders 1 to 28 mirror the insert binder exactly, so keep the two binders in step
        // whenever columns change.
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(1, _tmp);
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
        final String _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        stmt.bindLong(9, value.getRfBattery());
        final int _tmp_2;
        _tmp_2 = value.isHidden() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getParentCCID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getParentCCID());
        }
        stmt.bindLong(14, value.getLastActivity());
        final int _tmp_5;
        _tmp_5 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isTest() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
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
        final int _tmp_8;
        _tmp_8 = value.isGroup() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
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
        final String _tmp_9 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_9 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_9);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getModelName());
        }
        final int _tmp_10;
        _tmp_10 = value.isActive() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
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
        // Placeholder 29 is the WHERE key, taken from the object's current value. An object whose
        // parentCCPlusId was changed after loading updates the rows that hold the new value.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.parentCCPlusId);
        }
      }
    };
    // Backs deleteByParentCCPlusId, which deletes by a plain string instead of by an entity.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same deletion as the entity adapter's, but the key is bound directly from
        // the caller's argument.
        final String _query = "DELETE FROM VirtualRelay WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // No converters need to be supplied from outside, because both converters this DAO uses are
  // created as fields above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes the given relays in one transaction and returns the summed count of removed rows. For
  // example, if two relays share one parentCCPlusId, the first delete removes both rows and the
  // second removes 0, for a total of 2.
  @Override
  public Object delete(final VirtualRelay[] relays, final Continuation<? super Integer> continuation) {
    // Passing true makes Room run the callable inside a transaction on its coroutine path. The
    // caller suspends until the callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple runs the keyed DELETE once for each relay and adds up the affected-row
          // counts.
          _total +=__deletionAdapterOfVirtualRelay.handleMultiple(relays);
          // Success is marked only after all deletes have run. An exception skips this line, so
          // endTransaction rolls back every delete in the batch.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes rows by deviceID instead of parentCCPlusId. It compiles a new statement on each call
  // and closes it in the finally block.
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM VirtualRelay WHERE deviceID = ?");
        // A null deviceId binds NULL and matches no rows, because deviceID = NULL is never true.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        __db.beginTransaction();
        try {
          // The number of affected rows is discarded, and the method completes with Unit whether
          // or not a row matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is closed after the transaction ends because it belongs only to this
          // call.
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Deletes every row with the given parentCCPlusId through the shared statement, without needing
  // an entity.
  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire hands out the shared compiled statement. The release in the finally block
        // returns it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        // A null argument binds NULL, and the delete then removes nothing.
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

  // Returns the first row that matches both the device id and the controller id, or null when no
  // row matches.
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String CCID, final String deviceID,
      final Continuation<? super VirtualRelay> continuation) {
    final String _sql = "SELECT * FROM VirtualRelay WHERE deviceID == ? AND parentCCID == ?";
    // The query is taken from Room's pool with two argument slots. It must be released after the
    // cursor is read, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 holds deviceID even though CCID is the first parameter, because the binding
    // order follows the WHERE clause, not the method signature.
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    _argIndex = 2;
    // A null CCID binds NULL. Since parentCCID == NULL is never true, the lookup then returns
    // null.
    if (CCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, CCID);
    }
    // The signal lets cancelling the calling coroutine stop a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VirtualRelay>() {
      @Override
      public VirtualRelay call() throws Exception {
        // Passing false means the cursor is not copied into memory first, so it is read and closed
        // within this callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before reading. A missing column throws an
          // exception instead of reading a wrong value.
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
          final VirtualRelay _result;
          // Only the first row is used. Any further rows that match are ignored.
          if(_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // A Room object is built only when the name column is non-null. A NULL name gives a
            // null room.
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
            // The object is built empty and then filled field by field through its setters, in
            // column order.
            _result = new VirtualRelay();
            final boolean _tmpStatus;
            // Any non-zero integer reads as true, so a stored 2 or -1 becomes true.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            _result.setStatus(_tmpStatus);
            final float _tmpPower;
            _tmpPower = _cursor.getFloat(_cursorIndexOfPower);
            _result.setPower(_tmpPower);
            final float _tmpEnergy;
            _tmpEnergy = _cursor.getFloat(_cursorIndexOfEnergy);
            _result.setEnergy(_tmpEnergy);
            final int _tmpSwitchType;
            _tmpSwitchType = _cursor.getInt(_cursorIndexOfSwitchType);
            _result.setSwitchType(_tmpSwitchType);
            // parentCCPlusId is assigned directly as a field, just as the binders read it
            // directly.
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
            // A NULL deviceView reaches the converter as null, and the converter decides what view
            // value that becomes.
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
            // The device type string goes through its converter in the same way, and a NULL column
            // reaches the converter as null.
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
            // The room built before the object existed is attached last.
            _result.setRoom(_tmpRoom);
          } else {
            // A query with no matching row returns null, not an empty relay.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is released even when reading throws. The
          // query must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every relay whose parentCCID equals CCID. The query has no ORDER BY, so the order is
  // whatever SQLite returns. No match gives an empty list, never null.
  @Override
  public Object getDevices(final String CCID,
      final Continuation<? super List<? extends VirtualRelay>> continuation) {
    final String _sql = "SELECT * FROM VirtualRelay WHERE parentCCID == ?";
    // Here the pooled query needs a single argument slot, for CCID.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (CCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, CCID);
    }
    // As in the single lookup, this signal ties the running query to cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends VirtualRelay>>() {
      @Override
      public List<? extends VirtualRelay> call() throws Exception {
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
          // The list is sized to the row count before reading. For example, 3 rows give a capacity
          // of 3 and exactly three appended items.
          final List<VirtualRelay> _result = new ArrayList<VirtualRelay>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, including the
          // first.
          while(_cursor.moveToNext()) {
            final Room _tmpRoom;
            // The same rule applies to each row: a NULL name gives that item a null room.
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
            final VirtualRelay _item;
            // Each row gets a new object, so no instance is shared between list entries.
            _item = new VirtualRelay();
            final boolean _tmpStatus;
            // Each boolean column uses the same != 0 rule as in the single lookup.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            _item.setStatus(_tmpStatus);
            final float _tmpPower;
            _tmpPower = _cursor.getFloat(_cursorIndexOfPower);
            _item.setPower(_tmpPower);
            final float _tmpEnergy;
            _tmpEnergy = _cursor.getFloat(_cursorIndexOfEnergy);
            _item.setEnergy(_tmpEnergy);
            final int _tmpSwitchType;
            _tmpSwitchType = _cursor.getInt(_cursorIndexOfSwitchType);
            _item.setSwitchType(_tmpSwitchType);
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
            // Items are appended in cursor order, so the list follows the row order SQLite
            // returned.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup matches the single lookup: the cursor is closed and the pooled query released
          // before the list is handed back.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Inserts all the relays in one transaction and returns their rowids in input order. Because of
  // INSERT OR REPLACE, a relay that clashes with an existing row replaces it.
  @Override
  public Object insert(final VirtualRelay[] relays, final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // If any single insert throws, the transaction is never marked successful, so none of
          // the relays in the batch are kept.
          long[] _result = __insertionAdapterOfVirtualRelay.insertAndReturnIdsArray(relays);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A blocking variant of insert for callers outside coroutines. It runs on the calling thread
  // with the same replace-on-conflict rule.
  @Override
  public long[] insertNotSuspend(VirtualRelay... relays) {
    // Room rejects a blocking transaction started from inside a suspending one, and this check
    // throws in that case before any write happens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfVirtualRelay.insertAndReturnIdsArray(relays);
      // Success is marked only after every id has been produced. Otherwise endTransaction discards
      // the whole batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each relay by its parentCCPlusId in one transaction and returns the summed count of
  // changed rows. A relay that matches no row adds 0 instead of failing.
  @Override
  public Object update(final VirtualRelay[] relays, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // One UPDATE runs per relay. If two relays share a key, the second update overwrites the
          // rows the first one wrote.
          _total +=__updateAdapterOfVirtualRelay.handleMultiple(relays);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // This is the List form of the array delete, with the same key matching, summed count and
  // rollback on failure.
  @Override
  public Object delete(final List<? extends VirtualRelay> list,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple walks the list in order and adds each delete's row count to the total.
          // An empty list returns 0.
          _total +=__deletionAdapterOfVirtualRelay.handleMultiple(list);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // This is the List form of the array insert, returning rowids in list order.
  @Override
  public Object insert(final List<? extends VirtualRelay> list,
      final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through the same INSERT OR REPLACE binder. An empty list returns an
          // empty array.
          long[] _result = __insertionAdapterOfVirtualRelay.insertAndReturnIdsArray(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // This is the List form of the array update, returning the total number of rows changed.
  @Override
  public Object update(final List<? extends VirtualRelay> list,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Each relay is bound with all 29 placeholders and matched on its current
          // parentCCPlusId. The counts are summed, and the whole batch rolls back if any update
          // throws.
          _total +=__updateAdapterOfVirtualRelay.handleMultiple(list);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
