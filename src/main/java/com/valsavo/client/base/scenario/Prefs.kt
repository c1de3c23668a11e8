/*
 * String prefix constants, together with a shared length value.
 */
package com.valsavo.client.base.scenario

object Prefs {
    const val PREF_LENGTH = 9
    const val HUM_PREF = "__HUMID__"
    const val MULTI_PREF = "__MULTI__"
    const val LIGHT_PREF = "__LIGHT__"
    const val RELAY_PREF = "__RELAY2_"
    const val MOTION_PREF = "__MOTION_"
    const val STRIP_PREF = "__STRIP3_"
    /**
     * WALL_PREF has 6 characters and is itself a prefix of WALL3_PREF, so a startsWith check on it
     * also matches WALL3_PREF.
     */
    const val WALL_PREF = "__WALL"
    const val WALL3_PREF = "__WALL_3_"
    const val TEMP_PREF = "__TEMP_C_"
}
