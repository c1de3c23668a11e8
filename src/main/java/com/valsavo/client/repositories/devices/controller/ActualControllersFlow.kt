/*
 * Wraps a flow so that collecting it feeds every upstream value through
 * ActualControllersCollector, yielding controller lists; nothing runs until collect is called.
 */
package com.valsavo.client.repositories.devices.controller

import com.valsavo.client.base.devices.cc.ControllerEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActualControllersFlow<T>(
    private val flow: Flow<T>
) : Flow<List<ControllerEntity>> {

    override suspend fun collect(collector: FlowCollector<List<ControllerEntity>>) {
        flow.collect(ActualControllersCollector(collector))
    }
}
