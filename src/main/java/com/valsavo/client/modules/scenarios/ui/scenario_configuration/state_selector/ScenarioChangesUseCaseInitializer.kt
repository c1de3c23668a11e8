/*
 * Resolves a ConfigurableScenarioChangesUseCase from Koin when invoked, which lets it serve as the
 * initializer of a lazy property.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ScenarioChangesUseCaseInitializer(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ConfigurableScenarioChangesUseCase> {
    /**
     * A KoinScopeComponent supplies its own scope, and any other component resolves from the Koin
     * root scope. The qualifier and parameters pass through unchanged, and a missing definition
     * surfaces as Koin's own exception.
     */
    override fun invoke(): ConfigurableScenarioChangesUseCase = when (component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }.get<ConfigurableScenarioChangesUseCase>(qualifier = qualifier, parameters = parameters)
}
