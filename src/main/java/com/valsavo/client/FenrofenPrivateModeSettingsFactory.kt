/*
 * Creates a FenrofenPrivateModeSettingsViewModel by combining one caller-supplied value, the
 * naturalId string, with a sleep-mode interactor and a HouseManager resolved from the Koin scope.
 * Only naturalId has to be passed at injection time.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.FenrofenPrivateModeSettingsViewModel
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal class FenrofenPrivateModeSettingsFactory : Function2<Scope, ParametersHolder, FenrofenPrivateModeSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenPrivateModeSettingsViewModel {
        // A missing naturalId throws here, before either scope lookup runs.
        val naturalId = params.getOrNull<String>(String::class) ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
        // A null qualifier and null parameters select the default definition of each type; if none
        // is registered, Koin throws instead of returning null.
        val sleepModeInteractor = scope.get<FenrofenSleepModeInteractor>(null, null)
        val houseManager = scope.get<HouseManager>(null, null)
        return FenrofenPrivateModeSettingsViewModel(
            naturalId,
            sleepModeInteractor,
            houseManager,
        )
    }

    companion object {
        val instance = FenrofenPrivateModeSettingsFactory()
    }
}
