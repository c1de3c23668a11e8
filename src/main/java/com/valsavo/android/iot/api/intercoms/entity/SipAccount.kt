/*
 * Wraps Settings under the JSON key settings and adds no fields of its own.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

data class SipAccount(@Json(name = "settings") val settings: Settings)
