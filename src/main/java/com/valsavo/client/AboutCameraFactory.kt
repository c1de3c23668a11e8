/*
 * Builds an AboutCameraViewModel entirely from values the caller passes as injection parameters:
 * three interactors, the camera's naturalId string and its modelId integer. invoke requests each
 * value by its class, so parameter order does not matter. The first value that is missing throws a
 * DefinitionParameterException that names its type. The values then go to the constructor in the
 * order it declares them. Nothing is resolved from the scope, and the shared instance keeps no
 * state between calls.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.settings.interactor.general.about.IAboutCameraInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareVersionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IRebootInteractor
import com.valsavo.client.modules.cameras.settings.ui.general.about.AboutCameraViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal class AboutCameraFactory : Function2<Scope, ParametersHolder, AboutCameraViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AboutCameraViewModel {
        // Lookups run top to bottom, so when several values are absent the error names only the
        // first missing type, here the about interactor.
        val aboutCameraInteractor = params.getOrNull<IAboutCameraInteractor>(IAboutCameraInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IAboutCameraInteractor::class.getFullName()}'")
        val naturalId = params.getOrNull<String>(String::class) ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
        val firmwareVersionInteractor = params.getOrNull<IFirmwareVersionInteractor>(IFirmwareVersionInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IFirmwareVersionInteractor::class.getFullName()}'")
        // The boxed Integer class is requested because parameters are held as objects, so modelId
        // must be passed as an Int; a Long of the same value would not match.
        val modelId = params.getOrNull<Int>(Int::class.javaObjectType.kotlin) ?: throw DefinitionParameterException("No value found for type '${Int::class.javaObjectType.kotlin.getFullName()}'")
        val rebootInteractor = params.getOrNull<IRebootInteractor>(IRebootInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IRebootInteractor::class.getFullName()}'")
        return AboutCameraViewModel(
            aboutCameraInteractor,
            naturalId,
            firmwareVersionInteractor,
            modelId,
            rebootInteractor,
        )
    }

    companion object {
        /**
         * A single stateless instance serves every resolution of this definition.
         */
        val instance = AboutCameraFactory()
    }
}
