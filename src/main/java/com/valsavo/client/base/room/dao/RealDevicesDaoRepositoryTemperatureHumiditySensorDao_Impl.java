/*
 * Saves, updates, deletes and reads temperature-and-humidity sensor records in the
 * `TemperatureHumiditySensor` SQLite table through a Room database. The constructor builds one
 * insert adapter, two statement adapters for delete and update, and one reusable delete statement,
 * all tied to the same database held in `__db`. Every suspend method hands a `Callable` to
 * `CoroutinesRoom.execute`, and the write paths run their work inside a begin/success/end
 * transaction. Writes bind 31 sensor values to numbered placeholders in a fixed column order. The
 * two queries rebuild each sensor from a cursor by column name, using the same two converters the
 * writes use for `deviceView` and `deviceType`.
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
import com.valsavo.client.modules.devices.cc.TemperatureHumiditySensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete data access object for sensor rows that the rest of the app reaches through
 * `RealDevicesDaoRepository.TemperatureHumiditySensorDao`. Each suspend method takes a trailing
 * `Continuation` and returns `Object`, which is the Java form of a Kotlin suspend function: the
 * value is either the result or Kotlin's suspension marker. The adapters and the shared statement
 * are created once per instance, so one DAO object can be used for many calls against the same
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryTemperatureHumiditySensorDao_Impl extends RealDevicesDaoRepository.TemperatureHumiditySensorDao {
    // Database every adapter, statement and query in this class is bound to. Transactions are
    // opened and closed on it, so all write paths share its single connection-level transaction
    // state.
    private final RoomDatabase __db;

    // Writes whole sensors with `INSERT OR REPLACE`. It is used by both suspend `insert` overloads
    // and by `insertNotSuspend`, so a change to its column list affects all three.
    private final EntityInsertionAdapter<TemperatureHumiditySensor> __insertionAdapterOfTemperatureHumiditySensor;

    // Turns the sensor's device view to and from the string stored in the `deviceView` column. The
    // insert binder, the update binder and both queries call this one instance.
    private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

    // Turns the sensor's device type to and from the string stored in the `deviceType` column. It
    // is paired with `__deviceViewConverter` in the same four places.
    private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

    // Deletes entity by entity and matches rows on `parentCCPlusId`. The sensor's other fields
    // play no part in choosing which rows are removed.
    private final EntityDeletionOrUpdateAdapter<TemperatureHumiditySensor> __deletionAdapterOfTemperatureHumiditySensor;

    // Updates entity by entity and also matches rows on `parentCCPlusId`. Its binder fills 32
    // placeholders: 31 for the SET list and one for the WHERE value.
    private final EntityDeletionOrUpdateAdapter<TemperatureHumiditySensor> __updateAdapterOfTemperatureHumiditySensor;

    // Reusable delete statement for `deleteByParentCCPlusId`. It is acquired and released around
    // each call, so the compiled SQL can be reused rather than rebuilt each time.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

    // Only wires the adapters to the database; no SQL runs here. Each adapter's `createQuery` text
    // is used later, when an adapter first needs its statement.
    public RealDevicesDaoRepositoryTemperatureHumiditySensorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The `bind` below must give placeholders 1 to 31 the same order as the column list in
        // `createQuery`. If a column is added to one and not the other, values land in the wrong
        // columns without any error.
        this.__insertionAdapterOfTemperatureHumiditySensor = new EntityInsertionAdapter<TemperatureHumiditySensor>(__db) {
            @Override
            public String createQuery() {
                // `OR REPLACE` means a row that breaks a uniqueness constraint on the table is
                // replaced rather than aborting the insert. Re-inserting a sensor that is already
                // stored therefore overwrites the stored row instead of failing.
                return "INSERT OR REPLACE INTO `TemperatureHumiditySensor` (`temperature`,`battery`,`humudity`,`tamper`,`settings`,`signal`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TemperatureHumiditySensor value) {
                // Temperature is bound as a double, and battery as a long, at the first two
                // placeholders to match the column order above.
                stmt.bindDouble(1, value.getTemperature());
                stmt.bindLong(2, value.getBattery());
                stmt.bindDouble(3, value.getHumudity());
                // SQLite has no boolean type, so each flag is stored as an integer: `true` becomes
                // 1 and `false` becomes 0. The read side turns any non-zero value back into
                // `true`.
                final int _tmp;
                _tmp = value.isTamper() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                // Nullable strings are checked before binding, so a null getter value becomes SQL
                // NULL rather than being passed to `bindString`.
                if (value.getSettings() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSettings());
                }
                stmt.bindLong(6, value.getSignal());
                // `parentCCPlusId` is read as a field rather than through a getter. It is also the
                // key used by the delete and update adapters, so the value bound here is the one
                // those adapters will match on later.
                if (value.parentCCPlusId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.parentCCPlusId);
                }
                if (value.getFloor() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFloor());
                }
                if (value.getParent_id() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getParent_id());
                }
                final String _tmp_1;
                // The view is turned into a string first. A null from the converter is stored as
                // NULL, and any other value is stored as text.
                _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_1);
                }
                // Signal-style and battery integers are bound as longs without range checks, so
                // any value the getter returns is stored as-is.
                stmt.bindLong(11, value.getRfBattery());
                final int _tmp_2;
                _tmp_2 = value.isHidden() ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isFavorite() ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                final int _tmp_4;
                // Like `parentCCPlusId`, this flag is read directly from a field. The read path
                // assigns it back the same way, so both paths must change together if the field
                // changes.
                _tmp_4 = value.isPropertyUpdated ? 1 : 0;
                stmt.bindLong(14, _tmp_4);
                if (value.getParentCCID() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getParentCCID());
                }
                // `lastActivity` is bound with `bindLong` at placeholder 16. The read side fetches
                // it with `getInt`.
                stmt.bindLong(16, value.getLastActivity());
                final int _tmp_5;
                _tmp_5 = value.isPowerOn() ? 1 : 0;
                stmt.bindLong(17, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.isTampered() ? 1 : 0;
                stmt.bindLong(18, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.isUpdating() ? 1 : 0;
                stmt.bindLong(19, _tmp_7);
                final int _tmp_8;
                _tmp_8 = value.isTest() ? 1 : 0;
                stmt.bindLong(20, _tmp_8);
                if (value.getIdInHouse() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getIdInHouse());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getGroupId());
                }
                final int _tmp_9;
                _tmp_9 = value.isGroup() ? 1 : 0;
                stmt.bindLong(23, _tmp_9);
                stmt.bindLong(24, value.getRealDeviceSignal());
                if (value.getDeviceID() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDeviceID());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDeviceName());
                }
                if (value.getModuleName() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getModuleName());
                }
                final String _tmp_10;
                // The device type goes through its converter the same way the device view does. A
                // null result is written as NULL at placeholder 28.
                _tmp_10 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
                if (_tmp_10 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _tmp_10);
                }
                if (value.getModelName() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getModelName());
                }
                final int _tmp_11;
                _tmp_11 = value.isActive() ? 1 : 0;
                stmt.bindLong(30, _tmp_11);
                // The room is flattened into the single `name` column. A null room and a room
                // whose name is null both store NULL, so after a read round-trip both cases come
                // back as a null room.
                final Room _tmp_12 = value.getRoom();
                if (_tmp_12 != null) {
                    if (_tmp_12.getName() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, _tmp_12.getName());
                    }
                } else {
                    stmt.bindNull(31);
                }
            }
        };
        // Delete adapter. `handleMultiple` binds each entity in turn, runs this DELETE for it and
        // adds up the affected row counts.
        this.__deletionAdapterOfTemperatureHumiditySensor = new EntityDeletionOrUpdateAdapter<TemperatureHumiditySensor>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause tests only `parentCCPlusId`, so one entity removes every row
                // that shares that value. For example, if two stored sensors both have
                // `parentCCPlusId` "A", deleting either one removes both rows.
                return "DELETE FROM `TemperatureHumiditySensor` WHERE `parentCCPlusId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TemperatureHumiditySensor value) {
                // The one placeholder gets the entity's `parentCCPlusId`. With NULL, the `=`
                // comparison is never true in SQL, so such an entity deletes nothing and adds 0 to
                // the count.
                if (value.parentCCPlusId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.parentCCPlusId);
                }
            }
        };
        // Update adapter. It uses the same per-entity loop and summed row counts as the delete
        // adapter, but writes all 31 columns.
        this.__updateAdapterOfTemperatureHumiditySensor = new EntityDeletionOrUpdateAdapter<TemperatureHumiditySensor>(__db) {
            @Override
            public String createQuery() {
                // `OR ABORT` makes a constraint violation throw instead of replacing rows. Inside
                // the callers' transactions, that exception means success is never marked, so the
                // whole batch is rolled back.
                return "UPDATE OR ABORT `TemperatureHumiditySensor` SET `temperature` = ?,`battery` = ?,`humudity` = ?,`tamper` = ?,`settings` = ?,`signal` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TemperatureHumiditySensor value) {
                // Placeholders 1 to 31 repeat the insert binder's order exactly, because the SET
                // list names the columns in the same sequence.
                stmt.bindDouble(1, value.getTemperature());
                stmt.bindLong(2, value.getBattery());
                stmt.bindDouble(3, value.getHumudity());
                final int _tmp;
                _tmp = value.isTamper() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getSettings() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSettings());
                }
                stmt.bindLong(6, value.getSignal());
                if (value.parentCCPlusId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.parentCCPlusId);
                }
                if (value.getFloor() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFloor());
                }
                if (value.getParent_id() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getParent_id());
                }
                final String _tmp_1;
                _tmp_1 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_1);
                }
                stmt.bindLong(11, value.getRfBattery());
                final int _tmp_2;
                _tmp_2 = value.isHidden() ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isFavorite() ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isPropertyUpdated ? 1 : 0;
                stmt.bindLong(14, _tmp_4);
                if (value.getParentCCID() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getParentCCID());
                }
                stmt.bindLong(16, value.getLastActivity());
                final int _tmp_5;
                _tmp_5 = value.isPowerOn() ? 1 : 0;
                stmt.bindLong(17, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.isTampered() ? 1 : 0;
                stmt.bindLong(18, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.isUpdating() ? 1 : 0;
                stmt.bindLong(19, _tmp_7);
                final int _tmp_8;
                _tmp_8 = value.isTest() ? 1 : 0;
                stmt.bindLong(20, _tmp_8);
                if (value.getIdInHouse() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getIdInHouse());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getGroupId());
                }
                final int _tmp_9;
                _tmp_9 = value.isGroup() ? 1 : 0;
                stmt.bindLong(23, _tmp_9);
                stmt.bindLong(24, value.getRealDeviceSignal());
                if (value.getDeviceID() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDeviceID());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDeviceName());
                }
                if (value.getModuleName() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getModuleName());
                }
                final String _tmp_10;
                _tmp_10 = __deviceTypeConverter.fromDeviceType(value.getDeviceType());
                if (_tmp_10 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _tmp_10);
                }
                if (value.getModelName() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getModelName());
                }
                final int _tmp_11;
                _tmp_11 = value.isActive() ? 1 : 0;
                stmt.bindLong(30, _tmp_11);
                final Room _tmp_12 = value.getRoom();
                if (_tmp_12 != null) {
                    if (_tmp_12.getName() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, _tmp_12.getName());
                    }
                } else {
                    stmt.bindNull(31);
                }
                // The 32nd placeholder feeds the WHERE clause. Placeholder 7 sets `parentCCPlusId`
                // to this same value, so an update never moves a row to a different
                // `parentCCPlusId`.
                if (value.parentCCPlusId == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.parentCCPlusId);
                }
            }
        };
        // A shared statement compiles its SQL once and hands out the same compiled statement on
        // each `acquire`. That is why the caller must `release` it when done.
        this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same row selection as the delete adapter, but driven by a plain string argument
                // instead of an entity.
                final String _query = "DELETE FROM TemperatureHumiditySensor WHERE parentCCPlusId = ?";
                return _query;
            }
        };
    }

    // Reports that no type converters need to be supplied from outside. The two converters used
    // here are created directly as fields.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Deletes a list of sensors in one transaction and resumes the caller with the total number of
    // rows removed. Rows are matched by each sensor's `parentCCPlusId`. An empty list runs no
    // DELETE and returns 0.
    @Override
    public Object delete(final List<? extends TemperatureHumiditySensor> devices,
            Continuation<? super Integer> continuation) {
        // The `true` flag asks Room to run the callable as a write on its transaction executor, so
        // the caller's coroutine suspends instead of blocking on disk work.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Opening a transaction around the batch makes the deletes all-or-nothing and lets
                // SQLite commit them together instead of once per row.
                __db.beginTransaction();
                try {
                    // `handleMultiple` runs one DELETE per sensor and adds up the affected rows.
                    // For example, with two sensors sharing a `parentCCPlusId` that matches two
                    // rows, the first delete removes 2 rows, the second removes 0, and the total
                    // is 2.
                    int _total = __deletionAdapterOfTemperatureHumiditySensor.handleMultiple(devices);
                    // Success is marked only after every delete has finished. If an exception is
                    // thrown before this line, `endTransaction` rolls the batch back.
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    // Runs on both success and failure, so the transaction is always closed and
                    // the connection is not left inside an open transaction.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Array form of `delete`. It has the same transaction, matching rule and summed count as the
    // list overload.
    @Override
    public Object delete(final TemperatureHumiditySensor[] devices,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    int _total = __deletionAdapterOfTemperatureHumiditySensor.handleMultiple(devices);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Inserts a list of sensors in one transaction and resumes with their row ids. The ids come
    // back in the same order as the input list.
    @Override
    public Object insert(final List<? extends TemperatureHumiditySensor> devices,
            Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns one row id per sensor. Three sensors give an array of length 3, and
                    // an empty list gives an empty array. Because of `OR REPLACE`, a sensor that
                    // conflicts with a stored row replaces that row instead of failing the batch.
                    long[] _result = __insertionAdapterOfTemperatureHumiditySensor.insertAndReturnIdsArray(devices);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Updates a list of sensors in one transaction and resumes with the total number of rows
    // changed. Rows are matched on `parentCCPlusId`.
    @Override
    public Object update(final List<? extends TemperatureHumiditySensor> devices,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each sensor overwrites every row that shares its `parentCCPlusId`. A sensor
                    // whose value matches no stored row adds 0 to the total and is not inserted.
                    int _total = __updateAdapterOfTemperatureHumiditySensor.handleMultiple(devices);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Deletes the rows whose `deviceID` equals the given id and resumes with `Unit`. The number of
    // rows removed is not reported to the caller.
    @Override
    public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // Unlike `deleteByParentCCPlusId`, this method compiles a new statement on every call.
          // The statement is closed in the `finally` block below.
          final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM TemperatureHumiditySensor WHERE deviceID = ?");
          // With a null id, the bound value is NULL and `deviceID = ?` matches no row, so nothing
          // is deleted.
          if (deviceId == null) {
            _stmt.bindNull(1);
          } else {
            _stmt.bindString(1, deviceId);
          }
          // The argument is bound before the transaction opens, so only the delete itself runs
          // inside the transaction.
          __db.beginTransaction();
          try {
            // The returned row count is discarded, which is why the callable's result is just
            // `Unit.INSTANCE`.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            // Closing comes after `endTransaction` so the statement stays valid until the
            // transaction has committed or rolled back.
            _stmt.close();
          }
        }
      }, arg1);
    }

    // Deletes every sensor row under the given `parentCCPlusId` and resumes with `Unit`. It does
    // the same row selection as the entity delete, but by a string key.
    @Override
    public Object deleteByParentCCPlusId(final String parentCCPlusID,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared compiled statement. Each `acquire` must be paired with the
                // `release` in the `finally` block below, or the statement cannot be reused.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
                int _argIndex = 1;
                if (parentCCPlusID == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, parentCCPlusID);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Returns the statement to the shared holder after the transaction has ended,
                    // whether or not the delete succeeded.
                    __preparedStmtOfDeleteByParentCCPlusId.release(_stmt);
                }
            }
        }, continuation);
    }

    // Array form of `insert`. It has the same `OR REPLACE` behaviour and returns ids in input
    // order.
    @Override
    public Object insert(final TemperatureHumiditySensor[] devices,
            Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                __db.beginTransaction();
                try {
                    long[] _result = __insertionAdapterOfTemperatureHumiditySensor.insertAndReturnIdsArray(devices);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Blocking insert for callers outside coroutines. It runs on the caller's own thread and
    // returns the new row ids directly instead of through a `Continuation`.
    @Override
    public long[] insertNotSuspend(final TemperatureHumiditySensor... devices) {
        // Room throws here if the thread is already inside a suspending transaction, so this
        // blocking path cannot be mixed into one. The check must stay ahead of `beginTransaction`.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfTemperatureHumiditySensor.insertAndReturnIdsArray(devices);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Array form of `update`. It has the same `parentCCPlusId` matching and summed row count as
    // the list overload.
    @Override
    public Object update(final TemperatureHumiditySensor[] devices,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    int _total = __updateAdapterOfTemperatureHumiditySensor.handleMultiple(devices);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Loads every sensor whose `parentCCID` equals the argument and resumes with them as a list.
    // No rows gives an empty list, and a null argument also gives an empty list because `== NULL`
    // never matches.
    @Override
    public Object getDevices(final String parentCCID,
            Continuation<? super List<? extends TemperatureHumiditySensor>> continuation) {
        // SQLite treats `==` the same as `=`, so this is a plain equality filter.
        final String _sql = "SELECT * FROM TemperatureHumiditySensor WHERE parentCCID == ?";
        // The query object is taken from Room's pool with room for one argument. It is bound here,
        // on the caller's side, and released only inside the callable's `finally`.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentCCID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentCCID);
        }
        // The cancellation signal is handed to Room so the read can be stopped if the calling
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // `false` marks this as a read outside a transaction, so Room does not wrap the query in
        // one.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends TemperatureHumiditySensor>>() {
            @Override
            public List<? extends TemperatureHumiditySensor> call() throws Exception {
                // Runs the query on the database and returns a cursor over the matching rows. The
                // cursor is closed in the `finally` block.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the row loop.
                    // `getColumnIndexOrThrow` throws if the table lacks any of these columns, so a
                    // schema mismatch fails here instead of reading the wrong data.
                    final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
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
                    // The list is sized to the cursor's row count up front, so it does not grow
                    // while rows are added.
                    final List<TemperatureHumiditySensor> _result = new ArrayList<TemperatureHumiditySensor>(_cursor.getCount());
                    // Each row builds a fresh sensor. Values are copied from the cursor, so the
                    // list stays usable after the cursor is closed.
                    while(_cursor.moveToNext()) {
                        final Room _tmpRoom;
                        // A room is created only when `name` holds a value. A NULL `name` gives a
                        // null room rather than a room with a null name.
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
                        final TemperatureHumiditySensor _item;
                        // The sensor is built with its no-argument constructor and then filled
                        // through setters and field writes in column order. The room is set last.
                        _item = new TemperatureHumiditySensor();
                        // Temperature and humidity are read with `getFloat`.
                        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
                        _item.setBattery(_cursor.getInt(_cursorIndexOfBattery));
                        _item.setHumudity(_cursor.getFloat(_cursorIndexOfHumudity));
                        final boolean _tmpTamper;
                        // Any non-zero integer reads back as `true`. For example, stored 1 gives
                        // `true` and stored 0 gives `false`, matching how the binders wrote them.
                        _tmpTamper = _cursor.getInt(_cursorIndexOfTamper) != 0;
                        _item.setTamper(_tmpTamper);
                        final String _tmpSettings;
                        // Each nullable string column is checked with `isNull` first, so a NULL
                        // cell becomes a Java null rather than going through `getString`.
                        if (_cursor.isNull(_cursorIndexOfSettings)) {
                            _tmpSettings = null;
                        } else {
                            _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
                        }
                        _item.setSettings(_tmpSettings);
                        _item.setSignal(_cursor.getInt(_cursorIndexOfSignal));
                        // Written straight to the field, mirroring how the binders read it.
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
                        // The stored string, or null, goes back through the same view converter
                        // used for writing. Whatever it returns for null is what the sensor
                        // receives.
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
                        final String _tmpParentCCID;
                        if (_cursor.isNull(_cursorIndexOfParentCCID)) {
                            _tmpParentCCID = null;
                        } else {
                            _tmpParentCCID = _cursor.getString(_cursorIndexOfParentCCID);
                        }
                        _item.setParentCCID(_tmpParentCCID);
                        // `lastActivity` is read with `getInt`, while the binders wrote it with
                        // `bindLong`.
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
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        // Device type is restored through its converter, mirroring the write at
                        // placeholder 28.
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
                        // The room built at the top of the loop is attached here, after all plain
                        // columns are set.
                        _item.setRoom(_tmpRoom);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query happen together in
                    // `finally`, so both are freed even if mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Looks up one sensor by device id within a given `parentCCID`. If no row matches it resumes
    // with null, and if several match only the first is returned.
    @Override
    public Object getDeviceByDeviceIdAndCCid(final String parentCCID, final String id,
            Continuation<? super TemperatureHumiditySensor> continuation) {
        final String _sql = "SELECT * FROM TemperatureHumiditySensor WHERE deviceID == ? AND parentCCID == ?";
        // The pooled query is acquired with two argument slots, one for each placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The device id fills the first placeholder, even though `parentCCID` is the first Java
        // parameter. This order follows the SQL text, where `deviceID` comes first.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The second placeholder takes the `parentCCID`. A null in either argument makes that
        // comparison fail, so the lookup returns null.
        _argIndex = 2;
        if (parentCCID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentCCID);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TemperatureHumiditySensor>() {
            @Override
            public TemperatureHumiditySensor call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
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
                    final TemperatureHumiditySensor _result;
                    // Only the first row is mapped. When the cursor is empty, the result is null
                    // instead of an empty object.
                    if(_cursor.moveToFirst()) {
                        final Room _tmpRoom;
                        // Same room rule as the list query: a NULL `name` leaves the room null.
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
                        // This sensor is filled field by field, in the same order and with the
                        // same null and boolean handling as the loop in `getDevices`.
                        _result = new TemperatureHumiditySensor();
                        _result.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
                        _result.setBattery(_cursor.getInt(_cursorIndexOfBattery));
                        _result.setHumudity(_cursor.getFloat(_cursorIndexOfHumudity));
                        final boolean _tmpTamper;
                        _tmpTamper = _cursor.getInt(_cursorIndexOfTamper) != 0;
                        _result.setTamper(_tmpTamper);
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
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceView)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceView);
                        }
                        _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp));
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
                        // A missing row resumes the caller with null, so callers must handle a
                        // null sensor.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Frees the cursor and the pooled query whether a sensor was found, none was
                    // found, or mapping threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
