/*
 * Loads each emitted drawable resource id into the fragment's scenario icon view through Coil's
 * shared image loader.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import coil.Coil
import coil.request.ImageRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ScenarioConfigureFragmentIconCollector(private val scope: CoroutineScope, private val fragment: ScenarioConfigureFragment) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val scenarioIcon = fragment.scenarioIconIv
        val target = ImageRequest.Builder(scenarioIcon.context)
            .data(value)
            .target(scenarioIcon)
            .build()

        // Enqueue does not wait for the image to load, so emit returns before the icon is drawn.
        Coil.imageLoader(scenarioIcon.context).enqueue(target)
    }
}
