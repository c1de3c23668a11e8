/*
 * Condition tagged RF_868_CLOUD that compares a device value as a String.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

/**
 * eq, min, max and idx default to null, but checkMode has no default and must be passed, even if
 * it is null.
 */
data class RF868CloudCondition(
    @Json(name = "rf_id") val rfId: Int,
    @Json(name = "value") val value: String,
    @Json(name = "eq") val eq: String? = null,
    @Json(name = "min") val min: Float? = null,
    @Json(name = "max") val max: Float? = null,
    @Json(name = "idx") val idx: Int? = null,
    @Json(name = "check_mode") val checkMode: CheckMode?
) : Condition(ConditionType.RF_868_CLOUD) {
    /**
     * Choices for how value is checked.
     */
    enum class CheckMode {
        @Json(name = "equal") EQUAL,
        @Json(name = "in_range") IN_RANGE,
        @Json(name = "first_enter_into_range") FIRST_ENTER_INTO_RANGE,
        UNKNOWN_CHECK_MODE
    }
}
