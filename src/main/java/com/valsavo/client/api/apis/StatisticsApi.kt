/*
 * Posts statistics requests to relative paths, either for all devices at once or for a single
 * device id. Each returns a Response for the caller to check.
 */
package com.valsavo.client.api.apis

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
@Suppress("Unused")
interface StatisticsApi {

    @POST("deviceStatistics")
    suspend fun getAllStatistics(
        @Body body: AllStatisticsRequest
    ): Response<AllStatisticsResponse>

    /**
     * The device id goes in the path, and the request details go in the body.
     */
    @POST("deviceStatistics/{device_id}")
    suspend fun getStatistics(
        @Path("device_id") id: String,
        @Body body: StatisticsRequest
    ): Response<SingleStatisticsResponse>

}
