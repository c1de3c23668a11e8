/*
 * Koin definition lambda that ignores its scope and parameters and always yields false.
 */
package com.valsavo.client

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FalseFlagProvider : Function2<Scope, ParametersHolder, Boolean> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean = false
}
