/*
 * Adds a security status row to the top of the two-column scenarios list and keeps that row in
 * step with the view model's security flag. The list hook builds the row from the flag's current
 * value. After that, each new flag value is sent to the adapter as a change payload for that row
 * only.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch

class MobileScenariosMainFragment : ScenariosMainFragment() {

    override val spanCount: Int = 2

    override val scenariosListTopPadding: Int = AndroidUtils.px(context, R.dimen.spacing_xxl)

    override fun List<UIScenariosRootListItem>.additionalListManipulations(): List<UIScenariosRootListItem> {
        (this as MutableList).add(0, UISecurityView(viewModel.isSecurityOn.value))
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val securityOnFlow = viewModel.isSecurityOn
        lifecycleScope.launch {
            // Collection stops when the fragment falls below STARTED and starts again on return,
            // so updates apply only while the view is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                securityOnFlow.collect { isOn ->
                    adapter?.let { direct ->
                        val index = direct.items.indexOfFirst { it is UISecurityView }
                        direct.notifyItemChanged(index, SecurityStatePayload(isOn))
                    }
                }
            }

        }
    }
}
