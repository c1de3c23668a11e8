/*
 * Koin definition that builds a HouseInteractor from the scope's HouseManager,
 * CamerasDefenceInteractor and ControlCenterManager, leaving call-site parameters unused.
 */
package com.valsavo.client

import com.valsavo.client.interactors.CamerasDefenceInteractor
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.house.HouseInteractor
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HouseInteractorDefinition private constructor() : (Scope, ParametersHolder) -> HouseInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): HouseInteractor {
        // The CamerasDefenceInteractor is whatever the scope binds; HouseModule registers it as a
        // single, so this does not create a new one per HouseInteractor.
        return HouseInteractor(
            scope.get<HouseManager>(qualifier = null, parameters = null),
            scope.get<CamerasDefenceInteractor>(qualifier = null, parameters = null),
            scope.get<ControlCenterManager>(qualifier = null, parameters = null)
        )

    }

    companion object {
        val instance: HouseInteractorDefinition = HouseInteractorDefinition()
    }
}
