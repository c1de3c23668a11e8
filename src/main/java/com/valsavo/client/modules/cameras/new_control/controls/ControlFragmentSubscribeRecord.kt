/*
 * Collects a flow until it completes, passing each value to a RecordCollector built from the
 * calling scope and the fragment.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectRecord(flow: Flow<Any?>, fragment: ControlFragment) {
    flow.collect(RecordCollector(this, fragment))
}
