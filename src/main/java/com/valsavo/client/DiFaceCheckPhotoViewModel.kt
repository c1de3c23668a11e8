/*
 * Builds a CheckPhotoViewModel for Koin, resolving the photo preparation interactor and the photo
 * check interactor from the requesting scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.faces.ui.add.photo.CheckPhotoInteractor
import com.valsavo.client.modules.iot.faces.ui.add.photo.CheckPhotoViewModel
import com.valsavo.client.modules.iot.faces.ui.add.photo.PreparePhotoInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiFaceCheckPhotoViewModel : Function2<Scope, ParametersHolder, CheckPhotoViewModel> {
  /**
   * Named arguments fix which interactor goes to which parameter. Both are found by type alone, so
   * each type needs an unqualified definition visible from this scope.
   */
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckPhotoViewModel = CheckPhotoViewModel(preparePhotoInteractor = scope.get<PreparePhotoInteractor>(PreparePhotoInteractor::class,
      null,
       null),
      checkPhotoInteractor = scope.get<CheckPhotoInteractor>(CheckPhotoInteractor::class,
      null,
       null))
}
