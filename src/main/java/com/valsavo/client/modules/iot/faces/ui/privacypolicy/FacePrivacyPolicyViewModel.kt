/*
 * Stores the user's acceptance of the face privacy policy, which `FaceViewModel` reads when
 * choosing whether to show the policy screen.
 */
package com.valsavo.client.modules.iot.faces.ui.privacypolicy

import androidx.lifecycle.ViewModel
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository

class FacePrivacyPolicyViewModel(
    private val facePreferenceRepository: FacePreferenceRepository
) : ViewModel() {
    suspend fun acceptPrivacyPolicy() {
        facePreferenceRepository.setPrivacyPolicyAccepted(true)
    }
}
