/*
 * Shows the serial number row when the flow emits true, and sets it to GONE when the flow emits
 * false, so it takes no layout space.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SerialNumberAvailableCollector(private val scope: CoroutineScope, private val fragment: AboutCameraFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-Boolean emission throws at this cast.
        if (value as Boolean) {
            fragment.serialNumberItem.visibility = View.VISIBLE
        } else {
            fragment.serialNumberItem.visibility = View.GONE
        }
    }
}
