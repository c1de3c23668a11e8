/*
 * Collects a flow of strings with TeploluxSubscribeStateTitleCollector, which writes each string
 * to the toolbar title, and suspends until the flow ends or is cancelled.
 */
package com.valsavo.client.modules.devices.control.teplolux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class TeploluxSubscribeStateCollectBlock(
    private val flow: Flow<String>,
    private val controlActivity: TeploluxDeviceControlActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(TeploluxSubscribeStateTitleCollector(scope, controlActivity))
    }
}
