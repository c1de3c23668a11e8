/*
 * Room queries for sip_sessions that fetch a row by sessionId, find one still-open call, upsert
 * rows and prune old ones.
 */
package com.valsavo.client.database.sip

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SipSessionDao {

    @Query("SELECT * FROM ${SipSession.TABLE_NAME} WHERE sessionId = :sessionId")
    suspend fun getSipSession(sessionId: Int): SipSession?

    @Query("SELECT * FROM ${SipSession.TABLE_NAME} WHERE isEnded = 0 AND isMissed = 0 AND isDeclined = 0 AND isRemoved = 0")
    suspend fun getActiveSession(): SipSession?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun putSipSession(sipSession: SipSession)

    /**
     * Deletes rows whose timestamp plus 86400000 is below the argument and returns how many went.
     * For example, a row stamped 1000 is removed once the argument exceeds 86401000.
     */
    @Query("DELETE FROM ${SipSession.TABLE_NAME} WHERE (timestamp + 86400000) < :timestamp")
    suspend fun deleteOldSessions(timestamp: Long): Int

}
