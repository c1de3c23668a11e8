/*
 * Implements Type with type defaulting to "humidity"; a caller can pass another value to the
 * constructor.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

data class Humid(
    override val type: String = "humidity",
): Type
