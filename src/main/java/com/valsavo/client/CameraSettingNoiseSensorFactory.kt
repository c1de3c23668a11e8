/*
 * Supplies Koin with a YooseeNoiseSensorInteractor constructed directly on each call, taking
 * nothing from the scope and ignoring any parameters given at injection.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeNoiseSensorInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CameraSettingNoiseSensorFactory : Function2<Scope, ParametersHolder, YooseeNoiseSensorInteractor> {
  override fun invoke(scope: Scope, params: ParametersHolder): YooseeNoiseSensorInteractor = YooseeNoiseSensorInteractor()
}
