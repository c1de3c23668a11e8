/*
 * Stores ScenarioSecurity objects in the ScenarioSecurity table of a Room database and reads them
 * back, through suspending insert, update, delete and query methods plus one blocking insert.
 * Entity writes go through one of three adapters built in the constructor, and the insert and
 * update adapters bind the same 25 columns in one fixed order; deletes by a bare key use either a
 * freshly compiled statement or a shared reusable one. Every write opens a transaction on the
 * shared database handle and marks it successful only after the statement returns, so a throw
 * rolls it back. The two queries bind their arguments into a pooled query, then map each cursor
 * row field by field into a new ScenarioSecurity, converting deviceView and deviceType through the
 * two converter fields and rebuilding the nested Room from the name column.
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
import com.valsavo.client.modules.devices.cc.ScenarioSecurity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract ScenarioSecurityDao from RealDevicesDaoRepository; all instance state is
 * one database handle, two converters and four statement holders, each assigned once in the
 * constructor and reused by every call after that.
 */
@SuppressWarnings("unchecked")
public final class RealDevicesDaoRepositoryScenarioSecurityDao_Impl extends RealDevicesDaoRepository.ScenarioSecurityDao {
  /**
   * Database handle that every statement is compiled against and every transaction is opened on;
   * each method here, suspending or blocking, goes through this one handle.
   */
  private final RoomDatabase __db;

  /**
   * Turns a deviceView value into the text stored in the deviceView column and turns that text
   * back on read; whenever it yields null for a write, the column is bound to SQL NULL instead of
   * text.
   */
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  /**
   * Same role as the view converter but for the deviceType column, written at placeholder 22 and
   * read back through toDeviceType.
   */
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  /**
   * INSERT OR REPLACE adapter shared by both insert overloads and insertNotSuspend; a new row that
   * clashes with an existing one on a uniqueness constraint replaces that row instead of raising
   * an error.
   */
  private final EntityInsertionAdapter<ScenarioSecurity> __insertionAdapterOfScenarioSecurity;

  /**
   * Deletes the row whose parentCCPlusId equals the passed entity's parentCCPlusId; every other
   * field of that entity is ignored, so a stale copy still deletes the current row.
   */
  private final EntityDeletionOrUpdateAdapter<ScenarioSecurity> __deletionAdapterOfScenarioSecurity;

  /**
   * Rewrites all 25 columns of the row matched by the entity's parentCCPlusId; UPDATE OR ABORT
   * makes a constraint violation undo this statement and throw.
   */
  private final EntityDeletionOrUpdateAdapter<ScenarioSecurity> __updateAdapterOfScenarioSecurity;

