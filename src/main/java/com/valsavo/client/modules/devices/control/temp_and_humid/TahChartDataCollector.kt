/*
 * Collector that hands each emitted value, cast to an ArrayList of chart Entry items, to the
 * fragment's setData.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid


import com.valsavo.client.ui.view.charting.data.Entry
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// region private helpers
internal open class TahChartDataCollector<in T>(
    private val scope: CoroutineScope,
    private val fragment: TAHControlFragment,
) : FlowCollector<T?> {

    /**
     * with(scope) launches nothing; setData runs inside the emitting coroutine.
     */
    override suspend fun emit(value: T?) = with(scope) {
        (value as ArrayList<Entry>).let {
            fragment.setData(it)
        }
    }
}
// endregion
