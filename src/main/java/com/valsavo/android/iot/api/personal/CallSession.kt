/*
 * Declares Retrofit calls that fetch the current call session and pick up or hang up a session by
 * id.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.ActiveCallSession
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CallSession {

    @GET("api/personal/v1/call_sessions/current")
    suspend fun activeSession(): ActiveCallSession

    /**
     * Returns the raw Response, so an HTTP error status reaches the caller instead of being
     * thrown.
     */
    @POST("api/personal/v1/call_sessions/{id}/hangup")
    suspend fun hangup(@Path("id") id: Int): Response<ResponseBody>

    @POST("api/personal/v1/call_sessions/{id}/pickup")
    suspend fun pickup(
        @Path("id") id: Int
    ): Response<ResponseBody>
}
