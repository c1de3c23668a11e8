/*
 * Declares the Retrofit calls for call-session history and exposes each one as an IOTApi extension
 * that forwards to its callHistory service. The three reads use the same path and differ only in
 * their filter: a page number, a lower bound on notified_at, or an upper bound on notified_at. All
 * three sort by created_at descending and filter by the given iotId. Reads decode straight into a
 * list, while delete returns the raw Response.
 */
package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.entity.CallSession
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Call history
 */
interface CallHistory {
    @GET("api/personal/v1/call_sessions")
    suspend fun callSessionPage(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 20,
        @Query("q[s]") sort: String = "created_at DESC",
        @Query("q[geo_unit_geo_units_users_id_eq]") iotId: String
    ): List<CallSession>

    /**
     * Lower-bound read. The wrapper below passes only the bound and iotId, so callers going
     * through IOTApi always get at most 50 sessions, in the default order.
     */
    @GET("api/personal/v1/call_sessions")
    suspend fun callSessionGteq(
        @Query("per_page") perPage: Int = 50,
        @Query("q[notified_at_gteq]") notifiedAtGteq: String,
        @Query("q[s]") sort: String = "created_at DESC",
        @Query("q[geo_unit_geo_units_users_id_eq]") iotId: String
    ): List<CallSession>

    /**
     * Mirror of the lower-bound read with q[notified_at_lteq]. Its wrapper also fixes per_page at
     * 50 and keeps the default sort.
     */
    @GET("api/personal/v1/call_sessions")
    suspend fun callSessionLteq(
        @Query("per_page") perPage: Int = 50,
        @Query("q[notified_at_lteq]") notifiedAtLteq: String,
        @Query("q[s]") sort: String = "created_at DESC",
        @Query("q[geo_unit_geo_units_users_id_eq]") iotId: String
    ): List<CallSession>

    /**
     * Because this returns Response, a non-2xx status does not throw; the caller must check
     * isSuccessful.
     */
    @DELETE("api/personal/v1/call_sessions/{id}")
    suspend fun deleteCallSession(
        @Path("id") id: Int
    ): Response<ResponseBody>
}

suspend fun IOTApi.callSessionPage(
    page: Int,
    perPage: Int = 20,
    sort: String = "created_at DESC",
    iotId: String
): List<CallSession> =
    callHistory.callSessionPage(page, perPage, sort, iotId)

suspend fun IOTApi.callSessionGteq(notifiedAtGteq: String, iotId: String): List<CallSession> =
    callHistory.callSessionGteq(notifiedAtGteq = notifiedAtGteq, iotId = iotId)

suspend fun IOTApi.callSessionLteq(notifiedAtLteq: String, iotId: String): List<CallSession> =
    callHistory.callSessionLteq(notifiedAtLteq = notifiedAtLteq, iotId = iotId)

suspend fun IOTApi.deleteCallSession(id: Int): Response<ResponseBody> =
    callHistory.deleteCallSession(id)
