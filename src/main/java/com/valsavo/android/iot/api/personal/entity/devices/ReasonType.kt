/*
 * Enumerates reason codes, each paired with its lowercase text.
 */
package com.valsavo.android.iot.api.personal.entity.devices

/**
 * The lowercase text lives in reason, not in the uppercase constant name.
 */
enum class ReasonType (val reason: String) {
    POWER("power"),
    UNKNOWN("unknown"),
    OVERLOAD("overload"),
    OVERHEATING("overheating"),
    BUTTON("button"),
    LOCAL_WS("local_ws"),
    WS("ws"),
    HOMEKIT("homekit"),
    TIMER("timer"),
    SCRIPT433("script433"),
    SCRIPT868("script868"),
    TIMEOUT("timeout"),
    ROLLER("roller")
}
