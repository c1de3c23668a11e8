/*
 * Collects the Boolean flow until it completes or this scope is cancelled, handing each value to
 * SubscribeIpAvailableCollector.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectSubscribeIpAvailable(
    flow: Flow<Boolean>,
    aboutCameraFragment: AboutCameraFragment,
) {
    flow.collect(SubscribeIpAvailableCollector(scope = this, aboutCameraFragment))
}
