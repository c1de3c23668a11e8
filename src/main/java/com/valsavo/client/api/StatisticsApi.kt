/*
 * Retrofit interface for device statistics: one POST fetches statistics for all devices, and
 * another fetches one device by putting its id in the path. Both suspend and return the raw
 * Response, so callers must check the HTTP status themselves.
 */
package com.valsavo.client.api

import androidx.annotation.Keep

import com.valsavo.client.api.models.statistics.AllStatisticsRequest
import com.valsavo.client.api.models.statistics.AllStatisticsResponse
import com.valsavo.client.api.models.statistics.SingleStatisticsResponse
import com.valsavo.client.api.models.statistics.StatisticsRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface StatisticsApi {

    @POST("deviceStatistics")
    suspend fun getAllStatistics(@Body body: AllStatisticsRequest): Response<AllStatisticsResponse>

    @POST("deviceStatistics/{device_id}")
    suspend fun getStatistics(
        @Path("device_id") id: String,
        @Body body: StatisticsRequest
    ): Response<SingleStatisticsResponse>
}
