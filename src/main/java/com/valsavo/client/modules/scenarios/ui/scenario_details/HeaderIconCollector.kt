/*
 * Loads each emitted Int into the header's scenario icon view through Coil's shared image loader,
 * which treats an Int as an Android resource ID.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderIconCollector(
    private val scope: CoroutineScope,
    private val fragment: ScenarioDetailsMainFragment
) : FlowCollector<Int> {
    /**
     * enqueue returns at once, so emit does not suspend while the image loads, and the next value
     * can be collected before this load finishes.
     */
    override suspend fun emit(value: Int) {
        val it = value
        with(fragment.headerBinding) {
            Coil.imageLoader(scenarioIconIv.context).enqueue(
                ImageRequest.Builder(scenarioIconIv.context).data(it).target(scenarioIconIv).build()
            )
        }
    }
}
