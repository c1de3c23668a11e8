/*
 * Wraps three action ids from the control screen, leading to the hub, the control-module category
 * and the wireless-switch screens, as NavDirections that carry no arguments.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.control

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

@StabilityInferred(parameters = 1)
class ControlCategoryFragmentDirections private constructor() {
  companion object {
    /**
     * Each factory returns a new ActionOnlyNavDirections holding just the action id.
     * ControlCategoryFragment navigates with these same ids directly rather than through this
     * class.
     */
    public fun actionControlFragmentToHubFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controlFragment_to_hubFragment)

    public fun actionControlFragmentToControlModuleCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controlFragment_to_controlModuleCategoryFragment)

    public fun actionControlFragmentToWirelessSwitchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controlFragment_to_wirelessSwitchFragment)
  }
}
