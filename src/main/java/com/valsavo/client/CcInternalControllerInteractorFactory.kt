/*
 * Builds a new InternalControllerInteractor directly, unlike the neighbouring Cc factories, which
 * read their objects off ControlCenterManager.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.InternalControllerInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CcInternalControllerInteractorFactory : Function2<Scope, ParametersHolder,
    InternalControllerInteractor> {
  override fun invoke(scope: Scope, param: ParametersHolder): InternalControllerInteractor{
    return InternalControllerInteractor()
  }
}
