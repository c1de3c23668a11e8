/*
 * Serves as a Koin definition that builds a YooseeLedInteractor with no injected dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeLedInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeLedInteractor :
    Function2<Scope, ParametersHolder, YooseeLedInteractor> {
    /**
     * The scope and parameters go unused, and each call yields a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeLedInteractor {
        return YooseeLedInteractor()
    }
}
