/*
 * Gson model of a single-device statistics reply: a success flag plus daily entries under
 * "deviceStatistics".
 */
package com.valsavo.client.api.models.statistics

import com.google.gson.annotations.SerializedName

class SingleStatisticsResponse {
    var success: Boolean = false

    @SerializedName("deviceStatistics")
    var statistics: List<SingleDayStatistics> = listOf()
}
