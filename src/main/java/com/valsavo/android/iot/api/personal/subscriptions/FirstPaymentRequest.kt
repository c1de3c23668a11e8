/*
 * Moshi body posted to invoices: a type tag plus home-and-plan params.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

data class FirstPaymentRequest(
    @Json(name = "type") val type: String,
    @Json(name = "params") val params: FirstPaymentRequestParams
)
