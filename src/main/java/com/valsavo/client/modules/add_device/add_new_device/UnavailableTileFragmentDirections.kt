/*
 * Exposes a navigation action from this sheet to the FAQ destination, using the unavailable_to_faq
 * action id.
 */
package com.valsavo.client.modules.add_device.add_new_device

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

class UnavailableTileFragmentDirections {
  companion object {
    fun unavailableToFaq(): NavDirections =
        ActionOnlyNavDirections(R.id.unavailable_to_faq)
  }
}
