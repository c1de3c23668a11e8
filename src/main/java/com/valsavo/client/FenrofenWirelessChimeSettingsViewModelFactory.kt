/*
 * Builds a FenrofenWirelessChimeSettingsViewModel from the one String among the caller's Koin
 * parameters; nothing is resolved from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime.FenrofenWirelessChimeSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class FenrofenWirelessChimeSettingsViewModelFactory private constructor(): Function2<Scope, ParametersHolder, FenrofenWirelessChimeSettingsViewModel>{
    /**
     * get<String>() returns a non-null String, so a call made without a String parameter fails
     * instead of passing null.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FenrofenWirelessChimeSettingsViewModel = FenrofenWirelessChimeSettingsViewModel(
        parametersHolder.get<String>(),
    )

    companion object {
        @JvmField
        val instance = FenrofenWirelessChimeSettingsViewModelFactory()
    }

}
