/*
 * Works like the one-channel screen, but getItems returns two tiles taken from the Koin-injected
 * DeviceHolder: re3312 first, then re3315.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.power_supply

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class ControlBlockTwoChannelCategoryFragment : BaseCategoryFragment() {

    private val deviceHolder: DeviceHolder by inject()

    /**
     * The list is filled in display order, and toList() returns a read-only copy, so callers
     * cannot change the builder list.
     */
    override suspend fun getItems(): List<Tile> {
        return mutableListOf<Tile>().apply {
            add(deviceHolder.re3312)
            add(deviceHolder.re3315)
        }.toList()
    }

}
