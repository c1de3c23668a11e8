/*
 * Holds one user subscription decoded by Moshi from JSON, carrying both the plan's id and the full
 * nested plan object.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

/**
 * servicePlan is non-nullable, so each payload must include a service_plan object. The expires and
 * status fields stay raw strings and are not parsed here.
 */
data class UserSubscription(
    @Json(name = "id") val id: Int,
    @Json(name = "card_id") val cardId: String?,
    @Json(name = "cp_subscription_status") val cpSubscriptionStatus: String?,
    @Json(name = "expires") val expires: String?,
    @Json(name = "is_guest") val isGuest: Boolean,
    @Json(name = "is_hidden") val isHidden: Boolean,
    @Json(name = "payed_by") val payedBy: String?,
    @Json(name = "sh_home_id") val shHomeId: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "service_plan_id") val servicePlanId: Int,
    @Json(name = "service_plan") val servicePlan: UserPlan,
)
