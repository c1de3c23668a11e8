/*
 * Pushes each emitted list of scenario state items into the fragment's adapter and animates the
 * resulting size change of the parent bottom sheet.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsavo.client.base.scenarios.domain.ScenarioStateItem
import com.fenrofen.sdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AdapterItemsCollector(
    private val scope: CoroutineScope,
    private val fragment: ScenarioDetailsMainFragment
) : FlowCollector<List<ScenarioStateItem>> {

    override suspend fun emit(value: List<ScenarioStateItem>) {
        // Animate the bottom sheet's size change when the list content changes
        val bottomSheet = fragment.parentFragment as? BottomSheetDialogFragment
        // Without a bottom-sheet parent, dialog or sheet view, the items are still set, just
        // without animation.
        bottomSheet?.dialog?.findViewById<ViewGroup>(R.id.design_bottom_sheet)?.let { sheet ->
            TransitionManager.beginDelayedTransition(sheet)
        }
        // This runs after beginDelayedTransition so the transition records the old layout first; a
        // null adapter drops the list.
        fragment.adapter?.setItems(value)
    }
}
