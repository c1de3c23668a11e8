/*
 * Moshi request body whose type field selects card addition at invoices.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

internal data class AddCardRequest(@Json(name = "type") val type: String)
