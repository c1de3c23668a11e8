/*
 * Builds a YooseeScreenshotInteractor for Koin with no dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeScreenshotInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeScreenshotInteractorDefinition :
    Function2<Scope, ParametersHolder, YooseeScreenshotInteractor> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeScreenshotInteractor {
        // Ignores both the scope and the parameters, so each call gives a new interactor with no
        // other state behind it.
        return YooseeScreenshotInteractor()
    }
}
