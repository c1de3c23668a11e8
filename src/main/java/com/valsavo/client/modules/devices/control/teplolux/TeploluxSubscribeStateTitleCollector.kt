/*
 * Sets the toolbar title to each emitted string, so the latest emission wins. Because it writes to
 * the view directly, emissions must arrive on the main thread.
 */
package com.valsavo.client.modules.devices.control.teplolux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class TeploluxSubscribeStateTitleCollector(
    private val scope: CoroutineScope,
    private val controlActivity: TeploluxDeviceControlActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        controlActivity.binding.toolbar.title = value
    }
}
