/*
 * Retrofit declarations for a device's statistics within a home. One endpoint returns a summary
 * Statistic and the other returns a History. Both take the same path and query parameters, and
 * both wrap the parsed body in a Response so that callers can check the HTTP status.
 */
package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.intercoms.entity.hum_temp.History
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HumTempStatistic {

    /**
     * The dates go out as day_from and day_to. A null type is dropped from the query, and the
     * device parameter is required even though id is already in the path.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{id}/statistic")
    suspend fun getHumTempStatistic(
        @retrofit2.http.Path("home_id") houseId: String,
        @retrofit2.http.Path("id") id: String,
        @Query("day_from") startDate: String,
        @Query("day_to") endDate: String,
        @Query("type") type: String?,
        @Query("device") idDeviceV5: String
    ): Response<com.valsavo.android.iot.api.intercoms.entity.hum_temp.Statistic>

    /**
     * The parameters match getHumTempStatistic exactly, so a change to one signature usually has
     * to be made to the other as well.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{id}/statistic_history")
    suspend fun getHumTempStatisticHistory(
        @retrofit2.http.Path("home_id") houseId: String,
        @retrofit2.http.Path("id") id: String,
        @Query("day_from") startDate: String,
        @Query("day_to") endDate: String,
        @Query("type") type: String?,
        @Query("device") idDeviceV5: String
    ): Response<History>
}
