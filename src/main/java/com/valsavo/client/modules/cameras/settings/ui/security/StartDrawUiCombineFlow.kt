/*
 * Combines the given Boolean flows and emits Unit on every update. The latest value of each flow
 * goes to StartDrawUiCombineTransform, which redraws the security settings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsavo.client.modules.cameras.settings.ui.security

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class StartDrawUiCombineFlow(
    private val flows: Array<Flow<Boolean?>>,
    private val fragment: SecuritySettingsFragment,
    private val view: View
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // combineInternal is internal to kotlinx.coroutines, hence the file-level suppression
        collector.combineInternal(flows, {
            // The array is sized to the number of flows, so index i in the transform's values
            // corresponds to flows[i].
            arrayOfNulls(flows.size)
        }, StartDrawUiCombineTransform(fragment, view))
    }
}
