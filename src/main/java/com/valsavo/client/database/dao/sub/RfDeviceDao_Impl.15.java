package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of RfDeviceDao. All reads go through the shared RoomDatabase, and each query
 * maps rows into Device objects.
 */
public final class RfDeviceDao_Impl extends RfDeviceDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Suspending query for all devices in house houseId with the given naturalId and class 433 or
     * 443. It returns an empty list, never null, when nothing matches. Each row maps to one
     * Device, with its notify settings nested.
     */
    @Override
    public Object getRf433(String naturalId, int houseId, Continuation<? super List<Device>> continuation) {
        // Rows whose class is either the string 433 or the string 443 are returned. Both literals
        // are compared as text, so a class stored as a number or with extra characters does not
        // match.
        final String sql = "SELECT * FROM Device WHERE naturalId = ? AND houseId = ? AND (class = \'433\' OR class = \'443\')";
        // The 2 is the number of bind arguments. It must equal the count of ? placeholders in sql,
        // so adding a filter means raising it and binding the new index.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        query.bindString(1, naturalId);
        query.bindLong(2, houseId);
        // This signal is handed to CoroutinesRoom.execute, which cancels it when the calling
        // coroutine is cancelled.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();

        // The false argument means the query does not run inside a transaction. The Callable runs
        // on Room's query executor, and its result resumes the continuation.
        return CoroutinesRoom.execute(
                database,
                false,
                cancellationSignal,
                new Callable<List<Device>>() {
                    @Override
                    public List<Device> call() throws Exception {
                        // The false argument tells DBUtil not to copy the cursor into memory, so
                        // rows are read from the live cursor until it is closed below.
                        final Cursor cursor = DBUtil.query(database, query, false, null);
                        try {
                            // Every column index is looked up once before the loop.
                            // getColumnIndexOrThrow throws if a name is absent from the SELECT *
                            // result, so renaming or dropping any of these columns makes every
                            // call fail rather than return partial rows.
                            final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(cursor, "naturalId");
                            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deletedAt");
                            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(cursor, "houseId");
                            final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(cursor, "houseIdV5");
                            final int _cursorIndexOfClass = CursorUtil.getColumnIndexOrThrow(cursor, "class");
                            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                            final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(cursor, "device_mode");
                            final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
                            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                            final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(cursor, "room");
                            final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
                            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(cursor, "disabled");
                            final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
                            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(cursor, "customData");
                            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                            final int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(cursor, "cc_synced");
                            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                            final int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(cursor, "local_cc_id");
                            final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                            final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
                            // The embedded notify settings use prefixed column names,
                            // notifyTypeRoomId and notify_type_*. Only these names must match the
                            // table; the local variable names are free.
                            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(cursor, "notifyTypeRoomId");
                            final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_closed");
                            final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_gas");
                            final int _cursorIndexOfGlassBreakage = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_glass_breakage");
                            final int _cursorIndexOfMotion = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_motion");
                            final int _cursorIndexOfLeak = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_leak");
                            final int _cursorIndexOfNoMotion = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_no_motion");
                            final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_offline");
                            // Online2 keeps this notify column apart from the device's own online
                            // column read above.
                            final int _cursorIndexOfOnline2 = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_online");
                            final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_open");
                            final int _cursorIndexOfOverheat = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_overheat");
                            final int _cursorIndexOfOverload = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_overload");
                            final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_smoke");
                            final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_tamper");
                            final int _cursorIndexOfLowBattery = CursorUtil.getColumnIndexOrThrow(cursor, "notify_type_low_battery");
                            // The capacity comes from the row count. With zero rows the loop body
                            // never runs and an empty list is returned.
                            final List<Device> _result = new ArrayList<Device>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                final Device _item;
                                final String _tmpNaturalId;
                                // naturalId, houseId, device_mode, lastActivity and name are read
                                // without an isNull check, while the columns around them get one.
                                _tmpNaturalId = cursor.getString(_cursorIndexOfNaturalId);
                                final String _tmpCreatedAt;
                                if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmpCreatedAt = null;
                                } else {
                                    _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                final String _tmpDeletedAt;
                                if (cursor.isNull(_cursorIndexOfDeletedAt)) {
                                    _tmpDeletedAt = null;
                                } else {
                                    _tmpDeletedAt = cursor.getString(_cursorIndexOfDeletedAt);
                                }
                                final String _tmpUpdatedAt;
                                if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                    _tmpUpdatedAt = null;
                                } else {
                                    _tmpUpdatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
                                }
                                final String _tmpId;
                                if (cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = cursor.getString(_cursorIndexOfId);
                                }
                                final int _tmpHouseId;
                                // houseId is taken with getInt, so a value outside the int range
                                // does not survive the read.
                                _tmpHouseId = cursor.getInt(_cursorIndexOfHouseId);
                                final String _tmpHouseIdV5;
                                if (cursor.isNull(_cursorIndexOfHouseIdV5)) {
                                    _tmpHouseIdV5 = null;
                                } else {
                                    _tmpHouseIdV5 = cursor.getString(_cursorIndexOfHouseIdV5);
                                }
                                final String _tmpClass;
                                if (cursor.isNull(_cursorIndexOfClass)) {
                                    _tmpClass = null;
                                } else {
                                    _tmpClass = cursor.getString(_cursorIndexOfClass);
                                }
                                final String _tmpType;
                                if (cursor.isNull(_cursorIndexOfType)) {
                                    _tmpType = null;
                                } else {
                                    _tmpType = cursor.getString(_cursorIndexOfType);
                                }
                                final String _tmpMode;
                                _tmpMode = cursor.getString(_cursorIndexOfMode);
                                final int _tmpLastActivity;
                                _tmpLastActivity = cursor.getInt(_cursorIndexOfLastActivity);
                                final String _tmpIcon;
                                if (cursor.isNull(_cursorIndexOfIcon)) {
                                    _tmpIcon = null;
                                } else {
                                    _tmpIcon = cursor.getString(_cursorIndexOfIcon);
                                }
                                final String _tmpName;
                                _tmpName = cursor.getString(_cursorIndexOfName);
                                final String _tmpRoom;
                                if (cursor.isNull(_cursorIndexOfRoom)) {
                                    _tmpRoom = null;
                                } else {
                                    _tmpRoom = cursor.getString(_cursorIndexOfRoom);
                                }
                                // SQLite stores these flags as integers. NULL stays null, 0
                                // becomes false, and any other value becomes true, so a stored 2
                                // or -1 reads as true.
                                final Boolean _tmpHidden;
                                final Integer _tmp;
                                if (cursor.isNull(_cursorIndexOfHidden)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getInt(_cursorIndexOfHidden);
                                }
                                if (_tmp == null) {
                                    _tmpHidden = null;
                                } else {
                                    _tmpHidden = _tmp != 0;
                                }
                                final Boolean _tmpFavorite;
                                final Integer _tmp_1;
                                if (cursor.isNull(_cursorIndexOfFavorite)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = cursor.getInt(_cursorIndexOfFavorite);
                                }
                                if (_tmp_1 == null) {
                                    _tmpFavorite = null;
                                } else {
                                    _tmpFavorite = _tmp_1 != 0;
                                }
                                final Boolean _tmpDisabled;
                                final Integer _tmp_2;
                                if (cursor.isNull(_cursorIndexOfDisabled)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = cursor.getInt(_cursorIndexOfDisabled);
                                }
                                if (_tmp_2 == null) {
                                    _tmpDisabled = null;
                                } else {
                                    _tmpDisabled = _tmp_2 != 0;
                                }
                                final Boolean _tmpOnline;
                                final Integer _tmp_3;
                                if (cursor.isNull(_cursorIndexOfOnline)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = cursor.getInt(_cursorIndexOfOnline);
                                }
                                if (_tmp_3 == null) {
                                    _tmpOnline = null;
                                } else {
                                    _tmpOnline = _tmp_3 != 0;
                                }
                                final String _tmpGroupId;
                                if (cursor.isNull(_cursorIndexOfGroupId)) {
                                    _tmpGroupId = null;
                                } else {
                                    _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
                                }
                                final Map<String, Object> _tmpCustomData;
                                final String _tmp_4;
                                if (cursor.isNull(_cursorIndexOfCustomData)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = cursor.getString(_cursorIndexOfCustomData);
                                }
                                // The converter runs only for a non-null string. A NULL customData
                                // column yields a null map, not an empty one.
                                if (_tmp_4 == null) {
                                    _tmpCustomData = null;
                                } else {
                                    // customData is kept as a single text column and turned back
                                    // into a map here. A string the converter cannot parse fails
                                    // the whole query, not just this row.
                                    _tmpCustomData = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
                                }
                                final String _tmpState;
                                if (cursor.isNull(_cursorIndexOfState)) {
                                    _tmpState = null;
                                } else {
                                    _tmpState = cursor.getString(_cursorIndexOfState);
                                }
                                final Boolean _tmpCcSynced;
                                final Integer _tmp_5;
                                if (cursor.isNull(_cursorIndexOfCcSynced)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = cursor.getInt(_cursorIndexOfCcSynced);
                                }
                                if (_tmp_5 == null) {
                                    _tmpCcSynced = null;
                                } else {
                                    _tmpCcSynced = _tmp_5 != 0;
                                }
                                final String _tmpParentId;
                                if (cursor.isNull(_cursorIndexOfParentId)) {
                                    _tmpParentId = null;
                                } else {
                                    _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                                }
                                final String _tmpLocalCcId;
                                if (cursor.isNull(_cursorIndexOfLocalCcId)) {
                                    _tmpLocalCcId = null;
                                } else {
                                    _tmpLocalCcId = cursor.getString(_cursorIndexOfLocalCcId);
                                }
                                final NotifyTypesEntity _tmpNotifyTypesEntity;
                                // The embedded notify settings become null only when all fourteen
                                // of their columns are NULL in this row. If even one of them holds
                                // a value, a NotifyTypesEntity is built, and any other NULL notify
                                // columns are carried into it as null fields.
                                if ((((((((((((((cursor.isNull(_cursorIndexOfRoomId) && cursor.isNull(_cursorIndexOfClosed)) && cursor.isNull(_cursorIndexOfGas)) && cursor.isNull(_cursorIndexOfGlassBreakage)) && cursor.isNull(_cursorIndexOfMotion)) && cursor.isNull(_cursorIndexOfLeak)) && cursor.isNull(_cursorIndexOfNoMotion)) && cursor.isNull(_cursorIndexOfOffline)) && cursor.isNull(_cursorIndexOfOnline2)) && cursor.isNull(_cursorIndexOfOpen)) && cursor.isNull(_cursorIndexOfOverheat)) && cursor.isNull(_cursorIndexOfOverload)) && cursor.isNull(_cursorIndexOfSmoke)) && cursor.isNull(_cursorIndexOfTamper)) && cursor.isNull(_cursorIndexOfLowBattery)) {
                                    _tmpNotifyTypesEntity = null;
                                } else {
                                    final int _tmpRoomId;
                                    // roomId is read with getInt and no isNull check, unlike the
                                    // string columns below it. A row with a NULL notifyTypeRoomId
                                    // and some other notify column set still reaches this call.
                                    _tmpRoomId = cursor.getInt(_cursorIndexOfRoomId);
                                    final String _tmpClosed;
                                    if (cursor.isNull(_cursorIndexOfClosed)) {
                                        _tmpClosed = null;
                                    } else {
                                        _tmpClosed = cursor.getString(_cursorIndexOfClosed);
                                    }
                                    final String _tmpGas;
                                    if (cursor.isNull(_cursorIndexOfGas)) {
                                        _tmpGas = null;
                                    } else {
                                        _tmpGas = cursor.getString(_cursorIndexOfGas);
                                    }
                                    final String _tmpGlassBreakage;
                                    if (cursor.isNull(_cursorIndexOfGlassBreakage)) {
                                        _tmpGlassBreakage = null;
                                    } else {
                                        _tmpGlassBreakage = cursor.getString(_cursorIndexOfGlassBreakage);
                                    }
                                    final String _tmpMotion;
                                    if (cursor.isNull(_cursorIndexOfMotion)) {
                                        _tmpMotion = null;
                                    } else {
                                        _tmpMotion = cursor.getString(_cursorIndexOfMotion);
                                    }
                                    final String _tmpLeak;
                                    if (cursor.isNull(_cursorIndexOfLeak)) {
                                        _tmpLeak = null;
                                    } else {
                                        _tmpLeak = cursor.getString(_cursorIndexOfLeak);
                                    }
                                    final String _tmpNoMotion;
                                    if (cursor.isNull(_cursorIndexOfNoMotion)) {
                                        _tmpNoMotion = null;
                                    } else {
                                        _tmpNoMotion = cursor.getString(_cursorIndexOfNoMotion);
                                    }
                                    final String _tmpOffline;
                                    if (cursor.isNull(_cursorIndexOfOffline)) {
                                        _tmpOffline = null;
                                    } else {
                                        _tmpOffline = cursor.getString(_cursorIndexOfOffline);
                                    }
                                    final String _tmpOnline2;
                                    if (cursor.isNull(_cursorIndexOfOnline2)) {
                                        _tmpOnline2 = null;
                                    } else {
                                        _tmpOnline2 = cursor.getString(_cursorIndexOfOnline2);
                                    }
                                    final String _tmpOpen;
                                    if (cursor.isNull(_cursorIndexOfOpen)) {
                                        _tmpOpen = null;
                                    } else {
                                        _tmpOpen = cursor.getString(_cursorIndexOfOpen);
                                    }
                                    final String _tmpOverheat;
                                    if (cursor.isNull(_cursorIndexOfOverheat)) {
                                        _tmpOverheat = null;
                                    } else {
                                        _tmpOverheat = cursor.getString(_cursorIndexOfOverheat);
                                    }
                                    final String _tmpOverload;
                                    if (cursor.isNull(_cursorIndexOfOverload)) {
                                        _tmpOverload = null;
                                    } else {
                                        _tmpOverload = cursor.getString(_cursorIndexOfOverload);
                                    }
                                    final String _tmpSmoke;
                                    if (cursor.isNull(_cursorIndexOfSmoke)) {
                                        _tmpSmoke = null;
                                    } else {
                                        _tmpSmoke = cursor.getString(_cursorIndexOfSmoke);
                                    }
                                    final String _tmpTamper;
                                    if (cursor.isNull(_cursorIndexOfTamper)) {
                                        _tmpTamper = null;
                                    } else {
                                        _tmpTamper = cursor.getString(_cursorIndexOfTamper);
                                    }
                                    final String _tmpLowBattery;
                                    if (cursor.isNull(_cursorIndexOfLowBattery)) {
                                        _tmpLowBattery = null;
                                    } else {
                                        _tmpLowBattery = cursor.getString(_cursorIndexOfLowBattery);
                                    }
                                    // The arguments are positional, and all but the first are
                                    // Strings. Swapping two of them still compiles but stores one
                                    // notify type's value under another, so the order must follow
                                    // the NotifyTypesEntity constructor.
                                    _tmpNotifyTypesEntity = new NotifyTypesEntity(_tmpRoomId, _tmpClosed, _tmpGas, _tmpGlassBreakage, _tmpMotion, _tmpLeak, _tmpNoMotion, _tmpOffline, _tmpOnline2, _tmpOpen, _tmpOverheat, _tmpOverload, _tmpSmoke, _tmpTamper, _tmpLowBattery);
                                }
                                // The Device constructor also takes long runs of same-typed
                                // arguments: Strings, then four Booleans. A reordering here is not
                                // caught by the compiler, so this list must track the
                                // constructor's parameter order exactly.
                                _item = new Device(_tmpNaturalId, _tmpCreatedAt, _tmpDeletedAt, _tmpUpdatedAt, _tmpId, _tmpHouseId, _tmpHouseIdV5, _tmpClass, _tmpType, _tmpMode, _tmpLastActivity, _tmpIcon, _tmpName, _tmpRoom, _tmpHidden, _tmpFavorite, _tmpDisabled, _tmpOnline, _tmpGroupId, _tmpCustomData, _tmpState, _tmpCcSynced, _tmpParentId, _tmpLocalCcId, _tmpNotifyTypesEntity);
                                // sync and syncTime go through setters after construction, not
                                // through the constructor. They are read with getInt and getLong
                                // without a null check, so these calls must stay after the Device
                                // is created.
                                _item.setSync(cursor.getInt(_cursorIndexOfSync));
                                _item.setSyncTime(cursor.getLong(_cursorIndexOfSyncTime));
                                // Rows are added in cursor order. The SQL has no ORDER BY, so the
                                // order of devices in the result is not fixed.
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed and the query is released even when mapping
                            // throws. The query is acquired outside the Callable but released
                            // inside it. After one call() the statement is back in Room's pool, so
                            // this Callable must run only once.
                            cursor.close();
                            query.release();
                        }
                    }
                },
                continuation);
    }
}
