/*
 * Access-control category screen. Its first tile opens the intercom category through the nav
 * controller with animated transitions. The remaining tiles are four device entries taken from
 * DeviceHolder.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.access_control

import androidx.navigation.fragment.findNavController

import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.utils.animatedNavOptions
import com.valsavo.client.strings.R as StringsR

import org.koin.android.ext.android.getKoinScope

class AccessControlCategoryFragment : BaseCategoryFragment() {

    /**
     * Resolved from the Koin scope on the first getItems call, then reused.
     */
    private val deviceHolder: DeviceHolder by lazy { getKoinScope().get() }

    override suspend fun getItems(): List<Tile> {
        return mutableListOf(
            DeviceTile(
                StringsR.string.add_camera_intercoms,
                R.drawable.adding_fenrofen_intercom_3442
            ) {
                findNavController().navigate(
                    R.id.action_accessControlCategoryFragment_to_intercomCategoryFragment,
                    null,
                    animatedNavOptions
                )
            },
            deviceHolder.re3314,
            deviceHolder.re3312,
            deviceHolder.re3315,
            deviceHolder.pan08()
        )
    }
}
