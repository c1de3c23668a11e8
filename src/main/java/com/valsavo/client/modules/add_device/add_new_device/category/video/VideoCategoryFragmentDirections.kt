/*
 * Wraps each of the three action ids from VideoCategoryFragment in an ActionOnlyNavDirections, for
 * callers that navigate with a NavDirections object instead of a raw id.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.video

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

 class VideoCategoryFragmentDirections {
  companion object {
    /**
     * Each factory builds a new object per call that carries only the action id, so no arguments
     * travel with the navigation.
     */
    public fun actionVideoCategoryFragmentToOutdoorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_videoCategoryFragment_to_outdoorFragment)

    public fun actionVideoCategoryFragmentToIndoorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_videoCategoryFragment_to_indoorFragment)

    public fun actionVideoCategoryFragmentToIntercomCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_videoCategoryFragment_to_intercomCategoryFragment)
  }
}
