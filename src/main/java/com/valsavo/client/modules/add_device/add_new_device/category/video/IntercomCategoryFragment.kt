/*
 * Lists the intercom tiles for the add-device flow, reading four entries from a DeviceHolder that
 * is resolved lazily from the fragment's Koin scope.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.video

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import org.koin.android.ext.android.getKoinScope
import kotlin.LazyThreadSafetyMode

internal class IntercomCategoryFragment : BaseCategoryFragment() {
    private val deviceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<DeviceHolder>() }
    /**
     * The return type is inferred from mutableListOf, so this override yields a MutableList of the
     * holder's element type.
     */
    override suspend fun getItems() = mutableListOf(
        deviceHolder.rv3442,
        deviceHolder.rv3441,
        deviceHolder.rv3440,
        deviceHolder.rv3430,
    )
}
