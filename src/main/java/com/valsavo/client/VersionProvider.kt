/*
 * Koin definition lambda that ignores scope and parameters and always yields one fixed version
 * string.
 */
package com.valsavo.client

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VersionProvider : Function2<Scope, ParametersHolder, String> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): String = "2023.12.1_H6"
}
