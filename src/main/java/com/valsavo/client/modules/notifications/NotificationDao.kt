/*
 * All reads and updates filter by house_id, except deleteByUuid, which goes by the primary key.
 * The unread counters and markReadBefore work on the isAlreadyRead flag.
 */
package com.valsavo.client.modules.notifications

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.base.room.dao.BaseDao
import kotlinx.coroutines.flow.Flow

/**
 * Notifications of the houses, newest first where a list is returned.
 */
@Dao
abstract class NotificationDao : BaseDao<Notification> {

    @Query("SELECT * FROM Notification WHERE house_id == :houseId ORDER BY time DESC")
    abstract fun getNotificationsByHouse(houseId: Int): List<Notification>

    /**
     * A notification whose push_uuid is already stored keeps the stored row; its slot holds -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIgnore(vararg notifications: Notification): LongArray

    /**
     * Ordered by ascending time with LIMIT 1, so it returns null when the house has no rows.
     */
    @Query("SELECT * FROM Notification WHERE house_id == :houseId ORDER BY time ASC LIMIT 1")
    abstract fun getOldestNotification(houseId: Int): Notification?

    @Query("SELECT MAX(time) FROM Notification WHERE house_id == :houseId AND isAlreadyRead  == 1")
    abstract fun getLastReadTime(houseId: Int): Int?

    @Query("SELECT COUNT(*) FROM Notification WHERE house_id == :houseId AND isAlreadyRead == 0")
    abstract fun countUnread(houseId: Int): Int

    /**
     * Same count as countUnread, but Room runs it again and emits whenever the Notification table
     * changes.
     */
    @Query("SELECT COUNT(*) FROM Notification WHERE house_id == :houseId AND isAlreadyRead == 0")
    abstract fun countUnreadFlow(houseId: Int): Flow<Int>

    /**
     * Rows whose snapshot_url is null or an empty string are left out.
     */
    @Query("""
    SELECT * FROM Notification
     WHERE
      house_id == :houseId AND
      snapshot_url IS NOT NULL AND
      snapshot_url != ''
     ORDER BY time DESC
      """)
    abstract fun getNotificationsWithSnapshots(houseId: Int): List<Notification>

    /**
     * Returns the number of rows deleted, which is 0 when no row has that uuid.
     */
    @Query("DELETE FROM Notification WHERE push_uuid == :uuid")
    abstract fun deleteByUuid(uuid: String): Int

    /**
     * Marks every row of the house, whatever its time.
     */
    @Query("UPDATE Notification SET isAlreadyRead = 1 WHERE house_id == :houseId")
    abstract suspend fun markAllRead(houseId: Int)

    /**
     * The comparison is strictly earlier than time: a row at exactly time stays unread, and rows
     * already read are not touched.
     */
    @Query("UPDATE Notification SET isAlreadyRead = 1 WHERE house_id == :houseId AND time < :time AND isAlreadyRead == 0")
    abstract fun markReadBefore(houseId: Int, time: Int)
}
