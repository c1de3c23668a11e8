/*
 * Turns a flow of Type values into a Unit flow, passing each value to TAHStatisticsFlowCollector,
 * which updates the view model.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import com.valsavo.android.iot.api.personal.entity.hum_temp.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TAHStatisticsFlow(
    private val flow: Flow<Type>,
    private val model: TAHControlViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        val collector2 = TAHStatisticsFlowCollector(collector, model)
        flow.collect(collector2)
    }
}
