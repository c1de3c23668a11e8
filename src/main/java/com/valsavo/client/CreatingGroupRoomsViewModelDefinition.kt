/*
 * Builds a CreatingGroupRoomsViewModel for Koin with the HouseManager resolved from the scope.
 * RoomsModuleDefinition registers it as a factory, so each request gets a new view model.
 */
package com.valsavo.client

import com.valsavo.client.modules.house.rooms.CreatingGroupRoomsViewModel
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CreatingGroupRoomsViewModelDefinition : Function2<Scope, ParametersHolder, CreatingGroupRoomsViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CreatingGroupRoomsViewModel {
        return CreatingGroupRoomsViewModel(scope.get<HouseManager>(HouseManager::class, null, null))
    }

    companion object {
        /**
         * Stateless, so the module registration passes this single shared instance.
         */
        val INSTANCE: CreatingGroupRoomsViewModelDefinition = CreatingGroupRoomsViewModelDefinition()
    }
}
