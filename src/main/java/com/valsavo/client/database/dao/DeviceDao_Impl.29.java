package com.valsavo.client.database.dao;

import android.database.Cursor;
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

/**
 * Room implementation of DeviceDao; the shown query runs against the held database and maps one
 * Device row by hand.
 */
public final class DeviceDao_Impl extends DeviceDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement sharedStatement2;

    // Loads one device by id and house id and maps its columns, notify types and flags into a Device.
    @Override
    public Object getDeviceByIdV5(final String id, final int houseId, Continuation<? super Device> continuation) {
        // The two placeholders are bound by 1-based position, so the id must be bound first and
        // the house id second. The query object comes from a shared pool and is handed back in the
        // finally block.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Device WHERE id = ? AND houseId = ?", 2);
        acquire.bindString(1, id);
        // The int house id is widened to long because SQLite binds all integers as 64-bit.
        acquire.bindLong(2, (long) houseId);
        // Runs off the caller's thread and outside a transaction; the cancellation signal lets a
        // cancelled coroutine abort the read.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Device>() {
            @Override
            public Device call() {
                NotifyTypesEntity notifyTypesEntity;
                Device device;
                Device device2;
                Cursor query = DBUtil.query(getDatabase(DeviceDao_Impl.this), acquire, false, null);
                try {
                    // Each lookup throws if the column is missing from the result, so a schema
                    // that lacks any of these columns fails here before a row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "naturalId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "deletedAt");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "houseId");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "houseIdV5");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "class");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "device_mode");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "lastActivity");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "room");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "hidden");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "favorite");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "disabled");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "online");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "group_id");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "customData");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "cc_synced");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "parent_id");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "local_cc_id");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "sync");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "notifyTypeRoomId");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_closed");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_gas");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_glass_breakage");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_motion");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_leak");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_no_motion");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_offline");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_online");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_open");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_overheat");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_overload");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_smoke");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_tamper");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "notify_type_low_battery");
                    // Only the first matching row is mapped and any further rows are ignored; with
                    // no row the result is null.
                    if (query.moveToFirst()) {
                        // naturalId, houseId, device_mode, lastActivity and name are read without
                        // an isNull check, unlike the nullable columns around them.
                        String string = query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        int i = query.getInt(columnIndexOrThrow6);
                        String string6 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string7 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string8 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String string9 = query.getString(columnIndexOrThrow10);
                        int i2 = query.getInt(columnIndexOrThrow11);
                        String string10 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        String string11 = query.getString(columnIndexOrThrow13);
                        String string12 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                        Boolean bool = null;
                        // Nullable flags are stored as integers. NULL gives null, 0 gives false,
                        // and any other value, such as 1 or 5, gives true.
                        Integer valueOf = query.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow15));
                        if (valueOf == null) {
                            bool = null;
                        } else {
                            boolean z = false;
                            if (valueOf.intValue() != 0) {
                                z = true;
                            }
                            bool = Boolean.valueOf(z);
                        }
                        Integer valueOf2 = query.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow16));
                        Boolean bool2 = valueOf2 == null ? null : valueOf2.intValue() != 0;
                        Integer valueOf3 = query.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow17));
                        Boolean bool3 = valueOf3 == null ? null : valueOf3.intValue() != 0;
                        Integer valueOf4 = query.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow18));
                        Boolean bool4 = valueOf4 == null ? null : valueOf4.intValue() != 0;
                        String string13 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                        // The converter only sees non-null text; a NULL customData column yields a
                        // null map without calling it.
                        Map<String, Object> stringToMap = query.isNull(columnIndexOrThrow20) ? null : MutableMapConverter.INSTANCE.fromStringToMap(query.getString(columnIndexOrThrow20));
                        String string14 = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
                        Integer valueOf5 = query.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow22));
                        // cc_synced uses the same mapping: NULL gives null, 0 gives false,
                        // anything else gives true.
                        Boolean bool5 = valueOf5 == null ? null : valueOf5.intValue() == 0 ? false : true;
                        String string15 = query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23);
                        String string16 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                        // The embedded notify types are null only when all of their columns are null.
                        if (query.isNull(columnIndexOrThrow27) && query.isNull(columnIndexOrThrow28) && query.isNull(columnIndexOrThrow29) && query.isNull(columnIndexOrThrow30) && query.isNull(columnIndexOrThrow31) && query.isNull(columnIndexOrThrow32) && query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36) && query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40) && query.isNull(columnIndexOrThrow41)) {
                            notifyTypesEntity = null;
                            device2 = new Device(string, string2, string3, string4, string5, i, string6, string7, string8, string9, i2, string10, string11, string12, bool, bool2, bool3, bool4, string13, stringToMap, string14, bool5, string15, string16, notifyTypesEntity);
                            device = device2;
                            // sync and syncTime are not constructor arguments, so they are set
                            // after construction. Both branches must do this or the field would
                            // keep its default.
                            device.setSync(query.getInt(columnIndexOrThrow25));
                            device.setSyncTime(query.getLong(columnIndexOrThrow26));
                        } else {
                            // Reached when at least one notify column is non-null. For example, a
                            // row with only notify_type_gas set still gets an entity, and its
                            // other text fields become null.
                            notifyTypesEntity = new NotifyTypesEntity(query.getInt(columnIndexOrThrow27), query.isNull(columnIndexOrThrow28) ? null : query.getString(columnIndexOrThrow28), query.isNull(columnIndexOrThrow29) ? null : query.getString(columnIndexOrThrow29), query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30), query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31), query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32), query.isNull(columnIndexOrThrow33) ? null : query.getString(columnIndexOrThrow33), query.isNull(columnIndexOrThrow34) ? null : query.getString(columnIndexOrThrow34), query.isNull(columnIndexOrThrow35) ? null : query.getString(columnIndexOrThrow35), query.isNull(columnIndexOrThrow36) ? null : query.getString(columnIndexOrThrow36), query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37), query.isNull(columnIndexOrThrow38) ? null : query.getString(columnIndexOrThrow38), query.isNull(columnIndexOrThrow39) ? null : query.getString(columnIndexOrThrow39), query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40), query.isNull(columnIndexOrThrow41) ? null : query.getString(columnIndexOrThrow41));
                            device2 = new Device(string, string2, string3, string4, string5, i, string6, string7, string8, string9, i2, string10, string11, string12, bool, bool2, bool3, bool4, string13, stringToMap, string14, bool5, string15, string16, notifyTypesEntity);
                            device = device2;
                            device.setSync(query.getInt(columnIndexOrThrow25));
                            device.setSyncTime(query.getLong(columnIndexOrThrow26));
                        }
                    } else {
                        device = null;
                    }
                    return device;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
