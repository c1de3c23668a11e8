/*
 * Stores ZwaveController objects in the ZwaveController SQLite table through the androidx Room
 * runtime, one row per device across 25 columns. The constructor builds three statement adapters
 * and one shared delete statement against the same RoomDatabase, and every write path uses them.
 * Each read binds a pooled query and maps every cursor row back into a fresh ZwaveController,
 * column by column. All writes run inside a database transaction: the suspend variants wrap their
 * work in a Callable for CoroutinesRoom.execute and finish through the passed Continuation, while
 * insertNotSuspend blocks the calling thread. Updates and entity deletes find rows by
 * parentCCPlusId, deleteById by deviceID, and reads filter by parentCCID.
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
import com.valsavo.client.modules.devices.cc.ZwaveController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract ZwaveControllerDao declared inside RealDevicesDaoRepository. On write,
 * the two converter fields turn the deviceView and deviceType properties into strings, and on read
 * they turn those strings back. Both directions must stay symmetric, or a stored row will not
 * rebuild the object it came from.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryZwaveControllerDao_Impl extends RealDevicesDaoRepository.ZwaveControllerDao {
  // Database that every statement, transaction and query in this class runs against. The adapters
  // are bound to it in the constructor, so one instance of this class serves exactly one database.
  private final RoomDatabase __db;

  // Created here rather than supplied by the database, which is why getRequiredConverters reports
  // none. It feeds bind index 5 on write and decodes the deviceView column on read.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Created here like the deviceView converter. It feeds bind index 22 on write and decodes the
  // deviceType column on read.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Runs the INSERT OR REPLACE statement for single or many entities. Both insert overloads and
  // insertNotSuspend use it.
  private final EntityInsertionAdapter<ZwaveController> __insertionAdapterOfZwaveController;

  // Deletes rows matched only on each entity's parentCCPlusId. Every other field of the passed
  // object is ignored.
  private final EntityDeletionOrUpdateAdapter<ZwaveController> __deletionAdapterOfZwaveController;

  // Rewrites all 25 columns of whichever row has the same parentCCPlusId as the entity.
  private final EntityDeletionOrUpdateAdapter<ZwaveController> __updateAdapterOfZwaveController;

  // Reusable compiled statement behind deleteByParentCCPlusId. Callers acquire it and must release
  // it after use so the cached copy can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Only prepares the adapters and the shared statement. None of them compiles or runs SQL until a
  // write method calls it, so constructing the DAO does no database work.
  public RealDevicesDaoRepositoryZwaveControllerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZwaveController = new EntityInsertionAdapter<ZwaveController>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 25 in bind(), so adding or moving a column
        // means changing both together. With OR REPLACE, a row that clashes on a unique key is
        // removed and the new one is written. Inserting a controller that already exists therefore
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `ZwaveController` (`status`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 25 placeholders from one controller. Booleans become 1 or 0, and nullable
      // strings become SQL NULL when null. deviceView and deviceType go through their converters,
      // and the room is reduced to its name.
      @Override
      public void bind(SupportSQLiteStatement stmt, ZwaveController value) {
        final int _tmp;
        // status is stored as 1 for true and 0 for false. The readers treat any non-zero integer
        // as true.
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // parentCCPlusId is read as a field rather than through a getter. It is also the value the
        // delete and update adapters match rows on.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParent_id());
        }
        // The converter's output decides nullness: if fromDeviceView returns null, column 5 is
        // stored as NULL, whatever getDeviceView returned.
        final String _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // rfBattery has no null branch and is stored as the number the getter returns.
        stmt.bindLong(6, value.getRfBattery());
        final int _tmp_2;
        _tmp_2 = value.isHidden() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getParentCCID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentCCID());
        }
        stmt.bindLong(11, value.getLastActivity());
        final int _tmp_5;
        _tmp_5 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isTest() ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupId());
        }
        final int _tmp_8;
        _tmp_8 = value.isGroup() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        stmt.bindLong(18, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getModuleName());
        }
        // As with deviceView, a null result from fromDeviceType stores NULL in column 22.
        final String _tmp_9 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_9);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getModelName());
        }
        final int _tmp_10;
        _tmp_10 = value.isActive() ? 1 : 0;
        stmt.bindLong(24, _tmp_10);
        // Only the room's name is kept, in the name column at index 25. A null room and a room
        // whose name is null both end up as NULL, and both are read back as a null room.
        final Room _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(25);
        }
      }
    };
    // Delete adapter: each entity contributes nothing but its parentCCPlusId to the statement.
    this.__deletionAdapterOfZwaveController = new EntityDeletionOrUpdateAdapter<ZwaveController>(__db) {
      @Override
      public String createQuery() {
        // Removes every row that shares that parentCCPlusId. An entity whose parentCCPlusId is
        // null binds NULL, and because NULL = NULL is not true in SQL, it deletes nothing.
        return "DELETE FROM `ZwaveController` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZwaveController value) {
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    // UPDATE OR ABORT: on a constraint clash the statement fails and the exception propagates out
    // of handleMultiple. The enclosing transaction in update() is then never marked successful, so
    // the whole batch rolls back.
    this.__updateAdapterOfZwaveController = new EntityDeletionOrUpdateAdapter<ZwaveController>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ZwaveController` SET `status` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      // Binds indexes 1 to 25 exactly as the insert adapter does, then binds parentCCPlusId again
      // at 26 for the WHERE clause. Both come from the same field, so an update cannot move a row
      // to a new parentCCPlusId. Changing the field makes the WHERE target the new key, and the
      // old row is left untouched.
      @Override
      public void bind(SupportSQLiteStatement stmt, ZwaveController value) {
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.parentCCPlusId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParent_id());
        }
        final String _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getRfBattery());
        final int _tmp_2;
        _tmp_2 = value.isHidden() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getParentCCID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentCCID());
        }
        stmt.bindLong(11, value.getLastActivity());
        final int _tmp_5;
        _tmp_5 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isTest() ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupId());
        }
        final int _tmp_8;
        _tmp_8 = value.isGroup() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        stmt.bindLong(18, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getModuleName());
        }
        final String _tmp_9 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_9);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getModelName());
        }
        final int _tmp_10;
        _tmp_10 = value.isActive() ? 1 : 0;
        stmt.bindLong(24, _tmp_10);
        final Room _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(25);
        }
        // Index 26 drives the WHERE clause. A null key binds NULL and matches no row, so that
        // entity adds 0 to the update total.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.parentCCPlusId);
        }
      }
    };
    // Same delete as the entity adapter's, but driven by a plain string argument rather than an
    // entity.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ZwaveController WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // Reports that no converter has to be provided from outside when the database is built, since
  // both are created with new in the field declarations.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes every row whose deviceID equals deviceId inside its own write transaction, then
  // resumes with Unit. A null deviceId binds NULL, which the = test never matches, so nothing is
  // deleted.
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiled anew on each call and closed in the finally block, unlike the shared statement
        // used by deleteByParentCCPlusId.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ZwaveController WHERE deviceID = ?");
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // Binding happens before the transaction opens, and only the execution runs inside it. If
        // the delete throws, endTransaction runs without setTransactionSuccessful and the change
        // is rolled back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only when setTransactionSuccessful ran. Closing the statement
          // after it frees the statement on both the success and the failure path.
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Removes all rows with the given parentCCPlusId, reusing the shared compiled statement instead
  // of compiling a new one each time. A null argument matches no rows.
  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement. It is released in the finally block below so the
        // next call can use it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        if (parentCCPlusId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, parentCCPlusId);
        }
        // Only the execution runs inside the transaction. A failure skips setTransactionSuccessful
        // and rolls the delete back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Called after endTransaction on both paths, so the shared statement is marked free
          // again even when the delete threw.
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, arg1);
  }

  // Looks up one controller by deviceID and parentCCID and resumes with it, or with null when no
  // row matches. The parameters arrive as (parentCCID, deviceId) but are bound in the SQL's order:
  // deviceId at 1, parentCCID at 2. When several rows match, only the first one the cursor returns
  // is mapped. The query has no ORDER BY, so which row that is, is not fixed.
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String parentCCID, final String deviceId,
      final Continuation<? super ZwaveController> arg2) {
    final String _sql = "SELECT * FROM ZwaveController WHERE deviceID == ? AND parentCCID == ?";
    // Borrows a pooled query object with two argument slots. It is bound here on the caller's
    // thread and released only after its cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL. Since == never matches NULL in SQL, the lookup then resumes with
    // null.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read, so the Callable is not run inside a write transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ZwaveController>() {
      @Override
      public ZwaveController call() throws Exception {
        // Opens the cursor with the bound arguments. The cursor and the pooled query are both
        // freed in the finally block, also when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by column name, so the mapping does not depend on the
          // column order of SELECT *. A missing column throws IllegalArgumentException before any
          // row is read.
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
          final ZwaveController _result;
          // moveToFirst returns false on an empty result, which leads to the null result further
          // down.
          if (_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // A Room object is built only when the name column holds a value. A row whose name is
            // "Kitchen" yields new Room("Kitchen"), and a NULL name leaves the controller without
            // a room.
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
            _result = new ZwaveController();
            final boolean _tmpStatus;
            // Booleans come back from integers: 0 gives false, and any other value, for example 1
            // or 2, gives true.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            _result.setStatus(_tmpStatus);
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
            // toDeviceView receives null when the column is NULL, so that method alone decides
            // what a missing deviceView becomes.
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp));
            final int _tmpRfBattery;
            // On Android cursors, getInt returns 0 for a NULL value, so a missing rfBattery reads
            // as 0.
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _result.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _result.setHidden(_tmpHidden);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpFavorite = _tmp_2 != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpIsPropertyUpdated;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPropertyUpdated);
            _tmpIsPropertyUpdated = _tmp_3 != 0;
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _tmpIsPowerOn = _tmp_4 != 0;
            _result.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsUpdating;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _tmpIsUpdating = _tmp_5 != 0;
            _result.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_6 != 0;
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
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_7 != 0;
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
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // toDeviceType receives null for a NULL column, mirroring how fromDeviceType's null
            // was stored.
            _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_8));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _result.setModelName(_tmpModelName);
            final boolean _tmpActive;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_9 != 0;
            _result.setActive(_tmpActive);
            // The room is attached last, but its value comes from the name column read at the
            // start of the row.
            _result.setRoom(_tmpRoom);
          } else {
            // No matching row: the continuation resumes with null rather than with an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the pooled object goes back only
          // once nothing reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Returns every controller whose parentCCID equals the argument, as a new list in cursor order.
  // No match gives an empty list, never null, and a null parentCCID matches no rows, so it also
  // yields an empty list.
  @Override
  public Object getDevices(final String parentCCID,
      final Continuation<? super List<? extends ZwaveController>> arg1) {
    final String _sql = "SELECT * FROM ZwaveController WHERE parentCCID == ?";
    // Pooled query with one argument slot, bound here and released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read with a cancellation signal, like the single lookup. Cancelling the coroutine stops
    // the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends ZwaveController>>() {
      @Override
      public List<? extends ZwaveController> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
          // Sized from the row count so appending does not regrow the list. For 3 matching rows it
          // starts with capacity 3.
          final List<ZwaveController> _result = new ArrayList<ZwaveController>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body never runs on an empty result.
          while(_cursor.moveToNext()) {
            final Room _tmpRoom;
            // Same room rule as the single lookup: a NULL name gives a null room, and any stored
            // name gives a new Room holding it.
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
            final ZwaveController _item;
            // Each row gets its own instance, so list items share no mutable state with one
            // another.
            _item = new ZwaveController();
            final boolean _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp != 0;
            _item.setStatus(_tmpStatus);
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
            _item.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_1));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _item.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_2 != 0;
            _item.setHidden(_tmpHidden);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpFavorite);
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
            final boolean _tmpIsUpdating;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _tmpIsUpdating = _tmp_6 != 0;
            _item.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_7 != 0;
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
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_8 != 0;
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
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_9));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _item.setModelName(_tmpModelName);
            final boolean _tmpActive;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_10 != 0;
            _item.setActive(_tmpActive);
            _item.setRoom(_tmpRoom);
            // Items are added in the order the cursor yields them. No sorting is applied, because
            // the query has no ORDER BY.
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

  // Deletes each passed controller by its parentCCPlusId in one transaction and resumes with the
  // number of rows removed. handleMultiple runs the DELETE once per element and sums the rows each
  // run affected. If two passed entities share a key that matches one row, the total is 1 + 0 = 1,
  // because the second finds the row already gone.
  @Override
  public Object delete(final ZwaveController[] controllers,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // _total starts at 0 and takes the adapter's sum. With an empty array no row is touched
          // and the result is 0.
          _total +=__deletionAdapterOfZwaveController.handleMultiple(controllers);
          // Reached only if every delete succeeded. Any exception skips it, and endTransaction
          // then rolls back the whole batch.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts or replaces every controller in one transaction and resumes with SQLite row ids, one
  // per element in the same order. If any element fails, the transaction ends without success and
  // none of the batch stays written.
  @Override
  public Object insert(final ZwaveController[] controllers, final Continuation<? super long[]> arg1
      ) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned array's length equals the number of controllers passed. Position i holds
          // the row id written for controllers[i].
          long[] _result = __insertionAdapterOfZwaveController.insertAndReturnIdsArray(controllers);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Blocking counterpart of insert for callers outside coroutines. It runs on the caller's thread
  // and returns one row id per device, in argument order.
  @Override
  public long[] insertNotSuspend(final ZwaveController... devices) {
    // Fails fast when this thread is already inside a transaction opened by a suspending call,
    // because a blocking transaction must not be nested into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same INSERT OR REPLACE adapter as the suspend insert, so an existing controller is
      // overwritten here as well.
      long[] _result = __insertionAdapterOfZwaveController.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each controller's row, matched by parentCCPlusId, in one transaction and resumes with
  // the total number of rows changed. An element whose key matches no row adds 0 and is not
  // inserted. With three controllers of which one has no row yet, the result is 2.
  @Override
  public Object update(final ZwaveController[] controllers, final Continuation<? super Integer> arg1
      ) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Sums the rows changed by each element's UPDATE. An ABORT from any element throws
          // before setTransactionSuccessful, so all earlier updates in the batch are undone.
          _total +=__updateAdapterOfZwaveController.handleMultiple(controllers);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // List form of the array delete: same parentCCPlusId matching, the same summed count and the
  // same all-or-nothing transaction.
  @Override
  public Object delete(final List<? extends ZwaveController> controllers,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // An empty list runs no DELETE and returns 0.
          _total +=__deletionAdapterOfZwaveController.handleMultiple(controllers);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final List<? extends ZwaveController> controllers,
      final Continuation<? super long[]> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // OR REPLACE applies here too, so list entries that clash with existing rows overwrite
          // them.
          long[] _result = __insertionAdapterOfZwaveController.insertAndReturnIdsArray(controllers);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final List<? extends ZwaveController> controllers,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Rows whose parentCCPlusId is null, or matches nothing, contribute 0 to the total.
          _total +=__updateAdapterOfZwaveController.handleMultiple(controllers);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
