/*
 * Declares the user-session endpoints as a Retrofit service and exposes each one as a suspend
 * extension on IOTApi that forwards to the activeSessions proxy. The raw Response is returned, so
 * callers check status codes themselves.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.ActiveSessionDataHolder
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface ActiveSessions {
    @GET("api/general/v1/user_sessions")
    suspend fun activeSessions(): Response<ActiveSessionDataHolder>

    /**
     * The id fills the {id} path segment, so deleting session 42 sends DELETE
     * api/general/v1/user_sessions/42.
     */
    @DELETE("api/general/v1/user_sessions/{id}")
    suspend fun deleteSessionById(@Path("id") id: Int): Response<ResponseBody>

    @DELETE("api/general/v1/user_sessions/revoke_all_wo_current")
    suspend fun deleteAllSessionsWithoutCurrent(): Response<ResponseBody>

    @DELETE("api/general/v1/user_sessions/revoke_current")
    suspend fun revokeToken(): Response<ResponseBody>
}

/**
 * With a Response return type, Retrofit delivers a non-2xx status as a Response with a null body
 * and does not throw an exception.
 */
suspend fun IOTApi.activeSessions(): Response<ActiveSessionDataHolder> {
    return activeSessions.activeSessions()
}

suspend fun IOTApi.deleteSessionById(id: Int): Response<ResponseBody> {
    return activeSessions.deleteSessionById(id)
}

suspend fun IOTApi.deleteAllSessionsWithoutCurrent(): Response<ResponseBody> {
    return activeSessions.deleteAllSessionsWithoutCurrent()
}

suspend fun IOTApi.revokeToken(): Response<ResponseBody> {
    return activeSessions.revokeToken()
}
