/*
 * Fetches a LocalConfigurableScenarioUseCase from Koin whenever it is invoked, acting as a
 * deferred getter with a fixed qualifier and parameter supplier.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.modules.scenarios.domain.LocalConfigurableScenarioUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectLocalConfigurableScenarioUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LocalConfigurableScenarioUseCase> {
    override fun invoke(): LocalConfigurableScenarioUseCase {
        // The scope choice matches the other injectors: a KoinScopeComponent uses its own scope,
        // and anything else uses the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(LocalConfigurableScenarioUseCase::class, qualifier, parameters = parameters)
    }
}
