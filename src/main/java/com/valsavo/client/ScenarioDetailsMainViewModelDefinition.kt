/*
 * Builds a ScenarioDetailsMainViewModel for Koin from a String and a Boolean supplied by the
 * caller, plus five collaborators from the scope. The caller's values are matched by type, not
 * position. The two state-changing use cases share one declared type and are told apart only by
 * the class used as the lookup key.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.scenarios.domain.GetScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.SetScenarioFavoriteStateUseCase
import com.valsavo.client.modules.scenarios.domain.SetScenarioHideStateUseCase
import com.valsavo.client.modules.scenarios.domain.SetScenarioStateUseCase
import com.valsavo.client.modules.scenarios.ui.scenario_details.ScenarioDetailsMainViewModel
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal class ScenarioDetailsMainViewModelDefinition : Function2<Scope, ParametersHolder, ScenarioDetailsMainViewModel> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): ScenarioDetailsMainViewModel {
        // Each value is found by type, so for a request made with parametersOf("id", true) the
        // String is "id". A missing String stops construction here with a message naming the
        // expected type.
        val stringValue = params.getOrNull<String>(String::class) ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
        // Same check for the Boolean, so for the example above, true. A request that omits it
        // fails even when the String is present.
        val booleanValue = params.getOrNull<Boolean>(Boolean::class) ?: throw DefinitionParameterException("No value found for type '" + Boolean::class.getFullName() + "'")
        // Both trailing arguments have the static type SetScenarioStateUseCase. The class key
        // picks the implementation: hide first, then favorite. Swapping the keys would still
        // compile but would exchange the two behaviours in the view model.
        return ScenarioDetailsMainViewModel(stringValue, booleanValue, scope.get<GetScenarioUseCase>(GetScenarioUseCase::class, null, null), scope.get<HouseManager>(HouseManager::class, null, null), scope.get<ControlCenterManager>(ControlCenterManager::class, null, null), scope.get<SetScenarioStateUseCase>(SetScenarioHideStateUseCase::class, null, null), scope.get<SetScenarioStateUseCase>(SetScenarioFavoriteStateUseCase::class, null, null))
    }

    companion object {
        val INSTANCE: ScenarioDetailsMainViewModelDefinition = ScenarioDetailsMainViewModelDefinition()
    }
}
