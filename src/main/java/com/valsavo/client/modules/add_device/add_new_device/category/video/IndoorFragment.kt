/*
 * Supplies the indoor step of the add-device flow with its tiles. getItems returns a fixed,
 * read-only list of thirteen Tile entries, all taken from a DeviceHolder resolved through Koin.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.video

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.getKoinScope
import kotlin.LazyThreadSafetyMode

internal class IndoorFragment : BaseCategoryFragment() {
    /**
     * Resolved on first access, not when the fragment is built, so Koin is only asked once
     * getItems runs; SYNCHRONIZED makes the initializer run just once even across threads.
     */
    private val deviceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<DeviceHolder>() }

    /**
     * Each property is read from deviceHolder anew on every call, and the returned list keeps the
     * order written here.
     */
    override suspend fun getItems(): List<Tile> = listOf(
        deviceHolder.rv3417,
        deviceHolder.rv3419,
        deviceHolder.rv3421,
        deviceHolder.rv3423,
        deviceHolder.rv3402,
        deviceHolder.rv3403,
        deviceHolder.rv34043415,
        deviceHolder.rv34063408,
        deviceHolder.rv3407,
        deviceHolder.rv3409,
        deviceHolder.rv34113413,
        deviceHolder.rv34103412,
        deviceHolder.rv3416,
    )
}
