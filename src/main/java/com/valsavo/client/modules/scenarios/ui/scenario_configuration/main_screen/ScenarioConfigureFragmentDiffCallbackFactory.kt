/*
 * Each invoke returns a new ScenarioConfigureFragmentDiffCallback, so this object works as a
 * no-argument factory function.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

internal object ScenarioConfigureFragmentDiffCallbackFactory :
    () -> ScenarioConfigureFragmentDiffCallback {
    override fun invoke(): ScenarioConfigureFragmentDiffCallback {
        return ScenarioConfigureFragmentDiffCallback()
    }
}
