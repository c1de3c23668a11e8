/*
 * Hosts a tariff settings screen in a bottom sheet and picks the child fragment from the
 * tariffType argument set by withTariffType. Children go on the child back stack, and back presses
 * pop it until one entry remains.
 */
package com.valsavo.client.modules.house.tariffs

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment

class TariffSettingsFragment : BaseBottomSheetFragment(null) {

    private val tariffType by ArgNotNullDelegate(TARIFF_TYPE_KEY, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped on recreation, when the child fragment manager restores its own state.
        if (savedInstanceState == null) {
            showInitialFragment()
        }

    }

    override fun onBackPressed() {
        // The first child is also on the back stack, so a single entry means the first screen is
        // showing.
        if (childFragmentManager.backStackEntryCount == 1) {
            super.onBackPressed()
        } else {
            childFragmentManager.popBackStack()
            (parentFragment as? MoneyCurrencyChangeable)?.changeMoneyCurrency()
        }
    }

    private fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .addToBackStack("tariff_settings").commit()
    }

    private fun showInitialFragment() {
        // Throws if the tariffType argument is missing; an unknown string shows no child.
        when (tariffType) {
            "TariffElectricitySettingsFragment" -> showFragment(TariffElectricitySettingsFragment.newInstance())
            "TariffHeatSettingsFragment" -> showFragment(TariffHeatSettingsFragment.newInstance())
            "TariffWaterSettingsFragment" -> showFragment(
                TariffWaterSettingsFragment.newInstance(arguments?.getString("waterTariffType"))
            )
        }
    }

    companion object {
        const val TAG = "TariffSettingsFragment"
        private const val TARIFF_TYPE_KEY = "tariffType"
        const val TRANSITION_NAME = "transitionTariff"

        fun withTariffType(tariffType: String, waterType: String? = null) =
            TariffSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString(TARIFF_TYPE_KEY, tariffType)
                    // waterTariffType is stored only when given, and showInitialFragment reads it
                    // back for the water screen.
                    if (waterType != null) {
                        putString("waterTariffType", waterType)
                    }
                }
            }
    }
}
