/*
 * Builds a ScenariosMainListViewModel for Koin. Five collaborators are resolved by type from the
 * scope: the all-scenarios and manual-launch use cases, the house interactor, the connection
 * manager and the house manager. Passed parameters are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.house.HouseInteractor
import com.valsavo.client.modules.scenarios.domain.GetAllScenariosUseCase
import com.valsavo.client.modules.scenarios.domain.LaunchManualScenarioUseCase
import com.valsavo.client.modules.scenarios.ui.scenarios_list.ScenariosMainListViewModel
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScenariosMainListViewModelDefinition : Function2<Scope, ParametersHolder, ScenariosMainListViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ScenariosMainListViewModel {
        // GetAllScenariosUseCase, resolved here, itself pulls HouseManager and
        // ControllerConnectionManager. Whether the view model gets the same instances depends on
        // how those types are registered. Arguments follow the constructor's order.
        return ScenariosMainListViewModel(scope.get<GetAllScenariosUseCase>(GetAllScenariosUseCase::class, null, null), scope.get<LaunchManualScenarioUseCase>(LaunchManualScenarioUseCase::class, null, null), scope.get<HouseInteractor>(HouseInteractor::class, null, null), scope.get<ControllerConnectionManager>(ControllerConnectionManager::class, null, null), scope.get<HouseManager>(HouseManager::class, null, null))
    }

    companion object {
        val INSTANCE: ScenariosMainListViewModelDefinition = ScenariosMainListViewModelDefinition()
    }
}
