/*
 * Koin definition that constructs a HousesListViewModel with no arguments, ignoring both the scope
 * and the parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.houses_list.HousesListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HousesListViewModelDefinition : (Scope, ParametersHolder) -> HousesListViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): HousesListViewModel {
        return HousesListViewModel()
    }

    companion object {
        /**
         * The definition has no state, so one shared instance is enough.
         */
        val instance: HousesListViewModelDefinition = HousesListViewModelDefinition()
    }
}
