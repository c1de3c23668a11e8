/*
 * Room data-access interface for the call_history_events table. Its suspend functions look up,
 * insert, delete and clear rows, and can run a query built by the caller.
 */
package com.valsavo.client.modules.iot.history.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.valsavo.client.modules.iot.history.db.entity.CallHistoryEvent

@Dao
interface CallHistoryEventDao {

    @Query("SELECT * FROM call_history_events WHERE event_id = :id")
    suspend fun getById(id: Int): CallHistoryEvent?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg events: CallHistoryEvent)

    /**
     * Room matches the row to delete by primary key, so an event still holding the default id 0
     * removes nothing.
     */
    @Delete
    suspend fun delete(event: CallHistoryEvent)

    @Query("DELETE FROM call_history_events")
    suspend fun deleteAll()

    /**
     * The query's result columns must map onto CallHistoryEvent's fields for Room to build the
     * returned list.
     */
    @RawQuery
    suspend fun findByRawQuery(query: SupportSQLiteQuery): List<CallHistoryEvent>

}
