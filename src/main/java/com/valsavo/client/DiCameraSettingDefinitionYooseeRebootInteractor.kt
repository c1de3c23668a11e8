/*
 * Serves as a Koin definition that creates a YooseeRebootInteractor with no injected dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeRebootInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeRebootInteractor :
    Function2<Scope, ParametersHolder, YooseeRebootInteractor> {
    /**
     * Both arguments are ignored, so each call yields a new instance built the same way.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeRebootInteractor {
        return YooseeRebootInteractor()
    }
}
