/*
 * Serves as a Koin definition that creates a YooseeRoomInteractor needing nothing from the
 * container.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeRoomInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeRoomInteractor :
    Function2<Scope, ParametersHolder, YooseeRoomInteractor> {
    /**
     * Neither argument is read, so each invocation returns a new default instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeRoomInteractor {
        return YooseeRoomInteractor()
    }
}
