package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.scenarios.domain.CCScenarioInteractor
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CCScenarioInteractorDefinition : Function2<Scope, ParametersHolder, CCScenarioInteractor> {
    override operator fun invoke(`$this$single`: Scope, it: ParametersHolder): CCScenarioInteractor {
        // Arguments are resolved in constructor order, ControlCenterManager first and then
        // ScenariosManager. Both must be resolvable from this scope or construction throws.
        return CCScenarioInteractor(`$this$single`.get<ControlCenterManager>(ControlCenterManager::class, null, null), `$this$single`.get<ScenariosManager>(ScenariosManager::class, null, null))
    }

    companion object {
        val INSTANCE: CCScenarioInteractorDefinition = CCScenarioInteractorDefinition()
    }
}
