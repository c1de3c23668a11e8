/*
 * Looks up a ConfigurableScenarioChangesUseCase in Koin each time it is invoked, so it can serve
 * as a lazy initializer.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectConfigurableScenarioChangesUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ConfigurableScenarioChangesUseCase> {
    override fun invoke(): ConfigurableScenarioChangesUseCase {
        // A scope-aware component resolves from its own scope. Any other component falls back to
        // the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(ConfigurableScenarioChangesUseCase::class, qualifier, parameters = parameters)
    }
}
