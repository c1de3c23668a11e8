/*
 * Collects the device-connection flow in the calling scope; ErrorDeviceConnectingCollector turns
 * each Boolean into error-message and calendar-frame visibility changes on the tablet.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectErrorDeviceConnecting(
    flow: Flow<Boolean>,
    tablet: FenrofenMonitorActivityTablet
) {
    flow.collect(ErrorDeviceConnectingCollector(this, tablet))
}
