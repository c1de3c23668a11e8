/*
 * Adds a "device_id" field to a statistics request, for use in batch payloads.
 */
package com.valsavo.client.api.models.statistics

import com.google.gson.annotations.SerializedName

class StatisticsRequestWithId(@SerializedName("device_id") var naturalId: String, from: Int, to: Int, sendTimezone: Boolean) :
        StatisticsRequest(from, to, sendTimezone)
