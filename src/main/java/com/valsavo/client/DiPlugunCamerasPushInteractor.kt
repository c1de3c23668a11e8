/*
 * Creates a PlugunCamerasPushInteractor with no constructor arguments, ignoring both the scope and
 * the parameters Koin passes in.
 */
package com.valsavo.client

import com.valsavo.client.modules.notification.push.interactors.PlugunCamerasPushInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DiPlugunCamerasPushInteractor {
    operator fun invoke(scope: Scope, params: ParametersHolder): PlugunCamerasPushInteractor {
        return PlugunCamerasPushInteractor()
    }
}
