/*
 * Returns the two sensor tiles, each built by the injected DeviceHolder, for BaseCategoryFragment
 * to show.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.lighting

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class SensorsCategoryFragment : BaseCategoryFragment() {

    /**
     * Koin resolves this lazily, on first use inside getItems.
     */
    private val deviceHolder by inject<DeviceHolder>()

    override suspend fun getItems(): List<Tile> {
        return listOf(
                deviceHolder.rl3201(),
                deviceHolder.sensor3in1()
        )
    }

}
