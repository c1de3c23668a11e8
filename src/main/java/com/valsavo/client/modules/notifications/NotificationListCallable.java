/*
 * Turns a query over the Notification table into a list of Notification objects, kept in the row
 * order the query returns. Both query and dao must be set before call. call runs the query against
 * dao's database, reads each column by name and closes the cursor, but it leaves the query open.
 * The query is released only in finalize, so the same instance can be called more than once.
 */
package com.valsavo.client.modules.notifications;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NotificationListCallable implements Callable<List<Notification>> {
    /**
     * Set before call and released by finalize, so it must stay unreleased for as long as this
     * callable may still run.
     */
    RoomSQLiteQuery query;
    /**
     * Gives access to the database through its package-visible __db field.
     */
    NotificationDao_Impl dao;

    @Override
    public List<Notification> call() throws Exception {
        // The null argument means no cancellation signal, so a running query cannot be cancelled
        // from outside.
        Cursor cursor = DBUtil.query(dao.__db, query, false, null
        );
        try {
            // Each lookup throws IllegalArgumentException if the query did not select that column,
            // so the query must select all thirteen Notification columns.
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            int pushUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_uuid");
            int pushIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_id");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int msgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int subDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_device");
            int snapshotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snapshot_url");
            int isLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocal");
            int houseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "house_id");
            int aReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAlreadyRead");

            // The list is pre-sized to the row count; a query matching no rows returns an empty
            // list.
            List<Notification> notifications = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Notification notification = new Notification();
                // String columns are checked with isNull so that a SQL NULL becomes a Java null;
                // numeric columns are read directly.
                if (cursor.isNull(deviceIdIndex)) {
                    notification.device_id = null;
                } else {
                    notification.device_id = cursor.getString(deviceIdIndex);
                }
                if (cursor.isNull(pushUuidIndex)) {
                    notification.push_uuid = null;
                } else {
                    notification.push_uuid = cursor.getString(pushUuidIndex);
                }
                notification.push_id = cursor.getLong(pushIdIndex);
                notification.time = cursor.getLong(timeIndex);
                if (cursor.isNull(createdAtIndex)) {
                    notification.created_at = null;
                } else {
                    notification.created_at = cursor.getString(createdAtIndex);
                }
                if (cursor.isNull(msgIndex)) {
                    notification.message = null;
                } else {
                    notification.message = cursor.getString(msgIndex);
                }
                if (cursor.isNull(typeIndex)) {
                    notification.type = null;
                } else {
                    notification.type = cursor.getString(typeIndex);
                }
                if (cursor.isNull(valueIndex)) {
                    notification.value = null;
                } else {
                    notification.value = cursor.getString(valueIndex);
                }
                if (cursor.isNull(subDeviceIndex)) {
                    notification.sub_device = null;
                } else {
                    notification.sub_device = cursor.getString(subDeviceIndex);
                }
                if (cursor.isNull(snapshotIndex)) {
                    notification.snapshot_url = null;
                } else {
                    notification.snapshot_url = cursor.getString(snapshotIndex);
                }
                // Flags are stored as 0 or 1, and any non-zero value reads as true.
                final int isLocalValue = cursor.getInt(isLocalIndex);
                notification.isLocal = isLocalValue != 0;
                notification.house_id = cursor.getInt(houseIdIndex);
                final int alreadyReadValue = cursor.getInt(aReadIndex);
                notification.isAlreadyRead = alreadyReadValue != 0;
                notifications.add(notification);
            }
            return notifications;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs only when the object is garbage-collected, so when the query goes back to the pool
     * depends on the collector, not on the caller.
     */
    @Override
    protected void finalize() {
        query.release();
    }
}
