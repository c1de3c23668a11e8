/*
 * Invoice that Moshi reads back from invoices posts; currency may arrive null or missing.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

data class PaymentResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "amount") val amount: Float,
    @Json(name = "currency") val currency: String?
)
