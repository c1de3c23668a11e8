/*
 * Reuses the channel-based timer setup and only changes the label of the channel block.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import com.valsavo.client.strings.R

class StripTimerConfigureFragment : ChanneledTimerConfigureFragment() {
    override val channelsBlockNameResId: Int = R.string.chose_connector
}
