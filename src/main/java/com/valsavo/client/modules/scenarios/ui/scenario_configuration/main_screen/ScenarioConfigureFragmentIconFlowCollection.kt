/*
 * Collects an icon resource flow into the fragment's scenario icon, suspending until the flow ends
 * or the caller is cancelled.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectIcon(flow: Flow<Int>, fragment: ScenarioConfigureFragment) =
    flow.collect(
        ScenarioConfigureFragmentIconCollector(this, fragment)
    )
