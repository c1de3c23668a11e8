/*
 * Builds an AllFaceViewModel for Koin by resolving four collaborators by type from the requesting
 * scope: the face list interactor, the face preference repository, the face actions interactor and
 * the subscription interactor.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.iot.faces.ui.actions.FaceActionsInteractor
import com.valsavo.client.modules.iot.faces.ui.all.AllFaceInteractor
import com.valsavo.client.modules.iot.faces.ui.all.AllFaceViewModel
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiFaceAllFaceViewModel : Function2<Scope, ParametersHolder, AllFaceViewModel> {
  /**
   * Dependencies are looked up in argument order, each with no qualifier or parameters. If any
   * type has no matching definition, Koin throws before the constructor runs, so no partly wired
   * view model is created.
   */
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): AllFaceViewModel = AllFaceViewModel(allFaceInteractor = scope.get<AllFaceInteractor>(AllFaceInteractor::class,
      null,
       null),
      facePreferenceRepository = scope.get<FacePreferenceRepository>(FacePreferenceRepository::class,
      null,
       null),
      faceActionsInteractor = scope.get<FaceActionsInteractor>(FaceActionsInteractor::class,
      null,
       null),
      availableSubscriptionInteractor = scope.get<AvailableSubscriptionInteractor>(AvailableSubscriptionInteractor::class,
      null,
       null))
}
