/*
 * Gives Koin a definition function that creates FenrofenAdditionalSensorsInteractor directly, with
 * nothing resolved from the container.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAdditionalSensorsInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FenrofenAdditionalSensorsInteractor has a no-argument constructor, so neither scope nor params is
 * consulted.
 */
internal object FenrofenAdditionalSensorsInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenAdditionalSensorsInteractor> {
    /**
     * As a Function2 object, this can stand wherever a definition lambda taking Scope and
     * ParametersHolder is expected.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenAdditionalSensorsInteractor {
        // Each invoke constructs a separate instance, and any values passed in params are dropped
        // without error.
        return FenrofenAdditionalSensorsInteractor()
    }
}
