/*
 * Supplies the wireless switch category screen with its tiles. The getItems override asks the
 * injected DeviceHolder for five device tiles and returns them as a mutable list in a fixed order,
 * which is the order the base category screen receives them in.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.control

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

/**
 * Экран со списком поддерживаемых устройств из категории Беспроводные выключатели
 */
class WirelessSwitchFragment : BaseCategoryFragment() {

    /**
     * Koin's inject is lazy, so the holder is resolved on first access inside getItems, not when
     * the fragment is built.
     */
    private val deviceHolder by inject<DeviceHolder>()

    override suspend fun getItems() = mutableListOf<Tile>(
        deviceHolder.rl3121(),
        deviceHolder.rl3122(),
        deviceHolder.rl3120(),
        deviceHolder.rl3126(),
        deviceHolder.rl3128(),
    )
}
