/*
 * Returns the scenariosManager property of the ControlCenterManager resolved from the Koin scope,
 * binding it under the ScenariosManager type.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.scenarios.domain.ScenariosManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CcScenariosManagerFactory : Function2<Scope, ParametersHolder, ScenariosManager> {
  override fun invoke(scope: Scope, param: ParametersHolder): ScenariosManager{
    return scope.get<ControlCenterManager>().scenariosManager
  }
}
