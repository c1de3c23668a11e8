/*
 * Builds a TimersViewModel from a HouseManager resolved in the Koin scope and a TimersInteractor
 * passed as positional parameter 0.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersViewModel
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimersViewModelFactory : (Scope, ParametersHolder) -> TimersViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): TimersViewModel {
        // The interactor must come from the caller because it is not looked up in the scope, even
        // though TimersModule registers interactor factories.
        return TimersViewModel(
            scope.get<HouseManager>(),
            params.get<TimersInteractor>(0)
        )
    }
}
