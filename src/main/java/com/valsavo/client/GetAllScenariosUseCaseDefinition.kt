/*
 * Builds a GetAllScenariosUseCase for Koin from four dependencies resolved by type from the scope:
 * the house manager, the scenario interactor, the available-controller interactor and the
 * connection manager. Passed parameters are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.AvailableCCIteractor
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.scenarios.domain.CCScenarioInteractor
import com.valsavo.client.modules.scenarios.domain.GetAllScenariosUseCase
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetAllScenariosUseCaseDefinition : Function2<Scope, ParametersHolder, GetAllScenariosUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetAllScenariosUseCase {
        // Arguments follow the constructor's order. Each lookup uses no qualifier, so each type
        // must have a single unqualified definition reachable from this scope, or resolution
        // fails.
        return GetAllScenariosUseCase(scope.get<HouseManager>(HouseManager::class, null, null), scope.get<CCScenarioInteractor>(CCScenarioInteractor::class, null, null), scope.get<AvailableCCIteractor>(AvailableCCIteractor::class, null, null), scope.get<ControllerConnectionManager>(ControllerConnectionManager::class, null, null))
    }

    companion object {
        val INSTANCE: GetAllScenariosUseCaseDefinition = GetAllScenariosUseCaseDefinition()
    }
}
