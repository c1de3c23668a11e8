/*
 * Returns the two control-module tiles for this category, both taken directly from the injected
 * DeviceHolder, in the order given.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class ControlModuleCategoryFragment : BaseCategoryFragment() {

    /**
     * Koin resolves this lazily, on the first read inside getItems.
     */
    private val deviceHolder: DeviceHolder by inject()

    override suspend fun getItems(): List<Tile> {

        return listOf(
            deviceHolder.rm3712,
            deviceHolder.rm3715
        )
    }
}
