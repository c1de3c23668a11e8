/*
 * Supplies the tile list for one device category. getItems reads three tiles from the injected
 * DeviceHolder and returns them in a fixed order as the override of BaseCategoryFragment.getItems.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.power_supply

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class ControlBlockOneChannelCategoryFragment : BaseCategoryFragment() {

    /**
     * Koin's inject() is lazy, so DeviceHolder is looked up on first access, not when the fragment
     * is created.
     */
    private val deviceHolder: DeviceHolder by inject()

    /**
     * The order of the add calls sets the tile order, and toList() copies the result into a
     * read-only List<Tile>.
     */
    override suspend fun getItems(): List<Tile> {
        return mutableListOf<Tile>().apply {
            add(deviceHolder.re3311)
            add(deviceHolder.re3313)
            add(deviceHolder.re3314)
        }.toList()
    }

}
