/*
 * Lists the timer modes: ball valve, roller, strip, two-channel, and a DEFAULT value.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

enum class TimerMode {
    BALL_VALVE,
    ROLLER,
    STRIP,
    TWO_CHANNELED,
    DEFAULT
}
