/*
 * Holds NavDirections factories for the flush-mounting screen's two outgoing actions. Each
 * function wraps one action id in ActionOnlyNavDirections, which carries no arguments. The private
 * constructor leaves the companion functions as the only way in.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.power_supply

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

class FlushMountingCategoryFragmentDirections private constructor() {
  companion object {
    public fun actionFlushMountingCategoryFragmentToControlBlockOneChannelCategoryFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_flushMountingCategoryFragment_to_controlBlockOneChannelCategoryFragment)

    public fun actionFlushMountingCategoryFragmentToControlBlockTwoChannelCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_flushMountingCategoryFragment_to_controlBlockTwoChannelCategoryFragment)
  }
}
