package com.valsavo.client

import com.valsavo.client.modules.houses_list.HousesListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HousesListViewModelDefinition private constructor() : (Scope, ParametersHolder) -> HousesListViewModel {

    /**
     * Returns a fresh view model on each call; HouseModule registers this as a factory, not
     * single.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HousesListViewModel {
        return HousesListViewModel()

    }

    companion object {
        val instance: HousesListViewModelDefinition = HousesListViewModelDefinition()
    }
}
