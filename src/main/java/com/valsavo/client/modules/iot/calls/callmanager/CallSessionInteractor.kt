/*
 * Wraps the IOT call-session requests, running each on the IO dispatcher. It fetches the active
 * session and builds a SipCall from it, and it sends pickup or hangup for a call's sessionId. Each
 * method catches every exception and only logs it. Callers therefore get null from the fetch, or
 * nothing from the commands, and can learn of a failure only from the log.
 */
package com.valsavo.client.modules.iot.calls.callmanager

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.activeCallSession
import com.valsavo.android.iot.api.personal.sendHangup
import com.valsavo.android.iot.api.personal.sendPickup
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.loadBitmap
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

class CallSessionInteractor {

  suspend fun hangup(call: SipCall) {
    withContext(dispatcherIO) {
      try {
        val res = IOTApi.sendHangup(call.sessionId)

        // Only status 200 counts as success. Any other code, such as 204 or 500, is just logged as
        // an error and is never thrown to the caller.
        if (res.code() == 200) {
          Timber.tag("[IOTCall]").e("[IOT] Hangup ${call.sessionId} success")
        } else {
          Timber.tag("[IOTCall]").e("[IOT] Error hangup ${call.sessionId}")
        }
      } catch (e : Exception) {
        Timber.tag("[IOTCall]").e("[IOT] Error hangup ${call.sessionId}")
      }
    }
  }

  suspend fun iotCall(): SipCall? {
    return withContext(dispatcherIO) {
      try {
        val activeCallSession = IOTApi.activeCallSession()
        // A call is built only when id, identifier, a non-empty targetRelays, notifiedAt and proxy
        // are all present. If any one is missing, the result is null.
        return@withContext if (activeCallSession?.id != null && activeCallSession.identifier != null && activeCallSession.targetRelays != null) {
          if (!activeCallSession.targetRelays.isNullOrEmpty() && activeCallSession.notifiedAt != null && activeCallSession.proxy != null) {

            val id = activeCallSession.id!!
            val proxy = activeCallSession.proxy!!
            val identifier = activeCallSession.identifier!!
            // Only the first relay is used, even when the session targets several.
            val relayId = activeCallSession.targetRelays!![0].id
            val relayName = activeCallSession.targetRelays!![0].name
            val startedAt = activeCallSession.notifiedAt!!
            val snapshotUrl = activeCallSession.snapshotUrl
            // The snapshot is loaded before the SipCall is built, so its load time adds to the
            // time this call takes.
            val bmpSnapshot = snapshotUrl.loadBitmap()
            SipCall(
              id,
              proxy,
              identifier,
              relayId,
              relayName,
              startedAt,
              bmpSnapshot,
              activeCallSession.snapshotUrl
            )

          } else {
            null
          }
        } else {
          null
        }
      } catch (e: Exception) {
        // A 404 means there is no active session and is logged as a warning. Every failure returns
        // null, the same as an incomplete session.
        if (e is HttpException && e.code() == 404) {
          Timber.tag("[IOTCall]").w("Not found active call session")
        } else {
          Timber.tag("[IOTCall]").w(e)
        }
        return@withContext null
      }
    }
  }

  suspend fun pickup(call: SipCall) {
    withContext(dispatcherIO) {
      try {
        val res = IOTApi.sendPickup(call.sessionId)

        // Same rule as hangup: any status other than 200 is only logged.
        if (res.code() == 200) {
          Timber.tag("[IOTCall]").i("[IOT] Pickup ${call.sessionId} success")
        } else {
          Timber.tag("[IOTCall]").e("[IOT] Error pickup ${call.sessionId}")
        }
      } catch (e : Exception) {
        Timber.tag("[IOTCall]").e("[IOT] Error pickup ${call.sessionId}")
      }
    }
  }
}
