/*
 * Wraps the argument-free navigation action from the privacy-policy screen to the all-faces
 * overview; the private constructor leaves only the companion factory usable.
 */
package com.valsavo.client.modules.iot.faces.ui.privacypolicy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

class FacePrivacyPolicyFragmentDirections private constructor() {
  companion object {
    fun actionFacePrivacyPolicyFragmentToAllFacesOverviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_facePrivacyPolicyFragment_to_AllFacesOverviewFragment)
  }
}
