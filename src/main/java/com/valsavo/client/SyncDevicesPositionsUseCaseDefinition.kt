/*
 * Builds SyncDevicesPositionsUseCase, passing it the positions repository resolved from the Koin
 * scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.domain.SyncDevicesPositionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SyncDevicesPositionsUseCaseDefinition = { it: Scope, _: ParametersHolder ->
    SyncDevicesPositionsUseCase(positionsRepository = it.get())
}
