/*
 * Builds a new YooseeCallInteractor for Koin with no dependencies; the scope and any injection
 * parameters passed in are both ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeCallInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CameraSettingCallFactory : Function2<Scope, ParametersHolder, YooseeCallInteractor> {
  override fun invoke(scope: Scope, params: ParametersHolder): YooseeCallInteractor =
      YooseeCallInteractor()
}
