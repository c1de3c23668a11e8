/*
 * Wraps the four nav graph actions that leave the lighting category screen as NavDirections
 * values. Each companion function returns an ActionOnlyNavDirections holding just the action id,
 * so no arguments reach the destination. LightingCategoryFragment itself navigates with the raw
 * action ids rather than these functions.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.lighting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

public class LightingCategoryFragmentDirections {
  /**
   * Because these are companion functions, callers use them through the class name without
   * creating an instance.
   */
  public companion object {
    /**
     * This uses the same action id that the lamps tile in LightingCategoryFragment passes to
     * navigate.
     */
    public fun actionLightingCategoryFragmentToLampsCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lightingCategoryFragment_to_lampsCategoryFragment)

    public fun actionLightingCategoryFragmentToLightingFlushMountingCategoryFragment(): NavDirections
        =
        ActionOnlyNavDirections(R.id.action_lightingCategoryFragment_to_lightingFlushMountingCategoryFragment)

    public fun actionLightingCategoryFragmentToSensorsCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lightingCategoryFragment_to_sensorsCategoryFragment)

    public fun actionLightingCategoryFragmentToSwitchesCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lightingCategoryFragment_to_switchesCategoryFragment)
  }
}
