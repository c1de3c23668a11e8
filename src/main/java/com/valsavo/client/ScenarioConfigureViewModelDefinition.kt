/*
 * Builds a ScenarioConfigureViewModel for Koin. Five collaborators are resolved by type from the
 * scope: the local scenario use case, the changes use case, the control center, house and scenario
 * managers. A String is taken from the first caller-supplied parameter. A request that passes no
 * parameters cannot build this view model.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import com.valsavo.client.modules.scenarios.domain.LocalConfigurableScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioConfigureViewModel
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScenarioConfigureViewModelDefinition : Function2<Scope, ParametersHolder, ScenarioConfigureViewModel> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScenarioConfigureViewModel {
        // The String is read by position at index 0. If the caller passes nothing, or passes a
        // non-String first, Koin raises a parameter error instead of building the view model. The
        // other arguments follow the constructor's order.
        return ScenarioConfigureViewModel(scope.get<LocalConfigurableScenarioUseCase>(LocalConfigurableScenarioUseCase::class, null, null), scope.get<ConfigurableScenarioChangesUseCase>(ConfigurableScenarioChangesUseCase::class, null, null), scope.get<ControlCenterManager>(ControlCenterManager::class, null, null), scope.get<HouseManager>(HouseManager::class, null, null), scope.get<ScenariosManager>(ScenariosManager::class, null, null), parametersHolder.get<String>(0))
    }

    companion object {
        val INSTANCE: ScenarioConfigureViewModelDefinition = ScenarioConfigureViewModelDefinition()
    }
}
