/*
 * Receives each siren-availability value from a flow and discards it, so collection runs without
 * changing any view.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SirenAvailableCollector(
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Значение не используется
    }
}
