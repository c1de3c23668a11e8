/*
 * Switches what a tap on the fragment's scenario icon does, based on each emitted boolean, and
 * resets the icon when taps are turned off.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import com.valsavo.client.R
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ManualStartConditionState
import com.valsavo.client.utils.clickWithDebounce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ScenarioConfigureFragmentConditionCollector(private val scope: CoroutineScope, private val fragment: ScenarioConfigureFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True makes a debounced tap open the condition selector.
        if (value) {
            fragment.scenarioIconIv.clickWithDebounce {
                fragment.showConditionSelector()
            }
        } else if (!value) {
            // An empty handler replaces the selector handler, so taps do nothing. The icon becomes
            // ic_tap only when ManualStartConditionState is the sole condition. For example, two
            // conditions give ic_automatization_add.
            fragment.scenarioIconIv.clickWithDebounce {}
            fragment.viewModel.updateScenarioIcon(
                if (fragment.viewModel.scenarioConditionsStateFlow.value.size == 1
                    && fragment.viewModel.scenarioConditionsStateFlow.value[0] == ManualStartConditionState
                ) R.drawable.ic_tap else R.drawable.ic_automatization_add,
                "scenario_default"
            )
        }
    }
}
