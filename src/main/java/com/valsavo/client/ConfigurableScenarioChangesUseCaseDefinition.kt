/*
 * Builds a ConfigurableScenarioChangesUseCase for Koin from the
 * LocalConfigurableScenarioRepository found in the scope, ignoring any passed parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.scenarios.data.LocalConfigurableScenarioRepository
import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConfigurableScenarioChangesUseCaseDefinition : Function2<Scope, ParametersHolder, ConfigurableScenarioChangesUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ConfigurableScenarioChangesUseCase {
        // The repository is resolved from the scope rather than created here, so its lifetime is
        // set by the repository's own registration. Resolution fails if that repository has no
        // definition.
        return ConfigurableScenarioChangesUseCase(scope.get<LocalConfigurableScenarioRepository>(LocalConfigurableScenarioRepository::class, null, null))
    }

    companion object {
        val INSTANCE: ConfigurableScenarioChangesUseCaseDefinition = ConfigurableScenarioChangesUseCaseDefinition()
    }
}
