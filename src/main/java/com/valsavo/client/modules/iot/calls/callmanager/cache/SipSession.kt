/*
 * Room row recording how far one SIP session has got, as a set of state flags plus a stored time.
 * fromCall builds a new row from a live call's CallState. withCallState copies those flags onto an
 * existing row. fromSessionId builds a row for a session already closed.
 */
package com.valsavo.client.modules.iot.calls.callmanager.cache

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.client.modules.iot.calls.callmanager.SipCall

/**
 * Kept under code shrinking so that Room can still map this class to its table.
 */
@Keep
@Entity(tableName = SipSession.TABLE_NAME)
data class SipSession(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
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
    val isMissingNotified: Boolean = false,
    val timestamp: Long = 0L,
) {
    companion object {
        const val TABLE_NAME = "sip_sessions"

        /**
         * Copies each CallState flag one to one; isMissingNotified stays false and id stays 0, so
         * every insert of the result adds a fresh row. The caller passes a millisecond time, which
         * deleteOlderThan compares against.
         */
        fun fromCall(call: SipCall, timestamp: Long, callState: CallState) = SipSession(
            sessionId = call.sessionId,
            isAdded = callState.isAdded,
            isActive = callState.isActive,
            isAccepted = callState.isAccepted,
            isDeclined = callState.isDeclined,
            isEnded = callState.isEnded,
            isMissed = callState.isMissed,
            isStopped = callState.isStopped,
            isStarted = callState.isStarted,
            isRemoved = callState.isRemoved,
            timestamp = timestamp,
        )

        /**
         * The row is marked ended, missed and removed. findActiveSession excludes all three, so it
         * never returns a row built here.
         */
        @Suppress("unused")
        fun fromSessionId(sessionId: Int, timestamp: Long) = SipSession(
            sessionId = sessionId,
            isAdded = true,
            isActive = true,
            isAccepted = false,
            isDeclined = false,
            isEnded = true,
            isMissed = true,
            isStopped = false,
            isStarted = false,
            isRemoved = true,
            timestamp = timestamp,
        )

        /**
         * Keeps id, sessionId, timestamp and isMissingNotified from the given row. Because id is
         * kept, inserting the copy replaces the original row, while a fromCall row would add
         * another.
         */
        @Suppress("unused")
        fun withCallState(sipSession: SipSession, callState: CallState) =
            sipSession.copy(
                isAdded = callState.isAdded,
                isActive = callState.isActive,
                isAccepted = callState.isAccepted,
                isDeclined = callState.isDeclined,
                isEnded = callState.isEnded,
                isMissed = callState.isMissed,
                isStopped = callState.isStopped,
                isStarted = callState.isStarted,
                isRemoved = callState.isRemoved,
            )
    }
}
