/*
 * Request body for two workday and two vacation time ranges, each field mapped by Gson to an
 * indexed chart key. Every field defaults to null, and Gson with default settings leaves null
 * fields out when serialising, so unset ranges are not sent.
 */
package com.valsavo.client.model.pojo

import com.google.gson.annotations.SerializedName

class SetTimeRangeRequest(//Work time
        @field:SerializedName("chart:workday_time_range:from[0]") val firstWorkTimeRangeFrom: String? = null,
        @field:SerializedName("chart:workday_time_range:to[0]") val firstWorkTimeRangeTo: String? = null,
        @field:SerializedName("chart:workday_time_range:from[1]") val secondWorkTimeRangeFrom: String? = null,
        @field:SerializedName("chart:workday_time_range:to[1]") val secondWorkTimeRangeTo: String? = null,
        //Vacation
        @field:SerializedName("chart:vacation_time_range:from[0]") val firstVacationTimeRangeFrom: String? = null,
        @field:SerializedName("chart:vacation_time_range:to[0]") val firstVacationTimeRangeTo: String? = null,
        @field:SerializedName("chart:vacation_time_range:from[1]") val secondVacationTimeRangeFrom: String? = null,
        @field:SerializedName("chart:vacation_time_range:to[1]") val secondVacationTimeRangeTo: String? = null) {
    inner class Response

    companion object {
        /**
         * Expects at least eight strings: workday from/to for range 0, then range 1, then vacation
         * the same way. A shorter list throws IndexOutOfBoundsException, and any entries past the
         * eighth are ignored.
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
                    times[7]
            )
        }
    }

}
