/*
 * Builds a VoiceMailSettingsViewModel whose only dependency, a FenrofenCallInteractor, is resolved
 * from the Koin scope; any parameters the caller passes are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.VoiceMailSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class VoiceMailSettingsViewModelFactory private constructor(): Function2<Scope, ParametersHolder, VoiceMailSettingsViewModel>{
    /**
     * Whether each view model shares one call interactor depends on how the scope defines
     * FenrofenCallInteractor.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VoiceMailSettingsViewModel = VoiceMailSettingsViewModel(
        scope.get<FenrofenCallInteractor>(),
    )

    companion object {
        @JvmField
        val instance = VoiceMailSettingsViewModelFactory()
    }

}
