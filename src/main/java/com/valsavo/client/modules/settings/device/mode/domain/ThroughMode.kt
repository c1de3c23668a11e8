/*
 * Through mode for one-channel relays, giving its label and description as string resource ids.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

data object ThroughMode : OneChannelRelayMode() {
    override val modeNameRes: Int = R.string.mode_through_switch
    override val modeDescriptionRes: Int = R.string.mode_through_switch_description
}
