/*
 * Room queries over the SIP session table: lookup by sessionId, lookup of a session that is still
 * open, insert with replace on a primary key clash, and purge of stale rows. The delete returns
 * how many rows it removed.
 */
package com.valsavo.client.modules.iot.calls.callmanager.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SipSessionDao {

    @Query("SELECT * FROM ${SipSession.TABLE_NAME} WHERE sessionId = :sessionId")
    suspend fun findSessionById(sessionId: Int): SipSession?

    // Removes sessions stored more than one day before the given timestamp
    @Query("DELETE FROM ${SipSession.TABLE_NAME} WHERE (timestamp + 86400000) < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long): Int

    @Query(
        "SELECT * FROM ${SipSession.TABLE_NAME} " +
            "WHERE isEnded = 0 AND isMissed = 0 AND isDeclined = 0 AND isRemoved = 0",
    )
    /**
     * Returns null when no open session exists. If several match, Room returns one of them, and
     * which one is unspecified because the query has no ORDER BY.
     */
    suspend fun findActiveSession(): SipSession?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sipSession: SipSession)
}
