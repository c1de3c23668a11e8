/*
 * Implements Type with a type string that defaults to "temp" and can be overridden.
 */
package com.valsavo.android.iot.api.intercoms.entity.hum_temp

data class Temp(
    override val type: String = "temp",
) : Type
