/*
 * Connection states for a camera, from unknown and connecting to connected or failed.
 */
package com.valsavo.client.enums

enum class CamState {
    STATE_UNKNOWN,
    STATE_CONNECTING,
    STATE_UNAVAILABLE,
    STATE_WRONG_PASSWORD,
    STATE_CONNECTED
}
