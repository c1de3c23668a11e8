/*
 * Acts as a Koin definition that builds a YooseeRemoveInteractor without resolving any
 * dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeRemoveInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeRemoveInteractor :
    Function2<Scope, ParametersHolder, YooseeRemoveInteractor> {
    /**
     * The scope and parameters go unused, and every call constructs a new interactor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeRemoveInteractor {
        return YooseeRemoveInteractor()
    }
}
