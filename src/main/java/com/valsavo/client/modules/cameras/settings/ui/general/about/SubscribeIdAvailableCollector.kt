/*
 * Turns each availability flag into the visibility of the virtual ID row.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeIdAvailableCollector(
    private val scope: CoroutineScope,
    private val fragment: AboutCameraFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // GONE rather than INVISIBLE means a hidden row takes no layout space: false removes the
        // row and its height, and true brings both back.
        fragment.virtualIdItem.setVisibility(if (value) View.VISIBLE else View.GONE)
    }
}
