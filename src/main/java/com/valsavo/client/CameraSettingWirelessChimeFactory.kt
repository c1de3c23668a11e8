/*
 * Returns a new YooseeWirelessChimeInteractor for Koin, built without dependencies; neither the
 * scope nor the injection parameters affect the result.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeWirelessChimeInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CameraSettingWirelessChimeFactory : Function2<Scope, ParametersHolder,
    YooseeWirelessChimeInteractor> {
  override fun invoke(scope: Scope, params: ParametersHolder): YooseeWirelessChimeInteractor =
      YooseeWirelessChimeInteractor()
}
