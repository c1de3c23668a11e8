/*
 * Builds a MainSettingsViewModel from nine caller-supplied Koin parameters. They mix main-settings
 * interactors with an IAutoTrackInteractor from the security package and a
 * CameraUIConverter.CameraType value. Nothing is resolved from the scope, so every dependency, and
 * which implementation backs each interface, comes from the caller.
 */
package com.valsavo.client

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.settings.interactor.main.IFavoriteInteractor
import com.valsavo.client.modules.cameras.settings.interactor.main.IHideInteractor
import com.valsavo.client.modules.cameras.settings.interactor.main.INameInteractor
import com.valsavo.client.modules.cameras.settings.interactor.main.IRemoveInteractor
import com.valsavo.client.modules.cameras.settings.interactor.main.IRoomInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IAutoTrackInteractor
import com.valsavo.client.modules.cameras.settings.ui.main.MainSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Each value is looked up by its type among the passed parameters.
@Suppress("ClassName")
internal class MainSettingsViewModelFactory private constructor(): Function2<Scope, ParametersHolder, MainSettingsViewModel>{
    /**
     * The argument order follows the constructor, not the caller's list: each slot takes the value
     * found for its type, so a missing type, such as the CameraType, makes the call fail.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainSettingsViewModel = MainSettingsViewModel(
        parametersHolder.get<String>(),
        parametersHolder.get<Int>(),
        parametersHolder.get<INameInteractor>(),
        parametersHolder.get<IRoomInteractor>(),
        parametersHolder.get<IHideInteractor>(),
        parametersHolder.get<IFavoriteInteractor>(),
        parametersHolder.get<IRemoveInteractor>(),
        parametersHolder.get<IAutoTrackInteractor>(),
        parametersHolder.get<CameraUIConverter.CameraType>(),
    )

    companion object {
        @JvmField
        val instance = MainSettingsViewModelFactory()
    }

}
