/*
 * Builds a ChanneledTimerConfigureViewModel from six positional parameters supplied by the caller
 * and never consults the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.ui.ChanneledTimerConfigureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChanneledTimerConfigureViewModelFactory : (Scope, ParametersHolder) -> ChanneledTimerConfigureViewModel {
    /**
     * A caller that passes seven values, as the ball valve factories expect, still works here,
     * because index 6 is never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChanneledTimerConfigureViewModel {
        // These are the first six parameters of TimerConfigureViewModelFactory, without the ball
        // valve action.
        return ChanneledTimerConfigureViewModel(
            params.get<TimersInteractor>(0),
            params.get<Int>(1),
            params.get<Int>(2),
            params.get<Boolean>(3),
            params.get<Int>(4),
            params.get<Boolean>(5)
        )
    }
}
