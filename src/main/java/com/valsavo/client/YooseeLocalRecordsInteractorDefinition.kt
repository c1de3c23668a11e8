/*
 * Builds a YooseeLocalRecordsInteractor for Koin without any dependencies from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeLocalRecordsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeLocalRecordsInteractorDefinition :
    Function2<Scope, ParametersHolder, YooseeLocalRecordsInteractor> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeLocalRecordsInteractor {
        // Neither the scope nor the parameters are used, and each invocation constructs a fresh
        // instance.
        return YooseeLocalRecordsInteractor()
    }
}
