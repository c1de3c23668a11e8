/*
 * Shows or hides the fragment's model item from each flow value: true sets it VISIBLE, false sets
 * it GONE.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ModelAvailableCollector<T>(
    private val scope: CoroutineScope,
    private val aboutFragment: AboutCameraFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null or non-Boolean value throws ClassCastException here.
        val available = value as Boolean
        val visibility = if (available) View.VISIBLE else View.GONE
        aboutFragment.modelItem.setVisibility(visibility)
    }
}
