/*
 * Supplies the lamps category screen with two device tiles. Both are read as properties from the
 * injected DeviceHolder.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.lighting

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import org.koin.android.ext.android.inject

/**
 * Экран со списком поддерживаемых устройств из категории Лампы
 */
class LampsCategoryFragment : BaseCategoryFragment() {

    private val deviceHolder by inject<DeviceHolder>()

    /**
     * List order sets tile order, and unlike the switch screen these entries are property reads,
     * not calls.
     */
    override suspend fun getItems() = listOf(
        deviceHolder.rl310331043105,
        deviceHolder.rl3112,
    )
}
