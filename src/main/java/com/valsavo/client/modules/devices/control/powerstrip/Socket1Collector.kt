/*
 * Sets the socket 1 power switch to each emitted state; unlike PowerCollector, it leaves the
 * device subtitle unchanged.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class Socket1Collector(
    private val scope: CoroutineScope,
    private val fragment: PowerStripBottomFragment
) : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean) {
        fragment.binding.layoutSocket1.switchPower.isChecked = value
    }
}
