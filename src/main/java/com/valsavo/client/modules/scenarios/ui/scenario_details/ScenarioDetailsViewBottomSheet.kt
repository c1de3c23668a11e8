/*
 * Bottom sheet that hosts the scenario details screens in a child container. It reads the scenario
 * id and control-center flag from its own arguments and forwards both to the main fragment it
 * shows first. Back presses pop child screens before reaching the sheet's own handling.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment

class ScenarioDetailsViewBottomSheet : BaseBottomSheetFragment(null) {

    /**
     * Neither argument has a default, so reading either throws when its key is absent, as happens
     * if newInstance is bypassed.
     */
    private val scenarioId: String by ScenarioDetailsViewBottomSheetStringArgProvider(SCENARIO_ID_KEY, null)
    private val isCCScript: Boolean by ScenarioDetailsViewBottomSheetBooleanArgProvider(IS_CC_SCRIPT, null)

    /**
     * The first child screen is itself put on the back stack, so the stack holds one entry while
     * only that screen is shown.
     */
    private fun showMainFragment() {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                ScenarioDetailsMainFragment::class.java,
                bundleOf(
                    SCENARIO_ID_KEY to scenarioId,
                    IS_CC_SCRIPT to isCCScript,
                ),
                "ScenarioDetailsMainFragment"
            )
            .addToBackStack("settings")
            .commit()
    }

    override fun onBackPressed() {
        // Popping only above one entry keeps the first screen in place instead of leaving the
        // container empty.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores its own screens, so adding the main
        // fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            showMainFragment()
        }
    }

    companion object {
        const val TAG = "ScenarioDetailsViewBottomSheet"
        const val SCENARIO_ID_KEY = "scenario_id_key"
        const val IS_CC_SCRIPT = "is_cc_script"

        /**
         * isCCScript defaults to false, so callers may pass only the id.
         */
        fun newInstance(
            scenarioId: String,
            isCCScript: Boolean = false,
        ): ScenarioDetailsViewBottomSheet = ScenarioDetailsViewBottomSheet().also {
            it.arguments = bundleOf(
                SCENARIO_ID_KEY to scenarioId,
                IS_CC_SCRIPT to isCCScript,
            )
        }
    }
}
