/*
 * Bottom sheet shell that, each time its view is created, replaces the content of R.id.container
 * with a new main settings fragment through the child fragment manager.
 */
package com.valsavo.client.modules.settings.cc

import android.os.Bundle
import android.view.View

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragmentSwappable

class ControlCenterSettingsFragment : BaseBottomSheetFragmentSwappable() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation this replace swaps out any restored child for a fresh instance.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                ControlCenterSettingsMainFragment.newInstance(),
                "ControlCenterSettingsMainFragment"
            )
            .commit()
    }

    companion object {
        const val TAG = "ControlCenterSettingsFragment"

        fun newInstance(): ControlCenterSettingsFragment {
            return ControlCenterSettingsFragment()
        }
    }
}
