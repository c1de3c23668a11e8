/*
 * Collects the flow into a new RollerControlVisibilityCollector, suspending until the flow
 * completes or is cancelled.
 */
package com.valsavo.client.modules.devices.control.roller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectVisibility(flow: Flow<Any?>, fragment: RollerControlFragment) =
    flow.collect(RollerControlVisibilityCollector(this, fragment))
