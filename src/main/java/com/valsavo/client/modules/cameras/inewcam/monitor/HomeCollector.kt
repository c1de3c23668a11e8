/*
 * Flow collector that passes the id of each emitted House to INewCamActivity.c1, one call per
 * emission.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.database.entities.House
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class HomeCollector(
    private val scope: CoroutineScope,
    private val activity: INewCamActivity
) : FlowCollector<House> {
    override suspend fun emit(value: House) {
        activity.c1(value.id)
    }
}
