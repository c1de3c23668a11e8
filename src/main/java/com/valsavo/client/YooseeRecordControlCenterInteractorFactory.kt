/*
 * Builds a YooseeRecordControlCenterInteractor around a ControllerConnectionManager resolved from
 * the Koin scope, ignoring caller parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordControlCenterInteractor
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class YooseeRecordControlCenterInteractorFactory private constructor() :
    Function2<Scope, ParametersHolder, YooseeRecordControlCenterInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): YooseeRecordControlCenterInteractor =
        YooseeRecordControlCenterInteractor(scope.get<ControllerConnectionManager>())

    companion object {

        @JvmField
        val instance = YooseeRecordControlCenterInteractorFactory()
    }

}
