/*
 * Lists the condition kinds and their wire strings.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

enum class ConditionType(val value: String){
    @Json(name = "user.button") USER_BUTTON("user.button"),
    @Json(name = "rf") RF("rf"),
    @Json(name = "rf.value") RF_VALUE("rf.value"),
    /**
     * The constant name differs from its wire string "rf.868".
     */
    @Json(name = "rf.868") RF_868_CLOUD("rf.868"),
    @Json(name = "timer.abs") TIMER_ABS("timer.abs"),
    @Json(name = "timer.daily") TIMER_DAILY("timer.daily"),
    UNSUPPORTED_CONDITION_TYPE("unsupported_type")
}
