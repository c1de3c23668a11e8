/*
 * Gson model of a batch statistics reply: a success flag and, for each device id, its list of
 * daily statistics.
 */
package com.valsavo.client.api.models.statistics

import com.google.gson.annotations.SerializedName

class AllStatisticsResponse {
    var success: Boolean = false

    @SerializedName("deviceStatistics")
    var list: List<SingleDeviceStatistics> = listOf()

    class SingleDeviceStatistics {
        @SerializedName("device_id")
        var naturalId: String = ""

        @SerializedName("stats")
        var statistics: List<SingleDayStatistics> = listOf()
    }
}
