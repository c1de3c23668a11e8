/*
 * Builds a FacePrivacyPolicyViewModel for Koin using the face preference repository resolved from
 * the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.iot.faces.ui.privacypolicy.FacePrivacyPolicyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiFacePrivacyPolicyViewModel : Function2<Scope, ParametersHolder, FacePrivacyPolicyViewModel> {
  /**
   * This asks for the FacePreferenceRepository interface, not the implementation class, so some
   * definition must be bound to the interface type.
   */
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FacePrivacyPolicyViewModel = FacePrivacyPolicyViewModel(facePreferenceRepository = scope.get<FacePreferenceRepository>(FacePreferenceRepository::class,
      null,
       null))
}
