/*
 * Holds five integer fields, r, g, b, w and br, each defaulting to zero.
 */
package com.valsavo.client.modules.devices.wifi.rgblamp

data class RGBLampState(
    val r: Int = 0,
    val g: Int = 0,
    val b: Int = 0,
    val w: Int = 0,
    val br: Int = 0,
) {
    override fun toString(): String {
        return "RGBLampState(r=$r, g=$g, b=$b, w=$w, br=$br)"
    }
}
