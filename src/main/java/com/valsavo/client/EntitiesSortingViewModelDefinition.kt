/*
 * Koin definition that builds EntitiesSortingViewModel with its house interactor resolved from the
 * scope. It reads none of the caller's parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntitiesSortingViewModelDefinition : Function2<Scope, ParametersHolder, EntitiesSortingViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): EntitiesSortingViewModel = EntitiesSortingViewModel(
		houseInteractor = scope.get(),
	)
}
