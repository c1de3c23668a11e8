/*
 * Stores call-session records through sipSessionDao, running every DAO access on the injected IO
 * dispatcher. Each putState overload looks up a stored session by the call's key. If one is found
 * it is updated from the new CallState; if not, a new one is created and stamped with the current
 * time. setMissingNotified sets a flag on the stored session. deleteOldSessions hands the current
 * time to the DAO for cleanup. putSipSession handles both new and updated sessions, so no separate
 * insert-or-update choice is made here.
 */
package com.valsavo.client.database.sip

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.database.sip.data.SipCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class SipSessionInteractor(
    private val sipSessionDao: SipSessionDao,
    private val dispatcherIO: CoroutineDispatcher,
) {

    /**
     * Returns the same dispatcher that every DAO call in this class runs on.
     */
    fun getDispatcherIO(): CoroutineDispatcher = dispatcherIO

    /**
     * Builds a new session from the call and state, timestamped with the current wall-clock time
     * in milliseconds, and writes it through putSipSession.
     */
    private suspend fun addFenrofenCallSession(call: FenrofenCall, callState: CallState): Unit =
        withContext(dispatcherIO) {
            val session = SipSession.createFromCallState(
                call,
                System.currentTimeMillis(),
                callState,
            )
            sipSessionDao.putSipSession(session)
        }


    private suspend fun addSipCallSession(call: SipCall, callState: CallState): Unit =
        withContext(dispatcherIO) {
            val session = SipSession.createFromCallState(
                call,
                System.currentTimeMillis(),
                callState,
            )
            sipSessionDao.putSipSession(session)
        }


    /**
     * Derives the new record from the stored one through updateFromState and writes it back with
     * the same putSipSession used for new sessions.
     */
    private suspend fun updateSipSession(sipSession: SipSession, callState: CallState): Unit =
        withContext(dispatcherIO) {
            val session = SipSession.updateFromState(sipSession, callState)
            sipSessionDao.putSipSession(session)
        }

    /**
     * Which sessions count as old is decided by the DAO from the current time in milliseconds.
     */
    suspend fun deleteOldSessions(): Unit =
        withContext(dispatcherIO) {
            sipSessionDao.deleteOldSessions(System.currentTimeMillis())
            Timber.tag("[IOTCall]").d("Old sessions deleted")
        }


    suspend fun getActiveSession(): SipSession? = withContext(dispatcherIO) {
        sipSessionDao.getActiveSession()
    }

    /**
     * Any exception from the lookup is logged and turned into null, so callers cannot tell a read
     * failure apart from a missing session.
     */
    suspend fun getSession(sessionId: Int): SipSession? = withContext(dispatcherIO) {
        try {
            sipSessionDao.getSipSession(sessionId)
        } catch (e: Exception) {
            Timber.tag("[IOTCall]").e("Error getting local sip session")
            null
        }
    }


    suspend fun insertSipSession(sipSession: SipSession): Unit = withContext(dispatcherIO) {
        sipSessionDao.putSipSession(sipSession)
    }

    suspend fun putState(call: SipCall, callState: CallState): Unit = withContext(dispatcherIO) {
        // A failed lookup leaves the stored session untouched, so a read error drops this state
        // update instead of replacing the session.
        val session = try {
            sipSessionDao.getSipSession(call.sessionId)
        } catch (e: Exception) {
            Timber.tag("[IOTCall]").e(e, "Error getting local sip session")
            return@withContext
        }
        // A null result means no session is stored under this sessionId yet, so a new one is
        // created instead of updated.
        if (session != null) {
            updateSipSession(session, callState)
        } else {
            addSipCallSession(call, callState)
        }
    }

    suspend fun setMissingNotified(sessionId: Int): Unit = withContext(dispatcherIO) {
        // If the lookup finds nothing, a placeholder session is stored, so the
        // missing-call flag persists even before any call state is recorded.
        val session = try {
            sipSessionDao.getSipSession(sessionId)
        } catch (e: Exception) {
            Timber.tag("[IOTCall]").e(e, "Error getting local sip session")
            return@withContext
        } ?: SipSession.createMissingSession(sessionId, System.currentTimeMillis())

        // The flag is set on either the fetched session or the placeholder before the single write
        // below.
        session.isMissingNotified = true
        sipSessionDao.putSipSession(session)
    }

    /**
     * Follows the same flow as the SipCall overload: a read error is logged and the update is
     * dropped, and a missing session is created anew.
     */
    suspend fun putState(call: FenrofenCall, callState: CallState): Unit = withContext(dispatcherIO) {
        val session = try {
            // Fenrofen calls are keyed by msgID, SIP calls by sessionId.
            sipSessionDao.getSipSession(call.msgID)
        } catch (e: Exception) {
            Timber.tag("[IOTCall]").e(e, "Error getting local sip session")
            return@withContext
        }
        if (session != null) {
            updateSipSession(session, callState)
        } else {
            addFenrofenCallSession(call, callState)
        }
    }

}
