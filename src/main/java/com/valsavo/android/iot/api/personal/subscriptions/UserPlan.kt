/*
 * Holds a service plan as decoded by Moshi from JSON, with each @Json annotation mapping a
 * snake_case key onto a camelCase property.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

/**
 * id, facesLimit and guestsLimit are non-nullable, while every other field is nullable and so may
 * hold JSON null.
 */
data class UserPlan(
    @Json(name = "id") val id: Int,
    @Json(name = "currency") val currency: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "period") val period: String?,
    @Json(name = "price") val price: Float?,
    @Json(name = "faces_limit") val facesLimit: Int,
    @Json(name = "guests_limit") val guestsLimit: Int,
    @Json(name = "sh_homes_list") val shHomesList: List<String>?
)
