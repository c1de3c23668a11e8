/*
 * Collects the flow in the receiver scope to show reboot-complete toasts, suspending until the
 * flow completes or the scope is cancelled.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private suspend fun CoroutineScope.subscribeRebootToast(
    flowOfBoolean: Flow<Boolean>,
    aboutCameraFragment: AboutCameraFragment
) {
    flowOfBoolean.collect(
        RebootToastCollector(this, aboutCameraFragment)
    )
}
