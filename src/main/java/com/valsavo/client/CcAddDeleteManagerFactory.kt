/*
 * Constructs nothing itself: it resolves ControlCenterManager from the Koin scope and returns that
 * object's addDeleteManager. This binding therefore works only where ControlCenterManager is
 * registered too.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CcAddDeleteManagerFactory : Function2<Scope, ParametersHolder, AddDeleteManager> {
  override fun invoke(scope: Scope, param: ParametersHolder): AddDeleteManager{
    return scope.get<ControlCenterManager>().addDeleteManager
  }
}
