/*
 * Writes each emitted string into the header's scenario name text view, replacing the previous
 * text.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderNameCollector(
    private val scope: CoroutineScope,
    private val fragment: ScenarioDetailsMainFragment
) : FlowCollector<String> {
    /**
     * Sets a view property, so this collector must run on the main thread.
     */
    override suspend fun emit(value: String) {
        val it = value
        fragment.headerBinding.scenarioNameTv.text = it
    }
}
