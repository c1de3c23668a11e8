/*
 * A Retrofit declaration for meter statistics over a date range, optionally narrowed to one kind
 * of meter.
 */
package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.intercoms.entity.statistics.MeterStatistic
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface Statistic {
    /**
     * The dates are sent as start_date and end_date, not day_from and day_to. A null kind is left
     * out of the query.
     */
    @GET("/api/personal/v1/homes/{home_id}/meters_statistic")
    suspend fun getMeterStatistic(
        @retrofit2.http.Path("home_id") houseId: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("kind") kind: String?
    ): Response<List<MeterStatistic>>
}
