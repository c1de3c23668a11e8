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
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of CamsDeviceDao. It maps rows of the Device table, including its
 * embedded notification columns, into Device objects.
 */
public final class CamsDeviceDao_Impl extends CamsDeviceDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter __insertionAdapterOfDevice;

    // Looks up a single camera by its natural id within a house; null when there is no such row.
    @Override
    public Object getCameraByNaturalId(final String naturalId, final int houseId,
            final Continuation<? super Device> $completion) {
        // The literal class filter means a device with the same naturalId and houseId but another
        // class is never returned. The placeholders are bound in order: naturalId first, then
        // houseId.
        final String _sql = "SELECT * FROM Device WHERE naturalId = ? AND houseId = ? AND class = 'cam'";
        // The argument count of 2 must equal the number of '?' placeholders in the SQL. Binding
        // indexes start at 1, not 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, naturalId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, houseId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the query outside a transaction. The cancellation signal ties the
        // database work to the calling coroutine, so cancelling that coroutine stops waiting for
        // the result.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Device>() {
            @Override
            public Device call() {
                // The query runs on the database returned by getDatabase for this DAO, using the
                // statement bound above.
                final Cursor _cursor = DBUtil.query(CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this), _statement, false, null);
                try {
                    // Every column index is resolved before any row is read. If the SELECT *
                    // result lacks one of these names, getColumnIndexOrThrow throws here, and the
                    // call fails even when no row matches.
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
                    final int _cursorIndexOfDeviceState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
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
                    // Only the first row of the cursor is mapped. Any further rows matching the
                    // same naturalId, houseId and class are ignored, and their order is not fixed
                    // by the query.
                    if (_cursor.moveToFirst()) {
                        final String _tmpNaturalId;
                        // naturalId is read without a null check, so the column is expected to
                        // always hold a value. The same holds for device_mode and name below.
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
                        // houseId is read as a plain int with no null check, unlike houseIdV5,
                        // which is kept as a nullable string.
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
                        // lastActivity is read as a plain int, so the value must fit in 32 bits.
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
                        // Nullable booleans are stored as integers and read in two steps. NULL
                        // becomes null, 0 becomes false, and any other value becomes true; for
                        // example, 1 and 2 both map to true.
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
                        // customData is stored as text and turned into a map by
                        // MutableMapConverter. A NULL column yields a null map without calling the
                        // converter, so the converter only ever receives non-null text.
                        final Map<String, Object> _tmpCustomData_1;
                        if (_tmpCustomData == null) {
                            _tmpCustomData_1 = null;
                        } else {
                            // What happens on text the converter cannot parse is decided by
                            // MutableMapConverter, not by this method.
                            _tmpCustomData_1 = MutableMapConverter.INSTANCE.fromStringToMap(_tmpCustomData);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfDeviceState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfDeviceState);
                        }
                        // cc_synced follows the same integer-to-Boolean rule as hidden, favorite,
                        // disabled and online: NULL maps to null, 0 to false, anything else to
                        // true.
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
                        final NotifyTypesEntity _tmpNotifyTypesEntity;
                        // The embedded notification settings become null only when all fifteen of
                        // their columns are NULL. A single non-NULL column, even just
                        // notifyTypeRoomId, is enough to build a NotifyTypesEntity, with every
                        // other field left null.
                        if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                            _tmpNotifyTypesEntity = null;
                        } else {
                            final int _tmpRoomId;
                            // Unlike the string fields below, the room id has no null check. It is
                            // read with getInt even when this column is NULL and only some other
                            // notify column carries a value.
                            _tmpRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
                            final String _tmpClosed;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
                                _tmpClosed = null;
                            } else {
                                _tmpClosed = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
                            }
                            final String _tmpGas;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
                                _tmpGas = null;
                            } else {
                                _tmpGas = _cursor.getString(_cursorIndexOfNotifyTypeGas);
                            }
                            final String _tmpGlassBreakage;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                                _tmpGlassBreakage = null;
                            } else {
                                _tmpGlassBreakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
                            }
                            final String _tmpMotion;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
                                _tmpMotion = null;
                            } else {
                                _tmpMotion = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
                            }
                            final String _tmpLeak;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
                                _tmpLeak = null;
                            } else {
                                _tmpLeak = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
                            }
                            final String _tmpNoMotion;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                                _tmpNoMotion = null;
                            } else {
                                _tmpNoMotion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
                            }
                            final String _tmpOffline;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
                                _tmpOffline = null;
                            } else {
                                _tmpOffline = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
                            }
                            final String _tmpOnline_1;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                                _tmpOnline_1 = null;
                            } else {
                                _tmpOnline_1 = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
                            }
                            final String _tmpOpen;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
                                _tmpOpen = null;
                            } else {
                                _tmpOpen = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
                            }
                            final String _tmpOverheat;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
                                _tmpOverheat = null;
                            } else {
                                _tmpOverheat = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
                            }
                            final String _tmpOverload;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
                                _tmpOverload = null;
                            } else {
                                _tmpOverload = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
                            }
                            final String _tmpSmoke;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
                                _tmpSmoke = null;
                            } else {
                                _tmpSmoke = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
                            }
                            final String _tmpTamper;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
                                _tmpTamper = null;
                            } else {
                                _tmpTamper = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
                            }
                            final String _tmpLowBattery;
                            if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                                _tmpLowBattery = null;
                            } else {
                                _tmpLowBattery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
                            }
                            _tmpNotifyTypesEntity = new NotifyTypesEntity(_tmpRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
                        }
                        // The arguments are positional and must follow the order of Device's
                        // constructor exactly. Reordering columns or adding a field needs a
                        // matching change here, or values of the same type will be silently
                        // swapped.
                        _result = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData_1,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypesEntity);
                        // sync and syncTime are not constructor parameters of Device, so they are
                        // applied through setters after construction. Both are read without null
                        // checks: sync as an int and syncTime as a long.
                        _result.setSync(_cursor.getInt(_cursorIndexOfSync));
                        _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                    } else {
                        // No matching row yields null rather than an exception.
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
}
