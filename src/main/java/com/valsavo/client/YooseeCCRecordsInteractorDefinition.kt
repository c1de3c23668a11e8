/*
 * Builds a YooseeCCRecordsInteractor for Koin around the ControlCenterManager held by the calling
 * scope, and ignores any parameters passed in.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeCCRecordsInteractor
import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeCCRecordsInteractorDefinition :
    Function2<Scope, ParametersHolder, YooseeCCRecordsInteractor> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeCCRecordsInteractor {
        // Both nulls mean no qualifier and no injected parameters, so Koin looks up the unnamed
        // ControlCenterManager binding and throws if there is none.
        return YooseeCCRecordsInteractor(_scope.get<ControlCenterManager>(null, null))
    }
}
