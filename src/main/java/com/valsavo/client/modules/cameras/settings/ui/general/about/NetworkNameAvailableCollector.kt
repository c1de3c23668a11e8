/*
 * Shows or hides the fragment's network name row from each emitted Boolean: true makes it VISIBLE,
 * false makes it GONE, so it takes no layout space.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NetworkNameAvailableCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: AboutCameraFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null or non-Boolean emission throws here, failing the collecting coroutine.
        val networkNameSV = value as Boolean
        fragment.networkNameItem.visibility = if (networkNameSV) View.VISIBLE else View.GONE
    }
}
