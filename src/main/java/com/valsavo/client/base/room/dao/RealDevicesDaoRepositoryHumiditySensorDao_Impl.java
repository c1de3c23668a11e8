/*
 * Stores and loads HumiditySensor records in the `HumiditySensor` table of a RoomDatabase,
 * converting each object to 30 columns on write and back on read. One insertion adapter, one
 * update adapter, one deletion adapter and one shared delete statement are built once in the
 * constructor, then reused by every call. Writes run inside a transaction that commits only after
 * every row is handled. Reads turn cursor rows back into objects by column name. Each method
 * except insertNotSuspend hands its work to CoroutinesRoom.execute and returns the
 * Continuation-based result, so Kotlin callers see them as suspending functions.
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
import com.valsavo.client.modules.devices.cc.HumiditySensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract HumiditySensorDao declared inside RealDevicesDaoRepository. The column
 * lists in the insert, update and select paths must stay in the same order and count as the
 * HumiditySensor fields they bind or fill. Adding a field means touching all three.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryHumiditySensorDao_Impl extends RealDevicesDaoRepository.HumiditySensorDao {
  // The database every statement compiles against and every transaction opens on; it is shared by
  // all adapters below.
  private final RoomDatabase __db;

  // Writes all 30 columns with INSERT OR REPLACE. It is used both by the suspending insert
  // overloads and by the blocking insertNotSuspend.
  private final EntityInsertionAdapter<HumiditySensor> __insertionAdapterOfHumiditySensor;

  // Deletes rows whose parentCCPlusId equals the parentCCPlusId of each entity passed in, so one
  // entity can remove several rows that share that value.
  private final EntityDeletionOrUpdateAdapter<HumiditySensor> __deletionAdapterOfHumiditySensor;

  // Rewrites all 30 columns of every row whose parentCCPlusId matches the entity's own
  // parentCCPlusId.
  private final EntityDeletionOrUpdateAdapter<HumiditySensor> __updateAdapterOfHumiditySensor;

  // A single compiled DELETE by parentCCPlusId, reused across calls through acquire and release
  // instead of being compiled each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

  // Turns the device view value into a String column and back; the bind methods and both readers
  // share this one instance.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Turns the device type value into a String column and back; it is shared in the same way as the
  // view converter.
  private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

  // Builds every statement holder eagerly, so later calls only bind values and execute. No SQL
  // runs here.
  public RealDevicesDaoRepositoryHumiditySensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds positions 1 to 30 in exactly the column order of the INSERT text below. A mismatch
    // would store values in the wrong columns without any error.
    this.__insertionAdapterOfHumiditySensor = new EntityInsertionAdapter<HumiditySensor>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row breaking a unique constraint is removed and the new row
        // written in its place, so inserting the same device twice leaves one row, not an
        // exception.
        return "INSERT OR REPLACE INTO `HumiditySensor` (`battery`,`humudity`,`tamper`,`settings`,`signal`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HumiditySensor value) {
        // Numeric fields bind directly; primitive getters cannot be null, so these positions never
        // get NULL.
        stmt.bindLong(1, value.getBattery());
        // Humidity is bound as a double here but read back with getFloat in the readers below.
        stmt.bindDouble(2, value.getHumudity());
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        _tmp = value.isTamper() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Each nullable String is checked first, because bindString does not take null; a null
        // field becomes SQL NULL.
        if (value.getSettings() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSettings());
        }
        stmt.bindLong(5, value.getSignal());
        // parentCCPlusId is read as a field rather than through a getter; it is also the key that
        // the update and delete adapters match on.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParent_id());
        }
        final String _tmp_1;
        // The converter's String output is bound as is, and a null result is stored as NULL. For
        // example, a null device view that the converter maps to null ends up as NULL in column 9.
        _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        stmt.bindLong(10, value.getRfBattery());
        final int _tmp_2;
        _tmp_2 = value.isHidden() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        if (value.getParentCCID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParentCCID());
        }
        stmt.bindLong(15, value.getLastActivity());
        final int _tmp_5;
        _tmp_5 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isTampered() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(18, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isTest() ? 1 : 0;
        stmt.bindLong(19, _tmp_8);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGroupId());
        }
        final int _tmp_9;
        _tmp_9 = value.isGroup() ? 1 : 0;
        stmt.bindLong(22, _tmp_9);
        stmt.bindLong(23, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getModuleName());
        }
        final String _tmp_10;
        // Device type goes through its own converter with the same null handling as the view in
        // position 9.
        _tmp_10 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_10 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_10);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getModelName());
        }
        final int _tmp_11;
        _tmp_11 = value.isActive() ? 1 : 0;
        stmt.bindLong(29, _tmp_11);
        // The Room object is flattened into the single `name` column. A null Room and a Room with
        // a null name both store NULL, so the two cases cannot be told apart after a read.
        final Room _tmpRoom;
        _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(30);
        }
      }
    };
    // Used by both delete overloads; only the parentCCPlusId of each entity matters, and every
    // other field is ignored.
    this.__deletionAdapterOfHumiditySensor = new EntityDeletionOrUpdateAdapter<HumiditySensor>(__db) {
      @Override
      public String createQuery() {
        // A NULL bound here compares with `=`, which is never true for NULL in SQL, so an entity
        // whose parentCCPlusId is null deletes nothing.
        return "DELETE FROM `HumiditySensor` WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HumiditySensor value) {
        // The single placeholder is position 1, filled from the entity's parentCCPlusId.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parentCCPlusId);
        }
      }
    };
    // Used by both update overloads. The SET list repeats the insert column order and then adds
    // one WHERE placeholder.
    this.__updateAdapterOfHumiditySensor = new EntityDeletionOrUpdateAdapter<HumiditySensor>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw and undo this statement. Inside the callers'
        // transaction, the whole batch is then rolled back when the exception leaves the try
        // block.
        return "UPDATE OR ABORT `HumiditySensor` SET `battery` = ?,`humudity` = ?,`tamper` = ?,`settings` = ?,`signal` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HumiditySensor value) {
        // Positions 1 to 30 mirror the insertion bind exactly; keeping them identical keeps an
        // update equal to a fresh insert of the same object.
        stmt.bindLong(1, value.getBattery());
        stmt.bindDouble(2, value.getHumudity());
        final int _tmp;
        _tmp = value.isTamper() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getSettings() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSettings());
        }
        stmt.bindLong(5, value.getSignal());
        if (value.parentCCPlusId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.parentCCPlusId);
        }
        if (value.getFloor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFloor());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParent_id());
        }
        final String _tmp_1;
        _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        stmt.bindLong(10, value.getRfBattery());
        final int _tmp_2;
        _tmp_2 = value.isHidden() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPropertyUpdated ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        if (value.getParentCCID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParentCCID());
        }
        stmt.bindLong(15, value.getLastActivity());
        final int _tmp_5;
        _tmp_5 = value.isPowerOn() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isTampered() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isUpdating() ? 1 : 0;
        stmt.bindLong(18, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isTest() ? 1 : 0;
        stmt.bindLong(19, _tmp_8);
        if (value.getIdInHouse() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIdInHouse());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGroupId());
        }
        final int _tmp_9;
        _tmp_9 = value.isGroup() ? 1 : 0;
        stmt.bindLong(22, _tmp_9);
        stmt.bindLong(23, value.getRealDeviceSignal());
        if (value.getDeviceID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDeviceName());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getModuleName());
        }
        final String _tmp_10;
        _tmp_10 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
        if (_tmp_10 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_10);
        }
        if (value.getModelName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getModelName());
        }
        final int _tmp_11;
        _tmp_11 = value.isActive() ? 1 : 0;
        stmt.bindLong(29, _tmp_11);
        final Room _tmpRoom;
        _tmpRoom = value.getRoom();
        if (_tmpRoom != null) {
          if (_tmpRoom.getName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpRoom.getName());
          }
        } else {
          stmt.bindNull(30);
        }
        // Position 31 is the WHERE value, so the row is found by its current parentCCPlusId.
        // Because position 6 also sets that column to the same value, an update cannot move a row
        // to a new parentCCPlusId.
        if (value.parentCCPlusId == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.parentCCPlusId);
        }
      }
    };
    // Shares its SQL with the deletion adapter, but it takes a raw id String instead of an entity.
    this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HumiditySensor WHERE parentCCPlusId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list; both converters are created by this class's own fields, so no converter
  // instance is asked from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Updates each device in the array in one transaction and returns the total rows changed. For
  // example, three devices with distinct parentCCPlusId values that each match one row give 3. If
  // two of them share a parentCCPlusId matching two rows, each of those two updates changes 2
  // rows, giving 2 + 2 + 1 = 5.
  @Override
  public Object update(final HumiditySensor[] devices,
      final Continuation<? super Integer> $completion) {
    // The true argument asks CoroutinesRoom to run the callable as a transaction on the database's
    // transaction executor rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The explicit begin and end bracket all rows, so a failure on any device rolls back the
        // ones already written.
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfHumiditySensor.handleMultiple(devices);
          // Marking success must come after handleMultiple returns; an exception thrown earlier
          // skips it, and endTransaction then rolls back.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          // The finally block always closes the transaction, including after an exception, so the
          // connection is not left inside an open transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The blocking counterpart of insert: it runs on the calling thread and returns one row id per
  // device, in argument order.
  @Override
  public long[] insertNotSuspend(final HumiditySensor... devices) {
    // Throws if the current thread is already inside a transaction opened by a suspending call. A
    // blocking call there could wait on the transaction that is holding it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each id is the SQLite rowid of the inserted row, or -1 for a row that was not inserted.
      long[] _result = __insertionAdapterOfHumiditySensor.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one sensor by device id within one parent CC id. It yields null when no row matches,
  // and only the first row when several do.
  @Override
  public Object getDeviceByDeviceIdAndCCid(final String parentCCID, final String deviceID,
      final Continuation<? super HumiditySensor> $completion) {
    // The SQL lists deviceID before parentCCID, which is the reverse of the parameter order, so
    // the bind indexes below follow the SQL and not the signature.
    final String _sql = "SELECT * FROM HumiditySensor WHERE deviceID == ? AND parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding happens on the calling thread before the query is scheduled; the callable later
    // reuses the bound statement.
    int _argIndex = 1;
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    // A null argument binds NULL, and `==` against NULL is never true in SQL, so passing null for
    // either id always yields null.
    _argIndex = 2;
    if (parentCCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCCID);
    }
    // This signal is handed to CoroutinesRoom so the coroutine can be cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HumiditySensor>() {
      @Override
      public HumiditySensor call() throws Exception {
        // Returns a cursor over SELECT *; the false argument means rows are not copied into a new
        // cursor first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter. A missing column
          // makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfHumudity = CursorUtil.getColumnIndexOrThrow(_cursor, "humudity");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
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
          final HumiditySensor _result;
          // moveToFirst is false on an empty result, which sends control to the null branch.
          if (_cursor.moveToFirst()) {
            final Room _tmpRoom;
            // The Room is built only when the `name` column holds a value; a NULL name yields a
            // null Room rather than a Room with a null name. For example, name "Kitchen" gives a
            // Room whose name is "Kitchen".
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
            // The sensor is built with its no-argument constructor and then filled by setters, one
            // column at a time.
            _result = new HumiditySensor();
            _result.setBattery(_cursor.getInt(_cursorIndexOfBattery));
            // getFloat narrows the stored double, so humidity comes back at float precision.
            _result.setHumudity(_cursor.getFloat(_cursorIndexOfHumudity));
            final int _tmp;
            // Any nonzero integer counts as true here, and a NULL, read by getInt, gives 0 and
            // therefore false.
            _tmp = _cursor.getInt(_cursorIndexOfTamper);
            _result.setTamper(_tmp != 0);
            final String _tmpSettings;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmpSettings = null;
            } else {
              _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
            }
            _result.setSettings(_tmpSettings);
            _result.setSignal(_cursor.getInt(_cursorIndexOfSignal));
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceView)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceView);
            }
            // The converter receives the raw String or null and decides the view value; this
            // reader never inspects it.
            _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_1));
            _result.setRfBattery(_cursor.getInt(_cursorIndexOfRfBattery));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            _result.setHidden(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _result.setFavorite(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPropertyUpdated);
            _result.isPropertyUpdated = _tmp_4 != 0;
            final String _tmpParentCCID;
            if (_cursor.isNull(_cursorIndexOfParentCCID)) {
              _tmpParentCCID = null;
            } else {
              _tmpParentCCID = _cursor.getString(_cursorIndexOfParentCCID);
            }
            _result.setParentCCID(_tmpParentCCID);
            _result.setLastActivity(_cursor.getInt(_cursorIndexOfLastActivity));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _result.setPowerOn(_tmp_5 != 0);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsTampered);
            _result.setTampered(_tmp_6 != 0);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _result.setUpdating(_tmp_7 != 0);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfTest);
            _result.setTest(_tmp_8 != 0);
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
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsGroup);
            _result.setGroup(_tmp_9 != 0);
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
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // The device type is rebuilt through the same converter that wrote it; the String is
            // passed on unchanged, null included.
            _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_10));
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            _result.setModelName(_tmpModelName);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfActive);
            _result.setActive(_tmp_11 != 0);
            // The Room built before the other fields is attached last; its construction does not
            // depend on the other columns.
            _result.setRoom(_tmpRoom);
          } else {
            // No row matched, so the suspending call completes with null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, so a mapping
          // exception still frees both.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads every sensor whose parentCCID equals parentId, in the order SQLite returns them, as a
  // new list.
  @Override
  public Object getDevices(final String parentId,
      final Continuation<? super List<? extends HumiditySensor>> $completion) {
    // The parameter is named parentId but it filters the parentCCID column, not parent_id.
    final String _sql = "SELECT * FROM HumiditySensor WHERE parentCCID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId binds NULL, and `==` NULL matches no row, so the result is an empty list.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends HumiditySensor>>() {
      @Override
      public List<? extends HumiditySensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfHumudity = CursorUtil.getColumnIndexOrThrow(_cursor, "humudity");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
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
          // The ArrayList is sized to the row count up front, so adding every row never resizes
          // it; with no rows the list is empty, never null.
          final List<HumiditySensor> _result = new ArrayList<HumiditySensor>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited exactly once and the
          // loop ends after the last.
          while (_cursor.moveToNext()) {
            final HumiditySensor _item;
            final Room _tmpRoom;
            // Same Room rule as the single-row reader: a NULL `name` leaves the item with a null
            // Room.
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
            _item = new HumiditySensor();
            _item.setBattery(_cursor.getInt(_cursorIndexOfBattery));
            _item.setHumudity(_cursor.getFloat(_cursorIndexOfHumudity));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTamper);
            _item.setTamper(_tmp != 0);
            final String _tmpSettings;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmpSettings = null;
            } else {
              _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
            }
            _item.setSettings(_tmpSettings);
            _item.setSignal(_cursor.getInt(_cursorIndexOfSignal));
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
            _item.setRfBattery(_cursor.getInt(_cursorIndexOfRfBattery));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            _item.setHidden(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.setFavorite(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPropertyUpdated);
            _item.isPropertyUpdated = _tmp_4 != 0;
            final String _tmpParentCCID;
            if (_cursor.isNull(_cursorIndexOfParentCCID)) {
              _tmpParentCCID = null;
            } else {
              _tmpParentCCID = _cursor.getString(_cursorIndexOfParentCCID);
            }
            _item.setParentCCID(_tmpParentCCID);
            _item.setLastActivity(_cursor.getInt(_cursorIndexOfLastActivity));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPowerOn);
            _item.setPowerOn(_tmp_5 != 0);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsTampered);
            _item.setTampered(_tmp_6 != 0);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdating);
            _item.setUpdating(_tmp_7 != 0);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfTest);
            _item.setTest(_tmp_8 != 0);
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
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsGroup);
            _item.setGroup(_tmp_9 != 0);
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
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfActive);
            _item.setActive(_tmp_11 != 0);
            _item.setRoom(_tmpRoom);
            _result.add(_item);
          }
          // Returns the filled list; the callable's result becomes the value the coroutine resumes
          // with.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes by the parentCCPlusId of each device and returns the total row count. For example, two
  // devices sharing parentCCPlusId "p1" with two rows present: the first delete removes 2 and the
  // second finds none, so the total is 2.
  @Override
  public Object delete(final HumiditySensor[] devices,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple runs the DELETE once per element and sums the changed-row counts that
          // each run reports.
          _total += __deletionAdapterOfHumiditySensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The suspending insert returns one rowid per device, in array order, with every insert in one
  // transaction.
  @Override
  public Object insert(final HumiditySensor[] devices,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // With INSERT OR REPLACE, a device whose key already exists gets a new rowid after its
          // old row is removed, so ids may differ from those of an earlier insert.
          long[] _result = __insertionAdapterOfHumiditySensor.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row whose deviceID equals deviceId, across all parent ids; the continuation
  // resumes with Unit and carries no count.
  @Override
  public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Unlike deleteByParentCCPlusId, this statement is compiled on each call and closed at the
        // end instead of coming from a shared holder.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM HumiditySensor WHERE deviceID = ?");
        // A null deviceId binds NULL, which `=` never matches, so nothing is deleted.
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceId);
        }
        // The transaction opens after binding, so a binding failure never leaves a transaction
        // open.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Closing comes after endTransaction so the statement stays usable until the transaction
          // has finished.
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Removes all rows with the given parentCCPlusId and reuses the shared statement built in the
  // constructor.
  @Override
  public Object deleteByParentCCPlusId(final String id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the shared compiled statement; it must be handed back with release, or
        // later callers would compile their own copy.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the statement even after a failed delete, so the next
          // caller can reuse it.
          __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
        }
      }
    }, $completion);
  }

  // The List overload behaves like the array overload of update: one transaction, and a sum of the
  // rows changed per device.
  @Override
  public Object update(final List<? extends HumiditySensor> devices,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // An empty list performs no statements and returns 0, and the empty transaction still
          // commits.
          _total += __updateAdapterOfHumiditySensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The List overload behaves like the array overload of delete: matching is by parentCCPlusId and
  // the total is summed over devices.
  @Override
  public Object delete(final List<? extends HumiditySensor> devices,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Each device's delete sees the result of the earlier ones in the same transaction, so
          // repeated keys add 0 after the first.
          _total += __deletionAdapterOfHumiditySensor.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The List overload behaves like the array overload of insert; the returned array has one rowid
  // per list element, in list order.
  @Override
  public Object insert(final List<? extends HumiditySensor> devices,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // If any insert throws, setTransactionSuccessful is skipped and endTransaction undoes
          // the rows already inserted in this call.
          long[] _result = __insertionAdapterOfHumiditySensor.insertAndReturnIdsArray(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
