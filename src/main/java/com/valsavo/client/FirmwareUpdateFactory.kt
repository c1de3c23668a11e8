/*
 * Builds a FirmwareUpdateViewModel from three values passed at injection time: the naturalId
 * string, the modelId integer and a firmware update interactor. Each value is read by its class
 * and must be present. The scope is never consulted, so every dependency has to come from the
 * caller.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareUpdateInteractor
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.FirmwareUpdateViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal class FirmwareUpdateFactory : Function2<Scope, ParametersHolder, FirmwareUpdateViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FirmwareUpdateViewModel {
        // Checks run in constructor order, so with both naturalId and modelId absent, only the
        // String type is reported.
        val naturalId = params.getOrNull<String>(String::class) ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
        // modelId is looked up through the boxed Integer class so it matches the object stored
        // among the parameters; passing any other numeric type fails this lookup.
        val modelId = params.getOrNull<Int>(Int::class.javaObjectType.kotlin) ?: throw DefinitionParameterException("No value found for type '${Int::class.javaObjectType.kotlin.getFullName()}'")
        val firmwareUpdateInteractor = params.getOrNull<IFirmwareUpdateInteractor>(IFirmwareUpdateInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IFirmwareUpdateInteractor::class.getFullName()}'")
        return FirmwareUpdateViewModel(
            naturalId,
            modelId,
            firmwareUpdateInteractor,
        )
    }

    companion object {
        /**
         * The factory holds no fields, so one shared instance is reused for every request.
         */
        val instance = FirmwareUpdateFactory()
    }
}
