/*
 * Turns a flow of camera entities into a flow of their model strings by wrapping each downstream
 * collector in ModelCollector when collection starts.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import com.valsavo.client.base.devices.cam.YooseeCamEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ModelFlow(private val flow: Flow<YooseeCamEntity>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ModelCollector(collector))
    }
}
