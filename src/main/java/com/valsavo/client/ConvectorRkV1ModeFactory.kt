/*
 * Creates a new RkV1ModeInteractor for Koin with no dependencies, ignoring both the scope and the
 * injection parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.convector.electolux.mode.RkV1ModeInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConvectorRkV1ModeFactory : Function2<Scope, ParametersHolder, RkV1ModeInteractor> {
  override fun invoke(scope: Scope, params: ParametersHolder): RkV1ModeInteractor =
      RkV1ModeInteractor()
}
