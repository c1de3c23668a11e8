/*
 * Moshi binds the JSON "notify" key; nullable, so JSON null decodes to null.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class IntercomSettings(
    @Json(name = "notify")
    val notify: Boolean?
)
