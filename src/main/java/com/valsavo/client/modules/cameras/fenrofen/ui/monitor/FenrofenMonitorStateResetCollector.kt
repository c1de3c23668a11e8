/*
 * Sets the model's sleepMode to 0 when the observed flow emits 0; every other value leaves
 * sleepMode unchanged.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.flow.FlowCollector

internal class FenrofenMonitorStateResetCollector(
    private val model: FenrofenMonitorViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        handleStateReset(value)
    }

    private fun handleStateReset(value: Int) {
        if (value == 0) {
            model.sleepMode.value = 0
        }
    }
}
