/*
 * Makes the reboot row visible on each true emission and removes it from the layout on each false
 * one.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RebootCellCollector(
    private val coroutineScope: CoroutineScope,
    private val aboutCameraFragment: AboutCameraFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The when covers both Boolean values, so it needs no else branch.
        aboutCameraFragment.btnReloadItem.visibility = when(value) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
