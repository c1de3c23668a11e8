/*
 * Collects the flow in the receiver scope, passing each value to a QualityIconCollector built with
 * that scope and the tablet.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend inline fun <T> CoroutineScope.collectQualityIcon(flow: Flow<T>, tablet: FenrofenMonitorActivityTablet) {
    flow.collect(QualityIconCollector(this, tablet))
}
