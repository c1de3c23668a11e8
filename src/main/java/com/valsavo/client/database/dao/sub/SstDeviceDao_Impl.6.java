package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of SstDeviceDao that maps rows of the Device table, including the embedded
 * notify-type columns, into Device objects.
 */
public final class SstDeviceDao_Impl extends SstDeviceDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter<Device> insertionAdapter;

    /**
     * Suspending lookup of one non-deleted device of class 'sst' by naturalId within one house.
     * Returns null through the continuation when no row matches. When several rows match, only the
     * first row the cursor yields is used, and the query has no ORDER BY to fix which one that is.
     */
    @Nullable
    @Override
    public Object getActualSSTByNaturalId(@NonNull final String naturalId, final int houseId,
            @NonNull final Continuation<? super Device> $completion) {
        // Rows whose sync column equals 3 are never returned. The two placeholders take naturalId
        // first and houseId second, and the bind calls below must keep that order.
        final String sql = "SELECT * FROM Device WHERE sync != 3 AND naturalId = ? AND houseId = ? AND class = 'sst'";
        // The argument count 2 must equal the number of '?' placeholders in the SQL. The statement
        // comes from a shared pool and is given back by release() in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, naturalId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, houseId);
        // CoroutinesRoom cancels this signal if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read outside a transaction. CoroutinesRoom runs the callable on a
        // background executor and resumes $completion with its result or its exception.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Device>() {
            @Nullable
            @Override
            public Device call() throws Exception {
                // Passing false asks DBUtil not to copy the cursor into memory, so the cursor must
                // stay open until every column has been read.
                final Cursor _cursor = DBUtil.query(SstDeviceDao_Impl.this.database, _statement, false, null);
                try {
                    // All column indexes are resolved before the first row is checked. Renaming or
                    // dropping any of these columns makes this call throw, even when no row
                    // matches. Each name must match the column name stored in the table, such as
                    // device_mode, group_id, cc_synced and the notify_type_* columns.
                    final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
                    final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
                    final int _cursorIndexOfClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
                    final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
                    final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
                    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
                    final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfNotifyTypeRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
                    final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
                    final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
                    final int _cursorIndexOfGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
                    final int _cursorIndexOfMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
                    final int _cursorIndexOfLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
                    final int _cursorIndexOfNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
                    final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
                    final int _cursorIndexOfNotifyOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
                    final int _cursorIndexOfOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
                    final int _cursorIndexOfOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
                    final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
                    final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
                    final int _cursorIndexOfLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
                    final Device _result;
                    // An empty result leaves the cursor unpositioned, and the method then returns
                    // null instead of throwing.
                    if (_cursor.moveToFirst()) {
                        final String _tmpNaturalId;
                        // naturalId, houseId, device_mode, lastActivity and name are read without
                        // a null check and are passed straight to the Device constructor.
                        _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
                        final String _tmp_dt_createdAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_dt_createdAt = null;
                        } else {
                            _tmp_dt_createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final String _tmp_dt_deletedAt;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmp_dt_deletedAt = null;
                        } else {
                            _tmp_dt_deletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                        }
                        final String _tmp_dt_updatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_dt_updatedAt = null;
                        } else {
                            _tmp_dt_updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpHouseId;
                        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
                        final String _tmpHouseIdV5;
                        if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
                            _tmpHouseIdV5 = null;
                        } else {
                            _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
                        }
                        final String _tmpClass;
                        if (_cursor.isNull(_cursorIndexOfClass)) {
                            _tmpClass = null;
                        } else {
                            _tmpClass = _cursor.getString(_cursorIndexOfClass);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpDeviceMode;
                        _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
                        final int _tmpLastActivity;
                        _tmpLastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpRoom;
                        if (_cursor.isNull(_cursorIndexOfRoom)) {
                            _tmpRoom = null;
                        } else {
                            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
                        }
                        // Booleans are stored as integers. NULL stays null, 0 becomes false, and
                        // any other value becomes true, so a stored 2 or -1 reads as true.
                        final Boolean _tmpHidden;
                        final Integer _tmp_hidden;
                        if (_cursor.isNull(_cursorIndexOfHidden)) {
                            _tmp_hidden = null;
                        } else {
                            _tmp_hidden = _cursor.getInt(_cursorIndexOfHidden);
                        }
                        // This is a separate step from the cursor read so that a NULL column
                        // yields a null Boolean and never defaults to false.
                        if (_tmp_hidden == null) {
                            _tmpHidden = null;
                        } else {
                            _tmpHidden = _tmp_hidden != 0;
                        }
                        final Boolean _tmpFavorite;
                        final Integer _tmp_favorite;
                        if (_cursor.isNull(_cursorIndexOfFavorite)) {
                            _tmp_favorite = null;
                        } else {
                            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
                        }
                        if (_tmp_favorite == null) {
                            _tmpFavorite = null;
                        } else {
                            _tmpFavorite = _tmp_favorite != 0;
                        }
                        final Boolean _tmpDisabled;
                        final Integer _tmp_disabled;
                        if (_cursor.isNull(_cursorIndexOfDisabled)) {
                            _tmp_disabled = null;
                        } else {
                            _tmp_disabled = _cursor.getInt(_cursorIndexOfDisabled);
                        }
                        if (_tmp_disabled == null) {
                            _tmpDisabled = null;
                        } else {
                            _tmpDisabled = _tmp_disabled != 0;
                        }
                        final Boolean _tmpOnline;
                        final Integer _tmp_online;
                        if (_cursor.isNull(_cursorIndexOfOnline)) {
                            _tmp_online = null;
                        } else {
                            _tmp_online = _cursor.getInt(_cursorIndexOfOnline);
                        }
                        if (_tmp_online == null) {
                            _tmpOnline = null;
                        } else {
                            _tmpOnline = _tmp_online != 0;
                        }
                        final String _tmpGroupId;
                        if (_cursor.isNull(_cursorIndexOfGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                        }
                        // customData is stored as a single string. MutableMapConverter turns it
                        // back into a map.
                        final Map<String, Object> _tmpCustomData;
                        final String _tmp_tmpCustomData;
                        if (_cursor.isNull(_cursorIndexOfCustomData)) {
                            _tmp_tmpCustomData = null;
                        } else {
                            _tmp_tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
                        }
                        // The converter is only called for non-null text. A NULL column gives a
                        // null map, not an empty map.
                        if (_tmp_tmpCustomData == null) {
                            _tmpCustomData = null;
                        } else {
                            _tmpCustomData = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_tmpCustomData);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        final Boolean _tmpCcSynced;
                        final Integer _tmp_ccSynced;
                        if (_cursor.isNull(_cursorIndexOfCcSynced)) {
                            _tmp_ccSynced = null;
                        } else {
                            _tmp_ccSynced = _cursor.getInt(_cursorIndexOfCcSynced);
                        }
                        if (_tmp_ccSynced == null) {
                            _tmpCcSynced = null;
                        } else {
                            _tmpCcSynced = _tmp_ccSynced != 0;
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final String _tmpLocalCcId;
                        if (_cursor.isNull(_cursorIndexOfLocalCcId)) {
                            _tmpLocalCcId = null;
                        } else {
                            _tmpLocalCcId = _cursor.getString(_cursorIndexOfLocalCcId);
                        }
                        // The notify-type columns belong to one embedded NotifyTypesEntity. Each
                        // flag below is true when its column is NULL.
                        final NotifyTypesEntity _tmpNotifyTypesEntity;
                        final boolean _tmp_1;
                        if (!_cursor.isNull(_cursorIndexOfNotifyTypeRoomId)) {
                            _tmp_1 = false;
                        } else {
                            _tmp_1 = true;
                        }
                        final boolean _tmp_2;
                        if (!_cursor.isNull(_cursorIndexOfClosed)) {
                            _tmp_2 = false;
                        } else {
                            _tmp_2 = true;
                        }
                        final boolean _tmp_3;
                        if (!_cursor.isNull(_cursorIndexOfGas)) {
                            _tmp_3 = false;
                        } else {
                            _tmp_3 = true;
                        }
                        final boolean _tmp_4;
                        if (!_cursor.isNull(_cursorIndexOfGlassBreakage)) {
                            _tmp_4 = false;
                        } else {
                            _tmp_4 = true;
                        }
                        final boolean _tmp_5;
                        if (!_cursor.isNull(_cursorIndexOfMotion)) {
                            _tmp_5 = false;
                        } else {
                            _tmp_5 = true;
                        }
                        final boolean _tmp_6;
                        if (!_cursor.isNull(_cursorIndexOfLeak)) {
                            _tmp_6 = false;
                        } else {
                            _tmp_6 = true;
                        }
                        final boolean _tmp_7;
                        if (!_cursor.isNull(_cursorIndexOfNoMotion)) {
                            _tmp_7 = false;
                        } else {
                            _tmp_7 = true;
                        }
                        final boolean _tmp_8;
                        if (!_cursor.isNull(_cursorIndexOfOffline)) {
                            _tmp_8 = false;
                        } else {
                            _tmp_8 = true;
                        }
                        final boolean _tmp_9;
                        if (!_cursor.isNull(_cursorIndexOfNotifyOnline)) {
                            _tmp_9 = false;
                        } else {
                            _tmp_9 = true;
                        }
                        final boolean _tmp_10;
                        if (!_cursor.isNull(_cursorIndexOfOpen)) {
                            _tmp_10 = false;
                        } else {
                            _tmp_10 = true;
                        }
                        final boolean _tmp_11;
                        if (!_cursor.isNull(_cursorIndexOfOverheat)) {
                            _tmp_11 = false;
                        } else {
                            _tmp_11 = true;
                        }
                        final boolean _tmp_12;
                        if (!_cursor.isNull(_cursorIndexOfOverload)) {
                            _tmp_12 = false;
                        } else {
                            _tmp_12 = true;
                        }
                        final boolean _tmp_13;
                        if (!_cursor.isNull(_cursorIndexOfSmoke)) {
                            _tmp_13 = false;
                        } else {
                            _tmp_13 = true;
                        }
                        final boolean _tmp_14;
                        if (!_cursor.isNull(_cursorIndexOfTamper)) {
                            _tmp_14 = false;
                        } else {
                            _tmp_14 = true;
                        }
                        final boolean _tmp_15;
                        if (!_cursor.isNull(_cursorIndexOfLowBattery)) {
                            _tmp_15 = false;
                        } else {
                            _tmp_15 = true;
                        }
                        // The embedded entity is null only when all 15 columns are NULL. If even
                        // one column, for example notify_type_smoke, holds a value, the whole
                        // entity is built, and the other NULL columns become null fields.
                        if (_tmp_1 && _tmp_2 && _tmp_3 && _tmp_4 && _tmp_5 && _tmp_6 && _tmp_7 && _tmp_8 && _tmp_9 && _tmp_10 && _tmp_11 && _tmp_12 && _tmp_13 && _tmp_14 && _tmp_15) {
                            _tmpNotifyTypesEntity = null;
                        } else {
                            // The room id is read with getInt and no null check. This branch can
                            // be reached while notifyTypeRoomId is NULL, as long as another
                            // notify-type column is not.
                            final int _tmpRoomId;
                            _tmpRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
                            final String _tmpClosed;
                            if (_cursor.isNull(_cursorIndexOfClosed)) {
                                _tmpClosed = null;
                            } else {
                                _tmpClosed = _cursor.getString(_cursorIndexOfClosed);
                            }
                            final String _tmpGas;
                            if (_cursor.isNull(_cursorIndexOfGas)) {
                                _tmpGas = null;
                            } else {
                                _tmpGas = _cursor.getString(_cursorIndexOfGas);
                            }
                            final String _tmpGlassBreakage;
                            if (_cursor.isNull(_cursorIndexOfGlassBreakage)) {
                                _tmpGlassBreakage = null;
                            } else {
                                _tmpGlassBreakage = _cursor.getString(_cursorIndexOfGlassBreakage);
                            }
                            final String _tmpMotion;
                            if (_cursor.isNull(_cursorIndexOfMotion)) {
                                _tmpMotion = null;
                            } else {
                                _tmpMotion = _cursor.getString(_cursorIndexOfMotion);
                            }
                            final String _tmpLeak;
                            if (_cursor.isNull(_cursorIndexOfLeak)) {
                                _tmpLeak = null;
                            } else {
                                _tmpLeak = _cursor.getString(_cursorIndexOfLeak);
                            }
                            final String _tmpNoMotion;
                            if (_cursor.isNull(_cursorIndexOfNoMotion)) {
                                _tmpNoMotion = null;
                            } else {
                                _tmpNoMotion = _cursor.getString(_cursorIndexOfNoMotion);
                            }
                            final String _tmpOffline;
                            if (_cursor.isNull(_cursorIndexOfOffline)) {
                                _tmpOffline = null;
                            } else {
                                _tmpOffline = _cursor.getString(_cursorIndexOfOffline);
                            }
                            final String _tmpNotifyOnline;
                            if (_cursor.isNull(_cursorIndexOfNotifyOnline)) {
                                _tmpNotifyOnline = null;
                            } else {
                                _tmpNotifyOnline = _cursor.getString(_cursorIndexOfNotifyOnline);
                            }
                            final String _tmpOpen;
                            if (_cursor.isNull(_cursorIndexOfOpen)) {
                                _tmpOpen = null;
                            } else {
                                _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
                            }
                            final String _tmpOverheat;
                            if (_cursor.isNull(_cursorIndexOfOverheat)) {
                                _tmpOverheat = null;
                            } else {
                                _tmpOverheat = _cursor.getString(_cursorIndexOfOverheat);
                            }
                            final String _tmpOverload;
                            if (_cursor.isNull(_cursorIndexOfOverload)) {
                                _tmpOverload = null;
                            } else {
                                _tmpOverload = _cursor.getString(_cursorIndexOfOverload);
                            }
                            final String _tmpSmoke;
                            if (_cursor.isNull(_cursorIndexOfSmoke)) {
                                _tmpSmoke = null;
                            } else {
                                _tmpSmoke = _cursor.getString(_cursorIndexOfSmoke);
                            }
                            final String _tmpTamper;
                            if (_cursor.isNull(_cursorIndexOfTamper)) {
                                _tmpTamper = null;
                            } else {
                                _tmpTamper = _cursor.getString(_cursorIndexOfTamper);
                            }
                            final String _tmpLowBattery;
                            if (_cursor.isNull(_cursorIndexOfLowBattery)) {
                                _tmpLowBattery = null;
                            } else {
                                _tmpLowBattery = _cursor.getString(_cursorIndexOfLowBattery);
                            }
                            // The constructor arguments follow the NotifyTypesEntity parameter
                            // order. Reordering the constructor means updating this call to match.
                            _tmpNotifyTypesEntity = new NotifyTypesEntity(_tmpRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpNotifyOnline,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
                        }
                        // The argument order must follow the Device constructor. Several arguments
                        // share the String type, so a swap would still compile but would put
                        // values into the wrong fields.
                        _result = new Device(_tmpNaturalId,_tmp_dt_createdAt,_tmp_dt_deletedAt,_tmp_dt_updatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypesEntity);
                        // sync and syncTime are not constructor parameters, so they are set after
                        // construction. syncTime is read as a long so that large timestamp values
                        // are not cut short.
                        _result.setSync(_cursor.getInt(_cursorIndexOfSync));
                        _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released on every path,
                    // including a thrown column lookup or converter exception. Without this, the
                    // cursor stays open and the statement is never returned to the pool.
                    _cursor.close();
                    // After release() the statement may be reused by another query. Nothing may
                    // touch _statement after this line.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
