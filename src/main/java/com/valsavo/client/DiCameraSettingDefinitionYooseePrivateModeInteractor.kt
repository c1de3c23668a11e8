/*
 * Acts as a Koin definition that builds a YooseePrivateModeInteractor, which takes no constructor
 * dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseePrivateModeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseePrivateModeInteractor :
    Function2<Scope, ParametersHolder, YooseePrivateModeInteractor> {
    /**
     * The scope and the parameters holder are unused, and each invocation constructs a new
     * interactor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseePrivateModeInteractor {
        return YooseePrivateModeInteractor()
    }
}
