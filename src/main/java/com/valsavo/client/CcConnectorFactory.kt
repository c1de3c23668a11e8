/*
 * Exposes the connector held by the ControlCenterManager resolved from the Koin scope, rather than
 * creating a Connector; parameters are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.connector.Connector

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CcConnectorFactory : Function2<Scope, ParametersHolder, Connector> {
  override fun invoke(scope: Scope, param: ParametersHolder): Connector{
    return scope.get<ControlCenterManager>().connector
  }
}
