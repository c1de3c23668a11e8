/*
 * Immutable record of one SIP call: session, proxy and intercom identifiers, an optional photo or
 * photo URL, and an incoming flag.
 */
package com.valsavo.client.database.sip.data

import android.graphics.Bitmap
import com.valsavo.android.voip.callmanager.Call

data class SipCall(
    val sessionId: Int,
    val proxy: String,
    val callId: String,
    val intercomId: Int,
    val intercomName: String,
    val timestamp: String,
    val photo: Bitmap? = null,
    val photoUrl: String? = null,
    val incomingCall: Boolean = false
): Call
