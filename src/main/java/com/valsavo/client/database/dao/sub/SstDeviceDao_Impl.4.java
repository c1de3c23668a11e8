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
 * This is the Room data access implementation for SST-class devices. Each row is mapped by hand
 * into Device, including the embedded notification settings and the JSON-backed customData map.
 */
public final class SstDeviceDao_Impl extends SstDeviceDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    // Loads all SST-class devices of a house, mapping each row, with its notification types, into Device entities.
    @Override
    public Object allSSTDevices(final int id, final Continuation<? super List<Device>> $completion) {
        // SELECT * returns every Device column, and each one is looked up by name below. The class
        // filter is an exact string comparison, so only rows whose class is exactly 'sst' match.
        final String query = "SELECT * FROM Device WHERE houseId = ? AND class = 'sst'";
        // The argument count of 1 must match the number of ? placeholders in the query. The pooled
        // statement is returned in the finally block below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        int i = 1;
        // Room binding is 1-based, so the single houseId placeholder is index 1. The int id is
        // widened to long for binding.
        statement.bindLong(i, id);

        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The read runs outside a transaction and suspends the caller until the list is ready. The
        // cancellation signal ties the query to the coroutine, so cancelling the coroutine can
        // stop the query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<Device>>() {

                    @Override
                    public List<Device> call() {
                        // The cursor is read in place rather than copied first. Every column
                        // access below must therefore happen before the finally block closes it.
                        final Cursor _cursor = DBUtil.query(getDatabase(SstDeviceDao_Impl.this), statement, false, null);
                        try {
                            // Column positions are resolved once, by name, before the loop, rather
                            // than on every row. getColumnIndexOrThrow fails the whole call if the
                            // table lacks any of these columns, so a schema change without a
                            // matching update here breaks every read.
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
                            // The list is sized from the row count. No matching rows gives an
                            // empty list, never null.
                            final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
                            while (_cursor.moveToNext()) {

                                final Device _item;
                                // naturalId is read without a null check, unlike most text columns
                                // here.
                                final String naturalId = _cursor.getString(_cursorIndexOfNaturalId);
                                // The timestamps are passed on as the raw stored strings, not
                                // parsed here. A null column stays null.
                                final String createdAtJson;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    createdAtJson = null;
                                } else {
                                    createdAtJson = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                final String deletedAtJson;
                                if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                    deletedAtJson = null;
                                } else {
                                    deletedAtJson = _cursor.getString(_cursorIndexOfDeletedAt);
                                }
                                final String updatedAtJson;
                                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                    updatedAtJson = null;
                                } else {
                                    updatedAtJson = _cursor.getString(_cursorIndexOfUpdatedAt);
                                }
                                final String id;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    id = null;
                                } else {
                                    id = _cursor.getString(_cursorIndexOfId);
                                }
                                // houseId and lastActivity are read as primitive ints, so a null
                                // column cannot be told apart from the cursor's value for null.
                                final int houseId;
                                houseId = _cursor.getInt(_cursorIndexOfHouseId);
                                final String houseIdV5;
                                if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
                                    houseIdV5 = null;
                                } else {
                                    houseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
                                }
                                final String class$;
                                if (_cursor.isNull(_cursorIndexOfClass)) {
                                    class$ = null;
                                } else {
                                    class$ = _cursor.getString(_cursorIndexOfClass);
                                }
                                final String type;
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    type = null;
                                } else {
                                    type = _cursor.getString(_cursorIndexOfType);
                                }
                                final String deviceMode;
                                // device_mode and name are read without a null check, unlike the
                                // other optional text columns.
                                deviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
                                final int lastActivity;
                                lastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
                                final String icon;
                                if (_cursor.isNull(_cursorIndexOfIcon)) {
                                    icon = null;
                                } else {
                                    icon = _cursor.getString(_cursorIndexOfIcon);
                                }
                                final String name;
                                name = _cursor.getString(_cursorIndexOfName);
                                final String room;
                                if (_cursor.isNull(_cursorIndexOfRoom)) {
                                    room = null;
                                } else {
                                    room = _cursor.getString(_cursorIndexOfRoom);
                                }
                                final Integer _tmp;
                                // Booleans are stored as integers. A null column stays null, 0
                                // becomes false, and any other value becomes true, so a stored 2
                                // also reads as true.
                                if (_cursor.isNull(_cursorIndexOfHidden)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfHidden);
                                }
                                final Boolean hidden;
                                if (_tmp == null) {
                                    hidden = null;
                                } else {
                                    hidden = _tmp != 0;
                                }
                                // The same three-way mapping as hidden applies: null stays null, 0
                                // is false, and any other value is true.
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfFavorite)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                                }
                                final Boolean favorite;
                                if (_tmp_1 == null) {
                                    favorite = null;
                                } else {
                                    favorite = _tmp_1 != 0;
                                }
                                // The same three-way mapping as hidden applies: null stays null, 0
                                // is false, and any other value is true.
                                final Integer _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
                                }
                                final Boolean disabled;
                                if (_tmp_2 == null) {
                                    disabled = null;
                                } else {
                                    disabled = _tmp_2 != 0;
                                }
                                // The same three-way mapping as hidden applies: null stays null, 0
                                // is false, and any other value is true.
                                final Integer _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfOnline)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
                                }
                                final Boolean online;
                                if (_tmp_3 == null) {
                                    online = null;
                                } else {
                                    online = _tmp_3 != 0;
                                }
                                final String groupId;
                                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                                    groupId = null;
                                } else {
                                    groupId = _cursor.getString(_cursorIndexOfGroupId);
                                }
                                final Map<String, Object> customData;
                                final String _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfCustomData)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
                                }
                                // The converter runs only on a non-null string. A null column
                                // gives a null map instead of an empty one.
                                if (_tmp_4 == null) {
                                    customData = null;
                                } else {
                                    customData = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
                                }
                                final String state;
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    state = null;
                                } else {
                                    state = _cursor.getString(_cursorIndexOfState);
                                }
                                // The same three-way mapping as hidden applies: null stays null, 0
                                // is false, and any other value is true.
                                final Integer _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfCcSynced)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfCcSynced);
                                }
                                final Boolean ccSynced;
                                if (_tmp_5 == null) {
                                    ccSynced = null;
                                } else {
                                    ccSynced = _tmp_5 != 0;
                                }
                                final String parentId;
                                if (_cursor.isNull(_cursorIndexOfParentId)) {
                                    parentId = null;
                                } else {
                                    parentId = _cursor.getString(_cursorIndexOfParentId);
                                }
                                final String localCcId;
                                if (_cursor.isNull(_cursorIndexOfLocalCcId)) {
                                    localCcId = null;
                                } else {
                                    localCcId = _cursor.getString(_cursorIndexOfLocalCcId);
                                }
                                final NotifyTypesEntity notifyTypes;
                                // The embedded notification settings are built only when at least
                                // one of their fifteen columns is non-null. A row with all of them
                                // null yields a null notifyTypes rather than an object full of
                                // nulls. Adding a column to NotifyTypesEntity means adding it to
                                // this check too, or rows holding only that value will come back
                                // as null.
                                if (!(_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery))) {
                                    final int notifyTypeRoomId;
                                    // The room id is read as a primitive int without its own null
                                    // check. When only some other notify column is set, this value
                                    // is whatever the cursor returns for a null integer column.
                                    notifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
                                    final String notifyTypeClosed;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
                                        notifyTypeClosed = null;
                                    } else {
                                        notifyTypeClosed = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
                                    }
                                    final String notifyTypeGas;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
                                        notifyTypeGas = null;
                                    } else {
                                        notifyTypeGas = _cursor.getString(_cursorIndexOfNotifyTypeGas);
                                    }
                                    final String notifyTypeGlassBreakage;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                                        notifyTypeGlassBreakage = null;
                                    } else {
                                        notifyTypeGlassBreakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
                                    }
                                    final String notifyTypeMotion;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
                                        notifyTypeMotion = null;
                                    } else {
                                        notifyTypeMotion = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
                                    }
                                    final String notifyTypeLeak;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
                                        notifyTypeLeak = null;
                                    } else {
                                        notifyTypeLeak = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
                                    }
                                    final String notifyTypeNoMotion;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                                        notifyTypeNoMotion = null;
                                    } else {
                                        notifyTypeNoMotion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
                                    }
                                    final String notifyTypeOffline;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
                                        notifyTypeOffline = null;
                                    } else {
                                        notifyTypeOffline = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
                                    }
                                    final String notifyTypeOnline;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                                        notifyTypeOnline = null;
                                    } else {
                                        notifyTypeOnline = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
                                    }
                                    final String notifyTypeOpen;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
                                        notifyTypeOpen = null;
                                    } else {
                                        notifyTypeOpen = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
                                    }
                                    final String notifyTypeOverheat;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
                                        notifyTypeOverheat = null;
                                    } else {
                                        notifyTypeOverheat = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
                                    }
                                    final String notifyTypeOverload;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
                                        notifyTypeOverload = null;
                                    } else {
                                        notifyTypeOverload = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
                                    }
                                    final String notifyTypeSmoke;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
                                        notifyTypeSmoke = null;
                                    } else {
                                        notifyTypeSmoke = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
                                    }
                                    final String notifyTypeTamper;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
                                        notifyTypeTamper = null;
                                    } else {
                                        notifyTypeTamper = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
                                    }
                                    final String notifyTypeLowBattery;
                                    if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                                        notifyTypeLowBattery = null;
                                    } else {
                                        notifyTypeLowBattery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
                                    }
                                    notifyTypes = new NotifyTypesEntity(notifyTypeRoomId, notifyTypeClosed, notifyTypeGas, notifyTypeGlassBreakage, notifyTypeMotion, notifyTypeLeak, notifyTypeNoMotion, notifyTypeOffline, notifyTypeOnline, notifyTypeOpen, notifyTypeOverheat, notifyTypeOverload, notifyTypeSmoke, notifyTypeTamper, notifyTypeLowBattery);
                                } else {
                                    notifyTypes = null;
                                }
                                // Arguments are positional and must follow the Device
                                // constructor's parameter order exactly. Several neighbouring
                                // parameters share a type, so a swap would still compile and
                                // silently misplace values.
                                _item = new Device(naturalId, createdAtJson, deletedAtJson, updatedAtJson, id, houseId, houseIdV5, class$, type, deviceMode, lastActivity, icon, name, room, hidden, favorite, disabled, online, groupId, customData, state, ccSynced, parentId, localCcId, notifyTypes);
                                // sync and syncTime are not constructor arguments, so they are
                                // applied after construction. Both are read as primitives with no
                                // null check.
                                _item.setSync(_cursor.getInt(_cursorIndexOfSync));
                                _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed before the pooled statement is released. Both
                            // run even if mapping a row throws, so a failed read does not leak the
                            // cursor.
                            _cursor.close();
                            // Releasing hands the pooled query back to RoomSQLiteQuery, so the
                            // statement must not be touched after this. It runs in finally, after
                            // the cursor is closed, so it happens once on both the normal path and
                            // the exception path.
                            statement.release();
                        }
                    }
                }, $completion);
    }
}
