/*
 * Supplies Koin with a function that builds a CamerasDefenceInteractor with no constructor
 * arguments, leaving the scope and parameters unused.
 */
package com.valsavo.client

import com.valsavo.client.interactors.CamerasDefenceInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CamerasDefenceInteractorDefinition : (Scope, ParametersHolder) -> CamerasDefenceInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CamerasDefenceInteractor {
        return CamerasDefenceInteractor()
    }

    companion object {
        /**
         * The definition holds no state, so one shared instance can be reused wherever it is
         * registered.
         */
        val instance: CamerasDefenceInteractorDefinition = CamerasDefenceInteractorDefinition()
    }
}
