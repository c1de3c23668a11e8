/*
 * Shows the signal strength row while the collected Boolean is true and hides it while false.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkQualityAvailableCollector(
    private val coroutineScope: CoroutineScope,
    private val aboutCameraFragment: AboutCameraFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // GONE rather than INVISIBLE, so the hidden row also gives up its space in the layout.
        aboutCameraFragment.signalStrengthItem.visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
