/*
 * Builds NavDirections for the two navigation actions that leave the flush-mounting lighting
 * screen. Each wraps an argument-free action id in ActionOnlyNavDirections.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.lighting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class LightingFlushMountingCategoryFragmentDirections private constructor() {
  companion object {
    /**
     * This id is the same one the fragment passes directly to safeNavigate.
     */
    fun actionLightingFlushMountingCategoryFragmentToControlBlockOneChannelCategoryFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_lightingFlushMountingCategoryFragment_to_controlBlockOneChannelCategoryFragment)

    fun actionLightingFlushMountingCategoryFragmentToControlBlockTwoChannelCategoryFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_lightingFlushMountingCategoryFragment_to_controlBlockTwoChannelCategoryFragment)
  }
}
