/*
 * Forwards only the dayNightMode field of each DeviceParams to the wrapped Int collector, one
 * emission per input.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.fenrofen.sdk.bean.DeviceParams
import kotlinx.coroutines.flow.FlowCollector

class FenrofenNightModeCollector(private val collector: FlowCollector<Int>) : FlowCollector<DeviceParams> {

    override suspend fun emit(value: DeviceParams) {
        collector.emit(value.dayNightMode)
    }
}
