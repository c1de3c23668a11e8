/*
 * Lists the meter devices, currently one water-meter tile. The tile comes from a DeviceHolder
 * resolved through Koin rather than being built here.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.resource_control

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import org.koin.android.ext.android.getKoinScope

class MetersCategoryFragment : BaseCategoryFragment() {

    /**
     * Lazy, so Koin is queried only when getItems first runs.
     */
    private val deviceHolder: DeviceHolder by lazy { getKoinScope().get() }

    /**
     * Unlike the socket properties, water_meter is a function, so it is called again each time the
     * list is requested.
     */
    override suspend fun getItems() = listOf(
        deviceHolder.water_meter(),
    )
}
