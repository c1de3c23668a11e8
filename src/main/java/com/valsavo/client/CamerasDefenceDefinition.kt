/*
 * Koin definition that creates a CamerasDefenceInteractor with no arguments, ignoring scope and
 * parameters; HouseModule registers the companion's instance as a single.
 */
package com.valsavo.client

import com.valsavo.client.interactors.CamerasDefenceInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CamerasDefenceDefinition private constructor() : (Scope, ParametersHolder) -> CamerasDefenceInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CamerasDefenceInteractor {
        return CamerasDefenceInteractor()

    }

    companion object {
        val instance: CamerasDefenceDefinition = CamerasDefenceDefinition()
    }
}
