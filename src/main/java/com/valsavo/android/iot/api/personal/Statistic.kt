/*
 * Retrofit declaration for a home's meter statistics over a date range.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.statistics.MeterStatistic
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface Statistic {

    /**
     * houseId fills {home_id}. The dates are sent as given, with no format check, and a null kind
     * leaves that query parameter out.
     */
    @GET("/api/personal/v1/homes/{home_id}/meters_statistic")
    suspend fun getMeterStatistic(
            @Path("home_id") houseId: String,
            @Query("start_date") startDate: String,
            @Query("end_date") endDate: String,
            @Query("kind") kind: String?
    ): Response<List<MeterStatistic>>

}
