/*
 * Builds a CCScenarioInteractor for Koin by resolving a ControlCenterManager and a
 * ScenariosManager from the given scope. The parameters holder is ignored, so callers cannot pass
 * any values to the interactor.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.scenarios.domain.CCScenarioInteractor
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CCScenarioInteractorDefinition : Function2<Scope, ParametersHolder, CCScenarioInteractor> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CCScenarioInteractor {
        return CCScenarioInteractor(scope.get<ControlCenterManager>(ControlCenterManager::class, null, null), scope.get<ScenariosManager>(ScenariosManager::class, null, null))
    }

    companion object {
        /**
         * The definition holds no state, so this one shared instance can serve every resolution.
         */
        val INSTANCE: CCScenarioInteractorDefinition = CCScenarioInteractorDefinition()
    }
}
