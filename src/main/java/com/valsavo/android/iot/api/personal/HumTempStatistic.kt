/*
 * Retrofit interface for three GET endpoints that share the home and device path prefix and the
 * day_from and day_to query range. They differ in the final path segment and in the body type they
 * return.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.hum_temp.History
import com.valsavo.android.iot.api.personal.entity.hum_temp.Statistic
import com.valsavo.android.iot.api.personal.entity.hum_temp.StatisticDaily
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HumTempStatistic {
    /**
     * Retrofit skips null query values, so a null type drops the type parameter. The leading slash
     * resolves the path from the host root rather than from any path in the base URL.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{id}/statistic")
    suspend fun getHumTempStatistic(
        @Path("home_id") houseId: String,
        @Path("id") id: String,
        @Query("day_from") startDate: String,
        @Query("day_to") endDate: String,
        @Query("type") type: String?,
        @Query("device") idDeviceV5: String
    ): Response<Statistic>

    @GET("/api/personal/v1/homes/{home_id}/devices/{id}/statistic_history")
    suspend fun getHumTempStatisticHistory(
        @Path("home_id") houseId: String,
        @Path("id") id: String,
        @Query("day_from") startDate: String,
        @Query("day_to") endDate: String,
        @Query("type") type: String?,
        @Query("device") idDeviceV5: String
    ): Response<History>

    /**
     * Unlike the other two endpoints, this one has no device query parameter.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{id}/statistic_daily")
    suspend fun getHumTempStatisticDaily(
        @Path("home_id") houseId: String,
        @Path("id") id: String,
        @Query("day_from") startDate: String,
        @Query("day_to") endDate: String,
        @Query("type") type: String?
    ): Response<StatisticDaily>
}
