/*
 * Koin definition for SetScenarioFavoriteStateUseCase. It is written as a class that keeps a
 * shared instance in its companion INSTANCE field, where the other definitions here are objects.
 */
package com.valsavo.client

import com.valsavo.client.modules.scenarios.domain.SetScenarioFavoriteStateUseCase
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SetScenarioFavoriteStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetScenarioFavoriteStateUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SetScenarioFavoriteStateUseCase {
        // HouseManager is requested by class with a null qualifier and null parameters, so the
        // unqualified binding is resolved, and the caller's parameters are not forwarded.
        return SetScenarioFavoriteStateUseCase(scope.get<HouseManager>(HouseManager::class, null, null))
    }

    companion object {
        val INSTANCE: SetScenarioFavoriteStateUseCaseDefinition = SetScenarioFavoriteStateUseCaseDefinition()
    }
}
