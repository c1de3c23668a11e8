/*
 * Gson-mapped model choosing notifications by time range and event types, defaulting to camera
 * motion from a fixed start, with listed ids excluded.
 */
package com.valsavo.client.api.models.notification

import com.google.gson.annotations.SerializedName

data class DeleteDataNotification(
  @SerializedName("from") val from: String = "2016-01-01T00:00:00Z",
  @SerializedName("to") val to: String = "",
  @SerializedName("event_types") val eventType: List<String> = listOf("camera_motion"),
  @SerializedName("excluded_ids") val excludedIds: List<String> = listOf()
)
