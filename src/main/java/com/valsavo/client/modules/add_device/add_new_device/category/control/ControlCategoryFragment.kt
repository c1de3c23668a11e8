/*
 * Builds the control category's three tiles: the cc1 tile from DeviceHolder, a wireless-panels
 * tile and a control-module tile. The last two each hold a lambda that navigates through the nav
 * controller to its own screen with animated options. The wireless-panels tile also gets a flag
 * from HouseManager's active house, which is true only when that house has a master device.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.control

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.house.hasAnyMasterDevice
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.getAnimatedNavOptions
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class ControlCategoryFragment : BaseCategoryFragment() {
    private val houseManager by inject<HouseManager>()
    private val deviceHolder by inject<DeviceHolder>()

    /**
     * This initializer reads the lazily injected deviceHolder, so DeviceHolder is resolved when
     * the fragment is constructed rather than on first use.
     */
    val tablet: Tile = deviceHolder.cc1

    override suspend fun getItems(): List<Tile> {

        val house = houseManager.getActiveHouse()
        // With no active house the flag falls back to false, so the wireless-panels tile is then
        // built with hasMaster false.
        val hasMaster = if(house != null) {
            house.hasAnyMasterDevice()
        } else false

        return mutableListOf(
                tablet,
                DeviceTile(com.valsavo.client.strings.R.string.wireless_panels, R.drawable.add_device_category_wireless_switch_1, hasMaster) {
                    // findNavController is looked up only when the tile's lambda is invoked, not
                    // while the list is being built.
                    findNavController().navigate(
                            R.id.action_controlFragment_to_wirelessSwitchFragment,
                            null,
                            getAnimatedNavOptions())
                },
                DeviceTile(com.valsavo.client.strings.R.string.add_device_device_control_module, R.drawable.add_device_device_control_module) {
                    findNavController().navigate(
                        R.id.action_controlFragment_to_controlModuleCategoryFragment,
                        null,
                        getAnimatedNavOptions())
                },
        )
    }
}
