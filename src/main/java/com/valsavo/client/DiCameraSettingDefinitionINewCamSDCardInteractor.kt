/*
 * Acts as a Koin definition that creates an INewCamSDCardInteractor without resolving any
 * dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamSDCardInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionINewCamSDCardInteractor :
    Function2<Scope, ParametersHolder, INewCamSDCardInteractor> {
    /**
     * The scope and passed parameters are unused, and each call returns a newly constructed
     * instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamSDCardInteractor {
        return INewCamSDCardInteractor()
    }
}
