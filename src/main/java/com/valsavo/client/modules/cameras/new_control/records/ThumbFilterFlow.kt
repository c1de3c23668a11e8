/*
 * On each collection, collects the source through ThumbFilterCollector, so downstream sees only
 * pairs with a positive time.
 */
package com.valsavo.client.modules.cameras.new_control.records

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThumbFilterFlow(
    private val source: Flow<Pair<Long, Boolean>>,
) : Flow<Pair<Long, Boolean>>
{
    override suspend fun collect(collector: FlowCollector<Pair<Long, Boolean>>)
    {
        source.collect(ThumbFilterCollector(collector))
    }
}
