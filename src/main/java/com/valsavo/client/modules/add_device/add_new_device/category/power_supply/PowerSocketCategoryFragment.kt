/*
 * Lists the power-socket category. getItems returns seven tiles from the Koin-injected
 * DeviceHolder in the order shown: three are read as properties and four come from function calls.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.power_supply

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class PowerSocketCategoryFragment : BaseCategoryFragment() {

    private val deviceHolder: DeviceHolder by inject()

    override suspend fun getItems(): List<Tile> {
        // Returned without toList(), so the MutableList built here is handed back. Each getItems
        // call runs tz69g(), tz67g(), pan03() and tz68g() again.
        return mutableListOf<Tile>(
            deviceHolder.re3301,
            deviceHolder.re3305,
            deviceHolder.re3310,
            deviceHolder.tz69g(),
            deviceHolder.tz67g(),
            deviceHolder.pan03(),
            deviceHolder.tz68g(),
        )
    }

}
