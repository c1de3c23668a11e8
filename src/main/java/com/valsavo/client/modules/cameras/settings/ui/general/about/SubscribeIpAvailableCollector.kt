/*
 * Turns each Boolean emission into the visibility of the fragment's IP row, so the row follows the
 * latest availability value the flow emits.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SubscribeIpAvailableCollector(
    private val scope: CoroutineScope,
    private val aboutCameraFragment: AboutCameraFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden row also gives up its space in the layout.
        aboutCameraFragment.ipItem.visibility = if (value) View.VISIBLE else View.GONE
    }
}
