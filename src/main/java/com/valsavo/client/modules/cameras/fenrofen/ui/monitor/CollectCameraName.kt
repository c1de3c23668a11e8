/*
 * Collects a nullable camera-name flow in the calling scope, handing every emitted value to
 * CameraNameCollector together with the tablet.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectCameraName(
    flow: Flow<CharSequence?>,
    tablet: FenrofenMonitorActivityTablet
) {
    flow.collect(CameraNameCollector(this, tablet))
}
