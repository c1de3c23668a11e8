/*
 * Persists one row per call in Room, holding a CallState's flags as booleans plus a timestamp.
 * Factory functions build a row from a SIP call or a Fenrofen call and its state, or a fixed row
 * already marked missed and ended. updateFromState copies an existing row with fresh flags, so the
 * generated id survives and a REPLACE insert overwrites that same row rather than adding one.
 */
package com.valsavo.client.database.sip

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.database.sip.data.SipCall

/**
 * id 0 lets Room generate the key. sessionId is what the DAO queries by, but nothing here makes it
 * unique, so several rows may share it. isMissingNotified is the only mutable field, and no
 * factory sets it, so it starts false.
 */
@Keep
@Entity(tableName = SipSession.TABLE_NAME)
data class SipSession(

    @PrimaryKey(autoGenerate = true) val id: Int = 0,

    val sessionId: Int,

    val isAdded: Boolean = false,

    val isActive: Boolean = false,

    val isStarted: Boolean = false,

    val isAccepted: Boolean = false,

    val isDeclined: Boolean = false,

    val isMissed: Boolean = false,

    val isStopped: Boolean = false,

    val isEnded: Boolean = false,

    val isRemoved: Boolean = false,

    var isMissingNotified: Boolean = false,

    val timestamp: Long = 0L

) {

    companion object {

        const val TABLE_NAME = "sip_sessions"

        /**
         * Copies all nine flags from callState one to one and takes sessionId from the SIP call.
         * Since id stays 0, inserting the result creates a new row rather than updating an
         * existing one.
         */
        fun createFromCallState(call: SipCall, timestamp: Long, callState: CallState) = SipSession(
            sessionId = call.sessionId,
            isAdded = callState.isAdded,
            isAccepted = callState.isAccepted,
            isActive = callState.isActive,
            isDeclined = callState.isDeclined,
            isEnded = callState.isEnded,
            isMissed = callState.isMissed,
            isRemoved = callState.isRemoved,
            isStarted = callState.isStarted,
            isStopped = callState.isStopped,
            timestamp = timestamp
        )

        /**
         * A FenrofenCall has no sessionId, so msgID serves as the lookup key.
         */
        fun createFromCallState(call: FenrofenCall, timestamp: Long, callState: CallState) = SipSession(
            sessionId = call.msgID,
            isAdded = callState.isAdded,
            isAccepted = callState.isAccepted,
            isActive = callState.isActive,
            isDeclined = callState.isDeclined,
            isEnded = callState.isEnded,
            isMissed = callState.isMissed,
            isRemoved = callState.isRemoved,
            isStarted = callState.isStarted,
            isStopped = callState.isStopped,
            timestamp = timestamp
        )

        /**
         * Sets added, active, missed, ended and removed to true, and started, accepted, declined
         * and stopped to false. Because isEnded, isMissed and isRemoved are true, getActiveSession
         * never matches this row.
         */
        fun createMissingSession(sessionId: Int, timestamp: Long) = SipSession(
            sessionId = sessionId,
            isAdded = true,
            isActive = true,
            isAccepted = false,
            isMissed = true,
            isStopped = false,
            isEnded = true,
            isRemoved = true,
            isStarted = false,
            timestamp = timestamp,
            isDeclined = false
        )

        // Keeps id, sessionId, isMissingNotified and timestamp of the given session
        fun updateFromState(sipSession: SipSession, callState: CallState) = sipSession.copy(
            isAdded = callState.isAdded,
            isActive = callState.isActive,
            isStarted = callState.isStarted,
            isAccepted = callState.isAccepted,
            isDeclined = callState.isDeclined,
            isMissed = callState.isMissed,
            isStopped = callState.isStopped,
            isEnded = callState.isEnded,
            isRemoved = callState.isRemoved
        )
    }

}
