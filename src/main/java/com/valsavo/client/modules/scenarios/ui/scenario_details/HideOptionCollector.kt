/*
 * Mirrors a hidden flag onto the fragment's hide item. Each emission shows the action row and the
 * item, then sets the eye-unavailable icon and is-hidden label when true, or the eye icon and hide
 * label when false.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.view.View
import com.valsavo.client.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class HideOptionCollector(
    private val scope: CoroutineScope,
    private val fragment: ScenarioDetailsMainFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        with(fragment) {
            // Unlike FavoriteOptionCollector, this collector also makes actionRow visible.
            actionRow.visibility = View.VISIBLE
            hideItem.visibility = View.VISIBLE
            hideItem.setImage(
                if (value) R.drawable.ic_general_eye_unavailable_bold
                else R.drawable.ic_general_eye_bold
            )
            hideItem.setMainText(
                if (value) resources.getString(com.valsavo.client.strings.R.string.common_is_hidden)
                else resources.getString(com.valsavo.client.strings.R.string.common_hide)
            )
        }
    }
}
