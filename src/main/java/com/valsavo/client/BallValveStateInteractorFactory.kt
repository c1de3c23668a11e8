/*
 * Koin-style definition function that builds a BallValveStateInteractor from the (Scope,
 * ParametersHolder) pair Koin passes to definitions.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.rf_868.interactor.ball_valve.BallValveStateInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BallValveStateInteractorFactory : (Scope, ParametersHolder) -> BallValveStateInteractor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BallValveStateInteractor {
        // Both arguments are ignored, so each call returns a new instance with no injected
        // dependencies.
        return BallValveStateInteractor()
    }
}
