/*
 * Collector that pushes each security on/off value to the scenarios adapter as a partial update of
 * position 0; nothing happens while the adapter is null.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.delegates.ScenariosAdapterDelegates
import kotlinx.coroutines.flow.FlowCollector

private class SecurityStateCollector(
    private val f: ScenariosMainFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        f.getScenariosAdapter()
            ?.notifyItemChanged(0, ScenariosAdapterDelegates.SecurityStatePayload(value))
    }
}
