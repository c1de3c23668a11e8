/*
 * Saves, loads, updates and deletes Roller objects in a SQLite table named Roller through Room.
 * The constructor builds four statement templates on one shared database: an insert-or-replace
 * writer, a delete and an update that both match rows by parentCCPlusId, and a reusable delete
 * statement. Each suspending method wraps its work in a Callable passed with its Continuation to
 * CoroutinesRoom.execute. Writes begin a transaction, mark it successful and end it in finally,
 * and insertNotSuspend does the same on the calling thread. Reads map each column back onto a new
 * Roller through its setters and three converters, and rebuild a nested Room from the name column.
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
import com.valsavo.client.base.room.converters.RollerMoveConverter;
import com.valsavo.client.modules.control_center.deviceNative.Room;
import com.valsavo.client.modules.devices.cc.Roller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the RollerDao declared inside RealDevicesDaoRepository over one RoomDatabase. Each
 * instance creates its adapters and converters once, and every DAO call afterwards reuses them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RealDevicesDaoRepositoryRollerDao_Impl extends RealDevicesDaoRepository.RollerDao {
    // Every statement compiles against this database and every write opens and closes its
    // transactions here; it is set once in the constructor and never replaced.
    private final RoomDatabase __db;

    // Writes whole Roller rows with INSERT OR REPLACE, binding 29 values in the column order of
    // its SQL text; both insert overloads and insertNotSuspend use it.
    private final EntityInsertionAdapter<Roller> __insertionAdapterOfRoller;

    // Matches rows by parentCCPlusId, not by deviceID, so one Roller passed to delete removes
    // every row that shares its parentCCPlusId.
    private final EntityDeletionOrUpdateAdapter<Roller> __deletionAdapterOfRoller;

    // Rewrites all 29 columns of each row whose parentCCPlusId equals the Roller's own; both
    // update overloads go through it.
    private final EntityDeletionOrUpdateAdapter<Roller> __updateAdapterOfRoller;

    // One compiled DELETE that deleteByParentCCPlusId reuses through acquire and release, where
    // deleteById compiles a new statement on each call instead.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByParentCCPlusId;

    // Turns the roller movement into the int kept in mRollerMove and back; its result is a
    // primitive int, so the binds never need a null check for it.
    private final RollerMoveConverter __rollerMoveConverter = new RollerMoveConverter();

    // Turns the device view into the text kept in deviceView and back; when it returns null, the
    // column gets NULL.
    private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

    // Turns the device type into the text kept in deviceType and back, with the same handling of
    // null as the view converter.
    private final DeviceTypeConverter __deviceTypeConverter = new DeviceTypeConverter();

    // Builds the three entity adapters and the shared statement up front, all on the given
    // database, so later calls only bind values and execute.
    public RealDevicesDaoRepositoryRollerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoller = new EntityInsertionAdapter<Roller>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes bind positions 1 to 29 in bind below, so adding or
                // moving a column means renumbering every bind call. With OR REPLACE, a row that
                // conflicts on a unique or primary key is removed and the new one written, so
                // insert also acts as an overwrite.
                return "INSERT OR REPLACE INTO `Roller` (`status`,`openLevel`,`power`,`mRollerMove`,`parentCCPlusId`,`floor`,`parent_id`,`deviceView`,`rfBattery`,`hidden`,`isFavorite`,`isPropertyUpdated`,`parentCCID`,`lastActivity`,`isPowerOn`,`isTampered`,`isUpdating`,`test`,`idInHouse`,`groupId`,`isGroup`,`realDeviceSignal`,`deviceID`,`deviceName`,`moduleName`,`deviceType`,`modelName`,`active`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one Roller into the 29 placeholders: booleans become 1 or 0, absent strings
            // become NULL, and the nested Room adds only its name.
            @Override
            public void bind(SupportSQLiteStatement stmt, Roller value) {
                final int _tmp;
                // true binds 1 and false binds 0; the reads below turn any non-zero value back
                // into true.
                _tmp = value.isStatus() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                stmt.bindLong(2, value.getOpenLevel());
                // Power is bound as a double here and read back with getFloat, so a round trip
                // keeps only float precision.
                stmt.bindDouble(3, value.getPower());
                // fromRollerMove returns a primitive int, so position 4 always gets a number and
                // never NULL.
                final int _tmp_1 = __rollerMoveConverter.fromRollerMove(value.getRollerMove());
                stmt.bindLong(4, _tmp_1);
                // parentCCPlusId is read as a public field instead of through a getter; the delete
                // and update adapters use the same value as their match key.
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
                // A null converter result binds NULL; otherwise the converter's text is stored.
                final String _tmp_2 = __deviceViewConverter.fromDeviceView(value.getDeviceView());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                // rfBattery is bound as a long straight from its getter, with no range check.
                stmt.bindLong(9, value.getRfBattery());
                final int _tmp_3;
                _tmp_3 = value.isHidden() ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isFavorite() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                final int _tmp_5;
                // isPropertyUpdated is read as a public field, like parentCCPlusId, rather than
                // through an accessor.
                _tmp_5 = value.isPropertyUpdated ? 1 : 0;
                stmt.bindLong(12, _tmp_5);
                if (value.getParentCCID() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getParentCCID());
                }
                stmt.bindLong(14, value.getLastActivity());
                final int _tmp_6;
                _tmp_6 = value.isPowerOn() ? 1 : 0;
                stmt.bindLong(15, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.isTampered() ? 1 : 0;
                stmt.bindLong(16, _tmp_7);
                final int _tmp_8;
                _tmp_8 = value.isUpdating() ? 1 : 0;
                stmt.bindLong(17, _tmp_8);
                final int _tmp_9;
                _tmp_9 = value.isTest() ? 1 : 0;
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
                final int _tmp_10;
                _tmp_10 = value.isGroup() ? 1 : 0;
                stmt.bindLong(21, _tmp_10);
                // The signal value is stored as is; reads take it back with getInt.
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
                // Same null handling as deviceView: a null result from fromDeviceType stores NULL.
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
                final int _tmp_12;
                _tmp_12 = value.isActive() ? 1 : 0;
                stmt.bindLong(28, _tmp_12);
                // The Room is stored as its name in column 29 only. A null Room and a Room with a
                // null name both store NULL, and either one reads back as a null Room.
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
        // Binds one key, parentCCPlusId, for each Roller. With a null key, `= NULL` is never true
        // in SQL, so that Roller deletes nothing and counts 0.
        this.__deletionAdapterOfRoller = new EntityDeletionOrUpdateAdapter<Roller>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Roller` WHERE `parentCCPlusId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Roller value) {
                if (value.parentCCPlusId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.parentCCPlusId);
                }
            }
        };
        // The SET list covers the same 29 columns, in the same order, as the insert, and position
        // 30 holds the WHERE key.
        this.__updateAdapterOfRoller = new EntityDeletionOrUpdateAdapter<Roller>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and throw. Because
                // the callers then never reach setTransactionSuccessful, the whole batch of that
                // call is rolled back.
                return "UPDATE OR ABORT `Roller` SET `status` = ?,`openLevel` = ?,`power` = ?,`mRollerMove` = ?,`parentCCPlusId` = ?,`floor` = ?,`parent_id` = ?,`deviceView` = ?,`rfBattery` = ?,`hidden` = ?,`isFavorite` = ?,`isPropertyUpdated` = ?,`parentCCID` = ?,`lastActivity` = ?,`isPowerOn` = ?,`isTampered` = ?,`isUpdating` = ?,`test` = ?,`idInHouse` = ?,`groupId` = ?,`isGroup` = ?,`realDeviceSignal` = ?,`deviceID` = ?,`deviceName` = ?,`moduleName` = ?,`deviceType` = ?,`modelName` = ?,`active` = ?,`name` = ? WHERE `parentCCPlusId` = ?";
            }

            // Fills positions 1 to 29 the same way the insertion adapter does, then fills position
            // 30 for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, Roller value) {
                final int _tmp;
                _tmp = value.isStatus() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                stmt.bindLong(2, value.getOpenLevel());
                stmt.bindDouble(3, value.getPower());
                final int _tmp_1 = __rollerMoveConverter.fromRollerMove(value.getRollerMove());
                stmt.bindLong(4, _tmp_1);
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
                final int _tmp_3;
                _tmp_3 = value.isHidden() ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isFavorite() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isPropertyUpdated ? 1 : 0;
                stmt.bindLong(12, _tmp_5);
                if (value.getParentCCID() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getParentCCID());
                }
                stmt.bindLong(14, value.getLastActivity());
                final int _tmp_6;
                _tmp_6 = value.isPowerOn() ? 1 : 0;
                stmt.bindLong(15, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.isTampered() ? 1 : 0;
                stmt.bindLong(16, _tmp_7);
                final int _tmp_8;
                _tmp_8 = value.isUpdating() ? 1 : 0;
                stmt.bindLong(17, _tmp_8);
                final int _tmp_9;
                _tmp_9 = value.isTest() ? 1 : 0;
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
                final int _tmp_10;
                _tmp_10 = value.isGroup() ? 1 : 0;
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
                final int _tmp_12;
                _tmp_12 = value.isActive() ? 1 : 0;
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
                // The same parentCCPlusId fills SET position 5 and WHERE position 30, so an update
                // never moves a row to another key. For example, a Roller keyed "k" rewrites every
                // row whose parentCCPlusId is "k" with its fields.
                if (value.parentCCPlusId == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.parentCCPlusId);
                }
            }
        };
        // Backs deleteByParentCCPlusId; each call binds its own argument before executing, so no
        // value from an earlier call is relied on.
        this.__preparedStmtOfDeleteByParentCCPlusId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Roller WHERE parentCCPlusId = ?";
                return _query;
            }
        };
    }

    // Reports no converters that must be supplied from outside; the three converters this class
    // uses are created in its own fields.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Deletes every Roller row whose deviceID matches, whatever its parent, as a suspending write,
    // and completes the continuation with Unit.
    @Override
    public Object deleteById(final String deviceId, Continuation<? super Unit> arg1) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // A new statement is compiled on each call and closed in finally, unlike the shared
          // statement used by deleteByParentCCPlusId.
          final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM Roller WHERE deviceID = ?");
          // A null deviceId binds NULL, and `deviceID = NULL` is never true in SQL, so nothing is
          // deleted.
          if (deviceId == null) {
            _stmt.bindNull(1);
          } else {
            _stmt.bindString(1, deviceId);
          }
          // The single delete runs in its own transaction. setTransactionSuccessful must come
          // before endTransaction, or the delete is rolled back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // endTransaction runs even when the delete throws, and only then is the statement
            // closed; the exception still reaches the caller through the continuation.
            __db.endTransaction();
            _stmt.close();
          }
        }
      }, arg1);
    }

    // Removes every row with the given parentCCPlusId by plain string, the same rows the deletion
    // adapter hits for a Roller with that key.
    @Override
    public Object deleteByParentCCPlusId(final String parentCCPlusId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement. The release in finally must
                // always follow, so that later calls can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentCCPlusId.acquire();
                int _argIndex = 1;
                // A null argument binds NULL, which matches no row, so the call deletes nothing
                // and still completes normally.
                if (parentCCPlusId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, parentCCPlusId);
                }
                // Same transaction pattern as deleteById: rollback unless setTransactionSuccessful
                // is reached before endTransaction.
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

    // Loads at most one Roller matching both deviceID and parentCCID, and completes with null when
    // no row matches.
    @Override
    public Object getDeviceByDeviceIdAndCCid(final String parentCCID, final String deviceID,
            final Continuation<? super Roller> continuation) {
        // The placeholder order differs from the parameter order: deviceID goes to position 1 and
        // parentCCID to position 2. For example, a call with ("cc1", "dev7") binds "dev7" first
        // and "cc1" second.
        final String _sql = "SELECT * FROM Roller WHERE deviceID == ? AND parentCCID == ?";
        // Takes a pooled query object sized for two arguments; release in the finally block below
        // returns it after the read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null for either argument binds NULL, and `== NULL` never matches in SQL, so the result
        // is null.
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
        // The false flag passed to execute marks this as a read, so no transaction is opened
        // around it.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Roller>() {
            @Override
            public Roller call() throws Exception {
                // The query runs on the database directly, and the cursor is closed in finally
                // whether mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once by name, so the column order of SELECT *
                    // does not matter. A missing column throws before any row is read.
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfOpenLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "openLevel");
                    final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
                    final int _cursorIndexOfRollerMove = CursorUtil.getColumnIndexOrThrow(_cursor, "mRollerMove");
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
                    final Roller _result;
                    // Only the first matching row is mapped; any further rows that match are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final Room _tmpRoom;
                        // The nested Room is built only when the name column is non-null;
                        // otherwise the Roller gets a null Room.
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
                        // The Roller starts from its no-argument constructor and is filled through
                        // setters, plus two public fields, parentCCPlusId and isPropertyUpdated.
                        _result = new Roller();
                        final boolean _tmpStatus;
                        // Any non-zero integer reads as true, so a stored 2 also becomes true; a
                        // stored 0 is the only false.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
                        _result.setStatus(_tmpStatus);
                        final int _tmpOpenLevel;
                        _tmpOpenLevel = _cursor.getInt(_cursorIndexOfOpenLevel);
                        _result.setOpenLevel(_tmpOpenLevel);
                        final float _tmpPower;
                        _tmpPower = _cursor.getFloat(_cursorIndexOfPower);
                        _result.setPower(_tmpPower);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRollerMove);
                        // toRollerMove rebuilds the movement from the stored int, the reverse of
                        // the fromRollerMove call used when writing.
                        _result.setRollerMove(__rollerMoveConverter.toRollerMove(_tmp));
                        // Each nullable text column is checked with isNull before getString, so
                        // SQL NULL becomes Java null rather than a string.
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
                        // A NULL deviceView reaches the converter as null, and the converter
                        // decides what view the Roller gets.
                        _result.setDeviceView(__deviceViewConverter.toDeviceView(_tmp_1));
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
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        // As with deviceView, a NULL deviceType is handed to the converter as
                        // null.
                        _result.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_2));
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
                        // The Room worked out before the Roller was created is attached last,
                        // after every other field.
                        _result.setRoom(_tmpRoom);
                    } else {
                        // No matching row leaves the result null, which the continuation receives
                        // as is.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released on every path; once
                    // released, the statement must not be used again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Loads every Roller whose parentCCID equals the argument. It completes with an empty list,
    // never null, when nothing matches.
    @Override
    public Object getDevices(final String parentCCID, final Continuation<? super List<? extends Roller>> continuation) {
        final String _sql = "SELECT * FROM Roller WHERE parentCCID == ?";
        // A pooled query object with one argument slot, released in finally after the rows are
        // read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentCCID binds NULL, which matches no row, so the list comes back empty.
        if (parentCCID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentCCID);
        }
        // A read without a transaction, like the single-row lookup, so it does not block writers
        // for the length of a transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Roller>>() {
            @Override
            public List<? extends Roller> call() throws Exception {
                // The cursor is closed in finally after all rows have been copied into Roller
                // objects.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfOpenLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "openLevel");
                    final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
                    final int _cursorIndexOfRollerMove = CursorUtil.getColumnIndexOrThrow(_cursor, "mRollerMove");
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
                    // The capacity comes from the row count, so the list does not grow while
                    // filling; five matching rows give a capacity of five.
                    final List<Roller> _result = new ArrayList<Roller>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // the first one included, and stops after the last.
                    while (_cursor.moveToNext()) {
                        final Roller _item;
                        final Room _tmpRoom;
                        // Same rule as the single-row read, applied per row, so each Roller gets
                        // its own Room instance or null.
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
                        _item = new Roller();
                        final boolean _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
                        _item.setStatus(_tmpStatus);
                        final int _tmpOpenLevel;
                        _tmpOpenLevel = _cursor.getInt(_cursorIndexOfOpenLevel);
                        _item.setOpenLevel(_tmpOpenLevel);
                        final float _tmpPower;
                        _tmpPower = _cursor.getFloat(_cursorIndexOfPower);
                        _item.setPower(_tmpPower);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRollerMove);
                        _item.setRollerMove(__rollerMoveConverter.toRollerMove(_tmp));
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
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        _item.setDeviceType(__deviceTypeConverter.toDeviceType(_tmp_2));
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
                        // Rows are added in the order the cursor returns them; the SQL has no
                        // ORDER BY, so callers must not rely on any order.
                        _result.add(_item);
                    }
                    // The list is returned only after the loop ends; a failure partway through
                    // discards it and throws.
                    return _result;
                } finally {
                    // Cleanup matches the single-row read: close the cursor, then return the query
                    // object to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Deletes by each Roller's parentCCPlusId in one transaction and returns the total rows
    // removed, which can differ from the array length.
    @Override
    public Object delete(final Roller[] value, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    final int _tmp;
                    // handleMultiple runs the delete once per element and adds up the rows
                    // affected. For example, two Rollers both keyed "k", with three rows under
                    // "k": the first removes 3, the second 0, so the total is 3.
                    _tmp = __deletionAdapterOfRoller.handleMultiple(value);
                    _total += _tmp;
                    __db.setTransactionSuccessful();
                    // The sum is boxed to Integer for the continuation; an empty array returns 0.
                    return _total;
                } finally {
                    // If any single delete throws, endTransaction runs without the success mark
                    // and rolls back every delete from this call.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Inserts or replaces each Roller in one transaction and returns one row id per element, in
    // input order.
    @Override
    public Object insert(final Roller[] value, final Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                __db.beginTransaction();
                try {
                    // The id array matches the input length: three Rollers give three ids, and an
                    // empty array gives an empty one.
                    final long[] _result = __insertionAdapterOfRoller.insertAndReturnIdsArray(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // A failure on any element rolls back the rows already written by this call.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Blocking version of insert for callers outside a coroutine; it runs on the calling thread
    // and returns the ids directly.
    @Override
    public long[] insertNotSuspend(final Roller... rollers) {
        // Fails fast when called inside a suspending Room transaction, where starting a blocking
        // transaction on this thread is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same insert-or-replace adapter as the suspending overloads, so the ids and the
            // conflict handling are the same.
            final long[] _result = __insertionAdapterOfRoller.insertAndReturnIdsArray(rollers);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites rows keyed by each element's parentCCPlusId in one transaction and returns the
    // total rows changed; an element whose key matches no row adds 0.
    @Override
    public Object update(final Roller[] value, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    final int _tmp;
                    // For example, A keyed "x" matching 2 rows and B keyed "y" matching none give
                    // a total of 2.
                    _tmp = __updateAdapterOfRoller.handleMultiple(value);
                    _total += _tmp;
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    // An OR ABORT failure on any element skips the success mark, so every earlier
                    // update from this call is rolled back.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // List form of delete, with the same key matching, counting and rollback as the array form.
    @Override
    public Object delete(final List<? extends Roller> value, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    final int _tmp;
                    // handleMultiple walks the list in iteration order; the sum has the same
                    // meaning as in the array overload.
                    _tmp = __deletionAdapterOfRoller.handleMultiple(value);
                    _total += _tmp;
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // List form of insert, with the same insert-or-replace behaviour and one id per element.
    @Override
    public Object insert(final List<? extends Roller> value, final Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                __db.beginTransaction();
                try {
                    // The ids follow the list's iteration order, so index i holds the row id for
                    // the i-th Roller.
                    final long[] _result = __insertionAdapterOfRoller.insertAndReturnIdsArray(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // List form of update, with the same parentCCPlusId matching and row counting as the array
    // form.
    @Override
    public Object update(final List<? extends Roller> value, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    final int _tmp;
                    // Each element's row count is added up; a failure on any element rolls back
                    // the whole list.
                    _tmp = __updateAdapterOfRoller.handleMultiple(value);
                    _total += _tmp;
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
