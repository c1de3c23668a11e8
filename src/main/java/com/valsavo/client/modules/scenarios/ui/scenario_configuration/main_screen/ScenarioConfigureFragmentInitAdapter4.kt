package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import kotlinx.coroutines.CoroutineScope

// Coroutine block that opens the action selector.
internal fun ScenarioConfigureFragment.initAdapter4(): suspend CoroutineScope.() -> Unit = {
    showActionSelector()
}
