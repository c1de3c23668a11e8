/*
 * Models a mute control that is either still loading or known to be muted or unmuted.
 */
package com.valsavo.client.modules.cameras

sealed class MuteState {
    object Loading : MuteState()
    class Mute(val value: Boolean) : MuteState()
}
