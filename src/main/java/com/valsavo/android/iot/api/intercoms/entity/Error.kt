package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

/**
 * Generic `{ "error": "..." }` envelope.
 */
data class Error(
  @param:Json(name = "error") val error: String?,
)
