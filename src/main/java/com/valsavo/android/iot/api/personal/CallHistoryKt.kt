/*
 * Exposes the call-history endpoints as IOTApi extensions that forward to its callHistory service,
 * fixing page size and sort for the time-bounded queries.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.CallSession
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun IOTApi.callSessionGteq(notifiedAtGteq: String, iotId: String): List<CallSession> =
    callHistory.callSessionGteq(perPage = 50,notifiedAtGteq, "created_at DESC", iotId)

suspend fun IOTApi.callSessionLteq(notifiedAtLteq: String, iotId: String): List<CallSession> =
    callHistory.callSessionLteq(perPage = 50,notifiedAtLteq, "created_at DESC", iotId)

/**
 * Only this wrapper lets callers change page size and sort; its defaults match the interface's, 20
 * per page, newest first.
 */
suspend fun IOTApi.callSessionPage(page: Int,perPage: Int=20, `sort`: String = "created_at DESC", iotId: String): List<CallSession> =
    callHistory.callSessionPage(
        page,
        perPage,
        `sort`,
        iotId
    )

suspend fun IOTApi.deleteCallSession(id: Int): Response<ResponseBody> =
    callHistory.deleteCallSession(id)
