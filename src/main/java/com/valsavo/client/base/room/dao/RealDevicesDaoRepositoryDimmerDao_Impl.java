/*
 * Stores and loads Dimmer objects in the Dimmer SQLite table through Room, with one RoomDatabase
 * shared by every read and write. The constructor builds four reusable helpers: an
 * insert-or-replace adapter, a delete adapter, an update adapter keyed on parentCCPlusId, and a
 * shared delete statement. The public methods then drive these helpers inside transactions. Reads
 * copy each of the 28 columns back into a fresh Dimmer through its setters, using the two
 * converter fields for the deviceView and deviceType strings and rebuilding a Room from the name
 * column. Most methods are suspending: they pass a Callable to CoroutinesRoom.execute and deliver
 * its result through the Continuation, while insertNotSuspend blocks the calling thread.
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
import com.valsavo.client.modules.devices.cc.Dimmer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every public method here overrides DimmerDao, so the column names, placeholder counts and bind
 * positions below must stay in step with the Dimmer entity and the Dimmer table schema; a renamed
 * column breaks the queries at run time, not at compile time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryDimmerDao_Impl extends RealDevicesDaoRepository.DimmerDao {
  // Database on which every statement is compiled and every transaction is begun, ended and
  // committed; all methods share this one instance.
  private final RoomDatabase __db;

  // Turns a DeviceView into the string stored in the deviceView column and back; the insert,
  // update and both read paths use the same instance, so stored text must round-trip through it.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Same role as the view converter, for the deviceType column.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Writes whole Dimmer rows through the INSERT OR REPLACE text below; both insert overloads and
  // insertNotSuspend share it.
  private final EntityInsertionAdapter<Dimmer> __insertionAdapterOfDimmer;

  // Deletes one row per Dimmer, matched only on its parentCCPlusId; the other fields of the passed
  // object are ignored.
  private final EntityDeletionOrUpdateAdapter<Dimmer> __deletionAdapterOfDimmer;

  // Rewrites all 28 columns of the row whose parentCCPlusId matches the passed Dimmer.
  private final EntityDeletionOrUpdateAdapter<Dimmer> __updateAdapterOfDimmer;

  // Compiled once and reused by deleteByParentCCPlusId through acquire and release, instead of
  // compiling the SQL on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Only stores the database and builds the helpers; no SQL runs here, because each adapter
  // compiles its query on first use.
  public RealDevicesDaoRepositoryDimmerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDimmer = new EntityInsertionAdapter<Dimmer>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing unique or primary key replaces the
        // old row instead of failing, so inserting a Dimmer already stored overwrites it. The
        // placeholder positions 1 to 28 follow this column list exactly, and bind must use the
        // same order.
        return "INSERT OR REPLACE INTO `Dimmer` (`status`,`brightness`,`last_brightness`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dimmer value) {
        final int _tmp;
        // Booleans become 1 for true and 0 for false. The read side treats any nonzero value as
        // true, so a stored 1 comes back as true.
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getBrightness());
        stmt.bindLong(3, value.getLast_brightness());
        // The key is read from the public field rather than a getter. The delete and update
        // adapters use the same value, so a Dimmer saved with a null key cannot later be matched
        // by them.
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
        // The converter output is bound as text, and a null result from the converter is stored as
        // NULL rather than as an empty string.
        final String _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // rfBattery is stored as a plain integer with no range check here, so any value the getter
        // returns is written as given.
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
        // lastActivity is bound as a long and read back later with getInt.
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
        // Only the room's name is persisted. A null Room and a Room whose name is null both store
        // NULL in the name column, and on reading either case comes back as a null Room.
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
    this.__deletionAdapterOfDimmer = new EntityDeletionOrUpdateAdapter<Dimmer>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is compared. A Dimmer object that differs from the stored row in
        // every other field still deletes that row.
        return "DELETE FROM `Dimmer` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dimmer value) {
        // A null key binds NULL, and in SQL the test parentCCPlusId = NULL is never true, so such
        // a Dimmer deletes nothing and adds 0 to the count.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    this.__updateAdapterOfDimmer = new EntityDeletionOrUpdateAdapter<Dimmer>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception; the
        // surrounding transaction in update then ends without success, so no earlier row in the
        // same batch is kept either. The 29th placeholder is the WHERE key.
        return "UPDATE OR ABORT `Dimmer` SET `status` = ?,`brightness` = ?,`last_brightness` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dimmer value) {
        // Positions 1 to 28 mirror the insertion adapter's bind exactly; only position 29, the key
        // for the WHERE clause, is added.
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getBrightness());
        stmt.bindLong(3, value.getLast_brightness());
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
        // Position 29 takes the same parentCCPlusId that position 4 writes, so an update never
        // moves a row to another key. A Dimmer whose key matches no row changes nothing and
        // contributes 0 to the total.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.parentCCPlusId);
        }
      }
    };
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement text stays fixed while the key varies, so one compiled statement can be
        // reused with a fresh binding on each call.
        final String _query = "DELETE FROM Dimmer WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // Lists type converters that the database would have to supply from outside. The list is empty
  // because both converters used here are created directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiled anew on each call and closed in the finally block, unlike the shared statement
        // used for the parentCCPlusId delete.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM Dimmer WHERE deviceID = ?");
        // A null deviceId binds NULL, and deviceID = NULL matches no row, so the call completes
        // without deleting anything.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // setTransactionSuccessful must run before endTransaction. If executeUpdateDelete throws,
        // the success flag is never set, endTransaction rolls the delete back, and the exception
        // reaches the caller.
        __db.beginTransaction();
        try {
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

  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, and release in the finally block hands
        // it back even when the delete throws, so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        if (parentCCPlusId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, parentCCPlusId);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded; callers only learn that the delete finished or
          // failed.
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

  @Override
  public Object getDeviceByDeviceIdAndCCid(final String deviceID, final String parentCCID,
      Continuation<? super Dimmer> continuation) {
    final String _sql = "SELECT * FROM Dimmer WHERE deviceID == ? AND parentCCID == ?";
    // The query object comes from Room's pool sized for two arguments. Arguments are bound here,
    // when the method is called, and the object is released after the cursor in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    _argIndex = 2;
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    // Lets cancellation of the calling coroutine be signalled to the database work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction, which is enough for a single SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Dimmer>() {
      @Override
      public Dimmer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once before any row is read, so the column order of
          // SELECT * does not matter. getColumnIndexOrThrow fails at once if the table lacks a
          // mapped column such as name.
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
          final int _cursorIndexOfLastBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "last_brightness");
          final int _cursorIndexOfParentCCPlusId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCCPlusId");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfDeviceView = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceView");
          final int _cursorIndexOfRfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "rfBattery");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsPropertyUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isPropertyUpdated");
          final int _cursorIndexOfParentCCID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCCID");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfIsPowerOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPowerOn");
          final int _cursorIndexOfIsTampered = CursorUtil.getColumnIndexOrThrow(_cursor, "isTampered");
          final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
          final int _cursorIndexOfIsTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfRealDeviceSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "realDeviceSignal");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final Dimmer _result;
          // moveToFirst is false for an empty result, which leads to the null return. When several
          // rows match, only the first is turned into a Dimmer.
          if(_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // A Room is built only when the name column holds a value; a NULL name leaves the room
            // null, which is how bind stored a missing Room or name.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpRoom = new Room(_tmpName);
            }  else  {
              _tmpRoom = null;
            }
            // The Dimmer is filled field by field through its setters. The room built above is
            // attached last.
            _result = new Dimmer();
            final boolean _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // Any nonzero integer counts as true: a stored 0 gives false, while 1, or 2 written by
            // other code, gives true.
            _tmpStatus = _tmp != 0;
            _result.setStatus(_tmpStatus);
            final int _tmpBrightness;
            _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
            _result.setBrightness(_tmpBrightness);
            final int _tmpLast_brightness;
            _tmpLast_brightness = _cursor.getInt(_cursorIndexOfLastBrightness);
            _result.setLast_brightness(_tmpLast_brightness);
            final String _tmpParentCCPlusId;
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              _tmpParentCCPlusId = null;
            } else {
              _tmpParentCCPlusId = _cursor.getString(_cursorIndexOfParentCCPlusId);
            }
            // Assigned to the public field directly, mirroring how bind reads it.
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
            // The converter receives null for a NULL column, so how it handles null decides the
            // dimmer's view.
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_1));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _result.setRfBattery(_tmpRfBattery);
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_2 != 0;
            _result.setHidden(_tmpIsHidden);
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
            final boolean _tmpIsTest;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsTest);
            _tmpIsTest = _tmp_8 != 0;
            _result.setTest(_tmpIsTest);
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
            // As with the view, the stored text goes back through the same converter instance that
            // produced it on write.
            _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_10));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _result.setModelName(_tmpModelName);
            final boolean _tmpIsActive;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_11 != 0;
            _result.setActive(_tmpIsActive);
            _result.setRoom(_tmpRoom);
          } else {
            _result = null;
          }
          // Null here means no row matched; it is not an error.
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both run even if reading
          // a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDevices(final String parentCCID,
      Continuation<? super List<? extends Dimmer>> continuation) {
    final String _sql = "SELECT * FROM Dimmer WHERE parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentCCID binds NULL, and parentCCID == NULL is never true, so the result is an
    // empty list.
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read without a transaction, like the single-row lookup, with the same cancellation support.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Dimmer>>() {
      @Override
      public List<? extends Dimmer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name index lookup as the single-row query; a missing column throws before any
          // row is read.
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
          final int _cursorIndexOfLastBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "last_brightness");
          final int _cursorIndexOfParentCCPlusId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCCPlusId");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfDeviceView = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceView");
          final int _cursorIndexOfRfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "rfBattery");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsPropertyUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isPropertyUpdated");
          final int _cursorIndexOfParentCCID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCCID");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfIsPowerOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPowerOn");
          final int _cursorIndexOfIsTampered = CursorUtil.getColumnIndexOrThrow(_cursor, "isTampered");
          final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
          final int _cursorIndexOfIsTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfRealDeviceSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "realDeviceSignal");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized to the row count up front, so three matching rows give an initial capacity of 3
          // and the list never has to grow.
          final List<Dimmer> _result = new ArrayList<Dimmer>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final Dimmer _item;
            final Room _tmpRoom;
            // Same rule as the single-row read: a NULL name gives a null Room rather than a Room
            // with a null name.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpRoom = new Room(_tmpName);
            }  else  {
              _tmpRoom = null;
            }
            // A fresh Dimmer per row, so list items never share state.
            _item = new Dimmer();
            final boolean _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp != 0;
            _item.setStatus(_tmpStatus);
            final int _tmpBrightness;
            _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
            _item.setBrightness(_tmpBrightness);
            final int _tmpLast_brightness;
            _tmpLast_brightness = _cursor.getInt(_cursorIndexOfLastBrightness);
            _item.setLast_brightness(_tmpLast_brightness);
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
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_2 != 0;
            _item.setHidden(_tmpIsHidden);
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
            final boolean _tmpIsTest;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsTest);
            _tmpIsTest = _tmp_8 != 0;
            _item.setTest(_tmpIsTest);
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
            final boolean _tmpIsActive;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_11 != 0;
            _item.setActive(_tmpIsActive);
            _item.setRoom(_tmpRoom);
            // Each item is added only after all of its fields and its room are set.
            _result.add(_item);
          }
          // The list is returned after the cursor is closed in the finally block; its items do not
          // depend on the cursor.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Dimmer[] device, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple binds and runs the delete once per element and adds up the affected-row
          // counts. All of this sits in one transaction, so an exception on any element rolls back
          // the deletes already done.
          _total +=__deletionAdapterOfDimmer.handleMultiple(device);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Dimmer[] device, Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
          // back the whole batch, so no partial set of dimmers is stored.
          long[] _result = __insertionAdapterOfDimmer.insertAndReturnIdsArray(device);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public long[] insertNotSuspend(final Dimmer... dimmer) {
    // Refuses to start when the caller is already inside a coroutine-based Room transaction;
    // mixing a blocking transaction into one is not supported by Room.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfDimmer.insertAndReturnIdsArray(dimmer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Dimmer[] devices, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // One transaction covers the whole array, so an OR ABORT failure on any element undoes
          // the updates already applied to earlier ones.
          _total +=__updateAdapterOfDimmer.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends Dimmer> device, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple iterates the list in order; an empty list runs no statement and
          // resolves to 0.
          _total +=__deletionAdapterOfDimmer.handleMultiple(device);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends Dimmer> device, Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty list inserts nothing and yields an empty id array, while the transaction
          // still begins and commits.
          long[] _result = __insertionAdapterOfDimmer.insertAndReturnIdsArray(device);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends Dimmer> devices, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The total counts only rows whose key matched. Comparing it with the list size shows
          // how many dimmers had no stored row.
          _total +=__updateAdapterOfDimmer.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
