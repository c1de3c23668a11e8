/*
 * Handles each device-connection Boolean: it logs the value at warning level, passes its inverse
 * to the tablet's showErrorMessage, and sets the calendar frame's visibility from it.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ErrorDeviceConnectingCollector(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.w("fenrofen online deviceConnect ${value}")
        tablet.showErrorMessage(!value)
        // False makes the frame GONE, which also frees its layout space, and true makes it VISIBLE
        // again.
        tablet.binding.calendarFrame.visibility = if (!value) View.GONE else View.VISIBLE

    }
}
