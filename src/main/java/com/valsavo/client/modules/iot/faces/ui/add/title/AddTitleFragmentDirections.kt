/*
 * Offers one navigation action, toward the all-faces destination; the private constructor leaves
 * the companion factory as the only entry point.
 */
package com.valsavo.client.modules.iot.faces.ui.add.title

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

@StabilityInferred(parameters = 1)
class AddTitleFragmentDirections private constructor() {
  companion object {
    fun actionToAllFaces(): NavDirections = ActionOnlyNavDirections(R.id.action_toAllFaces)
  }
}
