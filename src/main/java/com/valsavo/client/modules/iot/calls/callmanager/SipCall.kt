/*
 * Immutable record of one SIP call from an intercom, carrying an optional photo and usable
 * wherever a Call is expected.
 */
package com.valsavo.client.modules.iot.calls.callmanager

import android.graphics.Bitmap

import com.valsavo.android.voip.callmanager.Call

data class SipCall(
    val sessionId: Int,
    val proxy: String,
    val callId: String,
    val intercomId: Int,
    val intercomName: String,
    val timestamp: String,
    val photo: Bitmap?,
) : Call
