/*
 * Builds a YooseeCheckPasswordInteractor for Koin around the scope's LocalBroadcastManager; the
 * parameters holder goes unused.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeCheckPasswordInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeCheckPasswordInteractorDefinition :
    Function2<Scope, ParametersHolder, YooseeCheckPasswordInteractor> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeCheckPasswordInteractor {
        // Resolves the default, unqualified LocalBroadcastManager, so a scope without that binding
        // makes Koin throw before the interactor is built.
        return YooseeCheckPasswordInteractor(_scope.get<LocalBroadcastManager>(null, null))
    }
}
