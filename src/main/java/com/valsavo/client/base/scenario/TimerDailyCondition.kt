/*
 * Timer condition holding its value as a string, typed TIMER_DAILY.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

data class TimerDailyCondition(
    @Json(name = "value") val value: String
) : Condition(ConditionType.TIMER_DAILY)
