/*
 * Implements Type with a default tag of "temp", which the constructor can override.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

data class Temp(override val type: String = "temp") : Type
