/*
 * Room data access for notifications, always scoped to one house id. getNotifications joins each
 * notification to its event and to that event's device for display, newest first. setReadLine,
 * newCount and lastReadNotificationTime work together on the is_new flag to track what has been
 * read. The MAX and MIN queries report the range of stored times and the highest event and push
 * ids that have notifications. The Safety wrappers turn the null that these aggregates return for
 * a house with no matching rows into 0.
 */
package com.valsavo.client.notifications

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.database.entities.Device
import com.valsavo.client.room.dao.BaseDao

@Suppress("unused")
@Dao
abstract class NotificationDao : BaseDao<Notification> {

    /**
     * Left joins keep notifications whose event or device row is missing, with those columns null.
     * The aliases let event columns be read apart from the unaliased columns that SELECT * and d.*
     * also return.
     */
    @Query(
            "SELECT *, e.light_data AS lightData, e.id AS eventId, e.type AS eventType, e.purpose AS purpose, e.flow_id AS flowId, "
                    + "e.context AS eventContext, d.* "
                    + "FROM ${Notification.TABLE_NAME} n "
                    + "LEFT JOIN ${EventEntity.TABLE_NAME} e ON n.event_id = e.id "
                    + "LEFT JOIN ${Device.TABLE_NAME} d ON e.device_id = d.id "
                    + "WHERE n.house_id = :houseId "
                    + "ORDER BY n.time DESC "
    )
    abstract fun getNotifications(houseId: Int): List<Notification>

    /**
     * With IGNORE, a row that conflicts with an existing key is skipped, and its slot in the
     * returned array holds -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertOrIgnore(vararg obj: Notification?): LongArray

    /**
     * Marks as read every new notification strictly older than time, and moves its time up to
     * time. Example with time 100: a new row at 90 becomes read at 100, while new rows at 100 or
     * 120 keep is_new = 1.
     */
    @Query("UPDATE ${Notification.TABLE_NAME} SET is_new=0, time = :time WHERE house_id = :houseId AND is_new = 1 AND time < :time")
    abstract fun setReadLine(houseId: Int, time: Int)

    @Query("SELECT COUNT(*) FROM ${Notification.TABLE_NAME} WHERE is_new = 1 AND house_id = :houseId")
    abstract fun newCount(houseId: Int): Int

    /**
     * MAX over no rows is NULL, hence the nullable result; maxTimeSafety maps that to 0.
     */
    @Query("SELECT MAX(time) FROM ${Notification.TABLE_NAME} WHERE house_id = :houseId")
    abstract fun maxTime(houseId: Int): Int?

    @Query("SELECT MIN(time) FROM ${Notification.TABLE_NAME} WHERE house_id = :houseId")
    abstract fun minTime(houseId: Int): Int?

    @Query(
            "SELECT n.time FROM ${Notification.TABLE_NAME} n " +
                    "WHERE n.house_id=:houseId " +
                    "ORDER BY n.time DESC"
    )
    abstract fun notificationTime(houseId: Int): List<Int>

    @Query(
            "SELECT * FROM ${Notification.TABLE_NAME} n " +
                    "WHERE n.house_id = :houseId AND n.image_url IS NOT NULL " +
                    "ORDER BY time DESC"
    )
    abstract fun notificationWithPictures(houseId: Int): List<Notification>

    @Query("SELECT MAX(time) FROM ${Notification.TABLE_NAME} n WHERE is_new = 0 AND house_id = :houseId")
    abstract fun lastReadNotificationTime(houseId: Int): Int?

    @Query("SELECT MAX(e.id) FROM ${EventEntity.TABLE_NAME} e JOIN ${Notification.TABLE_NAME} n ON e.id = n.event_id WHERE e.house_id=:houseId")
    abstract fun lastEventId(houseId: Int): Long?

    @Query("SELECT MAX(e.push_id) FROM ${EventEntity.TABLE_NAME} e JOIN ${Notification.TABLE_NAME} n ON e.id = n.event_id WHERE e.house_id=:houseId")
    abstract fun lastPushId(houseId: Int): Long?

    @Query("SELECT COUNT(*) FROM ${Notification.TABLE_NAME} n WHERE n.house_id=:houseId")
    abstract fun count(houseId: Int): Int

    /**
     * Deletes only this house's notification rows and returns how many were removed; rows in the
     * event table are not touched.
     */
    @Query("DELETE FROM ${Notification.TABLE_NAME} WHERE house_id = :houseId")
    abstract fun clearEventsHouse(houseId: Int): Int

    /**
     * The inner joins in lastEventId and lastPushId count only events that have a notification, so
     * these return 0 when no event of the house has one.
     */
    fun lastEventIdSafety(houseId: Int): Long {
        return lastEventId(houseId) ?: 0
    }

    fun lastPushIdSafety(houseId: Int): Long {
        return lastPushId(houseId) ?: 0
    }

    fun maxTimeSafety(houseId: Int): Int {
        return maxTime(houseId) ?: 0
    }

    fun lastReadNotificationTimeSafety(houseId: Int): Int {
        return lastReadNotificationTime(houseId) ?: 0
    }

    fun minTimeSafety(houseId: Int): Int {
        return minTime(houseId) ?: 0
    }

}
