/*
 * Sets the given device's state from string key-value pairs, typed SET_STATE.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

data class SetStateAction(
    @Json(name = "device") val device: String,
    @Json(name = "state") val state: Map<String, String>
) : Action(ActionType.SET_STATE)
