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
 * Room implementation of IotDeviceDao. It maps rows of the Device table, including the embedded
 * notify-type columns, into Device objects.
 */
public final class IotDeviceDao_Impl extends IotDeviceDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;

    @Override
    public Object getIOTDeviceByIdv5(String id, String houseIdV5, Continuation<? super Device> continuation) {
        // The class filter is fixed to 'iot' in the SQL. Both placeholders are bound in order, id
        // first and then houseIdV5, matching the argument count of 2.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Device WHERE class = 'iot' AND id = ? AND houseIdV5 = ?", 2);
        statement.bindString(1, id);
        statement.bindString(2, houseIdV5);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The lambda runs outside a transaction because the second argument is false. The
        // continuation receives either the mapped Device or null.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Device>() {
            @Override
            public Device call() {
                Boolean favorite;
                Boolean disabled;
                Boolean online;
                Boolean ccSynced;
                NotifyTypesEntity notifyTypesEntity;
                // The cursor is queried through the database reached via accessDatabase, with no
                // copy of the window and no cancellation signal of its own.
                Cursor query = DBUtil.query(IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this), statement, false, null);
                try {
                    // Every column index is resolved before any row is read. A schema that lacks
                    // one of these columns throws here, even when no row matches.
                    int naturalIdColumn = CursorUtil.getColumnIndexOrThrow(query, "naturalId");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int deletedAtColumn = CursorUtil.getColumnIndexOrThrow(query, "deletedAt");
                    int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int houseIdColumn = CursorUtil.getColumnIndexOrThrow(query, "houseId");
                    int houseIdV5Column = CursorUtil.getColumnIndexOrThrow(query, "houseIdV5");
                    int classColumn = CursorUtil.getColumnIndexOrThrow(query, "class");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int deviceModeColumn = CursorUtil.getColumnIndexOrThrow(query, "device_mode");
                    int lastActivityColumn = CursorUtil.getColumnIndexOrThrow(query, "lastActivity");
                    int iconColumn = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int roomColumn = CursorUtil.getColumnIndexOrThrow(query, "room");
                    int hiddenColumn = CursorUtil.getColumnIndexOrThrow(query, "hidden");
                    int favoriteColumn = CursorUtil.getColumnIndexOrThrow(query, "favorite");
                    int disabledColumn = CursorUtil.getColumnIndexOrThrow(query, "disabled");
                    int onlineColumn = CursorUtil.getColumnIndexOrThrow(query, "online");
                    int groupIdColumn = CursorUtil.getColumnIndexOrThrow(query, "group_id");
                    int customDataColumn = CursorUtil.getColumnIndexOrThrow(query, "customData");
                    int stateColumn = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int ccSyncedColumn = CursorUtil.getColumnIndexOrThrow(query, "cc_synced");
                    int parentIdColumn = CursorUtil.getColumnIndexOrThrow(query, "parent_id");
                    int localCcIdColumn = CursorUtil.getColumnIndexOrThrow(query, "local_cc_id");
                    int syncColumn = CursorUtil.getColumnIndexOrThrow(query, "sync");
                    int syncTimeColumn = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
                    int notifyTypeRoomIdColumn = CursorUtil.getColumnIndexOrThrow(query, "notifyTypeRoomId");
                    int notifyClosedColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_closed");
                    int notifyGasColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_gas");
                    int notifyGlassBreakageColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_glass_breakage");
                    int notifyMotionColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_motion");
                    int notifyLeakColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_leak");
                    int notifyNoMotionColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_no_motion");
                    int notifyOfflineColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_offline");
                    int notifyOnlineColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_online");
                    int notifyOpenColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_open");
                    int notifyOverheatColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_overheat");
                    int notifyOverloadColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_overload");
                    int notifySmokeColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_smoke");
                    int notifyTamperColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_tamper");
                    int notifyLowBatteryColumn = CursorUtil.getColumnIndexOrThrow(query, "notify_type_low_battery");
                    Device device = null;
                    // Only the first matching row is mapped. With no match the result stays null,
                    // and any further rows that match are ignored.
                    if (query.moveToFirst()) {
                        // naturalId, device_mode and name are read without a null check, unlike
                        // most columns. This follows the non-null parameters of the Device
                        // constructor.
                        String naturalId = query.getString(naturalIdColumn);
                        String createdAt = query.isNull(createdAtColumn) ? null : query.getString(createdAtColumn);
                        String deletedAt = query.isNull(deletedAtColumn) ? null : query.getString(deletedAtColumn);
                        String updatedAt = query.isNull(updatedAtColumn) ? null : query.getString(updatedAtColumn);
                        String deviceId = query.isNull(idColumn) ? null : query.getString(idColumn);
                        // SQLite returns 0 from getInt on a null value, so a null houseId arrives
                        // as 0 rather than failing. The same holds for lastActivity and for sync
                        // and syncTime below.
                        int houseId = query.getInt(houseIdColumn);
                        String deviceHouseIdV5 = query.isNull(houseIdV5Column) ? null : query.getString(houseIdV5Column);
                        String deviceClass = query.isNull(classColumn) ? null : query.getString(classColumn);
                        String type = query.isNull(typeColumn) ? null : query.getString(typeColumn);
                        String deviceMode = query.getString(deviceModeColumn);
                        int lastActivity = query.getInt(lastActivityColumn);
                        String icon = query.isNull(iconColumn) ? null : query.getString(iconColumn);
                        String name = query.getString(nameColumn);
                        String room = query.isNull(roomColumn) ? null : query.getString(roomColumn);
                        Integer hiddenValue = query.isNull(hiddenColumn) ? null : Integer.valueOf(query.getInt(hiddenColumn));
                        // Flags are stored as integers. Any non-zero value reads as true, and null
                        // stays null, so each flag has three states rather than defaulting to
                        // false.
                        Boolean hidden = hiddenValue == null ? null : Boolean.valueOf(hiddenValue.intValue() != 0);
                        Integer favoriteValue = query.isNull(favoriteColumn) ? null : Integer.valueOf(query.getInt(favoriteColumn));
                        if (favoriteValue == null) {
                            favorite = null;
                        } else {
                            favorite = Boolean.valueOf(favoriteValue.intValue() != 0);
                        }
                        Integer disabledValue = query.isNull(disabledColumn) ? null : Integer.valueOf(query.getInt(disabledColumn));
                        if (disabledValue == null) {
                            disabled = null;
                        } else {
                            disabled = Boolean.valueOf(disabledValue.intValue() != 0);
                        }
                        Integer onlineValue = query.isNull(onlineColumn) ? null : Integer.valueOf(query.getInt(onlineColumn));
                        if (onlineValue == null) {
                            online = null;
                        } else {
                            online = Boolean.valueOf(onlineValue.intValue() != 0);
                        }
                        String groupId = query.isNull(groupIdColumn) ? null : query.getString(groupIdColumn);
                        String customDataJson = query.isNull(customDataColumn) ? null : query.getString(customDataColumn);
                        // The converter only runs for non-null text, so a null customData column
                        // yields a null map instead of an empty one.
                        Map<String, Object> customData = customDataJson == null ? null : MutableMapConverter.INSTANCE.fromStringToMap(customDataJson);
                        String state = query.isNull(stateColumn) ? null : query.getString(stateColumn);
                        Integer ccSyncedValue = query.isNull(ccSyncedColumn) ? null : Integer.valueOf(query.getInt(ccSyncedColumn));
                        if (ccSyncedValue == null) {
                            ccSynced = null;
                        } else {
                            ccSynced = Boolean.valueOf(ccSyncedValue.intValue() != 0);
                        }
                        String parentId = query.isNull(parentIdColumn) ? null : query.getString(parentIdColumn);
                        String localCcId = query.isNull(localCcIdColumn) ? null : query.getString(localCcIdColumn);
                        // The embedded notify types are absent only when all of their columns are null
                        if (query.isNull(notifyTypeRoomIdColumn) && query.isNull(notifyClosedColumn) && query.isNull(notifyGasColumn) && query.isNull(notifyGlassBreakageColumn) && query.isNull(notifyMotionColumn) && query.isNull(notifyLeakColumn) && query.isNull(notifyNoMotionColumn) && query.isNull(notifyOfflineColumn) && query.isNull(notifyOnlineColumn) && query.isNull(notifyOpenColumn) && query.isNull(notifyOverheatColumn) && query.isNull(notifyOverloadColumn) && query.isNull(notifySmokeColumn) && query.isNull(notifyTamperColumn) && query.isNull(notifyLowBatteryColumn)) {
                            notifyTypesEntity = null;
                        } else {
                            // The room id is read with getInt, so a null notifyTypeRoomId becomes
                            // 0 whenever any other notify column is set. The string columns keep
                            // null as null.
                            notifyTypesEntity = new NotifyTypesEntity(query.getInt(notifyTypeRoomIdColumn), query.isNull(notifyClosedColumn) ? null : query.getString(notifyClosedColumn), query.isNull(notifyGasColumn) ? null : query.getString(notifyGasColumn), query.isNull(notifyGlassBreakageColumn) ? null : query.getString(notifyGlassBreakageColumn), query.isNull(notifyMotionColumn) ? null : query.getString(notifyMotionColumn), query.isNull(notifyLeakColumn) ? null : query.getString(notifyLeakColumn), query.isNull(notifyNoMotionColumn) ? null : query.getString(notifyNoMotionColumn), query.isNull(notifyOfflineColumn) ? null : query.getString(notifyOfflineColumn), query.isNull(notifyOnlineColumn) ? null : query.getString(notifyOnlineColumn), query.isNull(notifyOpenColumn) ? null : query.getString(notifyOpenColumn), query.isNull(notifyOverheatColumn) ? null : query.getString(notifyOverheatColumn), query.isNull(notifyOverloadColumn) ? null : query.getString(notifyOverloadColumn), query.isNull(notifySmokeColumn) ? null : query.getString(notifySmokeColumn), query.isNull(notifyTamperColumn) ? null : query.getString(notifyTamperColumn), query.isNull(notifyLowBatteryColumn) ? null : query.getString(notifyLowBatteryColumn));
                        }
                        device = new Device(naturalId, createdAt, deletedAt, updatedAt, deviceId, houseId, deviceHouseIdV5, deviceClass, type, deviceMode, lastActivity, icon, name, room, hidden, favorite, disabled, online, groupId, customData, state, ccSynced, parentId, localCcId, notifyTypesEntity);
                        // Sync and syncTime are not constructor arguments, so they are set after
                        // the Device is built.
                        device.setSync(query.getInt(syncColumn));
                        device.setSyncTime(query.getLong(syncTimeColumn));
                    }
                    return device;
                } finally {
                    // The cursor is closed before the pooled statement is released. This happens
                    // even when mapping throws, so the statement is never returned to the pool
                    // while a cursor still uses it.
                    query.close();
                    // The statement came from RoomSQLiteQuery.acquire and must not be touched
                    // after this release, because the pool may hand it out again.
                    statement.release();
                }
            }
        }, continuation);
    }
}
