/*
 * Turns each Boolean from a flow into the visibility of the fragment's action row.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ActionRowVisibilityCollector(
    private val scope: CoroutineScope,
    private val fragment: ScenarioDetailsMainFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True shows the row; false removes it from layout with GONE.
        fragment.actionRow.visibility = if (value) View.VISIBLE else View.GONE
    }
}
