/*
 * Base type for scenario actions; each subclass fixes its ActionType tag.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

sealed class Action(
    @Json(name = "type") val type: ActionType
)
