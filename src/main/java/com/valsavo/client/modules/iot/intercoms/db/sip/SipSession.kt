/*
 * Maps one SIP session to a Room row whose lifecycle flags default to false and whose timestamp
 * defaults to 0.
 */
package com.valsavo.client.modules.iot.intercoms.db.sip

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 counts as unset, so Room generates keys. sessionId has no unique index, so duplicates
 * are allowed.
 */
@Keep
@Entity(tableName = SipSession.TABLE_NAME)
data class SipSession(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val sessionId : Int,
    val isAdded: Boolean = false,
    val isActive: Boolean = false,
    val isStarted: Boolean = false,
    val isAccepted: Boolean = false,
    val isDeclined: Boolean = false,
    val isMissed: Boolean = false,
    val isStopped: Boolean = false,
    val isEnded: Boolean = false,
    val isRemoved: Boolean = false,
    val isMissingNotified: Boolean = false,
    val timestamp: Long = 0L
) {
    companion object {
        const val TABLE_NAME = "sip_sessions"
    }
}
