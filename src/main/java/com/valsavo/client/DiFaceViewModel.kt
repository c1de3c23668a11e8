/*
 * Builds a FaceViewModel for Koin from the face preference repository, the face repository and the
 * subscription interactor, each resolved from the requesting scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.faces.FaceRepository
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.iot.faces.ui.main.FaceViewModel
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiFaceViewModel : Function2<Scope, ParametersHolder, FaceViewModel> {
  /**
   * Each dependency is looked up by its declared type with no qualifier or parameters, in the
   * order written. A missing definition fails the whole construction.
   */
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FaceViewModel = FaceViewModel(facePreferenceRepository = scope.get<FacePreferenceRepository>(FacePreferenceRepository::class,
      null,
       null),
      faceRepository = scope.get<FaceRepository>(FaceRepository::class,
      null,
       null),
      availableSubscriptionInteractor = scope.get<AvailableSubscriptionInteractor>(AvailableSubscriptionInteractor::class,
      null,
       null))
}
