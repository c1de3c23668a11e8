/*
 * Maps a DeviceParams flow to its dayNightMode values by collecting the source through
 * FenrofenNightModeCollector; each collect starts a new collection of the source.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.fenrofen.sdk.bean.DeviceParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FenrofenNightModeFlow(private val flow: Flow<DeviceParams>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(FenrofenNightModeCollector(collector))
    }
}
