/*
 * Reads an "error" message; an absent or null key leaves error null.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class Error(
		@Json(name = "error") val error: String?
)
