/*
 * Call-control endpoints for one session, each reached through an IOTApi extension that forwards
 * to the callSession service. Hangup and pickup post to the session id and return the raw
 * Response, so HTTP errors come back as status codes rather than exceptions. The current-session
 * read decodes straight into ActiveCallSession.
 */
package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.entity.ActiveCallSession
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CallSession {
    @POST("api/personal/v1/call_sessions/{id}/hangup")
    suspend fun hangup(@Path("id") id: Int): Response<ResponseBody>

    @POST("api/personal/v1/call_sessions/{id}/pickup")
    suspend fun pickup(@Path("id") id: Int): Response<ResponseBody>

    @GET("api/personal/v1/call_sessions/current")
    suspend fun activeSession(): ActiveCallSession
}

suspend fun IOTApi.sendHangup(id: Int): Response<ResponseBody> = callSession.hangup(id)

suspend fun IOTApi.sendPickup(id: Int): Response<ResponseBody> = callSession.pickup(id)

suspend fun IOTApi.activeCallSession(): ActiveCallSession = callSession.activeSession()
