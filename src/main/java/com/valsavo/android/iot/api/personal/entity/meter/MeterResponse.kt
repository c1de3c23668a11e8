/*
 * Reads the success and errors strings from JSON, and either one is null when absent.
 */
package com.valsavo.android.iot.api.personal.entity.meter

import com.squareup.moshi.Json

data class MeterResponse (
    @Json(name = "success") val success: String? = null,
    @Json(name = "errors") val errors: String? = null
)