  /**
   * Reusable DELETE bound from a plain parentCCPlusId string, so callers can remove a row without
   * building an entity; acquired and released around each deleteByParentCCPlusId call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  /**
   * Only builds the statement holders against the given database; no SQL is executed here, and the
   * adapters take their query text from createQuery when first used.
   */
  public RealDevicesDaoRepositoryScenarioSecurityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScenarioSecurity = new EntityInsertionAdapter<ScenarioSecurity>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholder order must match the bind indexes below one to one: status
        // is ?1, parentCCPlusId ?2, and so on up to name at ?25. Adding or moving a column means
        // changing this list, every later bind index and the update adapter's SET list together.
        return "INSERT OR REPLACE INTO `ScenarioSecurity` (`status`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioSecurity value) {
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // parentCCPlusId is read straight from the public field rather than a getter, as is
        // isPropertyUpdated further down; the readers assign both fields the same way.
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
        // What is stored is the converter's text, not the deviceView object itself; a null result
        // from the converter becomes NULL in the column.
        final String _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // rfBattery, lastActivity and realDeviceSignal are bound as integers with no null branch,
        // so those columns always receive a number.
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
        // The nested Room contributes only its name to the flat name column. A missing Room and a
        // Room whose name is null both store NULL, and both queries turn a NULL name back into no
        // Room at all, so the second case does not survive a round trip.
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
    // Deletion matches on parentCCPlusId only; if that field is null, the bound NULL never
    // compares equal to anything in SQL, so no row is deleted and the count for this entity is 0.
    this.__deletionAdapterOfScenarioSecurity = new EntityDeletionOrUpdateAdapter<ScenarioSecurity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ScenarioSecurity` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioSecurity value) {
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    this.__updateAdapterOfScenarioSecurity = new EntityDeletionOrUpdateAdapter<ScenarioSecurity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insertion column order and appends the key as ?26, so positions
        // 1 to 25 share the insertion adapter's layout and only the final bind is extra.
        return "UPDATE OR ABORT `ScenarioSecurity` SET `status` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioSecurity value) {
        // Bindings for positions 1 to 25 are the same as in the insertion adapter; keep the two
        // methods in step whenever the entity gains, loses or reorders a field.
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
        // The WHERE key is bound last at ?26 from the same parentCCPlusId used at ?2, so the
        // matched row keeps its key; a null key matches no row and this entity adds 0 to the
        // update count.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.parentCCPlusId);
        }
      }
    };
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same condition as the deletion adapter's query, but bound from a caller-supplied string
        // instead of an entity field.
        final String _query = "DELETE FROM ScenarioSecurity WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  /**
   * Reports no converters for the database to supply, because both converters used here are
   * constructed directly as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    // With the true flag, CoroutinesRoom runs the callable as a write on the database's
    // transaction executor and suspends the caller until it returns; the Unit result then
    // completes the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ScenarioSecurity WHERE deviceID = ?");
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        try {
          // The transaction begins after binding and ends in the inner finally; if
          // executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the delete back before the outer finally closes the statement.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          _stmt.close();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring hands back the shared compiled statement when it is free; it is bound fresh on
        // every call, so no argument from an earlier call leaks into this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        if (parentCCPlusId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentCCPlusId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release must run on every path, including a failed delete, or the shared statement
          // stays marked as in use and later calls have to compile a separate one.
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getDeviceByDeviceIdAndCCid(final String parentCCID, final String deviceID,
      final Continuation<? super ScenarioSecurity> $completion) {
    final String _sql = "SELECT * FROM ScenarioSecurity WHERE deviceID == ? AND parentCCID == ?";
    // Pooled query sized for two arguments and bound before the callable runs; it goes back to the
    // pool only in the finally below, after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    // Reads pass false for the transaction flag along with a cancellation signal, so the query
    // runs outside a write transaction and cancelling the calling coroutine can signal the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ScenarioSecurity>() {
      @Override
      public ScenarioSecurity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws when its column is absent from the result, so a table that drops or
          // renames any of these 25 columns fails here rather than returning half-filled objects.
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
          final ScenarioSecurity _result;
          // Only the first matching row is mapped; if several rows share both ids, the rest are
          // ignored, and an empty result yields null.
          if (_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // A Room is built only when the name column holds a value; a NULL name leaves the
            // device with no Room.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              // The Room is built from the name alone, since that is the only Room value the table
              // keeps.
              _tmpRoom = new Room(_tmpName);
            } else {
              _tmpRoom = null;
            }
            _result = new ScenarioSecurity();
            final boolean _tmpStatus;
            // Any nonzero stored integer reads as true, so 1 or 2 both give status true and only 0
            // gives false; the same rule applies to every boolean column below.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            _result.setStatus(_tmpStatus);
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // The stored text is handed to the converter even when it is null, so the converter
            // decides what a missing deviceView becomes on the entity.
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
            // Assigned directly to the public field, mirroring how the insert and update adapters
            // read it.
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
            // As with deviceView, a NULL deviceType column still goes through toDeviceType, whose
            // result is stored as is.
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
            // The Room worked out before the entity was created is attached last, after all the
            // scalar fields.
            _result.setRoom(_tmpRoom);
          } else {
            // No matching row produces a null result rather than an empty entity.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDevices(final String parentCCID,
      final Continuation<? super List<ScenarioSecurity>> $completion) {
    final String _sql = "SELECT * FROM ScenarioSecurity WHERE parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScenarioSecurity>>() {
      @Override
      public List<ScenarioSecurity> call() throws Exception {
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
          // The list is presized to the cursor's row count, so adding each mapped row never forces
          // it to grow.
          final List<ScenarioSecurity> _result = new ArrayList<ScenarioSecurity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // skips the body entirely for an empty result.
          while (_cursor.moveToNext()) {
            final Room _tmpRoom;
            // Same Room rule as the single-row query: a NULL name gives the item no Room.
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
            final ScenarioSecurity _item;
            _item = new ScenarioSecurity();
            final boolean _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // Stored integer to boolean by comparison with zero; for example 0 gives false and 1
            // gives true.
            _tmpStatus = _tmp != 0;
            _item.setStatus(_tmpStatus);
            final String _tmpParentCCPlusId;
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              _tmpParentCCPlusId = null;
            } else {
              _tmpParentCCPlusId = _cursor.getString(_cursorIndexOfParentCCPlusId);
            }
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
            // Each item gets its own Room instance, so items are not linked through a shared Room
            // even when names are equal.
            _item.setRoom(_tmpRoom);
            _result.add(_item);
          }
          // Rows come back as new objects; changing them does not touch the table until they are
          // passed to update or insert.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ScenarioSecurity[] t,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per entity and sums the per-statement affected-row
          // counts.
          final int _total = __deletionAdapterOfScenarioSecurity.handleMultiple(t) + 0;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final ScenarioSecurity[] t,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Each row id comes from the insert that stored the matching array element, so index i
          // of the result belongs to t[i].
          final long[] _result = __insertionAdapterOfScenarioSecurity.insertAndReturnIdsArray(t);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final ScenarioSecurity... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfScenarioSecurity.insertAndReturnIdsArray(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final ScenarioSecurity[] t,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint violation in any single update throws out of handleMultiple, which skips
          // setTransactionSuccessful, so earlier updates in the same batch are rolled back too.
          final int _total = __updateAdapterOfScenarioSecurity.handleMultiple(t) + 0;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends ScenarioSecurity> t,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfScenarioSecurity.handleMultiple(t) + 0;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends ScenarioSecurity> t,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfScenarioSecurity.insertAndReturnIdsArray(t);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends ScenarioSecurity> t,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfScenarioSecurity.handleMultiple(t) + 0;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
