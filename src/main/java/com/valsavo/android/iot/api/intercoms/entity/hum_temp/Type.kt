/*
 * Contract exposing a single type string; Humid and Temp implement it with defaults.
 */
package com.valsavo.android.iot.api.intercoms.entity.hum_temp

interface Type {
    val type: String
}
