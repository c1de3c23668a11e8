/*
 * Builds a FaceActionsViewModel for Koin, pulling its single interactor from the calling scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.faces.ui.actions.FaceActionsInteractor
import com.valsavo.client.modules.iot.faces.ui.actions.FaceActionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiFaceActionsViewModel : Function2<Scope, ParametersHolder, FaceActionsViewModel> {
  /**
   * The two nulls mean no qualifier and no parameters, so the interactor must be registered
   * unqualified under this exact type.
   */
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FaceActionsViewModel = FaceActionsViewModel(interactor = scope.get<FaceActionsInteractor>(FaceActionsInteractor::class,
      null,
       null))
}
