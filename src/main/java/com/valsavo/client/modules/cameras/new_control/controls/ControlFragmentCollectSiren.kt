package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Инвентарь действий для собираемого потока.
 * @param scope собираемая область
 * @param controlFragment контроллер экрана камеры
 */
suspend fun Flow<Boolean>.collectSirenFlow(scope: CoroutineScope, controlFragment: ControlFragment) {
    // Suspends until the flow completes or the collecting coroutine is cancelled.
    return this.collect(SirenCollector(scope, controlFragment))
}
