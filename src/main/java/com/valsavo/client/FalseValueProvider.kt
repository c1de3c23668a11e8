/*
 * Koin definition lambda returning the constant false, whatever scope or parameters are passed in.
 */
package com.valsavo.client

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FalseValueProvider : Function2<Scope, ParametersHolder, Boolean> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean = false
}
