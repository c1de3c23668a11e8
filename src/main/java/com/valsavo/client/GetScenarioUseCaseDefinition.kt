package com.valsavo.client

import com.valsavo.client.modules.scenarios.domain.CCScenarioInteractor
import com.valsavo.client.modules.scenarios.domain.GetScenarioUseCase
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetScenarioUseCaseDefinition : Function2<Scope, ParametersHolder, GetScenarioUseCase> {
    override operator fun invoke(`$this$single`: Scope, it: ParametersHolder): GetScenarioUseCase {
        // Shares HouseManager and CCScenarioInteractor with the list use case. Which instance each
        // receives depends on how those types are registered, not on this function.
        return GetScenarioUseCase(`$this$single`.get<HouseManager>(HouseManager::class, null, null), `$this$single`.get<CCScenarioInteractor>(CCScenarioInteractor::class, null, null))
    }

    companion object {
        val INSTANCE: GetScenarioUseCaseDefinition = GetScenarioUseCaseDefinition()
    }
}
