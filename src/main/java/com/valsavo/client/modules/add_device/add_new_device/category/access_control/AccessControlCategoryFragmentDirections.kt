/*
 * Factories for this fragment's navigation actions. Each wraps one action id in
 * ActionOnlyNavDirections, so the destination receives no arguments.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.access_control

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valsavo.client.R

public class AccessControlCategoryFragmentDirections {
  public companion object {
    /**
     * Produces the same action id that AccessControlCategoryFragment passes directly to navigate
     * for its intercom tile.
     */
    public fun actionAccessControlCategoryFragmentToIntercomCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accessControlCategoryFragment_to_intercomCategoryFragment)

    public fun actionAccessControlCategoryFragmentToControlBlockOneChannelCategoryFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_accessControlCategoryFragment_to_controlBlockOneChannelCategoryFragment)

    public fun actionAccessControlCategoryFragmentToControlBlockTwoChannelCategoryFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_accessControlCategoryFragment_to_controlBlockTwoChannelCategoryFragment)
  }
}
