/*
 * Hands Koin the controllerConnectionManager of the ControlCenterManager resolved from the scope,
 * instead of constructing a separate ControllerConnectionManager.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CcControllerConnectionManagerFactory : Function2<Scope, ParametersHolder,
    ControllerConnectionManager> {
  override fun invoke(scope: Scope, param: ParametersHolder): ControllerConnectionManager{
    // Resolving ControlCenterManager here may trigger its creation if nothing has requested it
    // yet.
    return scope.get<ControlCenterManager>().controllerConnectionManager
  }
}
