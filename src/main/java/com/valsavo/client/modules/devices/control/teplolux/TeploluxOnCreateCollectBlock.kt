/*
 * Collects the given flow with a TeploluxOnCreateCollector tied to the supplied scope and
 * activity, suspending until the flow ends or is cancelled.
 */
package com.valsavo.client.modules.devices.control.teplolux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class TeploluxOnCreateCollectBlock(
    private val flow: Flow<*>,
    private val controlActivity: TeploluxDeviceControlActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(TeploluxOnCreateCollector(scope, controlActivity))
    }
}
