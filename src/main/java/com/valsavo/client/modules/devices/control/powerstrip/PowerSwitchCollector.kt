/*
 * Mirrors each emitted boolean onto the checked state of switchPower inside layoutUsb; views must
 * be touched on the main thread.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PowerSwitchCollector(
    private val scope: CoroutineScope,
    private val fragment: PowerStripBottomFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.layoutUsb.switchPower.isChecked = value
    }
}
