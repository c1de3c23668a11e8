/*
 * Acts as a Koin definition that creates a YooseeHideInteractor using the HouseManager resolved
 * from the calling scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeHideInteractor
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeHideInteractor :
    Function2<Scope, ParametersHolder, YooseeHideInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeHideInteractor {
        // HouseManager is resolved unqualified and without parameters, and invoke ignores its own
        // parameters holder.
        return YooseeHideInteractor(scope.get(HouseManager::class, null, null))
    }
}
