/*
 * Shows a short Snackbar on the activity's content view for each emitted number, treating the
 * number as a string resource id.
 */
package com.valsavo.client.modules.devices.control.teplolux

import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class TeploluxSubscribeStateSnackbarCollector(
    private val scope: CoroutineScope,
    private val controlActivity: TeploluxDeviceControlActivity
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // toInt() truncates the Number, and the Int overload of make looks up the text as a
        // resource, so the value must be a valid string resource id.
        Snackbar.make(
            controlActivity.binding.content,
            value.toInt(),
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
