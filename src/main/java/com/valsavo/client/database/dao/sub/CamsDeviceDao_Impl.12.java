package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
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

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of CamsDeviceDao. It reads camera rows from the Device table and maps
 * each column into a Device by hand.
 */
public final class CamsDeviceDao_Impl extends CamsDeviceDao {

    /**
     * The database that every query here runs against. Its invalidation tracker drives the
     * re-emissions of the flows returned below.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapter;

    /**
     * Observes a single camera (full row) by its natural id and V5 house id.
     */
    @Override
    public Flow<Device> getCameraByNaturalIdV5Flow(
            String deviceId, String houseIdV5) {
        // The literal filter on class = 'cam' means a row with matching ids but any other class is
        // never returned. That includes a class that differs only in letter case, because SQLite
        // compares '=' on text case-sensitively by default.
        final String _sql =
                "SELECT * FROM Device WHERE naturalId = ? AND houseIdV5 = ? AND class = 'cam'";
        // The argument count of 2 must equal the number of '?' placeholders in _sql. If a
        // condition is added or removed, both must change together.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Bind indexes are 1-based and follow the order of the placeholders: deviceId binds to
        // naturalId, then houseIdV5.
        int _argIndex = 1;
        _statement.bindString(_argIndex, deviceId);
        _argIndex = 2;
        _statement.bindString(_argIndex, houseIdV5);
        // The flow watches the whole Device table, so it emits again after any write to that
        // table, even one that does not touch the matching row. Subscribers may therefore get the
        // same Device repeatedly. The false flag means the query does not run inside a
        // transaction.
        return CoroutinesRoom.createFlow(
                __db,
                false,
                new String[] {"Device"},
                new Callable<Device>() {
                    // This is invoked once per emission, on the dispatcher the flow uses, and
                    // always maps from a fresh cursor rather than from a cached Device.
                    @Override
                    public Device call() {
                        // The cursor is used directly rather than copied, and no cancellation
                        // signal is passed. A running query is not interrupted when the collector
                        // cancels.
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            // Every column index is looked up once, before the row is read.
                            // getColumnIndexOrThrow throws if a column is absent, so with SELECT *
                            // the Device table must contain every column named here. Renaming a
                            // column in the schema without changing this lookup fails on the first
                            // emission.
                            final int _cursorIndexOfNaturalId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
                            final int _cursorIndexOfCreatedAt =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                            final int _cursorIndexOfDeletedAt =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                            final int _cursorIndexOfUpdatedAt =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                            final int _cursorIndexOfId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfHouseId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
                            final int _cursorIndexOfHouseIdV5 =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
                            final int _cursorIndexOfDeviceClass =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "class");
                            final int _cursorIndexOfType =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                            final int _cursorIndexOfDeviceMode =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
                            final int _cursorIndexOfLastActivity =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
                            final int _cursorIndexOfIcon =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                            final int _cursorIndexOfName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfRoom =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "room");
                            final int _cursorIndexOfHidden =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
                            final int _cursorIndexOfFavorite =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                            final int _cursorIndexOfDisabled =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
                            final int _cursorIndexOfOnline =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                            final int _cursorIndexOfGroupId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                            final int _cursorIndexOfCustomData =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
                            final int _cursorIndexOfState =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                            final int _cursorIndexOfCcSynced =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
                            final int _cursorIndexOfParentId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                            final int _cursorIndexOfLocalCCId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
                            // sync, syncTime and the notify_type_* columns are looked up in the
                            // same way. A missing one fails the whole query, even when its value
                            // would not be used.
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
                            // Only the first row is mapped. The query has no ORDER BY or LIMIT, so
                            // if several cameras share naturalId and houseIdV5, which row is
                            // returned is not fixed. With no match, the flow emits null rather
                            // than failing.
                            if (_cursor.moveToFirst()) {
                                final String _tmpNaturalId;
                                // naturalId is read without a null check, so it is treated as a
                                // required column. The same holds for houseId, device_mode,
                                // lastActivity and name.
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
                                // houseId is a primitive int and carries no null state. Here it is
                                // read alongside houseIdV5, which is the column the query filters
                                // on.
                                _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
                                final String _tmpHouseIdV5;
                                if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
                                    _tmpHouseIdV5 = null;
                                } else {
                                    _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
                                }
                                final String _tmpClass;
                                if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
                                    _tmpClass = null;
                                } else {
                                    _tmpClass = _cursor.getString(_cursorIndexOfDeviceClass);
                                }
                                final String _tmpType;
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    _tmpType = null;
                                } else {
                                    _tmpType = _cursor.getString(_cursorIndexOfType);
                                }
                                // device_mode is read without a null check, unlike the nullable
                                // type column just above it.
                                final String _tmpDevice_mode;
                                _tmpDevice_mode = _cursor.getString(_cursorIndexOfDeviceMode);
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
                                // Booleans are stored as integers, and three states are kept. SQL
                                // NULL gives null, 0 gives false, and any other value gives true.
                                // For example, 1, 2 and -1 all map to true. The same rule is
                                // applied to favorite, disabled, online and cc_synced.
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
                                final String _tmpGroup_id;
                                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                                    _tmpGroup_id = null;
                                } else {
                                    _tmpGroup_id = _cursor.getString(_cursorIndexOfGroupId);
                                }
                                // customData is stored as a single string and turned into a map
                                // through MutableMapConverter. The converter runs only when the
                                // column is not null, so a null column becomes a null map and
                                // never reaches the converter. Any exception the converter raises
                                // propagates out of call().
                                final Map<String, Object> _tmpCustomData;
                                final String _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfCustomData)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
                                }
                                if (_tmp_4 == null) {
                                _tmpCustomData = null;
                                } else {
                                    _tmpCustomData = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
                                }
                                final String _tmpState;
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpState = null;
                                } else {
                                    _tmpState = _cursor.getString(_cursorIndexOfState);
                                }
                                final Boolean _tmpCcSynced;
                                final Integer _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfCcSynced)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfCcSynced);
                                }
                                if (_tmp_5 == null) {
                                    _tmpCcSynced = null;
                                } else {
                                    _tmpCcSynced = _tmp_5 != 0;
                                }
                                final String _tmpParent_id;
                                if (_cursor.isNull(_cursorIndexOfParentId)) {
                                    _tmpParent_id = null;
                                } else {
                                    _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
                                }
                                final String _tmpLocalCCId;
                                if (_cursor.isNull(_cursorIndexOfLocalCCId)) {
                                    _tmpLocalCCId = null;
                                } else {
                                    _tmpLocalCCId = _cursor.getString(_cursorIndexOfLocalCCId);
                                }
                                final NotifyTypesEntity _tmpNotifyTypesData;
                                // The embedded notification settings come back as null only when
                                // all fifteen of their columns are null. If even one column holds
                                // a value, a NotifyTypesEntity is built, and the other columns
                                // that are null stay null inside it.
                                if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeClosed)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeGas)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeMotion)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeLeak)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeOffline)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeOnline)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeOpen)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeOverload)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeTamper)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                                    _tmpNotifyTypesData = null;
                                } else {
                                    // This branch runs once at least one notification column is
                                    // non-null. Each string column below keeps its own null, so a
                                    // partly filled row gives an entity with some null fields.
                                    final int _tmpNotifyTypeRoomId;
                                    // The room id is read with getInt and no null check. Inside
                                    // this branch it can still be null while another notification
                                    // column holds a value, so the number it yields then depends
                                    // on the cursor and is not a stored id.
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
                                    _tmpNotifyTypesData = new NotifyTypesEntity(_tmpNotifyTypeRoomId, _tmpNotifyTypeClosed, _tmpNotifyTypeGas, _tmpNotifyTypeGlassBreakage, _tmpNotifyTypeMotion, _tmpNotifyTypeLeak, _tmpNotifyTypeNoMotion, _tmpNotifyTypeOffline, _tmpNotifyTypeOnline, _tmpNotifyTypeOpen, _tmpNotifyTypeOverheat, _tmpNotifyTypeOverload, _tmpNotifyTypeSmoke, _tmpNotifyTypeTamper, _tmpNotifyTypeLowBattery);
                                }
                                // The constructor argument order must match the Device constructor
                                // exactly. Many neighbouring parameters share the type String, so
                                // swapping two of them still compiles but misplaces the values.
                                _result = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDevice_mode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroup_id,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParent_id,_tmpLocalCCId,_tmpNotifyTypesData);
                                // sync and syncTime are not constructor parameters, so they are
                                // set after the object is built. Both are read without a null
                                // check.
                                _result.setSync(_cursor.getInt(_cursorIndexOfSync));
                                _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // The statement is released only when this callable is finalized, not after
                    // each call. The flow runs call() again on every invalidation, and each rerun
                    // needs the bound statement. Releasing it at the end of call() would break
                    // those later emissions.
                    @Override
                    protected void finalize() {
                    _statement.release();
                    }
                });
    }

}
