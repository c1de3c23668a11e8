/*
 * Builds a GetScenarioUseCase for Koin from the HouseManager and CCScenarioInteractor in the
 * scope. That interactor is itself built by CCScenarioInteractorDefinition from its own two
 * dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.scenarios.domain.CCScenarioInteractor
import com.valsavo.client.modules.scenarios.domain.GetScenarioUseCase
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetScenarioUseCaseDefinition : Function2<Scope, ParametersHolder, GetScenarioUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetScenarioUseCase {
        // Both lookups use no qualifier, so each type needs one unqualified definition reachable
        // from this scope.
        return GetScenarioUseCase(scope.get<HouseManager>(HouseManager::class, null, null), scope.get<CCScenarioInteractor>(CCScenarioInteractor::class, null, null))
    }

    companion object {
        val INSTANCE: GetScenarioUseCaseDefinition = GetScenarioUseCaseDefinition()
    }
}
