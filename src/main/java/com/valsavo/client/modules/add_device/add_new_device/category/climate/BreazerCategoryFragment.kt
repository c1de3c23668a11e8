/*
 * Lists the breezer tiles for this category screen by returning DeviceHolder's tion3s and tion4s
 * from getItems, which BaseCategoryFragment calls.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class BreazerCategoryFragment : BaseCategoryFragment() {

    private val deviceHolder by inject<DeviceHolder>()

    /**
     * tion3s comes first and tion4s second, and this fixed order is the order the list holds.
     */
    override suspend fun getItems(): List<Tile> = listOf(
        deviceHolder.tion3s,
        deviceHolder.tion4s
    )
}
