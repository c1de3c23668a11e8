/*
 * Builds a SetScenarioHideStateUseCase for Koin with the HouseManager resolved from the scope. Any
 * passed parameters are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.scenarios.domain.SetScenarioHideStateUseCase
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SetScenarioHideStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetScenarioHideStateUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SetScenarioHideStateUseCase {
        // It is keyed by its own class. ScenarioDetailsMainViewModelDefinition resolves it that
        // way, as a SetScenarioStateUseCase.
        return SetScenarioHideStateUseCase(scope.get<HouseManager>(HouseManager::class, null, null))
    }

    companion object {
        val INSTANCE: SetScenarioHideStateUseCaseDefinition = SetScenarioHideStateUseCaseDefinition()
    }
}
