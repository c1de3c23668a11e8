/*
 * Builds the top-level security category screen from two kinds of tiles. Four tiles each open a
 * sub-category screen through a navigation action. Three more are ready-made tiles from the
 * injected DeviceHolder. Every navigation tile passes null arguments and getAnimatedNavOptions, so
 * the next screen gets only the action id.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.security

import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.utils.getAnimatedNavOptions
import org.koin.android.ext.android.inject

/**
 * DeviceTile entries are built here with a title, an icon and a click lambda. The other entries
 * are whatever Tile values DeviceHolder returns.
 */
class SecurityCategoryFragment : BaseCategoryFragment() {

    /**
     * Koin's inject is lazy, so the holder is resolved only when getItems first touches it.
     */
    private val deviceHolder: DeviceHolder by inject()

    /**
     * findNavController runs only when a tile is clicked, not while the list is built. If the
     * fragment is not inside a NavHost at click time, that call throws IllegalStateException.
     */
    override suspend fun getItems(): List<Tile> {

        // A new list is built on every call, in this order: water protection, smoke sensor, open
        // sensor, pir sensor, then krGd13, rs3250 and rms3209. Two titles come from the strings
        // module's R and two from the app R.
        return mutableListOf(

            DeviceTile(
                title = com.valsavo.client.strings.R.string.add_device_category_water_protection,
                icon = R.drawable.add_device_tile_rlp_3810,
                clickListener = {
                    findNavController().navigate(
                        R.id.action_securityCategoryFragment_to_waterProtectionCategoryFragment,
                        null,
                        getAnimatedNavOptions()
                    )
                }
            ),

            DeviceTile(
                title = R.string.smoke_sensor,
                icon =  R.drawable.add_device_device_kr_sd02,
                clickListener = {
                    findNavController().navigate(
                        R.id.action_securityCategoryFragment_to_smokeSensorCategoryFragment,
                        null,
                        getAnimatedNavOptions()
                    )
                }
            ),

            DeviceTile(
                title = com.valsavo.client.strings.R.string.add_device_category_open_sensor,
                icon = R.drawable.add_device_device_rs_3210,
                clickListener = {
                    findNavController().navigate(
                        R.id.action_securityCategoryFragment_to_openSensorCategoryFragment,
                        null,
                        getAnimatedNavOptions()
                    )
                }
            ),

            DeviceTile(
                title = R.string.pir_sensor,
                icon = R.drawable.add_device_device_lighting_rl3201,
                clickListener = {
                    findNavController().navigate(
                        R.id.action_securityCategoryFragment_to_motionSensorCategoryFragment,
                        null,
                        getAnimatedNavOptions()
                    )
                }
            ),

            deviceHolder.krGd13(),
            deviceHolder.rs3250(),
            deviceHolder.rms3209(),

        )
    }

}
