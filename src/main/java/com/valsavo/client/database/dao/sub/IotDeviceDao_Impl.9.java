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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation that maps rows of the Device table into Device entities and exposes them
 * as an observable Flow.
 */
public final class IotDeviceDao_Impl extends IotDeviceDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;

    @Override
    public Flow<List<Device>> getActualIOTDevicesByHouseIdFlow(final String houseId) {
        final String query = "SELECT * FROM Device WHERE sync != 3 AND class = 'iot' AND houseIdV5 = ?";

        // The argument count of 1 must match the single placeholder in the query; adding a filter
        // parameter means raising this count and binding one more index.
        final RoomSQLiteQuery qTemp = RoomSQLiteQuery.acquire(query, 1);

        int rIdx = 1;
        // Bind indexes start at 1, not 0, and follow the order of the placeholders in the SQL.
        qTemp.bindString(rIdx, houseId);

        final RoomSQLiteQuery roomSQLiteQuery = qTemp;
        // Passing false runs the query outside a transaction. The table list decides which writes
        // re-trigger the query, so a change to another table does not emit.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Device"},
                new Callable<List<Device>>() {
                    @Override
                    public List<Device> call() {
                        // This call runs again on each invalidation, so it reuses the same bound
                        // query and opens a fresh cursor every time.
                        Cursor _cursor = DBUtil.query(getDatabase(IotDeviceDao_Impl.this), roomSQLiteQuery, false, null);
                        try {
                            // All column indexes are resolved once per run rather than once per
                            // row. getColumnIndexOrThrow fails fast if a column named here is
                            // missing from the result, instead of silently reading the wrong
                            // column.
                            int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
                            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                            int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
                            int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
                            int _cursorIndexOfClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
                            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                            int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
                            int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
                            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
                            int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
                            int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                            int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
                            int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                            int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
                            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                            int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
                            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                            int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
                            int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
                            int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                            int _cursorIndexOfNotifyTypeRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
                            int _cursorIndexOfNotifyTypeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
                            int _cursorIndexOfNotifyTypeGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
                            int _cursorIndexOfNotifyTypeGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
                            int _cursorIndexOfNotifyTypeMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
                            int _cursorIndexOfNotifyTypeLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
                            int _cursorIndexOfNotifyTypeNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
                            int _cursorIndexOfNotifyTypeOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
                            int _cursorIndexOfNotifyTypeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
                            int _cursorIndexOfNotifyTypeOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
                            int _cursorIndexOfNotifyTypeOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
                            int _cursorIndexOfNotifyTypeOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
                            int _cursorIndexOfNotifyTypeSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
                            int _cursorIndexOfNotifyTypeTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
                            int _cursorIndexOfNotifyTypeLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
                            // Presized to the row count so the list does not grow while rows are
                            // read. A house with no matching devices yields an empty list, not
                            // null.
                            List<Device> _result = new ArrayList<>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                // naturalId, mode and name are read without an isNull check,
                                // unlike most other text columns.
                                String naturalId = _cursor.getString(_cursorIndexOfNaturalId);
                                String createdAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                                String deletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt);
                                String updatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                                String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                                // houseId is read as an int, while the filter in the query matches
                                // on the text column houseIdV5.
                                int _item_1 = _cursor.getInt(_cursorIndexOfHouseId);
                                String houseIdV5 = _cursor.isNull(_cursorIndexOfHouseIdV5) ? null : _cursor.getString(_cursorIndexOfHouseIdV5);
                                String deviceClass = _cursor.isNull(_cursorIndexOfClass) ? null : _cursor.getString(_cursorIndexOfClass);
                                String type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                                String mode = _cursor.getString(_cursorIndexOfMode);
                                int lastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
                                String icon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon);
                                String name = _cursor.getString(_cursorIndexOfName);
                                String room = _cursor.isNull(_cursorIndexOfRoom) ? null : _cursor.getString(_cursorIndexOfRoom);
                                Integer nullableInt;
                                // SQLite has no boolean type, so flags are stored as integers. A
                                // NULL column stays null, giving three states: null, false, or
                                // true for any nonzero value.
                                if (_cursor.isNull(_cursorIndexOfHidden)) {
                                    nullableInt = null;
                                } else {
                                    nullableInt = _cursor.getInt(_cursorIndexOfHidden);
                                }
                                // This is reset to true for every row. It becomes false only when
                                // cc_synced is exactly 0, so a stored 1 or 2 both yield true.
                                boolean ccSyncedValue = true;
                                Boolean hidden = nullableInt == null ? null : Boolean.valueOf(nullableInt.intValue() != 0);
                                Integer nullableInt2;
                                if (_cursor.isNull(_cursorIndexOfFavorite)) {
                                    nullableInt2 = null;
                                } else {
                                    nullableInt2 = _cursor.getInt(_cursorIndexOfFavorite);
                                }
                                Boolean favorite = nullableInt2 == null ? null : Boolean.valueOf(nullableInt2.intValue() != 0);
                                Integer nullableInt3;
                                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                                    nullableInt3 = null;
                                } else {
                                    nullableInt3 = _cursor.getInt(_cursorIndexOfDisabled);
                                }
                                Boolean disabled = nullableInt3 == null ? null : Boolean.valueOf(nullableInt3.intValue() != 0);
                                Integer nullableInt4;
                                if (_cursor.isNull(_cursorIndexOfOnline)) {
                                    nullableInt4 = null;
                                } else {
                                    nullableInt4 = _cursor.getInt(_cursorIndexOfOnline);
                                }
                                Boolean online = nullableInt4 == null ? null : Boolean.valueOf(nullableInt4.intValue() != 0);
                                String nullableString = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
                                String nullableString2;
                                if (_cursor.isNull(_cursorIndexOfCustomData)) {
                                    nullableString2 = null;
                                } else {
                                    nullableString2 = _cursor.getString(_cursorIndexOfCustomData);
                                }
                                Map<String, Object> customData;
                                // customData is only passed to the converter when the column holds
                                // text; a NULL column gives a null map, not an empty one.
                                if (nullableString2 == null) {
                                    customData = null;
                                } else {
                                    customData = MutableMapConverter.INSTANCE.fromStringToMap(nullableString2);
                                }
                                String nullableString3;
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    nullableString3 = null;
                                } else {
                                    nullableString3 = _cursor.getString(_cursorIndexOfState);
                                }
                                Integer nullableInt5;
                                if (_cursor.isNull(_cursorIndexOfCcSynced)) {
                                    nullableInt5 = null;
                                } else {
                                    nullableInt5 = _cursor.getInt(_cursorIndexOfCcSynced);
                                }
                                Boolean ccSynced;
                                if (nullableInt5 == null) {
                                    ccSynced = null;
                                } else {
                                    if (nullableInt5.intValue() == 0) {
                                        ccSyncedValue = false;
                                    }
                                    ccSynced = ccSyncedValue;
                                }
                                String nullableString4;
                                if (_cursor.isNull(_cursorIndexOfParentId)) {
                                    nullableString4 = null;
                                } else {
                                    nullableString4 = _cursor.getString(_cursorIndexOfParentId);
                                }
                                String nullableString5;
                                if (_cursor.isNull(_cursorIndexOfLocalCcId)) {
                                    nullableString5 = null;
                                } else {
                                    nullableString5 = _cursor.getString(_cursorIndexOfLocalCcId);
                                }
                                // The embedded notify types are absent only when all of their columns are null
                                NotifyTypesEntity notifyTypes;
                                if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper)
                                        && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                                    notifyTypes = null;
                                } else {
                                    // Once the group counts as present, each text column still
                                    // maps NULL to null on its own. A row with only
                                    // notify_type_gas set, for example, gives an entity whose
                                    // other alert fields are null.
                                    notifyTypes = new NotifyTypesEntity(_cursor.getInt(_cursorIndexOfNotifyTypeRoomId),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeClosed) ? null : _cursor.getString(_cursorIndexOfNotifyTypeClosed),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeGas) ? null : _cursor.getString(_cursorIndexOfNotifyTypeGas),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) ? null : _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeMotion) ? null : _cursor.getString(_cursorIndexOfNotifyTypeMotion),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeLeak) ? null : _cursor.getString(_cursorIndexOfNotifyTypeLeak),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) ? null : _cursor.getString(_cursorIndexOfNotifyTypeNoMotion),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeOffline) ? null : _cursor.getString(_cursorIndexOfNotifyTypeOffline),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeOnline) ? null : _cursor.getString(_cursorIndexOfNotifyTypeOnline),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeOpen) ? null : _cursor.getString(_cursorIndexOfNotifyTypeOpen),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) ? null : _cursor.getString(_cursorIndexOfNotifyTypeOverheat),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeOverload) ? null : _cursor.getString(_cursorIndexOfNotifyTypeOverload),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) ? null : _cursor.getString(_cursorIndexOfNotifyTypeSmoke),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeTamper) ? null : _cursor.getString(_cursorIndexOfNotifyTypeTamper),
                                            _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery) ? null : _cursor.getString(_cursorIndexOfNotifyTypeLowBattery));
                                }
                                // The argument order must follow the Device constructor exactly.
                                // Many neighbouring parameters share a type, so swapping two of
                                // them would still compile but store values in the wrong fields.
                                Device item = new Device(naturalId, createdAt, deletedAt, updatedAt, id, _item_1, houseIdV5,
                                        deviceClass, type, mode, lastActivity, icon, name, room, hidden, favorite, disabled, online,
                                        nullableString, customData, nullableString3, ccSynced, nullableString4, nullableString5,
                                        notifyTypes);
                                // sync and syncTime are not constructor parameters, so they are
                                // set after construction. syncTime is read as a long so that
                                // values above the int range are kept whole.
                                item.setSync(_cursor.getInt(_cursorIndexOfSync));
                                item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                                _result.add(item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed even when a column lookup or the map conversion
                            // throws, so a failing run does not leak the cursor.
                            _cursor.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        roomSQLiteQuery.release();
                    }
                });
    }
}
