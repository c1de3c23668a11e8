/*
 * Maps BinarySensor objects to and from rows of the BinarySensor table through the Room library,
 * as the concrete RealDevicesDaoRepository.BinarySensorDao. The constructor builds insert, update
 * and delete adapters and a shared delete statement once. Each binds entity fields to numbered
 * placeholders in the column order its SQL string fixes. Every method taking a Continuation hands
 * its work to CoroutinesRoom.execute, which runs it away from the caller and resumes the
 * continuation with the result. Writes also run between beginTransaction and endTransaction, so a
 * batch either commits whole or rolls back. Reads build new BinarySensor instances from cursor
 * rows, with two converters for the deviceView and deviceType columns.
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
import com.valsavo.client.modules.devices.cc.BinarySensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One instance holds a single database handle and reuses the same adapter and statement objects
 * for every call, so all BinarySensor reads and writes against that database go through these
 * fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryBinarySensorDao_Impl extends RealDevicesDaoRepository.BinarySensorDao {
  // The database every statement compiles against and every transaction is opened on; all adapters
  // below are bound to this same instance.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement and binds all 28 columns from one BinarySensor; shared
  // by both suspending insert overloads and insertNotSuspend.
  private final EntityInsertionAdapter<BinarySensor> __insertionAdapterOfBinarySensor;

  // Turns the deviceView value into the String stored in its column and back again; it is created
  // here directly rather than supplied by the database.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Same role as the view converter, for the deviceType column, used on both the write and read
  // paths.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Deletes rows matching one entity's parentCCPlusId; handleMultiple runs the statement once per
  // entity.
  private final EntityDeletionOrUpdateAdapter<BinarySensor> __deletionAdapterOfBinarySensor;

  // Rewrites every column of rows whose parentCCPlusId matches the entity's; handleMultiple adds
  // up the changed-row counts over all entities.
  private final EntityDeletionOrUpdateAdapter<BinarySensor> __updateAdapterOfBinarySensor;

  // One compiled DELETE reused across deleteByParentCCPlusId calls; acquire hands out the cached
  // statement and release gives it back, so each acquire is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Creates the adapters and the shared statement, all tied to the given database; every method
  // below relies on these fields being set here.
  public RealDevicesDaoRepositoryBinarySensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBinarySensor = new EntityInsertionAdapter<BinarySensor>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the placeholder numbers used in bind: position 1 is status,
        // 4 is parentCCPlusId, 28 is name. OR REPLACE means a new row that collides with an
        // existing one on a uniqueness constraint removes that row and takes its place instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `BinarySensor` (`status`,`battery`,`signal`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BinarySensor value) {
        // Booleans are stored as 1 or 0; a sensor with status true binds 1L at position 1.
        stmt.bindLong(1, value.isStatus() ? 1L : 0L);
        // Int fields widen to long for binding, so every int value fits without loss.
        stmt.bindLong(2, value.getBattery());
        stmt.bindLong(3, value.getSignal());
        // parentCCPlusId is read straight from the field rather than through a getter; a null
        // String goes through bindNull because bindString does not accept null.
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
        // The converted text, not the object, is what gets stored; a null result from the
        // converter is stored as SQL NULL.
        final String _tmp = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getRfBattery());
        // Each boolean is staged as 1 or 0 before binding, the same encoding the read paths decode
        // with != 0.
        final int _tmp_1 = value.isHidden() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        if (value.getParentCCID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getParentCCID());
        }
        stmt.bindLong(13, value.getLastActivity());
        final int _tmp_4 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5 = value.isTampered() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7 = value.isTest() ? 1 : 0;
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
        final int _tmp_8 = value.isGroup() ? 1 : 0;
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
        final int _tmp_10 = value.isActive() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        // Only the room's name is stored, in column 28; a missing room and a room with a null name
        // both store NULL, so on read the two cases look the same.
        final Room _room = value.getRoom();
        if (_room != null) {
          if (_room.getName() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _room.getName());
          }
        } else {
          stmt.bindNull(28);
        }
      }
    };
    this.__deletionAdapterOfBinarySensor = new EntityDeletionOrUpdateAdapter<BinarySensor>(__db) {
      @Override
      public String createQuery() {
        // Matching uses only parentCCPlusId, so deleting one entity removes every row that shares
        // its parentCCPlusId.
        return "DELETE FROM `BinarySensor` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BinarySensor value) {
        // Binding NULL makes the = comparison unknown in SQL, so an entity without a
        // parentCCPlusId deletes no rows and adds 0 to the total.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    this.__updateAdapterOfBinarySensor = new EntityDeletionOrUpdateAdapter<BinarySensor>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 28 carry the new values in the insert's column order and placeholder
        // 29 is the key in the WHERE clause. OR ABORT makes a constraint violation throw; the
        // surrounding transaction then ends without being marked successful, so the whole batch
        // rolls back.
        return "UPDATE OR ABORT `BinarySensor` SET `status` = ?,`battery` = ?,`signal` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BinarySensor value) {
        // Positions 1 to 28 repeat the insert binding one for one; both blocks must stay in step
        // with their SQL strings whenever a column is added or moved.
        stmt.bindLong(1, value.isStatus() ? 1L : 0L);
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
        final String _tmp = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getRfBattery());
        final int _tmp_1 = value.isHidden() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        if (value.getParentCCID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getParentCCID());
        }
        stmt.bindLong(13, value.getLastActivity());
        final int _tmp_4 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5 = value.isTampered() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7 = value.isTest() ? 1 : 0;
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
        final int _tmp_8 = value.isGroup() ? 1 : 0;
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
        final int _tmp_10 = value.isActive() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        final Room _room = value.getRoom();
        if (_room != null) {
          if (_room.getName() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _room.getName());
          }
        } else {
          stmt.bindNull(28);
        }
        // parentCCPlusId is bound twice from the same field, as new value at 4 and as key at 29,
        // so an update never moves a row to another parentCCPlusId. A null key matches no row and
        // the update counts 0.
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
        // Same DELETE as the deletion adapter, but the key comes in as a plain String instead of
        // from an entity.
        final String _query = "DELETE FROM BinarySensor WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list; the two converters this class uses are instantiated in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes the given sensors in one transaction and resumes with the number of rows removed.
  @Override
  public Object delete(final BinarySensor[] devices, final Continuation<? super Integer> p1) {
    // The true flag asks CoroutinesRoom to run the callable in a transaction context; the
    // continuation receives the callable's return value or its exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Starts at 0, so an empty array returns 0 without touching any row.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per entity and sums the affected rows; two
          // entities sharing one parentCCPlusId with three matching rows give 3 then 0, total 3.
          _total +=__deletionAdapterOfBinarySensor.handleMultiple(devices);
          // Marking success before endTransaction is what lets endTransaction commit; an exception
          // from handleMultiple skips this line and the transaction rolls back.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          // Runs on both success and failure, so the transaction opened above is closed on every
          // path.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Inserts or replaces all given sensors in one transaction and resumes with their row ids.
  @Override
  public Object insert(final BinarySensor[] devices, final Continuation<? super long[]> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // One row id per entity in array order; inserting three sensors yields a long[3].
          long[] _result = __insertionAdapterOfBinarySensor.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Blocking counterpart of the array insert, for callers that cannot suspend.
  @Override
  public long[] insertNotSuspend(final BinarySensor... devices) {
    // Throws if the caller is already inside a suspending Room transaction; after that the insert
    // runs synchronously on the calling thread and blocks it until commit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter and OR REPLACE behaviour as the suspending insert.
      long[] _result = __insertionAdapterOfBinarySensor.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Applies each entity's values to its matching row inside one transaction; if any update throws,
  // none of the changes are kept.
  @Override
  public Object update(final BinarySensor[] devices, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Counts only rows that matched; an entity whose parentCCPlusId matches nothing adds 0
          // and no row is inserted for it.
          _total +=__updateAdapterOfBinarySensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Removes every row whose deviceID equals deviceId, whatever its parentCCID.
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiles a fresh statement on each call rather than reusing a shared one, which is why
        // it is closed in finally.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM BinarySensor WHERE deviceID = ?");
        // A null deviceId binds NULL, which = ? never matches, so nothing is deleted.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows is dropped; callers only get Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Closed after endTransaction, on both success and failure.
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Removes every row under one parentCCPlusId with a single statement, without needing entity
  // objects.
  @Override
  public Object deleteByParentCCPlusId(final String parentCCPlusId,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrowed from the shared statement and handed back in finally, after the transaction has
        // ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        // A null parentCCPlusId binds NULL and so deletes nothing.
        if (parentCCPlusId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentCCPlusId);
        }
        __db.beginTransaction();
        try {
          // The deleted-row count is not returned; the method resumes with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, p1);
  }

  // Looks up one sensor by deviceID within one parentCCID and resumes with it, or with null when
  // no row matches.
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String parentCCID, final String deviceID,
      final Continuation<? super BinarySensor> p2) {
    // SQLite treats == the same as =, so NULL arguments match no rows here either.
    final String _sql = "SELECT * FROM BinarySensor WHERE deviceID == ? AND parentCCID == ?";
    // Acquires a pooled query sized for two arguments; it is released only inside the callable,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments bind in SQL order, deviceID first and parentCCID second, which is the reverse of
    // the method's parameter order; swapping them would search for the wrong pair.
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
    // Passed to CoroutinesRoom so the running query can be cancelled when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BinarySensor>() {
      @Override
      public BinarySensor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, not position, so the column order of SELECT *
          // does not matter; a missing column throws before any row is read.
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
          final BinarySensor _result;
          // Only the first row is read; if several rows share the deviceID and parentCCID pair the
          // rest are ignored, and no row at all yields null.
          if(_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // The condition reduces to name not being NULL: a Room is built only from a non-null
            // name, otherwise the sensor gets a null room.
            if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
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
            _result = new BinarySensor();
            final boolean _tmpStatus;
            // Any non-zero integer reads as true; a stored 2 gives true and only 0 gives false.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            _result.setStatus(_tmpStatus);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            final String _tmpParentCCPlusId;
            if (_cursor.isNull(_cursorIndexOfParentCCPlusId)) {
              _tmpParentCCPlusId = null;
            } else {
              _tmpParentCCPlusId = _cursor.getString(_cursorIndexOfParentCCPlusId);
            }
            // Set directly on the field, matching how the write side reads it.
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
            // Stored text goes back through the converter; a NULL column reaches the converter as
            // null.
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
            _result.setRoom(_tmpRoom);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor close and statement release run on every path, including a thrown exception, so
          // the pooled query can be reused by later calls.
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Returns every sensor with the given parentCCID; a null parentCCID matches nothing and gives an
  // empty list.
  @Override
  public Object getDevices(final String parentCCID,
      final Continuation<? super List<? extends BinarySensor>> p1) {
    final String _sql = "SELECT * FROM BinarySensor WHERE parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    // Same cancellation arrangement as the single-device lookup.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends BinarySensor>>() {
      @Override
      public List<? extends BinarySensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
          // Capacity is preset from the row count; zero rows give an empty, non-null list.
          final List<BinarySensor> _result = new ArrayList<BinarySensor>(_cursor.getCount());
          // Starting before the first row, moveToNext visits each row once; with no ORDER BY the
          // order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final BinarySensor _item;
            final Room _tmpRoom;
            // Same room rule as the single-row read: a NULL name column leaves the room null.
            if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfName))) {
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
            _item = new BinarySensor();
            final boolean _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            _item.setStatus(_tmpStatus);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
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
            // Each row becomes its own new BinarySensor, so the list never holds one instance
            // twice.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Released after the cursor closes, on success and on failure alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // List form of the array insert: one transaction, ids returned in list order.
  @Override
  public Object insert(final List<? extends BinarySensor> entities,
      final Continuation<? super long[]> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfBinarySensor.insertAndReturnIdsArray(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // List form of the array update; resumes with the total rows changed across all entities, 0 for
  // an empty list.
  @Override
  public Object update(final List<? extends BinarySensor> entities,
      final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // A throw from any entity's update skips the success mark, so earlier updates in the
          // list are rolled back too.
          _total +=__updateAdapterOfBinarySensor.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // List form of the array delete; entities whose parentCCPlusId repeats an earlier one add 0
  // because their rows are already gone.
  @Override
  public Object delete(final List<? extends BinarySensor> entities,
      final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfBinarySensor.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }
}
