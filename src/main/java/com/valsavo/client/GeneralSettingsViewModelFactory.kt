/*
 * Builds a GeneralSettingsViewModel only from caller-supplied Koin parameters: a String, an Int
 * and seven interactor interfaces, none taken from the scope. The caller picks which
 * implementations are passed, so one view model class can work with different interactor sets. The
 * companion holds the one stateless instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.settings.interactor.general.ILedInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.IPrivateModeInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.ISpeakerVolumeInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.ITimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.IVoiceCallInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.IWifiChangeInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.IWirelessChimeInteractor
import com.valsavo.client.modules.cameras.settings.ui.general.GeneralSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Each value is looked up by its type among the passed parameters.
@Suppress("ClassName")
internal class GeneralSettingsViewModelFactory private constructor(): Function2<Scope, ParametersHolder, GeneralSettingsViewModel>{
    /**
     * All nine values are required and none has a default, so a caller that leaves out any of
     * these types makes the call fail. The String and the Int should each be passed only once,
     * since a second value of the same type cannot be told apart.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GeneralSettingsViewModel = GeneralSettingsViewModel(
        parametersHolder.get<String>(),
        parametersHolder.get<Int>(),
        parametersHolder.get<ILedInteractor>(),
        parametersHolder.get<IPrivateModeInteractor>(),
        parametersHolder.get<ISpeakerVolumeInteractor>(),
        parametersHolder.get<ITimeZoneChangingInteractor>(),
        parametersHolder.get<IWifiChangeInteractor>(),
        parametersHolder.get<IWirelessChimeInteractor>(),
        parametersHolder.get<IVoiceCallInteractor>(),
    )

    companion object {
        // Exposed as a static field so Java code reads it without going through a companion
        // accessor.
        @JvmField
        val instance = GeneralSettingsViewModelFactory()
    }

}
