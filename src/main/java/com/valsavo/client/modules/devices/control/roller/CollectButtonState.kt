/*
 * Collects the flow into a new RollerControlButtonStateCollector, suspending until the flow
 * completes or is cancelled.
 */
package com.valsavo.client.modules.devices.control.roller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectButtonState(flow: Flow<Any?>, fragment: RollerControlFragment) =
    flow.collect(RollerControlButtonStateCollector(this, fragment))
