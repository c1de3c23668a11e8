/*
 * Supplies the open sensor category screen with two device tiles from the injected DeviceHolder
 * through the base fragment's suspend getItems hook.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.security

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class OpenSensorCategoryFragment : BaseCategoryFragment() {

    /**
     * Resolved lazily by Koin the first time getItems reads it.
     */
    private val deviceHolder: DeviceHolder by inject()

    override suspend fun getItems(): List<Tile> {
        val result: MutableList<Tile> = mutableListOf()

        // The list order is fixed: rs3210 first, then rs3215.
        result.add(deviceHolder.rs3210())
        result.add(deviceHolder.rs3215())

        return result
    }

}
