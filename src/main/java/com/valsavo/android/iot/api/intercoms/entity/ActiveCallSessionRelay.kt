/*
 * One relay entry nested in an active call session, with non-null id and name.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

data class ActiveCallSessionRelay(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String
)
