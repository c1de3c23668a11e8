/*
 * Resolves ControlCenterManager from the Koin scope and returns its homeKitManager as the
 * CcHomeKitManager binding; injection parameters play no part.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.hapManager.CcHomeKitManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CcHomeKitManagerFactory : Function2<Scope, ParametersHolder, CcHomeKitManager> {
  override fun invoke(scope: Scope, param: ParametersHolder): CcHomeKitManager{
    return scope.get<ControlCenterManager>().homeKitManager
  }
}
