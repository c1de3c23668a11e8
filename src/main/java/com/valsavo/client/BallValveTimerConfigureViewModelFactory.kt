/*
 * Builds a BallValveTimerConfigureViewModel for Koin from the caller's positional parameters
 * alone, ignoring the scope. Each value is read by a fixed index, so the caller must pass all
 * seven values in exactly the constructor's order.
 */
package com.valsavo.client

import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.ui.BallValveTimerConfigureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BallValveTimerConfigureViewModelFactory : (Scope, ParametersHolder) -> BallValveTimerConfigureViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): BallValveTimerConfigureViewModel {
        // Index 6 is the ball valve action, the value that the channeled variant leaves out.
        return BallValveTimerConfigureViewModel(
            params.get<TimersInteractor>(0),
            params.get<Int>(1),
            params.get<Int>(2),
            params.get<Boolean>(3),
            params.get<Int>(4),
            params.get<Boolean>(5),
            params.get<BallValveCommand.BallValveAction>(6)
        )
    }
}
