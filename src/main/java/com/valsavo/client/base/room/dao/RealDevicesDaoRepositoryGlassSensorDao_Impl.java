/*
 * Stores and loads GlassSensor objects in the `GlassSensor` SQLite table through Room,
 * implementing the abstract GlassSensorDao declared in RealDevicesDaoRepository. The constructor
 * builds reusable statement adapters on one RoomDatabase: an insert-or-replace, a delete and an
 * update that both match rows on parentCCPlusId, and a shared delete statement. Each write method
 * runs its whole batch inside one database transaction, so a failure on any element rolls back the
 * entire call. Each read binds its arguments into a pooled query and copies cursor rows back into
 * new GlassSensor objects. Booleans are stored as 1 or 0, DeviceView and DeviceType pass through
 * the two converter fields as strings, and the Room object is reduced to its name column. The
 * suspending methods complete through CoroutinesRoom.execute, while insertNotSuspend blocks the
 * calling thread.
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
import com.valsavo.client.modules.devices.cc.GlassSensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and set in the constructor, so calls share only the database handle, the
 * two converters and the adapters, which reuse their compiled statements between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryGlassSensorDao_Impl extends RealDevicesDaoRepository.GlassSensorDao {
  // Every transaction in this class begins and ends on this handle, and every adapter compiles its
  // SQL against it.
  private final RoomDatabase __db;

  // Shared by both suspend insert overloads and by insertNotSuspend, so all three write rows in
  // exactly the same way.
  private final EntityInsertionAdapter<GlassSensor> __insertionAdapterOfGlassSensor;

  // Keys each delete only on the entity's parentCCPlusId, so every other field of the passed
  // object is ignored.
  private final EntityDeletionOrUpdateAdapter<GlassSensor> __deletionAdapterOfGlassSensor;

  // Rewrites all 29 columns of the row whose parentCCPlusId equals the object's own
  // parentCCPlusId.
  private final EntityDeletionOrUpdateAdapter<GlassSensor> __updateAdapterOfGlassSensor;

  // Turns a DeviceView into the string kept in the deviceView column and back again, and is used
  // by both bind methods and both readers.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Turns a DeviceType into the string kept in the deviceType column and back again, in the same
  // four places as the DeviceView converter.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Reused by deleteByParentCCPlusId through acquire and release, whereas deleteById compiles a
  // fresh statement on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Only creates the adapters and keeps the handle; no SQL is executed here.
  public RealDevicesDaoRepositoryGlassSensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in the INSERT text and the bind calls below must stay in the same order,
    // because placeholder n receives whatever bind writes at index n. A column added to one must
    // be added to the other, to the update adapter and to both readers.
    this.__insertionAdapterOfGlassSensor = new EntityInsertionAdapter<GlassSensor>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique constraint, such as the parentCCPlusId
        // key used by delete and update, is removed and the new row is written in its place, so
        // re-inserting a known sensor overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `GlassSensor` (`battery`,`isAlarm`,`isTamper`,`signal`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlassSensor value) {
        stmt.bindLong(1, value.getBattery());
        // Booleans are written as 1 for true and 0 for false; the readers later turn any non-zero
        // value back into true.
        final int _tmp = value.isAlarm() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.isTamper() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getSignal());
        // parentCCPlusId is read as a public field rather than through a getter; a null value is
        // stored as SQL NULL, as is every other null string below.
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
        // Stores the converter's string rather than the DeviceView itself; if the converter
        // returns null, the column gets SQL NULL.
        final String _tmp_2 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        stmt.bindLong(9, value.getRfBattery());
        final int _tmp_3 = value.isHidden() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        // isPropertyUpdated is a public field rather than a getter, which is the same pattern as
        // parentCCPlusId.
        final int _tmp_5 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getParentCCID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getParentCCID());
        }
        stmt.bindLong(14, value.getLastActivity());
        final int _tmp_6 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7 = value.isTampered() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        final int _tmp_9 = value.isTest() ? 1 : 0;
        stmt.bindLong(18, _tmp_9);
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
        final int _tmp_10 = value.isGroup() ? 1 : 0;
        stmt.bindLong(21, _tmp_10);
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
        // Stores the DeviceType through its converter, with a null result written as NULL.
        final String _tmp_11 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_11 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_11);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getModelName());
        }
        final int _tmp_12 = value.isActive() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
        // Only the room's name is persisted, in the `name` column. A missing room and a room whose
        // name is null both store NULL, and both therefore read back as a null Room.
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
    // Because the delete matches on parentCCPlusId alone, two objects with the same parentCCPlusId
    // remove the same row. A null value binds NULL, which equals nothing in SQL, so that object
    // deletes no row.
    this.__deletionAdapterOfGlassSensor = new EntityDeletionOrUpdateAdapter<GlassSensor>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GlassSensor` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlassSensor value) {
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    // Placeholders 1 to 29 set the columns in the same order as the insert, and placeholder 30 is
    // the WHERE key.
    this.__updateAdapterOfGlassSensor = new EntityDeletionOrUpdateAdapter<GlassSensor>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception. The calling
        // methods never mark their transaction successful in that case, so earlier updates in the
        // same call are rolled back as well.
        return "UPDATE OR ABORT `GlassSensor` SET `battery` = ?,`isAlarm` = ?,`isTamper` = ?,`signal` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlassSensor value) {
        // Positions 1 to 29 mirror the insert binding one for one, including the converters and
        // the room-name rule.
        stmt.bindLong(1, value.getBattery());
        final int _tmp = value.isAlarm() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.isTamper() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getSignal());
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
        final String _tmp_2 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        stmt.bindLong(9, value.getRfBattery());
        final int _tmp_3 = value.isHidden() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getParentCCID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getParentCCID());
        }
        stmt.bindLong(14, value.getLastActivity());
        final int _tmp_6 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7 = value.isTampered() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        final int _tmp_9 = value.isTest() ? 1 : 0;
        stmt.bindLong(18, _tmp_9);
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
        final int _tmp_10 = value.isGroup() ? 1 : 0;
        stmt.bindLong(21, _tmp_10);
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
        final String _tmp_11 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_11 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_11);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getModelName());
        }
        final int _tmp_12 = value.isActive() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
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
        // The WHERE key comes from the same field that was just written at position 5. The
        // object's current parentCCPlusId therefore both selects the row and rewrites it
        // unchanged, and an object whose parentCCPlusId has no stored row updates nothing.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.parentCCPlusId);
        }
      }
    };
    // Has the same condition as the deletion adapter but takes a plain string, so callers can
    // delete without building a GlassSensor.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GlassSensor WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // Reports that this DAO needs no converter instances supplied from outside, since both
  // converters it uses are created in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns Object because this is a Kotlin suspend function seen from Java: the value is either
  // the long[] itself or the coroutine suspension marker, with the real result then delivered to
  // $completion.
  @Override
  public Object insert(final GlassSensor[] devices,
      final Continuation<? super long[]> $completion) {
    // The true flag asks CoroutinesRoom for a transaction context, so the callable runs on Room's
    // transaction executor unless the coroutine is already inside a Room transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        // Wrapping the whole array in one transaction makes the batch atomic. If any row throws,
        // endTransaction runs without setTransactionSuccessful, and every row written earlier in
        // this call is rolled back.
        __db.beginTransaction();
        try {
          // Returns one row id per element, in array order. For example, two sensors yield a
          // two-element array of their new row ids, and an empty array yields an empty result
          // after an empty commit.
          final long[] _result = __insertionAdapterOfGlassSensor.insertAndReturnIdsArray(devices);
          // This must come after every write and before endTransaction, because only then does
          // endTransaction commit instead of rolling back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final GlassSensor[] devices,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handleMultiple runs the delete once per element and adds up each affected-row count.
        // Deleting three sensors of which one has no stored row therefore returns 2.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfGlassSensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final GlassSensor[] devices,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each element adds the number of rows its UPDATE changed. For example, updating [a, b]
        // where only a is stored returns 1, and an OR ABORT failure throws before any total is
        // returned.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfGlassSensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The SQL binds deviceId to the first placeholder and ccId to the second, which is the reverse
  // of the parameter order, so callers must pass the CC id first.
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String ccId, final String deviceId,
      final Continuation<? super GlassSensor> $completion) {
    // A null argument binds NULL, and `== NULL` is never true in SQL, so a null id always ends in
    // a null result.
    final String _sql = "SELECT * FROM GlassSensor WHERE deviceID == ? AND parentCCID == ?";
    // Takes a pooled query object sized for two arguments. It is handed back by release in the
    // finally block, after the cursor is closed.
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
    // Passed to CoroutinesRoom.execute, which cancels this signal if the calling coroutine is
    // cancelled; the false flag marks a plain read that needs no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GlassSensor>() {
      @Override
      public GlassSensor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column's position is looked up once by name before any row is read.
          // getColumnIndexOrThrow throws if the result set lacks a column, for example after a
          // schema change that drops `name`.
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
          final int _cursorIndexOfIsTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "isTamper");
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
          final GlassSensor _result;
          // Only the first matching row is used, and any further rows with the same deviceID and
          // parentCCID are ignored. When no row matches, the method returns null rather than
          // throwing.
          if (_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // The Room is built before the sensor and attached at the end. A stored name such as
            // Kitchen reads back as a new Room holding Kitchen, while a NULL name creates no Room
            // object at all.
            if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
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
            // The sensor starts from its no-argument constructor and is filled through setters,
            // except parentCCPlusId and isPropertyUpdated, which are assigned directly as fields.
            _result = new GlassSensor();
            final int _tmpBattery;
            // Integer columns are read with getInt, so a NULL in such a column reads as 0.
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final boolean _tmpIsAlarm;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAlarm);
            // Any non-zero stored value counts as true, so 1 and 2 both read as true and only 0
            // reads as false.
            _tmpIsAlarm = _tmp != 0;
            _result.setAlarm(_tmpIsAlarm);
            final boolean _tmpIsTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTamper);
            _tmpIsTamper = _tmp_1 != 0;
            _result.setTamper(_tmpIsTamper);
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
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // A NULL deviceView reaches the converter as null, and whatever the converter returns
            // for null is what the sensor receives.
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_2));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _result.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_3 != 0;
            _result.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_4 != 0;
            _result.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPropertyUpdated);
            _tmpIsPropertyUpdated = _tmp_5 != 0;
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
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _tmpIsPowerOn = _tmp_6 != 0;
            _result.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsTampered;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTampered);
            _tmpIsTampered = _tmp_7 != 0;
            _result.setTampered(_tmpIsTampered);
            final boolean _tmpIsUpdating;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _tmpIsUpdating = _tmp_8 != 0;
            _result.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_9 != 0;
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
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_10 != 0;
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
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // The DeviceType is rebuilt from its stored string in the same way, with NULL passed
            // to the converter as null.
            _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_11));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _result.setModelName(_tmpModelName);
            final boolean _tmpActive;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_12 != 0;
            _result.setActive(_tmpActive);
            // The Room prepared before the sensor was created is attached last, and it may be
            // null.
            _result.setRoom(_tmpRoom);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both clean-up steps run even when a column lookup or a setter throws. The cursor is
          // closed before the pooled query is returned, because the cursor was produced from that
          // query.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This is the blocking counterpart of the suspend inserts: it runs on the calling thread and
  // returns the row ids directly.
  @Override
  public long[] insertNotSuspend(final GlassSensor... devices) {
    // Room throws here if the current thread is inside a suspending Room transaction, from which
    // this blocking write must not be issued.
    __db.assertNotSuspendingTransaction();
    // Follows the same commit-or-roll-back pattern as the suspend inserts, so either the whole
    // array is written or none of it is.
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfGlassSensor.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every sensor whose parentCCID equals ccId, in whatever order SQLite yields, since the
  // query has no ORDER BY. A null or unknown ccId returns an empty list, never null.
  @Override
  public Object getDevices(final String ccId,
      final Continuation<? super List<? extends GlassSensor>> $completion) {
    final String _sql = "SELECT * FROM GlassSensor WHERE parentCCID == ?";
    // Takes a pooled query for one argument, which is released in the finally block after the rows
    // are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ccId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ccId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a plain read outside a transaction, with the same cancellation signal arrangement as
    // the single-row lookup.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends GlassSensor>>() {
      @Override
      public List<? extends GlassSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once here and then reused for every row in the loop.
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
          final int _cursorIndexOfIsTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "isTamper");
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
          // Sized from the cursor's row count, so the list does not grow while it fills.
          final List<GlassSensor> _result = new ArrayList<GlassSensor>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits each row exactly once and
          // is skipped entirely when there are no rows.
          while(_cursor.moveToNext()) {
            final Room _tmpRoom;
            // Applies the same room rule as the single-row reader: a NULL name leaves the room
            // null, and any other name becomes a new Room.
            if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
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
            // A fresh sensor is built for each row, so list items share no mutable state with one
            // another.
            final GlassSensor _item;
            _item = new GlassSensor();
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final boolean _tmpIsAlarm;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAlarm);
            _tmpIsAlarm = _tmp != 0;
            _item.setAlarm(_tmpIsAlarm);
            final boolean _tmpIsTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTamper);
            _tmpIsTamper = _tmp_1 != 0;
            _item.setTamper(_tmpIsTamper);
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
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // Rebuilds the DeviceView through the shared converter, with NULL passed in as null.
            _item.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_2));
            final int _tmpRfBattery;
            _tmpRfBattery = _cursor.getInt(_cursorIndexOfRfBattery);
            _item.setRfBattery(_tmpRfBattery);
            final boolean _tmpHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_3 != 0;
            _item.setHidden(_tmpHidden);
            final boolean _tmpIsFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_4 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPropertyUpdated;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPropertyUpdated);
            _tmpIsPropertyUpdated = _tmp_5 != 0;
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
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _tmpIsPowerOn = _tmp_6 != 0;
            _item.setPowerOn(_tmpIsPowerOn);
            final boolean _tmpIsTampered;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTampered);
            _tmpIsTampered = _tmp_7 != 0;
            _item.setTampered(_tmpIsTampered);
            final boolean _tmpIsUpdating;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _tmpIsUpdating = _tmp_8 != 0;
            _item.setUpdating(_tmpIsUpdating);
            final boolean _tmpTest;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_9 != 0;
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
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_10 != 0;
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
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // Rebuilds the DeviceType through the shared converter, with NULL passed in as null.
            _item.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_11));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _item.setModelName(_tmpModelName);
            final boolean _tmpActive;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_12 != 0;
            _item.setActive(_tmpActive);
            _item.setRoom(_tmpRoom);
            // Each item is added only after all its columns and its room are set.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled query, even if reading a row threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This is the list form of the array insert. The adapter walks the list in order, so each
  // returned id lines up with the position of its sensor.
  @Override
  public Object insert(final List<? extends GlassSensor> devices,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Every row from the list is written inside the one transaction opened above, so a
          // failure partway leaves none of them stored.
          final long[] _result = __insertionAdapterOfGlassSensor.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // This is the list form of the array delete, which sums the rows removed across all elements.
  @Override
  public Object delete(final List<? extends GlassSensor> devices,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Each element deletes by its own parentCCPlusId, and elements with no stored row add 0.
          _total +=__deletionAdapterOfGlassSensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // This is the list form of the array update, which sums the rows changed across all elements.
  @Override
  public Object update(final List<? extends GlassSensor> devices,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // A constraint failure on any element throws here, and the whole list's changes are then
          // rolled back.
          _total +=__updateAdapterOfGlassSensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every sensor row with this deviceID, whichever CC it belongs to, because unlike
  // getDeviceByDeviceIdAndCCid it does not filter on parentCCID.
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A new statement is compiled on each call, and it is closed in the finally block after
        // the transaction ends.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM GlassSensor WHERE deviceID = ?");
        // A null deviceId binds NULL, which matches no row, so nothing is deleted.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded, so the caller only learns that the call finished,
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

  // Deletes the row whose parentCCPlusId matches the given string, without needing an entity
  // object.
  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement when no other call holds it, and
        // otherwise a fresh one. The release in finally must receive this same statement so that
        // it can be reused.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        // A null parentCCPlusId binds NULL, which matches no row, so nothing is deleted.
        if (parentCCPlusId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentCCPlusId);
        }
        // Binding happens before the transaction starts, while the execution happens inside it, so
        // the delete commits only after setTransactionSuccessful.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, so it is freed whether the delete
          // committed or threw.
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, $completion);
  }
}
