/*
 * Collects icons only while the fragment's lifecycle is at least the given state. Collection
 * restarts each time that state is re-entered and is cancelled when it is left.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

suspend fun Fragment.collectIconOnLifecycle(state: Lifecycle.State, flow: Flow<Int>, fragment: ScenarioConfigureFragment) {
    repeatOnLifecycle(state) {
        collectIcon(flow, fragment)
    }
}
