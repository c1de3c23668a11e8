/*
 * Builds SyncDoorsPositionsUseCase, passing it the positions repository resolved from the Koin
 * scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.domain.SyncDoorsPositionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SyncDoorsPositionsUseCaseDefinition = { it: Scope, _: ParametersHolder ->
    SyncDoorsPositionsUseCase(positionsRepository = it.get())
}
