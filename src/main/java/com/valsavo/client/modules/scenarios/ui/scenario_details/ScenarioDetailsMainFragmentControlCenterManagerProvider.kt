/*
 * Looks up the control center manager in Koin each time it is invoked, passing the qualifier and
 * the parameters producer straight through to the lookup.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ControlCenterManager] from the component's own scope, or from the root scope.
 */
class ScenarioDetailsMainFragmentControlCenterManagerProvider (
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ControlCenterManager {
    override fun invoke(): ControlCenterManager {
        // The scope is chosen at call time, so a component that is not a scope component always
        // resolves from the root scope.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        // Koin throws here when no matching definition can be found.
        return scope.get<ControlCenterManager>(clazz = ControlCenterManager::class, qualifier = qualifier, parameters = parameters)
    }
}
