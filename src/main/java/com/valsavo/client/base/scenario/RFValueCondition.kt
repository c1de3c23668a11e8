/*
 * Like RFCondition, but with nullable integer min and max bounds; none of its nullable fields has
 * a default.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

data class RFValueCondition(
    @Json(name = "rf_id") val rfId: Int,
    @Json(name = "value") val value: Int,
    @Json(name = "min") val min: Int?,
    @Json(name = "max") val max: Int?,
    @Json(name = "virtual_id") val virtualId: String?
) : Condition(ConditionType.RF_VALUE)
