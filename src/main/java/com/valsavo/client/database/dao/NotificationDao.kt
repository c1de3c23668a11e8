/*
 * Declares Room queries over the Notification table, almost all scoped to one house id, and Room
 * generates their implementation. Rows whose type is iot_call_session have their own read and
 * delete queries, while getIdAndDate and deleteListNotification leave them out. Read state lives
 * in isAlreadyRead: a NULL value counts as read for lastReadNotificationTimeData, is not counted
 * as unread, and is left untouched by setReadLine. The concrete helpers at the end wrap the
 * abstract queries and supply defaults such as 0 or an empty list.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.database.dao.submodel.NotificationIdAndCreatedAt
import com.valsavo.client.database.entities.Notification
import java.io.IOException
import kotlinx.coroutines.flow.Flow

/**
 * Для храения данных уведомлений
 */

@Dao
abstract class NotificationDao : BaseDao<Notification>{

    /**
     * Returns every call-session row for the house, in no guaranteed order.
     */
    @Query("SELECT * FROM Notification WHERE houseId == :houseIdV5 AND type = \"iot_call_session\"")
    @Throws(IOException::class)
    public abstract fun getNotificationAllIOT(houseIdV5: String): List<Notification>

    /**
     * Null when the house has no rows; the paired query below returns the oldest row in the same
     * way.
     */
    @Query("SELECT * FROM Notification WHERE houseId == :houseIdV5 ORDER BY createdAt DESC Limit 1")
    @Throws(IOException::class)
    public abstract fun newestNotification(houseIdV5: String): Notification?

    @Query("SELECT * FROM Notification WHERE houseId == :houseIdV5 ORDER BY createdAt ASC Limit 1")
    @Throws(IOException::class)
    public abstract fun oldestNotification(houseIdV5: String): Notification?

    @Query("SELECT (id), createdAt FROM Notification WHERE houseId == :houseIdV5 AND type != \"iot_call_session\" ORDER BY createdAt DESC")
    public abstract suspend fun getIdAndDate(houseIdV5: String): List<NotificationIdAndCreatedAt>

    /**
     * BETWEEN is inclusive, with last as the lower bound and first as the upper bound, so passing
     * them the other way round yields an empty list.
     */
    @Query("SELECT * FROM Notification WHERE houseId == :houseIdV5 AND type = \"iot_call_session\" AND createdAt BETWEEN :last AND :first")
    @Throws(IOException::class)
    public abstract fun getNotificationIOT(houseIdV5: String, first:String,last: String): List<Notification>

    /**
     * Ascending order with limit 1 selects the earliest-created call-session row, or null if none
     * exists.
     */
    @Query("SELECT * FROM Notification WHERE houseId == :houseIdV5 AND type = \"iot_call_session\" ORDER BY createdAt ASC Limit 1")
    @Throws(IOException::class)
    abstract fun lastNotificationIOT(houseIdV5: String): Notification?

    @Query("DELETE FROM Notification WHERE houseId == :houseIdV5 AND type IN (:typeDelete) AND id NOT IN (:excluding)")
    abstract suspend fun removeAllNotification(houseIdV5: String, typeDelete: List<String>, excluding: List<String>)

    @Query("SELECT * FROM Notification WHERE houseId == :houseIdV5 ORDER BY createdAt DESC")
    abstract suspend fun notificationTimeData(houseIdV5: String): List<Notification>

    /**
     * Picks the newest row whose read flag is 1 or NULL.
     */
    @Query("SELECT * FROM Notification WHERE houseId == :houseIdV5 AND (isAlreadyRead == 1 OR isAlreadyRead IS NULL) ORDER BY createdAt DESC Limit 1")
    abstract suspend fun lastReadNotificationTimeData(houseIdV5: String): Notification?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract suspend fun insertOrIgnore(notifications: Array<Notification>): LongArray?

    @Query("SELECT COUNT(*) FROM Notification WHERE houseId == :houseIdV5")
    public abstract suspend fun count(houseIdV5: String): Int?

    @Query("DELETE FROM Notification WHERE houseId == :houseIdV5 AND isLocal == 0")
    abstract suspend fun clearEventsHouse(houseIdV5: String): Int?

    @Query("DELETE FROM Notification WHERE houseId == :houseIdV5 AND type != \"iot_call_session\" AND id IN (:listId)")
    abstract suspend fun deleteListNotification(houseIdV5: String, listId: List<String>): Int?

    @Query("DELETE FROM Notification WHERE houseId == :houseIdV5 AND type = \"iot_call_session\" AND id IN (:listId)")
    abstract suspend fun deleteListNotificationIOT(houseIdV5: String, listId: List<String>): Int?

    @Query("SELECT * FROM Notification WHERE houseId == :houseIdV5 ORDER BY createdAt DESC")
    abstract fun getNotificationsFlowData(houseIdV5: String): Flow<List<Notification>>

    /**
     * Matches only by id, across all houses.
     */
    @Query("DELETE FROM Notification WHERE id == :push_uuid")
    abstract suspend fun removeNotificationByPushUUID(push_uuid: String): Int?

    @Query("UPDATE Notification SET isAlreadyRead = 1 WHERE houseId == :houseIdV5")
    abstract suspend fun setNotificationRead(houseIdV5: String)

    /**
     * Unlike setNotificationRead, rows with a NULL isAlreadyRead stay NULL here, because NULL == 0
     * is not true.
     */
    @Query("UPDATE Notification SET isAlreadyRead = 1 WHERE houseId == :houseIdV5 AND isAlreadyRead == 0")
    abstract suspend fun setReadLine(houseIdV5: String)

    @Query("DELETE FROM Notification WHERE id IN (:idList)")
    abstract suspend fun removeListNotificationByID(idList: List<String>): Int?

    @Query("SELECT COUNT(*) FROM Notification WHERE houseId == :houseIdV5 AND isAlreadyRead == 0 ORDER BY createdAt DESC Limit 100")
    abstract fun newNotificationCount(houseIdV5: String): Flow<Int>

    /**
     * One-shot suspend form of newNotificationCount; rows with a NULL isAlreadyRead are not
     * counted.
     */
    @Query("SELECT COUNT(*) FROM Notification WHERE houseId == :houseIdV5 AND isAlreadyRead == 0 ORDER BY createdAt DESC Limit 100")
    abstract suspend fun newCount(houseIdV5: String): Int?

    private suspend fun lastReadNotificationTime(houseIdV5: String) =
        lastReadNotificationTimeData(houseIdV5)?.time

    private suspend fun notificationAllByHouseId(houseIdV5: String): List<Notification>? {
        return notificationTimeData(houseIdV5)
    }

    /**
     * Falls back to 0 when the house has no read row or that row's time is null.
     */
    public suspend fun lastReadNotificationTimeSafety(houseIdV5: String): Long {
        return lastReadNotificationTime(houseIdV5) ?: 0
    }

    /**
     * Times come out newest first, following the ordering of notificationTimeData.
     */
    suspend fun notificationTime(houseIdV5: String) =
        notificationTimeData(houseIdV5)?.map {
            it.time
        }

    /**
     * Keeps rows whose data.snapshotUrl is neither null nor blank and preserves newest-first
     * order.
     */
    suspend fun notificationWithPictures(houseIdV5: String) =
        notificationAllByHouseId(houseIdV5)?.filter { !it.data.snapshotUrl.isNullOrBlank() } ?: listOf()


}
