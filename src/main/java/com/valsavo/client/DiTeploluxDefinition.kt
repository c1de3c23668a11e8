/*
 * Koin definition that constructs a TeploluxInteractor with no arguments, ignoring both the scope
 * and any parameters supplied by the caller.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiTeploluxDefinition : (Scope, ParametersHolder) -> TeploluxInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): TeploluxInteractor {
        return TeploluxInteractor()
    }
}
