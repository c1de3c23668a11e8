/*
 * Acts as a Koin definition that builds a YooseeWifiChangeInteractor without resolving any
 * dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeWifiChangeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeWifiChangeInteractor :
    Function2<Scope, ParametersHolder, YooseeWifiChangeInteractor> {
    /**
     * The scope and parameters holder are never read, so each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeWifiChangeInteractor {
        return YooseeWifiChangeInteractor()
    }
}
