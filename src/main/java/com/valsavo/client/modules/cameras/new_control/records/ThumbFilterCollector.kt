/*
 * Wraps a collector so that time-and-flag pairs without a positive time are dropped.
 */
package com.valsavo.client.modules.cameras.new_control.records

import kotlinx.coroutines.flow.FlowCollector

internal class ThumbFilterCollector(
    private val collector: FlowCollector<Pair<Long, Boolean>>,
) : FlowCollector<Pair<Long, Boolean>>
{
    // Passes on only pairs with a positive time
    override suspend fun emit(value: Pair<Long, Boolean>)
    {
        // For example, (0, true) is dropped and (1500, false) is forwarded with its flag
        // unchanged.
        if (value.first > 0L)
        {
            collector.emit(value)
        }
    }
}
