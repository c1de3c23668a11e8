/*
 * Mirrors each emitted power state onto the fragment's main power switch and the device subtitle
 * text.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import com.valsavo.client.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PowerCollector(
    private val scope: CoroutineScope,
    private val fragment: PowerStripBottomFragment
) : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean) {
        fragment.binding.layoutCommon.switchPower.isChecked = value
        // true shows the on_state string and false the off_state string; the switch is updated
        // first in both cases.
        if (value) {
            fragment.topDeviceInfoBinding.deviceSubtitle.text =
                fragment.getString(R.string.on_state)
        } else {
            fragment.topDeviceInfoBinding.deviceSubtitle.text =
                fragment.getString(R.string.off_state)
        }
    }
}
