/*
 * Timer condition holding one integer value, typed ConditionType.TIMER_ABS.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

data class TimerAbsCondition(
    @Json(name = "value") val value: Int
) : Condition(ConditionType.TIMER_ABS)
