/*
 * Supplies a FenrofenSleepTimedSettingsViewModel that needs no dependencies: both the scope and
 * any passed parameters are ignored, and each call constructs a new view model.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep_timed.FenrofenSleepTimedSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FenrofenSleepTimedSettingsFactory : Function2<Scope, ParametersHolder, FenrofenSleepTimedSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenSleepTimedSettingsViewModel = FenrofenSleepTimedSettingsViewModel()

    companion object {
        val instance = FenrofenSleepTimedSettingsFactory()
    }
}
