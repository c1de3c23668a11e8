/*
 * Builds a GetHiddenEditScenariosListUseCase for Koin with the HouseManager resolved from the
 * scope. Any parameters passed with the request are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.scenarios.domain.GetHiddenEditScenariosListUseCase
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetHiddenEditScenariosListUseCaseDefinition : Function2<Scope, ParametersHolder, GetHiddenEditScenariosListUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetHiddenEditScenariosListUseCase {
        return GetHiddenEditScenariosListUseCase(scope.get<HouseManager>(HouseManager::class, null, null))
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every resolution.
         */
        val INSTANCE: GetHiddenEditScenariosListUseCaseDefinition = GetHiddenEditScenariosListUseCaseDefinition()
    }
}
