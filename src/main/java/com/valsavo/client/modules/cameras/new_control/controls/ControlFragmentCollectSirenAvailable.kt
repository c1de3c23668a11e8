package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Инвентарь действий для собираемого потока.
 * @param scope собираемая область
 */
suspend fun Flow<Boolean>.collectSirenAvailableFlow(scope: CoroutineScope) {
    // Returns only when the flow completes or collection is cancelled.
    return this.collect(SirenAvailableCollector(scope))
}
