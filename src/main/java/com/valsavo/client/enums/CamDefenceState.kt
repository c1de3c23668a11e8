/*
 * Lists the arming states reported for a camera's defence mode, including unknown.
 */
package com.valsavo.client.enums

enum class CamDefenceState {
    STATE_UNKNOWN,
    STATE_ARMED,
    STATE_DISARMED
}
