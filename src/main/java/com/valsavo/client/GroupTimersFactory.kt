/*
 * Builds a GroupTimersInteractor from two positional parameters, a String at index 0 and an Int at
 * index 1. The scope is not consulted.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.timers.domain.GroupTimersInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GroupTimersFactory : (Scope, ParametersHolder) -> GroupTimersInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): GroupTimersInteractor {
        return GroupTimersInteractor(
            params.get<String>(0),
            params.get<Int>(1)
        )
    }
}
