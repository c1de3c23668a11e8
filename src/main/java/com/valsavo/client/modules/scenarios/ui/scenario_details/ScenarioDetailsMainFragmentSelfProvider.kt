package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself, used as the view model store owner.
 */
class ScenarioDetailsMainFragmentSelfProvider (
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Always returns the instance given at construction.
     */
    override fun invoke(): Fragment = fragment
}
