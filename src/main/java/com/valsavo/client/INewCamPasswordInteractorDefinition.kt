/*
 * Koin definition creating an INewCamPasswordInteractor with no arguments, ignoring scope and
 * parameters; INewCamModule registers it as a single, so it runs once per container rather than
 * per lookup.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.ui.settings.security.password.INewCamPasswordInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class INewCamPasswordInteractorDefinition private constructor() : (Scope, ParametersHolder) -> INewCamPasswordInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamPasswordInteractor {
        return INewCamPasswordInteractor()

    }

    companion object {
        val instance: INewCamPasswordInteractorDefinition = INewCamPasswordInteractorDefinition()
    }
}
