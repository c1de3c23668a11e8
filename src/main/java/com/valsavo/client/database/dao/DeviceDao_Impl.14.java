package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

// Reads a single device by its natural id, house id and device mode, and maps the row,
// with its notify types, into a Device.
public final class DeviceDao_Impl extends DeviceDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement sharedStatement;

    /**
     * Looks up the device in the given house with the given natural id and device mode. It
     * suspends until the read completes and resumes with null when no eligible row exists. All
     * three arguments are bound as query parameters, never concatenated into the SQL.
     */
    @Override
    protected Object getActualDeviceInternal(final String naturalId, final int houseId,
                                   final String deviceMode,
                                   final Continuation<? super Device> continuation) {
        // Rows whose sync column equals 3 are never returned, so a row that still exists in the
        // table can read as absent. All three filters must match; there is no partial match on
        // naturalId alone.
        final String _sql = "SELECT * FROM Device WHERE sync != 3 AND naturalId = ? AND houseId = ? AND device_mode = ?";
        // The argument count passed to acquire must equal the number of ? placeholders in the SQL,
        // here 3. Bind indexes are 1-based and follow the order of the placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, naturalId);
        _argIndex = 2;
        // houseId is an int widened to long for binding; every int value fits, so no range is
        // lost.
        _statement.bindLong(_argIndex, houseId);
        _argIndex = 3;
        _statement.bindString(_argIndex, deviceMode);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The query runs outside a transaction (false). The cancellation signal lets the query be
        // cancelled when the calling coroutine is cancelled. The Device, or null, is delivered
        // through the continuation, not returned directly.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Device>() {
            @Override
            public Device call() {
                // The cursor comes from the DAO's own database and is read on the thread
                // CoroutinesRoom picks, not on the caller's thread.
                final Cursor _cursor = DBUtil.query(DeviceDao_Impl.getDatabase(DeviceDao_Impl.this), _statement, false, null);
                try {
                    // All column indexes are resolved before moveToFirst. A renamed or dropped
                    // column therefore throws IllegalArgumentException even when no row matches,
                    // rather than only when a row is mapped.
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
                    final int _cursorIndexOfNotifyTypeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
                    final int _cursorIndexOfNotifyTypeGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
                    final int _cursorIndexOfNotifyTypeGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
                    final int _cursorIndexOfNotifyTypeMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
                    final int _cursorIndexOfNotifyTypeLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
                    final int _cursorIndexOfNotifyTypeNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
                    final int _cursorIndexOfNotifyTypeOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
                    final int _cursorIndexOfNotifyTypeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
                    final int _cursorIndexOfNotifyTypeOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
                    final int _cursorIndexOfNotifyTypeOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
                    final int _cursorIndexOfNotifyTypeOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
                    final int _cursorIndexOfNotifyTypeSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
                    final int _cursorIndexOfNotifyTypeTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
                    final int _cursorIndexOfNotifyTypeLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
                    final Device _result;
                    // Only the first matching row is read. If several rows match, which one comes
                    // first is not fixed, because the query has no ORDER BY. No match gives null
                    // rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final String _tmpNaturalId;
                        // naturalId is read without a null check, unlike the nullable text
                        // columns. This read expects the column never to hold NULL. The same holds
                        // for houseId, device_mode, lastActivity and name.
                        _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final String _tmpDeletedAt;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                        }
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpHouseId;
                        // houseId is read as a plain int with no null check, matching its non-null
                        // constructor parameter.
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
                        // device_mode is read without a null check even though it is also a filter
                        // value. Any row that reaches this point matched the bound deviceMode, so
                        // it holds that same text.
                        _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
                        final int _tmpLastActivity;
                        // lastActivity is read as an int, so the Device receives it as a 32-bit
                        // value whatever width it was stored with.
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
                        // The nullable flag columns keep three states. NULL stays null, 0 becomes
                        // false, and any other integer becomes true, so a stored 2 or -1 also
                        // reads as true. The same rule applies to favorite, disabled, online and
                        // cc_synced below.
                        final Boolean _tmpHidden;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfHidden)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfHidden);
                        }
                        if (_tmp == null) {
                            _tmpHidden = null;
                        } else {
                            _tmpHidden = _tmp != 0;
                        }
                        final Boolean _tmpFavorite;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFavorite)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                        }
                        if (_tmp_1 == null) {
                            _tmpFavorite = null;
                        } else {
                            _tmpFavorite = _tmp_1 != 0;
                        }
                        final Boolean _tmpDisabled;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDisabled)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
                        }
                        if (_tmp_2 == null) {
                            _tmpDisabled = null;
                        } else {
                            _tmpDisabled = _tmp_2 != 0;
                        }
                        final Boolean _tmpOnline;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfOnline)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
                        }
                        if (_tmp_3 == null) {
                            _tmpOnline = null;
                        } else {
                            _tmpOnline = _tmp_3 != 0;
                        }
                        final String _tmpGroupId;
                        if (_cursor.isNull(_cursorIndexOfGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                        }
                        final String _tmpCustomData;
                        if (_cursor.isNull(_cursorIndexOfCustomData)) {
                            _tmpCustomData = null;
                        } else {
                            _tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
                        }
                        // A NULL customData column becomes a null map, not an empty one. Only
                        // non-null text reaches MutableMapConverter, so the converter never sees
                        // null from this path.
                        final Map<String, Object> _tmpCustomData_converted = _tmpCustomData == null ? null : MutableMapConverter.INSTANCE.fromStringToMap(_tmpCustomData);
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        final Boolean _tmpCcSynced;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCcSynced)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfCcSynced);
                        }
                        if (_tmp_4 == null) {
                            _tmpCcSynced = null;
                        } else {
                            _tmpCcSynced = _tmp_4 != 0;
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
                        final NotifyTypesEntity _tmpNotifyTypes;
                        // The embedded NotifyTypesEntity is null only when all fifteen of its
                        // columns are null. If even one is set, the object is built and every
                        // other field is read on its own, so a row with only notify_type_gas set
                        // still yields an object with the remaining strings null.
                        if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                            _tmpNotifyTypes = null;
                        } else {
                            final int _tmpNotifyTypeRoomId;
                            // notifyTypeRoomId is read without a null check, although its being
                            // null alone does not make the entity null. When only a notify_type
                            // column is set, this value comes from reading a NULL cell.
                            _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
                            final String _tmpNotifyTypeClosed;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
                                _tmpNotifyTypeClosed = null;
                            } else {
                                _tmpNotifyTypeClosed = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
                            }
                            final String _tmpNotifyTypeGas;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
                                _tmpNotifyTypeGas = null;
                            } else {
                                _tmpNotifyTypeGas = _cursor.getString(_cursorIndexOfNotifyTypeGas);
                            }
                            final String _tmpNotifyTypeGlassBreakage;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                                _tmpNotifyTypeGlassBreakage = null;
                            } else {
                                _tmpNotifyTypeGlassBreakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
                            }
                            final String _tmpNotifyTypeMotion;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
                                _tmpNotifyTypeMotion = null;
                            } else {
                                _tmpNotifyTypeMotion = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
                            }
                            final String _tmpNotifyTypeLeak;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
                                _tmpNotifyTypeLeak = null;
                            } else {
                                _tmpNotifyTypeLeak = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
                            }
                            final String _tmpNotifyTypeNoMotion;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                                _tmpNotifyTypeNoMotion = null;
                            } else {
                                _tmpNotifyTypeNoMotion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
                            }
                            final String _tmpNotifyTypeOffline;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
                                _tmpNotifyTypeOffline = null;
                            } else {
                                _tmpNotifyTypeOffline = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
                            }
                            final String _tmpNotifyTypeOnline;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                                _tmpNotifyTypeOnline = null;
                            } else {
                                _tmpNotifyTypeOnline = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
                            }
                            final String _tmpNotifyTypeOpen;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
                                _tmpNotifyTypeOpen = null;
                            } else {
                                _tmpNotifyTypeOpen = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
                            }
                            final String _tmpNotifyTypeOverheat;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
                                _tmpNotifyTypeOverheat = null;
                            } else {
                                _tmpNotifyTypeOverheat = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
                            }
                            final String _tmpNotifyTypeOverload;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
                                _tmpNotifyTypeOverload = null;
                            } else {
                                _tmpNotifyTypeOverload = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
                            }
                            final String _tmpNotifyTypeSmoke;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
                                _tmpNotifyTypeSmoke = null;
                            } else {
                                _tmpNotifyTypeSmoke = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
                            }
                            final String _tmpNotifyTypeTamper;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
                                _tmpNotifyTypeTamper = null;
                            } else {
                                _tmpNotifyTypeTamper = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
                            }
                            final String _tmpNotifyTypeLowBattery;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                                _tmpNotifyTypeLowBattery = null;
                            } else {
                                _tmpNotifyTypeLowBattery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
                            }
                            // The fifteen values are passed in column order: room id first, then
                            // the notify types from closed to low_battery. Reordering the
                            // constructor parameters would silently swap notify types, since most
                            // are strings of the same type.
                            _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpNotifyTypeClosed,_tmpNotifyTypeGas,_tmpNotifyTypeGlassBreakage,_tmpNotifyTypeMotion,_tmpNotifyTypeLeak,_tmpNotifyTypeNoMotion,_tmpNotifyTypeOffline,_tmpNotifyTypeOnline,_tmpNotifyTypeOpen,_tmpNotifyTypeOverheat,_tmpNotifyTypeOverload,_tmpNotifyTypeSmoke,_tmpNotifyTypeTamper,_tmpNotifyTypeLowBattery);
                        }
                        // sync and syncTime are not constructor parameters. They are applied
                        // through setters after construction, so they must stay after this line.
                        _result = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData_converted,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
                        // Because of the WHERE clause, the sync value set here is never 3.
                        _result.setSync(_cursor.getInt(_cursorIndexOfSync));
                        // syncTime is read as a long, so its full 64-bit stored value is kept,
                        // unlike the int-typed columns.
                        _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
