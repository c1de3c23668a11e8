/*
 * Adapts a downstream string collector to accept camera entities, passing on each received
 * entity's naturalId string in the order the entities arrive.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import com.valsavo.client.base.devices.cam.YooseeCamEntity

import kotlinx.coroutines.flow.FlowCollector

internal class NaturalIdCollector(private val collector: FlowCollector<String>) : FlowCollector<YooseeCamEntity> {
    override suspend fun emit(value: YooseeCamEntity) {
        collector.emit(value.naturalId)
    }
}
