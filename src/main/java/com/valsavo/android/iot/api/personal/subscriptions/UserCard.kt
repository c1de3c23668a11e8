/*
 * Saved payment card as Moshi reads it from cards; only id and isActive are required, while the
 * number fragments, token, type and expiry may be null.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

data class UserCard(
    @Json(name = "id") val id: Int,
    @Json(name = "token") val token: String?,
    @Json(name = "card_first_six") val cardFirstSix: String?,
    @Json(name = "card_last_four") val cardLastFour: String?,
    @Json(name = "card_type") val cardType: String?,
    @Json(name = "card_exp_date") val cardExpDate: String?,
    @Json(name = "is_active") val isActive: Boolean
)
