/*
 * Copies each emitted Boolean into fragment.isOwner, so the fragment keeps the latest ownership
 * value.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class OwnerCollector(
    private val scope: CoroutineScope,
    private val fragment: MeterStatisticsFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.isOwner = value
    }
}
