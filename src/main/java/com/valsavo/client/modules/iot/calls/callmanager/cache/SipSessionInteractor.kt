/*
 * Wraps a SipSessionDao so that every database call runs on the IO dispatcher. putState and
 * setMissingNotified both look up a session by id, then either rebuild the found record or create
 * a new one, and write the result with insert. A failed lookup is treated the same as a missing
 * record.
 */
package com.valsavo.client.modules.iot.calls.callmanager.cache

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.client.modules.iot.calls.callmanager.SipCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SipSessionInteractor(private val sipSessionDao: SipSessionDao) {

    suspend fun getSession(sessionId: Int): SipSession? {
        return withContext(Dispatchers.IO) {
            try {
                // A read error is logged and returned as null, so callers cannot tell it apart
                // from a missing session.
                sipSessionDao.findSessionById(sessionId)
            } catch (e: Exception) {
                Timber.e("Error getting local sip session")
                null
            }
        }
    }

    suspend fun putState(call: SipCall, state: CallState) {
        withContext(Dispatchers.IO) {
            val session = try {
                sipSessionDao.findSessionById(call.sessionId)
            } catch (e: Exception) {
                null
            }
            // The first state for a session id creates a record through addSipSession, and later
            // states rebuild the stored one.
            if (session != null) {
                updateSipSession(session, state)
            } else {
                addSipSession(call, state)
            }
        }
    }

    suspend fun setMissingNotified(sessionId: Int) {
        withContext(Dispatchers.IO) {
            val session = try {
                sipSessionDao.findSessionById(sessionId)
            } catch (e: Exception) {
                null
            }
            val updatedSession = if (session != null) {
                session
            } else {
                // When nothing is stored, a record is built from the id and the current time so
                // the flag can still be saved.
                SipSession.fromSessionId(sessionId, System.currentTimeMillis())
            }
            sipSessionDao.insert(updatedSession.copy(isMissingNotified = true))
        }
    }

    suspend fun getActiveSession(): SipSession? {
        return withContext(Dispatchers.IO) {
            // Unlike getSession, exceptions from this query reach the caller.
            sipSessionDao.findActiveSession()
        }
    }

    suspend fun deleteOldSessions() {
        withContext(Dispatchers.IO) {
            // The current time is passed as the cutoff, and the DAO query decides which rows count
            // as old.
            sipSessionDao.deleteOlderThan(System.currentTimeMillis())
            Timber.d("Old sessions deleted")
        }
    }

    private suspend fun addSipSession(call: SipCall, state: CallState) {
        withContext(Dispatchers.IO) {
            val session = SipSession.fromCall(call, System.currentTimeMillis(), state)
            sipSessionDao.insert(session)
        }
    }

    private suspend fun updateSipSession(sipSession: SipSession, state: CallState) {
        withContext(Dispatchers.IO) {
            val session = SipSession.withCallState(sipSession, state)
            sipSessionDao.insert(session)
        }
    }

}
