/*
 * Gson maps the JSON keys action, is_on and timer onto these mutable timer properties.
 */
package com.valsavo.client.base.devices.base

import com.google.gson.annotations.SerializedName

data class TimerConfig(
    @SerializedName("action") var action: Int,
    @SerializedName("is_on") var isOn: Boolean,
    @SerializedName("timer") var timerCfg: String
)
