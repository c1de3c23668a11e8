/*
 * Wraps each of the four security-screen action ids in a NavDirections value that carries no
 * arguments, so callers can navigate with a typed object instead of a raw id.
 * SecurityCategoryFragment passes the same ids straight to navigate and does not use these
 * functions.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.security

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

class SecurityCategoryFragmentDirections {
  /**
   * Each function is called on the class itself and returns a new ActionOnlyNavDirections each
   * time. Its arguments bundle is empty, matching the null arguments used elsewhere.
   */
  companion object {
    fun actionSecurityCategoryFragmentToWaterProtectionCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_securityCategoryFragment_to_waterProtectionCategoryFragment)

    fun actionSecurityCategoryFragmentToSmokeSensorCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_securityCategoryFragment_to_smokeSensorCategoryFragment)

    fun actionSecurityCategoryFragmentToOpenSensorCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_securityCategoryFragment_to_openSensorCategoryFragment)

    fun actionSecurityCategoryFragmentToMotionSensorCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_securityCategoryFragment_to_motionSensorCategoryFragment)
  }
}
