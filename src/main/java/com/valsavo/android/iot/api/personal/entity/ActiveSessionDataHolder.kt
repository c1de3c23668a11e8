/*
 * Wraps the list of active sessions found under the response's data key.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class ActiveSessionDataHolder(
    @Json(name = "data") val dataList: List<ActiveSession>
)
