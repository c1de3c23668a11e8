/*
 * Builds SyncFavoritesPositionsUseCase around one entity positions repository resolved from the
 * Koin scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.domain.SyncFavoritesPositionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SyncFavoritesPositionsUseCaseDefinition = { it: Scope, _: ParametersHolder ->
    SyncFavoritesPositionsUseCase(syncEntitiesPositionsRepository = it.get())
}
