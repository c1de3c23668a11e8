/*
 * Builds SyncCamerasPositionsUseCase around one entity positions repository resolved from the Koin
 * scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.domain.SyncCamerasPositionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SyncCamerasPositionsUseCaseDefinition = { it: Scope, _: ParametersHolder ->
    SyncCamerasPositionsUseCase(syncEntitiesPositionsRepository = it.get())
}
