/*
 * Thin IOTApi extensions forwarding to callSession, with return types inferred from the interface.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi

suspend fun IOTApi.activeCallSession() = callSession.activeSession()

suspend fun IOTApi.sendHangup(id: Int) = callSession.hangup(id)

suspend fun IOTApi.sendPickup(id: Int) = callSession.pickup(id)
