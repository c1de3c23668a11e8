/*
 * Writes each emitted string into tvName inside layoutUsb, assigning null as is; views must be
 * touched on the main thread.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class UsbNameCollector(
    private val scope: CoroutineScope,
    private val fragment: PowerStripBottomFragment,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        fragment.binding.layoutUsb.tvName.text = value
    }
}
