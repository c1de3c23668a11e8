/*
 * Builds a TimerConfigureViewModel from the caller's positional parameters alone. It takes the
 * same seven values, in the same order, as BallValveTimerConfigureViewModelFactory.
 */
package com.valsavo.client

import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.ui.TimerConfigureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimerConfigureViewModelFactory : (Scope, ParametersHolder) -> TimerConfigureViewModel {
    /**
     * Values are read by fixed indices, so swapping same-typed arguments, such as the Ints at 1, 2
     * and 4, passes them into the wrong constructor slots and their types cannot reveal it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TimerConfigureViewModel {
        // There are seven positional parameters, all non-null values of exactly these types.
        return TimerConfigureViewModel(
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
