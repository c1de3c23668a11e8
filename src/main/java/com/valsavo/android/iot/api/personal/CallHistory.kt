/*
 * Declares Retrofit endpoints for reading and deleting call sessions, with each read filtered to
 * one user through the q[...] search keys. Reads return parsed lists, so a non-2xx status throws,
 * while the delete returns the raw Response for the caller to inspect.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.CallSession
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CallHistory {

    /**
     * Sessions notified at or after the given time, newest created first, at most 50 per request
     * by default.
     */
    @GET("api/personal/v1/call_sessions")
    suspend fun callSessionGteq(
        @Query("per_page") perPage: Int = 50,
        @Query("q[notified_at_gteq]") notifiedAtGteq: String,
        @Query("q[s]") `sort`: String = "created_at DESC",
        @Query("q[geo_unit_geo_units_users_id_eq]") iotId: String

    ): List<CallSession>

    /**
     * Mirror of callSessionGteq that bounds notified_at from above instead of below.
     */
    @GET("api/personal/v1/call_sessions")
    suspend fun callSessionLteq(
        @Query("per_page") perPage: Int = 50,
        @Query("q[notified_at_lteq]") notifiedAtLteq: String,
        @Query("q[s]") `sort`: String = "created_at DESC",
        @Query("q[geo_unit_geo_units_users_id_eq]") iotId: String

    ): List<CallSession>

    @GET("api/personal/v1/call_sessions")
    suspend fun callSessionPage(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 20,
        @Query("q[s]") `sort`: String = "created_at DESC",
        @Query("q[geo_unit_geo_units_users_id_eq]") iotId: String
    ): List<CallSession>

    @DELETE("api/personal/v1/call_sessions/{id}")
    suspend fun deleteCallSession(@Path("id") id: Int): Response<okhttp3.ResponseBody>
}
