/*
 * Shows each value from the controls flow as a long toast, treating the value as a string resource
 * id.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each emitted string resource id as a long toast.
 */
internal class ToastControlsCollector(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-numeric value throws here, and wider numbers are narrowed to Int.
        val intValue = (value as Number).toInt()
        Toast.makeText(tablet, intValue, Toast.LENGTH_LONG).show()
    }
}
