/*
 * Koin definition that builds SetIntercomFavoriteStateUseCase. It does not take
 * IntercomFavoriteInteractor from the passed scope the way the neighbouring definitions take their
 * dependencies; it fetches it through Di.get. The parameters are not read.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetIntercomFavoriteStateUseCase
import com.valsavo.client.modules.iot.intercoms.settings.IntercomFavoriteInteractor
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetIntercomFavoriteStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetIntercomFavoriteStateUseCase> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SetIntercomFavoriteStateUseCase = SetIntercomFavoriteStateUseCase(
		favoriteInteractor = Di.get<IntercomFavoriteInteractor>(),
	)
}
