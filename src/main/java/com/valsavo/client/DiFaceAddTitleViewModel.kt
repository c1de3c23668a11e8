/*
 * Builds an AddTitleViewModel for Koin from the SaveTitleInteractor resolved in the requesting
 * scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.faces.ui.add.title.AddTitleViewModel
import com.valsavo.client.modules.iot.faces.ui.add.title.SaveTitleInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiFaceAddTitleViewModel : Function2<Scope, ParametersHolder, AddTitleViewModel> {
  /**
   * The interactor is resolved by type only. Whether it is shared or fresh depends on how that
   * type was registered.
   */
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddTitleViewModel = AddTitleViewModel(saveTitleInteractor = scope.get<SaveTitleInteractor>(SaveTitleInteractor::class,
      null,
       null))
}
