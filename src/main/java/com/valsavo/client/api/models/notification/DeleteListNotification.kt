/*
 * Gson-mapped model holding notification ids under the JSON key "ids", empty by default.
 */
package com.valsavo.client.api.models.notification

import com.google.gson.annotations.SerializedName

data class DeleteListNotification(
  @SerializedName("ids") val ids: List<String> = listOf()
)
