/*
 * Arming state of a camera: armed, disarmed, or not yet known.
 */
package com.valsavo.client.modules.cameras.yoosee

enum class CamDefenceState {STATE_UNKNOWN, STATE_ARMED, STATE_DISARMED}
