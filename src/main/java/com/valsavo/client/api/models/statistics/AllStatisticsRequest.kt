/*
 * Batches per-device statistics requests into one body, sent under the "payload" key.
 */
package com.valsavo.client.api.models.statistics

import com.google.gson.annotations.SerializedName

class AllStatisticsRequest(@SerializedName("payload") var list: List<StatisticsRequestWithId>)
