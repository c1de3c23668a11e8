/*
 * RF condition with an integer value and a nullable virtual_id.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

data class RFCondition(
    @Json(name = "rf_id") val rfId: Int,
    @Json(name = "value") val value: Int,
    @Json(name = "virtual_id") val virtualId: String?
) : Condition(ConditionType.RF)
