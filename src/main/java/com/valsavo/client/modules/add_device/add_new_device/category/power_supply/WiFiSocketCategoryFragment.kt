/*
 * Lists two Wi-Fi socket device tiles. Both tiles are taken ready-made from a DeviceHolder
 * resolved through Koin, so this fragment defines no tiles itself.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.power_supply

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import org.koin.android.ext.android.getKoinScope

class WiFiSocketCategoryFragment : BaseCategoryFragment() {

    /**
     * Resolved from the fragment's Koin scope on first access, normally the first getItems call,
     * and then reused.
     */
    private val deviceHolder: DeviceHolder by lazy { getKoinScope().get() }

    override suspend fun getItems() = listOf(
        deviceHolder.re3301,
        deviceHolder.re3305,
    )
}
