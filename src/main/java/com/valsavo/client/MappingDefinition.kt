/*
 * Koin definition lambda that builds a new RealDevicesToUIListItemsMapping and ignores both the
 * scope and the parameters.
 */
package com.valsavo.client

import com.valsavo.client.utils.RealDevicesToUIListItemsMapping
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val mappingDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    RealDevicesToUIListItemsMapping()
}
