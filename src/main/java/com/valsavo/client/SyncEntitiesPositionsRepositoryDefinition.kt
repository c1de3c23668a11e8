/*
 * Koin definition that builds SyncEntitiesPositionsRepository. Its single constructor dependency
 * is resolved from the scope by the type the constructor expects, and caller parameters are
 * ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.data.SyncEntitiesPositionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncEntitiesPositionsRepositoryDefinition : Function2<Scope, ParametersHolder, SyncEntitiesPositionsRepository> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SyncEntitiesPositionsRepository = SyncEntitiesPositionsRepository(scope.get())
}
