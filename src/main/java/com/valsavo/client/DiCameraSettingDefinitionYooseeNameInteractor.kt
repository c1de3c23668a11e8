/*
 * Serves as a Koin definition that creates a YooseeNameInteractor without resolving anything from
 * the container.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeNameInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeNameInteractor :
    Function2<Scope, ParametersHolder, YooseeNameInteractor> {
    /**
     * Neither argument is read, so every call returns a new default instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeNameInteractor {
        return YooseeNameInteractor()
    }
}
