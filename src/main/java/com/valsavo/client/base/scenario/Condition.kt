/*
 * Base type for scenario conditions; each subclass fixes its ConditionType tag.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

sealed class Condition(
    @Json(name = "type") val type: ConditionType
)
