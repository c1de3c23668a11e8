package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import kotlinx.coroutines.CoroutineScope

// Coroutine block that opens the condition selector.
internal fun ScenarioConfigureFragment.initAdapter3(): suspend CoroutineScope.() -> Unit = {
    showConditionSelector()
}
