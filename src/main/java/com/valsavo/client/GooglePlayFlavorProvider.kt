/*
 * Koin definition lambda that ignores scope and parameters and always yields the string
 * googleplay.
 */
package com.valsavo.client

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GooglePlayFlavorProvider : Function2<Scope, ParametersHolder, String> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): String = "googleplay"
}
