/*
 * Serves as a Koin definition that creates a YooseeAlarmNotificationInteractor needing no injected
 * dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAlarmNotificationInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeAlarmNotificationInteractor :
    Function2<Scope, ParametersHolder, YooseeAlarmNotificationInteractor> {
    /**
     * Both arguments go unused, so every call constructs a new interactor in the same default way.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeAlarmNotificationInteractor {
        return YooseeAlarmNotificationInteractor()
    }
}
