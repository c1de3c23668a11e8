/*
 * Request body that sets two vacation time ranges and two workday time ranges, each under its own
 * indexed key. Gson leaves null fields out by default, so only the ranges that are set get sent.
 */
package com.valsavo.client.api.models.teplolux

import com.google.gson.annotations.SerializedName

class SetTimeRangeRequest(

        @SerializedName("chart:vacation_time_range:from[0]")
        val firstVacationTimeRangeFrom: String? = null,

        @SerializedName("chart:vacation_time_range:to[0]")
        val firstVacationTimeRangeTo: String? = null,

        @SerializedName("chart:workday_time_range:from[0]")
        val firstWorkTimeRangeFrom: String? = null,

        @SerializedName("chart:workday_time_range:to[0]")
        val firstWorkTimeRangeTo: String? = null,

        @SerializedName("chart:vacation_time_range:from[1]")
        val secondVacationTimeRangeFrom: String? = null,

        @SerializedName("chart:vacation_time_range:to[1]")
        val secondVacationTimeRangeTo: String? = null,

        @SerializedName("chart:workday_time_range:from[1]")
        val secondWorkTimeRangeFrom: String? = null,

        @SerializedName("chart:workday_time_range:to[1]")
        val secondWorkTimeRangeTo: String? = null
) {
    inner class Response {}

    companion object {
        /**
         * Needs at least eight times, in this order: vacation from, vacation to, workday from and
         * workday to for slot 0, then the same four for slot 1. Fewer than eight throws
         * IndexOutOfBoundsException, and any extras are ignored.
         */
        fun setTimes(times: List<String>): SetTimeRangeRequest {
            return SetTimeRangeRequest(
                    times[0],
                    times[1],
                    times[2],
                    times[3],
                    times[4],
                    times[5],
                    times[6],
                    times[7])
        }
    }
}
