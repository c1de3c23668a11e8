/*
 * Feeds scenario header flows into the fragment's header views, sending icon values to
 * HeaderIconCollector and name values to HeaderNameCollector.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the lifecycle of the fragment parameter is destroyed, restarting collection each
 * time it reaches minActiveState and cancelling it when it drops below; the views updated belong
 * to the receiver, not to that parameter.
 */
private suspend fun ScenarioDetailsMainFragment.collectHeaderIcons(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Int>
) = fragment.repeatOnLifecycle(minActiveState) {
    flow.collect(HeaderIconCollector(this, this@collectHeaderIcons))
}

/**
 * Not tied to any lifecycle: it collects until the flow completes or the calling scope is
 * cancelled.
 */
private suspend fun CoroutineScope.collectHeaderNames(
    flow: Flow<String>,
    fragment: ScenarioDetailsMainFragment
) =
    flow.collect(HeaderNameCollector(this, fragment))
