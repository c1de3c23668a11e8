/*
 * Exposes this fragment's four navigation actions as argument-less NavDirections, one factory per
 * target subcategory. Each one wraps the same R.id action that ResourceControlCategoryFragment
 * passes to navigate directly.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.resource_control

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

class ResourceControlCategoryFragmentDirections {
  companion object {
    /**
     * Target of the one-channel control block tile.
     */
    public fun actionResourceControlCategoryFragmentToControlBlockOneChannelCategoryFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_resourceControlCategoryFragment_to_controlBlockOneChannelCategoryFragment)

    /**
     * Target of the two-channel control block tile.
     */
    public fun actionResourceControlCategoryFragmentToControlBlockTwoChannelCategoryFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_resourceControlCategoryFragment_to_controlBlockTwoChannelCategoryFragment)

    /**
     * Target of the meters tile, which lists the water meter.
     */
    public fun actionResourceControlCategoryFragmentToMetersCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resourceControlCategoryFragment_to_metersCategoryFragment)

    /**
     * Target of the sockets tile. ActionOnlyNavDirections carries an empty bundle, so the
     * destination receives no arguments.
     */
    public
        fun actionResourceControlCategoryFragmentToWiFiSocketCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resourceControlCategoryFragment_to_wiFiSocketCategoryFragment)
  }
}
