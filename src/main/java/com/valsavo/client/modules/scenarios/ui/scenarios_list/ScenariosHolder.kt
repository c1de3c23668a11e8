/*
 * Groups manual and automatic scenario views into one immutable value holder.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

data class ScenariosHolder(
    val manualScenarios: List<UIManualScenarioView>,
    val automaticScenarios: List<UIAutomaticScenarioView>,
)
