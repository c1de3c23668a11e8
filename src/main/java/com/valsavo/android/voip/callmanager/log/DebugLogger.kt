/*
 * Sends call-manager messages to Android Log under one fixed tag, choosing the Log method by
 * level.
 */
package com.valsavo.android.voip.callmanager.log

import android.util.Log
import com.valsavo.android.voip.callmanager.log.CallManagerLogger.Companion.Level

class DebugLogger : CallManagerLogger() {

    private val DEBUG_TAG = "CallManager"

    /**
     * The tag argument is ignored in favour of DEBUG_TAG, and only ERROR passes the throwable on.
     * A null level falls to the else branch, so nothing is logged.
     */
    override fun log(message: String, level: Level?, tag: String?, t: Throwable?) {
        when (level) {
            Level.INFO -> Log.i(DEBUG_TAG, message)
            Level.DEBUG -> Log.d(DEBUG_TAG, message)
            Level.ERROR -> Log.e(DEBUG_TAG, message, t)
            Level.VERBOSE -> Log.v(DEBUG_TAG, message)
            Level.WARN -> Log.w(DEBUG_TAG, message)
            else -> { /* NOP */ }
        }
    }
}
