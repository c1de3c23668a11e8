/*
 * Creates a ControlCenterManager with no arguments; the other Cc factories resolve this instance
 * to reach the objects it holds.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CcControlCenterManagerFactory : Function2<Scope, ParametersHolder, ControlCenterManager> {
  override fun invoke(scope: Scope, params: ParametersHolder): ControlCenterManager = ControlCenterManager()
}
