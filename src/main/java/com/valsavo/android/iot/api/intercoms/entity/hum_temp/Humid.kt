/*
 * Implements Type with a type string that defaults to "humidity" and can be overridden.
 */
package com.valsavo.android.iot.api.intercoms.entity.hum_temp

data class Humid(
    override val type: String = "humidity",
) : Type
