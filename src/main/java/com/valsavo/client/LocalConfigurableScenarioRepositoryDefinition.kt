/*
 * Builds a LocalConfigurableScenarioRepository that needs no dependencies. The scope and
 * parameters are both ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.scenarios.data.LocalConfigurableScenarioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LocalConfigurableScenarioRepositoryDefinition : Function2<Scope, ParametersHolder, LocalConfigurableScenarioRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LocalConfigurableScenarioRepository {
        // Each call returns a new repository. Whether it is shared depends on the kind of
        // definition it is registered with.
        return LocalConfigurableScenarioRepository()
    }

    companion object {
        val INSTANCE: LocalConfigurableScenarioRepositoryDefinition = LocalConfigurableScenarioRepositoryDefinition()
    }
}
