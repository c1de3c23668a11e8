/*
 * Turns each Boolean from a flow into the visibility of the fragment's action buttons group root
 * view.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ActionButtonsVisibilityCollector(
    private val scope: CoroutineScope,
    private val fragment: ScenarioDetailsMainFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False uses GONE, so the hidden group also gives up its layout space.
        fragment.actionButtonsGroup.root.visibility = if (value) View.VISIBLE else View.GONE
    }
}
