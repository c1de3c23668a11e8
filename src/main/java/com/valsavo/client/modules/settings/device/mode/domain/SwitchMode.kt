/*
 * Two-channel relay switch mode; SetTwoChannelRelayDeviceModeUseCase sends it as advanced value 0.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

data object SwitchMode : TwoChannelRelayMode(){
    override val modeNameRes: Int = R.string.switch_key
    override val modeDescriptionRes: Int = R.string.empty_string
}
